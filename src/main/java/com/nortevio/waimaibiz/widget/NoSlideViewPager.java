/*
 * A ViewPager whose swipe paging is gated by a flag. While the flag is off, the pager ignores
 * touches, so gestures go to its children or parents; page changes through setCurrentItem still
 * work either way.
 */
package com.nortevio.waimaibiz.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 仅切换页面时不可滑动ViewPager
 */
public class NoSlideViewPager extends ViewPager {
    /**
     * Starts false, so swipe paging is off until setCanScroll(true); setCurrentItem still changes
     * pages either way.
     */
    private boolean isCanScroll=false;//默认不可以滑动
    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSlideViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isCanScroll){
            return super.onInterceptTouchEvent(ev);
        }else{
            // Never intercepting leaves touches with the child views inside the page.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isCanScroll){
            return super.onTouchEvent(ev);
        }else{
            // Returning false tells the parent the gesture was not handled here, so it can act on
            // the gesture instead.
            return false;
        }
    }
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Can be toggled at any time; the new value applies from the next touch event.
     */
    public void setCanScroll(boolean isCanScroll){
        this.isCanScroll = isCanScroll;
    }
}
