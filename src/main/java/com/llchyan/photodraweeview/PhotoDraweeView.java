/*
 * A SimpleDraweeView whose actual image is scaled with FIT_CENTER. The scale type is set in both
 * constructors, so pages the adapters create in code and views inflated from a layout look the
 * same.
 */
package com.llchyan.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A page of the photo viewer: the whole image, fitted and centred.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    public PhotoDraweeView(Context context) {
        super(context);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }
}
