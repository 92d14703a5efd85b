/*
 * Connects OrderOperationActivity's view fields to the layout ids through ButterKnife's Utils and
 * forwards the weight field's text changes to onWeightTextChange. The one-argument constructor
 * uses the window's decor view as the root for all lookups. unbind sets every field back to null
 * and removes the same watcher, so it can run only once: a second call throws. The watcher and its
 * view are kept in fields so unbind can detach exactly the listener that was added.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class OrderOperationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks bindings that are already cleared.
   */
  private OrderOperationActivity target;

  /**
   * The view and watcher are kept so unbind can remove this exact listener instance from this
   * exact view.
   */
  private View etWeightView;
  private TextWatcher etWeightTextWatcher;

  public OrderOperationActivity_ViewBinding(OrderOperationActivity target) {
    // Lookups start from the decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderOperationActivity_ViewBinding(final OrderOperationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has a different type, and the
    // quoted description names the field in that message.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.tvExpcom = Utils.findRequiredViewAsType(source, R.id.tv_expcom, "field 'tvExpcom'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
    target.tvSenderMobile = Utils.findRequiredViewAsType(source, R.id.tv_sender_mobile, "field 'tvSenderMobile'", TextView.class);
    target.tvSenderInfo = Utils.findRequiredViewAsType(source, R.id.tv_sender_info, "field 'tvSenderInfo'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverMobile = Utils.findRequiredViewAsType(source, R.id.tv_receiver_mobile, "field 'tvReceiverMobile'", TextView.class);
    target.tvReceiverInfo = Utils.findRequiredViewAsType(source, R.id.tv_receiver_info, "field 'tvReceiverInfo'", TextView.class);
    // The weight view is looked up once and used both for the field and for the listener, and its
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.et_weight, "field 'etWeight' and method 'onWeightTextChange'");
    target.etWeight = Utils.castView(view, R.id.et_weight, "field 'etWeight'", StdEditText.class);
    etWeightView = view;
    etWeightTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onWeightTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etWeightTextWatcher);
    target.etPickupCode = Utils.findRequiredViewAsType(source, R.id.et_pickup_code, "field 'etPickupCode'", StdEditText.class);
    target.etFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'etFreight'", StdEditText.class);
    target.btnGetMoney = Utils.findRequiredViewAsType(source, R.id.btn_get_money, "field 'btnGetMoney'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvPrintCount = Utils.findRequiredViewAsType(source, R.id.tv_print_count, "field 'tvPrintCount'", TextView.class);
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", TableLayout.class);
  }

  @Override
  public void unbind() {
    OrderOperationActivity target = this.target;
    // The target is taken into a local before the field is cleared, so the views can still be set
    // to null after the binding has let go of the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.tvBarcode = null;
    target.tvExpcom = null;
    target.tvFreight = null;
    target.tvSenderName = null;
    target.tvSenderMobile = null;
    target.tvSenderInfo = null;
    target.tvReceiverName = null;
    target.tvReceiverMobile = null;
    target.tvReceiverInfo = null;
    target.etWeight = null;
    target.etPickupCode = null;
    target.etFreight = null;
    target.btnGetMoney = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.tvPrintCount = null;
    target.layoutMoney = null;

    ((TextView) etWeightView).removeTextChangedListener(etWeightTextWatcher);
    etWeightTextWatcher = null;
    etWeightView = null;
  }
}
