/*
 * Stores TjJjEntity records locally through greenDAO and provides same-day duplicate checks,
 * paging of records to upload, lookups, clean-up and status resets. Upload_status holds one of two
 * escaped literals. Rows with the first are paged by getNeedUploadData and counted by
 * countTotalUnsend. Rows with the second are returned to the first by the reset methods and
 * deleted by deleteSendDataBeforeBeforeYesteray when old enough. Every query uses the dao field
 * inherited from BizDao, set in the constructor from the BizDaoManager session.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.TjJjDao;
import com.braberio.mosebutler.db.entity.TjJjEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TuiJianJiaoJieDao extends BizDao<TjJjEntity> {

    public TuiJianJiaoJieDao() {
        super(BizDaoManager.getInstance().getDaoSession().getTjJjDao());
    }

    /**
     * Returns 0 when no row has this bean's Mailno, Expcom and Save_date, and -1 otherwise.
     * unique() throws if several rows match and the catch also returns -1, so one match, several
     * matches and a failure all look the same to the caller.
     */
    public int isRepeat(TjJjEntity bean) {
        try {
            TjJjEntity entity = dao.queryBuilder().where(TjJjDao.Properties.Mailno.eq(bean.getMailno()),
                    TjJjDao.Properties.Expcom.eq(bean.getExpcom()),
                    TjJjDao.Properties.Save_date.eq(bean.getSave_date())).unique();
            if (entity == null) return 0;
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * True when some row with this Mailno has today's Save_date from DateUtils.dateFormat;
     * limit(1) stops unique() from throwing on duplicates. Errors give false.
     */
    public boolean isRepeatByCode(String yundanhao) {
        try {
            TjJjEntity entity = dao.queryBuilder().where(TjJjDao.Properties.Mailno.eq(yundanhao),
                    TjJjDao.Properties.Save_date.eq(DateUtils.dateFormat(new Date()))).limit(1).unique();
            if (entity != null) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Counts rows with this Mailno and today's Save_date from DateUtils.dateFormat(); true when
     * the count is above zero, false on error.
     */
    public boolean isRepeatByCodeInCurrentDay(String mailNo) {
        long count = 0;
        try {
            count = dao.queryBuilder().where(TjJjDao.Properties.Mailno.eq(mailNo), TjJjDao.Properties.Save_date.eq(DateUtils.dateFormat())).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    @Override
    public long countTotalUnsend() {
        long count = 0;
        try {
            // Errors are printed and reported as zero.
            count = dao.queryBuilder().where(TjJjDao.Properties.Upload_status.eq("\u672a")).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public List<TjJjEntity> getNeedUploadData(int pageSize, int startIndex) {
        // A negative pageSize returns every first-status row from startIndex; limit(-1) is
        // unbounded in SQLite and lets greenDAO use the offset, which it refuses without a limit.
        if (pageSize < 0)
            return dao.queryBuilder().where(TjJjDao.Properties.Upload_status.eq("\u672a")).offset(startIndex).limit(-1).list();
        else
            return dao.queryBuilder().where(TjJjDao.Properties.Upload_status.eq("\u672a")).offset(startIndex).limit(pageSize).list();
    }

    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String barcode, String startTime, String endTime) {
        String beforeOneDayDate = DateUtils.beforeYesterday();
        List<TjJjEntity> entities = null;
        if (StringUtils.isNotBlank(barcode)) {
            entities = dao.queryBuilder().where(TjJjDao.Properties.Mailno.eq(barcode)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            entities = dao.queryBuilder().where(TjJjDao.Properties.Time.ge(startTime),
                    TjJjDao.Properties.Time.le(endTime)).list();
        } else {
            entities = dao.queryBuilder().where(TjJjDao.Properties.Save_date.eq(beforeOneDayDate)).list();
        }
        if (entities != null && entities.size() > 0) {
            List<LocalSqlDataEntity> list = new ArrayList<>();
            for (TjJjEntity bean : entities) {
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
            List<TjJjEntity> needDeleteDatas = dao.queryBuilder().where(TjJjDao.Properties.Upload_status.eq("\u5df2"),
                    TjJjDao.Properties.Save_date.lt(beforeOneDayDate)).list();
            dao.deleteInTx(needDeleteDatas);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    public long updateResetData(String seartTime, String endTime) {
        long count = 0;
        List<TjJjEntity> needResetDatas = dao.queryBuilder().where(TjJjDao.Properties.Upload_status.eq("\u5df2"),
                TjJjDao.Properties.Time.ge(seartTime),
                TjJjDao.Properties.Time.le(endTime)).list();
        if (needResetDatas != null && needResetDatas.size() > 0) {
            for (TjJjEntity bean : needResetDatas) {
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
        List<TjJjEntity> tjJjEntities = dao.queryBuilder().where(TjJjDao.Properties.Upload_status.eq("\u5df2"),
                TjJjDao.Properties.Save_date.eq(beforeDateStr)).list();
        if (tjJjEntities != null && tjJjEntities.size() > 0) count = tjJjEntities.size();
        return count;
    }

    @Override
    public long updateResetData(String dateString) {
        long count = 0;
        List<TjJjEntity> needResetDatas = dao.queryBuilder().where(TjJjDao.Properties.Upload_status.eq("\u5df2"),
                TjJjDao.Properties.Save_date.eq(dateString)).list();
        if (needResetDatas != null && needResetDatas.size() > 0) {
            for (TjJjEntity bean : needResetDatas) {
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
            return dao.queryBuilder().where(TjJjDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
