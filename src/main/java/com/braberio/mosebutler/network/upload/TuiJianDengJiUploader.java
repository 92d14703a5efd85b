/*
 * Uploads TjDjEntity records through MbUploader, supplying a TuiJianDengJiDao and the TuiHuoDengJi
 * business name. In updateUploadStatus each record is marked "已", stamped with the current
 * formatted time and has its sender and receiver names and identity card numbers blanked, then the
 * list is saved in one dao update.
 */
package com.braberio.mosebutler.network.upload;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.db.biz.dao.TuiJianDengJiDao;
import com.braberio.mosebutler.db.entity.TjDjEntity;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.Date;
import java.util.List;

/**
 * 退件登记上传器
 */
public class TuiJianDengJiUploader extends MbUploader<TjDjEntity> {
    @Override
    protected BizDao<TjDjEntity> getBizDao() {
        return new TuiJianDengJiDao();
    }

    @Override
    protected String getUploadName() {
        return BizEnum.TuiHuoDengJi.getBizName();
    }

    @Override
    protected boolean updateUploadStatus(List<TjDjEntity> list) {
        for (TjDjEntity entity : list) {
            entity.setUpload_status("已");
            entity.setUpload_time(DateUtils.dateTimeFormat(new Date()));
            entity.setReceiver_name("");
            entity.setReceiver_identity_card("");
            entity.setSender_name("");
            entity.setSender_identity_card("");
        }

        // Only this batch update persists the edits made in the loop.
        dao.update(list);

        return true;
    }
}
