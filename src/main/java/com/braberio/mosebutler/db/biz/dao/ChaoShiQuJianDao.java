/*
 * Data access for the CsQj table. It offers duplicate checks on a mail number within a two-minute
 * window or within today, paging of rows not yet uploaded, deletion of old uploaded rows,
 * resetting uploaded rows back to not uploaded, and a lookup for the local record list. Upload
 * status is a string with one value for uploaded and another for not uploaded, as the inline
 * comments mark. Time and save_date are compared as strings, so their formats must sort in date
 * order.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.CsQjDao;
import com.braberio.mosebutler.db.entity.CsQjEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChaoShiQuJianDao extends BizDao<CsQjEntity> {

    public ChaoShiQuJianDao() {
        // Needs BizDaoManager to return a session; if it returns null, this constructor throws a
        // NullPointerException.
        super(BizDaoManager.getInstance().getDaoSession().getCsQjDao());
    }


    //返回-1代表有重复,返回0代表无重复。
    public int isRepeat(CsQjEntity entity){
        try {
            // Window start is now minus two minutes, formatted by DateUtils.dateTimeFormat. For
            // example, at 10:05:30 this matches rows whose time string is at or after the 10:03:30
            // string.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MINUTE, -2);
            String time = DateUtils.dateTimeFormat(calendar.getTime());
            // limit(1) keeps unique() from seeing more than one row, so several recent scans still
            // read as a single hit.
            CsQjEntity orm = dao.queryBuilder()
                    .where(CsQjDao.Properties.Mailno.eq(entity.getMailno()),
                            CsQjDao.Properties.Time.ge(time))
                    .limit(1)
                    .unique();

            if(orm != null){
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            // Any query error falls through to return 0, which callers read as no repeat.
            e.printStackTrace();
        }

        return 0;
    }

    //返回true代表有重复，返回false代表无重复。
    public boolean isRepeatByCode(String cainiaoCode) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MINUTE, -2);
            String sTime = DateUtils.dateTimeFormat(calendar.getTime());
            // Same two-minute window as isRepeat, but it takes the code directly and returns a
            // boolean. An error yields false.
            CsQjEntity orm = dao.queryBuilder().where(CsQjDao.Properties.Mailno.eq(cainiaoCode), CsQjDao.Properties.Time.ge(sTime)).limit(1).unique();
            return orm != null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * Checks the whole day rather than a window: it matches rows whose save_date equals today's
     * DateUtils.dateFormat() string, whatever their time.
     */
    public boolean isRepeatByCodeInCurrentDay(String cainiaoCode) {
        try {
            long count = dao.queryBuilder()
                    .where(CsQjDao.Properties.Mailno.eq(cainiaoCode),
                            CsQjDao.Properties.Save_date.eq(DateUtils.dateFormat()))
                    .count();

            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    public long countTotalUnsend() {
        try {
            // Counts rows with the not-uploaded status; an error yields 0.
            return dao.queryBuilder().where(CsQjDao.Properties.Upload_status.eq("\u672a")).count();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    @Override
    public List<CsQjEntity> getNeedUploadData(int loadSize, int offset) {
        // A loadSize of exactly -1 means load everything. SQLite treats a negative LIMIT as no
        // limit, and greenDAO needs a limit set before an offset can be applied.
        if (loadSize == -1) {
            return dao.queryBuilder().where(CsQjDao.Properties.Upload_status.eq("\u672a")).limit(-1).offset(offset).list();
        } else {
            return dao.queryBuilder().where(CsQjDao.Properties.Upload_status.eq("\u672a")).offset(offset).limit(loadSize).list();
        }
    }

    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String cainiaoCode, String beginDate, String endDate) {
        // Only used by the final fallback branch below.
        String date = DateUtils.beforeYesterday();
        List<CsQjEntity> list;

        // A non-blank code takes priority over the dates. A range needs both dates to be
        // non-blank. Otherwise the query returns rows saved on the before-yesterday date. For
        // example, a blank code with only beginDate set takes the fallback branch.
        if (StringUtils.isNotBlank(cainiaoCode)) {
            list = dao.queryBuilder().where(CsQjDao.Properties.Mailno.eq(cainiaoCode)).list();
        } else if (StringUtils.isNotBlank(beginDate) && StringUtils.isNotBlank(endDate)) {
            list = dao.queryBuilder().where(CsQjDao.Properties.Time.ge(beginDate), CsQjDao.Properties.Time.le(endDate)).list();
        } else {
            list = dao.queryBuilder().where(CsQjDao.Properties.Save_date.eq(date)).list();
        }

        // Returns null rather than an empty list when nothing matches, so callers must check for
        // null.
        if (null == list || list.size() <= 0) {
            return null;
        }

        List<LocalSqlDataEntity> list2 = new ArrayList<>();
        for (CsQjEntity d : list) {
            // Only id, mail number and time are copied into each list entry.
            list2.add(new LocalSqlDataEntity(d.getId(), d.getMailno(), d.getTime()));
        }

        return list2;
    }

    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {
        try {
            String date = DateUtils.beforeYesterday();

            // lt on the date string keeps rows saved on the before-yesterday date or later; only
            // uploaded rows saved strictly earlier are selected.
            List<CsQjEntity> list = dao.queryBuilder()
                    .where(
                            CsQjDao.Properties.Upload_status.eq("\u5df2"), //已上传
                            CsQjDao.Properties.Save_date.lt(date)) //早于前天
                    .list();

            // Returns true even when there was nothing to delete.
            if (list != null && list.size() > 0) {
                dao.deleteInTx(list);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public long updateResetData(String startDate, String endDate) {
        // Both ends of the time range are inclusive string comparisons.
        List<CsQjEntity> list = dao.queryBuilder()
                .where(
                        CsQjDao.Properties.Upload_status.eq("\u5df2"),
                        CsQjDao.Properties.Time.ge(startDate),
                        CsQjDao.Properties.Time.le(endDate)
                ).list();

        if (list != null && list.size() > 0) {
            for (CsQjEntity entity : list) {
                // The upload time is cleared to an empty string, not null, before the status is
                // set back to not uploaded.
                entity.setUpload_time("");
                entity.setUpload_status("\u672a"); //重置为未上传
            }

            // The count is taken before update and is returned even if update's write fails.
            long count = list.size();

            update(list);

            return count;
        }

        return 0;
    }

    @Override
    public long countByDateSendDatas(String daySaveDate) {
        List<CsQjEntity> list = dao.queryBuilder()
                .where(
                        CsQjDao.Properties.Upload_status.eq("\u5df2"),
                        CsQjDao.Properties.Save_date.eq(daySaveDate)
                ).list();

        // Rows are loaded only to be counted; no match gives 0L.
        return (list != null && list.size() > 0) ? list.size(): 0L;
    }

    @Override
    public long updateResetData(String daySaveDate) {
        // Same reset as the range version, but it selects by an exact save_date match.
        List<CsQjEntity> list = dao.queryBuilder()
                .where(
                        CsQjDao.Properties.Upload_status.eq("\u5df2"),
                        CsQjDao.Properties.Save_date.eq(daySaveDate)
                ).list();

        if (list != null && list.size() > 0) {
            for (CsQjEntity entity : list) {
                entity.setUpload_time("");
                entity.setUpload_status("\u672a"); //重置为未上传
            }

            long count = list.size();

            update(list);

            return count;
        }

        return 0;
    }

    @Override
    public BaseEntity querySingleById (long rowId) {
        try {
            return dao.queryBuilder()
                    .where(CsQjDao.Properties.Id.eq(rowId))
                    .unique();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
