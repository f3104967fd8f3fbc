/*
 * Sends a JsonModelEntity as a JSON POST and routes the reply back through this model's own result
 * handling. request() makes sure the path contains "/api", turns the entity into a Map through
 * Gson and then fastjson, and posts it with RetrofitManager. A successful body goes to
 * onHttpResult, which reads the status code, closes the dialog and passes the result to
 * onParserResult before errorCallback. A failed request only shows a toast.
 */
package com.taltetro.course.network.simpleapi;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taltetro.course.http.ResponseCallback;
import com.taltetro.course.http.RetrofitManager;
import com.taltetro.course.network.BaseModel;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装与数据交互，使请求和接口返回变得简单。
 *
 */

public class SimpleBaseModel extends BaseModel {


    public SimpleBaseModel(Context mContext) {
        super(mContext);

        // Registers this instance on the inherited model, so responses delivered through it reach
        // this class's overrides.
        model.addResponseListener(this);
    }


    /**
     * 将实体转为参数集合，以 JSON 方式提交请求
     **/
    public <T extends JsonModelEntity> void request(T one) {
        httpUrl = one.url();
        // Prefixes only when "/api" appears nowhere in the path, so "/user/info" becomes
        // "/api/user/info" and "/api/user/info" is left as it is.
        if (!httpUrl.contains("/api")) {
            httpUrl = "/api" + httpUrl;
        }
        // The callback needs an effectively final value, and the httpUrl field could be
        // overwritten by a later request before this reply arrives.
        final String requestUrl = httpUrl;
        // The Gson pass drops the transient fields, and fastjson then parses that JSON text into
        // the Map that is posted.
        Map data = JSON.parseObject(GsonFactory.getSingletonGson().toJson(one), Map.class);
        RetrofitManager.getInstance(). postJson(httpUrl,data,new ResponseCallback<String>() {
            @Override
            public void onSuccess(String body) {
                onHttpResult(requestUrl,body);
            }

            @Override
            public void onFailure(String string) {
                ToastUtils.show("网络状况不是很给力哦！");
            }
        });

    }

    @Override
    public void onHttpResult(String url, String result) {
        super.onHttpResult(url, result);
        // onParserResult runs only when the body parses as a JSON object, and a missing "code"
        // gives 0 through optInt; errorCallback(result) runs afterward whether or not parsing
        // succeeded.
        JSONObject temp = null;
        try {
            temp = new JSONObject(result);
            Log.d("tag","url=="+url+"data=="+result);
            int status = temp.optInt("code");
            closeDialog();
            onParserResult(url, result, status);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        errorCallback(result);
    }



}
