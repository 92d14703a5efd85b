/*
 * Connects BindSfzIdentifyActivity to its layout. The constructor looks up each required view by
 * id and assigns it to the matching package-private field. It also gives the two buttons debounced
 * click listeners that forward to onBtnClick. unbind undoes this by clearing the fields and
 * listeners. It works only once: target is cleared, so a second call throws IllegalStateException.
 */
package com.braberio.mosebutler.sendpieces.bindsfz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;

public class BindSfzIdentifyActivity_ViewBinding implements Unbinder {
  private BindSfzIdentifyActivity target;

  /**
   * The button references are kept only so unbind can remove their listeners.
   */
  private View btnGetSfzView;

  private View btnBindView;

  public BindSfzIdentifyActivity_ViewBinding(BindSfzIdentifyActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindSfzIdentifyActivity_ViewBinding(final BindSfzIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if a view is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", NumberSoundEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_sfz, "method 'onBtnClick'");
    btnGetSfzView = view;
    // DebouncingOnClickListener drops clicks that come too close together, which limits repeated
    // reads or binds from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onBtnClick'");
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindSfzIdentifyActivity target = this.target;
    // Stops a second unbind, because target is already null after the first.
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
    target.etMobile = null;

    btnGetSfzView.setOnClickListener(null);
    btnGetSfzView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
