/*
 * Looks up the activity's required tvSelect view in the given root, casts it to a TextView, stores
 * it on the activity, and sends its clicks to the activity's onClick through a debouncing
 * listener. unbind undoes both steps, and it may run only once per binding.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class DownloadGoodsTimeSettingActivity_ViewBinding implements Unbinder {
  private DownloadGoodsTimeSettingActivity target;

  private View tvSelectView;

  @UiThread
  public DownloadGoodsTimeSettingActivity_ViewBinding(DownloadGoodsTimeSettingActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadGoodsTimeSettingActivity_ViewBinding(final DownloadGoodsTimeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    // Keeps this reference so unbind can still detach the listener after target.tvSelect is
    // cleared.
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadGoodsTimeSettingActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;

    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
