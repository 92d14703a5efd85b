/*
 * Shows today's dispatch counts on top of BaseDispatchFragment, which does the loading and upload
 * wiring. This class only names its layout and DateEnum.today and maps a CountBean onto six text
 * views. Each clickable area, bound through ButterKnife, either opens a detail activity for
 * today's date or posts an upload of all pending data.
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

public class TodayDispatchFragment extends BaseDispatchFragment {


    /**
     * Filled in by ButterKnife from fragment_dispatch_today when BaseDispatchFragment.initView
     * binds the root view. They are null before that.
     */
    AutoFitTextView tvDispatchTotal;
    AutoFitTextView tvSignCount;
    AutoFitTextView tvGobackCount;
    AutoFitTextView tvUnsignCount;
    AutoFitTextView tvBranchCount;
    AutoFitTextView tvUnuploadSignCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dispatch_today;
    }

    @Override
    protected DateEnum getDateEnum() {
        return DateEnum.today;
    }

    @Override
    protected void onFirstLoadingView() {
        // Runs once, when the fragment is first visible with its view built, and downloads before
        // counting.
        this.loadingData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Each navigation handler passes today's date to the target activity through gotoNextActivity.
     */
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
     * Posts an upload for every BizEnum value, not just items for today.
     */
    public void onUnUploadClick(View view) {
        uploadAllData();
    }

    public void onLoadingDataClick(View view) {
        this.loadingData();
    }

    /**
     * @param unSendCount 未上传
     */
    @Override
    public void onSendCountChanged(int unSendCount, int sentCount, int failureCount) {
        super.onSendCountChanged(unSendCount, sentCount, failureCount);

        // Updated as the upload queue's unsent count changes, independently of loadingData and
        // refreshView.
        this.tvUnuploadSignCount.setText(unSendCount + "");
    }

    public void onBranchCountClick(View view) {
        gotoNextActivity(TodayDispatchBrachDataBatchSignActivity.class);
    }

    @Override
    protected void refreshViewValue(CountBean bean) {
        // Null arrives from the error paths of loadingData and refreshView. All six fields then
        // read 0.
        if(bean==null){
            tvDispatchTotal.setText("0");
            tvSignCount.setText("0");
            tvUnsignCount.setText("0");
            tvUnuploadSignCount.setText("0");
            tvGobackCount.setText("0");
            tvBranchCount.setText("0");
            return;
        }

        tvDispatchTotal.setText(bean.getTotal() + "");
        tvSignCount.setText(bean.getSignCount() + "");
        tvUnsignCount.setText(bean.getUnSignCount() + "");
        tvUnuploadSignCount.setText(bean.getUnUploadSign() + "");
        tvGobackCount.setText(bean.getGobackCount() + "");
        tvBranchCount.setText(bean.getBranchCount() + "");
    }
}
