/*
 * Connects BeforeYesterdayDispatchFragment to its layout. The constructor looks up six count views
 * by id and assigns them to the fragment's fields, then gives seven clickable views a listener
 * that forwards each click to one fragment method. It keeps its own reference to each clickable
 * view so unbind can remove the listeners and drop every reference it set. ButterKnife.bind in
 * BaseDispatchFragment returns an instance of this class as the Unbinder that onDestroy later
 * calls.
 */
package com.braberio.mosebutler.pickup.todaydispatch.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.AutoFitTextView;
import com.braberio.mosebutler.R;

public class BeforeYesterdayDispatchFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds it null and throws.
   */
  private BeforeYesterdayDispatchFragment target;

  private View llDispatchTotalView;

  private View llGoBackView;

  private View llSignedView;

  private View llUnsignView;

  private View llUnUploadDataView;

  private View tvRefreshDataView;

  private View llBranchPiecesView;

  public BeforeYesterdayDispatchFragment_ViewBinding(final BeforeYesterdayDispatchFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view is not an AutoFitTextView. A layout change therefore breaks binding at once instead
    // of leaving a null field.
    target.tvDispatchTotal = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_total, "field 'tvDispatchTotal'", AutoFitTextView.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", AutoFitTextView.class);
    target.tvGobackCount = Utils.findRequiredViewAsType(source, R.id.tv_goback_count, "field 'tvGobackCount'", AutoFitTextView.class);
    target.tvUnsignCount = Utils.findRequiredViewAsType(source, R.id.tv_unsign_count, "field 'tvUnsignCount'", AutoFitTextView.class);
    target.tvBranchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_count, "field 'tvBranchCount'", AutoFitTextView.class);
    target.tvUnuploadSignCount = Utils.findRequiredViewAsType(source, R.id.tv_unupload_sign_count, "field 'tvUnuploadSignCount'", AutoFitTextView.class);
    // The quoted method name only appears in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.llDispatchTotal, "method 'onShowDispatchTotalClick'");
    llDispatchTotalView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the same
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDispatchTotalClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoBack, "method 'onGoBackClick'");
    llGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSigned, "method 'onSignedClick'");
    llSignedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUnsign, "method 'onUnSignedClick'");
    llUnsignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnSignedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUnUploadData, "method 'onUnUploadClick'");
    llUnUploadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnUploadClick(p0);
      }
    });
    // The refresh text view is bound like the containers, so a tap here reruns the full download
    // through onLoadingDataClick.
    view = Utils.findRequiredView(source, R.id.tvRefreshData, "method 'onLoadingDataClick'");
    tvRefreshDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadingDataClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBranchPieces, "method 'onBranchCountClick'");
    llBranchPiecesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBranchCountClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeforeYesterdayDispatchFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDispatchTotal = null;
    target.tvSignCount = null;
    target.tvGobackCount = null;
    target.tvUnsignCount = null;
    target.tvBranchCount = null;
    target.tvUnuploadSignCount = null;

    // Listeners are removed as well as references, so views that outlive the binding no longer
    // call into the fragment.
    llDispatchTotalView.setOnClickListener(null);
    llDispatchTotalView = null;
    llGoBackView.setOnClickListener(null);
    llGoBackView = null;
    llSignedView.setOnClickListener(null);
    llSignedView = null;
    llUnsignView.setOnClickListener(null);
    llUnsignView = null;
    llUnUploadDataView.setOnClickListener(null);
    llUnUploadDataView = null;
    tvRefreshDataView.setOnClickListener(null);
    tvRefreshDataView = null;
    llBranchPiecesView.setOnClickListener(null);
    llBranchPiecesView = null;
  }
}
