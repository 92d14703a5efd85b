/*
 * Uploads YkEntity records through MbUploader, supplying a YiKuDao and the YiKu business name. In
 * updateUploadStatus each record gets the "已" marker and the current formatted time, its sender
 * and receiver names and identity card numbers are emptied, and one dao update saves the list.
 */
package com.braberio.mosebutler.network.upload;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.db.biz.dao.YiKuDao;
import com.braberio.mosebutler.db.entity.YkEntity;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.Date;
import java.util.List;

/**
 * 移库上传器
 */
public class YiKuUploader extends MbUploader<YkEntity> {
    @Override
    protected BizDao<YkEntity> getBizDao() {
        return new YiKuDao();
    }

    @Override
    protected String getUploadName() {
        return BizEnum.YiKu.getBizName();
    }

    @Override
    protected boolean updateUploadStatus(List<YkEntity> list) {
        for (YkEntity entity : list) {
            entity.setUpload_status("已");
            entity.setUpload_time(DateUtils.dateTimeFormat(new Date()));
            entity.setReceiver_name("");
            entity.setReceiver_identity_card("");
            entity.setSender_name("");
            entity.setSender_identity_card("");
        }

        // The loop changes only objects in memory, and this call writes them back.
        dao.update(list);

        return true;
    }
}
