/*
 * Wires ToPiecesQrScanActivity's views from a root view. The constructor looks up each required
 * view by id, casts it and assigns it to the target's field. For the company text and both amount
 * fields it also attaches a debounced click listener that forwards to onBtnClick. unbind reverses
 * all of this, and the stored View references let it detach the listeners afterwards.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class ToPiecesQrScanActivity_ViewBinding implements Unbinder {
  private ToPiecesQrScanActivity target;

  private View tvExpressCompanyView;
  private View etDaofukuanView;
  private View etDaishoukuanView;

  public ToPiecesQrScanActivity_ViewBinding(ToPiecesQrScanActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ToPiecesQrScanActivity_ViewBinding(final ToPiecesQrScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description names the field and method
    // in that failure message.
    view = Utils.findRequiredView(source, R.id.tv_express_company, "field 'tvExpressCompany' and method 'onBtnClick'");
    target.tvExpressCompany = Utils.castView(view, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    tvExpressCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_daofukuan, "field 'etDaofukuan' and method 'onBtnClick'");
    target.etDaofukuan = Utils.castView(view, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
    etDaofukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onBtnClick'");
    target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
    etDaishoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToPiecesQrScanActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpressCompany = null;
    target.etDaofukuan = null;
    target.etDaishoukuan = null;
    target.recyclerView = null;

    // The listeners are removed so the views no longer hold the activity through target.
    tvExpressCompanyView.setOnClickListener(null);
    tvExpressCompanyView = null;
    etDaofukuanView.setOnClickListener(null);
    etDaofukuanView = null;
    etDaishoukuanView.setOnClickListener(null);
    etDaishoukuanView = null;
  }
}
