// Stand-in for OkGo 2.x (com.lzy.okgo:okgo): com.lzy.okgo.callback.AbsCallback, the callback base
// class. onBefore/onSuccess/onError/onAfter run on the main thread, convertSuccess on a worker.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Only the request lifecycle methods are here: OkGo's cache and progress callbacks, such as
 * onCacheSuccess and upProgress, do not exist, so overriding them will not compile.
 */
public abstract class AbsCallback<T> {

    /** Main thread, before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Worker thread: turns the HTTP response into T. An exception here reaches onError. */
    public abstract T convertSuccess(Response response) throws Exception;

    /** Main thread: the converted result. */
    public abstract void onSuccess(T t, Call call, Response response);

    /** Main thread: network failure, HTTP error or an exception from convertSuccess. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Main thread, after onSuccess (t set, e null) or onError (t null, e set). */
    public void onAfter(T t, Exception e) {
    }
}
