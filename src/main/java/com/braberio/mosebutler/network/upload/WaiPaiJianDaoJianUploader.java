/*
 * Uploads WpjDjEntity records through MbUploader, supplying a WaiPaiJianDaoJianDao and the
 * WaiPaiJianDaoJian business name. In updateUploadStatus every record gets the "已" marker and the
 * current formatted time, and its sender and receiver names and identity card numbers are set to
 * empty strings before one batch dao update saves the list.
 */
package com.braberio.mosebutler.network.upload;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.Date;
import java.util.List;

/**
 * 外派件到件上传器
 */
public class WaiPaiJianDaoJianUploader extends MbUploader<WpjDjEntity> {
    @Override
    protected BizDao<WpjDjEntity> getBizDao() {
        return new WaiPaiJianDaoJianDao();
    }

    @Override
    protected String getUploadName() {
        return BizEnum.WaiPaiJianDaoJian.getBizName();
    }

    @Override
    protected boolean updateUploadStatus(List<WpjDjEntity> list) {
        for (WpjDjEntity entity : list) {
            entity.setUpload_status("已");
            entity.setUpload_time(DateUtils.dateTimeFormat(new Date()));
            entity.setReceiver_name("");
            entity.setReceiver_identity_card("");
            entity.setSender_name("");
            entity.setSender_identity_card("");
        }

        // Nothing is persisted until this single update.
        dao.update(list);

        return true;
    }

}
