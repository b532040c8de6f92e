/*
 * Fills a PhotoViewHolder's two ImageView fields: bind finds each child by its platform id in the
 * source view and casts it into the field, and unbind sets both fields back to null.
 */
package com.torletia.mryd.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class PhotoRecyclerView$PhotoRecyclerAdapter$PhotoViewHolder$$ViewBinder<T extends PhotoRecyclerView.PhotoRecyclerAdapter.PhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when no view with this id
    // exists.
    view = finder.findRequiredView(source, android.R.id.icon, "field 'mPicture'");
    target.mPicture = finder.castView(view, android.R.id.icon, "field 'mPicture'");
    view = finder.findRequiredView(source, android.R.id.edit, "field 'mEdit'");
    target.mEdit = finder.castView(view, android.R.id.edit, "field 'mEdit'");
  }

  @Override
  public void unbind(T target) {
    target.mPicture = null;
    target.mEdit = null;
  }
}
