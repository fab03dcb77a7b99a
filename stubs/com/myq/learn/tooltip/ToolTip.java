// Small replacement for the tooltip library's ToolTip, written from this app's calls: the text,
// colour and animation type of one tip. The animation type is kept and not used: tips just appear.
package com.myq.learn.tooltip;

public class ToolTip {
    String text;
    int color;
    int animationType;

    public ToolTip withText(String text) {
        this.text = text;
        return this;
    }

    public ToolTip withColor(int color) {
        this.color = color;
        return this;
    }

    public ToolTip withAnimationType(int animationType) {
        this.animationType = animationType;
        return this;
    }
}
