/*
 * Connects the activity's view fields to layout views by id and attaches its event handlers. Taps
 * on the waybill, phone and collect-amount fields and on the save button go to the matching
 * activity methods, and phone text changes go to onMobileTextChanged. Views that carry listeners
 * are kept in fields so unbind can detach them.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class WaiPaiJianDaoJianMixingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private WaiPaiJianDaoJianMixingActivity target;

  private View view7f0800ad;

  private View view7f0800a9;

  private TextWatcher view7f0800a9TextWatcher;

  private View view7f08009a;

  private View view7f08004c;

  @UiThread
  public WaiPaiJianDaoJianMixingActivity_ViewBinding(WaiPaiJianDaoJianMixingActivity target) {
    // Searches the window's decor view, so the content view must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaiPaiJianDaoJianMixingActivity_ViewBinding(final WaiPaiJianDaoJianMixingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view has another type, naming the field in
    // the message.
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.etHuojiahao = Utils.findRequiredViewAsType(source, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao' and method 'onBarcodeClick'");
    target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
    view7f0800ad = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_telphone, "field 'etTelphone', method 'onPhoneClick', and method 'onMobileTextChanged'");
    target.etTelphone = Utils.castView(view, R.id.et_telphone, "field 'etTelphone'", NumberSoundEditText.class);
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick(p0);
      }
    });
    // Only onTextChanged is forwarded; the before and after hooks do nothing.
    view7f0800a9TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMobileTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800a9TextWatcher);
    target.etDaofukuan = Utils.findRequiredViewAsType(source, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
    view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onDaiShuoKuanClick'");
    target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
    view7f08009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaiShuoKuanClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f08004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClick(p0);
      }
    });
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.tvSpeech = Utils.findRequiredViewAsType(source, R.id.tvSpeech, "field 'tvSpeech'", TextView.class);
    target.tvMixInfo = Utils.findRequiredViewAsType(source, R.id.tv_mix_info, "field 'tvMixInfo'", MarqueeTextView.class);
    target.cbConinueScan = Utils.findRequiredViewAsType(source, R.id.cb_coninue_scan, "field 'cbConinueScan'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WaiPaiJianDaoJianMixingActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding on to the views after unbinding.
    target.tvExpressCompany = null;
    target.etHuojiahao = null;
    target.etYundanhao = null;
    target.etTelphone = null;
    target.etDaofukuan = null;
    target.etDaishoukuan = null;
    target.btnSave = null;
    target.phoneLayout = null;
    target.tvSpeech = null;
    target.tvMixInfo = null;
    target.cbConinueScan = null;

    // Listeners are removed so the views no longer reference the activity. The text watcher must
    // be removed by the same instance that was added.
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
    view7f0800a9.setOnClickListener(null);
    ((TextView) view7f0800a9).removeTextChangedListener(view7f0800a9TextWatcher);
    view7f0800a9TextWatcher = null;
    view7f0800a9 = null;
    view7f08009a.setOnClickListener(null);
    view7f08009a = null;
    view7f08004c.setOnClickListener(null);
    view7f08004c = null;
  }
}
