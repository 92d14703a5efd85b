/*
 * Keeps HjQjEntity records through the session's HjQjDao and answers the same upload-state queries
 * as GuiTaiShangJiaDao. Pending "未" rows are counted and paged for upload, "已" rows are reset to
 * "未" by time range or by date, and old "已" rows are deleted. Repeat detection uses two windows.
 * The first matches a Mailno scanned at or after two minutes before now and is shared by isRepeat
 * and isRepeatByCode. The second matches a Mailno under today's Save_date. Methods that catch
 * exceptions print them and return their default value.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.HjQjDao;
import com.braberio.mosebutler.db.entity.HjQjEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 货架取件
 */
public class HuoJiaQuJianDao extends BizDao<HjQjEntity> {
    public HuoJiaQuJianDao() {
        // Binds the inherited dao field to the session's HjQjDao, which every query below uses.
        super(BizDaoManager.getInstance().getDaoSession().getHjQjDao());
    }

    public int isRepeat(HjQjEntity entity) {
        // Returns -1 if the entity's Mailno was scanned at or after two minutes before now, and 0
        // otherwise. Save_date is ignored here, so the same barcode scanned three minutes later is
        // accepted. A failed query also gives 0.
        int code = 0;

        HjQjEntity result = null;
        try {
            // 查找最近两分钟内的同单号记录
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Calendar handles a day change. At 00:01 the start falls on the previous day, and the
            // match still spans midnight because Save_date is not filtered.
            calendar.add(Calendar.MINUTE, -2);
            Date date = calendar.getTime();

            String startTime = DateUtils.dateTimeFormat(date);

            result = dao.queryBuilder()
                    .where(HjQjDao.Properties.Mailno.eq(entity.getMailno()), HjQjDao.Properties.Time.ge(startTime))
                    .limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            code = -1;
        }

        return code;
    }

    public boolean isRepeatByCode(String barcode) {
        // Boolean form of isRepeat with the same two-minute window. It is true on a match and
        // false when there is none or the query throws.
        boolean bl = true;
        HjQjEntity result = null;
        try {
            // 查找最近两分钟内的同单号记录
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MINUTE, -2);
            Date date = calendar.getTime();

            String startTime = DateUtils.dateTimeFormat(date);

            result = dao.queryBuilder()
                    .where(HjQjDao.Properties.Mailno.eq(barcode), HjQjDao.Properties.Time.ge(startTime))
                    .limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            bl = false;
        }
        return bl;
    }

    @Override
    public long countTotalUnsend() {
        // Counts "未" rows on every date and returns 0 on failure.
        long count = 0;

        try {
            count = dao.queryBuilder()
                    .where(HjQjDao.Properties.Upload_status.eq("未"))
                    .count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public List<HjQjEntity> getNeedUploadData(int limit, int skip) {
        List<HjQjEntity> list;
        if (limit < 0) {
            list = dao.queryBuilder()
                    .where(HjQjDao.Properties.Upload_status.eq("未"))
                    .offset(skip)
                    .limit(-1)
                    .list();
        } else {
            list = dao.queryBuilder()
                    .where(HjQjDao.Properties.Upload_status.eq("未"))
                    .offset(skip)
                    .limit(limit)
                    .list();
        }
        return list;
    }

    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String barcode, String startTime, String endTime) {
        String beforeYesterday = DateUtils.beforeYesterday();
        List<HjQjEntity> list;
        if (StringUtils.isNotBlank(barcode)) {
            list = dao.queryBuilder().where(HjQjDao.Properties.Mailno.eq(barcode)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            list = dao.queryBuilder().where(HjQjDao.Properties.Time.ge(startTime), HjQjDao.Properties.Time.le(endTime)).list();
        } else {
            list = dao.queryBuilder().where(HjQjDao.Properties.Save_date.eq(beforeYesterday)).list();
        }

        if (list != null && list.size() > 0) {
            List<LocalSqlDataEntity> localSqlMsgEntityList = new ArrayList<>();
            for (HjQjEntity entity : list) {
                localSqlMsgEntityList.add(new LocalSqlDataEntity(entity.getId(), entity.getMailno(), entity.getTime()));
            }
            return localSqlMsgEntityList;
        } else {
            return null;
        }
    }

    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {
        boolean b = true;

        String beforeYesterday = DateUtils.beforeYesterday();
        try {
            List<HjQjEntity> list = dao.queryBuilder()
                    .where(HjQjDao.Properties.Upload_status.eq("已"), HjQjDao.Properties.Save_date.lt(beforeYesterday))
                    .list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    public boolean isRepeatByCodeInCurrentDay(String barcode) {
        // Wider than isRepeatByCode. Any row for the barcode with today's Save_date counts,
        // however long ago it was scanned. Failures report false.
        boolean bl = false;
        try {
            long count = dao.queryBuilder()
                    .where(HjQjDao.Properties.Mailno.eq(barcode)
                            , HjQjDao.Properties.Save_date.eq(DateUtils.dateFormat()))
                    .count();
            if (count > 0) {
                bl = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bl;
    }

    @Override
    public long updateResetData(String startTime, String endTime) {
        long count = 0L;

        List<HjQjEntity> list = dao.queryBuilder()
                .where(HjQjDao.Properties.Upload_status.eq("已")
                        , HjQjDao.Properties.Time.ge(startTime)
                        , HjQjDao.Properties.Time.le(endTime))
                .list();

        if (list != null && list.size() > 0) {
            for (HjQjEntity entity : list) {
                entity.setUpload_time("");
                entity.setUpload_status("未");
            }
            count = list.size();
            // Without this call the resets would stay in memory only.
            update(list);
        }

        return count;
    }

    @Override
    public long countByDateSendDatas(String date) {
        long count = 0;
        List<HjQjEntity> list = dao.queryBuilder()
                .where(HjQjDao.Properties.Upload_status.eq("已"), HjQjDao.Properties.Save_date.eq(date))
                .list();
        if (list != null && list.size() > 0) {
            count = list.size();
        }

        return count;
    }

    @Override
    public long updateResetData(String date) {
        long count = 0L;
        List<HjQjEntity> list = dao.queryBuilder()
                .where(HjQjDao.Properties.Upload_status.eq("已"), HjQjDao.Properties.Save_date.eq(date))
                .list();
        if (list != null && list.size() > 0) {
            for (HjQjEntity entity : list) {
                entity.setUpload_time("");
                entity.setUpload_status("未");
            }
            count = list.size();
            update(list);
        }

        return count;
    }

    @Override
    public BaseEntity querySingleById(long id) {
        // Primary-key lookup that returns null when the row is absent or the query fails.
        BaseEntity entity = null;
        try {
            entity = dao.queryBuilder()
                    .where(HjQjDao.Properties.Id.eq(id))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entity;
    }
}
