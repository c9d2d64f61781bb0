/*
 * Sends form or multipart POST requests through one shared OkHttp client and hands the outcome to
 * a ResultCallback on the main thread. Every postAsyn overload builds a Request and passes it to
 * deliverResult, which enqueues it. OkHttp then calls back on a worker thread, where the body is
 * read and, unless the callback's type argument is String, parsed with fastjson. sendSuccess and
 * sendFailed post to a main-looper Handler, so callback methods may touch views. The type to parse
 * into comes from the generic argument that the callback subclass declares.
 */
package com.example.cxz.shadowpro.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Posts forms (and multipart uploads) asynchronously; the answer is parsed with fastjson into the
 * callback's own type and handed over on the main thread.
 */
public class OkHttpClientManager {

    /**
     * Created lazily under the class lock in getInstance, and the private constructor prevents any
     * other instance.
     */
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread no matter which
     * thread OkHttp calls back on.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    private OkHttpClientManager() {
    }

    /**
     * 表单提交
     */
    public void postAsyn(String url, ResultCallback callback, Param... params) {
        // An empty params array yields an empty form body, which is still sent as a POST.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Param param : params) {
            builder.add(param.key, param.value);
        }
        deliverResult(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    /**
     * 上传一个文件
     */
    public void postAsyn(String url, ResultCallback callback, File file, String fileKey, Param... params) throws IOException {
        // Wraps the single file and key into one-element arrays so the multi-file overload does
        // the work.
        postAsyn(url, callback, new File[]{file}, new String[]{fileKey}, params);
    }

    /**
     * 上传多个文件
     */
    public void postAsyn(String url, ResultCallback callback, File[] files, String[] fileKeys, Param... params) throws IOException {
        // FORM gives a multipart/form-data body, and the text fields are added before the file
        // parts.
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Param param : params) {
            builder.addFormDataPart(param.key, param.value);
        }
        // fileKeys is indexed by the same i, so it must have at least files.length entries; each
        // file is sent as application/octet-stream under its own file name.
        for (int i = 0; i < files.length; i++) {
            builder.addFormDataPart(fileKeys[i], files[i].getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), files[i]));
        }
        deliverResult(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    private void deliverResult(final Request request, final ResultCallback callback) {
        // enqueue returns at once, and the callbacks below run on an OkHttp worker thread rather
        // than the caller's.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                sendFailed(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Reading the body as a string consumes it, so it can be read only once.
                    String body = response.body().string();
                    // For a ResultCallback<String>, mType equals String.class and the raw text is
                    // delivered. For a ResultCallback<DataJsonResult<String>>, fastjson builds a
                    // DataJsonResult whose data is a String.
                    sendSuccess(callback.mType == String.class ? body : JSON.parseObject(body, callback.mType), callback);
                } catch (Exception e) {
                    // Body read errors and parse errors go to onError, with the request taken from
                    // the response.
                    sendFailed(response.request(), e, callback);
                }
            }
        });
    }

    private void sendFailed(final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private void sendSuccess(final Object result, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    public abstract static class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            // The runtime class must be a subclass that names a concrete type argument, e.g. new
            // ResultCallback<DataJsonResult<String>>() {...}. getGenericSuperclass then returns a
            // ParameterizedType whose argument 0 is that type. A raw subclass makes this cast fail
            // at construction.
            mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /**
     * One name/value pair, sent as a form field or as a multipart text part.
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
