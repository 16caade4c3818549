/*
 * Wraps ViewPager with two flags, both false at first, so it behaves like a plain ViewPager until
 * a setter is called. noScroll is read on every touch, and noAnimation on every one-argument page
 * switch.
 */
package com.nortenex.libsenavigation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can refuse swipe paging (setNoScroll) and can switch pages without the slide
 * (setNoAnimation).
 */
public class ExtViewPager extends ViewPager {
    private boolean noScroll;
    private boolean noAnimation;

    public ExtViewPager(Context context) {
        super(context);
    }

    public ExtViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setNoAnimation(boolean noAnimation) {
        this.noAnimation = noAnimation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll set the pager reports the touch as unhandled, so dragging never pages.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Refusing to intercept leaves touches with the child views, so taps inside a page still
        // work while swiping is off.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument form checks noAnimation; the two-argument setCurrentItem passes
        // through unchanged.
        if (noAnimation) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item);
        }
    }
}
