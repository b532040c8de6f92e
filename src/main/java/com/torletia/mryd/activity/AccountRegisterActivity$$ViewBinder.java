/*
 * ButterKnife binder that fills AccountRegisterActivity.mTitleBar from the R.id.toolbar view. bind
 * fails when that view is absent, and unbind sets the field back to null.
 */
package com.torletia.mryd.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.TitleBar;

public class AccountRegisterActivity$$ViewBinder<T extends AccountRegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.toolbar, "field 'mTitleBar'");
    }

    @Override public void unbind(T target) {
        target.mTitleBar = null;
    }
}
