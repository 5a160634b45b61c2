/*
 * A NoScrollListView under another name, which keeps its full-height measuring unchanged.
 */
package com.selmevex.service.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在其它列表/滚动布局中的 ListView: 与 NoScrollListView 相同。
 */
public class CustomListView extends NoScrollListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
