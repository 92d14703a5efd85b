/*
 * Screen that lists each downloadable data set with the number of rows stored locally for it, and
 * runs one data set's download when the user taps it. loadData builds the entries and their counts
 * inside an Observable, then replaces the contents of entityList, which the adapter also holds.
 * The adapter calls onSelectDownload with a position in that same list. After a download that
 * reaches the success callback, loadData runs again so the counts on screen are refreshed.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.DownloadSettingEntity;
import com.braberio.mosebutler.data.db.dao.InCheckDao;
import com.braberio.mosebutler.data.db.dao.OutCheckDao;
import com.braberio.mosebutler.data.db.dao.RosterQueryDao;
import com.braberio.mosebutler.morefunc.setting.adapter.DownloadSettingAdapter;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.download.DownloadEnum;
import com.braberio.mosebutler.network.download.DownloadGlobalSync;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.braberio.mosebutler.network.download.GlobalSyncListEnum;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 下载界面
 */
public class DownloadSettingActivity extends BaseActivity implements DownloadSettingAdapter.OnSelectDownloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list object, so the loaders change its contents in place and
     * never assign a new list.
     */
    private List<DownloadSettingEntity> entityList = new ArrayList<>();
    private DownloadSettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_setting);
        ButterKnife.bind(this);
        setupToolbar("下载");
        init();
    }

    private void init() {
        // Passing this as the listener is what routes item taps to onSelectDownload, with the
        // tapped position as the index into entityList.
        adapter = new DownloadSettingAdapter(entityList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Must run after the adapter exists, because onNext calls adapter.notifyDataSetChanged.
        loadData();
    }

    private void loadData() {
        // The dialog is hidden in onCompleted or onError. onNext only swaps the data.
        PromptDialogTools.showLoading(this, "加载数据...");

        Observable.create(new Observable.OnSubscribe<List<DownloadSettingEntity>>() {
            @Override
            public void call(Subscriber<? super List<DownloadSettingEntity>> subscriber) {
                List<DownloadSettingEntity> list = new ArrayList<>();
                //加载本地数据
                for (GlobalSyncListEnum gsle : GlobalSyncListEnum.values()) {
                    // Adds one entry per GlobalSyncListEnum constant, in declaration order, each
                    // with its DAO's row count. The three DownloadEnum entries are appended after
                    // them. With N sync constants the list therefore has N+3 rows, and InCheck,
                    // OutCheck and RosterQuery are always the last three.
                    list.add(new DownloadSettingEntity(gsle, gsle.getDownloadDao().count()));
                }

                //单独处理几个下载
                list.add(new DownloadSettingEntity(DownloadEnum.InCheck, InCheckDao.get().count()));
                list.add(new DownloadSettingEntity(DownloadEnum.OutCheck, OutCheckDao.get().count()));
                list.add(new DownloadSettingEntity(DownloadEnum.RosterQuery, RosterQueryDao.get().count()));
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).compose(ApiServiceFactory.<List<DownloadSettingEntity>>applySchedulers())
                .compose(bindToLifecycle()).subscribe(new Subscriber<List<DownloadSettingEntity>>() {
            @Override
            public void onCompleted() {
                PromptDialogTools.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                PromptDialogTools.hideLoading();
                e.printStackTrace();
            }

            @Override
            public void onNext(List<DownloadSettingEntity> list) {
                // A null list leaves the entries already shown untouched.
                if (list != null) {
                    entityList.clear();
                    entityList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onSelectDownload(final int position) {
        // Ignores a position outside the current list. For example, position 5 on a list of 5
        // entries returns before any dialog is shown.
        if (position >= entityList.size()) {
            return;
        }
        final DownloadSettingEntity entity = entityList.get(position);

        PromptDialogTools.showLoading(this, "正在下载" + entity.getName());

        Observable.create(new Observable.OnSubscribe<DownloadResult>() {
            @Override
            public void call(Subscriber<? super DownloadResult> subscriber) {
                DownloadResult result = null;
                // An entry carries either a DownloadEnum or a sync enum, and the DownloadEnum is
                // checked first. If an entry has neither, result stays null and the user sees the
                // failure toast.
                if (entity.getDlEnum() != null) {
                    result = entity.getDlEnum().downloadExecute().download();
                } else if (entity.getSyncListEnum() != null) {
                    String tabName = entity.getSyncListEnum().getTable();
                    DownloadGlobalSync globalSync = new DownloadGlobalSync();
                    result = globalSync.downloadByType(tabName);
                }

                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).compose(ApiServiceFactory.applyNetworkChecker()).compose(ApiServiceFactory.applySchedulers())
                .compose(this.<DownloadResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<DownloadResult>() {
                    @Override
                    public void call(DownloadResult result) {
                        PromptDialogTools.hideLoading();
                        // A null result and a result that is not successful both lead to the same
                        // failure toast.
                        if (result != null && result.isSuccess()) {
                            ToastTools.showToast("下载成功!");
                        } else {
                            ToastTools.showToast("下载失败");
                        }
                        // Counts are reloaded after both success and failure here. The error
                        // callback below does not reload them.
                        loadData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("下载失败");
                    }
                });
    }

    @Override
    protected void backPreActivity() {
        // Going back simply closes this screen.
        finish();
    }

    public void onDownloadClcik(View v) {
        // Hands every DownloadEnum constant to download in one call.
        download(DownloadEnum.values());
    }
}
