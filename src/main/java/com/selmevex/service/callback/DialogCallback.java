/*
 * Generic OkGo callback. onBefore shows a spinner dialog tied to the activity, and onAfter
 * dismisses it. convertSuccess runs off the main thread: it reads the body, turns an empty or
 * failed answer into an exception, and otherwise lets Gson build the type argument that the
 * concrete subclass declares. The dialog exists only when an activity was given, and both show and
 * dismiss swallow window errors so a closing screen does not crash.
 */
package com.selmevex.service.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求期间显示进度框; 把返回的 JSON 用 Gson 解析成匿名子类的泛型类型 T。
 * 服务器返回 code 且不为 "0" 时视为失败, 抛出 IllegalStateException(message), 由 onError 收到。
 */
public abstract class DialogCallback<T> extends AbsCallback<T> {

    private ProgressDialog dialog;
    private Activity activity;

    public DialogCallback(Activity activity, String text) {
        this.activity = activity;
        if (activity != null) {
            dialog = new ProgressDialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(text);
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // 网络请求前显示对话框
        if (dialog != null && activity != null && !activity.isFinishing() && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (RuntimeException ignored) {
                // the window may already be gone
            }
        }
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        // 网络请求结束后关闭对话框
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the activity may have been destroyed meanwhile
            }
        }
    }

    /**
     * 工作线程中执行: 读取返回体并解析
     */
    @Override
    public T convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("服务器无数据返回");
        }
        // string() reads the whole body and closes it, so the body can be read only once;
        // everything below works on the json text.
        String json = body.string();
        Gson gson = new Gson();
        // Parsed to a tree first so the code field can be checked before the typed conversion; an
        // empty body also ends up here as null.
        JsonElement element = gson.fromJson(json, JsonElement.class);
        if (element == null || element.isJsonNull()) {
            throw new IllegalStateException("服务器无数据返回");
        }
        // 失败的回答: code 存在且不为 "0"
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonElement code = object.get("code");
            // Example: {"code":"1","message":"no pallet"} throws with "no pallet". {"code":"0"} or
            // a body without a code goes on to the typed parse. A failing code with an empty or
            // missing message throws "请求失败". getAsString also turns a numeric 0 into "0".
            if (code != null && !code.isJsonNull() && !"0".equals(code.getAsString())) {
                JsonElement message = object.get("message");
                String text = (message == null || message.isJsonNull()) ? "" : message.getAsString();
                if (text.length() == 0) {
                    text = "请求失败";
                }
                throw new IllegalStateException(text);
            }
        }
        return gson.fromJson(element, getResultType());
    }

    /**
     * 匿名子类声明的泛型参数, 如 LzyResponse&lt;List&lt;CarManagementModel&gt;&gt;
     */
    private Type getResultType() {
        // Walks up from the runtime class, so a deeper subclass still finds the type argument
        // given where DialogCallback is extended; a subclass that extends it raw reaches Object
        // and throws.
        Class<?> clazz = getClass();
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                if (parameterized.getRawType() == DialogCallback.class) {
                    return parameterized.getActualTypeArguments()[0];
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException("没有填写泛型参数");
    }
}
