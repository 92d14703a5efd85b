/*
 * Keeps MdJjEntity scan records in the table behind the inherited greenDAO dao and runs their
 * upload cycle through the Upload_status column. "未" rows are counted and paged out for upload,
 * and "已" rows can be reset to "未" by Time window or by Save_date. Sent rows saved before the
 * DateUtils.beforeYesterday() date are pruned. The duplicate check, barcode search and id lookup
 * read without writing.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.MdJjDao;
import com.braberio.mosebutler.db.entity.MdJjEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * BizDao specialised for the MdJj table; queries use the inherited dao.
 */
public class MenDianJiJianDao extends BizDao<MdJjEntity> {

    public MenDianJiJianDao() {
        // The dao is fetched from the session of the BizDaoManager singleton and passed up to
        // BizDao.
        super(BizDaoManager.getInstance().getDaoSession().getMdJjDao());
    }

    /**
     * 0 means no row shares Mailno, Expcom and Save_date with the entity; -1 means such a row
     * exists or the lookup failed.
     */
    public int isRepeat(MdJjEntity entity) {
        try {
            // All three fields must be equal; unique() throws when two or more rows match, so that
            // case also returns -1 through the catch.
            MdJjEntity data = dao.queryBuilder().where(MdJjDao.Properties.Mailno.eq(entity.getMailno()),
                    MdJjDao.Properties.Expcom.eq(entity.getExpcom()),
                    MdJjDao.Properties.Save_date.eq(entity.getSave_date())).unique();
            if (data == null) {//不是重复的
                return 0;
            } else {//是重复的
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 统计
     *
     * @return
     */
    @Override
    public long countTotalUnsend() {
        long result = 0;
        try {
            // Counts "未" rows in the database; an exception leaves the result at 0.
            result = dao.queryBuilder().where(MdJjDao.Properties.Upload_status.eq("未")).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取一定数量的数据列表
     *
     * @param count
     * @param startIndex
     * @return
     */
    @Override
    public List<MdJjEntity> getNeedUploadData(int count, int startIndex) {
        // A negative count lists all waiting rows: LIMIT -1 is SQLite's "no limit", and greenDAO
        // requires some limit before an offset is allowed. Example: count -5 with startIndex 0
        // returns everything waiting.
        if (count < 0) {// 所有
            return dao.queryBuilder().where(MdJjDao.Properties.Upload_status.eq("未")).limit(-1).offset(startIndex).list();
        }
        // Otherwise returns at most count rows after skipping startIndex rows, with no explicit
        // order; count 0 gives an empty list.
        return dao.queryBuilder().where(MdJjDao.Properties.Upload_status.eq("未")).offset(startIndex).limit(count).list();
    }

    /**
     * 根据单号精确搜索获取数据集合
     *
     * @param yunDanHao
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String yunDanHao, String startTime, String endTime) {
        List<MdJjEntity> dataList = null;
        // Used only when neither a waybill nor both time bounds are given.
        String yesterday = DateUtils.beforeYesterday();
        // A non-blank waybill wins over the time range, and the range is used only when both ends
        // are non-blank; the Time bounds are inclusive.
        if (StringUtils.isNotBlank(yunDanHao)) {
            dataList = dao.queryBuilder().where(MdJjDao.Properties.Mailno.eq(yunDanHao)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            dataList = dao.queryBuilder().where(MdJjDao.Properties.Time.ge(startTime), MdJjDao.Properties.Time.le(endTime)).list();
        } else {
            dataList = dao.queryBuilder().where(MdJjDao.Properties.Save_date.eq(yesterday)).list();
        }

        // Returns null for no match; otherwise each entity becomes a LocalSqlDataEntity of id,
        // Mailno and Time.
        if (dataList != null && dataList.size() > 0) {
            List<LocalSqlDataEntity> result = new ArrayList<>();
            for (MdJjEntity entity : dataList) {
                result.add(new LocalSqlDataEntity(entity.getId(), entity.getMailno(), entity.getTime()));
            }
            return result;
        }
        return null;
    }

    /**
     * 删除前天之前的已上传的数据
     *
     * @return
     */
    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {
        String beforeYesterday = DateUtils.beforeYesterday();
        try {
            // The cutoff comparison is strict, so the cutoff date itself is kept; only sent rows
            // are chosen.
            List<MdJjEntity> list = dao.queryBuilder().where(MdJjDao.Properties.Upload_status.eq("已"), MdJjDao.Properties.Save_date.lt(beforeYesterday)).list();
            // deleteInTx deletes the batch inside one transaction; any exception makes the method
            // return false.
            dao.deleteInTx(list);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 修改扫描记录标记为未上传
     *
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public long updateResetData(String startTime, String endTime) {
        long result = 0;
        // Selects sent rows whose Time lies within startTime and endTime, both ends included.
        List<MdJjEntity> dataList = dao.queryBuilder().where(MdJjDao.Properties.Upload_status.eq("已"), MdJjDao.Properties.Time.ge(startTime), MdJjDao.Properties.Time.le(endTime)).list();
        if (dataList != null && dataList.size() > 0) {
            for (MdJjEntity bean : dataList) {
                // An empty Upload_time plus status "未" returns the row to the set
                // getNeedUploadData pages through.
                bean.setUpload_time("");
                bean.setUpload_status("未");
            }
            // Reports how many rows were reset, e.g. 4 matches return 4, and then writes them
            // through the inherited update.
            result = dataList.size();
            update(dataList);
        }
        return result;
    }

    /**
     * 根据日期，查询已经发送过的数据统计
     *
     * @param days
     * @return
     */
    @Override
    public long countByDateSendDatas(String days) {
        long count = 0;
        // The count is the size of the loaded list of sent rows for that Save_date; no match gives
        // 0.
        List<MdJjEntity> dataList = dao.queryBuilder().where(MdJjDao.Properties.Upload_status.eq("已"), MdJjDao.Properties.Save_date.eq(days)).list();
        if (dataList != null && dataList.size() > 0) {
            count = dataList.size();
        }
        return count;
    }

    /**
     * 根据日期修改对应日期发送过的数据为未发送
     *
     * @param days
     * @return
     */
    @Override
    public long updateResetData(String days) {
        long result = 0;
        // Date-based variant of the reset: rows are chosen by an exact Save_date match with days.
        List<MdJjEntity> dataList = dao.queryBuilder().where(MdJjDao.Properties.Upload_status.eq("已"), MdJjDao.Properties.Save_date.eq(days)).list();
        if (dataList != null && dataList.size() > 0) {
            for (MdJjEntity bean : dataList) {
                bean.setUpload_time("");
                bean.setUpload_status("未");
            }
            result = dataList.size();
            update(dataList);
        }
        return result;
    }

    /**
     * 根据id 查询单条数据
     *
     * @param id
     * @return
     */
    @Override
    public BaseEntity querySingleById(long id) {
        try {
            // Returns null both when the id is absent and when the query throws.
            return dao.queryBuilder().where(MdJjDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
