/*
 * Connects WaiPaiJianDaoJianActivity's layout to its fields and handlers. The constructor finds
 * each required view by id, casts it, and assigns it to the activity's field. On four of those
 * views it attaches debounced click listeners, plus one text watcher, that call the activity's
 * methods. It keeps those four views and the watcher in fields so that unbind can detach exactly
 * what was attached. unbind works once; a second call throws.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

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

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class WaiPaiJianDaoJianActivity_ViewBinding implements Unbinder {
  private WaiPaiJianDaoJianActivity target;

  private View etYundanhaoView;

  private View etTelphoneView;

  private TextWatcher etTelphoneTextWatcher;

  private View etDaishoukuanView;

  private View btnSaveView;

  public WaiPaiJianDaoJianActivity_ViewBinding(WaiPaiJianDaoJianActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public WaiPaiJianDaoJianActivity_ViewBinding(final WaiPaiJianDaoJianActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has the wrong type. The quoted text names the
    // field in that error.
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.etHuojiahao = Utils.findRequiredViewAsType(source, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao' and method 'onBarcodeClick'");
    target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
    etYundanhaoView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another one, so a
    // double tap starts one save or focus change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick(p0);
      }
    });
    // This one view serves a field, a click handler and a text handler, so it is found once and
    // used for all three.
    view = Utils.findRequiredView(source, R.id.et_telphone, "field 'etTelphone', method 'onPhoneClick', and method 'onMobileTextChanged'");
    target.etTelphone = Utils.castView(view, R.id.et_telphone, "field 'etTelphone'", NumberSoundEditText.class);
    etTelphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick(p0);
      }
    });
    // Only onTextChanged passes events on; the before and after callbacks do nothing.
    etTelphoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etTelphoneTextWatcher);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.etDaofukuan = Utils.findRequiredViewAsType(source, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
    view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onDaiShuoKuanClick'");
    target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
    etDaishoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaiShuoKuanClick(p0);
      }
    });
    target.tvAlreadySave = Utils.findRequiredViewAsType(source, R.id.tv_already_save, "field 'tvAlreadySave'", TextView.class);
    target.cbConinueScan = Utils.findRequiredViewAsType(source, R.id.cb_coninue_scan, "field 'cbConinueScan'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClick(p0);
      }
    });
    target.tvSpeech = Utils.findRequiredViewAsType(source, R.id.tvSpeech, "field 'tvSpeech'", TextView.class);
  }

  @Override
  public void unbind() {
    WaiPaiJianDaoJianActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails at the check above.
    this.target = null;

    // Views are set to null so the activity no longer holds references to them after unbinding.
    target.tvExpressCompany = null;
    target.etHuojiahao = null;
    target.etYundanhao = null;
    target.etTelphone = null;
    target.phoneLayout = null;
    target.etDaofukuan = null;
    target.etDaishoukuan = null;
    target.tvAlreadySave = null;
    target.cbConinueScan = null;
    target.btnSave = null;
    target.tvSpeech = null;

    etYundanhaoView.setOnClickListener(null);
    etYundanhaoView = null;
    etTelphoneView.setOnClickListener(null);
    ((TextView) etTelphoneView).removeTextChangedListener(etTelphoneTextWatcher);
    etTelphoneTextWatcher = null;
    etTelphoneView = null;
    etDaishoukuanView.setOnClickListener(null);
    etDaishoukuanView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
