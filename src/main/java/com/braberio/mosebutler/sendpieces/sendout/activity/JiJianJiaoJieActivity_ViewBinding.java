/*
 * Binds JiJianJiaoJieActivity's barcode field and record list through Butter Knife and routes
 * clicks on the field to onBarcodeClick. On unbind it clears both fields and removes that click
 * listener.
 */
package com.braberio.mosebutler.sendpieces.sendout.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class JiJianJiaoJieActivity_ViewBinding implements Unbinder {
  private JiJianJiaoJieActivity target;

  /**
   * Kept so that unbind can still reach the view and detach its listener after the activity's
   * field has been set to null.
   */
  private View etBarcodeView;

  public JiJianJiaoJieActivity_ViewBinding(JiJianJiaoJieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JiJianJiaoJieActivity_ViewBinding(final JiJianJiaoJieActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etBarcode, "field 'etBarcode' and method 'onBarcodeClick'");
    target.etBarcode = Utils.castView(view, R.id.etBarcode, "field 'etBarcode'", StdEditText.class);
    etBarcodeView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a quick double tap calls onBarcodeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBarcodeClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JiJianJiaoJieActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBarcode = null;
    target.recyclerView = null;

    etBarcodeView.setOnClickListener(null);
    etBarcodeView = null;
  }
}
