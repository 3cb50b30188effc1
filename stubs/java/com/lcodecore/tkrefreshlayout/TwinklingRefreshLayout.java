// Stand-in for the TwinklingRefreshLayout library: a FrameLayout around a list that calls onRefresh on
// startRefresh or a pull-down at the top, and onLoadMore when the list reaches its end (auto load-more)
// or on a pull-up at the bottom. The header shows while refreshing, the footer while loading more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private static final int TRIGGER_PX = 80;

    private View header, footer, target;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true, enableLoadmore = true, autoLoadMore = false;
    private boolean refreshing, loading;
    private int countAtLastLoad = -1;
    private float downY;
    private boolean downAtTop, downAtBottom;

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View view) {
        header = swap(header, view, Gravity.TOP);
    }

    public void setBottomView(View view) {
        footer = swap(footer, view, Gravity.BOTTOM);
    }

    private View swap(View old, View view, int gravity) {
        findTarget();
        if (old != null) removeView(old);
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Always calls onRefresh at once and shows the header. */
    public void startRefresh() {
        refreshing = true;
        countAtLastLoad = -1;
        if (header != null) header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    private void startLoadMore() {
        loading = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishLoadmore() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findTarget();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findTarget();
    }

    /** The content is the first child that is not the header or footer; its first AbsListView gets a scroll hook. */
    private void findTarget() {
        if (target != null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != header && c != footer) {
                target = c;
                break;
            }
        }
        AbsListView list = firstList(target);
        if (list != null) list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && autoLoadMore && total != countAtLastLoad) {
                    if (canLoadMore()) {
                        countAtLastLoad = total;
                        startLoadMore();
                    }
                }
            }
        });
    }

    private static AbsListView firstList(View v) {
        if (v instanceof AbsListView) return (AbsListView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                AbsListView l = firstList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    private boolean canLoadMore() {
        return enableLoadmore && !loading && !refreshing;
    }

    /** Watches the gesture without taking it from the child: a pull of more than 80px at an edge. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        findTarget();
        // In this stub the content never follows the finger, and the header or footer appears only
        // after release past the threshold. The library drags the content and header along with
        // the pull as it happens.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = target == null || !target.canScrollVertically(-1);
                downAtBottom = target == null || !target.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy > TRIGGER_PX && downAtTop && enableRefresh && !refreshing && !loading) {
                    startRefresh();
                } else if (-dy > TRIGGER_PX && downAtBottom && canLoadMore()) {
                    startLoadMore();
                }
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        return handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
