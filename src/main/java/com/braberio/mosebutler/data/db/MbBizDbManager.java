/*
 * Declares the DBFlow business database with its name and schema version, plus one table name
 * constant.
 */
package com.braberio.mosebutler.data.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 数据库管理类
 */
@Database(name = MbBizDbManager.Biz_DB_Name, version = MbBizDbManager.Biz_DB_Version)
public class MbBizDbManager {
    public static final String Biz_DB_Name = "mb_biz_data";
    public static final int Biz_DB_Version = 6;

    public static final String YiKu = "table_yk";  //易库

}
