/*
 * Connects a SelectJobActivity to its inflated views. bind looks up the toolbar and content
 * container by id and stores them in the target's fields. It attaches a debounced click handler to
 * the action-bar menu text that calls target.click(), and reads two colour resources into the
 * target. unbind clears only the two view fields.
 */
package com.torletia.mryd.activity.UserPage;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.TitleBar;

public class SelectJobActivity$$ViewBinder<T extends SelectJobActivity> implements ButterKnife.ViewBinder<T>{

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.contentParent, "field 'mContentParent'");
		target.mContentParent = finder.castView(view, R.id.contentParent, "field 'mContentParent'");
		// The menu text view is only given a listener, not stored; findRequiredView fails if the
		// id is absent from the layout.
		view = finder.findRequiredView(source, R.id.actionBarMenuText, "method 'click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.click();
			}
		});

		// Colours are resolved through the source's context, so bind must run after that context
		// exists.
		Resources res = finder.getContext(source).getResources();
		target.colorTheme = res.getColor(R.color.colorTheme);
		target.colorTitle = res.getColor(R.color.colorTitle);
	}

	@Override public void unbind(T target) {
		target.mToolbar = null;
		target.mContentParent = null;
	}
}
