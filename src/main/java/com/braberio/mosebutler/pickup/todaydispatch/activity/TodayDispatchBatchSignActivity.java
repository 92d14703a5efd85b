/*
 * Lets a courier sign many of one day's unsigned dispatch records at once. onCreate reads the
 * DateEnum extra, init wires up the list, its adapter and the express-company selector, and
 * loadingExpcom fills the selector before calling loadingData, which loads the list for the chosen
 * company or for all companies. A batch-sign click asks for a signer; batchSignEvent then inserts
 * a sign record for each checked row, marks those rows signed, writes the list back, uploads and
 * reloads.
 */
package com.braberio.mosebutler.pickup.todaydispatch.activity;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.widget.SelectBatchSignExpcomPopWidowTextView;
import com.braberio.mosebutler.data.db.dao.TodayDispatchDao;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.braberio.mosebutler.db.biz.dao.ShangMenSongJianDao;
import com.braberio.mosebutler.db.entity.SmSjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.pickup.todaydispatch.DateEnum;
import com.braberio.mosebutler.pickup.todaydispatch.adapter.TodayDispatchBatchSignAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 批量签收
 */
public class TodayDispatchBatchSignActivity extends BaseActivity {

    @BindView(R.id.tv_unsign_count)
    TextView tvUnsignCount;                 // 待签收条数
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;                 //选中条数统计
    @BindView(R.id.tvSort)
    SelectBatchSignExpcomPopWidowTextView tvSort;

    /**
     * Index of the signer picked in the dialog; it is reset to 0 before each dialog to match the
     * preselected first entry.
     */
    int select = 0;
    private DateEnum dateEnum;
    /**
     * The list handed to the adapter; loadingData refills it and batchSignEvent walks it by index
     * to match the adapter's checks.
     */
    private List<TodayDispatchBean> beanList = new ArrayList<TodayDispatchBean>();
    private ShangMenSongJianDao bizDao;
    private TodayDispatchBatchSignAdapter adapter;

    /**
     * Signer labels offered in the dialog; the chosen label is stored as each record's signer.
     */
    private String[] signers = {"本人签收", "他人代收", "门卫", "前台", "邮件收发室"};

    /**
     * Site phone from getSitePhone, copied into receiver_mobile on yto records.
     */
    private String siteFax = "";

    /**
     * Selector position whose data is loaded; clicking the same position again does not reload.
     */
    private int currentSortSelect = 0;
    /**
     * Empty means no company filter, so every unsigned record of the day is loaded.
     */
    private String currentExpcom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_td_batch_sign);
        ButterKnife.bind(this);

        try {
            dateEnum = (DateEnum) getIntent().getSerializableExtra("intent_date_dispatch");
            // A missing extra goes to the same catch path as any exception from init or
            // loadingExpcom, since every title and query needs dateEnum.
            if (dateEnum == null) {
                throw new Exception();
            }

            init();

            loadingExpcom();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    @Override
    protected void backPreActivity() {
        finish();
    }

    private void init() {
        setupToolbar(dateEnum.getName() + "批量签收");

        bizDao = new ShangMenSongJianDao();
        // The listener keeps the selected-count label in step with the adapter's checks, and the
        // batch-sign dialog title reads that label.
        adapter = new TodayDispatchBatchSignAdapter(beanList, new TodayDispatchBatchSignAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckSize(int count) {
                tvSelectCount.setText(""+count);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 5-pixel gap below each row.
                outRect.bottom = 5;
            }
        });
        recyclerView.setAdapter(adapter);

        //选择快递公司
        siteFax = getSitePhone();
        currentSortSelect = 0;
        tvSort.setOnItemClickListener(new SelectBatchSignExpcomPopWidowTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String value) {
                // Reloads only when the position changes; because currentSortSelect starts at 0,
                // picking position 0 first does nothing.
                if (currentSortSelect != position){
                    currentSortSelect = position;
                    currentExpcom = value;
                    loadingData();
                }
            }
        });
    }

    private void loadingExpcom() {
        PromptDialogTools.showLoading(this, "正在加载数据...");
        Observable.create(new Observable.OnSubscribe<List<TodayDispatchBean>>() {
            @Override
            public void call(Subscriber<? super List<TodayDispatchBean>> subscriber) {
                List<TodayDispatchBean> list = TodayDispatchDao.get().queryInDateExpcom(dateEnum.getDateString());
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<List<TodayDispatchBean>>() {
                    @Override
                    public void onCompleted() {
                        PromptDialogTools.hideLoading();
                        // Records are loaded after the selector whether the company query succeeds
                        // or fails, so the list is filled either way.
                        loadingData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PromptDialogTools.hideLoading();
                        loadingData();
                    }

                    @Override
                    public void onNext(List<TodayDispatchBean> beanList) {
                        if (beanList != null && beanList.size() > 0) {
                            tvSort.loadDatas(beanList);
                        }
                        // reset is called even when the result is null or empty.
                        tvSort.reset();
                    }
                });
    }

    private void loadingData() {

        // A blank filter becomes empty; the map below also treats a blank value as no filter.
        if (StringUtils.isBlank(currentExpcom)){
            currentExpcom = "";
        }

        //加载未签收
        PromptDialogTools.showLoading(this, "正在加载未签收数据...");

        // The filter is captured as a value here, so a later change to currentExpcom does not
        // affect this query.
        Observable.just(currentExpcom)
                .map(new Func1<String, List<TodayDispatchBean>>() {
                    @Override
                    public List<TodayDispatchBean> call(String expcom) {
                        if (StringUtils.isNotBlank(expcom)){
                            return TodayDispatchDao.get().queryInDataByDateAndExpcom(dateEnum.getDateString(), expcom);
                        }else {
                            return TodayDispatchDao.get().queryInDataByDate(dateEnum.getDateString());
                        }
                    }
                }).compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<List<TodayDispatchBean>>() {
                    @Override
                    public void onCompleted() {
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onNext(List<TodayDispatchBean> todayDispatchBeans) {
                        // Checks are cleared along with the rows because they are matched by
                        // index, and stale checks would point at other records.
                        beanList.clear();
                        adapter.clearCheckMap();
                        if (todayDispatchBeans != null && todayDispatchBeans.size() > 0) {
                            adapter.addAll(todayDispatchBeans);
                        }
                        adapter.notifyDataSetChanged();
                        // Shows the number of loaded rows, which is 0 when the query returns null
                        // or nothing.
                        tvUnsignCount.setText("" + beanList.size());
                    }
                });
    }

    //全选
    public void onSelectAllClick(View view) {
        adapter.checkAll();
    }

    //反选
    public void onInverseSelectClick(View view) {
        adapter.reverseCheckItem();
    }

    //批量签收
    public void onBatchSignClick(View view) {
        // Matches the dialog's preselected index 0, so confirming without touching the list signs
        // as 本人签收.
        select = 0;
        new AlertDialog.Builder(this)
                .setTitle("选中" + tvSelectCount.getText().toString() + "条数据进行签收")
                .setSingleChoiceItems(signers, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select = which;
                    }
                }).setPositiveButton("取消", null)
                .setNegativeButton("批量签收", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        batchSignEvent(signers[select]);
                    }
                }).show();
    }

    private void batchSignEvent(String signer){
        // Example: 5 checked rows, of which 2 count as repeats within two minutes by
        // isRepeatByCode and 3 are inserted, give twoMinRepeatCount 2 and signCount 3; a failed
        // insert adds to neither count.
        int twoMinRepeatCount = 0;
        int signCount = 0;

        for (int i = 0; i < beanList.size(); i++) {
            TodayDispatchBean bean = beanList.get(i);
            // isCheck is asked by position in beanList, the list the adapter was given.
            if (adapter.isCheck(i)) {
                //两分钟内重复签收
                if (bizDao.isRepeatByCode(bean.getMailno())) {
                    // 两分钟内重复数量
                    twoMinRepeatCount++;
                } else {
                    // Only a successful insert marks the row signed; updateList below then writes
                    // the whole list back, checked rows and unchecked rows alike.
                    if (saveSign(bean.getMailno(), bean.getExpcom(), signer)) {
                        signCount++;
                        // 修改签收标识
                        bean.setStatus("signed");
                    }
                }
            }
        }

        //修改数据库签收状态
        TodayDispatchDao.get().updateList(beanList);

        // 有两分钟重复签收记录, 弹窗提示
        if (twoMinRepeatCount > 0) {
            //提示音
            MbSoundManager.getInstance().repeat_sign();

            // In the repeat case the upload waits for 返回, which also closes the screen;
            // loadingData below still runs while the dialog is open.
            new AlertDialog.Builder(TodayDispatchBatchSignActivity.this)
                    .setTitle("提示")
                    .setMessage("成功保存" + signCount + "条数据!\n有" + twoMinRepeatCount + "条数据2分钟内重复签收!\n请返回并手动刷新派件数据")
                    .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //上传
                            uploadData(BizEnum.WaiPaiJianQianShou);
                            TodayDispatchBatchSignActivity.this.finish();
                        }
                    }).show();


        } else {
            // Without repeats the toast shows and the upload starts at once, and the screen stays
            // open.
            ToastTools.showLazzToast("成功保存" + signCount + "条数据!");

            //上传
            uploadData(BizEnum.WaiPaiJianQianShou);
        }

        // The success sound plays only if at least one record was saved, in either branch.
        if (signCount > 0){
            //声音
            SoundManager.getInstance().playSignOk();
        }

        //刷新数据
        loadingData();
    }

    /**
     * Builds one unuploaded sign record for the current site, user and time, typed as
     * WaiPaiJianQianShou and dated with today's save date.
     */
    private SmSjEntity getSaveBizEntity(String mailno, String expcom, String signer) {
        SmSjEntity bean = new SmSjEntity();

        bean.setSite(preferences.getBranchCode());// 当前站点
        bean.setUser(preferences.getUserId());// 当前用户
        bean.setTime(DateUtils.dateTimeFormat(new Date()));// 当前时间
        bean.setUpload_status("未");// 是否已经上传
        bean.setSave_date(DateUtils.dateFormat(new Date()));// 保存日期
        bean.setType(BizEnum.WaiPaiJianQianShou.getBizType());// 业务类型
        bean.setMailno(mailno);// 运单号
        bean.setExpcom(expcom);
        bean.setSigner(signer);

        // Only yto records get the site phone as receiver_mobile; others leave it unset here.
        if (StringUtils.isNotBlank(expcom) && expcom.equals("yto")){
            bean.setReceiver_mobile(siteFax);
        }

        return bean;
    }

    /**
     * 保存数据
     */
    private boolean saveSign(String mailno, String expcom, String signer){
        boolean saveResult = false;
        SmSjEntity entity = getSaveBizEntity(mailno, expcom, signer);
        // The unsent count grows by one only on a successful insert, so a failed insert is neither
        // counted as saved nor added to it.
        if (bizDao.insert(entity)) {
            saveResult = true;

            // 保存成功 未发送数量+1
            UploadResultSubject.getInstance().addUnSendCount(1);
        }
        return saveResult;
    }
}
