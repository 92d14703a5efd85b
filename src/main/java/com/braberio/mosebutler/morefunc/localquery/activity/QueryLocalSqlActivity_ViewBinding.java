/*
 * Binds QueryLocalSqlActivity's five view fields to views from its layout by id, and clears them
 * again on unbind.
 */
package com.braberio.mosebutler.morefunc.localquery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class QueryLocalSqlActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards.
   */
  private QueryLocalSqlActivity target;

  @UiThread
  public QueryLocalSqlActivity_ViewBinding(QueryLocalSqlActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryLocalSqlActivity_ViewBinding(QueryLocalSqlActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.etYundanhao = Utils.findRequiredViewAsType(source, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bizTypeSpinner = Utils.findRequiredViewAsType(source, R.id.bizTypeSpinner, "field 'bizTypeSpinner'", AppCompatSpinner.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryLocalSqlActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.etYundanhao = null;
    target.recyclerView = null;
    target.bizTypeSpinner = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
