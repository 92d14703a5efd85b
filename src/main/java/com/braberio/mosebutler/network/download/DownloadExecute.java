/*
 * Base for synchronous downloads: subclasses implement download() to fetch and store one data set
 * and return a DownloadResult, using the accessors below for stored login data and the app
 * version.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.library.utils.AppUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.data.file.MbPreferences;

public abstract class DownloadExecute {

    /**
     * Taken once per executor from the MbPreferences singleton, and also written by subclasses.
     */
    protected MbPreferences preferences=MbPreferences.getInstance();
    public String getDevid(){
        return preferences.getDevid();
    }

    public String getUserId(){
        return preferences.getUserId();
    }
    public String getUserPwd(){
        return preferences.getUserPwd();
    }
    public String getSid(){
        return preferences.getSid();
    }

    public String getVersion(){
        return AppUtils.getVersionName(MbApplication.getApplication());
    }

    /**
     * 同步执行
     * @return
     */
    public abstract DownloadResult download();
}
