/*
 * Builds a horizontal row of two text views from the infoTitle and infoContent layout attributes.
 * The left one is a dark title sized to its text; the right one is a grey, end-aligned content
 * view that takes the rest of the width. Text size and gap are design pixels scaled to the screen
 * width through DensityUtil. The setters and getters act directly on the two child views.
 */
package com.torletia.mryd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.torletia.mryd.R;
import com.torletia.mryd.util.DensityUtil;

/**
 * Info row: a title (infoTitle) on the left and its content (infoContent) on the right.
 */
public class InfoView extends LinearLayout {
    private AppCompatTextView mTitleView;
    private AppCompatTextView mContentView;

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfoView);
        String title = a.getString(R.styleable.InfoView_infoTitle);
        String content = a.getString(R.styleable.InfoView_infoContent);
        // The TypedArray is recycled only after both strings are read from it.
        a.recycle();
        // 30 design px, e.g. 45 px on a 1080 px wide screen. It is set below in raw pixels, so the
        // system font scale does not enlarge it.
        int textSize = DensityUtil.getPercentWidthSize(30);

        mTitleView = new AppCompatTextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTitleView.setTextColor(0xff333333);
        mTitleView.setText(title);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mContentView = new AppCompatTextView(context);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mContentView.setTextColor(0xff999999);
        mContentView.setGravity(Gravity.END);
        mContentView.setText(content);
        // Width 0 with weight 1 gives the content all the width the title leaves, so long content
        // wraps instead of pushing the title aside.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = DensityUtil.getPercentWidthSize(20);
        addView(mContentView, params);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public String getTitle() {
        return mTitleView.getText().toString();
    }

    public void setContent(String content) {
        mContentView.setText(content);
    }

    public void setContentColor(int color) {
        mContentView.setTextColor(color);
    }

    /**
     * The content text.
     */
    public String getText() {
        return mContentView.getText().toString();
    }
}
