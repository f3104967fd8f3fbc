/*
 * Wraps the xUtils HTTP client so screens can send requests to the app's API and receive replies
 * through listeners. Each public request method builds a RequestParams in one shape (a JSON body,
 * multipart form fields, query-string fields or file parts) and posts it asynchronously. On
 * success it calls onHttpResult with the caller's relative path, which passes the reply to every
 * registered listener in ResponseArrayList. Every failure handler shares one rule: an HTTP 401
 * while the stored login flag is true quietly clears the saved login state, and any other
 * HttpException shows a centered toast. Replies are not stored, so a listener must be registered
 * before its request completes.
 */
package com.taltetro.course.network.httputil;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.taltetro.course.other.constant.AndroidManager;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.view.ToastView;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements HttpInterface so that its own onHttpResult can serve as the single dispatch point
 * that every success callback calls.
 */
public  class MyHttpUtil implements HttpInterface{
	/**
	 * Registered listeners, called in the order they were added; addResponseListener prevents
	 * duplicates, and this plain ArrayList has no locking.
	 */
	private  ArrayList<HttpInterface> ResponseArrayList=new ArrayList<HttpInterface>();


	/**
	 * Sends the JSON's top-level fields as query-string parameters through dealHttpPost instead of
	 * as a request body.
	 */
	public void HttpPost(String httpUrl , String jsonTxt , String url)
	{
		dealHttpPost( httpUrl ,  jsonTxt ,  url);
	}
	/**
	 * Posts jsonTxt unchanged as a JSON body; it takes the same path as HttpPostJsonContent.
	 */
	public   void HttpPost(final String httpUrl , final String jsonTxt)
	{
		dealHttpPostContentJson(httpUrl , jsonTxt);
	}
	public   void HttpPostJsonContent(final String httpUrl , final String jsonTxt)
	{
		dealHttpPostContentJson( httpUrl ,  jsonTxt);
	}
	/**
	 * Posts each top-level JSON field as a separate multipart form part.
	 */
	public   void HttpPostMultipartMethod(final String httpUrl , final String jsonTxt)
	{
		dealHttpPostMultipartMethod( httpUrl ,  jsonTxt);
	}
	public  void HttpCancel(final String httpUrl){
	}

	/**
	 * 当状态等于未授权  且当前为登录状态下  则清理用户信息
	 * @param responseCode
	 */
	private boolean optUnauthorizedCode(int responseCode){
		// Gets the Application from x.app(), so no caller Context is needed, but xUtils must
		// already be initialized.
		Application app=x.app() ;
		boolean isLoggedin=PreferenceUtil.getBoolean(app, "isloggedin" , false) ;
		// Clears state only when both conditions hold, and the true result tells the caller to
		// skip its toast. For example, a 401 with isloggedin true clears the token silently, while
		// a later 401 finds the flag false and shows the toast.
		if(responseCode== HttpURLConnection.HTTP_UNAUTHORIZED&& isLoggedin){
			PreferenceUtil.putBoolean(app, "isloggedin", false);
			PreferenceUtil.putString(app, "token" ,"");
			PreferenceUtil.putBoolean(app, "iscustomized" , false);
			return  true ;
		}
		return  false ;}

	public static String getPhoneIMEI(Context context){
		String result="" ;
		return  result ;
	}

	public static String getAndroidId(Context context){
		return Settings.System.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
	}



	private  void dealHttpPostContentJson(final String myHttpUrl , String mJson){
		// Callers pass only a path that is appended to the API base; listeners later receive this
		// relative myHttpUrl, not the full URL, so they can match on it.
		String httpUrl= AndroidManager.getURLAPI()+myHttpUrl ;
		Log.i("ooo",httpUrl+"\t dealHttpPostJson RequestMapping === "+mJson);
		RequestParams requestParams = new RequestParams(httpUrl);
		// mJson is sent verbatim as a JSON body and is not parsed here, so malformed text goes out
		// as it is.
		requestParams.setAsJsonContent(true);
		requestParams.setBodyContent(mJson);
		// Sets a 30000 ms connect timeout; HttpGet and the file-upload methods set none and use
		// the library default.
		requestParams.setConnectTimeout(30000);
		// The post is asynchronous, so this method returns before any reply arrives.
		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				onHttpResult(myHttpUrl, s);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				// Failures that are not an HttpException, such as I/O errors, only print a stack
				// trace and show nothing to the user.
				throwable.printStackTrace();
				if(throwable instanceof HttpException){
					HttpException ex = (HttpException) throwable;
					int code=ex.getCode();
					String msg= ex.getMessage();
					String errorResult=ex.getResult();//返回结果

					// For example, a 401 while logged in clears login state and returns with no
					// toast, while a 500 falls through to the toast.
					if(optUnauthorizedCode( code  )) return ;

					ToastView vShow=new ToastView(x.app() , "网络状况不是很给力哦！");
					vShow.setGravity( Gravity.CENTER , 0 , 0);
					vShow.show();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
				// Cancellation shows a long toast; onFinished does nothing, so no listener hears
				// about failures or cancellations.
				Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
			}
			@Override
			public void onFinished() {
			}
		});
	}

	private  void dealHttpPostMultipartMethod(final String myHttpUrl , String mJson){
		String httpUrl= AndroidManager.getURLAPI()+myHttpUrl ;
		Log.i("ooo",httpUrl+"\t dealHttpPost RequestMapping === "+mJson);
		RequestParams requestParams = new RequestParams(httpUrl);
		// Each top-level field becomes its own form part. getString turns non-string values into
		// text, so {"page":2} sends the part page=2.
		requestParams.setMultipart(true);  //设置允许多部分请求

		try {
			JSONObject jsonObject = new JSONObject(mJson);
			Iterator it = jsonObject.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = jsonObject.getString(key);
				requestParams.addBodyParameter(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestParams.setConnectTimeout(30000);
		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				onHttpResult(myHttpUrl, s);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				throwable.printStackTrace();
				if(throwable instanceof HttpException){
					HttpException ex = (HttpException) throwable;
					int code=ex.getCode();
					String msg= ex.getMessage();
					String errorResult=ex.getResult();//返回结果
					if(optUnauthorizedCode( code  )) return ;
					ToastView vShow=new ToastView(x.app() , "网络状况不是很给力哦！");
					vShow.setGravity( Gravity.CENTER , 0 , 0);
					vShow.show();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
				Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
			}
			@Override
			public void onFinished() {
			}
		});
	}

	private void dealHttpPost(final String myHttpUrl , String mJson , String zz){
		String httpUrl= AndroidManager.getURLAPI()+myHttpUrl ;
		Log.i("ooo",httpUrl+"\t dealHttpPost RequestMapping === "+mJson);


		RequestParams requestParams = new RequestParams(httpUrl);
		// Fields go into the URL query string, so {"id":5,"page":"2"} adds id=5 and page=2 to the
		// URL.
		requestParams.setAsJsonContent(true);

		try {
			JSONObject jsonObject = new JSONObject(mJson);

			Iterator it = jsonObject.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = jsonObject.getString(key);
				requestParams.addQueryStringParameter(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}


		requestParams.setConnectTimeout(30000);
		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				onHttpResult(myHttpUrl, s);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				throwable.printStackTrace();
				if(throwable instanceof HttpException){
					HttpException ex = (HttpException) throwable;
					int code=ex.getCode();
					String msg= ex.getMessage();
					String errorResult=ex.getResult();//返回结果
					if(optUnauthorizedCode( code  )) return ;
					ToastView vShow=new ToastView(x.app() , "网络状况不是很给力哦！");
					vShow.setGravity( Gravity.CENTER , 0 , 0);
					vShow.show();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
				Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
			}
			@Override
			public void onFinished() {
			}
		});
	}


	public   void HttpGet(final String httpUrl , final String jsonTxt)
	{
		String httpUrl2= AndroidManager.getURLAPI()+httpUrl ;
		RequestParams requestParams = new RequestParams(httpUrl2);
		// jsonTxt is set as body content instead of being encoded into the URL, and no connect
		// timeout is set here.
		requestParams.setAsJsonContent(true);
		requestParams.setBodyContent(jsonTxt);

		x.http().get(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				onHttpResult(httpUrl, s);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				throwable.printStackTrace();
				if(throwable instanceof HttpException){
					HttpException ex = (HttpException) throwable;
					int code=ex.getCode();
					String msg= ex.getMessage();
					String errorResult=ex.getResult();//返回结果
					if(optUnauthorizedCode( code  )) return ;
					ToastView vShow=new ToastView(x.app() , "网络状况不是很给力哦！");
					vShow.setGravity( Gravity.CENTER , 0 , 0);
					vShow.show();
				}
			}
			@Override
			public void onCancelled(Callback.CancelledException e) {
				Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
			}
			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * 上传文件到服务器
	 *
	 * @param myUrl
	 *            接口
	 * @param mJson
	 *            需要传的json参数
	 * @param namefile
	 * @param al
	 */
	public void HttpPostFile(final String myUrl, String mJson, final String namefile,
							 final ArrayList<String> al) {
		// Unlike the other requests, this one is built on the file-upload base URL, and its JSON
		// fields travel as query-string parameters.
		String httpUrl =  AndroidManager.getFileUploadURLAPI() + myUrl;
		RequestParams requestParams = new RequestParams(httpUrl);

		try {
			JSONObject jsonObject = new JSONObject(mJson);

			Iterator it = jsonObject.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = jsonObject.getString(key);
				requestParams.addQueryStringParameter(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A single path is sent under namefile exactly, while several are indexed: with namefile
		// "img" and two paths the parts are img[0] and img[1]. An empty list takes the loop branch
		// and adds no file, and every part is labeled image/png whatever the file really is.
		if (al.size() == 1) {
			// 就上传一个文件的请求实现
			File file = new File(al.get(0)); // 只是上传一个文件
			requestParams.addBodyParameter(namefile, file, "image/png");
		} else {
			for (int i = 0; i < al.size(); i++) {
				File file = new File(al.get(i));
				requestParams.addBodyParameter(namefile + "[" + String.valueOf(i) + "]", file, "image/png");
			}
		}



		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				onHttpResult(myUrl, s);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				throwable.printStackTrace();
				if(throwable instanceof HttpException){
					HttpException ex = (HttpException) throwable;
					int code=ex.getCode();
					if(optUnauthorizedCode( code  )) return ;
					ToastView vShow=new ToastView(x.app() , "网络状况不是很给力哦！");
					vShow.setGravity( Gravity.CENTER , 0 , 0);
					vShow.show();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
				Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
			}
			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * 上传多个文件到服务器
	 *
	 * @param myUrl
	 *            接口
	 * @param mJson
	 *            需要传的json参数
	 *
	 * @param al
	 */
	public void HttpPostFileList(final String myUrl, String mJson,  ArrayList<String> al) {
		// Uses the normal API base, and the whole JSON string travels as one form field named
		// "json".
		String httpUrl =  AndroidManager.getURLAPI() + myUrl;
		RequestParams requestParams = new RequestParams(httpUrl);

		requestParams.addBodyParameter("json", mJson);

		// One file is added as "name_0" through addParameter with no content type, while several
		// become name[0], name[1] and so on, each labeled image/png.
		if (al.size() == 1) {
			// 就上传一个文件的请求实现
			File file = new File(al.get(0)); // 只是上传一个文件
			requestParams.addParameter("name_0", file);
		} else {
			for (int i = 0; i < al.size(); i++) {
				File file = new File(al.get(i));
				requestParams.addBodyParameter("name[" + String.valueOf(i) + "]", file, "image/png");
			}
		}

		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				onHttpResult(myUrl, s);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				throwable.printStackTrace();
				if(throwable instanceof HttpException){
					HttpException ex = (HttpException) throwable;
					int code=ex.getCode();
					String msg= ex.getMessage();
					String errorResult=ex.getResult();//返回结果
					if(optUnauthorizedCode( code  )) return ;
					ToastView vShow=new ToastView(x.app() , "网络状况不是很给力哦！");
					vShow.setGravity( Gravity.CENTER , 0 , 0);
					vShow.show();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
				Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
			}
			@Override
			public void onFinished() {
			}
		});

	}

	/**
	 * 上传多个文件到服务器
	 * @param myHttpUrl
	 * @param jsonTxt
	 * @param al_name
	 * @param al_srcPath
	 */

	public void HttpPostFile(final String  myHttpUrl ,final  String jsonTxt ,final  ArrayList<String> al_name, final  ArrayList<String> al_srcPath ) {
		// al_name runs parallel to al_srcPath: path i is sent under al_name.get(i), so al_name
		// needs at least as many entries or get throws IndexOutOfBoundsException.
		String httpUrl = AndroidManager.getURLAPI() + myHttpUrl;
		RequestParams requestParams = new RequestParams(httpUrl);

		requestParams.addBodyParameter("json", jsonTxt);

		if (al_srcPath.size() == 1) {
			// 就上传一个文件的请求实现
			File file = new File(al_srcPath.get(0)); // 只是上传一个文件
			requestParams.addParameter(al_name.get(0), file);
		} else {
			for (int i = 0; i <al_srcPath.size() ; i++) {
				File file = new File(al_srcPath.get(i));
				requestParams.addBodyParameter(al_name.get(i), file, "image/png");
			}
		}

		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				onHttpResult(myHttpUrl, s);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				throwable.printStackTrace();
				if(throwable instanceof HttpException){
					HttpException ex = (HttpException) throwable;
					int code=ex.getCode();
					String msg= ex.getMessage();
					String errorResult=ex.getResult();//返回结果
					if(optUnauthorizedCode( code  )) return ;
					ToastView vShow=new ToastView(x.app() , "网络状况不是很给力哦！");
					vShow.setGravity( Gravity.CENTER , 0 , 0);
					vShow.show();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
				Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
			}
			@Override
			public void onFinished() {
			}
		});


	}

	/**
	 * 下载图片
	 *
	 * @param URL
	 * @param savePath
	 */
	public void downLoadADpic(String  URL , String savePath) {
		// URL is used as given, with no API base added, and the result reaches no listener:
		// success and failure are only logged.
		RequestParams params = new RequestParams( URL); // 此处是网络地址
		params.setAutoRename(true);
		params.setSaveFilePath(savePath); // 此处拼接文件保存地址
		x.http().get(params, new Callback.CommonCallback<File>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
			}
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Log.d("tag", "下载ADpic图片失败");
			}
			@Override
			public void onFinished() {
			}
			@Override
			public void onSuccess(File arg0) {
				Log.d("tag", "下载ADpic图片成功");
			}
		});
	}



	public void addResponseListener(HttpInterface hi){
	    // contains uses equals, so adding the same listener twice still delivers each reply to it
	    // only once.
	    if(!ResponseArrayList.contains(hi)){
	        ResponseArrayList.add(hi);
	    }
	}
    public void removeResponseListener(HttpInterface hi){
        // Removing a listener that was never added does nothing.
        ResponseArrayList.remove(hi);
    }
	@Override
	public void onHttpResult(String httpUrl,String jsonTxt)
	{
		// The for-each loop walks the live list, so a listener must not add or remove listeners
		// inside onHttpResult or the iterator throws ConcurrentModificationException.
		for (HttpInterface hi:ResponseArrayList){
					hi.onHttpResult(httpUrl, jsonTxt);
		}
	}
}
