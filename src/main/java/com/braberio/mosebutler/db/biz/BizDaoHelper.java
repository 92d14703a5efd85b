/*
 * Opens the business SQLite database and, on a schema version change, brings every listed table up
 * to the current column set without dropping data. The helper is built with either a prefixed path
 * or the bare file name, depending on a config flag. On upgrade it first creates any generated
 * tables that do not exist yet. It then runs seven column helpers in a fixed order on each listed
 * table. Each helper reads the table's current columns through a select * cursor and issues ALTER
 * TABLE ADD only for names that are absent, so a table that is already migrated is left unchanged.
 */
package com.braberio.mosebutler.db.biz;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.braberio.library.utils.FileUtils;
import com.braberio.mosebutler.app.AppConfig;
import com.braberio.mosebutler.db.biz.gen.DaoMaster;
import com.braberio.mosebutler.db.biz.gen.SignSalesDao;

public class BizDaoHelper extends DaoMaster.OpenHelper {
    /**
     * Bare file name. When AppConfig.CREATE_DB_TO_SDCARD is true it gets the FileUtils.SDPATH
     * prefix; otherwise the open helper resolves it inside the app's own database directory.
     */
    public final static String DB_NAME = "mb_biz_data.db";


    public BizDaoHelper(Context context) {
        // The path is fixed once at construction. Passing null as the cursor factory makes SQLite
        // use its default cursors.
        super(context, (AppConfig.CREATE_DB_TO_SDCARD ? FileUtils.SDPATH + DB_NAME : DB_NAME), null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The true flag makes greenDAO emit CREATE TABLE IF NOT EXISTS, so existing tables and
        // rows survive and only tables new to this schema are added. This must run before the
        // column pass, because every helper queries each listed table and a table missing from the
        // database makes that query throw.
        DaoMaster.createAllTables(db,true);

        String[] tables = new String[]{
                "table_djsj",
                "table_yk",
                "table_cqfj",
                "table_csqj",
                "table_tjdj",
                "table_tjjj",
                "table_wpj_dj",
                "table_hjqj",
                "table_smsj",
                "table_mdjj",
                "table_ddjj",
                "table_jjjj",
                "table_jjqx",
                "table_xgkdgs",
                "table_sign_sales",
                "table_picture_sign",
                "table_gksj",
                "table_store_branch",
        };

        // An exception thrown by any helper (for example the select on a table that does not
        // exist) is caught here and breaks the loop. The remaining helpers for that table and
        // every table after it in the list are then skipped for this upgrade. An SQLException from
        // a single ALTER is caught inside the helper and never reaches here.
        for (String table : tables) {
            try {
                addColumn(table, db);
                addColumn2(table, db);
                addColumn3(table, db);
                addColumn4(table, db);
                addColumn5(table, db);
                addColumn6(table, db);
                addColumn7(table, db);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Adds five text columns. Only the cursor's column metadata is used, and select * reports the
     * table's columns even when it has no rows, so the check also works on empty tables. Rows that
     * already exist get null in each added column.
     */
    private void addColumn(String tableName, SQLiteDatabase db) throws Exception {
        String[] colums = new String[]{
                "sender_name",
                "sender_identity_card",
                "receiver_name",
                "receiver_identity_card",
                "iself",
        };

        // The cursor stays open across the ALTER statements and is closed after the loop. Its
        // column list is a snapshot taken before any column is added, which is enough because each
        // name in the array is checked only once.
        Cursor cursor = db.rawQuery("select * from " + tableName, new String[0]);
        for (String colum : colums) {
            try {
                if (cursor.getColumnIndex(colum) == -1) {
                    // A failing ALTER is printed and the loop moves on to the next column, so one
                    // bad column does not stop the others.
                    db.execSQL("ALTER TABLE " + tableName + " ADD " + colum + " text ");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        cursor.close();

    }

    // add new column
    private void addColumn2(String tableName, SQLiteDatabase db) throws Exception {
        // These names come from the generated SignSalesDao property metadata, so they track that
        // mapping. They are still added as text columns to every table in the list, not only the
        // sign sales table.
        String[] colums = new String[]{
                SignSalesDao.Properties.Send_sms.columnName,
                SignSalesDao.Properties.User_mobile.columnName,
                SignSalesDao.Properties.Service_tel.columnName,
                SignSalesDao.Properties.Address.columnName,
        };

        Cursor cursor = db.rawQuery("select * from " + tableName, new String[0]);
        for (String colum : colums) {
            try {
                if (cursor.getColumnIndex(colum) == -1) {
                    db.execSQL("ALTER TABLE " + tableName + " ADD " + colum + " text ");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        cursor.close();

    }

    /**
     * Same check-then-ALTER pattern as addColumn, but the column is declared INTEGER. Existing
     * rows get null, not zero.
     */
    private void addColumn3(String tableName, SQLiteDatabase db) throws Exception {
        String[] colums = new String[]{
                "opt",
        };

        Cursor cursor = db.rawQuery("select * from " + tableName, new String[0]);
        for (String colum : colums) {
            try {
                if (cursor.getColumnIndex(colum) == -1) {
                    db.execSQL("ALTER TABLE " + tableName + " ADD " + colum + " INTEGER ");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    /**
     * Adds one INTEGER column using the same pattern; existing rows get null.
     */
    private void addColumn4(String tableName, SQLiteDatabase db) throws Exception {
        String[] colums = new String[]{
                "touch",
        };

        Cursor cursor = db.rawQuery("select * from " + tableName, new String[0]);
        for (String colum : colums) {
            try {
                if (cursor.getColumnIndex(colum) == -1) {
                    db.execSQL("ALTER TABLE " + tableName + " ADD " + colum + " INTEGER ");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }


    /**
     * Adds one INTEGER column using the same pattern; existing rows get null.
     */
    private void addColumn5(String tableName, SQLiteDatabase db) throws Exception {
        String[] colums = new String[]{
                "smssp",
        };

        Cursor cursor = db.rawQuery("select * from " + tableName, new String[0]);
        for (String colum : colums) {
            try {
                if (cursor.getColumnIndex(colum) == -1) {
                    db.execSQL("ALTER TABLE " + tableName + " ADD " + colum + " INTEGER ");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }


    /**
     * Adds one INTEGER column using the same pattern. It is a separate column from the one added
     * by addColumn4.
     */
    private void addColumn6(String tableName, SQLiteDatabase db) throws Exception {
        String[] colums = new String[]{
                "is_touch",
        };

        Cursor cursor = db.rawQuery("select * from " + tableName, new String[0]);
        for (String colum : colums) {
            try {
                if (cursor.getColumnIndex(colum) == -1) {
                    db.execSQL("ALTER TABLE " + tableName + " ADD " + colum + " INTEGER ");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    /**
     * Adds one text column using the same pattern. It is the last step run for each table.
     */
    private void addColumn7(String tableName, SQLiteDatabase db) throws Exception {
        String[] colums = new String[]{
                "pic_path",
        };

        Cursor cursor = db.rawQuery("select * from " + tableName, new String[0]);
        for (String colum : colums) {
            try {
                if (cursor.getColumnIndex(colum) == -1) {
                    db.execSQL("ALTER TABLE " + tableName + " ADD " + colum + " text ");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }
}
