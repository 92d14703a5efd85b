/*
 * Binds QueryLocalSqlDetailActivity's title text, detail text and image views by id, and releases
 * them on unbind.
 */
package com.braberio.mosebutler.morefunc.localquery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class QueryLocalSqlDetailActivity_ViewBinding implements Unbinder {
  private QueryLocalSqlDetailActivity target;

  @UiThread
  public QueryLocalSqlDetailActivity_ViewBinding(QueryLocalSqlDetailActivity target) {
    // The activity window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryLocalSqlDetailActivity_ViewBinding(QueryLocalSqlDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.tvBizName = Utils.findRequiredViewAsType(source, R.id.tvBizName, "field 'tvBizName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryLocalSqlDetailActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null.
    target.tvBizName = null;
    target.tvDetail = null;
    target.imageView = null;
  }
}
