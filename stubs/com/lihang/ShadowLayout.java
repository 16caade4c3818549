// Stand-in for the ShadowLayout library's com.lihang.ShadowLayout, which is not served on Maven
// Central. The layouts use it as a button container; here it is a plain FrameLayout (no shadow).
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
