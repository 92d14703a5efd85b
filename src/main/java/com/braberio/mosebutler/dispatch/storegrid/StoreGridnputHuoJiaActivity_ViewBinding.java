/*
 * Wires a StoreGridnputHuoJiaActivity to its widgets. It finds tvExpcom, the two code fields and
 * the next button under a root view. Each code field gets a text watcher that forwards
 * onTextChanged to the activity, and the button gets a debounced click listener calling
 * onBtnCLick. The views and watchers are kept so unbind() can detach those same instances and null
 * the activity's fields; unbind() is valid once only.
 */
package com.braberio.mosebutler.dispatch.storegrid;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;

public class StoreGridnputHuoJiaActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(), which sets it to null; a null value means the bindings are
   * cleared.
   */
  private StoreGridnputHuoJiaActivity target;

  /**
   * View and watcher references exist only for unbind(), which needs the identical watcher
   * instance in order to remove it.
   */
  private View etHuojiahaoView;
  private TextWatcher etHuojiahaoWatcher;
  private View etGekouView;
  private TextWatcher etGekouWatcher;
  private View btnNextView;

  public StoreGridnputHuoJiaActivity_ViewBinding(StoreGridnputHuoJiaActivity target) {
    // Searches the whole window via the decor view, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public StoreGridnputHuoJiaActivity_ViewBinding(final StoreGridnputHuoJiaActivity target, View source) {
    this.target = target;

    View view;
    target.tvExpcom = Utils.findRequiredViewAsType(source, R.id.tvExpcom, "field 'tvExpcom'", TextView.class);
    // findRequiredView throws if et_huojiahao is missing, and the quoted text names both the field
    // and the handler in that error.
    view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onHuoJiaTextChanged'");
    target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    etHuojiahaoView = view;
    // Only onTextChanged is forwarded, passing the text, start, before and count arguments
    // straight to onHuoJiaTextChanged; the before and after callbacks do nothing.
    etHuojiahaoWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onHuoJiaTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etHuojiahaoWatcher);
    // This id is etGekou, unlike the et_huojiahao style of the first field; the layout must use
    // exactly this id.
    view = Utils.findRequiredView(source, R.id.etGekou, "field 'etGekou' and method 'onGekouTextChanged'");
    target.etGekou = Utils.castView(view, R.id.etGekou, "field 'etGekou'", NumberSoundEditText.class);
    etGekouView = view;
    etGekouWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onGekouTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etGekouWatcher);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnCLick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debounced listener ignores clicks that follow an accepted one before the next frame, so
    // a double tap runs validation and navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreGridnputHuoJiaActivity target = this.target;
    // A second unbind() throws here instead of calling methods on views whose references are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpcom = null;
    target.etHuojiahao = null;
    target.etGekou = null;
    target.btnNext = null;

    ((TextView) etHuojiahaoView).removeTextChangedListener(etHuojiahaoWatcher);
    etHuojiahaoWatcher = null;
    etHuojiahaoView = null;
    ((TextView) etGekouView).removeTextChangedListener(etGekouWatcher);
    etGekouWatcher = null;
    etGekouView = null;
    // The button's click listener is cleared so a later click cannot reach an activity whose
    // fields are now null.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
