package com.llchyan.photodraweeview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for photo pages; a second finger's pointer error while paging is ignored.
 */
public class MultiTouchViewPager extends ViewPager {

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false leaves the event to the page instead of letting the exception end
            // the app.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // "pointerIndex out of range" from a multi-finger gesture
            return false;
        }
    }
}
