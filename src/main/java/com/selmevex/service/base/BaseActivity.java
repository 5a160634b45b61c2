/*
 * Base of the app's activities: before the framework's onCreate runs, it points PreferenceCache at
 * the application context. It then keeps the activity as mContext for subclasses and offers a
 * short toast that silently ignores null text.
 */
package com.selmevex.service.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.selmevex.service.storage.PreferenceCache;

/**
 * 所有界面的基类: 保存 mContext, 初始化 PreferenceCache, 提供 showToast。
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cache is ready before anything in onCreate (fragments included) reads the token.
        PreferenceCache.init(getApplicationContext());
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * 短提示
     */
    public void showToast(String text) {
        if (text == null) {
            return;
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
