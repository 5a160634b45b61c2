// Stand-in for OkGo 2.x (com.lzy.okgo:okgo): com.lzy.okgo.request.BaseRequest, the base of
// GetRequest/PostRequest. Keeps url, tag and params; execute() sends with the shared okhttp3
// client (enqueue) and posts the results to the main looper.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike OkGo 2.x, which merges the global common params and headers into every request and
 * supports cache modes, this stub sends only the request's own params and always goes to the
 * network. A non-2xx status, a failure to build the request, or an exception from convertSuccess
 * all end in onError. Once cancelTag or cancelAll has run for the tag, no callback runs at all,
 * not even onAfter.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected Object tag;
    // key -> values, in the order they were added
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<String, List<String>>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    /** The tag OkGo.getInstance().cancelTag(tag) cancels by. */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** isReplace (default true): replace earlier values of the key; false appends. Null is skipped. */
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return self();
        }
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParams.get(key);
        if (values == null) {
            values = new ArrayList<String>();
            urlParams.put(key, values);
        }
        if (replace) {
            values.clear();
        }
        values.add(value);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Builds the okhttp3 request from url and params. */
    protected abstract Request buildRequest() throws Exception;

    /**
     * Sends the request. onBefore runs now (on the calling thread); convertSuccess runs on an
     * okhttp worker; onSuccess/onError and then onAfter run on the main thread. A request whose
     * tag was cancelled delivers nothing.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        if (callback != null) {
            callback.onBefore(this);
        }
        final OkGo okGo = OkGo.getInstance();
        final OkGo.Pending pending = okGo.register(tag);
        Request request;
        try {
            Request built = buildRequest();
            request = built.newBuilder().tag(tag).build();
        } catch (Exception e) {
            deliverError(okGo, pending, callback, null, null, e);
            return;
        }
        Call call = okGo.getOkHttpClient().newCall(request);
        pending.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(okGo, pending, callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (pending.isCancelled()) {
                    response.close();
                    return;
                }
                try {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("服务器数据异常 (HTTP " + response.code() + ")");
                    }
                    T t = callback == null ? null : callback.convertSuccess(response);
                    deliverSuccess(okGo, pending, callback, t, call, response);
                } catch (Throwable e) {
                    Exception ex = e instanceof Exception ? (Exception) e : new RuntimeException(e);
                    deliverError(okGo, pending, callback, call, response, ex);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverSuccess(final OkGo okGo, final OkGo.Pending pending,
                                           final AbsCallback<T> callback, final T t,
                                           final Call call, final Response response) {
        Handler handler = okGo.getDelivery();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!okGo.finish(pending) || callback == null) {
                    return;
                }
                callback.onSuccess(t, call, response);
                callback.onAfter(t, null);
            }
        });
    }

    private static <T> void deliverError(final OkGo okGo, final OkGo.Pending pending,
                                         final AbsCallback<T> callback, final Call call,
                                         final Response response, final Exception e) {
        Handler handler = okGo.getDelivery();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!okGo.finish(pending) || callback == null) {
                    return;
                }
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
