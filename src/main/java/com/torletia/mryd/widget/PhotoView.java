/*
 * Builds one photo cell in code: a square picture under android.R.id.icon and a small delete badge
 * under android.R.id.edit, which PhotoViewHolder finds by those ids. The margins centre the badge
 * on the picture's top-right corner, and the badge starts hidden.
 */
package com.torletia.mryd.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torletia.mryd.R;
import com.torletia.mryd.util.DensityUtil;

public class PhotoView extends FrameLayout {
    ImageView mIcon;
    ImageView mEditView;
    int marginSpace = DensityUtil.getPercentWidthSize(20);
    int editSize = DensityUtil.getPercentWidthSize(30);
    /**
     * Fits three cells and the side gaps into the screen width, then leaves room for the badge
     * overhang; if the sizes came out as 20 and 30 on a 720-pixel screen, (720 - 40 - 60) / 3 - 30
     * = 206 - 30 = 176 pixels.
     */
    int iconSize = (DensityUtil.getIntance().getScreenWidth() - marginSpace * 2 - editSize * 2) / 3 - editSize;
    boolean isLast = false;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mIcon = new ImageView(context);
        mIcon.setId(android.R.id.icon);
        mIcon.setImageResource(R.drawable.fill_layer);
        mIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams paramsIcon = new LayoutParams(iconSize, iconSize);
        // Top and right margins of half a badge leave room for the badge to stick out past the
        // picture.
        paramsIcon.topMargin = paramsIcon.rightMargin = editSize / 2;
        addView(mIcon, paramsIcon);

        mEditView = new ImageView(context);
        mEditView.setId(android.R.id.edit);
        mEditView.setImageResource(R.mipmap.delet);
        LayoutParams paramsEdit = new LayoutParams(editSize, editSize);
        // The badge spans iconSize - editSize/2 to iconSize + editSize/2 across and 0 to editSize
        // down, so its centre lands on the picture's top-right corner.
        paramsEdit.leftMargin = iconSize - editSize / 2;
        addView(mEditView, paramsEdit);

        mEditView.setVisibility(GONE);
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public void setImageURI(Uri uri) {
        mIcon.setImageURI(uri);
    }

    public void setEditGone() {
        mEditView.setVisibility(GONE);
    }

    public void setEditVisible() {
        mEditView.setVisibility(VISIBLE);
    }
}
