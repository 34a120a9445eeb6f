/*
 * Sets a RatingAdapter.ViewHolder's single ImageView field from the view with id ivRatingState in
 * the item layout, and nulls it in unbind. Each binding can be unbound once; a second unbind
 * throws because target is already null.
 */
package com.selverio.pgf.ldzg.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;

public class RatingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RatingAdapter.ViewHolder target;

  @UiThread
  public RatingAdapter$ViewHolder_ViewBinding(RatingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivRatingState = Utils.findRequiredViewAsType(source, R.id.ivRatingState, "field 'ivRatingState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRatingState = null;
  }
}
