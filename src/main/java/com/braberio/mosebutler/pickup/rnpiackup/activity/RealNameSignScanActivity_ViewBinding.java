/*
 * Binds the activity's views and its click handler. The two-argument constructor finds each
 * required view in the source by id, assigns it to the activity's package-level field, and
 * attaches a debouncing click listener to the waybill input that calls onBarcodeClick. The
 * one-argument constructor uses the window's decor view as the source. unbind clears every field
 * and the listener, and a second call throws.
 */
package com.braberio.mosebutler.pickup.rnpiackup.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class RealNameSignScanActivity_ViewBinding implements Unbinder {
  private RealNameSignScanActivity target;

  private View etYundanhaoView;

  public RealNameSignScanActivity_ViewBinding(RealNameSignScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameSignScanActivity_ViewBinding(final RealNameSignScanActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao' and method 'onBarcodeClick'");
    target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
    // Kept so unbind can remove the listener after the activity's field is already cleared.
    etYundanhaoView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been reset, so rapid taps do not trigger saveDbEvent repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick(p0);
      }
    });
    target.recyclerViewScanRecord = Utils.findRequiredViewAsType(source, R.id.recyclerViewScanRecord, "field 'recyclerViewScanRecord'", RecyclerView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.recyclerViewUnSign = Utils.findRequiredViewAsType(source, R.id.recyclerViewUnSign, "field 'recyclerViewUnSign'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RealNameSignScanActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etYundanhao = null;
    target.recyclerViewScanRecord = null;
    target.tvMobile = null;
    target.recyclerViewUnSign = null;

    etYundanhaoView.setOnClickListener(null);
    etYundanhaoView = null;
  }
}
