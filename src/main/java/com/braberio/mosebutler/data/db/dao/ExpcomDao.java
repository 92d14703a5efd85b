/*
 * Wraps the ExpcomBean table behind a shared DAO. It can create the table's two declared indexes,
 * list rows flagged as mixed, look up a row by code, and turn a code into a display name that
 * falls back to the code itself.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.ExpcomBean_Table;

import java.util.List;

public class ExpcomDao extends ResBaseDao<ExpcomBean> {
    private static ExpcomDao instance;

    private ExpcomDao() {
        super(ExpcomBean.class);
    }

    public static ExpcomDao get() {
        if (instance == null) {
            synchronized (ExpcomDao.class) {
                if (instance == null) {
                    instance = new ExpcomDao();
                }
            }
        }
        return instance;
    }

    /**
     * Creates both indexes only if they are absent, so repeated calls are harmless; the table must
     * already exist.
     */
    public void createIndex(){
        ExpcomBean_Table.index_firstIndex.createIfNotExists();
        ExpcomBean_Table.index_secondIndex.createIfNotExists();
    }

    /**
     * Value of the mixed_in column that marks a row as mixed; the list query compares against this
     * exact string.
     */
    private static final String Mix_In = "1";
    /**是否是混单*/
    public List<ExpcomBean> queryMixingExpcomList(){
        // Returns only rows whose mixed_in equals Mix_In; rows with any other value are left out.
        return queryList(ExpcomBean_Table.mixed_in.eq(Mix_In));
    }

    public ExpcomBean queryByCode(String code){
        return querySingle(ExpcomBean_Table.code.eq(code));
    }

    /**
     * Falls back to the code when no row matches or the row's name is blank. For example, an
     * unknown code "abc" comes back as "abc", so a non-null code never yields null.
     */
    public String queryNameByCode(String code){
        ExpcomBean bean = queryByCode(code);
        if (bean == null){
            return code;
        }else{
            if (StringUtils.isNotBlank(bean.getName())){
                return bean.getName();
            }else{
                return code;
            }
        }
    }

    public static final String YtoExpcom = "yto";
}
