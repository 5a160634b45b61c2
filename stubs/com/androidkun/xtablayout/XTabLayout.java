// Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout): design's TabLayout plus
// setxTabDisplayNum(int): that many tabs share the width (fixed mode when there are no more tabs
// than that, else scrollable with each tab at least width / num wide).
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XTabLayout extends TabLayout {

    // 0 = not set: plain TabLayout behaviour
    private int mDisplayNum;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many tabs share the visible width. */
    public void setxTabDisplayNum(int num) {
        mDisplayNum = num;
        applyDisplayNum(getWidth());
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            applyDisplayNum(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void applyDisplayNum(int width) {
        if (mDisplayNum <= 0) {
            return;
        }
        if (getTabCount() <= mDisplayNum) {
            if (getTabMode() != MODE_FIXED) {
                setTabMode(MODE_FIXED);
            }
            if (getTabGravity() != GRAVITY_FILL) {
                setTabGravity(GRAVITY_FILL);
            }
            return;
        }
        if (getTabMode() != MODE_SCROLLABLE) {
            setTabMode(MODE_SCROLLABLE);
        }
        if (width <= 0 || getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        int minWidth = width / mDisplayNum;
        // the tab strip is the only child; its children are the tab views
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            if (tabView.getMinimumWidth() != minWidth) {
                tabView.setMinimumWidth(minWidth);
            }
        }
    }
}
