/*
 * Tracks SMS count rows per user along with their upload state. Unlike the sibling DAOs it extends
 * BaseDao directly, so it does not use ResBaseDao's transactional bulk writes, and its shared
 * instance comes from getInstance rather than get. A row counts as not uploaded when uploadStatus
 * equals the marker string used in both queries.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.BaseDao;
import com.braberio.mosebutler.data.db.res.SmsCountBean;
import com.braberio.mosebutler.data.db.res.SmsCountBean_Table;

import java.util.List;

public class SmsCountDao extends BaseDao<SmsCountBean> {
    private static SmsCountDao instance;

    private SmsCountDao() {
        super(SmsCountBean.class);
    }

    public static SmsCountDao getInstance() {
        if (instance == null) {
            synchronized (SmsCountDao.class) {
                if (instance == null) {
                    instance = new SmsCountDao();
                }
            }
        }
        return instance;
    }

    /**
     * Selects rows for this user whose uploadStatus is the not-uploaded marker; both conditions
     * must hold.
     */
    public List<SmsCountBean> queryBeanBySidInUnUpload(String usercode) {
        return queryList(SmsCountBean_Table.userCode.eq(usercode), SmsCountBean_Table.uploadStatus.eq("未"));
    }

    public long queryBeanInUnUpload() {
        return count(SmsCountBean_Table.uploadStatus.eq("未"));
    }

    //查询
    public int queryDeductCountInUnUpload(String usercode) {
        // Adds up deductCount over that user's pending rows, so rows of 2 and 3 give 5. It gives 0
        // when there are none.
        int deductCount = 0;
        List<SmsCountBean> datas = queryBeanBySidInUnUpload(usercode);
        if (datas != null && datas.size() > 0) {
            for (SmsCountBean bean : datas) {
                deductCount += bean.getDeductCount();
            }
        }
        return deductCount;
    }
}
