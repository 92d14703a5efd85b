/*
 * Connects AddressBooksActivity's recycler view and its two panel layouts to the layout, and
 * attaches debounced click listeners. Two views call onCreateAddressBook and two call
 * onSyncAddressBook. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind clears the activity's fields and may run only once.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class AddressBooksActivity_ViewBinding implements Unbinder {
  private AddressBooksActivity target;

  /**
   * One field for each clickable view, so that unbind can remove each listener.
   */
  private View createAddressBookView;
  private View addAddressBookView;
  private View syncAddressBookView;
  private View syncAddressBookView2;

  public AddressBooksActivity_ViewBinding(AddressBooksActivity target) {
    // Uses the window's decor view so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddressBooksActivity_ViewBinding(final AddressBooksActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBooksList = Utils.findRequiredViewAsType(source, R.id.llBooksList, "field 'llBooksList'", LinearLayout.class);
    target.llCreateBooks = Utils.findRequiredViewAsType(source, R.id.llCreateBooks, "field 'llCreateBooks'", LinearLayout.class);
    // findRequiredView fails with this description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tvCreateAddressBook, "method 'onCreateAddressBook'");
    createAddressBookView = view;
    // ButterKnife's DebouncingOnClickListener turns taps that arrive before the next main-thread
    // pass into one call, so a quick double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAddressBook(p0);
      }
    });
    // A second view that calls the same create handler.
    view = Utils.findRequiredView(source, R.id.tvAddAddressBook, "method 'onCreateAddressBook'");
    addAddressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAddressBook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSyncAddressBook, "method 'onSyncAddressBook'");
    syncAddressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncAddressBook(p0);
      }
    });
    // A second sync view, bound like the first.
    view = Utils.findRequiredView(source, R.id.tvSyncAddressBook2, "method 'onSyncAddressBook'");
    syncAddressBookView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncAddressBook(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressBooksActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llBooksList = null;
    target.llCreateBooks = null;

    // Detaching each listener keeps the views from calling into the activity after unbind.
    createAddressBookView.setOnClickListener(null);
    createAddressBookView = null;
    addAddressBookView.setOnClickListener(null);
    addAddressBookView = null;
    syncAddressBookView.setOnClickListener(null);
    syncAddressBookView = null;
    syncAddressBookView2.setOnClickListener(null);
    syncAddressBookView2 = null;
  }
}
