/*
 * Stores and queries StoreBranchEntity scan records through the StoreBranchDao taken from the
 * shared session, matching rows mostly on Mailno plus either Save_date or Time. Duplicate checks
 * come in three forms: the same Save_date as a given entity, today's Save_date, or a Time at or
 * after two minutes before now. Upload state lives in Upload_status. Rows marked "未" are counted
 * and paged out for upload, rows marked "已" can be reset to "未" by time range or by date, and old
 * "已" rows are purged. Many lookups catch and print exceptions and return a default value instead
 * of throwing.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.StoreBranchDao;
import com.braberio.mosebutler.db.entity.StoreBranchEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GuiTaiShangJiaDao extends BizDao<StoreBranchEntity> {
    public GuiTaiShangJiaDao() {
        // Binds the inherited dao field to the session's StoreBranchDao, and every query below
        // goes through it.
        super(BizDaoManager.getInstance().getDaoSession().getStoreBranchDao());
    }

    /**
     * Returns -1 when a row already has both the entity's Mailno and its Save_date, and 0
     * otherwise. If the query throws, the exception is only printed, result stays null and 0 is
     * returned.
     */
    public int isRepeat(StoreBranchEntity entity) {
        int code = 0;

        StoreBranchEntity result = null;
        try {
            result = dao.queryBuilder()
                    .where(StoreBranchDao.Properties.Mailno.eq(entity.getMailno())
                            ,StoreBranchDao.Properties.Save_date.eq(entity.getSave_date())).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            code = -1;
        }

        return code;
    }

    /**
     * Unlike the entity overload, this checks against today's date from DateUtils rather than a
     * stored Save_date. It uses count, so one or more matches give true, and a query failure gives
     * false.
     */
    public boolean isRepeat(String mailno) {
        boolean bl = false;
        try {
            long count = dao.queryBuilder().where(StoreBranchDao.Properties.Mailno.eq(mailno)
                    , StoreBranchDao.Properties.Save_date.eq(DateUtils.dateFormat(new Date())))
                    .count();
            if (count > 0) {
                bl = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bl = false;
        }
        return bl;
    }

    public boolean isRepeatByCode(String barcode) {
        // Starts as true and is cleared whenever result is still null, so a thrown query also ends
        // as false.
        boolean bl = true;
        StoreBranchEntity result = null;
        try {
            // 查找最近两分钟内的同单号记录
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // The window starts two minutes before now. For example, at 10:05:30 the start is
            // 10:03:30, so a scan of the same barcode at 10:04:00 is a repeat and one at 10:03:00
            // is not.
            calendar.add(Calendar.MINUTE, -2);
            Date date = calendar.getTime();

            // The bound is passed as a formatted string, so it has to share the format Time is
            // stored in for ge to compare correctly.
            String startTime = DateUtils.dateTimeFormat(date);

            result = dao.queryBuilder()
                    .where(StoreBranchDao.Properties.Mailno.eq(barcode), StoreBranchDao.Properties.Time.ge(startTime))
                    .limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            bl = false;
        }
        return bl;
    }

    public StoreBranchEntity querySingle(String barcode) {
        // Returns today's row for the barcode, or null when there is none or the query throws.
        StoreBranchEntity entity = null;
        try {
            entity = dao.queryBuilder()
                    .where(StoreBranchDao.Properties.Mailno.eq(barcode)
                            ,StoreBranchDao.Properties.Save_date.eq(DateUtils.dateFormat(new Date())))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    @Override
    public BaseEntity querySingleById(long id) {
        // Looks up by primary key and returns null if the row is absent or the query fails.
        BaseEntity entity = null;
        try {
            entity = dao.queryBuilder()
                    .where(StoreBranchDao.Properties.Id.eq(id))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entity;
    }

    public boolean isBarcodeUpload(String barcode) {
        // True only when today's row for the barcode exists and its Upload_status is anything
        // other than "未". A missing row or a failed query gives false.
        boolean bl = false;
        try {
            StoreBranchEntity entity = dao.queryBuilder()
                    .where(StoreBranchDao.Properties.Mailno.eq(barcode), StoreBranchDao.Properties.Save_date.eq(DateUtils.dateFormat(new Date())))
                    .unique();
            if (entity != null && !entity.getUpload_status().equals("未")) {
                bl = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bl;
    }

    @Override
    public long countTotalUnsend() {
        // Counts "未" rows across all dates and returns 0 if the count throws.
        long count = 0;

        try {
            count = dao.queryBuilder()
                    .where(StoreBranchDao.Properties.Upload_status.eq("未"))
                    .count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }


    @Override
    public void update(List<StoreBranchEntity> list) {
        // Writes the whole list in one transaction. The reset methods below depend on this call to
        // persist their changes.
        dao.updateInTx(list);
    }

    public void updateSingle(StoreBranchEntity emsRecord) {
        dao.update(emsRecord);
    }

    @Override
    public List<StoreBranchEntity> getNeedUploadData(int limit, int skip) {
        // Pages through "未" rows after skipping skip rows, and a negative limit means take
        // everything after skip. For example, limit -5 with skip 20 returns every pending row from
        // the 21st on.
        List<StoreBranchEntity> list;
        if (limit < 0) {
            list = dao.queryBuilder()
                    .where(StoreBranchDao.Properties.Upload_status.eq("未"))
                    .offset(skip)
                    .limit(-1)
                    .list();
        } else {
            list = dao.queryBuilder()
                    .where(StoreBranchDao.Properties.Upload_status.eq("未"))
                    .offset(skip)
                    .limit(limit)
                    .list();
        }
        return list;
    }

    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String barcode, String startTime, String endTime) {
        // Applies one filter chosen by priority. A non-blank barcode matches rows on any date.
        // Otherwise a full time range is used, with both ends inclusive. Otherwise only rows saved
        // on the day before yesterday are returned, which also covers a range with one blank end.
        // Returns null, not an empty list, when nothing matches.
        String beforeYesterday = DateUtils.beforeYesterday();
        List<StoreBranchEntity> list;
        if (StringUtils.isNotBlank(barcode)) {
            list = dao.queryBuilder().where(StoreBranchDao.Properties.Mailno.eq(barcode)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            list = dao.queryBuilder().where(StoreBranchDao.Properties.Time.ge(startTime), StoreBranchDao.Properties.Time.le(endTime)).list();
        } else {
            list = dao.queryBuilder().where(StoreBranchDao.Properties.Save_date.eq(beforeYesterday)).list();
        }

        if (list != null && list.size() > 0) {
            List<LocalSqlDataEntity> localSqlMsgEntityList = new ArrayList<>();
            for (StoreBranchEntity entity : list) {
                // Only id, Mailno and Time are carried into each summary entity.
                localSqlMsgEntityList.add(new LocalSqlDataEntity(entity.getId(), entity.getMailno(), entity.getTime()));
            }
            return localSqlMsgEntityList;
        } else {
            return null;
        }
    }

    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {
        // Deletes, in one transaction, the "已" rows whose Save_date sorts before the
        // day-before-yesterday string. "未" rows are kept at any age. Returns false only when the
        // query or the delete throws.
        boolean b = true;

        String beforeYesterday = DateUtils.beforeYesterday();
        try {
            List<StoreBranchEntity> list = dao.queryBuilder()
                    .where(StoreBranchDao.Properties.Upload_status.eq("已"), StoreBranchDao.Properties.Save_date.lt(beforeYesterday))
                    .list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }


    public boolean delete(String barcode) {
        // Removes today's row for the barcode whatever its upload status, and returns false if the
        // lookup or the delete throws.
        boolean bl = true;
        String time = DateUtils.dateFormat();

        try {
            StoreBranchEntity entity = dao.queryBuilder()
                    .where(StoreBranchDao.Properties.Mailno.eq(barcode), StoreBranchDao.Properties.Save_date.eq(time))
                    .unique();
            dao.delete(entity);
        } catch (Exception e) {
            e.printStackTrace();
            bl = false;
        }

        return bl;
    }


    public boolean deleteByYunDanHao(String barcode) {
        // Like delete, but matches only a row still marked "未", so a row already marked "已" is
        // never picked.
        boolean bl = true;
        String time = DateUtils.dateFormat();

        try {
            StoreBranchEntity entity = dao.queryBuilder()
                    .where(
                            StoreBranchDao.Properties.Mailno.eq(barcode),
                            StoreBranchDao.Properties.Save_date.eq(time),
                            StoreBranchDao.Properties.Upload_status.eq("未")
                    )
                    .unique();
            dao.delete(entity);
        } catch (Exception e) {
            e.printStackTrace();
            bl = false;
        }

        return bl;
    }

    @Override
    public long updateResetData(String startTime, String endTime) {
        // Marks every "已" row whose Time lies in startTime..endTime, inclusive, as "未" again and
        // clears its Upload_time. For example, three matches are all reset, saved in one
        // transaction, and 3 is returned. Exceptions are not caught here.
        long count = 0L;

        List<StoreBranchEntity> list = dao.queryBuilder()
                .where(StoreBranchDao.Properties.Upload_status.eq("已")
                        , StoreBranchDao.Properties.Time.ge(startTime)
                        , StoreBranchDao.Properties.Time.le(endTime))
                .list();

        if (list != null && list.size() > 0) {
            for (StoreBranchEntity entity : list) {
                entity.setUpload_time("");
                entity.setUpload_status("未");
            }
            count = list.size();
            // The loop changes only the loaded objects, and this call writes them back.
            update(list);
        }

        return count;
    }

    @Override
    public long countByDateSendDatas(String date) {
        // Loads the "已" rows saved on the given date and returns how many there are, or 0 when
        // there are none.
        long count = 0;
        List<StoreBranchEntity> list = dao.queryBuilder()
                .where(StoreBranchDao.Properties.Upload_status.eq("已"), StoreBranchDao.Properties.Save_date.eq(date))
                .list();
        if (list != null && list.size() > 0) {
            count = list.size();
        }

        return count;
    }

    @Override
    public long updateResetData(String date) {
        // Does the same reset as the time-range overload, but selects rows by an exact Save_date.
        long count = 0L;
        List<StoreBranchEntity> list = dao.queryBuilder()
                .where(StoreBranchDao.Properties.Upload_status.eq("已"), StoreBranchDao.Properties.Save_date.eq(date))
                .list();
        if (list != null && list.size() > 0) {
            for (StoreBranchEntity entity : list) {
                entity.setUpload_time("");
                entity.setUpload_status("未");
            }
            count = list.size();
            update(list);
        }

        return count;
    }
}
