/*
 * Binds the base DAO operations to MsgBean rows; no shared instance is kept.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.MsgBean;

public class MsgDao extends ResBaseDao<MsgBean> {

    public MsgDao() {
        super(MsgBean.class);
    }
}
