/*
 * Connects CsQjYanZhengMaActivity's view fields and click handlers to the views in its layout, and
 * disconnects them again on unbind. The one-argument constructor looks everything up under the
 * activity window's decor view. Taps on etCode and on the btn_query button both call
 * onPickUpCodeClick, taps on etYundanhao call onBarcodeClick, and list item taps call
 * onListViewItemClick. The views are kept in the *View fields so unbind can remove each listener;
 * unbind works once, and a second call throws.
 */
package com.braberio.mosebutler.pickup.signshop.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class CsQjYanZhengMaActivity_ViewBinding implements Unbinder {
  private CsQjYanZhengMaActivity target;

  private View etCodeView;
  private View listViewView;
  private View etYundanhaoView;
  private View btnQueryView;

  public CsQjYanZhengMaActivity_ViewBinding(CsQjYanZhengMaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CsQjYanZhengMaActivity_ViewBinding(final CsQjYanZhengMaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing from the layout, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onPickUpCodeClick'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", NumberSoundEditText.class);
    etCodeView = view;
    // A debouncing listener filters out a rapid repeat tap, so one double tap does not start two
    // lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickUpCodeClick(p0);
      }
    });
    target.tvDaiQuJian = Utils.findRequiredViewAsType(source, R.id.tv_dai_qujian, "field 'tvDaiQuJian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onListViewItemClick'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onListViewItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao' and method 'onBarcodeClick'");
    target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
    etYundanhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick(p0);
      }
    });
    // btn_query has no field on the activity; only the view is kept, so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onPickUpCodeClick'");
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickUpCodeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CsQjYanZhengMaActivity target = this.target;
    // target is nulled by the first unbind, which is what makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvDaiQuJian = null;
    target.listView = null;
    target.etYundanhao = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    etCodeView.setOnClickListener(null);
    etCodeView = null;
    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
    etYundanhaoView.setOnClickListener(null);
    etYundanhaoView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
  }
}
