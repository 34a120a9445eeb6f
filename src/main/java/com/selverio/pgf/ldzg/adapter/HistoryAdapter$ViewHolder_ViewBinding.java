/*
 * Fills the four view fields of a HistoryAdapter.ViewHolder from views found by id in an item
 * layout, and clears them again in unbind. The target reference is the only state, so the
 * constructor must run before unbind.
 */
package com.selverio.pgf.ldzg.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HistoryAdapter.ViewHolder target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given widget class, and the quoted field
    // name goes into the error raised when the view is absent or has another type.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    // Because target is nulled first, a second unbind call fails here rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvTime = null;
    target.tvCount = null;
    target.rootView = null;
  }
}
