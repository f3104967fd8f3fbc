// Stand-in for OkHttpFinal's BaseHttpRequestCallback (cn.finalteam.okhttpfinal): the callbacks of one
// request, all called on the main thread; the body reaches onSuccess as a String.
package cn.finalteam.okhttpfinal;

public class BaseHttpRequestCallback<T> {

    public void onStart() {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }
}
