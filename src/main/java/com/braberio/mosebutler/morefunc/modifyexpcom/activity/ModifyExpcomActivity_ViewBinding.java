/*
 * Looks up the activity's six views by id, assigns them to its fields and, for the code field,
 * also installs a debouncing click listener that calls onBarcodeClick. The single-argument
 * constructor searches the window's decor view. unbind may be called only once: it nulls every
 * field, removes the click listener and drops its own reference to the code field view.
 */
package com.braberio.mosebutler.morefunc.modifyexpcom.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class ModifyExpcomActivity_ViewBinding implements Unbinder {
  private ModifyExpcomActivity target;

  /**
   * Kept separately so that unbind can still detach the listener after target.etCode has been set
   * to null.
   */
  private View etCodeView;

  public ModifyExpcomActivity_ViewBinding(ModifyExpcomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyExpcomActivity_ViewBinding(final ModifyExpcomActivity target, View source) {
    this.target = target;

    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    View view;
    // Fetched once as a plain View, so the same instance serves both as the typed field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onBarcodeClick'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", StdEditText.class);
    etCodeView = view;
    // ButterKnife's debouncing listener ignores a click that closely follows another one, which
    // keeps a quick double tap from running the save path twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBarcodeClick(clicked);
      }
    });
    target.rbPai = Utils.findRequiredViewAsType(source, R.id.rb_pai, "field 'rbPai'", RadioButton.class);
    target.rbJi = Utils.findRequiredViewAsType(source, R.id.rb_ji, "field 'rbJi'", RadioButton.class);
    target.rgPaiJi = Utils.findRequiredViewAsType(source, R.id.rg_pai_ji, "field 'rgPaiJi'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ModifyExpcomActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpressCompany = null;
    target.etCode = null;
    target.rbPai = null;
    target.rbJi = null;
    target.rgPaiJi = null;
    target.recyclerView = null;

    etCodeView.setOnClickListener(null);
    etCodeView = null;
  }
}
