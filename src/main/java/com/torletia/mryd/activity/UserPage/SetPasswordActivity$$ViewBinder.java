/*
 * Connects a SetPasswordActivity to its inflated views. bind finds the toolbar, the three password
 * InputViews and the submit button by id and stores them in the target's fields, failing if any id
 * is missing. It gives the submit button a debounced listener that calls target.click(). unbind
 * nulls all five fields, so no view access should follow it.
 */
package com.torletia.mryd.activity.UserPage;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InputView;
import com.torletia.mryd.widget.TitleBar;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T>{

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.oldPassword, "field 'mOldPassword'");
		target.mOldPassword = finder.castView(view, R.id.oldPassword, "field 'mOldPassword'");
		view = finder.findRequiredView(source, R.id.newPassword, "field 'mNewPassword'");
		target.mNewPassword = finder.castView(view, R.id.newPassword, "field 'mNewPassword'");
		view = finder.findRequiredView(source, R.id.newPassword2, "field 'mNewPassword2'");
		target.mNewPassword2 = finder.castView(view, R.id.newPassword2, "field 'mNewPassword2'");
		// The submit view is both stored and given the listener; the debouncing wrapper ignores
		// rapid repeat clicks before calling click().
		view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'click'");
		target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.click();
			}
		});
	}

	/**
	 * The listener set on mSubmit is not removed here; only the field references are cleared.
	 */
	@Override public void unbind(T target) {
		target.mToolbar = null;
		target.mOldPassword = null;
		target.mNewPassword = null;
		target.mNewPassword2 = null;
		target.mSubmit = null;
	}
}
