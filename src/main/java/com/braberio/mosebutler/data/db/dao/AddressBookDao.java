/*
 * Gives access to stored address book rows through one lazily created shared instance, and adds a
 * listing query that returns them sorted by keyId from highest to lowest.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.AddressBookBean;
import com.braberio.mosebutler.data.db.res.AddressBookBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class AddressBookDao extends ResBaseDao<AddressBookBean> {
    private static AddressBookDao instance;

    public AddressBookDao() {
        super(AddressBookBean.class);
    }

    public static AddressBookDao get() {
        if (instance == null) {
            synchronized (AddressBookDao.class) {
                if (instance == null) {
                    instance = new AddressBookDao();
                }
            }
        }
        return instance;
    }

    /**
     * Returns every row ordered by keyId descending. If the query throws, the stack trace is
     * printed and null is returned, so callers must handle null as well as an empty list.
     */
    public List<AddressBookBean> queryAllOrderByDesc() {
        List<AddressBookBean> datas = null;
        try {
            datas = SQLite.select().from(modelClass).orderBy(AddressBookBean_Table.keyId, false).queryList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }
}
