/*
 * Butter Knife binder for YiKuActivity that looks up the shelf field, barcode field and list in
 * the given view tree and assigns them to the activity. It also attaches a debounced click
 * listener on the barcode field that calls onBarcodeBtnClick. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.braberio.mosebutler.dispatch.storemove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class YiKuActivity_ViewBinding implements Unbinder {
  private YiKuActivity target;

  private View etBarcodeView;

  public YiKuActivity_ViewBinding(YiKuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YiKuActivity_ViewBinding(final YiKuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is absent or of another type; the message string
    // names the field that did.
    target.etHuojiahao = Utils.findRequiredViewAsType(source, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.etBarcode, "field 'etBarcode' and method 'onBarcodeBtnClick'");
    target.etBarcode = Utils.castView(view, R.id.etBarcode, "field 'etBarcode'", StdEditText.class);
    etBarcodeView = view;
    // The debounced listener drops rapid repeat taps, so a double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeBtnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YiKuActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHuojiahao = null;
    target.etBarcode = null;
    target.recyclerView = null;

    // The barcode view is kept in etBarcodeView because the target's field has already been
    // nulled, and this reference is needed to detach the listener.
    etBarcodeView.setOnClickListener(null);
    etBarcodeView = null;

  }
}
