/*
 * Turns the request annotations on an interface's methods into ServiceMethod records and hands
 * them to DynamicProxy to build an implementation of that interface. create first checks whether
 * the interface differs from the one last bound. If it does, bind reads each declared method in
 * order of parameter count and, for every request annotation found, records a verb label, the URL,
 * the method name, the generic return type and the names of its @Query and @Header parameters. The
 * records go into a list and into a map keyed by method name, and the map plus a base URL are
 * passed to the proxy. All state is static, so every caller shares the last bound interface, its
 * map and the base URL.
 */
package com.taltetro.course.other.net.plugin.reflect;

import android.text.TextUtils;
import android.util.Log;

import com.taltetro.course.other.net.plugin.data.ServiceMethod;
import com.taltetro.course.other.net.plugin.note.GET;
import com.taltetro.course.other.net.plugin.note.Header;
import com.taltetro.course.other.net.plugin.note.PATCH;
import com.taltetro.course.other.net.plugin.note.PATCH_JSON;
import com.taltetro.course.other.net.plugin.note.POST;
import com.taltetro.course.other.net.plugin.note.POST_JSON;
import com.taltetro.course.other.net.plugin.note.PUT;
import com.taltetro.course.other.net.plugin.note.PUT_JSON;
import com.taltetro.course.other.net.plugin.note.Query;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过反射读取接口方法上的请求注解，生成动态代理
 */

public class OkhttpAnnotationBind {
    private static final String TAG = "AnnotationBind";
    /**
     * Records from the latest bind in processing order. Unlike the map, it keeps every record,
     * including overloads and methods that carry several request annotations.
     */
    private static List<ServiceMethod> serviceMethodList;
    /**
     * Keyed by interface method name only. Overloaded methods share one key; bind() goes through
     * them by parameter count, so the one with the most parameters is kept.
     */
    private static Map<String, ServiceMethod> serviceMethodMap;
    /**
     * isInit and boundService together decide whether create must rebind. Binding is skipped only
     * when the same Class object as last time is passed again.
     */
    private static boolean isInit = false;
    private static Class<?> boundService;
    /**
     * Base URL handed to the proxy by create(service). It starts empty and is changed by
     * create(service, baseUrl) and setBaseUrl.
     */
    private static String baseUrl = "";

    /**
     * Every member is static, so an instance holds no state of its own.
     */
    public OkhttpAnnotationBind() {
    }

    /**
     * Binding runs on the first create call and again whenever a different interface is passed.
     * Later calls with the same interface reuse the map built then. This overload also stores
     * baseUrl in the static field, so later create(service) calls pick it up.
     */
    public static <T> T create(final Class<T> service, String baseUrl) {
        // The != compares Class objects by identity. The first call always binds because isInit
        // starts false.
        if (!isInit || boundService != service) {
            isInit = true;
            boundService = service;
            //开始绑定
            serviceMethodList = bind(service);
        }
        OkhttpAnnotationBind.baseUrl = baseUrl;
        // A new proxy is made on each call, even when binding was skipped, and it receives the map
        // from the latest bind.
        return (T) DynamicProxy.newInstance(new Class[]{service}, service, serviceMethodMap, baseUrl);
    }

    /**
     * Same rebinding rule as the other overload, but the base URL comes from the static field,
     * which stays empty until setBaseUrl or the two-argument create sets it.
     */
    public static <T> T create(final Class<T> service) {
        if (!isInit || boundService != service) {
            isInit = true;
            boundService = service;
            //开始绑定
            serviceMethodList = bind(service);
        }
        return (T) DynamicProxy.newInstance(new Class[]{service}, service, serviceMethodMap, baseUrl);
    }

    /**
     * Only proxies built by later create(service) calls see the new value, since create reads the
     * field at creation time and passes the string in.
     */
    public static void setBaseUrl(String baseUrl) {
        OkhttpAnnotationBind.baseUrl = baseUrl;
    }

    /**
     * Builds a fresh map on each call, replacing the one from the previous interface, and returns
     * a list of every record made. Methods without any of the seven request annotations get no
     * record.
     */
    private static List<ServiceMethod> bind(Class<?> serviceClass) {
        serviceMethodMap = new LinkedHashMap<>();
        List<ServiceMethod> serviceMethods = new ArrayList<>();
        // getDeclaredMethods returns only methods declared on this interface itself, not those
        // inherited from superinterfaces, in no fixed order.
        Method[] dMethods = serviceClass.getDeclaredMethods();
        // Ascending order means overloads with more parameters are put into the map later. For
        // foo() and foo(String), foo(String) is handled second and its record stays. The sort is
        // stable, so methods with equal counts keep the order getDeclaredMethods gave.
        java.util.Arrays.sort(dMethods, java.util.Comparator.comparingInt(Method::getParameterCount));
        for (Method dMethod : dMethods) {
            //获取指定方法上的注解
            POST post = dMethod.getDeclaredAnnotation(POST.class);
            GET get = dMethod.getDeclaredAnnotation(GET.class);
            PATCH patch = dMethod.getDeclaredAnnotation(PATCH.class);
            PUT put = dMethod.getDeclaredAnnotation(PUT.class);
            POST_JSON postJson = dMethod.getDeclaredAnnotation(POST_JSON.class);
            PATCH_JSON patchJson = dMethod.getDeclaredAnnotation(PATCH_JSON.class);
            PUT_JSON putJson = dMethod.getDeclaredAnnotation(PUT_JSON.class);
            if (get != null) {
                ServiceMethod serviceMethod = new ServiceMethod();
                String url = get.value();
                // The request label is a plain string chosen per branch: GET, POST, PATCH, PUT,
                // PUT_JSON, PATCH_JSON or POST_JSON.
                serviceMethod.setRequest("GET");
                serviceMethod.setUrl(url);
                serviceMethod.setMethodName(dMethod.getName());
                // getGenericReturnType keeps type arguments, so a List<User> return stays
                // parameterized instead of becoming the raw List.
                serviceMethod.setReturnType(dMethod.getGenericReturnType());
                // There is one inner array per parameter, empty for a parameter with no
                // annotations. A method with no parameters gives an empty outer array, so the
                // loops do nothing and params stays unset.
                Annotation[][] pas = dMethod.getParameterAnnotations();
                if (pas != null) {
                    StringBuffer param = new StringBuffer();
                    StringBuffer noteName = new StringBuffer();
                    // param and noteName grow side by side, so the n-th name in one pairs with the
                    // n-th kind in the other, and unannotated parameters add nothing. For
                    // (@Query("page") int p, String s, @Header("token") String t) the buffers end
                    // as "page,token," and "Query,Header,".
                    for (Annotation[] anArr : pas) {
                        for (Annotation an : anArr) {
                            if (an instanceof Query) {
                                param.append(((Query) an).value()).append(",");
                                noteName.append("Query").append(",");
                            }
                            if (an instanceof Header) {
                                param.append(((Header) an).value()).append(",");
                                noteName.append("Header").append(",");
                            }
                        }
                    }
                    // The trailing comma is dropped with length() - 1 when at least one @Query or
                    // @Header parameter was listed. Otherwise params and noteName are not set.
                    if (param.length() > 0) {
                        // Worked example: "page,token," has length 11, so substring(0, 10) gives
                        // "page,token".
                        serviceMethod.setParams(param.toString().substring(0, param.toString().length() - 1));
                        serviceMethod.setNoteName(noteName.toString().substring(0, noteName.toString().length() - 1));
                    }
                }
                Log.i(TAG, serviceMethod.toString());
                serviceMethods.add(serviceMethod);
                // A later method with the same name, or a later annotation branch on this same
                // method, replaces this entry.
                serviceMethodMap.put(dMethod.getName(), serviceMethod);
            }


            // POST is handled like GET except for the @Query filtering below.
            if (post != null) {
                ServiceMethod serviceMethod = new ServiceMethod();
                String url = post.value();
                serviceMethod.setRequest("POST");
                serviceMethod.setUrl(url);
                serviceMethod.setMethodName(dMethod.getName());
                serviceMethod.setReturnType(dMethod.getGenericReturnType());
                Annotation[][] pas = dMethod.getParameterAnnotations();
                if (pas != null) {
                    StringBuffer param = new StringBuffer();
                    StringBuffer noteName = new StringBuffer();
                    for (Annotation[] anArr : pas) {
                        for (Annotation an : anArr) {
                            if (an instanceof Query) {
                                Query query = (Query) an;
                                // Only this branch skips a null or empty @Query value, dropping it
                                // from both buffers together so they stay the same length.
                                // TextUtils.isEmpty already returns true for null.
                                if (query.value() != null
                                        && !TextUtils.isEmpty(query.value())) {
                                    param.append(query.value()).append(",");
                                    noteName.append("Query").append(",");
                                }

                            }
                            if (an instanceof Header) {
                                // @Header values are appended here even when empty.
                                param.append(((Header) an).value()).append(",");
                                noteName.append("Header").append(",");
                            }
                        }
                    }
                    // Same rule as GET: params and noteName are set only when a parameter was
                    // listed.
                    if (param.length() > 0) {
                        serviceMethod.setParams(param.toString().substring(0, param.toString().length() - 1));
                        serviceMethod.setNoteName(noteName.toString().substring(0, noteName.toString().length() - 1));
                    }
                }
                Log.i(TAG, serviceMethod.toString());
                serviceMethods.add(serviceMethod);
                serviceMethodMap.put(dMethod.getName(), serviceMethod);
            }


            if (patch != null) {
                ServiceMethod serviceMethod = new ServiceMethod();
                String url = patch.value();
                serviceMethod.setRequest("PATCH");
                serviceMethod.setUrl(url);
                serviceMethod.setMethodName(dMethod.getName());
                serviceMethod.setReturnType(dMethod.getGenericReturnType());
                Annotation[][] pas = dMethod.getParameterAnnotations();
                if (pas != null) {
                    StringBuffer param = new StringBuffer();
                    StringBuffer noteName = new StringBuffer();
                    for (Annotation[] anArr : pas) {
                        for (Annotation an : anArr) {
                            if (an instanceof Query) {
                                param.append(((Query) an).value()).append(",");
                                noteName.append("Query").append(",");
                            }
                            if (an instanceof Header) {
                                param.append(((Header) an).value()).append(",");
                                noteName.append("Header").append(",");
                            }
                        }
                    }
                    // Same rule as GET: params and noteName are set only when a parameter was
                    // listed.
                    if (param.length() > 0) {
                        serviceMethod.setParams(param.toString().substring(0, param.toString().length() - 1));
                        serviceMethod.setNoteName(noteName.toString().substring(0, noteName.toString().length() - 1));
                    }
                }
                Log.i(TAG, serviceMethod.toString());
                serviceMethods.add(serviceMethod);
                serviceMethodMap.put(dMethod.getName(), serviceMethod);
            }


            if (put != null) {
                ServiceMethod serviceMethod = new ServiceMethod();
                String url = put.value();
                serviceMethod.setRequest("PUT");
                serviceMethod.setUrl(url);
                serviceMethod.setMethodName(dMethod.getName());
                serviceMethod.setReturnType(dMethod.getGenericReturnType());
                Annotation[][] pas = dMethod.getParameterAnnotations();
                if (pas != null) {
                    StringBuffer param = new StringBuffer();
                    StringBuffer noteName = new StringBuffer();
                    for (Annotation[] anArr : pas) {
                        for (Annotation an : anArr) {
                            if (an instanceof Query) {
                                param.append(((Query) an).value()).append(",");
                                noteName.append("Query").append(",");
                            }
                            if (an instanceof Header) {
                                param.append(((Header) an).value()).append(",");
                                noteName.append("Header").append(",");
                            }
                        }
                    }
                    // Same rule as GET: params and noteName are set only when a parameter was
                    // listed.
                    if (param.length() > 0) {
                        serviceMethod.setParams(param.toString().substring(0, param.toString().length() - 1));
                        serviceMethod.setNoteName(noteName.toString().substring(0, noteName.toString().length() - 1));
                    }
                }
                Log.i(TAG, serviceMethod.toString());
                serviceMethods.add(serviceMethod);
                serviceMethodMap.put(dMethod.getName(), serviceMethod);
            }


            // The JSON kinds use the same URL and parameter handling as the plain verbs; only the
            // request label differs.
            if (putJson != null) {
                ServiceMethod serviceMethod = new ServiceMethod();
                String url = putJson.value();
                serviceMethod.setRequest("PUT_JSON");
                serviceMethod.setUrl(url);
                serviceMethod.setMethodName(dMethod.getName());
                serviceMethod.setReturnType(dMethod.getGenericReturnType());
                Annotation[][] pas = dMethod.getParameterAnnotations();
                if (pas != null) {
                    StringBuffer param = new StringBuffer();
                    StringBuffer noteName = new StringBuffer();
                    for (Annotation[] anArr : pas) {
                        for (Annotation an : anArr) {
                            if (an instanceof Query) {
                                param.append(((Query) an).value()).append(",");
                                noteName.append("Query").append(",");
                            }
                            if (an instanceof Header) {
                                param.append(((Header) an).value()).append(",");
                                noteName.append("Header").append(",");
                            }
                        }
                    }
                    // Same rule as GET: params and noteName are set only when a parameter was
                    // listed.
                    if (param.length() > 0) {
                        serviceMethod.setParams(param.toString().substring(0, param.toString().length() - 1));
                        serviceMethod.setNoteName(noteName.toString().substring(0, noteName.toString().length() - 1));
                    }
                }
                Log.i(TAG, serviceMethod.toString());
                serviceMethods.add(serviceMethod);
                serviceMethodMap.put(dMethod.getName(), serviceMethod);
            }


            if (patchJson != null) {
                ServiceMethod serviceMethod = new ServiceMethod();
                String url = patchJson.value();
                serviceMethod.setRequest("PATCH_JSON");
                serviceMethod.setUrl(url);
                serviceMethod.setMethodName(dMethod.getName());
                serviceMethod.setReturnType(dMethod.getGenericReturnType());
                Annotation[][] pas = dMethod.getParameterAnnotations();
                if (pas != null) {
                    StringBuffer param = new StringBuffer();
                    StringBuffer noteName = new StringBuffer();
                    for (Annotation[] anArr : pas) {
                        for (Annotation an : anArr) {
                            if (an instanceof Query) {
                                param.append(((Query) an).value()).append(",");
                                noteName.append("Query").append(",");
                            }
                            if (an instanceof Header) {
                                param.append(((Header) an).value()).append(",");
                                noteName.append("Header").append(",");
                            }
                        }
                    }
                    // Same rule as GET: params and noteName are set only when a parameter was
                    // listed.
                    if (param.length() > 0) {
                        serviceMethod.setParams(param.toString().substring(0, param.toString().length() - 1));
                        serviceMethod.setNoteName(noteName.toString().substring(0, noteName.toString().length() - 1));
                    }
                }
                Log.i(TAG, serviceMethod.toString());
                serviceMethods.add(serviceMethod);
                serviceMethodMap.put(dMethod.getName(), serviceMethod);
            }




            if (postJson != null) {
                ServiceMethod serviceMethod = new ServiceMethod();
                String url = postJson.value();
                serviceMethod.setRequest("POST_JSON");
                serviceMethod.setUrl(url);
                serviceMethod.setMethodName(dMethod.getName());
                serviceMethod.setReturnType(dMethod.getGenericReturnType());

                Annotation[][] pas = dMethod.getParameterAnnotations();

                if (pas != null) {
                    StringBuffer param = new StringBuffer();
                    StringBuffer noteName = new StringBuffer();
                    for (Annotation[] anArr : pas) {
                        for (Annotation an : anArr) {
                            if (an instanceof Query) {
                                param.append(((Query) an).value()).append(",");
                                noteName.append("Query").append(",");
                            }
                            if (an instanceof Header) {
                                param.append(((Header) an).value()).append(",");
                                noteName.append("Header").append(",");
                            }
                        }
                    }
                    // As for the other kinds, params and noteName are not set when no parameter is
                    // annotated.
                    if (param.toString().length() > 0 && noteName.toString().length() > 0) {
                        serviceMethod.setParams(param.toString().substring(0, param.toString().length() - 1));
                        serviceMethod.setNoteName(noteName.toString().substring(0, noteName.toString().length() - 1));
                    }
                }
                Log.i(TAG, serviceMethod.toString());
                serviceMethods.add(serviceMethod);
                serviceMethodMap.put(dMethod.getName(), serviceMethod);
            }
        }
        // The list is returned and kept in serviceMethodList, while the proxy works from
        // serviceMethodMap.
        return serviceMethods;
    }

}
