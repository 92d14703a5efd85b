/*
 * Counts, lists and deletes TodayDispatchBean rows whose time_insert falls within one given day,
 * optionally narrowed by status, relate_dispatch_id and expcom. Every query builds its WHERE
 * operands through dateConditions, which puts the two day-bound conditions first and then any
 * extra filters. Rows with status "in" are split by relate_dispatch_id: the value "-1" marks the
 * branch group and any other value the in-transit group. One lazily created instance is shared
 * through get().
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TodayDispatchDao extends ResBaseDao<TodayDispatchBean> {

    /**
     * Values matched against the status column; BRANCH_PRECES is the relate_dispatch_id value that
     * moves an "in" row into the branch group.
     */
    public static final String IN_STATUS = "in";
    public static final String GOBACK_STATUS = "goback";
    public static final String SIGN_STATUS = "signed";
    public static final String BRANCH_PRECES = "-1";

    private static TodayDispatchDao instance;

    private TodayDispatchDao() {
        super(TodayDispatchBean.class);
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * private constructor makes this the only way to obtain one.
     */
    public static TodayDispatchDao get() {
        if (instance == null) {
            synchronized (TodayDispatchDao.class) {
                if (instance == null) {
                    instance = new TodayDispatchDao();
                }
            }
        }
        return instance;
    }

    public long countByDate(String date) {
        return count(dateConditions(date));
    }

    public long countBySignByDate(String date) {
        return count(dateConditions(date, TodayDispatchBean_Table.status.eq(SIGN_STATUS)));
    }

    public long countByGoBackByDate(String date) {
        return count(dateConditions(date, TodayDispatchBean_Table.status.eq(GOBACK_STATUS)));
    }

    /**
     * Counts "in" rows whose relate_dispatch_id is not "-1", while countBranchByDate takes the
     * "-1" rows of the same status.
     */
    public long countInByDate(String date) {
        return count(dateConditions(date, TodayDispatchBean_Table.status.eq(IN_STATUS), TodayDispatchBean_Table.relate_dispatch_id.notEq(BRANCH_PRECES)));//in status
    }

    public long countBranchByDate(String date) {
        return count(dateConditions(date, TodayDispatchBean_Table.status.eq(IN_STATUS), TodayDispatchBean_Table.relate_dispatch_id.eq(BRANCH_PRECES)));
    }

    public long countByExpcomByDate(String expcom, String date) {
        return count(dateConditions(date, TodayDispatchBean_Table.expcom.eq(expcom)));
    }

    /**
     * Unlike countInByDate there is no relate_dispatch_id filter, so branch rows with status "in"
     * for this expcom are counted too.
     */
    public long countByExpcomInStatusByDate(String expcom, String date) {
        return count(dateConditions(date, TodayDispatchBean_Table.expcom.eq(expcom), TodayDispatchBean_Table.status.eq(IN_STATUS)));
    }


    /**
     * Only the expcom column is selected with DISTINCT, giving one bean per distinct value; the
     * other fields of these beans are not read from the table.
     */
    public List<TodayDispatchBean> queryDistinctExpcomByDate(String date) {
        return SQLite.select(TodayDispatchBean_Table.expcom).distinct()
                .from(TodayDispatchBean.class)
                .where(dateConditions(date))
                .queryList();
    }

    /**
     * 查询在途的邮件数据
     */
    public List<TodayDispatchBean> queryInDataByDate(String date) {
        return queryList(dateConditions(date, TodayDispatchBean_Table.status.eq(IN_STATUS), TodayDispatchBean_Table.relate_dispatch_id.notEq(BRANCH_PRECES)));
    }

    /**
     * 根据日期和expcom 查询在途的邮件数据
     */
    public List<TodayDispatchBean> queryInDataByDateAndExpcom(String date, String expcom) {
        // Any exception while building or running the query is swallowed and null is returned, so
        // callers must tell null apart from an empty list.
        try {
            return select()
                    .where(dateConditions(date,
                            TodayDispatchBean_Table.status.eq(IN_STATUS),
                            TodayDispatchBean_Table.relate_dispatch_id.notEq(BRANCH_PRECES),
                            TodayDispatchBean_Table.expcom.eq(expcom)))
                    .queryList();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取在途的expcom
     */
    public List<TodayDispatchBean> queryInDateExpcom(String date) {
        try {
            // Same distinct-expcom select as queryDistinctExpcomByDate, limited to the in-transit
            // group; on failure it returns null without logging.
            return SQLite.select(TodayDispatchBean_Table.expcom).distinct()
                    .from(modelClass)
                    .where(dateConditions(date,
                            TodayDispatchBean_Table.status.eq(IN_STATUS),
                            TodayDispatchBean_Table.relate_dispatch_id.notEq(BRANCH_PRECES)))
                    .queryList();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 查询签收数据
     */
    public List<TodayDispatchBean> querySignedDataByDate(String date) {
        return queryList(dateConditions(date, TodayDispatchBean_Table.status.eq(SIGN_STATUS)));
    }

    /**
     * 查询退回数据
     */
    public List<TodayDispatchBean> queryGoBackDataByDate(String date) {
        return queryList(dateConditions(date, TodayDispatchBean_Table.status.eq(GOBACK_STATUS)));
    }

    /**
     * 查询分行邮件
     */
    public List<TodayDispatchBean> queryBranchDataByDate(String date) {
        return queryList(dateConditions(date, TodayDispatchBean_Table.status.eq(IN_STATUS), TodayDispatchBean_Table.relate_dispatch_id.eq(BRANCH_PRECES)));
    }


    /**
     * 查询分行邮件
     */
    public List<TodayDispatchBean> queryBranchDataByDateAndExpcom(String date, String expcom) {
        return queryList(dateConditions(date, TodayDispatchBean_Table.status.eq(IN_STATUS), TodayDispatchBean_Table.relate_dispatch_id.eq(BRANCH_PRECES), TodayDispatchBean_Table.expcom.eq(expcom)));
    }


    /**
     * 查询分行邮件 expcom
     */
    public List<TodayDispatchBean> queryBranchExpcom(String date) {
        try {
            // Distinct expcom values for the branch group; unlike the other guarded queries it
            // prints the stack trace before returning null.
            return SQLite.select(TodayDispatchBean_Table.expcom)
                    .distinct()
                    .from(modelClass)
                    .where(dateConditions(date,
                            TodayDispatchBean_Table.status.eq(IN_STATUS),
                            TodayDispatchBean_Table.relate_dispatch_id.eq(BRANCH_PRECES)))
                    .queryList();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据邮件号查询今日的邮件信息
     */
    public TodayDispatchBean queryBeanByMailnoInToday(String mailno) {
        // The day searched is whatever string DateUtils.dateFormat() returns, combined with an
        // exact mailno match.
        return querySingle(dateConditions(DateUtils.dateFormat(), TodayDispatchBean_Table.mailno.eq(mailno)));
    }


    /**
     * Removes every row inserted on the given day, whatever its status.
     */
    public boolean deleteByDate(String date) {
        return delete(dateConditions(date));
    }


    /**
     * For a date string D the bounds are "D 00:00:00" and "D 23:59:59", both inclusive. They are
     * plain strings, so D must match the text prefix of the stored time_insert values for the
     * comparison to pick out that day.
     */
    private SQLOperator[] dateConditions(String date, SQLOperator... operator) {
        String endDate = date + " 23:59:59";
        String startDate = date + " 00:00:00";
        ArrayList<SQLOperator> conditions = new ArrayList<>();
        conditions.add(TodayDispatchBean_Table.time_insert.greaterThanOrEq(startDate));
        conditions.add(TodayDispatchBean_Table.time_insert.lessThanOrEq(endDate));
        // A varargs call with no extra operators passes an empty array, so this check only matters
        // when null is passed explicitly.
        if (operator != null) {
            conditions.addAll(Arrays.asList(operator));
        }
        return conditions.toArray(new SQLOperator[0]);
    }
}
