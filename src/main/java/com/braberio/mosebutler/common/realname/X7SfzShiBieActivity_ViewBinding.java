/*
 * Binds the views of X7SfzShiBieActivity by id into its fields and routes clicks on both buttons
 * to onBtnClick; unbind undoes this. ButterKnife.bind(this) in the activity's onCreate finds this
 * class by its name, so the ids and field names here must match the layout and the activity.
 */
package com.braberio.mosebutler.common.realname;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class X7SfzShiBieActivity_ViewBinding implements Unbinder {
  private X7SfzShiBieActivity target;

  private View btnGetSfzView;

  private View btnNextView;

  /**
   * Looks up views from the window's decor view, so the content view must already be set, as
   * onCreate does before binding.
   */
  public X7SfzShiBieActivity_ViewBinding(X7SfzShiBieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X7SfzShiBieActivity_ViewBinding(final X7SfzShiBieActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so a layout change that breaks a binding fails at bind time.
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
    // The button views are kept so that unbind can detach their listeners.
    btnGetSfzView = view;
    // DebouncingOnClickListener drops clicks that come too soon after an accepted one, which
    // limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws; clearing target first marks the bindings as cleared.
    X7SfzShiBieActivity target = this.target;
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

    // Removing the listeners drops their references to the activity.
    btnGetSfzView.setOnClickListener(null);
    btnGetSfzView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
