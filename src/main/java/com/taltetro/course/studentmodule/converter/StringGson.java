/*
 * Builds Gson instances that write boxed Integer, Long, Float, Double and Boolean values as JSON
 * strings, so 5 becomes "5" and true becomes "true", with pretty-printed output; the toJson
 * helpers use that setup.
 */
package com.taltetro.course.studentmodule.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringGson {

    /**
     * A new Gson is built on every call; each serializer wraps the value's String.valueOf text in
     * a JsonPrimitive.
     */
    public static Gson gson() {
        // 把数字和布尔值转成字符串
        return new GsonBuilder().registerTypeAdapter(Integer.class, (JsonSerializer<Object>) (src, typeOfSrc, context) -> new JsonPrimitive(String.valueOf(src)))
                .registerTypeAdapter(Long.class, (JsonSerializer<Object>) (src, typeOfSrc, context) -> new JsonPrimitive(String.valueOf(src)))
                .registerTypeAdapter(Float.class, (JsonSerializer<Object>) (src, typeOfSrc, context) -> new JsonPrimitive(String.valueOf(src)))
                .registerTypeAdapter(Double.class, (JsonSerializer<Object>) (src, typeOfSrc, context) -> new JsonPrimitive(String.valueOf(src)))
                .registerTypeAdapter(Boolean.class, (JsonSerializer<Object>) (src, typeOfSrc, context) -> new JsonPrimitive(String.valueOf(src)))
                .setPrettyPrinting().create();
    }

    public static String toJson(Object src) {
        return gson().toJson(src);
    }

    /**
     * Takes an explicit type for generic values such as lists, whose element type Gson cannot read
     * from the object alone.
     */
    public static String toJson(Object src, Type typeOfSrc) {
        return gson().toJson(src, typeOfSrc);
    }
}
