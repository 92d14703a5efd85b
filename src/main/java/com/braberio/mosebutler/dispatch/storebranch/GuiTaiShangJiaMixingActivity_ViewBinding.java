/*
 * Connects an activity's views to its fields and handlers. The constructor looks up each required
 * view by id under the source view, casts it, and stores it in the activity's field. It attaches
 * click and text-change listeners that call the activity's handler methods, and it keeps a private
 * reference to every view that got a listener. unbind reverses all of this: it clears the
 * activity's fields and detaches every listener. Construct once and unbind once; a second unbind
 * throws IllegalStateException. Each text watcher forwards only onTextChanged, so the activity
 * never sees the before and after callbacks.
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

import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.widget.AutoSendSmsMobileEditView;

public class GuiTaiShangJiaMixingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared, which is how
   * unbind detects a repeated call.
   */
  private GuiTaiShangJiaMixingActivity target;

  private View huojiaHaoView;

  /**
   * Kept next to its view because removeTextChangedListener needs this exact watcher instance; a
   * new watcher would not match and the old one would stay attached.
   */
  private TextWatcher huojiaHaoWatcher;

  private View yundanHaoView;

  private TextWatcher yundanHaoWatcher;

  private View daishoukuanView;

  private View saveView;

  private View mobileView;

  private TextWatcher mobileWatcher;

  private View printView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must be set before
   * this runs, or the required lookups fail.
   */
  public GuiTaiShangJiaMixingActivity_ViewBinding(GuiTaiShangJiaMixingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuiTaiShangJiaMixingActivity_ViewBinding(final GuiTaiShangJiaMixingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    // The description string only feeds the error message that findRequiredView and castView raise
    // when the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onHuoJiaTextChanged'");
    target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    huojiaHaoView = view;
    huojiaHaoWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onHuoJiaTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(huojiaHaoWatcher);
    view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao', method 'onBarcodeClick', and method 'onBarcodeTextChanged'");
    target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
    yundanHaoView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so a second tap
    // on any bound view that comes before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick(p0);
      }
    });
    yundanHaoWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBarcodeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(yundanHaoWatcher);
    // No listener is bound here, so this view keeps no private reference and unbind only nulls the
    // activity's field.
    target.etDaofukuan = Utils.findRequiredViewAsType(source, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
    view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onDaiShouKuanClick'");
    target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
    daishoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaiShouKuanClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClick(p0);
      }
    });
    // This view gets both a click listener and a text watcher, so unbind must detach both before
    // it drops mobileView.
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile', method 'onMobileClick', and method 'onMobileTextChanged'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", AutoSendSmsMobileEditView.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileClick(p0);
      }
    });
    mobileWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMobileTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileWatcher);
    target.tvMixInfo = Utils.findRequiredViewAsType(source, R.id.tv_mix_info, "field 'tvMixInfo'", MarqueeTextView.class);
    // This button has only a handler and no field on the activity, so printView is the only
    // reference used to detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'onPrintClick'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuiTaiShangJiaMixingActivity target = this.target;
    // The check runs before anything is cleared, so a second call fails right away instead of
    // dereferencing the private views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding. Any later use of
    // these fields in the activity will hit null.
    target.tvExpressCompany = null;
    target.etHuojiahao = null;
    target.etYundanhao = null;
    target.etDaofukuan = null;
    target.etDaishoukuan = null;
    target.btnSave = null;
    target.etMobile = null;
    target.tvMixInfo = null;

    ((TextView) huojiaHaoView).removeTextChangedListener(huojiaHaoWatcher);
    huojiaHaoWatcher = null;
    huojiaHaoView = null;
    // Both the click listener and the watcher must be removed from this view, because each was
    // registered separately.
    yundanHaoView.setOnClickListener(null);
    ((TextView) yundanHaoView).removeTextChangedListener(yundanHaoWatcher);
    yundanHaoWatcher = null;
    yundanHaoView = null;
    daishoukuanView.setOnClickListener(null);
    daishoukuanView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    mobileView.setOnClickListener(null);
    ((TextView) mobileView).removeTextChangedListener(mobileWatcher);
    mobileWatcher = null;
    mobileView = null;
    printView.setOnClickListener(null);
    printView = null;
  }
}
