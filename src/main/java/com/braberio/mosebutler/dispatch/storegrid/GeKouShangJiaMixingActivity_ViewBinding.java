/*
 * Wires a GeKouShangJiaMixingActivity to its widgets. The constructor finds each required view
 * under a root view, stores typed references in the activity's fields, and attaches text watchers
 * and debounced click listeners that forward events to the activity's handler methods. The binding
 * keeps the target, plus every view that got a listener together with its watcher, so that
 * unbind() can null the activity's fields and detach exactly those listener instances. unbind()
 * may run only once after construction, and a second call throws.
 */
package com.braberio.mosebutler.dispatch.storegrid;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.widget.AutoSendSmsMobileEditView;

public class GeKouShangJiaMixingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it back to null to mark the bindings
   * as cleared.
   */
  private GeKouShangJiaMixingActivity target;

  /**
   * Each view and watcher pair is kept so that unbind() can pass the very same watcher instance to
   * removeTextChangedListener. A new anonymous watcher would not match the one that was added, and
   * would not remove it.
   */
  private View etHuojiahaoView;
  private TextWatcher etHuojiahaoWatcher;
  private View etGekouView;
  private TextWatcher etGekouWatcher;
  private View etYundanhaoView;
  private TextWatcher etYundanhaoWatcher;
  private View etDaishoukuanView;
  private View btnSaveView;
  private View etMobileView;
  private TextWatcher etMobileWatcher;
  private View btnPrintView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's window after setContentView.
   */
  public GeKouShangJiaMixingActivity_ViewBinding(GeKouShangJiaMixingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeKouShangJiaMixingActivity_ViewBinding(final GeKouShangJiaMixingActivity target, View source) {
    this.target = target;

    // Reused for each widget that needs a listener. It holds the plain View until castView checks
    // it against the field type.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onHuoJiaTextChanged'");
    target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    etHuojiahaoView = view;
    // Only onTextChanged forwards, with its four arguments passed through unchanged; the other two
    // callbacks are empty because the activity handles only that event.
    etHuojiahaoWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onHuoJiaTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etHuojiahaoWatcher);
    // The etGekou field is filled from the id et_baoguohao, so the layout must contain that id.
    view = Utils.findRequiredView(source, R.id.et_baoguohao, "field 'etGekou' and method 'onGekouTextChanged'");
    target.etGekou = Utils.castView(view, R.id.et_baoguohao, "field 'etGekou'", StdEditText.class);
    etGekouView = view;
    etGekouWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onGekouTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etGekouWatcher);
    // This view gets both a debounced click listener and a text watcher, which is why its
    // description lists two methods and why unbind() detaches both.
    view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao', method 'onBarcodeClick', and method 'onBarcodeTextChanged'");
    target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
    etYundanhaoView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the next frame after an
    // accepted click, so a rapid double tap calls onBarcodeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick(p0);
      }
    });
    etYundanhaoWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onBarcodeTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etYundanhaoWatcher);
    // This is a field-only binding with no listener, so no view reference is kept and unbind()
    // only nulls the field.
    target.etDaofukuan = Utils.findRequiredViewAsType(source, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
    view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onDaiShouKuanClick'");
    target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
    etDaishoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaiShouKuanClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClick(p0);
      }
    });
    // Like et_yundanhao, this view carries both a click handler and a text watcher.
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile', method 'onMobileClick', and method 'onMobileTextChanged'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", AutoSendSmsMobileEditView.class);
    etMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileClick(p0);
      }
    });
    etMobileWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onMobileTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etMobileWatcher);
    target.tvMixInfo = Utils.findRequiredViewAsType(source, R.id.tv_mix_info, "field 'tvMixInfo'", MarqueeTextView.class);
    // This is a method-only binding: the activity has no field for this button, so there is no
    // castView and unbind() only clears the click listener.
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'onPrintClick'");
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GeKouShangJiaMixingActivity target = this.target;
    // A second unbind(), or one after bindings were cleared, fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, the binding already
    // counts as unbound.
    this.target = null;

    target.tvExpressCompany = null;
    target.etHuojiahao = null;
    target.etGekou = null;
    target.etYundanhao = null;
    target.etDaofukuan = null;
    target.etDaishoukuan = null;
    target.btnSave = null;
    target.etMobile = null;
    target.tvMixInfo = null;

    ((TextView) etHuojiahaoView).removeTextChangedListener(etHuojiahaoWatcher);
    etHuojiahaoWatcher = null;
    etHuojiahaoView = null;
    ((TextView) etGekouView).removeTextChangedListener(etGekouWatcher);
    etGekouWatcher = null;
    etGekouView = null;
    // The click listener and the watcher are both removed, in either order, because this view
    // received both in the constructor.
    etYundanhaoView.setOnClickListener(null);
    ((TextView) etYundanhaoView).removeTextChangedListener(etYundanhaoWatcher);
    etYundanhaoWatcher = null;
    etYundanhaoView = null;
    etDaishoukuanView.setOnClickListener(null);
    etDaishoukuanView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    etMobileView.setOnClickListener(null);
    ((TextView) etMobileView).removeTextChangedListener(etMobileWatcher);
    etMobileWatcher = null;
    etMobileView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
  }
}
