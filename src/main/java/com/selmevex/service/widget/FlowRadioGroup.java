/*
 * Lays out RadioButtons left to right, and wraps to a new line when the next one would pass the
 * right padding. onMeasure and onLayout apply the same wrap rule, so the measured height matches
 * where children are placed. Spacing comes only from the margins set with setChildMargin, because
 * children are measured without their own layout margins. addItemRB appends one button per value
 * after any buttons already present.
 */
package com.selmevex.service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 自动换行的 RadioGroup: 一行放不下时换到下一行。
 */
public class FlowRadioGroup extends RadioGroup {

    /**
     * 同一行相邻子项的间距, 行与行的间距(px)
     */
    private int childMarginHorizontal = 0;
    private int childMarginVertical = 0;

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 子项间距, 参数为 dimen 资源 id(如 R.dimen.x3, R.dimen.y2)
     */
    public void setChildMargin(int horizontalDimenId, int verticalDimenId) {
        // An id of 0 means no spacing, and requestLayout re-measures with the new gaps.
        childMarginHorizontal = horizontalDimenId == 0 ? 0 : getResources().getDimensionPixelSize(horizontalDimenId);
        childMarginVertical = verticalDimenId == 0 ? 0 : getResources().getDimensionPixelSize(verticalDimenId);
        requestLayout();
    }

    /**
     * 用 layoutId(根为 RadioButton)为每个值加一个选项, 并设置选中监听
     */
    public void addItemRB(int layoutId, List<?> values, OnCheckedChangeListener listener) {
        if (values != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (Object value : values) {
                // Inflated against this group without attaching, so the item gets layout params
                // from the group. A root that is not a RadioButton is dropped, and a plain
                // RadioButton takes its place.
                View item = inflater.inflate(layoutId, this, false);
                RadioButton rb;
                if (item instanceof RadioButton) {
                    rb = (RadioButton) item;
                } else {
                    rb = new RadioButton(getContext());
                }
                // Each button gets a unique id, and the group reports that id as the checked id.
                rb.setId(View.generateViewId());
                rb.setText(value == null ? "" : value.toString());
                addView(rb);
            }
        }
        // The listener is set even when values is null, and it replaces any earlier one.
        setOnCheckedChangeListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width, available is effectively unlimited and no line wraps.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
        int available = maxWidth - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstLine = true;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Trace with available 300 and margin 10: widths 120 and 120 fill one line to 250. A
            // third child of 120 needs 380, so it starts a new line.
            int needed = lineWidth == 0 ? childWidth : lineWidth + childMarginHorizontal + childWidth;
            // A child wider than the line still goes on an empty line, rather than wrapping again.
            if (lineWidth > 0 && needed > available) {
                // 换行
                totalHeight += lineHeight + (firstLine ? 0 : childMarginVertical);
                firstLine = false;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        if (lineWidth > 0) {
            totalHeight += lineHeight + (firstLine ? 0 : childMarginVertical);
            usedWidth = Math.max(usedWidth, lineWidth);
        }

        // An exact width is kept. Otherwise the width is the widest line plus padding, capped at
        // the offered size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), maxWidth);
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right limit in the group's own coordinates, so x + childWidth past it means
        // the child would cross the right padding.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x greater than the left padding means the line already holds a child, which matches
            // lineWidth > 0 in onMeasure.
            if (x > getPaddingLeft() && x + childWidth > available) {
                // 换行
                x = getPaddingLeft();
                y += lineHeight + childMarginVertical;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            // The horizontal margin is added after each child, so the wrap test above already
            // includes it.
            x += childWidth + childMarginHorizontal;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
