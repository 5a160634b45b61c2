/*
 * A two-button confirm dialog. The constructor inflates the layout and wires both buttons. show
 * fills the title and message before displaying. Each button dismisses the dialog and then runs
 * its overridable hook.
 */
package com.selmevex.service.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmevex.service.R;

/**
 * 确认对话框(布局 dialog_exit, 样式 MyDialogStyle)。
 * 确定: 关闭后调用 onOk(); 取消: 关闭后调用 onCancel()。子类按需覆写。
 */
public class PromptHintCancel extends Dialog {

    private TextView mTvTitle;
    private TextView mTvContent;

    public PromptHintCancel(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_exit);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        View cancel = findViewById(R.id.dialog_cancleRL);
        View ok = findViewById(R.id.dialog_goRL);
        // Either button may be absent from the layout; a missing one is left without a handler.
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the hook lets a subclass finish the activity or open
                    // another dialog from onCancel or onOk without this one still showing.
                    dismiss();
                    onCancel();
                }
            });
        }
        if (ok != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onOk();
                }
            });
        }
    }

    /**
     * 标题为"提示", 内容为 message
     */
    public void show(String message) {
        show("提示", message);
    }

    public void show(String title, String message) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
            // Set visible on every call, so the text shows whatever visibility the layout gives
            // the view.
            mTvTitle.setVisibility(View.VISIBLE);
        }
        if (mTvContent != null) {
            mTvContent.setText(message);
            mTvContent.setVisibility(View.VISIBLE);
        }
        show();
    }

    /**
     * 点击确定
     */
    protected void onOk() {
    }

    /**
     * 点击取消
     */
    protected void onCancel() {
    }
}
