/*
 * Connects the WaiPaiJianDaoJian mixing scan activity to its layout. The constructor looks up each
 * required view by id, assigns it to the matching field, and attaches a TextWatcher to the
 * telephone field. unbind undoes this: it nulls the fields, detaches the watcher and drops the
 * target, so a second unbind call throws IllegalStateException.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class WaiPaiJianDaoJianMixingCameraScanActivity_ViewBinding implements Unbinder {
  private WaiPaiJianDaoJianMixingCameraScanActivity target;

  private View etTelphoneView;
  private TextWatcher etTelphoneTextWatcher;

  @UiThread
  public WaiPaiJianDaoJianMixingCameraScanActivity_ViewBinding(
      WaiPaiJianDaoJianMixingCameraScanActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaiPaiJianDaoJianMixingCameraScanActivity_ViewBinding(
      final WaiPaiJianDaoJianMixingCameraScanActivity target, View source) {
    this.target = target;

    View view;
    target.etHuojiahao = Utils.findRequiredViewAsType(source, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    // The view is kept in etTelphoneView so that unbind can remove the same watcher it added here.
    view = Utils.findRequiredView(source, R.id.et_telphone, "field 'etTelphone' and method 'onMobileTextChanged'");
    target.etTelphone = Utils.castView(view, R.id.et_telphone, "field 'etTelphone'", NumberSoundEditText.class);
    etTelphoneView = view;
    // Only onTextChanged is forwarded to the activity, with all four arguments unchanged. The
    // before and after callbacks do nothing.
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
    target.etDaofukuan = Utils.findRequiredViewAsType(source, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
    target.etDaishoukuan = Utils.findRequiredViewAsType(source, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.tvMixInfo = Utils.findRequiredViewAsType(source, R.id.tv_mix_info, "field 'tvMixInfo'", MarqueeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaiPaiJianDaoJianMixingCameraScanActivity target = this.target;
    // Clearing the target first makes any repeated unbind fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHuojiahao = null;
    target.etTelphone = null;
    target.etDaofukuan = null;
    target.etDaishoukuan = null;
    target.phoneLayout = null;
    target.tvMixInfo = null;
    target.recyclerView = null;

    ((TextView) etTelphoneView).removeTextChangedListener(etTelphoneTextWatcher);
    etTelphoneTextWatcher = null;
    etTelphoneView = null;
  }
}
