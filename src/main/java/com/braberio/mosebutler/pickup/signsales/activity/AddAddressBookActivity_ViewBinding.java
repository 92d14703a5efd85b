/*
 * Connects AddAddressBookActivity's three input fields and preview text view to the layout. For
 * each input it attaches a TextWatcher whose onTextChanged forwards to the matching handler in the
 * activity. The views and watchers are kept in paired fields so that unbind can detach each
 * listener before clearing every reference. unbind can run only once, because a second call finds
 * target already null and throws.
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

public class AddAddressBookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private AddAddressBookActivity target;

  /**
   * Each view is stored with its watcher so that exactly that watcher can be removed later.
   */
  private View mobileView;
  private TextWatcher mobileWatcher;
  private View nameView;
  private TextWatcher nameWatcher;
  private View addressView;
  private TextWatcher addressWatcher;

  public AddAddressBookActivity_ViewBinding(AddAddressBookActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressBookActivity_ViewBinding(final AddAddressBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout;
    // castView does the same if the view is not a StdEditText.
    view = Utils.findRequiredView(source, R.id.etMobile, "field 'etMobile' and method 'onMobileTextChanged'");
    target.etMobile = Utils.castView(view, R.id.etMobile, "field 'etMobile'", StdEditText.class);
    mobileView = view;
    mobileWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards to the activity; the before and after callbacks are left
        // empty.
        target.onMobileTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileWatcher);
    view = Utils.findRequiredView(source, R.id.etName, "field 'etName' and method 'onNameTextChanged'");
    target.etName = Utils.castView(view, R.id.etName, "field 'etName'", StdEditText.class);
    nameView = view;
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    view = Utils.findRequiredView(source, R.id.etAddress, "field 'etAddress' and method 'onAddressTextChanged'");
    target.etAddress = Utils.castView(view, R.id.etAddress, "field 'etAddress'", StdEditText.class);
    addressView = view;
    addressWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAddressTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(addressWatcher);
    // The preview view is only assigned to its field and gets no listener.
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tvTemplate, "field 'tvTemplate'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAddressBookActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.etMobile = null;
    target.etName = null;
    target.etAddress = null;
    target.tvTemplate = null;

    ((TextView) mobileView).removeTextChangedListener(mobileWatcher);
    // Each listener is removed before its references are dropped, so no watcher keeps calling into
    // the activity afterwards.
    mobileWatcher = null;
    mobileView = null;
    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameView = null;
    ((TextView) addressView).removeTextChangedListener(addressWatcher);
    addressWatcher = null;
    addressView = null;
  }
}
