/*
 * Each public request method builds an OkHttp request; send then adds the headers, may show a
 * loading dialog and enqueues the call on OkHttp's threads. The reply is read as a string, checked
 * for a 2xx status and parsed by Gson into the type argument taken from the callback's class.
 * Success and every error alike pass through deliver, which posts to the main thread, closes the
 * dialog and skips the callback if the screen is gone. A URL that cannot be parsed is reported on
 * the same path before anything is sent. One shared instance holds the client, the main-thread
 * handler and the Gson parser.
 */
package com.example.administrator.alarmpanel.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a request to UrlConfig.getBaseUrl() + url through OkHttp, parses the reply with Gson into
 * the callback's type argument and hands it over on the main thread. No connection, a status
 * other than 2xx or an unreadable body go to onError instead.
 * <p>
 * context is the Activity or the Fragment that asks. With showDialog a loading dialog covers it
 * while the request runs. When the reply comes after the activity was destroyed or the fragment
 * left it, the callback is not called.
 */
public class NetHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static NetHelper instance;

    /**
     * One client for every request, so all calls share its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * Synchronized so two threads calling it first cannot create two instances.
     */
    public static synchronized NetHelper getInstance() {
        if (instance == null) {
            instance = new NetHelper();
        }
        return instance;
    }

    /**
     * POST of params as a form.
     */
    public <T> void requestModel(Object context, String url, HttpParams params, HttpHeaders headers,
                                 boolean showDialog, ModelCallback<T> callback) {
        requestModel(context, RequestMethod.POST, url, params, headers, showDialog, callback);
    }

    /**
     * GET puts params in the query, POST sends them as a form. params and headers may be null.
     */
    public <T> void requestModel(Object context, RequestMethod method, String url, HttpParams params,
                                 HttpHeaders headers, boolean showDialog, ModelCallback<T> callback) {
        HttpUrl httpUrl = fullUrl(context, url, callback);
        if (httpUrl == null) {
            return;
        }
        Request.Builder builder = new Request.Builder();
        if (method == RequestMethod.GET) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                // urlParamsMap is used as a map of single strings; each entry becomes one query
                // parameter.
                for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            builder.url(urlBuilder.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                    // FormBody rejects null values, so a null is sent as an empty string.
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            builder.url(httpUrl).post(form.build());
        }
        send(context, builder, headers, showDialog, callback);
    }

    /**
     * POST of the JSON text json.
     */
    public <T> void requestModelJson(Object context, String url, HttpHeaders headers, String json,
                                     boolean showDialog, ModelCallback<T> callback) {
        HttpUrl httpUrl = fullUrl(context, url, callback);
        if (httpUrl == null) {
            return;
        }
        // The JSON text is sent as is, with the JSON media type as the content type.
        Request.Builder builder = new Request.Builder().url(httpUrl).post(RequestBody.create(JSON, json));
        send(context, builder, headers, showDialog, callback);
    }

    /**
     * UrlConfig.getBaseUrl() + url, or null once the callback has been told it is no URL.
     */
    private HttpUrl fullUrl(Object context, String url, ModelCallback<?> callback) {
        String fullUrl = UrlConfig.getBaseUrl() + url;
        HttpUrl httpUrl = HttpUrl.parse(fullUrl);
        if (httpUrl == null) {
            // No dialog exists yet, so null is passed and only the callback hears of the bad URL.
            deliverError(context, null, callback, new ErrorResponse(-1, "bad url", fullUrl));
        }
        return httpUrl;
    }

    private <T> void send(final Object context, Request.Builder builder, HttpHeaders headers,
                          boolean showDialog, final ModelCallback<T> callback) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                // header() replaces any earlier value of the same name instead of adding a second
                // one.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        final Request request = builder.build();
        // Reads T from the callback's own class: for new ModelCallback<LoginBean>() {} the generic
        // superclass is ModelCallback<LoginBean>, so index 0 is LoginBean. The callback must
        // directly extend ModelCallback with a concrete type argument, or this cast does not hold.
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Shown before enqueue so it covers the screen for the whole call; it may be null even
        // when asked for.
        final ProgressDialog dialog = showDialog ? showLoading(context) : null;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No connection, a timeout or a cancelled call all come here with code -1.
                deliverError(context, dialog, callback, new ErrorResponse(-1, String.valueOf(e), request.url().toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // The body can be read only once, and the response is closed in finally, so it
                    // is read to a string first; code() and isSuccessful() still work after close.
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    deliverError(context, dialog, callback, new ErrorResponse(-1, String.valueOf(e), request.url().toString()));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    // For a non-2xx status the raw body text, possibly null, becomes the message,
                    // e.g. code 404 with the server's error page.
                    deliverError(context, dialog, callback, new ErrorResponse(response.code(), body, request.url().toString()));
                    return;
                }
                final T model;
                try {
                    // Gson returns null for a null or empty body, handled next; malformed JSON
                    // throws JsonParseException.
                    model = gson.fromJson(body, type);
                } catch (JsonParseException e) {
                    deliverError(context, dialog, callback, new ErrorResponse(-1, "unreadable body: " + e.getMessage(), request.url().toString()));
                    return;
                }
                if (model == null) {
                    deliverError(context, dialog, callback, new ErrorResponse(-1, "empty body", request.url().toString()));
                    return;
                }
                // This runs on an OkHttp thread, so the model goes through deliver to reach the
                // main thread.
                deliver(context, dialog, new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(model);
                    }
                });
            }
        });
    }

    private void deliverError(Object context, ProgressDialog dialog, final ModelCallback<?> callback,
                              final ErrorResponse error) {
        deliver(context, dialog, new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    /**
     * On the main thread: closes the loading dialog, then runs handOver unless the screen is gone.
     */
    private void deliver(final Object context, final ProgressDialog dialog, final Runnable handOver) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is closed before the gone check, so it disappears even when the
                // callback is skipped.
                dismissLoading(dialog);
                if (isGone(context)) {
                    return;
                }
                handOver.run();
            }
        });
    }

    private static Activity activityOf(Object context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof Fragment) {
            // A fragment not attached to an activity gives null here.
            return ((Fragment) context).getActivity();
        }
        return null;
    }

    /**
     * True when the asking screen can no longer take the reply.
     */
    private static boolean isGone(Object context) {
        if (context instanceof Fragment && ((Fragment) context).getActivity() == null) {
            return true;
        }
        Activity activity = activityOf(context);
        // Only destruction counts: a finishing but not yet destroyed activity still gets the
        // callback, and a context that is neither Activity nor Fragment is never gone.
        return activity != null && activity.isDestroyed();
    }

    private static ProgressDialog showLoading(Object context) {
        Activity activity = activityOf(context);
        // No dialog is shown without a live activity; dismissLoading accepts the null this
        // returns.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        // Stored so dismissLoading can check whether this activity is already destroyed.
        dialog.setOwnerActivity(activity);
        dialog.setMessage("加载中...");
        // Touches outside do not close it; setCancelable is left at its default, so back still
        // can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    private static void dismissLoading(ProgressDialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        // A dialog whose owner is destroyed is left alone, since its window went away with the
        // activity.
        if (owner != null && owner.isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }
}
