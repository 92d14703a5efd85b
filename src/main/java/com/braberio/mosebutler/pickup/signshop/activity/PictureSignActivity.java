/*
 * Signs for parcels by camera: a barcode scan also captures the frame, which is stored as a JPEG
 * alongside the signature record. onScanQRCodeSuccess keeps the frame in image and passes the
 * waybill number to saveDbEvent. checkCode validates the number and rejects repeats, and then
 * either saveData runs directly or, when the in-check preference is on, the inherited
 * checkShangJia is used, whose callbacks checkInCheckSuccess and checkCheckFailure continue the
 * flow. saveData and those callbacks finish with resetSpot, which clears image so that a frame is
 * not reused for a later scan.
 */
package com.braberio.mosebutler.pickup.signshop.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanResult;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.qrscan.BarcodeSpotView;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.LogUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.cameraspot.CameraBarcodeSpotActivity;
import com.braberio.mosebutler.common.listener.OnClickSaveDataListener;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.db.biz.dao.PictureSignBizDao;
import com.braberio.mosebutler.db.entity.PictureSignEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.AlarmClockManager;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.pickup.signshop.adapter.PictureSignScanRecordAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 拍照签收的主Activity
 */
public class PictureSignActivity extends CameraBarcodeSpotActivity implements QRCodeView.Delegate2 {

    RecyclerView recyclerView;

    /**
     * Entities saved on this screen, newest first; its size is the scan count shown.
     */
    private List<PictureSignEntity> dataList = new ArrayList<>();
    private List<InCheckBean> inCheckBeanList = new ArrayList<>();
    private PictureSignScanRecordAdapter adapter;
    private PictureSignBizDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_sign);
        ButterKnife.bind(this);
        init();
        // The 80 is in dp; initCameraSpot converts it to pixels for the top of the scan box.
        initCameraSpot(ScanMode.BARCODE, 80, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MbApplication.getApplication().setCameraSpot(false);
    }

    protected void init() {
        bizEnum = BizEnum.PictureSign;
        setupToolbar(getString(R.string.picture_sign), true);

        dao = new PictureSignBizDao();
        adapter = new PictureSignScanRecordAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initCameraSpot(ScanMode scanMode, int scanBoxTop, boolean isOpenOcr) {
        AlarmClockManager.getInstance().closeUploadAlarm(); // 关闭上传的闹钟
        spotView = (BarcodeSpotView) findViewById(R.id.spotView);
        spotView.setScanBoxTop(BitmapUtil.dp2px(mContext, scanBoxTop));
        // Registering this activity as Delegate2 is how scan callbacks such as onScanQRCodeSuccess
        // reach it.
        spotView.setDelegate2(this);
        spotView.setBackImgBitmap(true);
    }


    private void saveDbEvent(String mailno) {
        if (checkCode(mailno)) {
            // The preference decides whether the in-check table is consulted first; without it the
            // record is saved with no entry, so receiver mobile stays unset.
            if( preferences.isInCheckQS() ){
                checkShangJia( mailno, INCHECK_SIGN_TYPE );
            }else{
                saveData(null, mailno);
            }
        } else {
            // A rejected number still needs resetSpot, both to drop the captured frame and to
            // resume scanning.
            resetSpot();
        }
    }

    /**
     * 检查单号合法性
     * @return true:合法，false:非法
     */
    private boolean checkCode( String yundanhao) {
        if (!CheckCodeManager.checkYunDanHao(yundanhao, true)) {
            return false;
        }

        // A repeat is reported twice over: by speech and by the repeat_sign sound.
        if( dao.isRepeatByCode(yundanhao) ){
            speechError("2分钟内不能重复扫描!");
            MbSoundManager.getInstance().repeat_sign();
            return false;
        }
        return true;
    }

    private PictureSignEntity getSaveBizEntity(InCheckBean inCheckBean, String yundanhao,String picPath){
        PictureSignEntity entity=new PictureSignEntity();
        entity.setSite(preferences.getBranchCode());
        entity.setUser(preferences.getUserId());
        entity.setTime(DateUtils.dateTimeFormat(new Date()));

        entity.setUpload_status("未");
        entity.setSave_date(DateUtils.dateFormat(new Date()));
        entity.setType(bizEnum.getBizType());
        entity.setMailno(yundanhao);
        if( inCheckBean != null ) {
            entity.setReceiver_mobile(inCheckBean.getMobile());
        }
        entity.setPic_path(picPath);
        return entity;
    }

    private void saveData(InCheckBean inCheckBean, String yundanhao){

        // An empty path means no picture, and every failure branch below sets it back to empty.
        String picPath = "";
        // With no captured frame the path stays empty, so the record is refused and an error toast
        // is shown.
        if( image != null ) {
            try {
                String picPathDir = ((MbApplication) MbApplication.getApplication()).getPicSaveDir();
                FileUtils.makeDirs(picPathDir);
                // The name is waybill plus save date plus save time in milliseconds, so each save
                // gets its own path.
                picPath = picPathDir + yundanhao + "_" + DateUtils.dateFormat(new Date()) + "_" + System.currentTimeMillis() + ".jpg";
                Bitmap bitmap = BitmapUtil.getSmallBitmapByBitmap(image);
                // A false return from save counts as a failed picture, just like an exception.
                if( !BitmapUtil.save(bitmap, picPath) ) {
                    picPath = "";
                }
            }catch (Exception e){
                e.printStackTrace();
                picPath="";
            }
        }

        // The insert happens only after the picture file has been written.
        boolean isSavePicSuccess = StringUtils.isNotBlank(picPath) ? true : false;
        if( isSavePicSuccess ) {
            LogUtils.d(""+picPath);
            PictureSignEntity entity = getSaveBizEntity(inCheckBean, yundanhao, picPath);
            boolean isSuccess = dao.insert(entity);
            if (isSuccess) {
                saveBizDataSuccess();

                SoundManager.getInstance().playSignOk();
                // Prepended so the newest scan shows at the top, and the count is refreshed from
                // the list size.
                dataList.add(0, entity);
                refreshScanCount(dataList.size());
                adapter.notifyDataSetChanged();

            } else {
                saveBizDataFailed();
            }
        }else{
            CommonUtils.showErrorToastBySound("图片保存失败");
        }
        // Runs whether the save succeeded or failed, so scanning always resumes from here.
        resetSpot();
    }


    //检查在上架表中是否存在
    @Override
    protected void checkInCheckSuccess( final InCheckBean toPiecesCheckEntity, String mailno ){
        // daoFuKuanTiShi runs for the matched entry before isBarcodeExistInExpressBean decides,
        // through its listener, whether to save.
        daoFuKuanTiShi(toPiecesCheckEntity);
        isBarcodeExistInExpressBean(mailno, new OnClickSaveDataListener() {
            @Override
            public void onSaveEvent(String mailno, boolean isSave) {
                // A false flag skips the save and only resumes scanning.
                if( isSave ) {
                    // Passing the matched entry lets the record carry its receiver mobile.
                    saveData(toPiecesCheckEntity, mailno);
                }else{
                    resetSpot();
                }
            }
        });
    }
    //检查在上架表中不存在
    @Override
    protected void checkCheckFailure(){
        // With no in-check match nothing is saved, and the scanner resumes.
        resetSpot();
    }

    @Override
    public void onSpotResult(String s) {
    }

    /**
     * Frame from the latest scan: set by onScanQRCodeSuccess, read by saveData and cleared by
     * resetSpot.
     */
    private Bitmap image = null;
    @Override
    public void onScanQRCodeSuccess(ScanResult result) {
        image = result.getBitmap();
        String mailno = result.getResult();
        // The number is validated, stored and used in the file name only after removeMailNoPrefix
        // has been applied.
        saveDbEvent(removeMailNoPrefix(mailno));
    }


    @Override
    public void resetSpot() {
        // The base reset runs first, and then the frame is dropped.
        super.resetSpot();
        image=null;
    }
}
