/*
 * Butter Knife binder for YiKuSelectHuoJiaActivity that assigns the shelf field and attaches
 * debounced click listeners on that field and the next button, both calling onBtnCLick. Both views
 * are kept in their own fields so unbind can detach their listeners after clearing the target's
 * field. A second unbind throws.
 */
package com.braberio.mosebutler.dispatch.storemove.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;

public class YiKuSelectHuoJiaActivity_ViewBinding implements Unbinder {
  private YiKuSelectHuoJiaActivity target;

  private View etHuojiahaoView;

  private View btnNextView;

  public YiKuSelectHuoJiaActivity_ViewBinding(YiKuSelectHuoJiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YiKuSelectHuoJiaActivity_ViewBinding(final YiKuSelectHuoJiaActivity target, View source) {
    this.target = target;

    View view;
    // The shelf field is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onBtnCLick'");
    target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    etHuojiahaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCLick(p0);
      }
    });
    // The next button is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onBtnCLick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YiKuSelectHuoJiaActivity target = this.target;
    // unbind may run only once, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHuojiahao = null;

    etHuojiahaoView.setOnClickListener(null);
    etHuojiahaoView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
