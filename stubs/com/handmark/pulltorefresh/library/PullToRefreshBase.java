// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshBase): a
// FrameLayout hosting a support SwipeRefreshLayout around the refreshable view. Pull-down is the
// SwipeRefreshLayout's refresh; pull-up is reported by the subclass when the end of the content is
// scrolled into view. Only the members this app calls (Mode, OnRefreshListener2, labels per mode,
// isRefreshing, onRefreshComplete, getRefreshableView, setMode).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.EnumMap;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** Which directions may refresh. */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        public boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Separate callbacks for pull-down and pull-up. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    // The lists refresh both ways (the app's lists all page by pull-up).
    private Mode mMode = Mode.BOTH;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private Mode mCurrentMode = Mode.PULL_FROM_START;

    private final EnumMap<Mode, CharSequence> mPullLabels = new EnumMap<Mode, CharSequence>(Mode.class);
    private final EnumMap<Mode, CharSequence> mReleaseLabels = new EnumMap<Mode, CharSequence>(Mode.class);
    private final EnumMap<Mode, CharSequence> mRefreshingLabels = new EnumMap<Mode, CharSequence>(Mode.class);

    private final InnerSwipeRefreshLayout mSwipeLayout;
    private final FrameLayout mRefreshableViewWrapper;
    private final T mRefreshableView;
    private final TextView mFooterLabel;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullLabels.put(Mode.PULL_FROM_START, "下拉刷新");
        mReleaseLabels.put(Mode.PULL_FROM_START, "放开以刷新");
        mRefreshingLabels.put(Mode.PULL_FROM_START, "正在载入");
        mPullLabels.put(Mode.PULL_FROM_END, "上拉刷新");
        mReleaseLabels.put(Mode.PULL_FROM_END, "放开以刷新");
        mRefreshingLabels.put(Mode.PULL_FROM_END, "正在载入");

        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mSwipeLayout = new InnerSwipeRefreshLayout(context);
        mSwipeLayout.addView(mRefreshableViewWrapper, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Pull-down shows the SwipeRefreshLayout spinner with no text, unlike the library, which
        // drags out a header showing the pull, release and refreshing labels.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!performPullDownToRefresh()) {
                    mSwipeLayout.setRefreshing(mRefreshing);
                }
            }
        });
        addView(mSwipeLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // shows the end label while a pull-up refresh runs
        mFooterLabel = new TextView(context);
        mFooterLabel.setGravity(Gravity.CENTER);
        mFooterLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mFooterLabel.setPadding(pad, pad, pad, pad);
        mFooterLabel.setBackgroundColor(0xEEF5F5F5);
        mFooterLabel.setVisibility(View.GONE);
        addView(mFooterLabel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        updateSwipeEnabled();
    }

    /** Creates the view that is refreshed (ListView for PullToRefreshListView). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row at the top. */
    protected boolean isReadyForPullStart() {
        return !ViewCompat.canScrollVertically(mRefreshableView, -1);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** The frame holding the refreshable view (and an empty view). */
    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final void setMode(Mode mode) {
        if (mode == null) {
            mode = Mode.PULL_FROM_START;
        }
        mMode = mode;
        updateSwipeEnabled();
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Ends the running refresh: hides the spinner and the end label. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mSwipeLayout.setRefreshing(false);
        mFooterLabel.setVisibility(View.GONE);
        updateSwipeEnabled();
    }

    // ---- labels, kept per mode (BOTH sets start and end) ----

    public void setPullLabel(CharSequence label, Mode mode) {
        // Pull and release labels are stored but never displayed in this stub; only the end's
        // refreshing label appears, in the footer label, while the library shows each label in its
        // loading header or footer.
        putLabel(mPullLabels, label, mode);
    }

    public void setReleaseLabel(CharSequence label, Mode mode) {
        putLabel(mReleaseLabels, label, mode);
    }

    public void setRefreshingLabel(CharSequence label, Mode mode) {
        putLabel(mRefreshingLabels, label, mode);
        if (mRefreshing && mCurrentMode == Mode.PULL_FROM_END) {
            mFooterLabel.setText(mRefreshingLabels.get(Mode.PULL_FROM_END));
        }
    }

    /** For BOTH the start label is returned. */
    public CharSequence getPullLabel(Mode mode) {
        return getLabel(mPullLabels, mode);
    }

    private static void putLabel(EnumMap<Mode, CharSequence> map, CharSequence label, Mode mode) {
        if (mode == null) {
            mode = Mode.BOTH;
        }
        if (mode.permitsPullFromStart()) {
            map.put(Mode.PULL_FROM_START, label);
        }
        if (mode.permitsPullFromEnd()) {
            map.put(Mode.PULL_FROM_END, label);
        }
        map.put(mode, label);
    }

    private static CharSequence getLabel(EnumMap<Mode, CharSequence> map, Mode mode) {
        if (mode == null || mode == Mode.BOTH) {
            return map.get(Mode.PULL_FROM_START);
        }
        return map.get(mode);
    }

    // ---- the two gestures ----

    /**
     * What a finished pull-down does: when the mode allows start and nothing refreshes yet, marks
     * the refresh and calls onPullDownToRefresh. Returns whether the listener was called.
     * Also the way for a try or a test to pull down without a touch gesture.
     */
    public boolean performPullDownToRefresh() {
        if (!mMode.permitsPullFromStart() || mRefreshing) {
            return false;
        }
        mCurrentMode = Mode.PULL_FROM_START;
        mRefreshing = true;
        mSwipeLayout.setRefreshing(true);
        if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        }
        return true;
    }

    /**
     * What a pull-up at the end does: when the mode allows end and nothing refreshes yet, marks
     * the refresh, shows the end's refreshing label and calls onPullUpToRefresh. Returns whether
     * the listener was called. Also the way for a try or a test to pull up without a gesture.
     */
    public boolean performPullUpToRefresh() {
        if (!mMode.permitsPullFromEnd() || mRefreshing) {
            return false;
        }
        mCurrentMode = Mode.PULL_FROM_END;
        mRefreshing = true;
        mSwipeLayout.setEnabled(false);
        mFooterLabel.setText(mRefreshingLabels.get(Mode.PULL_FROM_END));
        mFooterLabel.setVisibility(View.VISIBLE);
        if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullUpToRefresh(this);
        }
        return true;
    }

    private void updateSwipeEnabled() {
        mSwipeLayout.setEnabled(mMode.permitsPullFromStart() && !(mRefreshing && mCurrentMode == Mode.PULL_FROM_END));
    }

    /** SwipeRefreshLayout that asks the refreshable view (not the wrapper) whether it can scroll up. */
    private class InnerSwipeRefreshLayout extends SwipeRefreshLayout {
        InnerSwipeRefreshLayout(Context context) {
            super(context);
        }

        @Override
        public boolean canChildScrollUp() {
            return !isReadyForPullStart();
        }
    }
}
