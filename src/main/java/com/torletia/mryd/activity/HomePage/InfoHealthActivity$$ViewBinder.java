/*
 * Connects InfoHealthActivity's image field to the view with id _img on bind, casting it to the
 * field's type, and sets the field back to null on unbind.
 */
package com.torletia.mryd.activity.HomePage;

import android.view.View;

import butterknife.ButterKnife;

import com.torletia.mryd.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class InfoHealthActivity$$ViewBinder<T extends InfoHealthActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id._img, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id._img, "field 'mAvatar'");
  }

  @Override public void unbind(T target) {
    target.mAvatar = null;
  }
}
