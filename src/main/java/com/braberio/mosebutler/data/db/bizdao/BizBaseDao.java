/*
 * Specializes BaseDao for models in the business database. insertList and saveAll run every model
 * inside a single transaction opened on MbBizDbManager's database, so the whole list commits
 * together or not at all. Any exception, including a null list, is caught and reported as false.
 */
package com.braberio.mosebutler.data.db.bizdao;

import com.braberio.mosebutler.data.db.BaseDao;
import com.braberio.mosebutler.data.db.MbBizDbManager;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.List;

public abstract class BizBaseDao<T extends BaseModel> extends BaseDao<T> {
    public BizBaseDao(Class<T> clz) {
        super(clz);
    }

    /**
     * 插入列表
     */
    @Override
    public boolean insertList(List<T> modelList) {
        try {
            //将所有Model对象放在同一个事务中
            FlowManager.getDatabase(MbBizDbManager.class).executeTransaction(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (T t : modelList) {
                        // Passing the transaction's wrapper makes each insert join the open
                        // transaction instead of committing on its own.
                        t.insert(databaseWrapper);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean saveAll(List<T> modelList) {
        try {
            //将所有Model对象放在同一个事务中
            FlowManager.getDatabase(MbBizDbManager.class).executeTransaction(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (T t : modelList) {
                        // As with inserts, one failed save undoes the saves before it, and the
                        // method returns false.
                        t.save(databaseWrapper);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
