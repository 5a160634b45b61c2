/*
 * A numeric password field capped at MAX_COUNT digits. The constructor fixes the input type and
 * installs two filters, and onTextChanged reports a full entry to the registered
 * OnPasswordListener. Every edit passes the digit filter first and the length filter second, so
 * stripped non-digits never count toward the six. Callers register with setOnPasswordListener,
 * read with getPasswordString and reset with cleanPsd.
 */
package com.selmevex.service.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位数字支付密码输入框: 只收数字, 最多 6 位, 输满 6 位时回调 OnPasswordListener。
 */
public class PayPsdInputView extends EditText {

    /**
     * 密码位数
     */
    public static final int MAX_COUNT = 6;

    /**
     * Null until setOnPasswordListener is called; entries completed before that are not reported.
     */
    private OnPasswordListener mListener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PayPsdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Filters run in array order, so the length cap applies to text that is already stripped:
        // pasting "1a2b3c4d5e6f7" into an empty field becomes "1234567" and only "123456" fits.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 去掉非数字
                StringBuilder digits = null;
                // digits stays null while every character is a digit, so returning null keeps the
                // source as typed. At the first non-digit it copies the digits before it and then
                // appends only later digits: pasting "12a3" holds "12" at index 2 and ends as
                // "123".
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c < '0' || c > '9') {
                        if (digits == null) {
                            digits = new StringBuilder();
                            digits.append(source, start, i);
                        }
                    } else if (digits != null) {
                        digits.append(c);
                    }
                }
                return digits == null ? null : digits.toString();
            }
        }, new InputFilter.LengthFilter(MAX_COUNT)});
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 构造期间 mListener 还是 null
        if (mListener != null && lengthAfter > 0 && text != null && text.length() == MAX_COUNT) {
            // Fires on every insertion that leaves exactly six characters, so replacing one digit
            // of a full entry reports again. Deletions, including cleanPsd, never report because
            // lengthAfter is 0.
            mListener.onInputFinished(text.toString());
        }
    }

    /**
     * 当前输入的密码
     */
    public String getPasswordString() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * 清空输入
     */
    public void cleanPsd() {
        setText("");
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        mListener = listener;
    }

    public interface OnPasswordListener {
        /**
         * 输满 6 位
         */
        void onInputFinished(String password);
    }
}
