/*
 * Connects SelectTJFJHuoJiaActivity to its layout through ButterKnife. The constructor looks up
 * the et_huojiahao and btn_next views under the given root and stores the first into the activity.
 * It then attaches debouncing click listeners to both views, and each listener calls onBtnCLick.
 * unbind reverses this once by nulling the activity field and detaching both listeners; a second
 * call throws IllegalStateException.
 */
package com.braberio.mosebutler.dispatch.storegoback.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;

public class SelectTJFJHuoJiaActivity_ViewBinding implements Unbinder {
  private SelectTJFJHuoJiaActivity target;

  private View etHuoJiaHaoView;

  private View btnNextView;

  @UiThread
  public SelectTJFJHuoJiaActivity_ViewBinding(SelectTJFJHuoJiaActivity target) {
    // The window's decor view is the root, so the layout must already be set with setContentView
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTJFJHuoJiaActivity_ViewBinding(final SelectTJFJHuoJiaActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is absent from
    // the current layout.
    view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuoJiaHao' and method 'onBtnCLick'");
    target.etHuoJiaHao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuoJiaHao'", NumberSoundEditText.class);
    etHuoJiaHaoView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not validate and
    // navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCLick(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    SelectTJFJHuoJiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the view cleanup makes any later unbind call fail the null check
    // above.
    this.target = null;

    target.etHuoJiaHao = null;

    etHuoJiaHaoView.setOnClickListener(null);
    etHuoJiaHaoView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
