/*
 * Stores JjQxEntity scan records through the greenDAO dao inherited from BizDao and tracks each
 * row's upload state in Upload_status. Rows marked "未" are waiting and rows marked "已" have been
 * sent. countTotalUnsend and getNeedUploadData serve the waiting rows to the upload side. Both
 * updateResetData overloads turn sent rows back into waiting rows, so getNeedUploadData returns
 * them again. deleteSendDataBeforeBeforeYesteray removes sent rows saved before the
 * DateUtils.beforeYesterday() value, and the remaining methods only read the table.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.JjQxDao;
import com.braberio.mosebutler.db.entity.JjQxEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A BizDao typed to the JjQx table; every query below goes through the inherited dao field.
 */
public class JiJianQuXiaoDao extends BizDao<JjQxEntity> {

    public JiJianQuXiaoDao() {
        // Takes the JjQx dao from the session of the shared BizDaoManager instance and hands it to
        // the BizDao constructor.
        super(BizDaoManager.getInstance().getDaoSession().getJjQxDao());
    }

    /**
     * Returns 0 when no stored row shares Mailno, Expcom and Save_date with the given entity, and
     * -1 when one does.
     */
    public int isRepeat(JjQxEntity entity) {
        try {
            // The three conditions are ANDed, so the same waybill under another Expcom or on
            // another Save_date is not a repeat; unique() throws when more than one row matches,
            // which ends in the catch block.
            JjQxEntity data = dao.queryBuilder().where(JjQxDao.Properties.Mailno.eq(entity.getMailno()),
                    JjQxDao.Properties.Expcom.eq(entity.getExpcom()),
                    JjQxDao.Properties.Save_date.eq(entity.getSave_date())).unique();
            if (data == null) {//不是重复的
                return 0;
            } else {//是重复的
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so a failed or ambiguous query is reported as a repeat
        // (-1).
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
            // The count runs in the database; on an exception the method returns 0, as if nothing
            // were waiting.
            result = dao.queryBuilder().where(JjQxDao.Properties.Upload_status.eq("未")).count();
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
    public List<JjQxEntity> getNeedUploadData(int count, int startIndex) {
        // Any negative count means no page size: SQLite reads LIMIT -1 as unlimited, and greenDAO
        // accepts an offset only with a limit set. Example: count -1 with startIndex 20 returns
        // every waiting row after the first 20.
        if (count < 0) {// 所有
            return dao.queryBuilder().where(JjQxDao.Properties.Upload_status.eq("未")).limit(-1).offset(startIndex).list();
        }
        // Example: count 50 with startIndex 100 returns waiting rows 101 to 150. No orderBy is
        // set, so consecutive pages rely on the table's default order.
        return dao.queryBuilder().where(JjQxDao.Properties.Upload_status.eq("未")).offset(startIndex).limit(count).list();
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
        List<JjQxEntity> dataList = null;
        // Only the last branch uses this value; the waybill and time-range searches ignore it.
        String yesterday = DateUtils.beforeYesterday();
        // Branch priority: a non-blank waybill matches on any date. Otherwise, if both time bounds
        // are non-blank, the Time range is searched inclusively. Otherwise the rows with Save_date
        // equal to DateUtils.beforeYesterday() are listed, which is the same value the cleanup
        // uses as its cutoff.
        if (StringUtils.isNotBlank(yunDanHao)) {
            dataList = dao.queryBuilder().where(JjQxDao.Properties.Mailno.eq(yunDanHao)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            dataList = dao.queryBuilder().where(JjQxDao.Properties.Time.ge(startTime), JjQxDao.Properties.Time.le(endTime)).list();
        } else {
            dataList = dao.queryBuilder().where(JjQxDao.Properties.Save_date.eq(yesterday)).list();
        }

        // No match returns null rather than an empty list; each match is reduced to its id, Mailno
        // and Time.
        if (dataList != null && dataList.size() > 0) {
            List<LocalSqlDataEntity> result = new ArrayList<>();
            for (JjQxEntity entity : dataList) {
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
            // Save_date.lt is strict, so rows saved on the cutoff date survive, and only "已" rows
            // qualify; waiting rows are never removed here.
            List<JjQxEntity> list = dao.queryBuilder().where(JjQxDao.Properties.Upload_status.eq("已"), JjQxDao.Properties.Save_date.lt(beforeYesterday)).list();
            // deleteInTx removes the batch in one transaction. True comes back even when nothing
            // matched; false comes back only when the query or the delete throws.
            dao.deleteInTx(list);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 根据运单号，判断当天单号是否重复
     *
     * @param yunDanHao
     * @return
     */
    public boolean isRepeatByCode(String yunDanHao) {
        long count = 0;
        try {
            // Matches the waybill against DateUtils.dateFormat of the current moment, so copies
            // saved on earlier dates don't count; a failed query leaves count at 0 and reports no
            // repeat.
            count = dao.queryBuilder().where(JjQxDao.Properties.Mailno.eq(yunDanHao), JjQxDao.Properties.Save_date.eq(DateUtils.dateFormat(new Date()))).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count > 0) {
            return true;
        }
        return false;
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
        // Picks only "已" rows with Time inside both bounds inclusively; rows already waiting are
        // neither changed nor counted.
        List<JjQxEntity> dataList = dao.queryBuilder().where(JjQxDao.Properties.Upload_status.eq("已"), JjQxDao.Properties.Time.ge(startTime), JjQxDao.Properties.Time.le(endTime)).list();
        if (dataList != null && dataList.size() > 0) {
            for (JjQxEntity bean : dataList) {
                // Clearing Upload_time and setting "未" puts each row back into what
                // countTotalUnsend and getNeedUploadData select.
                bean.setUpload_time("");
                bean.setUpload_status("未");
            }
            // The result is the number of rows reset (3 matches give 3). It is taken before
            // update(dataList) runs, so it does not reflect that write.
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
        // Loads the sent rows for the exact Save_date and returns the list size, or 0 when none
        // match.
        List<JjQxEntity> dataList = dao.queryBuilder().where(JjQxDao.Properties.Upload_status.eq("已"), JjQxDao.Properties.Save_date.eq(days)).list();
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
        // Same reset as the time-range overload, but rows are chosen by Save_date equal to days
        // instead of a Time window.
        List<JjQxEntity> dataList = dao.queryBuilder().where(JjQxDao.Properties.Upload_status.eq("已"), JjQxDao.Properties.Save_date.eq(days)).list();
        if (dataList != null && dataList.size() > 0) {
            for (JjQxEntity bean : dataList) {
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
            // unique() yields null when no row has this id; an exception is printed and also
            // becomes null.
            return dao.queryBuilder().where(JjQxDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
