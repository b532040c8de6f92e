/*
 * Shows an unread count as white centred text on a round red badge, and hides the badge when the
 * count is zero or negative.
 */
package com.torletia.mryd.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Unread count on a tab; hidden at 0.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xffffffff);
        // a red round badge unless the layout gives a background
        if (getBackground() == null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0xfff44336);
            // The radius is far larger than any badge, so the ends are fully rounded at every
            // size.
            drawable.setCornerRadius(1000);
            setBackground(drawable);
        }
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // GONE rather than INVISIBLE, so a hidden badge takes no room in the layout.
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
