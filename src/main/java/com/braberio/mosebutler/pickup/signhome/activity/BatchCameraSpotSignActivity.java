/*
 * Batch-signing screen that takes barcodes from the camera or a manual-entry dialog. Both paths go
 * through saveEvent. It checks the format and the repeat rule, looks the code up in today's
 * dispatch and, depending on the status, saves it, rejects it or asks the user. Each saved record
 * goes into ShangMenSongJianDao and to the top of the list the adapter shows, and it raises the
 * unsent counter in UploadResultSubject. A successful delete removes it again and lowers the
 * counter. Today's dispatch data is downloaded when the screen opens.
 */
package com.braberio.mosebutler.pickup.signhome.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.cameraspot.CameraBarcodeSpotActivity;
import com.braberio.mosebutler.common.listener.OnDeleteListener;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.widget.InputBarcodeFragment;
import com.braberio.mosebutler.common.widget.OnInputSingleDialogListener;
import com.braberio.mosebutler.common.widget.PromptDialog;
import com.braberio.mosebutler.data.db.dao.TodayDispatchDao;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.ShangMenSongJianDao;
import com.braberio.mosebutler.db.entity.SmSjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.braberio.mosebutler.network.download.DownloadTodayDispatch;
import com.braberio.mosebutler.pickup.todaydispatch.adapter.BatchCameraSpotSignAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class BatchCameraSpotSignActivity extends CameraBarcodeSpotActivity {
    RecyclerView recyclerView;
    Button btnDownload;

    private BatchCameraSpotSignAdapter adapter;
    private ShangMenSongJianDao dao;
    /**
     * Records saved while this screen is open, newest at index 0. The adapter is built on this
     * list and refreshed after every change to it.
     */
    private List<SmSjEntity> bizList = new ArrayList<>();
    /**
     * Set when the manual-entry dialog is shown and cleared by its dismiss callback.
     */
    private boolean isDialogShowing = false;
    private DownloadTodayDispatch download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_camera_spot_sign);
        // Must follow setContentView so the views exist, and precede init, which uses recyclerView
        // and btnDownload.
        ButterKnife.bind(this);
        init();
    }

    protected void init() {
        // Only the "flow" branch owner passes an extra label string to setBizEnum.
        if ("flow".equals(MbPreferences.getInstance().getBranchOwner())) {
            setBizEnum(BizEnum.WaiPaiJianQianShou, getString(R.string.sign));
        } else {
            setBizEnum(BizEnum.WaiPaiJianQianShou);
        }
        dao = new ShangMenSongJianDao();

        adapter = new BatchCameraSpotSignAdapter(bizList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView
                    parent, RecyclerView.State state) {
                // Adds a 10-pixel gap below every row.
                outRect.bottom = 10;
            }
        });
        adapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                SmSjEntity entity = bizList.get(position);
                // The list entry and the unsent counter change only when the database delete
                // succeeds. When the DAO refuses, the row stays and an error is toasted and
                // spoken.
                boolean result = dao.deleteByYunDanHao(entity.getMailno());
                if (result) {
                    bizList.remove(position);
                    adapter.notifyDataSetChanged();
                    UploadResultSubject.getInstance().removeUnSendCount(1);
                } else {
                    toastAndSpeechError("数据已上传不能删除!");
                }
            }
        });

        initCameraSpot(ScanMode.BARCODE, 10, false);
        download = new DownloadTodayDispatch();
        // The download starts at once, so today's dispatch data can be looked up by scans that
        // follow.
        download();
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void download() {
        PromptDialogTools.showLoading(this, "下载今日派件数据...");
        // bindToLifecycle ends the subscription with the activity, so these callbacks do not run
        // on a closed screen.
        download.download().compose(this.bindToLifecycle()).subscribe(new Action1<DownloadResult>() {
            @Override
            public void call(DownloadResult downloadResult) {
                // The loading dialog is hidden in both the result and the error callback, so it
                // never stays up.
                PromptDialogTools.hideLoading();
                if (downloadResult.isSuccess()) {
                    ToastTools.showToast("今日派件已下载成功!");
                } else {
                    ToastTools.showToast("今日派件已下载未取到数据!");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                ToastTools.showToast("今日派件已下载失败!");
            }
        });
    }

    @Override
    public void onSpotResult(String result) {
        saveEvent(result);
    }

    /**
     * Returns false only when checkCode rejects the code. Every other outcome returns true,
     * including an already-signed or returned code and a prompt that is still waiting for an
     * answer. The input dialog receives this value through saveInputCode.
     */
    private boolean saveEvent(String code) {
        if (!checkCode(code)) {
            resetSpot();
            return false;
        }
        TodayDispatchBean bean = TodayDispatchDao.get().queryBeanByMailnoInToday(code);
        if (bean != null) {
            // Status "in" saves, "signed" and "goback" give a spoken error, and any other status
            // only resets the spotter.
            if ("in".equals(bean.getStatus())) {
                saveData(code);
            } else if ("signed".equals(bean.getStatus())) {
                CommonUtils.showErrorToastBySound("该单号已签收!");
            } else if ("goback".equals(bean.getStatus())) {
                CommonUtils.showErrorToastBySound("该单号已退件!");
            }

            // Resetting after every branch lets the camera spot the next code.
            resetSpot();
        } else {
            // For a code that is not in today's dispatch, resetSpot waits for the dialog answer,
            // so no new scan is handled while it is open.
            PromptDialog.newInstance("提示", "该" + code + "单号不是今日派件单号，是否签收?", "取消", "签收", false)
                    .setPromptDialogListener(new PromptDialog.OnPromptDialogListener() {
                        @Override
                        public void onPromptDialogClick(boolean isOkClick) {
                            if (!isOkClick) {
                                saveData(code);
                            }

                            resetSpot();
                        }
                    }).show(getSupportFragmentManager(), "PromptDialog");
            return true;
        }
        return true;
    }

    private boolean checkCode(String code) {
        // The format check runs first, so malformed codes never reach the repeat query in the
        // database.
        boolean checkResult = CheckCodeManager.checkYunDanHao(code, true);
        if (!checkResult) {
            return false;
        }
        // The DAO decides what counts as a repeat. The message names a 2-minute window.
        if (dao.isRepeatByCode(code)) {
            toastAndSpeechError("2分钟内不能重复扫描!");
            return false;
        }

        return true;
    }

    /**
     * Site and user come from preferences. The time field holds a full date-time and save_date
     * holds only the date. The type comes from the bizEnum chosen through setBizEnum in init, so
     * init must run before any save.
     */
    private SmSjEntity getSaveBizEntity(String code) {
        SmSjEntity shangMenDaoJianEntity = new SmSjEntity();
        shangMenDaoJianEntity.setSite(preferences.getBranchCode());
        shangMenDaoJianEntity.setUser(preferences.getUserId());
        shangMenDaoJianEntity.setTime(DateUtils.dateTimeFormat(new Date()));
        shangMenDaoJianEntity.setUpload_status("未");
        shangMenDaoJianEntity.setSave_date(DateUtils.dateFormat(new Date()));
        shangMenDaoJianEntity.setType(bizEnum.getBizType());
        shangMenDaoJianEntity.setMailno(code);
        return shangMenDaoJianEntity;
    }

    /**
     * Only a successful insert is prepended and counted. A failed one leaves the list and counter
     * untouched and asks for a rescan.
     */
    private void saveData(String code) {
        SmSjEntity entity = getSaveBizEntity(code);
        boolean result = dao.insert(entity);
        if (result) {
            ToastTools.showToast("保存数据成功!");
            bizList.add(0, entity);
            UploadResultSubject.getInstance().addUnSendCount(1);
            adapter.notifyDataSetChanged();
            SoundManager.getInstance().playSignOk();
        } else {
            toastAndSpeechError("保存数据失败,请重新扫描!");
        }
    }

    @Override
    protected void checkCheckFailure() {
    }

    @Override
    protected void checkInCheckSuccess(InCheckBean bean) {
        // A successful in-check is handed to the inherited daoFuKuanTiShi prompt.
        daoFuKuanTiShi(bean);
    }

    public void onInputClick(View v) {
        showInputBarcodeDialog();
    }

    public void onUploadClick(View v) {
        // The upload is started before the screen is closed.
        uploadBiz();
        finish();
    }

    private void showInputBarcodeDialog() {
        isDialogShowing = true;
        InputBarcodeFragment.newInstance("", "", "")
                .setOnInputDialogListener(new OnInputSingleDialogListener() {
                    @Override
                    public void dismiss() {
                        isDialogShowing = false;
                    }

                    @Override
                    public boolean saveInputCode(String code) {
                        // Manually typed codes go through the same checks as camera results.
                        return saveEvent(code);
                    }
                }).show(getSupportFragmentManager(), "inputbarcode");
    }
}
