/*
 * Connects a SettingActivity to its inflated views. Three rows (version, clear cache, phone) are
 * stored in fields and given click handlers. Three more views (password, feedback, submit) only
 * get handlers. All six handlers forward the clicked view to target.click(View), which tells them
 * apart by id. unbind clears only the three stored fields.
 */
package com.torletia.mryd.activity.UserPage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.InfoView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T>{

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each handler passes the clicked view p0, not a fixed id, so click(View) decides the
		// action from v.getId().
		view = finder.findRequiredView(source, R.id.setting_version_code, "field 'mVersionCode' and method 'click'");
		target.mVersionCode = finder.castView(view, R.id.setting_version_code, "field 'mVersionCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.setting_clear_cache, "field 'mClearCache' and method 'click'");
		target.mClearCache = finder.castView(view, R.id.setting_clear_cache, "field 'mClearCache'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.setting_phone, "field 'mPhone' and method 'click'");
		target.mPhone = finder.castView(view, R.id.setting_phone, "field 'mPhone'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.click(p0);
			}
		});
		// Views bound by method only are not kept on the target, so unbind has nothing to clear
		// for them.
		view = finder.findRequiredView(source, R.id.setting_password, "method 'click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.setting_feedback, "method 'click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.submit, "method 'click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.click(p0);
			}
		});
	}

	@Override public void unbind(T target) {
		target.mVersionCode = null;
		target.mClearCache = null;
		target.mPhone = null;
	}
}
