/*
 * Turns a linear layout's children into a single-choice group, or the whole layout into one
 * toggle, by setting each view's selected state so that selector drawables respond. Selection is
 * applied recursively to descendants, and getIndex reports which direct child is selected.
 */
package com.torletia.mryd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLinearLayout;

public class ServiceLayout extends AutoLinearLayout {

    public ServiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectClickListener(final OnSelectClickListener listener) {
        // Only children present at call time get a listener, so call this after the layout is
        // inflated.
        int j = getChildCount();
        for (int i = 0; i < j; i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isSelected()) {
                        toSelected(false, v);
                        // A second tap on the chosen child clears it and leaves nothing selected.
                        listener.selectClickListener(false);
                    } else {
                        // Clearing the whole layout first deselects the previous choice, and the
                        // layout itself, before the tapped child is selected.
                        toSelected(false, ServiceLayout.this);
                        toSelected(true, v);
                        listener.selectClickListener(true);
                    }
                }
            });
        }
    }

    public void setOnSelectClickListener2(final OnSelectClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelected()) {
                    toSelected(false, ServiceLayout.this);
                    listener.selectClickListener(false);
                } else {
                    toSelected(true, ServiceLayout.this);
                    listener.selectClickListener(true);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public int getIndex() {
        for (int x = 0, y = getChildCount(); x < y; x++) {
            if (getChildAt(x).isSelected()) {
                return x;
            }
        }
        // -1 when no direct child is selected.
        return -1;
    }

    public void toSelected(boolean isSelected, View v) {
        // Sets the flag on v and on every descendant, depth first, so nested icons and text follow
        // their container.
        v.setSelected(isSelected);
        if (v instanceof ViewGroup) {
            for (int x = 0, y = ((ViewGroup) v).getChildCount(); x < y; x++) {
                toSelected(isSelected, ((ViewGroup) v).getChildAt(x));
            }
        }
    }

    public interface OnSelectClickListener {
        void selectClickListener(boolean selected);
    }

}
