/*
 * Defines the SQLite schema at version 16 over eighteen DAO classes and builds sessions on it. The
 * static helpers create or drop every table by handing the work to each DAO's own createTable or
 * dropTable. The constructor records one configuration per DAO class for an open database, and
 * newSession passes that map to DaoSession. OpenHelper plugs table creation into Android's
 * SQLiteOpenHelper, and DevOpenHelper handles any version change by dropping and recreating all
 * tables.
 */
package com.braberio.mosebutler.db.biz.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version; raising it makes Android call onUpgrade
     * on databases stored under a lower number, which with DevOpenHelper wipes their data.
     */
    public static final int SCHEMA_VERSION = 16;

    /**
     * The flag goes unchanged to each DAO; onCreate passes false, which is enough there because
     * Android calls onCreate only for a database that has no schema version yet.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DjSjDao.createTable(db, ifNotExists);
        YkDao.createTable(db, ifNotExists);
        CqFjDao.createTable(db, ifNotExists);
        TjDjDao.createTable(db, ifNotExists);
        TjJjDao.createTable(db, ifNotExists);
        WpjDjDao.createTable(db, ifNotExists);
        HjQjDao.createTable(db, ifNotExists);
        CsQjDao.createTable(db, ifNotExists);
        PictureSignDao.createTable(db, ifNotExists);
        SmSjDao.createTable(db, ifNotExists);
        MdJjDao.createTable(db, ifNotExists);
        DdJjDao.createTable(db, ifNotExists);
        JjJjDao.createTable(db, ifNotExists);
        JjQxDao.createTable(db, ifNotExists);
        XgKdGsDao.createTable(db, ifNotExists);
        SignSalesDao.createTable(db, ifNotExists);
        GkSjDao.createTable(db, ifNotExists);
        StoreBranchDao.createTable(db, ifNotExists);
    }

    /**
     * Called with true on upgrade so that a table absent from the old schema does not stop the
     * rest from being dropped.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DjSjDao.dropTable(db, ifExists);
        YkDao.dropTable(db, ifExists);
        CqFjDao.dropTable(db, ifExists);
        TjDjDao.dropTable(db, ifExists);
        TjJjDao.dropTable(db, ifExists);
        WpjDjDao.dropTable(db, ifExists);
        HjQjDao.dropTable(db, ifExists);
        CsQjDao.dropTable(db, ifExists);
        PictureSignDao.dropTable(db, ifExists);
        SmSjDao.dropTable(db, ifExists);
        MdJjDao.dropTable(db, ifExists);
        DdJjDao.dropTable(db, ifExists);
        JjJjDao.dropTable(db, ifExists);
        JjQxDao.dropTable(db, ifExists);
        XgKdGsDao.dropTable(db, ifExists);
        SignSalesDao.dropTable(db, ifExists);
        GkSjDao.dropTable(db, ifExists);
        StoreBranchDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO class must be registered here, because DaoSession fetches each one's configuration
     * from daoConfigMap by class and clones it. A class missing from this list makes that lookup
     * return null and the session constructor fail.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DjSjDao.class);
        registerDaoClass(YkDao.class);
        registerDaoClass(CqFjDao.class);
        registerDaoClass(TjDjDao.class);
        registerDaoClass(TjJjDao.class);
        registerDaoClass(WpjDjDao.class);
        registerDaoClass(HjQjDao.class);
        registerDaoClass(CsQjDao.class);
        registerDaoClass(PictureSignDao.class);
        registerDaoClass(SmSjDao.class);
        registerDaoClass(MdJjDao.class);
        registerDaoClass(DdJjDao.class);
        registerDaoClass(JjJjDao.class);
        registerDaoClass(JjQxDao.class);
        registerDaoClass(XgKdGsDao.class);
        registerDaoClass(SignSalesDao.class);
        registerDaoClass(GkSjDao.class);
        registerDaoClass(StoreBranchDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a session-wide identity scope, so within one session the same row read twice
        // maps to one entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * onUpgrade stays abstract, so a concrete subclass must decide how data moves between schema
     * versions.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every upgrade, whatever oldVersion is, discards all stored rows: tables are dropped,
            // tolerating ones that are absent, and then rebuilt through onCreate at
            // SCHEMA_VERSION.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
