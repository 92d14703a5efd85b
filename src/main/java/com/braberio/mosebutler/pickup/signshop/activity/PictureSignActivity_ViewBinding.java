/*
 * Binds PictureSignActivity's recyclerView field to the R.id.recyclerView view and clears it on
 * unbind. The one-argument form searches the window's decor view, and a second unbind throws.
 */
package com.braberio.mosebutler.pickup.signshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class PictureSignActivity_ViewBinding implements Unbinder {
  private PictureSignActivity target;

  public PictureSignActivity_ViewBinding(PictureSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureSignActivity_ViewBinding(PictureSignActivity target, View source) {
    this.target = target;

    // A missing id fails here at once rather than later in init.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PictureSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
