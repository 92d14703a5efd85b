/*
 * Assigns OrderDetailActivity's eleven view fields from their layout ids and sets each back to
 * null on unbind. ButterKnife.bind in the activity creates it.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Uses the decor view as the search root, so setContentView has to run before binding, which is
   * the order onCreate follows.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find a view of the stated type, otherwise it throws and names the field. So
   * the layout has to contain all eleven ids.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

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
  }

  /**
   * Clearing target first makes a repeated unbind fail fast. Nulling each field releases the
   * activity's hold on its views.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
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
  }
}
