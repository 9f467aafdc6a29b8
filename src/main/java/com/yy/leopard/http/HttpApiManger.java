/*
 * Every public request or upload builds a RequestBody and funnels into execute, which enqueues it
 * on APIClient's shared OkHttp client. The OkHttp thread reads and parses the body with the type
 * that responseType finds, then picks deliverResponse or deliverFailure. Both of these go through
 * deliver, which posts to mainHandler so the callback's dispatch methods run on the main thread.
 * Only BaseRequestCallBack callbacks receive anything. The one instance and its handler are shared
 * by all calls, and nothing else is kept between requests.
 */
package com.yy.leopard.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.renmevo.engine.core.http.callback.base.RequestCallBack;
import com.yy.http.body.ProgressCallback;
import com.yy.leopard.comutils.crash.CrashReportProxy;
import com.yy.leopard.http.callback.base.BaseRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The app's API calls. Each one is a POST to APIUtil.buildApiUrl(path): a JSON body
 * (APIUtil.mapToPlatformJson) for requests, multipart/form-data for uploads (file parts named
 * "file", the params as form fields). The answer is parsed into the callback's type argument
 * (BaseResponse when the callback is raw) and handed to it on the main thread.
 */
public class HttpApiManger {
    /**
     * Failure code for calls that got no answer at all; it is negative, so it cannot collide with
     * an HTTP status code.
     */
    private static final int ERROR_NETWORK = -1;
    /**
     * Failure code for a 2xx answer whose body could not be parsed into the callback's type.
     */
    private static final int ERROR_PARSE = -2;
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Part name for uploaded files when no fileKey is given, as with uploadFiles.
     */
    private static final String FILE_PART = "file";

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final HttpApiManger instance = new HttpApiManger();
    /**
     * Bound to the main looper, so every result posted from OkHttp's worker threads runs on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpApiManger() {
    }

    public static HttpApiManger getInstance() {
        return instance;
    }

    /**
     * All request variants end here; the no-params forms pass null for params, and
     * APIUtil.mapToPlatformJson builds the JSON text from whatever it receives.
     */
    public void request(String path, Map<String, Object> params, RequestCallBack callback) {
        RequestBody body = RequestBody.create(JSON_TYPE, APIUtil.mapToPlatformJson(params));
        execute(path, body, callback);
    }

    public void request(String path, RequestCallBack callback) {
        request(path, null, callback);
    }

    /**
     * Same as request(path, params, callback).
     */
    public void requestWithParams(String path, Map<String, Object> params, RequestCallBack callback) {
        request(path, params, callback);
    }

    /**
     * Same as request(path, callback).
     */
    public void requestNoParams(String path, RequestCallBack callback) {
        request(path, null, callback);
    }

    /**
     * Uploads one file. fileKey names the entry of params that holds the local file (its path or
     * File): that entry is not sent as a form field, the file itself goes as the part of that name.
     */
    public void uploadFile(String fileKey, String path, MediaType mediaType, Map<String, Object> params,
                           File file, ProgressCallback progressCallback, RequestCallBack callback) {
        // Wraps the single file in a one-element array so that upload handles both the single and
        // the multi-file case.
        upload(fileKey, path, mediaType, params, new File[]{file}, progressCallback, callback);
    }

    public void uploadFiles(String path, MediaType mediaType, Map<String, Object> params, File[] files,
                            ProgressCallback progressCallback, RequestCallBack callback) {
        // A null fileKey means every non-null params entry becomes a form field and every file
        // part is named "file".
        upload(null, path, mediaType, params, files, progressCallback, callback);
    }

    private void upload(String fileKey, String path, MediaType mediaType, Map<String, Object> params,
                        File[] files, ProgressCallback progressCallback, RequestCallBack callback) {
        // FORM makes the body multipart/form-data.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Null values are not sent. The fileKey entry is left out because the file itself
                // follows as a part of that name.
                if (value == null || entry.getKey().equals(fileKey)) {
                    continue;
                }
                // Text values go as they are; anything else goes as JSON. For example, "abc" is
                // sent as abc, the Integer 5 as 5, and a list of 1 and 2 as [1,2].
                builder.addFormDataPart(entry.getKey(),
                        value instanceof CharSequence ? value.toString() : JSON.toJSONString(value));
            }
        }
        // Each file becomes its own part. With several files the same part name repeats, and each
        // part carries the file's own name as its filename.
        for (File file : files) {
            RequestBody fileBody = RequestBody.create(mediaType, file);
            if (progressCallback != null) {
                // Progress is wrapped per part, so each file reports its own byte count and total,
                // not the whole request's.
                fileBody = new ProgressRequestBody(fileBody, progressCallback);
            }
            builder.addFormDataPart(fileKey != null ? fileKey : FILE_PART, file.getName(), fileBody);
        }
        execute(path, builder.build(), callback);
    }

    private void execute(final String path, RequestBody body, final RequestCallBack callback) {
        // Every call is a POST to the URL that APIUtil.buildApiUrl derives from path.
        Request request = new Request.Builder().url(APIUtil.buildApiUrl(path)).post(body).build();
        // enqueue returns at once; both callbacks below run on OkHttp's threads, which is why
        // results go through deliver.
        APIClient.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No answer was received: the code is -1, data is null, and a fixed message is
                // used.
                deliverFailure(path, callback, null, ERROR_NETWORK, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object data;
                try {
                    // The whole body is read as text first, then parsed into the callback's type,
                    // or into BaseResponse when the callback is raw.
                    String text = response.body().string();
                    data = JSON.parseObject(text, responseType(callback));
                } catch (Exception e) {
                    // When parsing throws, a 2xx answer reports ERROR_PARSE. Any other answer
                    // reports its HTTP code and reason phrase; for example, a 500 with an HTML
                    // body gives 500 and the status line's message.
                    if (response.isSuccessful()) {
                        deliverFailure(path, callback, null, ERROR_PARSE, "数据解析异常");
                    } else {
                        deliverFailure(path, callback, null, response.code(), response.message());
                    }
                    return;
                } finally {
                    // Runs on both paths, including the early return. The body text has already
                    // been read, so data stays usable after the close.
                    response.close();
                }
                // A 2xx answer goes to deliverResponse even if its status field is not 0;
                // BaseRequestCallBack makes that split.
                if (response.isSuccessful()) {
                    deliverResponse(path, callback, data);
                } else {
                    // For a non-2xx answer, the server's toastMsg is preferred over the HTTP
                    // reason. For example, a 401 whose body has toastMsg "x" fails with code 401
                    // and message "x".
                    String msg = data instanceof BaseResponse ? ((BaseResponse) data).getToastMsg() : null;
                    deliverFailure(path, callback, data, response.code(), msg != null ? msg : response.message());
                }
            }
        });
    }

    private void deliverResponse(String path, RequestCallBack callback, Object data) {
        // Success passes code 0 and a null message.
        deliver(path, callback, true, data, 0, null);
    }

    private void deliverFailure(String path, RequestCallBack callback, Object data, int code, String msg) {
        deliver(path, callback, false, data, code, msg);
    }

    /**
     * Hands the result to the callback on the main thread. An exception thrown by the callback is
     * reported as an HTTP callback exception.
     */
    @SuppressWarnings("unchecked")
    private void deliver(final String path, final RequestCallBack callback, final boolean success,
                         final Object data, final int code, final String msg) {
        // A callback that is null or not a BaseRequestCallBack receives nothing, and the result is
        // dropped.
        if (!(callback instanceof BaseRequestCallBack)) {
            return;
        }
        // Posting moves dispatch to the main thread, in the order the results arrive.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        ((BaseRequestCallBack<Object>) callback).dispatchResponse(data);
                    } else {
                        ((BaseRequestCallBack<Object>) callback).dispatchFailure(data, code, msg);
                    }
                } catch (RuntimeException e) {
                    // Only RuntimeException is caught. An Error from the callback is not caught,
                    // while a RuntimeException is printed and reported with the request path.
                    e.printStackTrace();
                    CrashReportProxy.reportHttpCallbackException(path, String.valueOf(e));
                }
            }
        });
    }

    /**
     * The callback's type argument, found on the nearest generic superclass that binds it; a raw
     * callback gives BaseResponse.
     */
    private static Type responseType(Object callback) {
        // A null callback yields BaseResponse.
        Class<?> type = callback == null ? null : callback.getClass();
        // Climbs the superclass chain until it finds a concrete argument. For example, for A
        // extends GeneralRequestCallBack<UploadResponse>, the first step already returns
        // UploadResponse; for C<T> extends BaseRequestCallBack<T>, every step sees T and the
        // result is BaseResponse.
        while (type != null && type != Object.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                // Only the first type argument is read, so a generic superclass is judged by its
                // first parameter.
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // A parameterized argument such as List<String> is returned whole, and the parser
                // uses it as is.
                if (!(argument instanceof TypeVariable)) {
                    return argument;
                }
            }
            type = type.getSuperclass();
        }
        return BaseResponse.class;
    }

    /**
     * Reports the bytes of one file part as they are written (on the writing thread); done when
     * the whole part is out.
     */
    private class ProgressRequestBody extends RequestBody {
        /**
         * The wrapped file body; every method here delegates to it.
         */
        private final RequestBody body;
        private final ProgressCallback progressCallback;

        ProgressRequestBody(RequestBody body, ProgressCallback progressCallback) {
            this.body = body;
            this.progressCallback = progressCallback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            // For a body made from a File, this is the file's length; the progress total is taken
            // from it.
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is read once, before any byte is written.
            final long total = contentLength();
            // The forwarding sink counts bytes on their way to the real sink; a new one is made on
            // each writeTo, so the count restarts from 0 if the body is written again.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are passed on before they are counted. For example, if a 10,000-byte
                    // file arrives in chunks of 8,192 and 1,808, the calls are (8192, 10000,
                    // false) and then (10000, 10000, true).
                    super.write(source, byteCount);
                    written += byteCount;
                    // done is true only when written equals total exactly, so an unknown length of
                    // -1 never reports done.
                    progressCallback.onProgress(written, total, written == total);
                }
            });
            body.writeTo(counting);
            // Without this flush, bytes still held in the Okio buffer would not reach sink, and
            // the final progress call would not fire.
            counting.flush();
        }
    }
}
