/*
 * Data access for XgKdGsEntity rows that keeps an upload queue in the Upload_status column: "未"
 * marks rows still to send and "已" marks rows already sent. Callers count unsent rows and page
 * through them for upload. Sent rows can be reset to unsent by a time range or by save date. Sent
 * rows saved before the date from DateUtils.beforeYesterday() are purged. isRepeat checks the
 * Mailno, Expcom and Save_date key before insert, and the search method maps matches to
 * LocalSqlDataEntity summaries.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.XgKdGsDao;
import com.braberio.mosebutler.db.entity.XgKdGsEntity;

import java.util.ArrayList;
import java.util.List;

public class XiugaiKuaidiGongsiDao extends BizDao<XgKdGsEntity> {
    public XiugaiKuaidiGongsiDao() {
        // Binds this wrapper to the generated XgKdGsDao from the shared session held by
        // BizDaoManager; every query below goes through the dao field set from it.
        super(BizDaoManager.getInstance().getDaoSession().getXgKdGsDao());
    }

    /**
     * 判断是否有重复
     *
     * @param entity
     * @return 0-无; -1-有或查询出错
     */
    public int isRepeat(XgKdGsEntity entity) {
        try {
            // Mailno, Expcom and Save_date together form the duplicate key; unique() returns null
            // when nothing matches and throws when more than one row matches, which the catch
            // turns into -1.
            XgKdGsEntity result = dao.queryBuilder().where(XgKdGsDao.Properties.Mailno.eq(entity.getMailno()),
                    XgKdGsDao.Properties.Expcom.eq(entity.getExpcom()),
                    XgKdGsDao.Properties.Save_date.eq(entity.getSave_date())).unique();
            if (null == result) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 获取需要待传的数目
     *
     * @return
     */
    @Override
    public long countTotalUnsend() {
        try {
            // count() is done in SQL, so no rows are loaded; on failure 0 is returned, the same as
            // an empty queue.
            return dao.queryBuilder().where(XgKdGsDao.Properties.Upload_status.eq("未")).count();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取未传的数据，从 offect 开始最多取 limit 条，limit 小于0时不限数量
     *
     * @return
     */
    @Override
    public List<XgKdGsEntity> getNeedUploadData(int limit, int offect) {
        // The query builder applies an offset only together with a limit, so the unbounded case
        // passes -1, which SQLite reads as no upper bound; e.g. limit -1, offect 20 returns every
        // unsent row after the first 20.
        if (limit < 0) {
            return dao.queryBuilder().where(XgKdGsDao.Properties.Upload_status.eq("未")).limit(-1).offset(offect).list();
        } else {
            return dao.queryBuilder().where(XgKdGsDao.Properties.Upload_status.eq("未")).offset(offect).limit(limit).list();
        }
    }

    /**
     * 按照商品条码或则时间快搜索本地SQL服务
     */
    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String barcode, String startTime, String endTime) {
        // Computed up front but used only by the last branch.
        String beforeYesterday = DateUtils.beforeYesterday();

        List<XgKdGsEntity> searchRet;
        // Branches are chosen in priority order: a non-blank barcode wins even when times are
        // given; the time range needs both bounds non-blank; otherwise rows saved on the
        // before-yesterday date are returned.
        if (StringUtils.isNotBlank(barcode)) {
            searchRet = dao.queryBuilder().where(XgKdGsDao.Properties.Mailno.eq(barcode)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            searchRet = dao.queryBuilder().where(XgKdGsDao.Properties.Time.ge(startTime), XgKdGsDao.Properties.Time.le(endTime)).list();
        } else {
            searchRet = dao.queryBuilder().where(XgKdGsDao.Properties.Save_date.eq(beforeYesterday)).list();
        }

        // An empty result gives null rather than an empty list, so callers must check for null.
        if (null != searchRet && searchRet.size() > 0) {
            List<LocalSqlDataEntity> localSqlDataEntityList = new ArrayList<>();
            for (XgKdGsEntity itemEntity : searchRet) {
                LocalSqlDataEntity t = new LocalSqlDataEntity(itemEntity.getId(), itemEntity.getMailno(), itemEntity.getTime());
                localSqlDataEntityList.add(t);
            }

            return localSqlDataEntityList;
        }

        return null;
    }

    /**
     * 删除前天之前已传递的数据
     */
    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {
        String beforeYesterday = DateUtils.beforeYesterday();
        try {
            // Only sent rows with Save_date strictly before the before-yesterday date are
            // selected, so rows saved on that date stay; deleteInTx removes them in one
            // transaction, and an empty list still returns true.
            List<XgKdGsEntity> list = dao.queryBuilder().where(XgKdGsDao.Properties.Upload_status.eq("已"),
                    XgKdGsDao.Properties.Save_date.lt(beforeYesterday)).list();
            dao.deleteInTx(list);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 按照起始时间和结束时间重置
     *
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public long updateResetData(String startTime, String endTime) {
        // Inclusive Time range, limited to sent rows so unsent ones are left alone.
        List<XgKdGsEntity> list = dao.queryBuilder().where(XgKdGsDao.Properties.Upload_status.eq("已"),
                XgKdGsDao.Properties.Time.ge(startTime),
                XgKdGsDao.Properties.Time.le(endTime)).list();
        if (null != list && list.size() > 0) {
            for (XgKdGsEntity item : list) {
                // Clearing the upload time and setting status back to "未" puts each row back in
                // the queue read by countTotalUnsend and getNeedUploadData.
                item.setUpload_time("");
                item.setUpload_status("未");
            }
            // The size is taken before update so the number of reset rows is returned; there is no
            // catch, so query or update failures reach the caller.
            long temp = list.size();
            update(list);
            return temp;
        }

        return 0;
    }

    /**
     * 按时间统计已经传递的
     *
     * @param date
     * @return
     */
    @Override
    public long countByDateSendDatas(String date) {
        // Loads the sent rows whose Save_date equals date exactly and returns how many there are,
        // or 0 when none match.
        List<XgKdGsEntity> list = dao.queryBuilder().where(XgKdGsDao.Properties.Upload_status.eq("已"),
                XgKdGsDao.Properties.Save_date.eq(date)).list();

        if (null != list && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    /**
     * 按时间重置已经传送的
     *
     * @param date
     * @return
     */
    @Override
    public long updateResetData(String date) {
        // Same reset as the time-range version, but it matches sent rows by exact Save_date.
        List<XgKdGsEntity> list = dao.queryBuilder().where(XgKdGsDao.Properties.Upload_status.eq("已"),
                XgKdGsDao.Properties.Save_date.eq(date)).list();
        if (null != list && list.size() > 0) {
            for (XgKdGsEntity item : list) {
                item.setUpload_time("");
                item.setUpload_status("未");
            }
            long temp = list.size();
            update(list);
            return temp;
        }

        return 0;
    }

    @Override
    public BaseEntity querySingleById(long id) {
        try {
            // unique() gives null for an unknown id, and any exception also yields null.
            return dao.queryBuilder().where(XgKdGsDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
