/*
 * Wraps every subclass content layout in a vertical LinearLayout below the shared header bar, then
 * wires up the header's views. The back button finishes the activity. The right-hand text stays
 * hidden until setRightName shows it, and its clicks go to the listener set with OnClickBtItem.
 * The header fields exist only after setContentView(int), so setHeaderTitle and setRightName do
 * nothing if called earlier.
 */
package com.selmevex.service.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmevex.service.R;

/**
 * 带公共标题栏的界面: setContentView 把内容布局放在 include_header_bar 下面。
 * 返回键关闭界面, 右侧按钮默认隐藏, setRightName 后显示。
 */
public class BaseHeaderBarActivity extends BaseActivity {

    private View mBtnPrev;
    private TextView mTvHeaderTitle;
    private TextView mTvHeaderRight;
    private OnClickBtItem onClickBtItem;

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 标题栏
        View header = inflater.inflate(R.layout.include_header_bar, root, false);
        root.addView(header);
        // 内容占满剩余高度
        View content = inflater.inflate(layoutResID, root, false);
        // Height 0 with weight 1 gives the content all the height left below the header, so it
        // fills the screen whatever its own layout height says.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        super.setContentView(root);
        initHeaderBar(header);
    }

    private void initHeaderBar(View header) {
        // Each header view is looked up and then null-checked, so a header layout missing one of
        // them just leaves that feature off instead of crashing.
        mBtnPrev = header.findViewById(R.id.btn_prev);
        mTvHeaderTitle = (TextView) header.findViewById(R.id.tv_header_title);
        mTvHeaderRight = (TextView) header.findViewById(R.id.tv_header_right);
        if (mBtnPrev != null) {
            mBtnPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (mTvHeaderRight != null) {
            mTvHeaderRight.setVisibility(View.GONE);
            mTvHeaderRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that arrives before any listener has been set is dropped.
                    if (onClickBtItem != null) {
                        onClickBtItem.onClickRight();
                    }
                }
            });
        }
    }

    /**
     * 设置标题(须在 setContentView 之后调用)
     */
    public void setHeaderTitle(String title) {
        if (mTvHeaderTitle != null) {
            mTvHeaderTitle.setText(title);
        }
    }

    /**
     * 显示右侧按钮并设置文字(须在 setContentView 之后调用)
     */
    public void setRightName(String name) {
        if (mTvHeaderRight != null) {
            mTvHeaderRight.setText(name);
            mTvHeaderRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右侧按钮点击回调
     */
    public void OnClickBtItem(OnClickBtItem onClickBtItem) {
        this.onClickBtItem = onClickBtItem;
    }

    public interface OnClickBtItem {
        void onClickRight();
    }
}
