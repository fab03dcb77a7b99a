// Small replacement for the tooltip library's ToolTipRelativeLayout: a RelativeLayout that adds a
// ToolTipView just below a view that it contains.
package com.myq.learn.tooltip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ToolTipRelativeLayout extends RelativeLayout {

    public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolTipView showToolTipForView(ToolTip toolTip, View view) {
        ToolTipView toolTipView = new ToolTipView(getContext(), toolTip);
        int[] frame = new int[2];
        int[] anchor = new int[2];
        getLocationInWindow(frame);
        view.getLocationInWindow(anchor);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = anchor[0] - frame[0];
        params.topMargin = anchor[1] - frame[1] + view.getHeight();
        addView(toolTipView, params);
        return toolTipView;
    }
}
