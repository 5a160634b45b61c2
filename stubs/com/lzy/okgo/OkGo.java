// Stand-in for OkGo 2.x (com.lzy.okgo:okgo): the entry point of the HTTP library. Only what this
// app calls: get/post, cancelTag, plus pendingCount for tests. The work is done by okhttp3.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * OkGo 2.x must be set up with OkGo.init(Application) before any request; this stub instead builds
 * its okhttp3 client on the first getInstance call, with fixed timeouts and no global headers,
 * params or cache. Pending, register, finish and pendingCount exist only in this stub.
 */
public class OkGo {

    private static OkGo sInstance;

    // one shared client for all requests
    private final OkHttpClient mOkHttpClient;
    // requests executed but not yet delivered or cancelled
    private final List<Pending> mPending = new ArrayList<Pending>();

    private OkGo() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkGo getInstance() {
        if (sInstance == null) {
            sInstance = new OkGo();
        }
        return sInstance;
    }

    /** GET: params go into the query string */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** POST: params go into a form body (multipart when a file is present) */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** A handler on the main looper; results are delivered through it. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    /** Cancels every pending request with this tag: none of its callbacks will run. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        List<Pending> cancelled = new ArrayList<Pending>();
        synchronized (mPending) {
            Iterator<Pending> it = mPending.iterator();
            while (it.hasNext()) {
                Pending p = it.next();
                if (tag.equals(p.tag)) {
                    p.cancelled = true;
                    it.remove();
                    cancelled.add(p);
                }
            }
        }
        for (Pending p : cancelled) {
            if (p.call != null) {
                p.call.cancel();
            }
        }
    }

    /** Cancels every pending request. */
    public void cancelAll() {
        List<Pending> cancelled;
        synchronized (mPending) {
            cancelled = new ArrayList<Pending>(mPending);
            mPending.clear();
        }
        for (Pending p : cancelled) {
            p.cancelled = true;
            if (p.call != null) {
                p.call.cancel();
            }
        }
    }

    /** Number of requests executed but not yet delivered (and not cancelled). Tests wait on it. */
    public int pendingCount() {
        synchronized (mPending) {
            return mPending.size();
        }
    }

    // ---- bookkeeping used by BaseRequest ----

    /** One executed request. */
    public static final class Pending {
        final Object tag;
        volatile Call call;
        volatile boolean cancelled;

        Pending(Object tag) {
            this.tag = tag;
        }

        public void setCall(Call call) {
            this.call = call;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    /** Registers a request that is about to be sent. */
    public Pending register(Object tag) {
        Pending p = new Pending(tag);
        synchronized (mPending) {
            mPending.add(p);
        }
        return p;
    }

    /**
     * Called on the main thread right before the callbacks run: removes the request from the
     * pending list. Returns false when it was cancelled (then nothing may be delivered).
     */
    public boolean finish(Pending p) {
        synchronized (mPending) {
            if (p.cancelled) {
                return false;
            }
            mPending.remove(p);
            return true;
        }
    }
}
