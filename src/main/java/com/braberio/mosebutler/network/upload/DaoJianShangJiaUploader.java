/*
 * Plugs DaoJianShangJia into MbUploader, using DaoJianShangJiaDao to load and store DjSjEntity
 * rows. After a batch is posted, every row is given UPLOAD_STATUS_YI and the current time, and its
 * sender and receiver names and identity card numbers are blanked.
 */
package com.braberio.mosebutler.network.upload;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.Date;
import java.util.List;

public class DaoJianShangJiaUploader extends MbUploader<DjSjEntity> {

    @Override
    protected BizDao<DjSjEntity> getBizDao() {
        return new DaoJianShangJiaDao();
    }

    @Override
    protected String getUploadName() {
        return BizEnum.DaoJianShangJia.getBizName();
    }

    @Override
    protected boolean updateUploadStatus(List<DjSjEntity> list) {
        for (DjSjEntity entity : list) {
            // 上传成功后，把上传状态改为已上传
            entity.setUpload_status(MbUploader.UPLOAD_STATUS_YI);
            entity.setUpload_time(DateUtils.dateTimeFormat(new Date()));
            // 清除信息
            entity.setReceiver_name("");
            entity.setReceiver_identity_card("");
            entity.setSender_name("");
            entity.setSender_identity_card("");
        }
        // Always returning true tells MbUploader to count the batch as sent and to step its page
        // index back by one.
        dao.update(list);
        return true;
    }

}
