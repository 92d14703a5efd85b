/*
 * Finds ExpressMsgListActivity's RecyclerView under a root view and clears that reference on
 * unbind.
 */
package com.braberio.mosebutler.morefunc.expressmsg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class ExpressMsgListActivity_ViewBinding implements Unbinder {
  private ExpressMsgListActivity target;

  @UiThread
  public ExpressMsgListActivity_ViewBinding(ExpressMsgListActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressMsgListActivity_ViewBinding(ExpressMsgListActivity target, View source) {
    this.target = target;

    // Throws if R.id.recyclerView is absent or is not a RecyclerView. The message names the field
    // recycleView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressMsgListActivity target = this.target;
    // unbind works once. Once target is null, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
