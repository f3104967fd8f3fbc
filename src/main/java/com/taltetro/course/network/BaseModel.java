/*
 * Holds the state that network models share: a progress dialog built at construction, an HTTP
 * utility, a Gson instance and a list of parser listeners. onParserResult passes each parsed
 * result to every registered listener in the order they were added, while onHttpResult only hides
 * the dialog. errorCallback reads a JSON reply and shows its msg in a toast when code is not 1, or
 * a fixed message when the text is not valid JSON. The constructor casts the application context
 * to AppApplication and fails if it is another type.
 */
package com.taltetro.course.network;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.gson.Gson;
import com.taltetro.course.AppApplication;
import com.taltetro.course.R;
import com.taltetro.course.model.DEVICE;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.network.httputil.HttpInterface;
import com.taltetro.course.network.httputil.MyHttpUtil;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.view.MyProgressDialog;
import com.taltetro.course.view.ToastView;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel implements HttpInterface, DataParserInterface {

    public String httpUrl;

    private String access_token;

    public DEVICE device;

    public MyHttpUtil model;

    public AppApplication mApp;

    public String token;

    private ArrayList<DataParserInterface> ResponseArrayList = new ArrayList<>();

    public Context mContext;

    Gson gson = GsonFactory.getSingletonGson();

    public MyProgressDialog pd;

    public Resources resources;

    public BaseModel(Context context) {
        this.mContext = context;
        mApp = (AppApplication) context.getApplicationContext();
        model = new MyHttpUtil();
        // The dialog is created once here and reused by every show and hide call, with the loading
        // string as its default message.
        pd = MyProgressDialog.createDialog(context);
        pd.setMessage(mApp.getString(R.string.loading));
        resources = context.getResources();
    }

    public String getToken() {
        // Reads the stored token again on each call, with an empty string as the default, and also
        // caches it in the token field.
        return token = PreferenceUtil.getString(mContext, "token", "");
    }

    public void errorCallback(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(result);
            // optInt gives 0 when code is missing, so a reply with no code counts as an error and
            // its msg is toasted, or an empty string if msg is also missing.
            int code = jo.optInt("code");
            if (code != 1) {
                String msg = jo.optString("msg");
                ToastView toast = new ToastView(mContext, msg);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastView toast = new ToastView(mContext, "数据好像走丢了");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public void closeDialog() {
        try {
            // Checks isShowing first and catches any exception from dismiss, so repeated hide
            // calls do nothing extra.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addResponseListener(DataParserInterface drl) {
        // contains compares with equals, so adding an equal listener again has no effect and each
        // listener is notified once per result.
        if (!ResponseArrayList.contains(drl)) {
            ResponseArrayList.add(drl);
        }
    }

    public void removeResponseListener(DataParserInterface drl) {
        ResponseArrayList.remove(drl);
    }

    public void removeAllResponseListener() {
        ResponseArrayList.clear();
    }

    @Override
    public void onParserResult(String url, String result, int cache) {
        for (DataParserInterface drl : ResponseArrayList) {
            drl.onParserResult(url, result, cache);
        }
    }

    public void showProgressDialog(String msg) {
        // 显示进度条
        pd.setMessage(msg);
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
    }

    @Override
    public void onHttpResult(String url, String result) {
        hideProgressDialog();
        if (TextUtils.isEmpty(result)) {
            return;
        }
    }

    /**
     * 显示进度圈
     */
    public void showProgressDialog() {
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * 隐藏进度圈
     */
    public void hideProgressDialog() {
        closeDialog();
    }

    /**
     * 把gson数据转换为实体对象
     */
    public <T> T fromJson(String json, Class<T> c) {
        // Gson returns null for null or empty input and throws JsonSyntaxException for malformed
        // text.
        return gson.fromJson(json, c);
    }
}
