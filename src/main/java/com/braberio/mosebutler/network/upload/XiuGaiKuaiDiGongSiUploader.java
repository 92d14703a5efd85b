/*
 * Uploads XgKdGsEntity records through MbUploader, supplying an XiugaiKuaidiGongsiDao and the
 * ModifExpressCompany business name. In updateUploadStatus each record is marked "已", stamped with
 * the current formatted time and stripped of sender and receiver names and identity card numbers,
 * then the whole list is saved with one dao update.
 */
package com.braberio.mosebutler.network.upload;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.db.biz.dao.XiugaiKuaidiGongsiDao;
import com.braberio.mosebutler.db.entity.XgKdGsEntity;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.Date;
import java.util.List;

/**
 * 修改快递公司上传器
 */
public class XiuGaiKuaiDiGongSiUploader extends MbUploader<XgKdGsEntity> {
    @Override
    protected BizDao<XgKdGsEntity> getBizDao() {
        return new XiugaiKuaidiGongsiDao();
    }

    @Override
    protected String getUploadName() {
        return BizEnum.ModifExpressCompany.getBizName();
    }

    @Override
    protected boolean updateUploadStatus(List<XgKdGsEntity> list) {
        for (XgKdGsEntity entity : list) {
            entity.setUpload_status("已");
            entity.setUpload_time(DateUtils.dateTimeFormat(new Date()));
            entity.setReceiver_name("");
            entity.setReceiver_identity_card("");
            entity.setSender_name("");
            entity.setSender_identity_card("");
        }

        // The loop edits only in-memory objects; this batch update writes them back.
        dao.update(list);

        return true;
    }
}
