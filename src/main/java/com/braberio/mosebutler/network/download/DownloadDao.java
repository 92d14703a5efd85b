/*
 * Single-method contract for handing out a BaseDao instance.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.mosebutler.data.db.BaseDao;

public interface DownloadDao {
    public BaseDao getDownloadDao();
}
