/*
 * Binds tvUnsend and listView on MessageActivity. It also wires listView item clicks to
 * onListViewItemClick and btn_refresh clicks to onRefreshClick. The two view fields hold
 * references so that unbind can remove both listeners after the activity fields are cleared.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Holds the list view separately, because target.listView is nulled before the item listener is
   * removed.
   */
  private View listViewView;

  /**
   * Kept only for unbind, since the refresh button has a method binding and no field on the
   * activity.
   */
  private View refreshButtonView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvUnsend = Utils.findRequiredViewAsType(source, R.id.tv_unsend, "field 'tvUnsend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onListViewItemClick'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onListViewItemClick(p0, p1, p2, p3);
      }
    });
    // Only the click method is bound here, which is why the description names no field.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onRefreshClick'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnsend = null;
    target.listView = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
