/*
 * Base for the per-date dispatch screens: it inflates a subclass layout once, binds it with
 * ButterKnife and loads counts for the date from getDateEnum. Loading is lazy: onFirstLoadingView
 * runs once, when the view exists and the fragment is visible, from whichever of onCreateView and
 * setUserVisibleHint sees both last. loadingData downloads and then counts rows through
 * TodayDispatchDao, while refreshView only recounts. Both hand refreshViewValue a CountBean, or
 * null on error, and the fragment observes uploads while its view exists.
 */
package com.braberio.mosebutler.pickup.todaydispatch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braberio.library.network.upload.UploadObserver;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.event.UploadEvent;
import com.braberio.mosebutler.data.db.dao.TodayDispatchDao;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.braberio.mosebutler.network.download.DownloadTodayDispatch;
import com.braberio.mosebutler.pickup.todaydispatch.DateEnum;
import com.braberio.mosebutler.pickup.todaydispatch.bean.CountBean;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class BaseDispatchFragment extends RxFragment implements UploadObserver {

    protected View rootView;
    private Unbinder unbinder;
    private DownloadTodayDispatch download;
    /**
     * Set once onFirstLoadingView has been called, so later visibility changes or a recreated view
     * never repeat the first load.
     */
    private boolean isFirst = false;
    /**
     * Last value given to setUserVisibleHint. It starts false, so a fragment that never gets a
     * hint is never first-loaded from onCreateView.
     */
    private boolean isFragmentVisible = false;
    private DateEnum dateEnum;

    protected abstract int getLayoutId();

    protected abstract DateEnum getDateEnum();

    protected void onFirstLoadingView() {

    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected abstract void refreshViewValue(CountBean bean);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across onCreateView calls, so a recreated view reuses the same
        // root and bindings instead of inflating and binding again.
        if (rootView == null) {
            initView(inflater, container);
        }

        if (!isFirst && isFragmentVisible) {
            isFirst = true;
            onFirstLoadingView();
        }

        // Paired with the detach in onDestroyView, so upload callbacks reach this fragment only
        // while its view exists.
        UploadResultSubject.getInstance().attach(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        UploadResultSubject.getInstance().detach(this);
        super.onDestroyView();
    }

    protected void initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(BaseDispatchFragment.this, rootView);

        download = new DownloadTodayDispatch();
        dateEnum = getDateEnum();
    }

    @Override
    public void onDestroy() {
        // Unbinding waits until onDestroy because rootView and its bindings are kept across view
        // lifetimes. unbinder stays null if initView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isFragmentVisible = isVisibleToUser;
        // The hint can arrive before onCreateView. In that case only the flag is recorded,
        // onFragmentVisibleChange is skipped, and onCreateView performs the first load once the
        // view is built.
        if (rootView == null) {
            return;
        }
        if (!isFirst && isFragmentVisible) {
            isFirst = true;
            onFirstLoadingView();
        }
        onFragmentVisibleChange(isFragmentVisible);
    }

    protected void gotoNextActivity(Class c) {
        Intent intent = new Intent(getContext(), c);
        // The target activity receives the date under the key intent_date_dispatch.
        intent.putExtra("intent_date_dispatch", dateEnum);
        startActivity(intent);
    }

    protected void loadingData() {
        PromptDialogTools.showLoading(getActivity(), "正在下载" + dateEnum.getName() + "派件最新数据中...");
        // bindToLifecycle unsubscribes the chain at the matching lifecycle event, so results are
        // not delivered to a fragment that has gone away.
        download.download(dateEnum)
                .compose(this.bindToLifecycle())
                .flatMap(new Func1<DownloadResult, Observable<CountBean>>() {
                    @Override
                    public Observable<CountBean> call(DownloadResult downloadResult) {

                        // Counting follows the download so it sees the fresh rows. The
                        // unsent-upload count comes from the upload queue and takes no date.
                        String date = dateEnum.getDateString();

                        long total = TodayDispatchDao.get().countByDate(date);
                        long unSignCount = TodayDispatchDao.get().countInByDate(date);
                        long gobackCount = TodayDispatchDao.get().countByGoBackByDate(date);
                        long signCount = TodayDispatchDao.get().countBySignByDate(date);
                        long unUploadCount = UploadResultSubject.getInstance().getUnSendCount();
                        long branchCount = TodayDispatchDao.get().countBranchByDate(date);
                        CountBean countBean = new CountBean(total, signCount, gobackCount, unSignCount, unUploadCount, branchCount);

                        return Observable.just(countBean);
                    }
                })
                .subscribe(new Action1<CountBean>() {
                    @Override
                    public void call(CountBean countBean) {

                        PromptDialogTools.hideLoading();

                        refreshViewValue(countBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any failure, including a failed download, the dialog is hidden and
                        // null is passed so the subclass shows zeros.
                        PromptDialogTools.hideLoading();

                        refreshViewValue(null);
                    }
                });
    }

    protected void refreshView() {
        PromptDialogTools.showLoading(getActivity(), "正在刷新今日数据...");

        // Recounts the same six values as loadingData from local data only, with no download
        // first.
        Observable.create(new Observable.OnSubscribe<CountBean>() {
            @Override
            public void call(Subscriber<? super CountBean> subscriber) {
                String date = dateEnum.getDateString();

                long total = TodayDispatchDao.get().countByDate(date);
                long unSignCount = TodayDispatchDao.get().countInByDate(date);
                long gobackCount = TodayDispatchDao.get().countByGoBackByDate(date);
                long signCount = TodayDispatchDao.get().countBySignByDate(date);
                long uploadCount = UploadResultSubject.getInstance().getUnSendCount();
                long branchCount = TodayDispatchDao.get().countBranchByDate(date);

                CountBean countBean = new CountBean(total, signCount, gobackCount, unSignCount, uploadCount, branchCount);

                subscriber.onNext(countBean);
                subscriber.onCompleted();
            }
        }).compose(BaseActivity.<CountBean>applySchedulers())
                .subscribe(new Observer<CountBean>() {
                    @Override
                    public void onCompleted() {
                        // Completion follows the single onNext, so the counts are already shown
                        // when the dialog closes.
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PromptDialogTools.hideLoading();
                        refreshViewValue(null);
                    }

                    @Override
                    public void onNext(CountBean countBean) {
                        refreshViewValue(countBean);
                    }
                });
    }

    protected void uploadAllData() {
        // Posts one UploadEvent carrying every BizEnum value to the default EventBus. This class
        // does no uploading itself.
        EventBus.getDefault().post(new UploadEvent(BizEnum.values()));
    }


    @Override
    public void onUploadStatusChanged(final boolean isUploading) {
    }

    @Override
    public void onSendCountChanged(int unSendCount, int sentCount, int failureCount) {

    }

    @Override
    public void onMessage(String bizCode, String message) {

    }

    @Override
    public void onError(String message) {

    }
}
