/*
 * Binds TuiJianFanJiaActivity's etHuojiahao, etBarcode and recyclerView from its layout with
 * ButterKnife. A debouncing listener routes clicks on etBarcode to onBtnClick, so tapping the
 * barcode field starts a save attempt. unbind may run only once: it clears the three activity
 * fields and the listener, and a second call throws IllegalStateException.
 */
package com.braberio.mosebutler.dispatch.storegoback.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class TuiJianFanJiaActivity_ViewBinding implements Unbinder {
  private TuiJianFanJiaActivity target;

  private View etBarcodeView;

  @UiThread
  public TuiJianFanJiaActivity_ViewBinding(TuiJianFanJiaActivity target) {
    // The root is the window's decor view, so setContentView must come first, which matches the
    // order in TuiJianFanJiaActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiJianFanJiaActivity_ViewBinding(final TuiJianFanJiaActivity target, View source) {
    this.target = target;

    View view;
    // Only etBarcode keeps its View reference here, because it is the one view given a listener
    // that unbind must later remove.
    target.etHuojiahao = Utils.findRequiredViewAsType(source, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    view = Utils.findRequiredView(source, R.id.etBarcode, "field 'etBarcode' and method 'onBtnClick'");
    target.etBarcode = Utils.castView(view, R.id.etBarcode, "field 'etBarcode'", StdEditText.class);
    etBarcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // If the recyclerView id is missing from the layout, binding fails at this point with a
    // message naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiJianFanJiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHuojiahao = null;
    target.etBarcode = null;
    target.recyclerView = null;

    etBarcodeView.setOnClickListener(null);
    etBarcodeView = null;
  }
}
