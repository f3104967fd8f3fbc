/*
 * Fetches course, order, discussion and media data from the backend and keeps the parsed results
 * in public fields for the screen that owns this model. Each request method builds an Api call
 * through OkhttpUtil, runs it on the IO scheduler, delivers on the Android main thread and hands
 * the raw JSON to onHttpResult under a fixed path string. request() does the same for
 * JsonModelEntity bodies, going through RetrofitManager instead. onHttpResult reads the reply's
 * code and, for code 1, parses the body with Gson into the field that matches the path; it then
 * closes the dialog and calls onParserResult, so callers should read the fields from that
 * callback. Network errors mostly just show a toast.
 */
package com.taltetro.course.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.taltetro.course.R;
import com.taltetro.course.http.ResponseCallback;
import com.taltetro.course.http.RetrofitManager;
import com.taltetro.course.model.CLASS_USER_COMMENT;
import com.taltetro.course.model.COMMENT_BACK;
import com.taltetro.course.model.COURSECONTENTDAGANG;
import com.taltetro.course.model.COURSEINDEX;
import com.taltetro.course.model.COURSELIST;
import com.taltetro.course.model.COURSELOC;
import com.taltetro.course.model.DiyUrlModel;
import com.taltetro.course.model.INDEXWEEKLYCATE;
import com.taltetro.course.model.OrderDetailModel;
import com.taltetro.course.model.PAY_MODEL;
import com.taltetro.course.model.START_ORDER;
import com.taltetro.course.model.VideoModel;
import com.taltetro.course.model.ViewAudioModel;
import com.taltetro.course.model.ViewVideoModel;
import com.taltetro.course.network.simpleapi.JsonModelEntity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseModel, which supplies mContext, mApp, model, httpUrl, closeDialog, onParserResult
 * and errorCallback; none of these is declared here.
 */
public class HomeModel extends BaseModel {

    /**
     * Result holders: each is replaced only when a reply under its path in onHttpResult has code
     * 1. A failed or non-1 reply leaves the previous value, which is null before the first
     * success.
     */
    public PAY_MODEL pay_model;
    public DiyUrlModel diyUrlModel;
    /**
     * Holds the "data" member of a "/v3/pay/createOrder" reply as a string; optString gives an
     * empty string when the member is missing and the JSON text when it is an object.
     */
    public String data;
    public OrderDetailModel orderDetailModel;
    public ViewAudioModel viewAudioModel;
    public ViewVideoModel viewVideoModel;
    public VideoModel videoModel;


    /**
     * Adds this instance as a response listener of the inherited model object when the model is
     * created, before any request can be made.
     */
    public HomeModel(Context context) {
        super(context);
        model.addResponseListener(this);
    }


    /**
     * Filled from "/v3/coursecontent/contentinfo", the path that both getContentinfo and
     * getCourseContent report under, so the later reply of the two wins.
     */
    public COURSECONTENTDAGANG dagang;

    /**
     * Filled by getCourseList through the "/v3/course/getContent" case.
     */
    public COURSELIST courselist;

    /**
     * Filled by getCommentBack through the "/v3/talk/theme_comment" case.
     */
    public COMMENT_BACK comment_back;

    /**
     * Filled by getTalkClassTheme through the "/v3/talk/class_theme" case.
     */
    public CLASS_USER_COMMENT class_user_COMMENT;

    /**
     * No request method here reports under "/v3/ground"; this field changes only when a reply
     * arrives under that path, for example through request().
     */
    public COURSELOC courseloc;

    public INDEXWEEKLYCATE indexweeklycate;

    public COURSEINDEX courseindex;

    /**
     * Like courseloc, it is reached only by a reply under "/v3/pay/startorder", such as one posted
     * with request().
     */
    public START_ORDER start_order;


    /**
     * Fetches one order by id; a code 1 reply fills orderDetailModel.
     */
    public void getOrderDetail(String orderId) {

        // subscribeOn puts the network call on the IO pool and observeOn moves every callback to
        // the main thread, so onHttpResult and the field writes it makes happen there. The same
        // chain recurs in each request method below.
        OkhttpUtil.newInstance().createApi(Api.class).order(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/Custom/order", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure only a toast is shown: onHttpResult is not called, so no
                        // field changes and onParserResult gets no callback.
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * page and pageSize must be non-null because they are turned into strings with toString(). The
     * "/v3/Custom/orderList" path has no case in onHttpResult, so callers get the raw JSON only
     * through onParserResult.
     */
    public void getOrderList(Integer page, Integer pageSize, String type) {

        OkhttpUtil.newInstance().createApi(Api.class).getOrderList(page.toString(), pageSize.toString(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/Custom/orderList", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A code 1 reply fills diyUrlModel; the "/v3/diy/url" case also logs the whole body.
     */
    public void getAllUrl() {

        OkhttpUtil.newInstance().createApi(Api.class).getUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/diy/url", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The reply goes under "/v3/exam/pointExam", which has no case in onHttpResult, so it reaches
     * callers only as raw JSON through onParserResult.
     */
    public void getPointExam(String courseId, String ot, String contentId) {
        OkhttpUtil.newInstance().createApi(Api.class).getProblemData(courseId, "0", contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/exam/pointExam", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));

                    }

                    @Override
                    protected void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Banner data is not stored in a field; the "/v3/index/banner" reply passes straight to
     * onParserResult through the default case.
     */
    public void getBanner() {
        OkhttpUtil.newInstance().createApi(Api.class).getBannerData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/index/banner", data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Like getBanner, the "/v3/share/index" reply is handed on unparsed through the default case.
     */
    public void getShareIndex() {
        OkhttpUtil.newInstance().createApi(Api.class).shareIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/share/index", data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Sends both ids; a code 1 reply fills dagang.
     */
    public void getContentinfo(String contentId, String courseId) {
        OkhttpUtil.newInstance().createApi(Api.class).contentinfo(contentId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/coursecontent/contentinfo", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A code 1 reply under "/v3/talk/theme_comment" fills comment_back.
     */
    public void getCommentBack(String themeId) {
        OkhttpUtil.newInstance().createApi(Api.class).themeComment(themeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/talk/theme_comment", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends mApp.getSonToken() with the ids. The "/v2/course/getClassExam" case stores nothing, so
     * the result reaches callers only as raw JSON through onParserResult.
     */
    public void getClassExam(String classId, String userId) {
        OkhttpUtil.newInstance().createApi(Api.class).getClassExam(classId, mApp.getSonToken(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v2/course/getClassExam", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A code 1 reply fills videoModel.
     */
    public void getVideo(String contentId) {

        OkhttpUtil.newInstance().createApi(Api.class).getVideo(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/course/getVideo", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A code 1 reply fills viewVideoModel.
     */
    public void viewVideo(String contentId) {
        OkhttpUtil.newInstance().createApi(Api.class).viewvideo(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/coursecontent/viewvideo", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Without a login token it returns before any request, so neither onHttpResult nor
     * onParserResult runs and viewAudioModel keeps its old value.
     */
    public void viewAudio(String contentId) {
        if (TextUtils.isEmpty(mApp.getToken())) {
            return;
        }
        OkhttpUtil.newInstance().createApi(Api.class).viewaudio(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/coursecontent/viewaudio", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A code 1 reply fills class_user_COMMENT.
     */
    public void getTalkClassTheme(String classId) {
        OkhttpUtil.newInstance().createApi(Api.class).talkClasstheme(classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/talk/class_theme", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The "/v3/talk/up" case keeps nothing, so callers judge the outcome from the code passed to
     * onParserResult.
     */
    public void talkUp(String themeId, String aid, String type) {
        OkhttpUtil.newInstance().createApi(Api.class).talkUp(themeId, aid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/talk/up", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The reply path "/v3/talk/add_comment" has no case and falls through to the default, so only
     * onParserResult sees it.
     */
    public void addCommentBack(String themeId, String content) {
        OkhttpUtil.newInstance().createApi(Api.class).addComment(themeId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/talk/add_comment", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                        // Unlike most methods here, a failure also reports the path with empty
                        // data and code 0 through onParserResult, so the caller gets a callback
                        // even when the request fails.
                        onParserResult("/v3/talk/add_comment", "", 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts a talk under "/v3/talk/add_talk", whose case keeps nothing from the reply.
     */
    public void addComment(String themeId, String content, String imgUrl) {
        OkhttpUtil.newInstance().createApi(Api.class).addTalk(themeId, content, imgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/talk/add_talk", data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                        // A failure reports "/v3/talk/add_talk" with empty data and code 0, as
                        // addCommentBack does for its path.
                        onParserResult("/v3/talk/add_talk", "", 0);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Posts a JsonModelEntity as a JSON body. A url without "/api" gets it prefixed, so
     * "/v3/pay/pay" becomes "/api/v3/pay/pay", and a url that already contains "/api" anywhere is
     * left as is. The reply reaches onHttpResult under the model's own url, so "/v3/pay/pay" fills
     * pay_model, and each reply keeps its own request's path.
     */
    public <T extends JsonModelEntity> void request(T model) {
        // httpUrl is an inherited field, so each call overwrites it; after two calls it holds the
        // second request's prefixed path.
        httpUrl = model.url();
        if (!httpUrl.contains("/api")) {
            httpUrl = "/api" + httpUrl;
        }

        // The model is serialized with the shared Gson from GsonFactory and parsed back into a Map
        // by fastjson. The body's keys therefore follow Gson's field naming, and nested objects
        // appear as fastjson maps.
        Map<String, Object> requestMap = JSON.parseObject(GsonFactory.getSingletonGson().toJson(model), Map.class);

        RetrofitManager.getInstance().postJson(httpUrl, requestMap, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                onHttpResult(model.url(), response);
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed post only shows this toast; onHttpResult is not reached, so no field or
                // onParserResult callback follows.
                ToastUtils.show("网络状况不是很给力哦！");
            }
        });

    }

    /**
     * Uses the contentinfo overload that takes only contentId and reports under the same path as
     * getContentinfo, so it also fills dagang.
     */
    public void getCourseContent(String contentId) {
        OkhttpUtil.newInstance().createApi(Api.class).contentinfo(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/coursecontent/contentinfo", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads content for a taokeId; a code 1 reply fills courselist.
     */
    public void getCourseList(String taokeId) {
        OkhttpUtil.newInstance().createApi(Api.class).getCourseDataFromTaoke(taokeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/course/getContent", data);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A code 1 reply fills indexweeklycate.
     */
    public void getWeeklyCate() {
        OkhttpUtil.newInstance().createApi(Api.class).getWeeklyTypeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/index/weekly_cate", data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The "/v3/index/weekly" path has no case, so its data goes to onParserResult unparsed.
     */
    public void getIndexWeekly() {
        OkhttpUtil.newInstance().createApi(Api.class).getWeeklyData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/index/weekly", data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A code 1 reply fills courseindex.
     */
    public void getCourseIndex() {
        OkhttpUtil.newInstance().createApi(Api.class).courseindex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/course/index", data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The "/v3/index/set" reply for a category id has no case and passes on as raw JSON.
     */
    public void getIndexSet(String catId) {
        OkhttpUtil.newInstance().createApi(Api.class).getSelectData(catId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        onHttpResult("/v3/index/set", data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Runs on the main thread for the Rx request methods. Null or empty data returns at once,
     * skipping closeDialog, onParserResult and errorCallback alike.
     */
    @Override
    public void onHttpResult(String url, String data) {
        super.onHttpResult(url, data);

        try {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // A body that is not a JSON object throws JSONException here and jumps to the catch.
            // closeDialog and onParserResult are then skipped, but errorCallback below still runs.
            JSONObject object = new JSONObject(data);
            // optInt gives 0 when "code" is missing or not numeric; for example, {"msg":"x"}
            // yields 0, fails every code == 1 check and still reaches onParserResult.
            int code = object.optInt("code");

            // url must be non-null: switching on a null String throws NullPointerException, which
            // the catch below does not handle.
            switch (url) {

                case "/v3/Custom/order":

                    if (code == 1) {
                        // Gson throws JsonParseException when a body is valid JSON but does not
                        // fit the model class; the handler below catches it like a JSON error.
                        orderDetailModel = new Gson().fromJson(data, OrderDetailModel.class);

                    }
                    break;

                case "/v3/course/index":
                    if (code == 1) {
                        courseindex = new Gson().fromJson(data, COURSEINDEX.class);
                    }
                    break;

                case "/v3/index/weekly_cate":
                    if (code == 1) {
                        indexweeklycate = new Gson().fromJson(data, INDEXWEEKLYCATE.class);
                    }
                    break;
                case "/v3/ground":
                    if (code == 1) {
                        courseloc = new Gson().fromJson(data, COURSELOC.class);
                    }
                    break;

                case "/v3/talk/add_talk":
                    if (code == 1) {

                        Gson gson = new Gson();

                    }
                    break;
                case "/v3/talk/up":
                    if (code == 1) {

                        Gson gson = new Gson();
                    }
                    break;

                case "/v3/talk/class_theme":
                    if (code == 1) {
                        class_user_COMMENT = new Gson().fromJson(data, CLASS_USER_COMMENT.class);
                    }
                    break;
                case "/v3/talk/theme_comment":
                    if (code == 1) {
                        comment_back = new Gson().fromJson(data, COMMENT_BACK.class);
                    }
                    break;

                case "/v3/course/getContent":
                    if (code == 1) {
                        courselist = new Gson().fromJson(data, COURSELIST.class);
                    }
                    break;

                case "/v2/course/getClassExam":
                    if (code == 1) {

                        Gson gson = new Gson();

                    }
                    break;

                case "/v3/coursecontent/contentinfo":
                    if (code == 1) {

                        dagang = new Gson().fromJson(data, COURSECONTENTDAGANG.class);
                    }
                    break;
                case "/v3/pay/startorder":
                    if (code == 1) {

                        start_order = new Gson().fromJson(data, START_ORDER.class);

                    }
                    break;

                case "/v3/pay/createOrder":
                    if (code == 1) {

                        Gson gson = new Gson();
                        // The body is parsed again so that its "data" member can be kept as raw
                        // text instead of being mapped to a model class.
                        JSONObject jsonObject = new JSONObject(data);

                        this.data = jsonObject.optString("data");

                    }
                    break;
                case "/v3/pay/pay":
                    if (code == 1) {

                        pay_model = new Gson().fromJson(data, PAY_MODEL.class);

                    }
                    break;
                case "/v3/diy/url":
                    Log.d("tag", "getUrl==" + data);
                    if (code == 1) {
                        diyUrlModel = new Gson().fromJson(data, DiyUrlModel.class);
                    }
                    break;
                case "/v3/course/getVideo":
                    if (code == 1) {
                        videoModel = new Gson().fromJson(data, VideoModel.class);
                    }
                    break;

                case "/v3/coursecontent/viewvideo":
                    if (code == 1) {
                        viewVideoModel = new Gson().fromJson(data, ViewVideoModel.class);
                    }
                    break;

                case "/v3/coursecontent/viewaudio":
                    if (code == 1) {
                        viewAudioModel = new Gson().fromJson(data, ViewAudioModel.class);
                    }
                    break;

                // Paths with no case set no field but still go on to closeDialog and
                // onParserResult with their raw JSON and code.
                default:
                    break;
            }
            // Runs after the switch, so any field for this path is already set when onParserResult
            // is called.
            closeDialog();
            onParserResult(url, data, code);
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
        }

        // Reached for every non-empty reply, whether parsing succeeded or a JSON or Gson error was
        // caught.
        errorCallback(data);

    }
}
