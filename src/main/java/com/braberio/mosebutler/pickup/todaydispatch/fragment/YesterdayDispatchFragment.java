/*
 * Shows yesterday's dispatch counts in six labels and turns taps on their views into opening a
 * detail activity, uploading pending data or reloading. The labels are package-private so that
 * YesterdayDispatchFragment_ViewBinding can fill them and route clicks to the public on...Click
 * methods. The overrides supply the base class with the day, the layout id and the first-load
 * action, and refreshViewValue writes a CountBean into the labels.
 */
package com.braberio.mosebutler.pickup.todaydispatch.fragment;

import android.view.View;

import com.braberio.library.widget.view.AutoFitTextView;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.pickup.todaydispatch.DateEnum;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchBatchSignActivity;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchBrachDataBatchSignActivity;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchGoBackActivity;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchSignedStatisticsActivity;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchStatisticsActivity;
import com.braberio.mosebutler.pickup.todaydispatch.bean.CountBean;

public class YesterdayDispatchFragment extends BaseDispatchFragment {

    AutoFitTextView tvDispatchTotal;
    AutoFitTextView tvSignCount;
    AutoFitTextView tvGobackCount;
    AutoFitTextView tvUnsignCount;
    AutoFitTextView tvBranchCount;
    AutoFitTextView tvUnuploadSignCount;

    /**
     * The day this fragment reports on, given to the base class through this override.
     */
    @Override
    protected DateEnum getDateEnum() {
        return DateEnum.yesterday;
    }

    /**
     * Loads the counts on the first-loading hook, the same call the refresh tap makes in
     * onLoadingDataClick.
     */
    @Override
    protected void onFirstLoadingView() {
        loadingData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    public void onShowDispatchTotalClick(View view) {
        gotoNextActivity(TodayDispatchStatisticsActivity.class);
    }

    public void onGoBackClick(View view) {
        gotoNextActivity(TodayDispatchGoBackActivity.class);
    }

    public void onSignedClick(View view) {
        gotoNextActivity(TodayDispatchSignedStatisticsActivity.class);
    }

    public void onUnSignedClick(View view) {
        gotoNextActivity(TodayDispatchBatchSignActivity.class);
    }

    /**
     * Unlike the other click handlers, this one starts an upload in place instead of opening an
     * activity.
     */
    public void onUnUploadClick(View view) {
        uploadAllData();
    }

    public void onLoadingDataClick(View view) {
        loadingData();
    }

    @Override
    public void onSendCountChanged(int unSendCount, int sentCount, int failureCount) {
        super.onSendCountChanged(unSendCount, sentCount, failureCount);
        // The unuploaded label shows unSendCount, the number still to be sent.
        // refreshViewValue also writes this label, so whichever runs last wins.
        tvUnuploadSignCount.setText("" + unSendCount);
    }

    public void onBranchCountClick(View view) {
        gotoNextActivity(TodayDispatchBrachDataBatchSignActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dispatch_yesterday;
    }

    /**
     * A null bean shows every label as 0. Otherwise each label gets its getter's number as text:
     * for example, getTotal() returning 12 shows "12".
     */
    @Override
    protected void refreshViewValue(CountBean countBean) {
        if (countBean == null) {
            tvDispatchTotal.setText("0");
            tvSignCount.setText("0");
            tvUnsignCount.setText("0");
            tvUnuploadSignCount.setText("0");
            tvGobackCount.setText("0");
            tvBranchCount.setText("0");
            return;
        }
        // Concatenating with "" passes a String, so setText cannot take a numeric value as a
        // string resource id.
        tvDispatchTotal.setText(countBean.getTotal() + "");
        tvSignCount.setText(countBean.getSignCount() + "");
        tvUnsignCount.setText(countBean.getUnSignCount() + "");
        tvUnuploadSignCount.setText(countBean.getUnUploadSign() + "");
        tvGobackCount.setText(countBean.getGobackCount() + "");
        tvBranchCount.setText(countBean.getBranchCount() + "");
    }
}
