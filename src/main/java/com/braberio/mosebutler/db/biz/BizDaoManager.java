/*
 * Holds one process-wide DaoMaster and DaoSession for the business database and builds them lazily
 * on first request. The master wraps a writable database opened through BizDaoHelper, and the
 * session is created from that master. Both are cached and reused afterwards. Any failure while
 * building them is printed and logged, and the caller gets null instead of an exception.
 */
package com.braberio.mosebutler.db.biz;

import android.database.sqlite.SQLiteDatabase;

import com.braberio.library.log.Logger;
import com.braberio.library.utils.LogUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.db.biz.gen.DaoMaster;
import com.braberio.mosebutler.db.biz.gen.DaoSession;

public class BizDaoManager {
    private DaoMaster master;
    private DaoSession daoSession;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static BizDaoManager ourInstance = new BizDaoManager();

    public static BizDaoManager getInstance() {
        return ourInstance;
    }

    private BizDaoManager() {

    }

    /**
     * Forces the session and the first database open, including any table creation or upgrade, to
     * happen now rather than on first data access.
     */
    public void init() {
        getDaoSession().getDatabase();
    }

    public DaoSession getDaoSession() {
        try {
            if (daoSession != null) {
                return daoSession;
            }

            // If getDaoMaster fails it returns null, and newSession then throws a
            // NullPointerException. That exception is caught below, so this method returns null as
            // well.
            if (master == null) {
                master = getDaoMaster();
            }

            daoSession = master.newSession();

            return daoSession;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("getDaoSession" + e.getMessage());
            Logger.debug("getDaoSession" + e.getMessage());

            return null;
        }
    }

    public DaoMaster getDaoMaster() {
        try {
            if (master != null) {
                return master;
            }

            // getWritableDatabase is the call that runs BizDaoHelper's create or upgrade when the
            // stored schema version differs.
            BizDaoHelper helper = new BizDaoHelper(MbApplication.getApplication());

            //获取Writable数据库
            SQLiteDatabase db = helper.getWritableDatabase();

            master = new DaoMaster(db);

            return master;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("getDaoMaster" + e.getMessage());
            Logger.debug("getDaoMaster" + e.getMessage());

            return null;
        }
    }

    /**
     * Reads the cached session field directly, so it only works after init or getDaoSession has
     * succeeded.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return daoSession.getDatabase();
    }
}
