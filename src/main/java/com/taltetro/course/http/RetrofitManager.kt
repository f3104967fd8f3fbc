/*
 * Sends HTTP requests through a Retrofit ApiService and reports each outcome to a ResponseCallback
 * as raw body text or as a failure message. init must store an OkHttpClient.Builder before the
 * first request, because the lazily built service reads it. The get, post, JSON and upload methods
 * only build a Call and hand it to enqueue. enqueue turns the response or error into onSuccess or
 * onFailure on the callback.
 */
package com.taltetro.course.http

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.taltetro.course.other.constant.AndroidManager
import com.hjq.gson.factory.GsonFactory

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.xutils.ex.HttpException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.io.File
import java.util.LinkedHashMap

class RetrofitManager private constructor() {

    companion object {
        /**
         * Must be set through init before apiService is first used; otherwise reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var okHttpClientBuilder: OkHttpClient.Builder

        @JvmStatic
        val instance: RetrofitManager
            get() = RetrofitManager()

        @JvmStatic
        fun init(okHttpClientBuilder: OkHttpClient.Builder) {
            RetrofitManager.okHttpClientBuilder = okHttpClientBuilder
        }
    }

    /**
     * Built on the first request from the client builder, the singleton Gson and the base prefix.
     * Responses stay as raw ResponseBody so that enqueue can read them as text.
     */
    private val apiService: ApiService by lazy {
        Retrofit.Builder()
            .client(okHttpClientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .baseUrl(AndroidManager.getBasePrefix())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
    }

    fun <T> get(
        url: String,
        params: Map<String, String>,
        responseCallback: ResponseCallback<T>?,
    ) {
        val call = apiService.get(url, params)
        enqueue(call, responseCallback)
    }

    fun <T> post(
        url: String,
        params: Map<String, String>,
        responseCallback: ResponseCallback<T>?,
    ) {
        val call: Call<ResponseBody> = apiService.post(url, params)
        enqueue(call, responseCallback)
    }


    fun <T> postJson(
        url: String,
        params: Map<String, Any>,
        responseCallback: ResponseCallback<T>?
    ) {
        // Sends no extra headers; sendJson is the variant that takes them.
        val call: Call<ResponseBody> = apiService.postJson(url, emptyMap(), params)
        enqueue(call, responseCallback)
    }

    /**
     * A JSON body with these headers, sent as PATCH for PATCH_JSON, PUT for PUT_JSON, else POST.
     */
    fun <T> sendJson(
        tag: String,
        url: String,
        params: Map<String, Any>,
        headers: Map<String, String>,
        responseCallback: ResponseCallback<T>?
    ) {
        // Any tag other than these two exact strings falls through to POST, including the same
        // words in a different case.
        val call: Call<ResponseBody> = when (tag) {
            "PATCH_JSON" -> apiService.patchJson(url, headers, params)
            "PUT_JSON" -> apiService.putJson(url, headers, params)
            else -> apiService.postJson(url, headers, params)
        }
        enqueue(call, responseCallback)
    }


    /**
     * These callbacks are delivered on the main thread (callbackExecutor above).
     */
    private fun <T> enqueue(
        call: Call<ResponseBody>,
        responseCallback: ResponseCallback<T>?
    ) {

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    // An empty success body falls back to the error body. If both are empty,
                    // onFailure fires.
                    val body: String = response.body()?.string() ?: ""
                    if (TextUtils.isEmpty(body)) {
                        // Retrofit leaves body() null on non-2xx codes. So an HTTP error with
                        // content, such as a 400 carrying JSON, reaches onSuccess here, while a
                        // 204 with no content reaches onFailure.
                        val errorBody: String? = response.errorBody()?.string()
                        if (!TextUtils.isEmpty(errorBody)) {
                            responseCallback?.onSuccess(errorBody ?: "")
                        } else {
                            responseCallback?.onFailure("网络请求失败")
                        }
                    } else {
                        responseCallback?.onSuccess(body)
                    }
                } catch (e: Exception) {
                    // A 401 gets the login-failed message; every other exception gets the generic
                    // network-failure message.
                    if (e is HttpException) {
                        if (e.code == 401) {
                            responseCallback?.onFailure("登录认证失败，请重新登录")
                        } else {
                            responseCallback?.onFailure("网络请求失败")
                        }
                    } else {
                        responseCallback?.onFailure("网络请求失败")
                    }
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                // Transport failures such as timeouts reach here. The Throwable is dropped, and
                // the caller only sees the generic message.
                try {
                    responseCallback?.onFailure("网络请求失败")
                } catch (ex: Exception) {

                }
            }
        })
    }


    fun <T> upload(
        url: String,
        token: String,
        file: File,
        responseCallback: ResponseCallback<T>?
    ) {
        // This failure is reported at once on the calling thread, not through the main-thread
        // executor.
        if (!file.exists()) {
            responseCallback?.onFailure("文件不存在")
            return
        }
        val fileBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The file is sent as form field "file" under its own file name, and the token as a
        // separate part named "token".
        val part = MultipartBody.Part.createFormData("file", file.name, fileBody)
        val tokenBody = token.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val map: MutableMap<String, RequestBody> = LinkedHashMap()
        map["token"] = tokenBody
        val call: Call<ResponseBody> = apiService.upload(url, map, part)
        enqueue(call, responseCallback)
    }
}
