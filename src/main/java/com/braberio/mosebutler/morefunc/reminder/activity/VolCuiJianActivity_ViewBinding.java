/*
 * Assigns etYundanhao from the et_yundanhao view and sends its clicks to onBarcodeClick through a
 * debouncing listener; unbind removes both the field and the listener.
 */
package com.braberio.mosebutler.morefunc.reminder.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class VolCuiJianActivity_ViewBinding implements Unbinder {
  private VolCuiJianActivity target;

  /**
   * Stored apart from target so unbind can detach the click listener after target is cleared.
   */
  private View etYundanhaoView;

  public VolCuiJianActivity_ViewBinding(VolCuiJianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VolCuiJianActivity_ViewBinding(final VolCuiJianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; castView then demands a StdEditText.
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
    VolCuiJianActivity target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etYundanhao = null;

    etYundanhaoView.setOnClickListener(null);
    etYundanhaoView = null;
  }
}
