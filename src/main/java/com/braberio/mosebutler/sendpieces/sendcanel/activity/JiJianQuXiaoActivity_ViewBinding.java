package com.braberio.mosebutler.sendpieces.sendcanel.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class JiJianQuXiaoActivity_ViewBinding implements Unbinder {
  private JiJianQuXiaoActivity target;

  private View etBarcodeView;

  public JiJianQuXiaoActivity_ViewBinding(JiJianQuXiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JiJianQuXiaoActivity_ViewBinding(final JiJianQuXiaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etBarcode, "field 'etBarcode' and method 'onBarcodeClick'");
    target.etBarcode = Utils.castView(view, R.id.etBarcode, "field 'etBarcode'", StdEditText.class);
    etBarcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBarcodeClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JiJianQuXiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBarcode = null;
    target.recyclerView = null;

    etBarcodeView.setOnClickListener(null);
    etBarcodeView = null;
  }
}
