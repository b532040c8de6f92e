/*
 * Draws a row of dots for a ViewPager's pages and repaints when the selected page changes.
 * setViewPager moves the listener from any earlier pager to the new one and asks for a new
 * measure, because the width depends on the page count. onMeasure and onDraw both read count()
 * afresh, and it stays 0 until a pager with an adapter is set.
 */
package com.llchyan.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, centred in a row; the current page's dot is white, the others
 * half transparent.
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float space;
    private ViewPager mViewPager;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp; at density 2 the radius is 6 px and dot centres are 24 px apart.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        space = 12 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching first stops a replaced pager from still repainting this view.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    private int count() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets one spacing of width; 5 pages at space 24 give 120 px plus padding, which
        // resolveSize then fits to the parent's spec.
        int width = (int) (count() * space) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // The first centre puts the span from first to last centre in the middle: width 120, 5
        // dots, space 24 gives (120 - 96) / 2 = 12, so centres at 12, 36, 60, 84, 108. With count
        // 0 the loop never runs, so a null mViewPager is not read.
        float x = (getWidth() - (count - 1) * space) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mViewPager.getCurrentItem() ? 0xffffffff : 0x80ffffff);
            canvas.drawCircle(x + i * space, y, radius, mPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selection changes the colours, so the scroll callbacks below do nothing.
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
