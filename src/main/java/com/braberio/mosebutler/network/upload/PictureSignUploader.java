/*
 * Uploads PictureSignEntity rows through PictureSignBizDao, one row per request, filling each
 * row's img from its picture file just before it is sent. After posting, the row is marked
 * UPLOAD_STATUS_YI with the current time, and its sender and receiver fields and its img string
 * are emptied before dao.update.
 */
package com.braberio.mosebutler.network.upload;

import com.braberio.library.log.Logger;
import com.braberio.library.utils.Base64Utils;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.db.biz.dao.PictureSignBizDao;
import com.braberio.mosebutler.db.entity.PictureSignEntity;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.Date;
import java.util.List;

public class PictureSignUploader extends MbUploader<PictureSignEntity> {

    @Override
    protected BizDao<PictureSignEntity> getBizDao() {
        return new PictureSignBizDao();
    }

    @Override
    protected String getUploadName() {
        return BizEnum.PictureSign.getBizName();
    }

    @Override
    protected boolean updateUploadStatus(List<PictureSignEntity> list) {
        for (PictureSignEntity entity : list) {
            // 上传成功后，把上传状态改为已上传
            entity.setUpload_status(MbUploader.UPLOAD_STATUS_YI);
            entity.setUpload_time(DateUtils.dateTimeFormat(new Date()));
            // 清除信息
            entity.setReceiver_name("");
            entity.setReceiver_identity_card("");
            entity.setSender_name("");
            entity.setSender_identity_card("");
            // 清除图片字符串信息
            entity.setImg("");
        }
        dao.update(list);
        return true;
    }

    @Override
    protected List<PictureSignEntity> loadNeedUploadData() {
        List<PictureSignEntity> list = super.loadNeedUploadData();
        if (list != null) {
            for (PictureSignEntity entity : list) {
                // Only rows with a blank img whose pic_path contains Logger.getDirPath() are
                // encoded with Base64Utils.base64FromImage. If encoding throws, img stays blank
                // and the row is still posted.
                if (StringUtils.isBlank(entity.getImg())) {
                    String path = entity.getPic_path();
                    if (path.contains(Logger.getDirPath())) {
                        try {
                            String img = Base64Utils.base64FromImage(path);
                            entity.setImg(img);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return list;
    }

    @Override
    public int getUploadLimit() {
        // Always one row per page, whatever the stored multiple, so the load offset equals index.
        return 1;
    }

}
