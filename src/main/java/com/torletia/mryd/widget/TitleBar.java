/*
 * Builds a title bar in code from XML attributes: a fixed-height inner bar with an optional back
 * button at the start, a centred single-line title and an optional menu row at the end. init reads
 * every attribute, recycles the TypedArray and then creates the views. Menu contents can be
 * replaced later by calling startAddMenu and then chaining addMenuIcon, addMenuText or
 * addMenuCustomView, each of which appends to menuViews. The listener setters and getTitleView act
 * only on views that init created.
 */
package com.torletia.mryd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.torletia.mryd.R;
import com.torletia.mryd.util.DensityUtil;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TitleBar extends AutoFrameLayout {
    private AppCompatImageView mBackView;
    private AutoLinearLayout mMenuLayout;
    private AppCompatImageView mMenuIconView;
    private AppCompatTextView mMenuTextView;
    private AppCompatTextView mTitleView;
    private int marginParent = DensityUtil.getPercentWidthSize(10);
    private int marginSpace = DensityUtil.getPercentWidthSize(20);
    /**
     * Template of wrap-content width and full height; children that need their own gravity or size
     * get a copy through the LayoutParams copy constructor.
     */
    private final AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT);
    /**
     * Menu children in the order they were added; it stays null unless tbHasMenu was true or
     * startAddMenu ran, so getMenuViews can return null.
     */
    private List<View> menuViews;

    public TitleBar(Context context) {
        super(context);
        // With a null attribute set, every value read in init falls back to its default.
        init(null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Reads the attributes of R.styleable.TitleBar.
     */
    private void init(AttributeSet attrs) {
        //1.translate attrs
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
        //back
        boolean hasBack = a.getBoolean(R.styleable.TitleBar_tbHasBack, true);
        //title
        boolean hasTitle = a.getBoolean(R.styleable.TitleBar_tbHasTitle, true);
        //menu
        boolean hasMenu = a.getBoolean(R.styleable.TitleBar_tbHasMenu, false);
        boolean hasMenuText = a.getBoolean(R.styleable.TitleBar_tbHasMenuText, false);
        // The icon flag defaults to true, but the icon is created only when tbMenuIcon names a
        // resource, because that attribute's default is 0.
        boolean hasMenuIcon = a.getBoolean(R.styleable.TitleBar_tbHasMenuIcon, true);
        //icon
        int icon_back = a.getResourceId(R.styleable.TitleBar_tbBackIcon, R.drawable.ic_arrow_back_24dp);
        String text_title = a.getString(R.styleable.TitleBar_tbTitle);
        String menu_title = a.getString(R.styleable.TitleBar_tbMenuText);
        //size
        int size_title = a.getDimensionPixelOffset(R.styleable.TitleBar_tbTitleSize, 40);
        int size_menu = a.getDimensionPixelOffset(R.styleable.TitleBar_tbMenuTextSize, 32);
        //color
        int color_title = a.getColor(R.styleable.TitleBar_tbTitleColor, Color.parseColor("#333333"));
        int color_menu = a.getColor(R.styleable.TitleBar_tbMenuTextColor, Color.parseColor("#0175b2"));
        int icon_menu = a.getResourceId(R.styleable.TitleBar_tbMenuIcon, 0);
        // Every attribute is read before this call; the TypedArray must not be used after it.
        a.recycle();

        //2.begin to init views
        AutoFrameLayout layout = new AutoFrameLayout(getContext());
        layout.setBackgroundResource(R.drawable.actionbar_bg);
        layout.setId(R.id.actionBarParent);
        layout.setPadding(marginParent, 0, marginParent, 0);
        // The bar's height comes from DensityUtil.getPercentHeightSize(104), whatever height the
        // TitleBar itself is given.
        AutoFrameLayout.LayoutParams params = new AutoFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.getPercentHeightSize(104));
        // This frame is the TitleBar's only child and carries the background and the horizontal
        // padding.
        addView(layout, params);

        //2.1 back
        if (hasBack) {
            mBackView = new AppCompatImageView(getContext());
            mBackView.setId(R.id.actionBarBack);
            mBackView.setPadding(marginSpace, 0, marginSpace, 0);
            mBackView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mBackView.setImageResource(icon_back);
            AutoFrameLayout.LayoutParams back_params = new AutoFrameLayout.LayoutParams(this.params);
            back_params.gravity = Gravity.START | Gravity.CENTER;
            layout.addView(mBackView, back_params);
            mBackView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Default action: the activity's own back handling, and only when the view
                    // sits in an AppCompatActivity; setBackListener can replace it.
                    Context context = getContext();
                    if (context instanceof AppCompatActivity) {
                        ((AppCompatActivity) context).onBackPressed();
                    }
                }
            });
        }
        //2.2 title
        if (hasTitle) {
            mTitleView = new AppCompatTextView(getContext());
            mTitleView.setId(R.id.actionBarTitle);
            mTitleView.setVisibility(VISIBLE);
            mTitleView.setText(TextUtils.isEmpty(text_title) ? "" : text_title);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.getPercentHeightSize(size_title));
            mTitleView.setTextColor(color_title);
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleView.setIncludeFontPadding(false);
            AutoFrameLayout.LayoutParams title_params = new AutoFrameLayout.LayoutParams(this.params);
            title_params.gravity = Gravity.CENTER;
            // Equal side margins keep the title centred on the bar while leaving room for the back
            // and menu views; with marginParent 10 and marginSpace 20 that is 10*2 + 20*4 = 100
            // pixels on each side, and longer text ends in an ellipsis.
            title_params.rightMargin = title_params.leftMargin = marginParent * 2 + marginSpace * 4;
            layout.addView(mTitleView, title_params);
        }
        //2.3 menu
        if (hasMenu) {
            // Built without the TitleBar's attrs, so its background and padding stay on the bar.
            mMenuLayout = new AutoLinearLayout(getContext(), null);
            mMenuLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            mMenuLayout.setId(R.id.actionBarRight);
            AutoFrameLayout.LayoutParams menulayout_params = new AutoFrameLayout.LayoutParams(this.params);
            menulayout_params.gravity = Gravity.END | Gravity.CENTER;
            layout.addView(mMenuLayout, menulayout_params);
            menuViews = new ArrayList<>();
            if (hasMenuIcon && icon_menu != 0) {
                mMenuIconView = new AppCompatImageView(getContext());
                mMenuIconView.setId(R.id.actionBarMenuIcon);
                mMenuIconView.setPadding(marginSpace, 0, marginSpace, 0);
                mMenuIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mMenuIconView.setImageResource(icon_menu);
                AutoLinearLayout.LayoutParams iconParams = new AutoLinearLayout.LayoutParams(this.params);
                // Icon cell of 4.5 by 2 marginSpace, truncated to int: a marginSpace of 20 gives
                // 90 by 40 pixels.
                iconParams.width = (int) (marginSpace * 4.5);
                iconParams.height = marginSpace * 2;
                iconParams.gravity = Gravity.CENTER_VERTICAL;
                mMenuLayout.addView(mMenuIconView, iconParams);
                menuViews.add(mMenuIconView);
            }
            if (hasMenuText) {
                mMenuTextView = new AppCompatTextView(getContext());
                mMenuLayout.addView(mMenuTextView, this.params);
                mMenuTextView.setGravity(Gravity.CENTER);
                mMenuTextView.setPadding(marginSpace, 0, marginSpace, 0);
                mMenuTextView.setText(TextUtils.isEmpty(menu_title) ? "" : menu_title);
                mMenuTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.getPercentHeightSize(size_menu));
                mMenuTextView.setTextColor(color_menu);
                mMenuTextView.setId(R.id.actionBarMenuText);
                mMenuTextView.setIncludeFontPadding(false);
                menuViews.add(mMenuTextView);
            }
        }
    }

    public AppCompatTextView getTitleView() {
        return mTitleView;
    }

    /**
     * A null listener removes the click action; without a back view this does nothing.
     */
    public void setBackListener(@Nullable OnClickListener l) {
        if (mBackView != null) {
            mBackView.setOnClickListener(l);
        }
    }

    /**
     * Reaches only the icon that init created from tbMenuIcon, never icons added with addMenuIcon.
     */
    public void setMenuIconListener(@Nullable OnClickListener l) {
        if (mMenuLayout != null && mMenuIconView != null) {
            mMenuIconView.setOnClickListener(l);
        }
    }

    public void setMenuTextListener(@Nullable OnClickListener l) {
        if (mMenuLayout != null && mMenuTextView != null) {
            mMenuTextView.setOnClickListener(l);
        }
    }

    /**
     * Relies on the menu row that init builds only when tbHasMenu is true; it drops the old menu
     * views and starts a fresh menuViews list, returning this for chaining.
     */
    public TitleBar startAddMenu() {
        mMenuLayout.removeAllViews();
        mMenuLayout.setVisibility(VISIBLE);
        menuViews = new ArrayList<>();
        return this;
    }

    public TitleBar addMenuIcon(@DrawableRes int rIcon, @Nullable OnClickListener l) {
        // Logs and returns this unchanged when the menu row is hidden or no list exists, so a
        // chain carries on without adding the view.
        if (GONE == mMenuLayout.getVisibility() || null == menuViews) {
            Log.e("TitleBar", "addMenuIcon：you must use startAddMenu() method before this!");
            return this;
        }
        AutoLinearLayout.LayoutParams icon_params;
        AppCompatImageView v = new AppCompatImageView(getContext());
        v.setPadding(marginSpace, 0, marginSpace, 0);
        v.setScaleType(ImageView.ScaleType.FIT_CENTER);
        v.setImageResource(rIcon);
        v.setOnClickListener(l);
        icon_params = new AutoLinearLayout.LayoutParams(params);
        icon_params.width = (int) (marginSpace * 4.5);
        icon_params.height = marginSpace * 2;
        icon_params.gravity = Gravity.CENTER_VERTICAL;
        mMenuLayout.addView(v, icon_params);
        menuViews.add(v);
        return this;
    }

    /**
     * rSize goes through DensityUtil.getPercentHeightSize like the XML sizes, and rColor is a
     * colour resource id, not a colour value.
     */
    public TitleBar addMenuText(@StringRes int rText, int rSize, @ColorRes int rColor, @Nullable OnClickListener l) {
        if (GONE == mMenuLayout.getVisibility() || null == menuViews) {
            Log.e("TitleBar", "addMenuText：you must use startAddMenu() method before this!");
            return this;
        }
        AppCompatTextView v = new AppCompatTextView(getContext());
        // The text is resolved once, from the string resource, when the view is added.
        v.setText(getResources().getString(rText));
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.getPercentHeightSize(rSize));
        v.setTextColor(getResources().getColor(rColor));
        v.setPadding(marginSpace, 0, marginSpace, 0);
        v.setOnClickListener(l);
        v.setIncludeFontPadding(false);
        mMenuLayout.addView(v, params);
        menuViews.add(v);
        return this;
    }

    /**
     * The given listener replaces any click listener v already had, and v must not already have a
     * parent, or addView throws.
     */
    public TitleBar addMenuCustomView(View v, @Nullable OnClickListener l) {
        if (GONE == mMenuLayout.getVisibility() || null == menuViews) {
            Log.e("TitleBar", "addMenuIcon：you must use startAddMenu() method before this!");
            return this;
        }
        v.setOnClickListener(l);
        mMenuLayout.addView(v, params);
        menuViews.add(v);
        return this;
    }

    /**
     * Returns the live list, or null in the cases described at menuViews.
     */
    public List<View> getMenuViews() {
        return menuViews;
    }
}
