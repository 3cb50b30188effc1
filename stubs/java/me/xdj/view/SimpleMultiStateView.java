// Stand-in for the MultiStateView library: the XML-configured variant (msv_* attributes).
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleMultiStateView extends MultiStateView {
    public SimpleMultiStateView(Context context) {
        super(context);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
