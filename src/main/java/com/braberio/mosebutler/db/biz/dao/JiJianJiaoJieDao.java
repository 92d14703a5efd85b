/*
 * Keeps JjJjEntity records through the session's JjJjDao, with the same upload states as
 * GuiTaiShangJiaDao. "未" rows are counted and paged for upload, "已" rows are reset or purged when
 * old. The repeat rules differ from the other two DAOs. isRepeat matches Mailno, Expcom and
 * Save_date taken from a given entity, so the same barcode under a different Expcom on the same
 * day is not a repeat. isRepeatByCode counts any row for the barcode saved today, whatever its
 * Expcom. Neither check uses a time window.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.JjJjDao;
import com.braberio.mosebutler.db.entity.JjJjEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JiJianJiaoJieDao extends BizDao<JjJjEntity> {
    public JiJianJiaoJieDao() {
        // Binds the inherited dao field to the session's JjJjDao, which every query below goes
        // through.
        super(BizDaoManager.getInstance().getDaoSession().getJjJjDao());
    }

    public int isRepeat(JjJjEntity entity) {
        // Returns -1 when a row shares all three of Mailno, Expcom and Save_date with the entity,
        // and 0 otherwise. A failed query leaves result null and yields 0.
        int code = 0;

        JjJjEntity result = null;
        try {
            result = dao.queryBuilder()
                    .where(JjJjDao.Properties.Mailno.eq(entity.getMailno())
                            , JjJjDao.Properties.Expcom.eq(entity.getExpcom())
                            , JjJjDao.Properties.Save_date.eq(entity.getSave_date())).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            code = -1;
        }

        return code;
    }

    @Override
    public long countTotalUnsend() {
        long count = 0;

        try {
            count = dao.queryBuilder()
                    .where(JjJjDao.Properties.Upload_status.eq("未"))
                    .count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public List<JjJjEntity> getNeedUploadData(int limit, int skip) {
        List<JjJjEntity> list;
        if (limit < 0) {
            list = dao.queryBuilder()
                    .where(JjJjDao.Properties.Upload_status.eq("未"))
                    .offset(skip)
                    .limit(-1)
                    .list();
        } else {
            list = dao.queryBuilder()
                    .where(JjJjDao.Properties.Upload_status.eq("未"))
                    .offset(skip)
                    .limit(limit)
                    .list();
        }
        return list;
    }

    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String barcode, String startTime, String endTime) {
        String beforeYesterday = DateUtils.beforeYesterday();
        List<JjJjEntity> list;
        if (StringUtils.isNotBlank(barcode)) {
            list = dao.queryBuilder().where(JjJjDao.Properties.Mailno.eq(barcode)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            list = dao.queryBuilder().where(JjJjDao.Properties.Time.ge(startTime), JjJjDao.Properties.Time.le(endTime)).list();
        } else {
            list = dao.queryBuilder().where(JjJjDao.Properties.Save_date.eq(beforeYesterday)).list();
        }

        if (list != null && list.size() > 0) {
            List<LocalSqlDataEntity> localSqlMsgEntityList = new ArrayList<>();
            for (JjJjEntity entity : list) {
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
            List<JjJjEntity> list = dao.queryBuilder()
                    .where(JjJjDao.Properties.Upload_status.eq("已"), JjJjDao.Properties.Save_date.lt(beforeYesterday))
                    .list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    public boolean isRepeatByCode(String barcode) {
        // True when any row for the barcode has today's Save_date, whatever its Expcom. count
        // stays 0 when the query throws, so a failure reports false.
        boolean bl = false;
        long count = 0;
        try {
            count = dao.queryBuilder()
                    .where(JjJjDao.Properties.Mailno.eq(barcode)
                            , JjJjDao.Properties.Save_date.eq(DateUtils.dateFormat(new Date())))
                    .count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count > 0) {
            bl = true;
        }
        return bl;
    }

    @Override
    public long updateResetData(String startTime, String endTime) {
        long count = 0L;

        List<JjJjEntity> list = dao.queryBuilder()
                .where(JjJjDao.Properties.Upload_status.eq("已")
                        , JjJjDao.Properties.Time.ge(startTime)
                        , JjJjDao.Properties.Time.le(endTime))
                .list();

        if (list != null && list.size() > 0) {
            for (JjJjEntity entity : list) {
                entity.setUpload_time("");
                entity.setUpload_status("未");
            }
            count = list.size();
            // The loop only alters the loaded objects, and this call writes them back.
            update(list);
        }

        return count;
    }

    @Override
    public long countByDateSendDatas(String date) {
        long count = 0;
        List<JjJjEntity> list = dao.queryBuilder()
                .where(JjJjDao.Properties.Upload_status.eq("已"), JjJjDao.Properties.Save_date.eq(date))
                .list();
        if (list != null && list.size() > 0) {
            count = list.size();
        }

        return count;
    }

    @Override
    public long updateResetData(String date) {
        long count = 0L;
        List<JjJjEntity> list = dao.queryBuilder()
                .where(JjJjDao.Properties.Upload_status.eq("已"), JjJjDao.Properties.Save_date.eq(date))
                .list();
        if (list != null && list.size() > 0) {
            for (JjJjEntity entity : list) {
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
        // Looks up by primary key and returns null if the row is absent or the query throws.
        BaseEntity entity = null;
        try {
            entity = dao.queryBuilder()
                    .where(JjJjDao.Properties.Id.eq(id))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entity;
    }

}
