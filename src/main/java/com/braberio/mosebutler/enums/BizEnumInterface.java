/*
 * Contract giving each business entry a display name, type code and DAO.
 */
package com.braberio.mosebutler.enums;

import com.braberio.mosebutler.db.biz.dao.BizDao;

public interface BizEnumInterface {

    String getBizName();

    String getBizType();

    BizDao getDao();
}
