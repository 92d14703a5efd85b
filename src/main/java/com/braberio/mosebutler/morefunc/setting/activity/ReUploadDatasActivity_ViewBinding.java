/*
 * ButterKnife binder that fills ReUploadDatasActivity's two view fields from its layout and clears
 * them again on unbind.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class ReUploadDatasActivity_ViewBinding implements Unbinder {
  private ReUploadDatasActivity target;

  public ReUploadDatasActivity_ViewBinding(ReUploadDatasActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReUploadDatasActivity_ViewBinding(ReUploadDatasActivity target, View source) {
    this.target = target;

    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tvSelectDate, "field 'tvSelectDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReUploadDatasActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectDate = null;
    target.recyclerView = null;
  }
}
