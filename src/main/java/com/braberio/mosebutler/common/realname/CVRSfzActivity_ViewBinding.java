/*
 * Connects CVRSfzActivity's view fields to the views in its layout and routes clicks on the read
 * and next buttons to onBtnClick. The constructor looks up each view by id, assigns it to the
 * matching activity field and attaches a debouncing listener to the two buttons. unbind reverses
 * this by nulling those fields and detaching the listeners. ButterKnife.bind in the activity's
 * onCreate creates this binding, so setContentView must already have run.
 */
package com.braberio.mosebutler.common.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class CVRSfzActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private CVRSfzActivity target;

  /**
   * Kept so unbind can still detach the click listeners after the activity's own fields have been
   * nulled.
   */
  private View btnGetSfzViewRef;
  private View btnNextViewRef;

  @UiThread
  public CVRSfzActivity_ViewBinding(CVRSfzActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content view set by
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CVRSfzActivity_ViewBinding(final CVRSfzActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_sfz, "field 'btnGetSfz' and method 'onBtnClick'");
    target.btnGetSfz = Utils.castView(view, R.id.btn_get_sfz, "field 'btnGetSfz'", Button.class);
    btnGetSfzViewRef = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // reads or two next actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.btnConnect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btnConnect'", Button.class);
    target.btnDisconnect = Utils.findRequiredViewAsType(source, R.id.btn_disconnect, "field 'btnDisconnect'", Button.class);
    target.btnBlueSetting = Utils.findRequiredViewAsType(source, R.id.btn_blue_setting, "field 'btnBlueSetting'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CVRSfzActivity target = this.target;
    // A second unbind fails fast instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSex = null;
    target.tvNation = null;
    target.ivPhoto = null;
    target.tvBirthday = null;
    target.tvAddress = null;
    target.tvId = null;
    target.tvDepartment = null;
    target.tvDate = null;
    target.btnGetSfz = null;
    target.btnNext = null;
    target.toolBar = null;
    target.btnConnect = null;
    target.btnDisconnect = null;
    target.btnBlueSetting = null;

    // Detaching the listeners removes their reference to the activity, so the views no longer keep
    // it reachable.
    btnGetSfzViewRef.setOnClickListener(null);
    btnGetSfzViewRef = null;
    btnNextViewRef.setOnClickListener(null);
    btnNextViewRef = null;
  }
}
