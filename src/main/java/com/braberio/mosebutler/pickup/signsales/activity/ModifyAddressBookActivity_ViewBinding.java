/*
 * Connects ModifyAddressBookActivity's fields to the views with matching ids. It also attaches a
 * TextWatcher to each of the three edit fields that forwards onTextChanged to the matching
 * activity callback. The constructor keeps each watched view and its watcher so that unbind can
 * later detach exactly those listeners and then drop every reference.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class ModifyAddressBookActivity_ViewBinding implements Unbinder {
  private ModifyAddressBookActivity target;

  private View etMobileView;
  private TextWatcher etMobileTextWatcher;
  private View etNameView;
  private TextWatcher etNameTextWatcher;
  private View etAddressView;
  private TextWatcher etAddressTextWatcher;

  public ModifyAddressBookActivity_ViewBinding(ModifyAddressBookActivity target) {
    // Without an explicit root view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAddressBookActivity_ViewBinding(final ModifyAddressBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a layout change that
    // removes a field fails at bind time. The description string only appears in that error.
    view = Utils.findRequiredView(source, R.id.etMobile, "field 'etMobile' and method 'onMobileTextChanged'");
    target.etMobile = Utils.castView(view, R.id.etMobile, "field 'etMobile'", StdEditText.class);
    etMobileView = view;
    // Only onTextChanged forwards to the activity. The before and after callbacks are left empty
    // on purpose, so each keystroke causes exactly one refreshTemplate.
    etMobileTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMobileTextChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(etMobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.etName, "field 'etName' and method 'onNameTextChanged'");
    target.etName = Utils.castView(view, R.id.etName, "field 'etName'", StdEditText.class);
    etNameView = view;
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameTextChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.etAddress, "field 'etAddress' and method 'onAddressTextChanged'");
    target.etAddress = Utils.castView(view, R.id.etAddress, "field 'etAddress'", StdEditText.class);
    etAddressView = view;
    etAddressTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAddressTextChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(etAddressTextWatcher);
    // The preview TextView is only looked up; it gets no listener, because setting its text must
    // not trigger anything.
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tvTemplate, "field 'tvTemplate'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyAddressBookActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first. Each watcher is then removed from the view it was added to,
    // using the view references saved in the constructor, because the activity's fields are
    // already null by that point.
    target.etMobile = null;
    target.etName = null;
    target.etAddress = null;
    target.tvTemplate = null;

    ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
    etMobileTextWatcher = null;
    etMobileView = null;
    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
    ((TextView) etAddressView).removeTextChangedListener(etAddressTextWatcher);
    etAddressTextWatcher = null;
    etAddressView = null;
  }
}
