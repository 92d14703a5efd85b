/*
 * Lists the reference tables that are synced globally, pairing each with a readable label, a table
 * key and the DAO that stores its rows. Each constant overrides getDownloadDao from DownloadDao to
 * return its DAO's shared instance from get(). Sync code can therefore iterate values() and reach
 * every table's storage without a switch.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.mosebutler.data.db.BaseDao;
import com.braberio.mosebutler.data.db.dao.AreaDao;
import com.braberio.mosebutler.data.db.dao.BaiDuKeyDao;
import com.braberio.mosebutler.data.db.dao.CauseGobackDao;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.dao.ScanTypeDao;
import com.braberio.mosebutler.data.db.dao.SiteDao;
import com.braberio.mosebutler.data.db.dao.UserDao;

public enum GlobalSyncListEnum implements DownloadDao {
    branch("门店表", "branch") {
        @Override
        public BaseDao getDownloadDao() {
            return SiteDao.get();
        }
    },
    user("用户表", "user") {
        @Override
        public BaseDao getDownloadDao() {
            return UserDao.get();
        }
    },
    expcom("快递公司表", "expcom") {
        @Override
        public BaseDao getDownloadDao() {
            return ExpcomDao.get();
        }
    },
    baidu_account("百度账号表", "baidu_account") {
        @Override
        public BaseDao getDownloadDao() {
            return BaiDuKeyDao.get();
        }
    },
    scantype("扫描类型表", "scantype") {
        @Override
        public BaseDao getDownloadDao() {
            return ScanTypeDao.get();
        }
    },
    cause_goback("退件原因表", "cause_goback") {
        @Override
        public BaseDao getDownloadDao() {
            return CauseGobackDao.get();
        }
    },
    area("区域表", "area") {
        @Override
        public BaseDao getDownloadDao() {
            return AreaDao.get();
        }
    };

    /**
     * Human-readable label for the table, as supplied in Chinese by each constant.
     */
    private String name;
    /**
     * Table key; for every constant here it matches the constant's own name, e.g. cause_goback.
     */
    private String table;

    GlobalSyncListEnum(String name, String table) {
        this.name = name;
        this.table = table;
    }

    public String getName() {
        return name;
    }

    public String getTable() {
        return table;
    }

}
