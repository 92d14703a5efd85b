/*
 * Assigns etYundanhao from the et_yundanhao view and forwards clicks on it to onBarcodeClick
 * through a debouncing listener. unbind clears both the field and that listener.
 */
package com.braberio.mosebutler.morefunc.reminder.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class DuanXinCuiJianActivity_ViewBinding implements Unbinder {
  private DuanXinCuiJianActivity target;

  /**
   * The view is held separately from target so that unbind can still remove its listener after
   * target is nulled.
   */
  private View etYundanhaoView;

  public DuanXinCuiJianActivity_ViewBinding(DuanXinCuiJianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DuanXinCuiJianActivity_ViewBinding(final DuanXinCuiJianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then requires the view to be a
    // StdEditText.
    target.etYundanhao = Utils.castView(view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao' and method 'onBarcodeClick'"), R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
    etYundanhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBarcodeClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DuanXinCuiJianActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etYundanhao = null;

    etYundanhaoView.setOnClickListener(null);
    etYundanhaoView = null;
  }
}
