/*
 * Connects the activity's recyclerView field to the view with id recyclerView, searching the
 * window's decor view when only the activity is given, and clears that field again on unbind.
 */
package com.braberio.mosebutler.morefunc.localquery.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class QueryLocalSqlListActivity_ViewBinding implements Unbinder {
  private QueryLocalSqlListActivity target;

  public QueryLocalSqlListActivity_ViewBinding(QueryLocalSqlListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryLocalSqlListActivity_ViewBinding(QueryLocalSqlListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QueryLocalSqlListActivity target = this.target;
    // A second unbind call fails fast, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
