/*
 * Plugs GeKouShangJia into MbUploader, with GeKouShangJiaDao loading and storing GkSjEntity rows.
 * After a batch is posted, every row receives UPLOAD_STATUS_YI and the current time, and its
 * sender and receiver names and identity card numbers are blanked.
 */
package com.braberio.mosebutler.network.upload;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.db.biz.dao.GeKouShangJiaDao;
import com.braberio.mosebutler.db.entity.GkSjEntity;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.Date;
import java.util.List;

public class GekouShangJiaUploader extends MbUploader<GkSjEntity> {

    @Override
    protected BizDao<GkSjEntity> getBizDao() {
        return new GeKouShangJiaDao();
    }

    @Override
    protected String getUploadName() {
        return BizEnum.GeKouShangJia.getBizName();
    }

    @Override
    protected boolean updateUploadStatus(List<GkSjEntity> list) {
        for (GkSjEntity entity : list) {
            // 上传成功后，把上传状态改为已上传
            entity.setUpload_status(MbUploader.UPLOAD_STATUS_YI);
            entity.setUpload_time(DateUtils.dateTimeFormat(new Date()));
            // 清除信息
            entity.setReceiver_name("");
            entity.setReceiver_identity_card("");
            entity.setSender_name("");
            entity.setSender_identity_card("");
        }
        // Since true is returned in every case, MbUploader counts all rows of the batch as sent
        // and lowers its paging offset.
        dao.update(list);
        return true;
    }

}
