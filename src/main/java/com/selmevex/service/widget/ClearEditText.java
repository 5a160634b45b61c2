/*
 * Adds a clear icon at the right end of an EditText. init picks the icon, sizes it to the text and
 * hides it. A text watcher and onFocusChanged then call updateClearIcon, which shows the icon only
 * while the field has both focus and text. onTouchEvent clears the text when a finger lifts over
 * the icon, and the text watcher then hides it again.
 */
package com.selmevex.service.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: 获得焦点且有内容时右侧显示清除图标, 点击图标清空内容。
 */
public class ClearEditText extends EditText {

    /**
     * The icon is kept even while hidden; showing it puts it back as the right compound drawable.
     */
    private Drawable mClearDrawable;
    /**
     * Tracked here because the text watcher needs the focus state.
     */
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 使用布局中设置的右侧图标, 没有时用系统的清除图标
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is a square 1.2 times the text size, so 40px text gives 48px. A zero size falls
        // back to the drawable's intrinsic width.
        int size = (int) (getTextSize() * 1.2f);
        if (size <= 0) {
            size = mClearDrawable.getIntrinsicWidth();
        }
        // Bounds must be set because setCompoundDrawables draws with the bounds a drawable already
        // has.
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 抬起手指的位置落在清除图标上时清空内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The check on the right drawable means taps count only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // Trace: width 600, right padding 20, icon 48 and drawable padding 10 give left 522,
            // so lifts with x from 522 to 600 clear the field.
            int left = right - mClearDrawable.getBounds().width() - getCompoundDrawablePadding();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        mHasFocus = focused;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Returns until init has set the icon.
        if (mClearDrawable == null) {
            return;
        }
        setClearIconVisible(mHasFocus && getText() != null && getText().length() > 0);
    }

    /**
     * 显示或隐藏清除图标
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept, so only the right one changes.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }
}
