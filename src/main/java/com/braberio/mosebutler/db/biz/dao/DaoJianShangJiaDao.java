package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.DjSjDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DaoJianShangJiaDao extends BizDao<DjSjEntity> {

    public DaoJianShangJiaDao() {
        // Binds this DAO to the DjSjDao of the session from BizDaoManager's singleton; every query
        // below runs through it, so the manager must already have a session when this is
        // constructed.
        super(BizDaoManager.getInstance().getDaoSession().getDjSjDao());
    }

    /**
     * 是否重复
     *
     * @return 0没有重复， 重复或执行错误时返回-1
     */
    public int isRepeat(DjSjEntity data) {
        try {
            // greenDAO's unique() yields null when no row has this Mailno and Save_date and throws
            // when more than one does; that throw lands in the catch, so several duplicates also
            // give -1.
            DjSjEntity temp = dao.queryBuilder().where(DjSjDao.Properties.Mailno.eq(data.getMailno())
                    , DjSjDao.Properties.Save_date.eq(data.getSave_date())).unique();
            if (temp == null) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both when a matching row was found and after an exception, so callers cannot
        // tell the two apart from the result.
        return -1;
    }

    public boolean isRepeat(String code) {
        try {
            // Today's day string from DateUtils must be in the same format as the stored Save_date
            // values for the equality to match.
            String today = DateUtils.dateFormat(new Date());
            // count() is used instead of unique(), so several rows for the same Mailno today still
            // just mean true rather than an exception.
            long count = dao.queryBuilder()
                    .where(DjSjDao.Properties.Mailno.eq(code)
                            , DjSjDao.Properties.Save_date.eq(today))
                    .count();
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query reports no repeat, so callers go on as if the code were new.
            return false;
        }
    }

    public boolean isRepeatByCode(String code) {
        DjSjEntity temp = null;
        try {
            // Builds a cutoff two minutes before now; e.g. a call at 10:05:30 looks for rows with
            // Time at or after 10:03:30, whatever their Save_date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MINUTE, -2);

            Date startDate = calendar.getTime();

            String time = DateUtils.dateTimeFormat(startDate);
            // limit(1) keeps unique() from throwing when the same Mailno was stored several times
            // inside the window.
            temp = dao.queryBuilder()
                    .where(DjSjDao.Properties.Mailno.eq(code)
                            , DjSjDao.Properties.Time.ge(time))
                    .limit(1).unique();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception leaves temp null, so errors read as not repeated.
        return temp == null ? false : true;
    }

    public DjSjEntity querySingle(String code) {
        try {
            // Returns today's row for the code, or null when none exists, when several exist
            // (unique() throws) or on any other error.
            String today = DateUtils.dateFormat(new Date());
            return dao.queryBuilder().where(DjSjDao.Properties.Mailno.eq(code)
                    , DjSjDao.Properties.Save_date.eq(today)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseEntity querySingleById(long id) {
        try {
            // Primary-key lookup; null when absent or when the query fails.
            return dao.queryBuilder().where(DjSjDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isBarcodeUpload(String code) {
        try {
            String today = DateUtils.dateFormat(new Date());
            DjSjEntity temp = dao.queryBuilder().where(DjSjDao.Properties.Mailno.eq(code)
                    , DjSjDao.Properties.Save_date.eq(today)).unique();
            return temp == null || temp.getUpload_status().equals("\u672a") ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public long countTotalUnsend() {
        try {
            return dao.queryBuilder().where(DjSjDao.Properties.Upload_status.eq("\u672a")).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void update(List<DjSjEntity> list) {
        // updateInTx writes the whole list in a single transaction; exceptions are not caught
        // here.
        dao.updateInTx(list);
    }

    public void updateSingle(DjSjEntity entity) {
        dao.update(entity);
    }

    @Override
    public List<DjSjEntity> getNeedUploadData(int limit, int offset) {
        if (limit < 0) {
            return dao.queryBuilder().where(DjSjDao.Properties.Upload_status.eq("\u672a"))
                    .offset(offset).limit(-1)
                    .list();
        } else {
            return dao.queryBuilder().where(DjSjDao.Properties.Upload_status.eq("\u672a"))
                    .offset(offset).limit(limit)
                    .list();
        }
    }

    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String code, String startTime, String endTime) {

        // Computed up front but only used when neither a code nor both time bounds are given.
        String lastDate = DateUtils.beforeYesterday();
        List<DjSjEntity> list = null;
        // Filter priority: a non-blank code wins, then a Time range that needs both bounds
        // non-blank and includes both ends, and otherwise all rows whose Save_date equals
        // DateUtils.beforeYesterday().
        if (StringUtils.isNotBlank(code)) {
            list = dao.queryBuilder().where(DjSjDao.Properties.Mailno.eq(code)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            list = dao.queryBuilder().where(DjSjDao.Properties.Time.ge(startTime),
                    DjSjDao.Properties.Time.le(endTime)).list();
        } else {
            list = dao.queryBuilder().where(DjSjDao.Properties.Save_date.eq(lastDate)).list();
        }

        // Only id, Mailno and Time are carried into the result; when nothing matches, null is
        // returned rather than an empty list.
        if (list != null && list.size() > 0) {
            List<LocalSqlDataEntity> tempList = new ArrayList<>();
            for (DjSjEntity temp : list) {
                LocalSqlDataEntity temp2 = new LocalSqlDataEntity(temp.getId(), temp.getMailno(), temp.getTime());
                tempList.add(temp2);
            }
            return tempList;
        }
        return null;
    }

    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {

        // Save_date is compared with lt against this string, so rows on the cutoff day itself are
        // kept, and the ordering relies on the date strings sorting as text.
        String startTime = DateUtils.beforeYesterday();

        try {
            List<DjSjEntity> temp = dao.queryBuilder().where(DjSjDao.Properties.Upload_status.eq("\u5df2")
                    , DjSjDao.Properties.Save_date.lt(startTime)).list();
            // Deletes all matched rows in one transaction; true is returned even when nothing
            // matched.
            dao.deleteInTx(temp);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean delete(String code) {
        String todayDate = DateUtils.dateFormat();

        try {
            // Only today's row for the code is targeted; true means the delete returned without
            // throwing, and more than one match throws in unique() and gives false.
            DjSjEntity temp = dao.queryBuilder().where(DjSjDao.Properties.Mailno.eq(code)
                    , DjSjDao.Properties.Save_date.eq(todayDate)).unique();
            dao.delete(temp);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteByYunDanHao(String code) {
        String todayDate = DateUtils.dateFormat();

        try {
            DjSjEntity temp = dao.queryBuilder().where(DjSjDao.Properties.Mailno.eq(code)
                    , DjSjDao.Properties.Save_date.eq(todayDate)
                    , DjSjDao.Properties.Upload_status.eq("\u672a"))
                    .unique();
            dao.delete(temp);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public long updateResetData(String start, String end) {
        List<DjSjEntity> list = dao.queryBuilder()
                .where(DjSjDao.Properties.Upload_status.eq("\u5df2"),
                        DjSjDao.Properties.Time.ge(start),
                        DjSjDao.Properties.Time.le(end)).list();

        if (list != null && list.size() > 0) {
            for (DjSjEntity entity : list) {
                entity.setUpload_time("");
                entity.setUpload_status("\u672a");
            }
            // Persists through updateInTx in one transaction and returns how many rows were reset;
            // e.g. 3 matched rows give 3.
            update(list);
            return list.size();
        }
        return 0;
    }

    @Override
    public long countByDateSendDatas(String date) {
        List<DjSjEntity> list = dao.queryBuilder()
                .where(DjSjDao.Properties.Upload_status.eq("\u5df2"),
                        DjSjDao.Properties.Save_date.eq(date)).list();

        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public long updateResetData(String date) {
        List<DjSjEntity> list = dao.queryBuilder()
                .where(DjSjDao.Properties.Upload_status.eq("\u5df2"),
                        DjSjDao.Properties.Save_date.eq(date)).list();

        if (list != null && list.size() > 0) {
            for (DjSjEntity entity : list) {
                entity.setUpload_time("");
                entity.setUpload_status("\u672a");
            }
            update(list);
            return list.size();
        }
        return 0;
    }
}
