/*
 * Base for the DAOs of the resource database. It passes the model class up to BaseDao and replaces
 * the bulk insert and save with versions that run every model inside one transaction on the
 * database registered as MbResDbManager. Subclasses supply only their model class and any extra
 * queries.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.BaseDao;
import com.braberio.mosebutler.data.db.MbResDbManager;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.List;

public abstract class ResBaseDao<T extends BaseModel> extends BaseDao<T> {
    public ResBaseDao(Class<T> mClass){
        super(mClass);
    }

    /**
     * Inserts each model through the transaction's database wrapper. True means the transaction
     * call returned normally; any exception is printed and turned into false. An empty list runs
     * an empty transaction and still returns true.
     */
    @Override
    public boolean insertList(final List<T> modelList) {
        try {
            FlowManager.getDatabase(MbResDbManager.class).executeTransaction(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (BaseModel baseModel : modelList) {
                        baseModel.insert(databaseWrapper);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Works like insertList but calls save, which DBFlow resolves to an insert or an update
     * depending on whether the row already exists.
     */
    @Override
    public boolean saveAll(final List<T> modelList) {
        try {
            FlowManager.getDatabase(MbResDbManager.class).executeTransaction(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (BaseModel baseModel : modelList) {
                        baseModel.save(databaseWrapper);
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
