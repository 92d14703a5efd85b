/*
 * Binds ToPiecesMixingScanActivity to its layout. The constructor looks up each required view by
 * id and writes it into the activity's package-visible fields. It also attaches debounced click
 * listeners that forward taps on the waybill and collected-amount fields to onBarcodeClick and
 * onDaiShouKuanXiangClick. unbind reverses this once, clearing the fields and detaching both
 * listeners.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class ToPiecesMixingScanActivity_ViewBinding implements Unbinder {
  private ToPiecesMixingScanActivity target;

  /**
   * Keeps the waybill field so unbind can detach its listener after the activity's fields are
   * nulled.
   */
  private View view2131230893;

  private View view2131230874;

  public ToPiecesMixingScanActivity_ViewBinding(ToPiecesMixingScanActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ToPiecesMixingScanActivity_ViewBinding(final ToPiecesMixingScanActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.tvMixInfo = Utils.findRequiredViewAsType(source, R.id.tv_mix_info, "field 'tvMixInfo'", MarqueeTextView.class);
    // Throws if the id is missing from the layout; castView then checks that the view is a
    // StdEditText.
    view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao' and method 'onBarcodeClick'");
    target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
    view2131230893 = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap starts at most one
    // lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick(p0);
      }
    });
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.etDaofukuan = Utils.findRequiredViewAsType(source, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
    view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onDaiShouKuanXiangClick'");
    target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
    view2131230874 = view;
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
    ToPiecesMixingScanActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMixInfo = null;
    target.etYundanhao = null;
    target.tvExpressCompany = null;
    target.etDaofukuan = null;
    target.etDaishoukuan = null;
    target.tvAlreadySave = null;
    target.cbConinueScan = null;
    target.recyclerView = null;

    // Detaching listeners stops the views from keeping the activity reachable after unbinding.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
