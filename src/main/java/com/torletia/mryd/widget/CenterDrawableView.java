package com.torletia.mryd.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Bottom tab: android:drawableTop above centred text; the selected tab is shown by the colour
 * state lists its layout gives.
 */
public class CenterDrawableView extends AppCompatTextView {

    public CenterDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the text within the tab. The drawable and colours come from the layout.
        setGravity(Gravity.CENTER);
    }
}
