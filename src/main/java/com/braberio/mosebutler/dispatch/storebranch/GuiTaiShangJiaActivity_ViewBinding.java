/*
 * Binds a GuiTaiShangJiaActivity's layout views to its fields and forwards clicks and text edits
 * on them to the activity's handler methods, then undoes all of it in unbind. The constructor
 * looks up each view by resource id under a source view, casts it into the target's field, and
 * attaches debounced click listeners and text watchers. Each listened-to view and its watcher are
 * also kept here, so unbind can detach those same instances. A binding is meant to be built once
 * and unbound once; a second unbind throws IllegalStateException.
 */
package com.braberio.mosebutler.dispatch.storebranch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.widget.AutoSendSmsMobileEditView;

public class GuiTaiShangJiaActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so null marks a binding that has already
   * been cleared.
   */
  private GuiTaiShangJiaActivity target;

  private View boundHuojiahaoView;

  /**
   * Kept beside its view because removeTextChangedListener needs the same watcher instance that
   * was added.
   */
  private TextWatcher boundHuojiahaoTextWatcher;

  private View boundYundanhaoView;

  private TextWatcher boundYundanhaoTextWatcher;

  private View boundDaishoukuanView;

  private View boundMobileView;

  private TextWatcher boundMobileTextWatcher;

  private View boundBtnSaveView;

  private View boundBtnPrintView;

  public GuiTaiShangJiaActivity_ViewBinding(GuiTaiShangJiaActivity target) {
    // The decor view is the root of the activity's window, so every id in the activity's layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public GuiTaiShangJiaActivity_ViewBinding(final GuiTaiShangJiaActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes ButterKnife throw, and the quoted text names the field
    // in that error message.
    target.tvExpcom = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpcom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao', method 'onHuoJiaTextChanged', and method 'onHuoJiaHaoTextChanged'");
    target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    boundHuojiahaoView = view;
    // One watcher serves two handlers: every text change calls onHuoJiaTextChanged and then
    // onHuoJiaHaoTextChanged with the same arguments. Only onTextChanged is forwarded; the before
    // and after callbacks do nothing.
    boundHuojiahaoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onHuoJiaTextChanged(p1, p2, p3, p4);
        target.onHuoJiaHaoTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(boundHuojiahaoTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao', method 'onBarcodeClick', and method 'onBarcodeTextChanged'");
    target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
    boundYundanhaoView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // quick double tap reaches onBarcodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick(p0);
      }
    });
    boundYundanhaoTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(boundYundanhaoTextWatcher);
    // Bound only to a field, with no listener, so nothing for it is kept here and unbind just
    // nulls the field.
    target.etDaofukuan = Utils.findRequiredViewAsType(source, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
    view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onDaiShouKuanClick'");
    target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
    boundDaishoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaiShouKuanClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile', method 'onMobileClick', and method 'onMobileTextChanged'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", AutoSendSmsMobileEditView.class);
    boundMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileClick(p0);
      }
    });
    boundMobileTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(boundMobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    boundBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClick(p0);
      }
    });
    // Bound only to a method, with no target field, so unbind clears its listener but has no field
    // of the activity to null.
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'onPrintClick'");
    boundBtnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and nulls the target before any cleanup, so a repeated call finds null and throws
    // instead of touching views twice.
    GuiTaiShangJiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to the views once it is unbound.
    target.tvExpcom = null;
    target.etHuojiahao = null;
    target.etYundanhao = null;
    target.etDaofukuan = null;
    target.etDaishoukuan = null;
    target.etMobile = null;
    target.btnSave = null;

    ((TextView) boundHuojiahaoView).removeTextChangedListener(boundHuojiahaoTextWatcher);
    boundHuojiahaoTextWatcher = null;
    boundHuojiahaoView = null;
    // Click listeners also capture target and are cleared for the same reason; the kept view
    // fields are dropped afterwards.
    boundYundanhaoView.setOnClickListener(null);
    ((TextView) boundYundanhaoView).removeTextChangedListener(boundYundanhaoTextWatcher);
    boundYundanhaoTextWatcher = null;
    boundYundanhaoView = null;
    boundDaishoukuanView.setOnClickListener(null);
    boundDaishoukuanView = null;
    boundMobileView.setOnClickListener(null);
    ((TextView) boundMobileView).removeTextChangedListener(boundMobileTextWatcher);
    boundMobileTextWatcher = null;
    boundMobileView = null;
    boundBtnSaveView.setOnClickListener(null);
    boundBtnSaveView = null;
    boundBtnPrintView.setOnClickListener(null);
    boundBtnPrintView = null;
  }
}
