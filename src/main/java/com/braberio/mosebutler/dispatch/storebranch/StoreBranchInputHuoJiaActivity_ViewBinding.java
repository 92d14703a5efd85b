/*
 * Connects the shelf-number screen's text view, input and grid to its fields. Both the input field
 * and the next button call onBtnCLick, so a click on either one runs the same validation. unbind
 * clears the three fields and detaches both click listeners; a second unbind throws
 * IllegalStateException.
 */
package com.braberio.mosebutler.dispatch.storebranch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;

public class StoreBranchInputHuoJiaActivity_ViewBinding implements Unbinder {
  private StoreBranchInputHuoJiaActivity target;

  private View huojiaHaoView;

  private View nextView;

  public StoreBranchInputHuoJiaActivity_ViewBinding(StoreBranchInputHuoJiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreBranchInputHuoJiaActivity_ViewBinding(final StoreBranchInputHuoJiaActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvExpcom = Utils.findRequiredViewAsType(source, R.id.tvExpcom, "field 'tvExpcom'", TextView.class);
    // A click on the input view itself triggers validation and navigation, the same as the next
    // button.
    view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onBtnCLick'");
    target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    huojiaHaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCLick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The next button has no field on the activity; nextView is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onBtnCLick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreBranchInputHuoJiaActivity target = this.target;
    // The check runs before anything is cleared, so a repeated call fails before it touches the
    // views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpcom = null;
    target.etHuojiahao = null;
    target.recyclerView = null;

    huojiaHaoView.setOnClickListener(null);
    huojiaHaoView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
