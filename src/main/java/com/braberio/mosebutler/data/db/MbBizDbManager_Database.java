package com.braberio.mosebutler.data.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The mb_biz_data database declared by MbBizDbManager (what DBFlow's annotation processor
 * generated). No model class is stored in it through DBFlow: the business tables in that file are
 * greenDAO's (db/biz). It opens only if used, e.g. by BizBaseDao's transactions.
 */
public final class MbBizDbManager_Database extends DatabaseDefinition {

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return MbBizDbManager.class;
    }

    @Override
    public String getDatabaseName() {
        return MbBizDbManager.Biz_DB_Name;
    }

    @Override
    public int getDatabaseVersion() {
        return MbBizDbManager.Biz_DB_Version;
    }
}
