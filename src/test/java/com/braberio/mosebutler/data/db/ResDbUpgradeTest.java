package com.braberio.mosebutler.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.data.db.dao.SiteDao;
import com.braberio.mosebutler.data.db.dao.TodayDispatchDao;
import com.braberio.mosebutler.data.db.res.SiteBean;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An install with an older res_db keeps its rows and gets the new columns and indexes at start. */
@RunWith(RobolectricTestRunner.class)
public class ResDbUpgradeTest {

    @Test
    public void startOnAVersion4DatabaseRunsTheMigrationsAndCreatesTheIndexes() {
        MbApplication app = (MbApplication) RuntimeEnvironment.getApplication();
        // The app already opened a new res_db; close it and put a version 4 file in its place.
        FlowManager.init(new FlowConfig.Builder(app).build());
        File file = app.getDatabasePath(MbResDbManager.Res_DB_Name + ".db");
        app.deleteDatabase(file.getName());
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `today_dispatch_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mailno` TEXT, "
                + "`expcom` TEXT, `status` TEXT, `saveDate` TEXT)");
        old.execSQL("CREATE TABLE `site_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT, "
                + "`area_code` TEXT, `area_name` TEXT, `fax` TEXT)");
        old.execSQL("INSERT INTO today_dispatch_table(mailno, expcom, status, saveDate) VALUES (?, ?, ?, ?)",
                new Object[]{"YT6000000000001", "yto", "in", "2019-05-01"});
        old.execSQL("INSERT INTO site_table(code, name) VALUES (?, ?)", new Object[]{"MB001", "摩斯一站"});
        old.setVersion(4);
        old.close();

        app.onCreate();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(MbResDbManager.Res_DB_Version, db.getVersion());
            assertTrue(columns(db, "today_dispatch_table").containsAll(
                    Arrays.asList("time_insert", "date_insert", "relate_dispatch_id")));
            assertTrue(columns(db, "site_table").contains("branch_id"));
            List<String> indexes = indexes(db);
            assertTrue(indexes.toString(), indexes.contains("today_dispatch_table_fourthIndex"));
            assertTrue(indexes.toString(), indexes.contains("site_table_firstIndex"));
            assertTrue(indexes.toString(), indexes.contains("login_table_firstIndex"));
            assertTrue(indexes.toString(), indexes.contains("Shelf_table_new_firstIndex"));
        } finally {
            db.close();
        }

        SiteBean site = SiteDao.get().queryByCode("MB001");
        assertNotNull("old site row lost", site);
        assertEquals("摩斯一站", site.getName());
        List<TodayDispatchBean> dispatch = TodayDispatchDao.get().queryAll();
        assertEquals("old dispatch row lost", 1, dispatch.size());
        TodayDispatchBean kept = dispatch.get(0);
        assertEquals("YT6000000000001", kept.getMailno());

        String now = DateUtils.dateFormat() + " 10:00:00";
        kept.setTime_insert(now);
        kept.setRelate_dispatch_id("61");
        assertTrue(TodayDispatchDao.get().save(kept));
        assertEquals(1, TodayDispatchDao.get().countInByDate(DateUtils.dateFormat()));
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    private static List<String> indexes(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"index"});
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
