/*
 * Manages PictureSignEntity records through the inherited greenDAO dao. It provides two kinds of
 * duplicate test. isRepeat and isRepeatByCode look for the same Mailno with a Time no older than
 * two minutes. isRepeatByCodeInCurrentDay matches Mailno against the Save_date from
 * DateUtils.dateFormat(). Upload bookkeeping uses Upload_status: "未" rows are counted and paged
 * for upload. "已" rows can be reset to "未", or deleted once their Save_date falls before the
 * DateUtils.beforeYesterday() value.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.db.biz.gen.PictureSignDao;
import com.braberio.mosebutler.db.entity.PictureSignEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * BizDao bound to the PictureSign table; every method queries through the inherited dao.
 */
public class PictureSignBizDao extends BizDao<PictureSignEntity> {

    public PictureSignBizDao() {
        // Gets the PictureSign dao from the BizDaoManager singleton's session and passes it to
        // BizDao.
        super(BizDaoManager.getInstance().getDaoSession().getPictureSignDao());
    }

    /**
     * Returns -1 when the entity's Mailno was stored within the last two minutes, else 0.
     */
    public int isRepeat(PictureSignEntity entity) {
        PictureSignEntity pictureSignEntity = null;
        try {
            // The cutoff is the current moment minus two minutes, formatted by
            // DateUtils.dateTimeFormat for comparison with Time. Example: a check at 14:10:30 uses
            // 14:08:30, so a row timed 14:09:00 is a repeat and one timed 14:08:00 is not.
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            instance.add(Calendar.MINUTE, -2);
            String format = DateUtils.dateTimeFormat(instance.getTime());
            // limit(1) stops unique() from failing when the waybill was stored several times
            // inside the window.
            pictureSignEntity = dao.queryBuilder().where(PictureSignDao.Properties.Mailno.eq(entity.getMailno()), PictureSignDao.Properties.Time.ge(format)).limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed query leaves the entity null, so an error is reported as 0 (not a repeat).
        if (pictureSignEntity != null) {//是重复的
            return -1;
        } else {//不是重复的
            return 0;
        }
    }

    /**
     * 根据运单号，判断两分钟内单号是否重复
     *
     * @param yunDanHao
     * @return
     */
    public boolean isRepeatByCode(String yunDanHao) {
        // Same two-minute test as isRepeat, keyed by a bare waybill and returning true for a
        // repeat; an exception also yields false.
        PictureSignEntity pictureSignEntity = null;
        try {
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            instance.add(Calendar.MINUTE, -2);
            String format = DateUtils.dateTimeFormat(instance.getTime());
            pictureSignEntity = dao.queryBuilder().where(PictureSignDao.Properties.Mailno.eq(yunDanHao), PictureSignDao.Properties.Time.ge(format)).limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pictureSignEntity != null) {
            return true;
        }
        return false;
    }

    /**
     * 根据运单号，判断当天单号是否重复
     *
     * @param yunDanHao
     * @return
     */
    public boolean isRepeatByCodeInCurrentDay(String yunDanHao) {
        try {
            // Any count above zero within the Save_date from DateUtils.dateFormat() is a repeat;
            // an exception falls through to false.
            if (dao.queryBuilder().where(PictureSignDao.Properties.Mailno.eq(yunDanHao), PictureSignDao.Properties.Save_date.eq(DateUtils.dateFormat())).count() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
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
            // Counts waiting rows in the database; on an exception the result stays 0.
            result = dao.queryBuilder().where(PictureSignDao.Properties.Upload_status.eq("未")).count();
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
    public List<PictureSignEntity> getNeedUploadData(int count, int startIndex) {
        // Only exactly -1 selects the unlimited branch. SQLite reads LIMIT -1 as no limit, and
        // greenDAO needs a limit before it accepts an offset.
        if (count == -1) {//查询所有
            return dao.queryBuilder().where(PictureSignDao.Properties.Upload_status.eq("未")).limit(-1).offset(startIndex).list();
        }
        // Any other count is a page size; e.g. count 20 with startIndex 40 returns waiting rows 41
        // to 60 in default table order.
        return dao.queryBuilder().where(PictureSignDao.Properties.Upload_status.eq("未")).offset(startIndex).limit(count).list();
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
        List<PictureSignEntity> dataList = null;
        // The fallback lists rows whose Save_date equals DateUtils.dateFormat(), the same value
        // isRepeatByCodeInCurrentDay matches; it is not the cleanup cutoff.
        String today = DateUtils.dateFormat();
        // A non-blank waybill matches on any date; otherwise both time bounds must be non-blank
        // for the inclusive Time search.
        if (StringUtils.isNotBlank(yunDanHao)) {
            dataList = dao.queryBuilder().where(PictureSignDao.Properties.Mailno.eq(yunDanHao)).list();
        } else if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
            dataList = dao.queryBuilder().where(PictureSignDao.Properties.Time.ge(startTime), PictureSignDao.Properties.Time.le(endTime)).list();
        } else {
            dataList = dao.queryBuilder().where(PictureSignDao.Properties.Save_date.eq(today)).list();
        }

        // No match gives null instead of an empty list; each match is reduced to id, Mailno and
        // Time.
        if (dataList != null && dataList.size() > 0) {
            List<LocalSqlDataEntity> result = new ArrayList<>();
            for (PictureSignEntity entity : dataList) {
                result.add(new LocalSqlDataEntity(entity.getId(), entity.getMailno(), entity.getTime()));
            }
            return result;
        }
        return null;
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
        // Only "已" rows with Time between both bounds inclusive are reset; rows already waiting
        // are not counted.
        List<PictureSignEntity> dataList = dao.queryBuilder().where(PictureSignDao.Properties.Upload_status.eq("已"), PictureSignDao.Properties.Time.ge(startTime), PictureSignDao.Properties.Time.le(endTime)).list();
        if (dataList != null && dataList.size() > 0) {
            for (PictureSignEntity bean : dataList) {
                // Clearing Upload_time and setting "未" returns each row to the set
                // countTotalUnsend and getNeedUploadData read.
                bean.setUpload_time("");
                bean.setUpload_status("未");
            }
            // The count is taken before update(dataList) writes the rows; 5 matches return 5.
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
        // Counts by loading the sent rows for that exact Save_date and taking the list size; 0
        // when none match.
        List<PictureSignEntity> dataList = dao.queryBuilder().where(PictureSignDao.Properties.Upload_status.eq("已"), PictureSignDao.Properties.Save_date.eq(days)).list();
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
        // Reset variant that chooses sent rows by Save_date equal to days instead of a Time
        // window.
        List<PictureSignEntity> dataList = dao.queryBuilder().where(PictureSignDao.Properties.Upload_status.eq("已"), PictureSignDao.Properties.Save_date.eq(days)).list();
        if (dataList != null && dataList.size() > 0) {
            for (PictureSignEntity bean : dataList) {
                bean.setUpload_time("");
                bean.setUpload_status("未");
            }
            result = dataList.size();
            update(dataList);
        }
        return result;
    }

    /**
     * 删除前天之前的已上传的数据
     *
     * @return
     */
    @Override
    public boolean deleteSendDataBeforeBeforeYesteray() {
        try {
            String beforeYesterday = DateUtils.beforeYesterday();
            // lt is strict, so sent rows saved on the cutoff date itself are kept.
            List<PictureSignEntity> list = dao.queryBuilder().where(PictureSignDao.Properties.Upload_status.eq("已"), PictureSignDao.Properties.Save_date.lt(beforeYesterday)).list();
            // An empty result skips the delete; true is still returned, and false only when
            // something throws.
            if (list != null && list.size() > 0) {
                dao.deleteInTx(list);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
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
            // unique() returns null for an unknown id; exceptions are printed and also become
            // null.
            return dao.queryBuilder().where(PictureSignDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
