package com.taltetro.course.http;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Requests of RetrofitManager. Each takes the full or base-relative url and returns the raw body.
 */
public interface ApiService {

    /**
     * GET with params as the query.
     */
    @GET
    Call<ResponseBody> get(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Form-encoded POST of params.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> post(@Url String url, @FieldMap Map<String, String> params);

    /**
     * JSON object bodies with these headers, sent as POST, PATCH or PUT.
     */
    @POST
    Call<ResponseBody> postJson(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    @PATCH
    Call<ResponseBody> patchJson(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    @PUT
    Call<ResponseBody> putJson(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * Multipart POST of the text parts in params and one file part.
     */
    @Multipart
    @POST
    Call<ResponseBody> upload(@Url String url, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
}
