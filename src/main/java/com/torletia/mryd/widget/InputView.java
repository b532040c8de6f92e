/*
 * Builds a row of an optional title and an edit text from layout attributes. inputTitle sets the
 * title; the standard hint, inputType and text attributes are passed on to the edit text. An empty
 * title is hidden, so the edit text then fills the row. Reading and writing the value, watching
 * changes and taking focus all go through the row, which forwards each to the edit text.
 */
package com.torletia.mryd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.torletia.mryd.R;
import com.torletia.mryd.util.DensityUtil;

/**
 * Input row: a title (inputTitle) on the left and an edit text taking android:hint,
 * android:inputType and android:text on the right.
 */
public class InputView extends LinearLayout {
    private AppCompatEditText mContentView;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        String title = a.getString(R.styleable.InputView_inputTitle);
        CharSequence hint = a.getText(R.styleable.InputView_android_hint);
        // Without android:inputType the field takes plain text.
        int inputType = a.getInt(R.styleable.InputView_android_inputType, InputType.TYPE_CLASS_TEXT);
        CharSequence text = a.getText(R.styleable.InputView_android_text);
        a.recycle();
        // 30 design px scaled to the screen width, e.g. 45 px at 1080 px wide. It is set as raw px
        // below, so the font scale setting does not change it.
        int textSize = DensityUtil.getPercentWidthSize(30);

        AppCompatTextView titleView = new AppCompatTextView(context);
        titleView.setText(title);
        titleView.setTextColor(0xff333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The 20 px gap sits in the title's padding, so it disappears along with a hidden title.
        titleView.setPadding(0, 0, DensityUtil.getPercentWidthSize(20), 0);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mContentView = new AppCompatEditText(context);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mContentView.setInputType(inputType);
        mContentView.setHint(hint);
        mContentView.setText(text);
        // Width 0 with weight 1 lets the edit text take all the width the title leaves, or the
        // whole row when the title is GONE.
        addView(mContentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getText() {
        return mContentView.getText().toString();
    }

    public void setContent(String content) {
        mContentView.setText(content);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mContentView.addTextChangedListener(watcher);
    }

    /**
     * The edit text.
     */
    public View getContentView() {
        return mContentView;
    }

    /**
     * requestFocus() on the row focuses the edit text.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Without this override, focus requested on the row would stay with the LinearLayout,
        // which has no input of its own.
        return mContentView.requestFocus(direction, previouslyFocusedRect);
    }
}
