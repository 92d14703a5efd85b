/*
 * Shows the unsigned branch dispatch records for the date passed in the intent and signs the
 * checked ones as one batch. onCreate reads the DateEnum extra, init wires the adapter and the
 * courier filter (tvSort), and loadingExpcom fills that filter before handing off to loadingData,
 * which reloads the list for the current filter. A sign pass starts from onBatchSignClick, which
 * picks a signer label. batchSignEvent then saves one SmSjEntity per checked row that is not a
 * repeat, writes the list back through TodayDispatchDao and reloads. beanList is given to the
 * adapter, and its positions are the indexes the adapter's check state uses.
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

import butterknife.ButterKnife;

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

/*
 * 门店件批量签收
 */
public class TodayDispatchBrachDataBatchSignActivity extends BaseActivity {
    /**
     * Index into signers picked in the signer dialog; onBatchSignClick resets it before each
     * dialog opens.
     */
    int select = 0;
    /**
     * These five views are assigned by the ViewBinding class during ButterKnife.bind, so they are
     * null before that call in onCreate.
     */
    TextView tvUnsignCount;
    RecyclerView recyclerView;
    TextView tvSelectCount;
    TextView tvTip;
    SelectBatchSignExpcomPopWidowTextView tvSort;

    private DateEnum dateEnum;
    private TodayDispatchBatchSignAdapter adapter;
    /**
     * Handed to the adapter in init; batchSignEvent reads it by the same index it passes to
     * adapter.isCheck, so both must describe the same rows.
     */
    private List<TodayDispatchBean> beanList = new ArrayList<>();
    /**
     * Dialog choices; the chosen label is stored unchanged as the record's signer.
     */
    private String[] signers={"本人签收","他人代收","门卫","前台","邮件收发室"};
    private ShangMenSongJianDao bizDao;
    /**
     * Filled once in init and used only as the receiver mobile of "yto" records.
     */
    private String siteFax = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brach_data_batch_sign);
        ButterKnife.bind(this);

        try {
            // A missing extra is turned into an exception, so init never runs with a null
            // dateEnum; a failed cast reaches the same catch.
            dateEnum = (DateEnum) getIntent().getSerializableExtra("intent_date_dispatch");
            if (dateEnum == null) {
                throw new Exception();
            }

            // init must come first, because loadingExpcom's callbacks use tvSort and, through
            // loadingData, the adapter.
            init();

            loadingExpcom();
        } catch (Exception e) {
            resultIntent(e);
        }
    }


    private void init() {
        setupToolbar(dateEnum.getName() + "门店件批量签收");
        bizDao = new ShangMenSongJianDao();

        adapter = new TodayDispatchBatchSignAdapter(beanList, new TodayDispatchBatchSignAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckSize(int selectedSize) {
                // The shown text is reused as the count in the batch-sign dialog title.
                tvSelectCount.setText(selectedSize + "");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 5 px gap below every row.
                outRect.bottom = 5;
            }
        });
        recyclerView.setAdapter(adapter);

        siteFax = getSitePhone();

        tvTip.setText("以下是" + dateEnum.getName() + "门店件未签收数据，请确认好了再签收!");

        // The listener reloads only when a different position is chosen, so picking position 0
        // first, or the current one again, does not query.
        currentSortSelect = 0;
        tvSort.setOnItemClickListener(new SelectBatchSignExpcomPopWidowTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String expcom) {
                if (currentSortSelect != position) {
                    currentSortSelect = position;
                    currentExpcom = expcom;

                    loadingData();
                }
            }
        });
    }

    private void loadingExpcom() {
        PromptDialogTools.showLoading(this, "正在加载数据...");
        // Emits exactly one list of courier codes for the date, then completes.
        Observable.create(new Observable.OnSubscribe<List<TodayDispatchBean>>() {
            @Override
            public void call(Subscriber<? super List<TodayDispatchBean>> subscriber) {
                subscriber.onNext(TodayDispatchDao.get().queryBranchExpcom(dateEnum.getDateString()));
                subscriber.onCompleted();
            }
        }).compose(BaseActivity.applySchedulers()).compose(this.bindToLifecycle()).subscribe(new Observer<List<TodayDispatchBean>>() {
            // Both onCompleted and onError call loadingData, so the record list still loads when
            // the courier query fails.
            @Override
            public void onCompleted() {
                PromptDialogTools.hideLoading();
                loadingData();
            }

            @Override
            public void onError(Throwable e) {
                PromptDialogTools.hideLoading();
                loadingData();
            }

            @Override
            public void onNext(List<TodayDispatchBean> result) {
                // A null or empty result keeps the filter's previous entries, but reset is still
                // applied.
                if (result != null && result.size() > 0) {
                    tvSort.loadDatas(result);
                }
                tvSort.reset();
            }
        });
    }

    /**
     * Last chosen filter position and its courier code; a blank code means no courier filter.
     */
    private int currentSortSelect = 0;
    private String currentExpcom = "";

    private void loadingData() {
        // Whitespace-only codes become "" so the later blank test takes the date-only query.
        if (StringUtils.isBlank(currentExpcom)){
            currentExpcom = "";
        }
        // The request uses this snapshot even if the filter changes before the query runs.
        String expcom = currentExpcom;
        PromptDialogTools.showLoading(this, "正在加载未签收数据...");
        Observable.just(expcom).map(new Func1<String, List<TodayDispatchBean>>() {
            @Override
            public List<TodayDispatchBean> call(String expcom) {
                // For example, expcom "yto" queries that date's rows for "yto" only, while ""
                // queries every branch row for the date.
                if (StringUtils.isNotBlank(expcom)){
                    return TodayDispatchDao.get().queryBranchDataByDateAndExpcom(dateEnum.getDateString(), expcom);
                }else {
                    return TodayDispatchDao.get().queryBranchDataByDate(dateEnum.getDateString());
                }
            }
        }).compose(applySchedulers()).compose(bindToLifecycle()).subscribe(new Observer<List<TodayDispatchBean>>() {
            @Override
            public void onCompleted() {
                PromptDialogTools.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                PromptDialogTools.hideLoading();
            }

            @Override
            public void onNext(List<TodayDispatchBean> result) {
                // Checks are held by position, so they are cleared together with the rows to keep
                // old selections off new rows.
                beanList.clear();
                adapter.clearCheckMap();

                if (result != null && result.size() > 0) {
                    adapter.addAll(result);
                }
                adapter.notifyDataSetChanged();

                // Read after addAll, so it counts the rows just loaded.
                tvUnsignCount.setText(beanList.size() + "");
            }
        });
    }

    public void onSelectAllClick(View view) {
        adapter.checkAll();
    }

    public void onInverseSelectClick(View view) {
        adapter.reverseCheckItem();
    }

    public void onBatchSignClick(View view) {
        // Matches the preselected choice 0, so confirming without tapping a choice signs with
        // signers[0].
        select = 0;
        new AlertDialog.Builder(this).setTitle("选中"+tvSelectCount.getText().toString()+"条数据进行签收")
                .setSingleChoiceItems(signers, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select = which;
                    }
                }).setPositiveButton("取消", null).setNegativeButton("批量签收", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                batchSignEvent(signers[select]);
            }
        }).show();

    }

    /**
     * Example: 5 checked rows with 2 repeats and 3 successful inserts give signCount 3 and
     * repeatSaveCount 2, which leads to the warning dialog.
     */
    private void batchSignEvent(String signer) {
        int signCount = 0;
        int repeatSaveCount = 0;

        for (int index = 0; index < beanList.size(); index++) {
            TodayDispatchBean bean = beanList.get(index);

            if (adapter.isCheck(index)) {
                // Repeat rows are counted but not inserted, and their status stays unchanged.
                if (bizDao.isRepeatByCode(bean.getMailno())) {
                    repeatSaveCount++;
                } else {
                    // A row is marked "signed" only when its insert succeeds; failed inserts fall
                    // into neither count.
                    if (saveSign(bean.getMailno(), bean.getExpcom(), signer)) {
                        signCount++;
                        bean.setStatus("signed");
                    }
                }

            }
        }

        // The whole list is written back, including rows that were not checked or did not change.
        TodayDispatchDao.get().updateList(beanList);

        // With repeats, the upload and finish wait for the dialog's "返回" press; without them, the
        // upload starts at once after the toast.
        if (repeatSaveCount > 0) {
            MbSoundManager.getInstance().repeat_sign();
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("成功保存" + signCount + "条数据!\n有" + repeatSaveCount + "条数据2分钟内重复签收!\n请返回并手动刷新派件数据")
                    .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            uploadData(BizEnum.WaiPaiJianQianShou);
                            finish();
                        }
                    }).show();
        } else {
            ToastTools.showLazzToast("成功保存" + signCount + "条数据!");

            uploadData(BizEnum.WaiPaiJianQianShou);
        }

        // Runs in both branches, while the warning dialog is still shown.
        loadingData();
    }

    /**
     * Site and user come from preferences; the time and the save date are both taken from the
     * current time; the upload status starts as "未" and the type is the WaiPaiJianQianShou
     * business type.
     */
    private SmSjEntity getSaveBizEntity(String billCode, String expcom, String signName) {
        SmSjEntity entity = new SmSjEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));
        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(BizEnum.WaiPaiJianQianShou.getBizType());
        entity.setMailno(billCode);
        entity.setExpcom(expcom);
        entity.setSigner(signName);

        // yto records carry the site phone as the receiver mobile
        if (StringUtils.isNotBlank(expcom) && expcom.equals("yto")) {
            entity.setReceiver_mobile(siteFax);
        }

        return entity;
    }

    private boolean saveSign(String billCode, String expcom, String signName) {
        SmSjEntity entity = getSaveBizEntity(billCode, expcom, signName);
        if (bizDao.insert(entity)) {
            // Adds one to the unsent counter per inserted row, so the counter grows with
            // signCount.
            UploadResultSubject.getInstance().addUnSendCount(1);
            return true;
        }

        return false;
    }

    @Override
    protected void backPreActivity() {
        finish();
    }

}
