/*
 * Stores TjDjEntity records locally through greenDAO and offers same-day duplicate checks, paging
 * of records still to upload, lookups, clean-up and status resets. Upload_status takes one of two
 * escaped literals. The first marks rows that getNeedUploadData pages and countTotalUnsend counts.
 * The second marks rows that the reset methods return to the first and that
 * deleteSendDataBeforeBeforeYesteray removes once old enough. All work goes through the inherited
 * dao field, taken in the constructor from the BizDaoManager session.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.TjDjDao;
import com.braberio.mosebutler.db.entity.TjDjEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TuiJianDengJiDao extends BizDao<TjDjEntity> {

    public TuiJianDengJiDao() {
        super(BizDaoManager.getInstance().getDaoSession().getTjDjDao());
    }

    /**
     * Returns 0 when no row shares this bean's Mailno, Expcom and Save_date, and -1 when one does.
     * unique() throws when several rows match and any error is caught, so -1 covers a single
     * match, several matches and failures alike.
     */
    public int isRepeat(TjDjEntity bean) {
        try {
            TjDjEntity entity = dao.queryBuilder().where(TjDjDao.Properties.Mailno.eq(bean.getMailno()),
                    TjDjDao.Properties.Expcom.eq(bean.getExpcom()),
                    TjDjDao.Properties.Save_date.eq(bean.getSave_date())).unique();
            if (entity == null) return 0;
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * True when at least one row with this Mailno has today's Save_date as formatted by
     * DateUtils.dateFormat; limit(1) keeps unique() from throwing on several matches. Errors give
     * false.
     */
    public boolean isRepeatByCode(String yundanhao) {
        try {
            TjDjEntity entity = dao.queryBuilder().where(TjDjDao.Properties.Mailno.eq(yundanhao),
                    TjDjDao.Properties.Save_date.eq(DateUtils.dateFormat(new Date()))).limit(1).unique();
            if (entity != null) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same test done with count(), taking today's date from DateUtils.dateFormat(); errors give
     * false.
     */
    public boolean isRepeatByCodeInCurrentDay(String mailNo) {
        long count = 0;
        try {
            count = dao.queryBuilder().where(TjDjDao.Properties.Mailno.eq(mailNo), TjDjDao.Properties.Save_date.eq(DateUtils.dateFormat())).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    @Override
    public long countTotalUnsend() {
        long count = 0;
        try {
            // A query error is printed and reported as zero unsent rows.
            count = dao.queryBuilder().where(TjDjDao.Properties.Upload_status.eq("\u672a")).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public List<TjDjEntity> getNeedUploadData(int pageSize, int startIndex) {
        // A negative pageSize returns all first-status rows from startIndex; limit(-1) means no
        // limit in SQLite and is needed because greenDAO accepts an offset only together with a
        // limit.
        if (pageSize < 0)
            return dao.queryBuilder().where(TjDjDao.Properties.Upload_status.eq("\u672a")).offset(startIndex).limit(-1).list();
        else
            return dao.queryBuilder().where(TjDjDao.Properties.Upload_status.eq("\u672a")).offset(startIndex).limit(pageSize).list();
    }


    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String barcode, String startTime, String endTime) {
        String beforeOneDayDate = DateUtils.beforeYesterday();
        List<TjDjEntity> entities = null;
        if (StringUtils.isNotBlank(barcode)) {
            entities = dao.queryBuilder().where(TjDjDao.Properties.Mailno.eq(barcode)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            entities = dao.queryBuilder().where(TjDjDao.Properties.Time.ge(startTime),
                    TjDjDao.Properties.Time.le(endTime)).list();
        } else {
            entities = dao.queryBuilder().where(TjDjDao.Properties.Save_date.eq(beforeOneDayDate)).list();
        }

        if (entities != null && entities.size() > 0) {
            List<LocalSqlDataEntity> list = new ArrayList<>();
            for (TjDjEntity bean : entities) {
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
            List<TjDjEntity> needDeleteDatas = dao.queryBuilder().where(TjDjDao.Properties.Upload_status.eq("\u5df2"),
                    TjDjDao.Properties.Save_date.lt(beforeOneDayDate)).list();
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
        List<TjDjEntity> needResetDatas = dao.queryBuilder().where(TjDjDao.Properties.Upload_status.eq("\u5df2"),
                TjDjDao.Properties.Time.ge(seartTime),
                TjDjDao.Properties.Time.le(endTime)).list();
        if (needResetDatas != null && needResetDatas.size() > 0) {
            for (TjDjEntity bean : needResetDatas) {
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
        List<TjDjEntity> tjDjEntities = dao.queryBuilder().where(TjDjDao.Properties.Upload_status.eq("\u5df2"),
                TjDjDao.Properties.Save_date.eq(beforeDateStr)).list();
        if (tjDjEntities != null && tjDjEntities.size() > 0) count = tjDjEntities.size();
        return count;
    }

    @Override
    public long updateResetData(String dateString) {
        long count = 0;
        List<TjDjEntity> needResetDatas = dao.queryBuilder().where(TjDjDao.Properties.Upload_status.eq("\u5df2"),
                TjDjDao.Properties.Save_date.eq(dateString)).list();
        if (needResetDatas != null && needResetDatas.size() > 0) {
            for (TjDjEntity bean : needResetDatas) {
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
            return dao.queryBuilder().where(TjDjDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
