/*
 * Uploads TjJjEntity records through MbUploader, supplying a TuiJianJiaoJieDao and the
 * TuiHuoJiaoJie business name. In updateUploadStatus each record is marked "已", stamped with the
 * current formatted time and has its sender and receiver names and identity card numbers emptied
 * before the list is written back in one dao update.
 */
package com.braberio.mosebutler.network.upload;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.db.biz.dao.TuiJianJiaoJieDao;
import com.braberio.mosebutler.db.entity.TjJjEntity;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.Date;
import java.util.List;

/**
 * 退件交接上传器
 */
public class TuiJianJiaoJieUploader extends MbUploader<TjJjEntity> {
    @Override
    protected BizDao<TjJjEntity> getBizDao() {
        return new TuiJianJiaoJieDao();
    }

    @Override
    protected String getUploadName() {
        return BizEnum.TuiHuoJiaoJie.getBizName();
    }

    @Override
    protected boolean updateUploadStatus(List<TjJjEntity> list) {
        for (TjJjEntity entity : list) {
            entity.setUpload_status("已");
            entity.setUpload_time(DateUtils.dateTimeFormat(new Date()));
            entity.setReceiver_name("");
            entity.setReceiver_identity_card("");
            entity.setSender_name("");
            entity.setSender_identity_card("");
        }

        // The loop only edits objects in memory; this call saves them.
        dao.update(list);

        return true;
    }
}
