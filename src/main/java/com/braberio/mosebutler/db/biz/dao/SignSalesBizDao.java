/*
 * Keeps the local table of SignSalesEntity records through greenDAO queries: duplicate checks,
 * paging of records to upload, lookups for display, clean-up and status resets. Upload_status
 * holds one of two escaped literals. Rows with the first are paged by getNeedUploadData and
 * counted by countTotalUnsend. Rows with the second are the ones the reset methods turn back into
 * the first and the ones deleteSendDataBeforeBeforeYesteray removes. Every query runs on the dao
 * field inherited from BizDao.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.SignSalesDao;
import com.braberio.mosebutler.db.entity.SignSalesEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignSalesBizDao extends BizDao<SignSalesEntity> {

    /**
     * Takes the generated DAO from the session held by the BizDaoManager singleton, so that
     * manager must be able to hand out a session before this class is built.
     */
    public SignSalesBizDao() {
        super(BizDaoManager.getInstance().getDaoSession().getSignSalesDao());
    }

    /**
     * Returns true when a row with this Mailno has a Time at or after now minus two minutes; e.g.
     * at 10:05:30 the cutoff is 10:03:30, so a row timed 10:04:00 counts as a repeat. A query
     * error is printed and yields false.
     */
    public boolean isRepeat(String barcode) {
        long count = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MINUTE, -2);
            // The cutoff is compared with the stored Time value, so the check holds only while
            // stored times use the format DateUtils.dateTimeFormat produces.
            String time = DateUtils.dateTimeFormat(calendar.getTime());
            count = dao.queryBuilder().where(SignSalesDao.Properties.Mailno.eq(barcode), SignSalesDao.Properties.Time.ge(time)).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    @Override
    public List<SignSalesEntity> getNeedUploadData(int pageSize, int startIndex) {
        // A negative pageSize returns every first-status row from startIndex on; limit(-1) means
        // no limit in SQLite and still lets greenDAO accept the offset, which it rejects without a
        // limit.
        if (pageSize < 0)
            return dao.queryBuilder().where(SignSalesDao.Properties.Upload_status.eq("\u672a")).limit(-1).offset(startIndex).list();
        else
            return dao.queryBuilder().where(SignSalesDao.Properties.Upload_status.eq("\u672a")).offset(startIndex).limit(pageSize).list();
    }

    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String barcode, String startTime, String endTime) {
        // Fallback date, used only when neither a barcode nor both time bounds are given.
        String beforeOneDayDate = DateUtils.beforeYesterday();
        List<SignSalesEntity> entities = null;
        // A non-blank barcode wins over the time range; the range is used only when both bounds
        // are non-blank, and both bounds are inclusive.
        if (StringUtils.isNotBlank(barcode)) {
            entities = dao.queryBuilder().where(SignSalesDao.Properties.Mailno.eq(barcode)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            entities = dao.queryBuilder().where(SignSalesDao.Properties.Time.ge(startTime),
                    SignSalesDao.Properties.Time.le(endTime)).list();
        } else {
            entities = dao.queryBuilder().where(SignSalesDao.Properties.Save_date.eq(beforeOneDayDate)).list();
        }
        // Each hit is reduced to its id, Mailno and Time; no hits gives null rather than an empty
        // list, so callers must check for null.
        if (entities != null && entities.size() > 0) {
            List<LocalSqlDataEntity> list = new ArrayList<>();
            for (SignSalesEntity bean : entities) {
                list.add(new LocalSqlDataEntity(bean.getId().longValue(), bean.getMailno(), bean.getTime()));
            }
            return list;
        }
        return null;
    }

    @Override
    public long countTotalUnsend() {
        long count = 0;
        try {
            // A query error is printed and reported as zero.
            count = dao.queryBuilder().where(SignSalesDao.Properties.Upload_status.eq("\u672a")).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {
        boolean flag = false;
        String beforeOneDayDate = DateUtils.beforeYesterday();
        try {
            List<SignSalesEntity> needDeleteDatas = dao.queryBuilder().where(SignSalesDao.Properties.Upload_status.eq("\u5df2"),
                    SignSalesDao.Properties.Save_date.lt(beforeOneDayDate)).list();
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
        List<SignSalesEntity> needResetDatas = dao.queryBuilder().where(SignSalesDao.Properties.Upload_status.eq("\u5df2"),
                SignSalesDao.Properties.Time.ge(seartTime),
                SignSalesDao.Properties.Time.le(endTime)).list();
        if (needResetDatas != null && needResetDatas.size() > 0) {
            for (SignSalesEntity bean : needResetDatas) {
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
        List<SignSalesEntity> signSalesEntities = dao.queryBuilder().where(SignSalesDao.Properties.Upload_status.eq("\u5df2"),
                SignSalesDao.Properties.Save_date.eq(beforeDateStr)).list();
        if (signSalesEntities != null && signSalesEntities.size() > 0) count = signSalesEntities.size();
        return count;
    }

    @Override
    public long updateResetData(String dateString) {
        long count = 0;
        List<SignSalesEntity> needResetDatas = dao.queryBuilder().where(SignSalesDao.Properties.Upload_status.eq("\u5df2"),
                SignSalesDao.Properties.Save_date.eq(dateString)).list();
        if (needResetDatas != null && needResetDatas.size() > 0) {
            for (SignSalesEntity bean : needResetDatas) {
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
            return dao.queryBuilder().where(SignSalesDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
