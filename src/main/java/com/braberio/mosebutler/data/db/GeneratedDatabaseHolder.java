package com.braberio.mosebutler.data.db;

import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The app's DBFlow databases (what DBFlow's annotation processor generated). FlowManager.init
 * loads this class by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        putDatabase(new MbResDbManager_Database());
        putDatabase(new MbBizDbManager_Database());
    }
}
