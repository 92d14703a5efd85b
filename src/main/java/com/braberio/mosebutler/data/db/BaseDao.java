/*
 * Wraps DBFlow data access for one model class. The constructor resolves the ModelAdapter once and
 * keeps the class, so instance-based writes go through the adapter and query methods build SQLite
 * statements from modelClass. Each write has a variant that takes a DatabaseWrapper so it can join
 * a transaction the caller already opened. Nearly every method catches any exception, prints it
 * and reports false, null or 0. select and exists let exceptions reach the caller. Subclasses may
 * override the list methods, as BizBaseDao does for insertList and saveAll.
 */
package com.braberio.mosebutler.data.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public class BaseDao<T extends BaseModel> {
    /**
     * Resolved once in the constructor and reused by every save, insert, update, delete and exists
     * call.
     */
    private ModelAdapter<T> adapter;
    /**
     * Protected so subclasses can build their own queries against the same table class.
     */
    protected Class<T> modelClass;

    public BaseDao(Class<T> clz) {
        adapter = FlowManager.getModelAdapter(clz);
        modelClass = clz;
    }

    /**
     * 保存
     */
    public boolean save(T t) {
        try {
            // DBFlow's save inserts when the row is absent and updates otherwise, and its boolean
            // result is returned as is.
            return adapter.save(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存事务
     */
    public boolean save(T t, DatabaseWrapper wrapper) {
        try {
            // The wrapper belongs to the caller, so commit or rollback is decided by whoever
            // opened it.
            return adapter.save(t, wrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存全部数据
     */
    public boolean saveAll(List<T> modelList) {
        try {
            // saveAll returns nothing, so true only means no exception was thrown.
            adapter.saveAll(modelList);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存全部数据 事务
     */
    public boolean saveAll(List<T> modelList, DatabaseWrapper wrapper) {
        try {
            adapter.saveAll(modelList, wrapper);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 插入
     */
    public boolean insert(T t) {
        try {
            // insert yields the new row id, and any value of 0 or less is reported as false just
            // like an exception.
            if (adapter.insert(t) > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 插入列表
     */
    public boolean insertList(List<T> modelList) {
        try {
            adapter.insertAll(modelList);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除
     */
    public boolean delete(T t) {
        try {
            return adapter.delete(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除
     */
    public boolean delete(SQLOperator... operator) {
        try {
            // The delete runs immediately, and true means only that no exception occurred, not
            // that any row matched.
            Delete.table(modelClass, operator);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 删除
     */
    public boolean deleteList(List<T> modelList) {
        try {
            // A null or empty list skips the adapter call and still counts as success.
            if (modelList != null && modelList.size() > 0) {
                adapter.deleteAll(modelList);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除全部
     */
    public boolean deleteAll() {
        try {
            Delete.table(modelClass);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更新
     */
    public boolean update(T t) {
        try {
            return adapter.update(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更新集合
     */
    public boolean updateList(List<T> modelList) {
        try {
            adapter.updateAll(modelList);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询
     */
    public T querySingle(SQLOperator... sqlOperators) {
        try {
            // Returns null both when no row matches and when the query fails, so callers cannot
            // tell the two apart.
            return SQLite.select().from(modelClass).where(sqlOperators).querySingle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询全部
     */
    public List<T> queryAll() {
        try {
            return SQLite.select().from(modelClass).queryList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failure yields null rather than an empty list, so callers must null-check before
        // iterating.
        return null;
    }

    /**
     * 查询
     */
    public List<T> queryList(SQLOperator... sqlOperators) {
        try {
            return SQLite.select().from(modelClass).where(sqlOperators).queryList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the unfinished builder for custom where clauses; nothing here catches exceptions
     * thrown while it runs.
     */
    public From<T> select() {
        return SQLite.select().from(modelClass);
    }

    /**
     * 统计数量
     */
    public long count(SQLOperator... sqlOperators) {
        try {
            return SQLite.selectCountOf().from(modelClass).where(sqlOperators).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed count returns 0, the same as an empty match.
        return 0;
    }

    /**
     * 统计数量
     */
    public long count() {
        try {
            return SQLite.selectCountOf().from(modelClass).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * 是否存在
     */
    public boolean exists(T t) {
        // No try/catch here, unlike the other methods, so database errors propagate to the caller.
        return adapter.exists(t);
    }


}
