package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.DdJjDao;
import com.braberio.mosebutler.db.entity.DdJjEntity;

import java.util.ArrayList;
import java.util.List;

public class DingDanJiJianDao extends BizDao<DdJjEntity> {

    public DingDanJiJianDao() {
        // Requires BizDaoManager's session to be available when this DAO is constructed.
        super(BizDaoManager.getInstance().getDaoSession().getDdJjDao());
    }

    /**
     * 是否重复
     * @return 0没有重复， 重复或执行错误时返回-1
     */
    public int isRepeat(DdJjEntity data) {
        try {
            // Expcom is part of the key, so the same Mailno under a different Expcom on the same
            // day is not a repeat; more than one match throws in unique() and, like a single
            // match, yields -1.
            DdJjEntity temp = dao.queryBuilder().where(DdJjDao.Properties.Mailno.eq(data.getMailno()),
                    DdJjDao.Properties.Expcom.eq(data.getExpcom()),
                    DdJjDao.Properties.Save_date.eq(data.getSave_date())).unique();
            if (temp == null) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public long countTotalUnsend() {
        try {
            return dao.queryBuilder()
                    .where(DdJjDao.Properties.Upload_status.eq("\u672a"))
                    .count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public List<DdJjEntity> getNeedUploadData(int limit, int offset) {
        if (limit < 0) {
            return dao.queryBuilder().where(DdJjDao.Properties.Upload_status.eq("\u672a"))
                    .offset(offset).limit(-1)
                    .list();
        } else {
            return dao.queryBuilder().where(DdJjDao.Properties.Upload_status.eq("\u672a"))
                    .offset(offset).limit(limit)
                    .list();
        }
    }

    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String code, String startTime, String endTime) {

        // Used only in the fallback branch, when neither a code nor both time bounds are given.
        String lastDate = DateUtils.beforeYesterday();
        List<DdJjEntity> list = null;
        // A non-blank code takes precedence over the time range, whose ends are both inclusive.
        if (StringUtils.isNotBlank(code)) {
            list = dao.queryBuilder().where(DdJjDao.Properties.Mailno.eq(code)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            list = dao.queryBuilder().where(DdJjDao.Properties.Time.ge(startTime),
                    DdJjDao.Properties.Time.le(endTime)).list();
        } else {
            list = dao.queryBuilder().where(DdJjDao.Properties.Save_date.eq(lastDate)).list();
        }

        // Maps each row to its id, Mailno and Time; no rows gives null, not an empty list.
        if (list != null && list.size() > 0) {
            List<LocalSqlDataEntity> tempList = new ArrayList<>();
            for (DdJjEntity temp : list) {
                LocalSqlDataEntity temp2 = new LocalSqlDataEntity(temp.getId(), temp.getMailno(), temp.getTime());
                tempList.add(temp2);
            }
            return tempList;
        }
        return null;
    }

    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {

        String startTime = DateUtils.beforeYesterday();

        try {
            List<DdJjEntity> temp = dao.queryBuilder()
                    .where(DdJjDao.Properties.Upload_status.eq("\u5df2"),
                            DdJjDao.Properties.Save_date.lt(startTime)).list();
            dao.deleteInTx(temp);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public long updateResetData(String start, String end) {
        // Time range is inclusive at both ends; query exceptions are not caught.
        List<DdJjEntity> list = dao.queryBuilder()
                .where(DdJjDao.Properties.Upload_status.eq("\u5df2"),
                        DdJjDao.Properties.Time.ge(start),
                        DdJjDao.Properties.Time.le(end)).list();

        if (list != null && list.size() > 0) {
            for (DdJjEntity entity : list){
                entity.setUpload_time("");
                entity.setUpload_status("\u672a");
            }
            // update(list) is inherited from BizDao, since this class does not override it; the
            // result is the number of rows reset.
            update(list);

            return list.size();
        }
        return 0;
    }

    @Override
    public long countByDateSendDatas(String date) {
        List<DdJjEntity> list = dao.queryBuilder()
                .where(DdJjDao.Properties.Upload_status.eq("\u5df2"),
                        DdJjDao.Properties.Save_date.eq(date)).list();

        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public long updateResetData(String date) {
        List<DdJjEntity> list = dao.queryBuilder()
                .where(DdJjDao.Properties.Upload_status.eq("\u5df2"),
                        DdJjDao.Properties.Save_date.eq(date)).list();

        if (list != null && list.size() > 0) {
            for (DdJjEntity entity : list){
                entity.setUpload_time("");
                entity.setUpload_status("\u672a");
            }
            update(list);
            return list.size();
        }
        return 0;
    }

    @Override
    public BaseEntity querySingleById(long id) {
        try {
            // Null when no row has this id or the query fails.
            return dao.queryBuilder().where(DdJjDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
