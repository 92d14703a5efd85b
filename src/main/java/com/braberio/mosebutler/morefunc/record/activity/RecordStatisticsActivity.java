/*
 * Shows, for each business, how many records exist and how many are not yet uploaded, and sums the
 * unsent counts into a header text. init connects RecordStaticsAdapter to the shared dataList
 * field and calls loadData, which counts through each BizEnum's dao and refills that list in
 * place. Tapping a row that has unsent data asks for confirmation before uploading that business;
 * the buttons upload everything or refresh. Counts reload whenever an upload finishes, reported
 * through onUploadStatusChanged or an UploadResultEvent on the event bus.
 */
package com.braberio.mosebutler.morefunc.record.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.BizStaticsEntity;
import com.braberio.mosebutler.common.event.UploadResultEvent;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.morefunc.record.adapter.RecordStaticsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class RecordStatisticsActivity extends BaseActivity {

    /**
     * Both views are assigned by ButterKnife.bind in onCreate, so init must run after that bind.
     */
    RecyclerView recyclerView;
    TextView tvUnsend;

    private RecordStaticsAdapter adapter;

    /**
     * This list object is handed to the adapter in init and is never reassigned; loadData clears
     * and refills it in place before notifyDataSetChanged.
     */
    private List<BizStaticsEntity> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_statistics);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setupToolbar("记录统计");

        adapter = new RecordStaticsAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes dataList directly, which holds the same rows the adapter shows.
                final BizStaticsEntity entity = dataList.get(position);
                // A zero or negative unsent count only shows a toast naming the business, and no
                // dialog opens.
                if(entity.getBizUnSendCount() <=0){
                    ToastTools.showToast(entity.getBizName()+"没有未上传数据");
                    return;
                }
                // The upload choice is wired to the negative button; the positive button has no
                // listener and only dismisses the dialog.
                new AlertDialog.Builder(mContext).setTitle(entity.getBizName())
                        .setMessage("是否上传" + entity.getBizUnSendCount() + "条数据")
                        .setNegativeButton("上传", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                uploadData(entity.getBizEnum());
                            }
                        })
                        .setPositiveButton("取消", null)
                        .show();
            }
        });

        loadData();
    }

    public void onUploadClick(View view) {
        uploadAllData();
    }

    public void onRefreshClick(View view) {
        loadData();
    }

    /**
     * The loading dialog shown here is hidden by the observer on either completion or error;
     * onNext replaces the rows and recomputes the header total.
     */
    private void loadData() {
        PromptDialogTools.showLoading(this, "正在加载数据...");
        Observable.create(new Observable.OnSubscribe<List<BizStaticsEntity>>() {
            @Override
            public void call(Subscriber<? super List<BizStaticsEntity>> subscriber) {
                // This local list shadows the field; rows are built here and reach the field only
                // in onNext.
                List<BizStaticsEntity> dataList = new ArrayList<>();
                BizEnum[] values = null;
                // Under branch flow only these seven businesses are counted, otherwise every
                // BizEnum is tried; a business whose getDao returns null is skipped, so the list
                // can be shorter than values.
                if (isBranchFlow()) {
                    values = new BizEnum[]{
                            BizEnum.WaiPaiJianDaoJian,
                            BizEnum.ChaoShiQuJian,
                            BizEnum.TuiHuoDengJi,
                            BizEnum.TuiHuoJiaoJie,
                            BizEnum.WaiPaiJianQianShou,
                            BizEnum.CuoQuFanJia,
                            BizEnum.PictureSign
                    };
                } else {
                    values = BizEnum.values();
                }
                // A dao that throws in this loop escapes call, and RxJava passes that to onError,
                // which hides the dialog and leaves the current rows unchanged.
                for (BizEnum biz : values) {
                    BizDao dao = biz.getDao();
                    if (dao != null) {
                        long total = dao.count();
                        long unsend = dao.countTotalUnsend();
                        BizStaticsEntity entity = new BizStaticsEntity(biz, total, unsend);
                        dataList.add(entity);
                    }
                }

                //通知上传结果页面更新数据
                long unSendCount = 0;
                // This sum always covers every BizEnum, even under branch flow, so the figure
                // pushed to UploadResultSubject (narrowed to int) can exceed the header total
                // built from the listed rows; any failure here is only logged and the rows are
                // still emitted.
                try {
                    BizEnum[] enums = BizEnum.values();
                    for (BizEnum biz : enums) {
                        BizDao dao = biz.getDao();
                        if (dao != null) {
                            long unsend = dao.countTotalUnsend();
                            unSendCount += unsend;
                        }
                    }
                    UploadResultSubject.getInstance().setUnSendCount((int) unSendCount, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    LoggerUtils.e("error", e);
                }

                subscriber.onNext(dataList);
                subscriber.onCompleted();
            }
        }).compose(bindToLifecycle())
                .subscribe(new Observer<List<BizStaticsEntity>>() {
                    @Override
                    public void onCompleted() {
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onNext(List<BizStaticsEntity> bizStaticsEntities) {
                        // The list is cleared even for a null or empty result, so the screen shows
                        // no rows rather than stale ones.
                        dataList.clear();
                        if(bizStaticsEntities != null && bizStaticsEntities.size() >0){
                            dataList.addAll(bizStaticsEntities);
                        }
                        adapter.notifyDataSetChanged();
                        // The header sums only the listed rows: rows with 3 and 4 unsent show 7.
                        long allUnsend = 0L;
                        for(BizStaticsEntity entity : dataList){
                            allUnsend += entity.getBizUnSendCount();
                        }
                        tvUnsend.setText(""+allUnsend);
                    }
                });
    }

    @Override
    public void onUploadStatusChanged(boolean start) {
        super.onUploadStatusChanged(start);
        // Only the end of an upload (start false) reloads; the start notice just goes to the base
        // class.
        if (!start) {
            //重新加载数据
            loadData();
        }
    }

    /**
     * Delivered on the main thread, where loadData shows its dialog and updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadData(UploadResultEvent event) {
        loadData();
    }
}
