/*
 * Connects a SelectByActivity to its layout. bind stores the title bar and the content container
 * found by id, and wires the action-bar menu text to click() through a debouncing listener. It
 * also reads the two theme colours from the source's resources into colorTheme and colorTitle.
 * unbind nulls only the two view fields; the colour ints are plain values and are left as they
 * are.
 */
package com.torletia.mryd.activity.UserPage;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torletia.mryd.R;
import com.torletia.mryd.widget.TitleBar;

public class SelectByActivity$$ViewBinder<T extends SelectByActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.contentParent, "field 'mContentParent'");
    target.mContentParent = finder.castView(view, R.id.contentParent, "field 'mContentParent'");
    view = finder.findRequiredView(source, R.id.actionBarMenuText, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
    Resources res = finder.getContext(source).getResources();
    target.colorTheme = res.getColor(R.color.colorTheme);
    target.colorTitle = res.getColor(R.color.colorTitle);
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mContentParent = null;
  }
}
