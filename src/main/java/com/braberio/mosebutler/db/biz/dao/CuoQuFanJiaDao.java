/*
 * Data access for the CqFj table, with the same upload bookkeeping as the other BizDao subclasses:
 * paging not-uploaded rows, deleting old uploaded rows, resetting uploaded rows and listing local
 * records. Duplicates are judged by same-day save_date matches instead of a two-minute time
 * window. isRepeat matches on mail number, company and save date, while isRepeatByCode matches on
 * mail number and today's date.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.CqFjDao;
import com.braberio.mosebutler.db.entity.CqFjEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CuoQuFanJiaDao extends BizDao<CqFjEntity> {

    public CuoQuFanJiaDao() {
        // Needs BizDaoManager to return a session; if it returns null, this constructor throws a
        // NullPointerException.
        super(BizDaoManager.getInstance().getDaoSession().getCqFjDao());
    }


    //返回-1代表有重复,返回0代表无重复。
    public int isRepeat(CqFjEntity entity){
        try {
            // There is no limit(1) here, so if several rows match, greenDAO's unique() throws.
            // That exception is caught below and gives -1, so both one match and several matches
            // count as a repeat.
            CqFjEntity orm = dao.queryBuilder()
                    .where(CqFjDao.Properties.Mailno.eq(entity.getMailno()),
                            CqFjDao.Properties.Expcom.eq(entity.getExpcom()),
                            CqFjDao.Properties.Save_date.eq(entity.getSave_date()))
                    .unique();

            if(orm != null){
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any error is reported as a repeat (-1).
        return -1;
    }

    //返回true代表有重复，返回false代表无重复。
    public boolean isRepeatByCode(String cainiaoCode) {
        try {
            long count = dao.queryBuilder()
                    .where(CqFjDao.Properties.Mailno.eq(cainiaoCode),
                            CqFjDao.Properties.Save_date.eq(DateUtils.dateFormat(new Date())))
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
            return dao.queryBuilder().where(CqFjDao.Properties.Upload_status.eq("\u672a")).count();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public List<CqFjEntity> getNeedUploadData(int loadSize, int offset) {
        // Any negative loadSize means load everything here, while ChaoShiQuJianDao checks for
        // exactly -1.
        if (loadSize < 0) {
            return dao.queryBuilder().where(CqFjDao.Properties.Upload_status.eq("\u672a")).limit(-1).offset(offset).list();
        } else {
            return dao.queryBuilder().where(CqFjDao.Properties.Upload_status.eq("\u672a")).offset(offset).limit(loadSize).list();
        }

    }


    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String cainiaoCode, String beginDate, String endDate) {
        // Only used by the final fallback branch below.
        String date = DateUtils.beforeYesterday();
        List<CqFjEntity> list;
        // Priority: a non-blank code wins, then a range that needs both dates, then rows saved on
        // the before-yesterday date.
        if (StringUtils.isNotBlank(cainiaoCode)) {
            list = dao.queryBuilder().where(CqFjDao.Properties.Mailno.eq(cainiaoCode)).list();
        } else if (StringUtils.isNotBlank(beginDate) && StringUtils.isNotBlank(endDate)) {
            list = dao.queryBuilder().where(CqFjDao.Properties.Time.ge(beginDate), CqFjDao.Properties.Time.le(endDate)).list();
        } else {
            list = dao.queryBuilder().where(CqFjDao.Properties.Save_date.eq(date)).list();
        }

        // Returns null rather than an empty list when nothing matches, so callers must check for
        // null.
        if (null == list || list.size() <= 0) {
            return null;
        }

        List<LocalSqlDataEntity> list2 = new ArrayList<>();
        for (CqFjEntity d : list) {
            list2.add(new LocalSqlDataEntity(d.getId(), d.getMailno(), d.getTime()));
        }

        return list2;
    }

    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {
        try {
            String date = DateUtils.beforeYesterday();

            // Selects uploaded rows whose save_date string sorts before the before-yesterday date.
            List<CqFjEntity> list = dao.queryBuilder()
                    .where(
                            CqFjDao.Properties.Upload_status.eq("\u5df2"), //已上传
                            CqFjDao.Properties.Save_date.lt(date)) //早于前天
                    .list();

            // deleteInTx is called even with an empty list, and the method returns true whenever
            // no exception is thrown.
            dao.deleteInTx(list);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    public long updateResetData(String startDate, String endDate) {
        // Both ends of the time range are inclusive string comparisons.
        List<CqFjEntity> list = dao.queryBuilder()
                .where(
                        CqFjDao.Properties.Upload_status.eq("\u5df2"),
                        CqFjDao.Properties.Time.ge(startDate),
                        CqFjDao.Properties.Time.le(endDate)
                ).list();

        if (list != null && list.size() > 0) {
            for (CqFjEntity entity : list) {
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
        // Rows are loaded only to be counted; no match gives 0L.
        List<CqFjEntity> list = dao.queryBuilder()
                .where(
                        CqFjDao.Properties.Upload_status.eq("\u5df2"),
                        CqFjDao.Properties.Save_date.eq(daySaveDate)
                ).list();

        return (list != null && list.size() > 0) ? list.size(): 0L;
    }

    @Override
    public long updateResetData(String daySaveDate) {
        // Same reset as the range version, but it selects by an exact save_date match.
        List<CqFjEntity> list = dao.queryBuilder()
                .where(
                        CqFjDao.Properties.Upload_status.eq("\u5df2"),
                        CqFjDao.Properties.Save_date.eq(daySaveDate)
                ).list();

        if (list != null && list.size() > 0) {
            for (CqFjEntity entity : list) {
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
                    .where(CqFjDao.Properties.Id.eq(rowId))
                    .unique();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
