/*
 * Uploads SignSalesEntity records as an MbUploader subclass, supplying the DAO and business name
 * and, in updateUploadStatus, marking rows uploaded and blanking sender and receiver identity
 * data. It also sends SMS deductions: uploadOther gathers the current user's pending SmsCountBean
 * rows, sums them into one request through uploadSmsCount, and flags those rows uploaded only when
 * that request reports success.
 */
package com.braberio.mosebutler.network.upload;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.SmsCountDao;
import com.braberio.mosebutler.data.db.res.SmsCountBean;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.db.biz.dao.SignSalesBizDao;
import com.braberio.mosebutler.db.entity.SignSalesEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.DeductSmsCountResponse;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 签单题材上传器
 */
public class SignSalesUploader extends MbUploader<SignSalesEntity> {
    @Override
    protected BizDao<SignSalesEntity> getBizDao() {
        // A new SignSalesBizDao is built on each call.
        return new SignSalesBizDao();
    }

    @Override
    protected String getUploadName() {
        return BizEnum.SignSales.getBizName();
    }

    @Override
    protected boolean updateUploadStatus(List<SignSalesEntity> list) {
        // Every entity gets the marker "已" and a freshly formatted current time, and its names and
        // identity card numbers become empty strings, so those values are lost locally once saved.
        for (SignSalesEntity entity : list) {
            entity.setUpload_status("已");
            entity.setUpload_time(DateUtils.dateTimeFormat(new Date()));
            entity.setReceiver_name("");
            entity.setReceiver_identity_card("");
            entity.setSender_name("");
            entity.setSender_identity_card("");
        }

        // The changes reach the database only through this one batch update on the inherited dao,
        // after which true is returned.
        dao.update(list);

        return true;
    }

    @Override
    protected void uploadOther() {
        try {
            String sid = preferences.getSid();
            // The user id is the part of the sid before the first dot, e.g. "42.abc" gives "42"; a
            // sid without a dot is compared whole, and a null sid throws into the catch below.
            String userId = sid.split("\\.")[0];
            if(!userId.equals(preferences.getUserId())){
                return ;
            }
            List<SmsCountBean> list = SmsCountDao.getInstance().queryBeanBySidInUnUpload(preferences.getUserId());
            if(list != null && list.size() > 0){
                // Deductions from all pending rows are summed into a single request, e.g. rows of
                // 2, 1 and 4 send 7; the branch code comes from the first row only.
                int deduct = 0;
                for(SmsCountBean bean : list){
                    deduct += bean.getDeductCount();
                }
                // Rows are flagged only after a true result, so a failed call leaves them pending
                // for a later run.
                if(uploadSmsCount(sid, list.get(0).getBranchCode(), deduct)){
                    updateSmsCountUploadStatus(list);
                }
            }
            // This log line runs whether or not anything was sent.
            LoggerUtils.we("还有:" + SmsCountDao.getInstance().queryBeanInUnUpload() + "条短信扣除未发");
        }catch (Exception e){
            e.printStackTrace();
            LoggerUtils.we("短信扣除:" + e.getMessage());
        }
    }

    private boolean uploadSmsCount(String sid, String branchCode, int deductCount){
        try {
            Call<DeductSmsCountResponse> call = ApiServiceFactory.deductSmsCountCall(sid, branchCode, deductCount);
            // Retrofit's execute() blocks the current thread until the response arrives; a non-2xx
            // status gives false.
            Response<DeductSmsCountResponse> res = call.execute();
            if (!res.isSuccessful()) {
                return false;
            }
            // An exception from the network call or from isResponseError lands in the catch and
            // gives false.
            ErrorCodeTools.isResponseError(res.body());
            return  true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    private boolean updateSmsCountUploadStatus(List<SmsCountBean> list){
        for(SmsCountBean bean : list){
            bean.setUploadStatus("已");
        }
        // Statuses are set in memory first, then written back in one updateList call.
        SmsCountDao.getInstance().updateList(list);
        return true;
    }
}
