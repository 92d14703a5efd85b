/*
 * Looks up the views of a StorageSignScanActivity layout, stores them in the activity's fields and
 * wires two listeners to it, then undoes all of this in unbind. The one-argument constructor
 * searches the activity window's decor view, while the two-argument one takes any root view. Check
 * changes on the send-message switch go to onSendMsgCheckedChanged, and clicks on the barcode
 * field go to onBarcodeClick through a debouncing listener. The two views that carry listeners are
 * kept in fields so unbind can detach them, and unbind may run only once per binding.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class StorageSignScanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, and a null value is how a second unbind
   * call is detected.
   */
  private StorageSignScanActivity target;

  /**
   * Kept only so unbind can remove the switch's checked-change listener.
   */
  private View view2131231106;

  /**
   * Kept only so unbind can remove the barcode field's click listener.
   */
  private View view2131230860;

  public StorageSignScanActivity_ViewBinding(StorageSignScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StorageSignScanActivity_ViewBinding(final StorageSignScanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field if the layout lacks
    // that id, so a layout change that drops a view fails here rather than later with a null
    // field.
    target.tvStorageName = Utils.findRequiredViewAsType(source, R.id.tvStorageName, "field 'tvStorageName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switchSendMsg, "field 'switchSendMsg' and method 'onSendMsgCheckedChanged'");
    target.switchSendMsg = Utils.castView(view, R.id.switchSendMsg, "field 'switchSendMsg'", SwitchCompat.class);
    view2131231106 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSendMsgCheckedChanged(buttonView, isChecked);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", StdEditText.class);
    target.llSendMsg = Utils.findRequiredViewAsType(source, R.id.llSendMsg, "field 'llSendMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etBarcode, "field 'etBarcode' and method 'onBarcodeClick'");
    target.etBarcode = Utils.castView(view, R.id.etBarcode, "field 'etBarcode'", StdEditText.class);
    view2131230860 = view;
    // The debouncing listener drops a repeated click that arrives before the previous click has
    // been handled, so one tap calls onBarcodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBarcodeClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSmsCount = Utils.findRequiredViewAsType(source, R.id.tvSmsCount, "field 'tvSmsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    StorageSignScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvStorageName = null;
    target.switchSendMsg = null;
    target.etMobile = null;
    target.llSendMsg = null;
    target.etBarcode = null;
    target.recyclerView = null;
    target.tvSmsCount = null;

    ((CompoundButton) view2131231106).setOnCheckedChangeListener(null);
    view2131231106 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
  }
}
