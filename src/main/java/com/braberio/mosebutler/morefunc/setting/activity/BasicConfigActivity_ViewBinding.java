/*
 * Assigns BlueConfig-screen views found under a root view to BasicConfigActivity's annotated
 * fields, and hooks both buttons to its onBtnClick. unbind reverses this by clearing the fields
 * and detaching the listeners. Every lookup is required, so a missing id or a view of the wrong
 * type fails during binding, not at first use. unbind may run only once; a second call throws.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.AutoFitTextView;
import com.braberio.mosebutler.R;

public class BasicConfigActivity_ViewBinding implements Unbinder {
  private BasicConfigActivity target;

  /**
   * Kept so unbind can remove the click listener even after the activity's fields are cleared.
   */
  private View viewBtnUpgrade;

  private View viewBtnDownload;

  public BasicConfigActivity_ViewBinding(BasicConfigActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BasicConfigActivity_ViewBinding(final BasicConfigActivity target, View source) {
    this.target = target;

    View view;
    target.tvDevId = Utils.findRequiredViewAsType(source, R.id.tv_dev_id, "field 'tvDevId'", TextView.class);
    target.tvCurrentSite = Utils.findRequiredViewAsType(source, R.id.tv_current_site, "field 'tvCurrentSite'", TextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tv_pulse, "field 'tvPulse'", TextView.class);
    target.tvUploadLimit = Utils.findRequiredViewAsType(source, R.id.tv_upload_limit, "field 'tvUploadLimit'", TextView.class);
    target.tvUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_time, "field 'tvUploadTime'", TextView.class);
    target.tvServerVersion = Utils.findRequiredViewAsType(source, R.id.tv_server_version, "field 'tvServerVersion'", TextView.class);
    target.tvNativeVersion = Utils.findRequiredViewAsType(source, R.id.tv_native_version, "field 'tvNativeVersion'", TextView.class);
    target.tvUpgradeContent = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_content, "field 'tvUpgradeContent'", AutoFitTextView.class);
    target.tvApkUrl = Utils.findRequiredViewAsType(source, R.id.tv_apk_url, "field 'tvApkUrl'", AutoFitTextView.class);
    target.tvApkSize = Utils.findRequiredViewAsType(source, R.id.tv_apk_size, "field 'tvApkSize'", TextView.class);
    // The upgrade button is both a field and a click source, so it is found once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpgrade' and method 'onBtnClick'");
    target.btnUpgrade = Utils.castView(view, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
    viewBtnUpgrade = view;
    // The debouncing listener stops a quick double tap from calling onBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.tvIsCheckSj = Utils.findRequiredViewAsType(source, R.id.tv_is_check_sj, "field 'tvIsCheckSj'", TextView.class);
    target.tvIsCheckQs = Utils.findRequiredViewAsType(source, R.id.tv_is_check_qs, "field 'tvIsCheckQs'", TextView.class);
    // The download button has no field on the activity, only a click handler, so just the view
    // reference is kept here.
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onBtnClick'");
    viewBtnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasicConfigActivity target = this.target;
    // this.target is nulled just below, so any second unbind call lands on this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevId = null;
    target.tvCurrentSite = null;
    target.tvPulse = null;
    target.tvUploadLimit = null;
    target.tvUploadTime = null;
    target.tvServerVersion = null;
    target.tvNativeVersion = null;
    target.tvUpgradeContent = null;
    target.tvApkUrl = null;
    target.tvApkSize = null;
    target.btnUpgrade = null;
    target.tvIsCheckSj = null;
    target.tvIsCheckQs = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    viewBtnUpgrade.setOnClickListener(null);
    viewBtnUpgrade = null;
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
  }
}
