// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshBase): a
// FrameLayout hosting a support SwipeRefreshLayout around the refreshable view. Pull-down is the
// SwipeRefreshLayout's refresh; pull-up is reported by the subclass when the end of the content is
// scrolled into view. Only the members this app calls (Mode, OnRefreshListener2, labels per mode,
// isRefreshing, onRefreshComplete, getRefreshableView, setMode/getMode, setRefreshing).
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
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH,
        MANUAL_REFRESH_ONLY;

        /** Old names kept by the library. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        public boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }

        /** The value of the ptrMode XML attribute (name or number), or null when unknown. */
        static Mode fromAttr(String value) {
            if (value == null) {
                return null;
            }
            String v = value.trim();
            if (v.equalsIgnoreCase("disabled")) return DISABLED;
            if (v.equalsIgnoreCase("pullFromStart") || v.equalsIgnoreCase("pullDownFromTop")) return PULL_FROM_START;
            if (v.equalsIgnoreCase("pullFromEnd") || v.equalsIgnoreCase("pullUpFromBottom")) return PULL_FROM_END;
            if (v.equalsIgnoreCase("both")) return BOTH;
            if (v.equalsIgnoreCase("manualOnly")) return MANUAL_REFRESH_ONLY;
            try {
                switch (Integer.decode(v)) {
                    case 0: return DISABLED;
                    case 1: return PULL_FROM_START;
                    case 2: return PULL_FROM_END;
                    case 3: return BOTH;
                    case 4: return MANUAL_REFRESH_ONLY;
                    default: return null;
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /** Separate callbacks for pull-down and pull-up. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    // Without a ptrMode attribute the lists refresh both ways (the app's lists all page by pull-up).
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

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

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

        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ptrMode".equals(attrs.getAttributeName(i))) {
                    Mode mode = Mode.fromAttr(attrs.getAttributeValue(i));
                    if (mode != null) {
                        mMode = mode;
                    }
                }
            }
        }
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

    public final Mode getMode() {
        return mMode;
    }

    /** The direction of the running (or last) refresh: PULL_FROM_START or PULL_FROM_END. */
    public final Mode getCurrentMode() {
        return mCurrentMode;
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

    /** Shows the start refresh and calls onPullDownToRefresh. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (mRefreshing) {
            return;
        }
        mCurrentMode = Mode.PULL_FROM_START;
        mRefreshing = true;
        mSwipeLayout.setRefreshing(true);
        if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        }
    }

    // ---- labels, kept per mode (BOTH sets start and end) ----

    public void setPullLabel(CharSequence label) {
        setPullLabel(label, Mode.BOTH);
    }

    public void setPullLabel(CharSequence label, Mode mode) {
        putLabel(mPullLabels, label, mode);
    }

    public void setReleaseLabel(CharSequence label) {
        setReleaseLabel(label, Mode.BOTH);
    }

    public void setReleaseLabel(CharSequence label, Mode mode) {
        putLabel(mReleaseLabels, label, mode);
    }

    public void setRefreshingLabel(CharSequence label) {
        setRefreshingLabel(label, Mode.BOTH);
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

    public CharSequence getReleaseLabel(Mode mode) {
        return getLabel(mReleaseLabels, mode);
    }

    public CharSequence getRefreshingLabel(Mode mode) {
        return getLabel(mRefreshingLabels, mode);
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
