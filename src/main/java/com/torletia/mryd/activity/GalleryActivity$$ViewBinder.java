/*
 * Generated ButterKnife binder for GalleryActivity. bind looks up the pager and indicator by id in
 * source, throwing when either is missing, and casts them into the activity's fields. unbind sets
 * both fields back to null.
 */
package com.torletia.mryd.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torletia.mryd.R;
import com.llchyan.photodraweeview.CircleIndicator;
import com.llchyan.photodraweeview.MultiTouchViewPager;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    }

    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mIndicator = null;
    }
}
