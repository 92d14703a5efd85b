/*
 * Data access for YkEntity rows through the generated YkDao. It treats Upload_status as an upload
 * queue where "未" marks unsent rows and "已" marks sent ones. Unsent rows are counted and paged out
 * for upload, sent rows can be reset to unsent by time range or save date, and old sent rows are
 * purged. Before insert, isRepeat checks a Mailno, Expcom and Save_date key. Lookups return
 * LocalSqlDataEntity summaries or a single row by id, and a delete override reports failure as
 * false.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.YkDao;
import com.braberio.mosebutler.db.entity.YkEntity;

import java.util.ArrayList;
import java.util.List;

public class YiKuDao extends BizDao<YkEntity> {
    public YiKuDao() {
        // The dao field that every method uses comes from this generated YkDao, taken from the
        // session that BizDaoManager shares.
        super(BizDaoManager.getInstance().getDaoSession().getYkDao());
    }

    /**
     * 判断是否有重复
     *
     * @param entity 安卓实体数据
     * @return 0-无; -1-有或查询出错
     */
    public int isRepeat(YkEntity entity) {
        try {
            // A row counts as a duplicate only when Mailno, Expcom and Save_date all match; more
            // than one match makes unique() throw, which is caught and also returns -1.
            YkEntity result = dao.queryBuilder().where(YkDao.Properties.Mailno.eq(entity.getMailno()),
                    YkDao.Properties.Expcom.eq(entity.getExpcom()),
                    YkDao.Properties.Save_date.eq(entity.getSave_date())).unique();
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
        try{
            // On an exception the catch falls through to return 0, so a failed count looks like an
            // empty queue.
            return dao.queryBuilder().where(YkDao.Properties.Upload_status.eq("未")).count();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取未传的数据，从 offect 开始最多取 limit 条，limit 小于0时不限数量
     *
     * @return
     */
    @Override
    public List<YkEntity> getNeedUploadData(int limit, int offect) {
        if (limit < 0) {
            // Offset needs a limit in the query builder, so -1 stands for no limit in SQLite; with
            // offect 0 this returns all unsent rows.
            return dao.queryBuilder().where(YkDao.Properties.Upload_status.eq("未")).limit(-1).offset(offect).list();
        } else {
            return dao.queryBuilder().where(YkDao.Properties.Upload_status.eq("未")).offset(offect).limit(limit).list();
        }
    }

    /**
     * 按照商品条码或则时间快搜索本地SQL服务
     */
    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String barcode, String startTime, String endTime) {
        String beforeYesterday = DateUtils.beforeYesterday();

        List<YkEntity> searchRet;
        if (StringUtils.isNotBlank(barcode)) {
            // A non-blank barcode takes priority over the time range; without both non-blank
            // bounds, the search falls back to rows saved on the before-yesterday date.
            searchRet = dao.queryBuilder().where(YkDao.Properties.Mailno.eq(barcode)).list();
        } else if(StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)){
            searchRet = dao.queryBuilder().where(YkDao.Properties.Time.ge(startTime),YkDao.Properties.Time.le(endTime)).list();
        } else {
            searchRet = dao.queryBuilder().where(YkDao.Properties.Save_date.eq(beforeYesterday)).list();
        }
        // Each match keeps only id, Mailno and Time; no matches return null, not an empty list.
        if (null != searchRet && searchRet.size() > 0) {
            List<LocalSqlDataEntity> localSqlDataEntityList = new ArrayList<>();
            for (YkEntity itemEntity : searchRet) {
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
        try{
            // The Save_date test is strict, so sent rows from the before-yesterday date itself
            // survive; only sent rows are ever deleted here.
            List<YkEntity> list = dao.queryBuilder().where(YkDao.Properties.Upload_status.eq("已"),
                    YkDao.Properties.Save_date.lt(beforeYesterday)).list();

            dao.deleteInTx(list);

            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean delete(YkEntity entity) {
        try {
            // Any exception from the delete is caught and turned into false instead of reaching
            // the caller.
            dao.delete(entity);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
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
        // Both Time bounds are inclusive and only sent rows are picked, so calling it twice resets
        // nothing the second time.
        List<YkEntity> list = dao.queryBuilder().where(YkDao.Properties.Upload_status.eq("已"),
                YkDao.Properties.Time.ge(startTime),
                YkDao.Properties.Time.le(endTime)).list();
        if (null != list && list.size() > 0) {
            for (YkEntity item : list) {
                // Status "未" with an empty upload time makes the row eligible again for
                // getNeedUploadData.
                item.setUpload_time("");
                item.setUpload_status("未");
            }
            // The count is captured before update(list); failures in the query or update are not
            // caught here.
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
        // The whole matching list is loaded just to take its size; e.g. three sent rows with that
        // Save_date return 3.
        List<YkEntity> list = dao.queryBuilder().where(YkDao.Properties.Upload_status.eq("已"),
                YkDao.Properties.Save_date.eq(date)).list();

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
        // Resets sent rows whose Save_date equals date exactly, and returns how many changed or 0.
        List<YkEntity> list = dao.queryBuilder().where(YkDao.Properties.Upload_status.eq("已"),
                YkDao.Properties.Save_date.eq(date)).list();
        if (null != list && list.size() > 0) {
            for (YkEntity item : list) {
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
        try{
            // Returns null both for an id with no row and after a caught exception.
            return dao.queryBuilder().where(YkDao.Properties.Id.eq(id)).unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
