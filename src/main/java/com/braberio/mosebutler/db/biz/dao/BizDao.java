/*
 * Generic base for the per-table data access classes. It wraps a greenDAO AbstractDao keyed by
 * Long and turns exceptions into false, zero or empty results after printing the stack trace. It
 * also declares the upload-bookkeeping queries that each subclass implements against its own
 * table's status, date, time and mail number fields.
 */
package com.braberio.mosebutler.db.biz.dao;

import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;

import de.greenrobot.dao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

public abstract class BizDao<T> {
    /**
     * Shared with subclasses, which build their own queries directly on it.
     */
    protected AbstractDao<T, Long> dao;

    public BizDao(AbstractDao<T, Long> dao1) {
        this.dao = dao1;
    }

    public boolean insert(T entity) {
        try {
            long id = dao.insert(entity);
            // greenDAO returns the new row id; only a positive id counts as success.
            return id > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean insertList(Iterable<T> entitys) {
        try {
            // The whole batch goes through greenDAO's transactional insert. On failure this
            // returns false instead of throwing.
            dao.insertInTx(entitys);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean insertOrReplace(T entity) {
        try {
            final long id = dao.insertOrReplace(entity);
            return id > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean insertOrReplaceList(Iterable<T> entitys) {
        try {
            dao.insertOrReplaceInTx(entitys);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public List<T> getAll() {
        try {
            return dao.loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On failure callers get a fresh empty list, so this method never returns null.
        return new ArrayList<>();
    }

    public long count() {
        try {
            return dao.count();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public boolean deleteAll() {
        try {
            dao.deleteAll();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean delete(T entity) {
        try {
            dao.delete(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Failures are only printed and nothing is returned. Subclass reset methods therefore report
     * their row count whether or not this write succeeded.
     */
    public void update(List<T> ts){
        try {
            dao.updateInTx(ts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取未上传的数据
    public abstract List<T> getNeedUploadData(int uploadSize, int offset);

    //未上传的总数目
    public abstract long countTotalUnsend();

    /**
     * Implementations delete rows that are marked uploaded and were saved before
     * DateUtils.beforeYesterday().
     */
    public abstract boolean deleteSendDataBeforeBeforeYesteray();

    //更新重置：startDate~endDate之间的已上传数据，设置为：未上传
    public abstract long updateResetData(String startDate, String endDate);

    //更新重置：该日的已上传数据，设置为：未上传
    public abstract long updateResetData(String daySaveDate);

    //统计：这一天
    public abstract long countByDateSendDatas(String daySaveDate);

    /**
     * Implementations choose rows by mail number, or by a time range, or by the before-yesterday
     * save date, and return null when nothing matches.
     */
    public abstract List<LocalSqlDataEntity> queryLocalSqlMsgByBarcode(String mailno, String beginDate, String endDate);

    public abstract BaseEntity querySingleById(long rowId);

}
