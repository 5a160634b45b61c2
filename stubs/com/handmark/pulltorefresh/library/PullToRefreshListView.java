// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshListView):
// PullToRefreshBase around a ListView. Pull-up: when the user scrolls the list so that its last
// row is visible (while scrolling or when the scroll comes to rest), onPullUpToRefresh is called
// once per scroll gesture (if the mode allows end and nothing refreshes yet).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Unlike the library, where pull-up refreshes only after the user drags past the end of the list
 * and releases while a loading footer shows, this stub calls performPullUpToRefresh as soon as the
 * last row scrolls into view, with no drag and no loading layout. It does this through a scroll
 * listener set directly on the ListView, so another listener set on that ListView stops pull-up.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    // set when the user starts scrolling, cleared once pull-up fired for that gesture
    private boolean mArmed;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    private void init() {
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mScrollState == SCROLL_STATE_IDLE && scrollState != SCROLL_STATE_IDLE) {
                    mArmed = true; // a new scroll gesture
                }
                mScrollState = scrollState;
                if (scrollState == SCROLL_STATE_IDLE) {
                    maybePullUp();
                    mArmed = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mScrollState != SCROLL_STATE_IDLE) {
                    maybePullUp();
                }
            }
        });
    }

    private void maybePullUp() {
        if (mArmed && isLastItemVisible()) {
            mArmed = false;
            performPullUpToRefresh();
        }
    }

    /** True when the list's last row is on screen (or the list has no rows). */
    public boolean isLastItemVisible() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        return listView.getLastVisiblePosition() >= adapter.getCount() - 1;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * Shows newView in the list's place while the adapter is empty. As in the library, the view
     * is moved out of its parent into the frame around the list.
     */
    public final void setEmptyView(View newView) {
        // Unlike the library, which makes the moved empty view clickable and copies its width and
        // height as given, this stub leaves clickability unchanged and turns a zero width or
        // height into MATCH_PARENT.
        FrameLayout wrapper = getRefreshableViewWrapper();
        if (newView != null) {
            ViewGroup parent = (ViewGroup) newView.getParent();
            if (parent != wrapper) {
                ViewGroup.LayoutParams old = newView.getLayoutParams();
                if (parent != null) {
                    parent.removeView(newView);
                }
                wrapper.addView(newView, toFrameParams(old));
            }
        }
        getRefreshableView().setEmptyView(newView);
    }

    // keeps the empty view's size; gravity from a LinearLayout/FrameLayout parent, else centred
    private static FrameLayout.LayoutParams toFrameParams(ViewGroup.LayoutParams lp) {
        if (lp == null) {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }
        // a weighted size (0) has no meaning in the frame: fill it
        FrameLayout.LayoutParams result = new FrameLayout.LayoutParams(
                lp.width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width,
                lp.height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height);
        if (lp instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) lp).gravity != -1) {
            result.gravity = ((LinearLayout.LayoutParams) lp).gravity;
        } else if (lp instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) lp).gravity != -1) {
            result.gravity = ((FrameLayout.LayoutParams) lp).gravity;
        } else {
            result.gravity = Gravity.CENTER;
        }
        return result;
    }
}
