// Small replacement for the tooltip library's ToolTipView: the tip's text on its colour, placed by
// ToolTipRelativeLayout; remove() takes it out of that layout.
package com.myq.learn.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class ToolTipView extends TextView {

    ToolTipView(Context context, ToolTip toolTip) {
        super(context);
        setText(toolTip.text);
        setBackgroundColor(toolTip.color);
        setTextColor(Color.BLACK);
        setPadding(16, 8, 16, 8);
    }

    public void remove() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
