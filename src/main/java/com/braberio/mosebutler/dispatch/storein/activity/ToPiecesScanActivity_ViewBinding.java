/*
 * Links the activity's view fields to the layout views by id. Clicks on the number field go to
 * onBarcodeClick, and clicks on the collect-amount field go to onDaiShouKuanXiangClick. The
 * constructor assigns every field, and unbind nulls them and detaches both click listeners. A
 * second call to unbind throws IllegalStateException.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class ToPiecesScanActivity_ViewBinding implements Unbinder {
  private ToPiecesScanActivity target;

  /**
   * These two views are kept because they are the only ones with listeners, and unbind must remove
   * those listeners.
   */
  private View etYundanhaoView;
  private View etDaishoukuanView;

  @UiThread
  public ToPiecesScanActivity_ViewBinding(ToPiecesScanActivity target) {
    // The one-argument form searches from the window's decor view, so setContentView must run
    // first; onCreate does this before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToPiecesScanActivity_ViewBinding(final ToPiecesScanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type, so the layout
    // and the field types must stay in step.
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao' and method 'onBarcodeClick'");
    target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
    etYundanhaoView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap starts one save rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick(p0);
      }
    });
    target.etDaofukuan = Utils.findRequiredViewAsType(source, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
    view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onDaiShouKuanXiangClick'");
    target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
    etDaishoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaiShouKuanXiangClick(p0);
      }
    });
    target.tvAlreadySave = Utils.findRequiredViewAsType(source, R.id.tv_already_save, "field 'tvAlreadySave'", TextView.class);
    target.cbConinueScan = Utils.findRequiredViewAsType(source, R.id.cb_coninue_scan, "field 'cbConinueScan'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToPiecesScanActivity target = this.target;
    // Guards against unbinding twice, since the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpressCompany = null;
    target.etYundanhao = null;
    target.etDaofukuan = null;
    target.etDaishoukuan = null;
    target.tvAlreadySave = null;
    target.cbConinueScan = null;
    target.recyclerView = null;

    // The listeners capture the target, so they are removed to stop the views from holding the
    // activity.
    etYundanhaoView.setOnClickListener(null);
    etYundanhaoView = null;
    etDaishoukuanView.setOnClickListener(null);
    etDaishoukuanView = null;
  }
}
