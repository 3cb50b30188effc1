// Stand-in for the MultiStateView library: a FrameLayout that shows its content child or one of the
// loading / empty / fail views (layouts from the msv_* attributes, inflated the first time they show).
package me.xdj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    public static final int STATE_CONTENT = 10001;
    public static final int STATE_LOADING = 10002;
    public static final int STATE_EMPTY = 10003;
    public static final int STATE_FAIL = 10004;

    public interface OnInflateListener {
        void onInflate(int state, View view);
    }

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<View> views = new SparseArray<>();
    private int contentLayout;
    private int viewState = STATE_CONTENT;
    private OnInflateListener inflateListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.msv_SimpleMultiStateView);
        layouts.put(STATE_LOADING, a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_loadingView, 0));
        layouts.put(STATE_EMPTY, a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_emptyView, 0));
        layouts.put(STATE_FAIL, a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_failView, 0));
        contentLayout = a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_contentView, 0);
        boolean hasState = a.hasValue(R.styleable.msv_SimpleMultiStateView_msv_viewState);
        viewState = a.getInt(R.styleable.msv_SimpleMultiStateView_msv_viewState, STATE_CONTENT);
        a.recycle();
        // Fallback by attribute name, in case the app's attr ids differ from me.xdj.view.R.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int res = attrs.getAttributeResourceValue(i, 0);
            if ("msv_loadingView".equals(name) && layouts.get(STATE_LOADING) == 0) layouts.put(STATE_LOADING, res);
            else if ("msv_emptyView".equals(name) && layouts.get(STATE_EMPTY) == 0) layouts.put(STATE_EMPTY, res);
            else if ("msv_failView".equals(name) && layouts.get(STATE_FAIL) == 0) layouts.put(STATE_FAIL, res);
            else if ("msv_contentView".equals(name) && contentLayout == 0) contentLayout = res;
            else if ("msv_viewState".equals(name) && !hasState) viewState = attrs.getAttributeIntValue(i, viewState);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setViewState(viewState);
    }

    public void setOnInflateListener(OnInflateListener listener) {
        inflateListener = listener;
    }

    public int getViewState() {
        return viewState;
    }

    /** Shows the view of the given state (inflating it the first time) and hides the others. */
    public void setViewState(int state) {
        viewState = state;
        if (views.get(STATE_CONTENT) == null) {
            // the content is the first child that is not a state view (the one declared in XML)
            for (int i = 0; i < getChildCount(); i++) {
                if (views.indexOfValue(getChildAt(i)) < 0) {
                    views.put(STATE_CONTENT, getChildAt(i));
                    break;
                }
            }
        }
        View shown = views.get(state);
        int layout = state == STATE_CONTENT ? contentLayout : layouts.get(state);
        if (shown == null && layout != 0) {
            shown = LayoutInflater.from(getContext()).inflate(layout, this, false);
            addView(shown);
            views.put(state, shown);
            if (inflateListener != null) inflateListener.onInflate(state, shown);
        }
        for (int i = 0; i < views.size(); i++) {
            View v = views.valueAt(i);
            v.setVisibility(v == shown ? VISIBLE : GONE);
        }
    }
}
