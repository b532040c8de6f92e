/*
 * Generated ButterKnife binder for InfoDoctorActivity. bind fetches seven views by id into the
 * activity's fields, throwing when any of them is missing, and routes clicks on the _chat and
 * _go_home views to target.click. unbind nulls those seven fields, but the click listeners stay on
 * the views.
 */
package com.torletia.mryd.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InfoDoctorActivity$$ViewBinder<T extends InfoDoctorActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id._img, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id._img, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id._name, "field 'mName'");
        target.mName = finder.castView(view, R.id._name, "field 'mName'");
        view = finder.findRequiredView(source, R.id._jub, "field 'mJub'");
        target.mJub = finder.castView(view, R.id._jub, "field 'mJub'");
        view = finder.findRequiredView(source, R.id._hospital, "field 'mHospital'");
        target.mHospital = finder.castView(view, R.id._hospital, "field 'mHospital'");
        view = finder.findRequiredView(source, R.id._field, "field 'mField'");
        target.mField = finder.castView(view, R.id._field, "field 'mField'");
        view = finder.findRequiredView(source, R.id._good_at, "field 'mGoodAt'");
        target.mGoodAt = finder.castView(view, R.id._good_at, "field 'mGoodAt'");
        view = finder.findRequiredView(source, R.id._chat, "method 'click'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread runs the re-enable step posted after the first click. A quick double tap
        // therefore calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                // p0 is the clicked view, and click switches on its id. target is final so the
                // anonymous listener can reach it.
                target.click(p0);
            }
        });
        // Same method for the second id. click tells the two ids apart through v.getId().
        view = finder.findRequiredView(source, R.id._go_home, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.click(p0);
            }
        });
    }

    /**
     * Clears the fields so the activity keeps no references to the bound views after unbind.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mAvatar = null;
        target.mName = null;
        target.mJub = null;
        target.mHospital = null;
        target.mField = null;
        target.mGoodAt = null;
    }
}
