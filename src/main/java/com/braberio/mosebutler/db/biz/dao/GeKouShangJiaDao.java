package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.GkSjDao;
import com.braberio.mosebutler.db.entity.GkSjEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GeKouShangJiaDao extends BizDao<GkSjEntity> {

    public GeKouShangJiaDao() {
        // The session must exist in BizDaoManager before this constructor runs, since the GkSjDao
        // is fetched from it here.
        super(BizDaoManager.getInstance().getDaoSession().getGkSjDao());
    }

    /**
     * 是否重复
     *
     * @return 0没有重复， 重复或执行错误时返回-1
     */
    public int isRepeat(GkSjEntity data) {
        try {
            // No row for this Mailno and Save_date gives 0; one row gives -1, and several rows
            // make unique() throw, which the catch also turns into -1.
            GkSjEntity temp = dao.queryBuilder().where(GkSjDao.Properties.Mailno.eq(data.getMailno())
                    , GkSjDao.Properties.Save_date.eq(data.getSave_date())).unique();
            if (temp == null) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shared exit for a found duplicate and for any exception.
        return -1;
    }

    public boolean isRepeat(String code) {
        try {
            // Matches only rows whose Save_date equals today's DateUtils string, so the same code
            // saved on another day is not a repeat here.
            String today = DateUtils.dateFormat(new Date());
            // count() tolerates several matching rows, where unique() would throw.
            long count = dao.queryBuilder()
                    .where(GkSjDao.Properties.Mailno.eq(code)
                            , GkSjDao.Properties.Save_date.eq(today))
                    .count();
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are reported as no repeat.
            return false;
        }
    }

    public boolean isRepeatByCode(String code) {
        GkSjEntity temp = null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // The window is the last two minutes by Time; e.g. at 14:00:10 the cutoff is 13:58:10,
            // and Save_date is not checked.
            calendar.add(Calendar.MINUTE, -2);

            Date startDate = calendar.getTime();

            String time = DateUtils.dateTimeFormat(startDate);
            // limit(1) lets unique() succeed even if the code was stored several times in the
            // window.
            temp = dao.queryBuilder()
                    .where(GkSjDao.Properties.Mailno.eq(code)
                            , GkSjDao.Properties.Time.ge(time))
                    .limit(1).unique();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // temp stays null on error, so a failure reads as not repeated.
        return temp == null ? false : true;
    }

    public GkSjEntity querySingle(String code) {
        try {
            String today = DateUtils.dateFormat(new Date());
            // Today's row for the code; null when none, when more than one (unique() throws) or on
            // any error.
            return dao.queryBuilder().where(GkSjDao.Properties.Mailno.eq(code)
                    , GkSjDao.Properties.Save_date.eq(today)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseEntity querySingleById(long id) {
        try {
            // Primary-key lookup, null when no row has the id or on error.
            return dao.queryBuilder().where(GkSjDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isBarcodeUpload(String code) {

        try {
            String today = DateUtils.dateFormat(new Date());
            GkSjEntity temp = dao.queryBuilder().where(GkSjDao.Properties.Mailno.eq(code)
                    , GkSjDao.Properties.Save_date.eq(today)).unique();
            return temp == null || temp.getUpload_status().equals("\u672a") ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public long countTotalUnsend() {
        try {
            return dao.queryBuilder().where(GkSjDao.Properties.Upload_status.eq("\u672a")).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void update(List<GkSjEntity> list) {
        // One transaction for the whole list; exceptions are left to the caller.
        dao.updateInTx(list);
    }

    public void updateSingle(GkSjEntity entity) {
        // Single-row write by key, with no catch here.
        dao.update(entity);
    }

    @Override
    public List<GkSjEntity> getNeedUploadData(int limit, int offset) {
        if (limit < 0) {
            return dao.queryBuilder().where(GkSjDao.Properties.Upload_status.eq("\u672a"))
                    .offset(offset).limit(-1)
                    .list();
        } else {
            return dao.queryBuilder().where(GkSjDao.Properties.Upload_status.eq("\u672a"))
                    .offset(offset).limit(limit)
                    .list();
        }
    }

    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String code, String startTime, String endTime) {

        // Only needed for the fallback branch below.
        String lastDate = DateUtils.beforeYesterday();
        List<GkSjEntity> list = null;
        // Precedence: non-blank code, then a Time range when both bounds are non-blank
        // (inclusive), otherwise rows whose Save_date equals DateUtils.beforeYesterday().
        if (StringUtils.isNotBlank(code)) {
            list = dao.queryBuilder().where(GkSjDao.Properties.Mailno.eq(code)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            list = dao.queryBuilder().where(GkSjDao.Properties.Time.ge(startTime),
                    GkSjDao.Properties.Time.le(endTime)).list();
        } else {
            list = dao.queryBuilder().where(GkSjDao.Properties.Save_date.eq(lastDate)).list();
        }

        // Only id, Mailno and Time go into each LocalSqlDataEntity; null is returned when nothing
        // matches.
        if (list != null && list.size() > 0) {
            List<LocalSqlDataEntity> tempList = new ArrayList<>();
            for (GkSjEntity temp : list) {
                LocalSqlDataEntity temp2 = new LocalSqlDataEntity(temp.getId(), temp.getMailno(), temp.getTime());
                tempList.add(temp2);
            }
            return tempList;
        }
        return null;
    }

    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {

        // Save_date must sort below this string as text, so rows on the cutoff day are kept.
        String startTime = DateUtils.beforeYesterday();

        try {
            List<GkSjEntity> temp = dao.queryBuilder()
                    .where(GkSjDao.Properties.Upload_status.eq("\u5df2"),
                            GkSjDao.Properties.Save_date.lt(startTime)).list();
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
            // Targets only today's row for the code; more than one match throws in unique(), so
            // the result is false.
            GkSjEntity temp = dao.queryBuilder().where(GkSjDao.Properties.Mailno.eq(code)
                    , GkSjDao.Properties.Save_date.eq(todayDate)).unique();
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
            GkSjEntity temp = dao.queryBuilder()
                    .where(GkSjDao.Properties.Mailno.eq(code)
                            , GkSjDao.Properties.Save_date.eq(todayDate)
                            , GkSjDao.Properties.Upload_status.eq("\u672a")
                    ).unique();
            dao.delete(temp);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public long updateResetData(String start, String end) {
        List<GkSjEntity> list = dao.queryBuilder()
                .where(GkSjDao.Properties.Upload_status.eq("\u5df2"),
                        GkSjDao.Properties.Time.ge(start),
                        GkSjDao.Properties.Time.le(end)).list();

        if (list != null && list.size() > 0) {
            for (GkSjEntity entity : list) {
                entity.setUpload_time("");
                // After this, the rows count again in countTotalUnsend and appear in
                // getNeedUploadData.
                entity.setUpload_status("\u672a");
            }
            // Written in one transaction via updateInTx; the return is the number of rows reset,
            // e.g. 5 matches give 5.
            update(list);
            return list.size();
        }
        return 0;
    }

    @Override
    public long countByDateSendDatas(String date) {
        List<GkSjEntity> list = dao.queryBuilder()
                .where(GkSjDao.Properties.Upload_status.eq("\u5df2"),
                        GkSjDao.Properties.Save_date.eq(date)).list();

        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public long updateResetData(String date) {
        // Same reset as the Time-range version, selected by exact Save_date instead.
        List<GkSjEntity> list = dao.queryBuilder()
                .where(GkSjDao.Properties.Upload_status.eq("\u5df2"),
                        GkSjDao.Properties.Save_date.eq(date)).list();

        if (list != null && list.size() > 0) {
            for (GkSjEntity entity : list) {
                entity.setUpload_time("");
                entity.setUpload_status("\u672a");
            }
            update(list);
            return list.size();
        }
        return 0;
    }

}
