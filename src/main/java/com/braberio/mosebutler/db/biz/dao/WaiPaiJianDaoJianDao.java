/*
 * Stores WpjDjEntity records locally through greenDAO. Besides the upload, lookup, clean-up and
 * reset queries, it offers same-day duplicate checks and a delete by Mailno. Upload_status holds
 * one of two escaped literals. Rows with the first are paged for upload, counted as unsent, and
 * are the only ones deleteByYunDanHao may remove. Rows with the second are turned back into the
 * first by the reset methods and purged when old. isBarcodeUpload reports true for any status
 * other than the first.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.WpjDjDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WaiPaiJianDaoJianDao extends BizDao<WpjDjEntity> {

    /**
     * Takes the generated WpjDjDao from the shared session of the BizDaoManager singleton.
     */
    public WaiPaiJianDaoJianDao() {
        super(BizDaoManager.getInstance().getDaoSession().getWpjDjDao());
    }

    @Override
    public long countTotalUnsend() {
        long count = 0;
        try {
            // A query error is printed and reported as zero.
            count = dao.queryBuilder().where(WpjDjDao.Properties.Upload_status.eq("\u672a")).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public List<WpjDjEntity> getNeedUploadData(int pageSize, int startIndex) {
        // A negative pageSize returns all first-status rows from startIndex; limit(-1) is
        // unbounded in SQLite and is required for greenDAO to accept the offset.
        if (pageSize < 0)
            return dao.queryBuilder().where(WpjDjDao.Properties.Upload_status.eq("\u672a")).limit(-1).offset(startIndex).list();
        else
            return dao.queryBuilder().where(WpjDjDao.Properties.Upload_status.eq("\u672a")).offset(startIndex).limit(pageSize).list();
    }

    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String barcode, String startTime, String endTime) {
        String beforeOneDayDate = DateUtils.beforeYesterday();
        List<WpjDjEntity> entities = null;
        if (StringUtils.isNotBlank(barcode)) {
            entities = dao.queryBuilder().where(WpjDjDao.Properties.Mailno.eq(barcode)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            entities = dao.queryBuilder().where(WpjDjDao.Properties.Time.ge(startTime),
                    WpjDjDao.Properties.Time.le(endTime)).list();
        } else {
            entities = dao.queryBuilder().where(WpjDjDao.Properties.Save_date.eq(beforeOneDayDate)).list();
        }
        if (entities != null && entities.size() > 0) {
            List<LocalSqlDataEntity> list = new ArrayList<>();
            for (WpjDjEntity bean : entities) {
                list.add(new LocalSqlDataEntity(bean.getId().longValue(), bean.getMailno(), bean.getTime()));
            }
            return list;
        }
        return null;
    }

    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {
        boolean flag = false;
        String beforeOneDayDate = DateUtils.beforeYesterday();
        try {
            List<WpjDjEntity> needDeleteDatas = dao.queryBuilder().where(WpjDjDao.Properties.Upload_status.eq("\u5df2"),
                    WpjDjDao.Properties.Save_date.lt(beforeOneDayDate)).list();
            dao.deleteInTx(needDeleteDatas);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Matches on Mailno and Save_date only, with no Expcom check. Returns 0 when nothing matches
     * and -1 when one row matches. It also returns -1 when unique() throws on several rows or any
     * other error occurs.
     */
    public int isRepeat(WpjDjEntity bean) {
        try {
            WpjDjEntity entity = dao.queryBuilder().where(WpjDjDao.Properties.Mailno.eq(bean.getMailno()),
                    WpjDjDao.Properties.Save_date.eq(bean.getSave_date())).unique();
            if (entity == null) return 0;
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Deletes today's first-status row with this Mailno; rows with the second status or another
     * Save_date are left untouched. Returns true once delete returns; any exception, including
     * unique() finding several rows, is printed and gives false.
     */
    public boolean deleteByYunDanHao(String waibuyundanhao) {
        String yyyyMMdd = DateUtils.dateFormat();
        try {
            WpjDjEntity entity = dao.queryBuilder().where(WpjDjDao.Properties.Mailno.eq(waibuyundanhao),
                    WpjDjDao.Properties.Save_date.eq(yyyyMMdd),
                    WpjDjDao.Properties.Upload_status.eq("\u672a")).unique();
            dao.delete(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when at least one row with this Mailno has today's Save_date; limit(1) keeps unique()
     * from throwing on duplicates. Errors give false.
     */
    public boolean isRepeat(String yundanhao) {
        try {
            WpjDjEntity entity = dao.queryBuilder().where(WpjDjDao.Properties.Mailno.eq(yundanhao),
                    WpjDjDao.Properties.Save_date.eq(DateUtils.dateFormat(new Date()))).limit(1).unique();
            if (entity != null) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when today's row for this barcode exists and its status differs from the first
     * literal. There is no limit here, so two rows for the barcode today make unique() throw and
     * the method returns false.
     */
    public boolean isBarcodeUpload(String barcode) {
        try {
            WpjDjEntity entity = dao.queryBuilder().where(WpjDjDao.Properties.Mailno.eq(barcode),
                    WpjDjDao.Properties.Save_date.eq(DateUtils.dateFormat(new Date()))).unique();
            if (entity != null && !entity.getUpload_status().equals("\u672a")) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public long updateResetData(String seartTime, String endTime) {
        long count = 0;
        List<WpjDjEntity> needResetDatas = dao.queryBuilder().where(WpjDjDao.Properties.Upload_status.eq("\u5df2"),
                WpjDjDao.Properties.Time.ge(seartTime),
                WpjDjDao.Properties.Time.le(endTime)).list();
        if (needResetDatas != null && needResetDatas.size() > 0) {
            for (WpjDjEntity bean : needResetDatas) {
                bean.setUpload_time("");
                bean.setUpload_status("\u672a");
            }
            count = needResetDatas.size();
            update(needResetDatas);
        }
        return count;
    }

    @Override
    public long countByDateSendDatas(String beforeDateStr) {
        long count = 0;
        List<WpjDjEntity> wpjDjEntities = dao.queryBuilder().where(WpjDjDao.Properties.Upload_status.eq("\u5df2"),
                WpjDjDao.Properties.Save_date.eq(beforeDateStr)).list();
        if (wpjDjEntities != null && wpjDjEntities.size() > 0) count = wpjDjEntities.size();
        return count;
    }

    @Override
    public long updateResetData(String dateString) {
        long count = 0;
        List<WpjDjEntity> needResetDatas = dao.queryBuilder().where(WpjDjDao.Properties.Upload_status.eq("\u5df2"),
                WpjDjDao.Properties.Save_date.eq(dateString)).list();
        if (needResetDatas != null && needResetDatas.size() > 0) {
            for (WpjDjEntity bean : needResetDatas) {
                bean.setUpload_time("");
                bean.setUpload_status("\u672a");
            }
            count = needResetDatas.size();
            update(needResetDatas);
        }
        return count;
    }

    @Override
    public BaseEntity querySingleById(long id) {
        try {
            return dao.queryBuilder().where(WpjDjDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
