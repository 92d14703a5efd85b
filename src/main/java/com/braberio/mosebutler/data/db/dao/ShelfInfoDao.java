/*
 * Stores and reads shelf rows that pair a shelf code with a serial number. saveInDb builds a row
 * and saves it, and queryNameByCode finds the row for a code. The two remaining readers build on
 * that lookup to return the serial number as text or as an int, each with its own fallback when
 * the row is missing.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.ShelfInfoBean;
import com.braberio.mosebutler.data.db.res.ShelfInfoBean_Table;

public class ShelfInfoDao extends ResBaseDao<ShelfInfoBean> {
    private static ShelfInfoDao instance;

    public ShelfInfoDao() {
        super(ShelfInfoBean.class);
    }

    public static ShelfInfoDao get() {
        if (instance == null) {
            synchronized (ShelfInfoDao.class) {
                if (instance == null) {
                    instance = new ShelfInfoDao();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new row from the two values, saves it through the base save and returns that call's
     * result.
     */
    public boolean saveInDb(String shelfCode, String serialNumber) {
        ShelfInfoBean shelfInfoBean = new ShelfInfoBean();
        shelfInfoBean.setShelfCode(shelfCode);
        shelfInfoBean.setSerialNumber(serialNumber);
        return save(shelfInfoBean);
    }

    public ShelfInfoBean queryNameByCode(String shelfCode) {
        ShelfInfoBean shelfInfoBean = null;
        try {
            // Any exception from the lookup is printed and leaves the result null, so callers see
            // the same null as for a missing row.
            shelfInfoBean = querySingle(ShelfInfoBean_Table.shelfCode.eq(shelfCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shelfInfoBean;
    }

    /**
     * Returns an empty string when no row matches, and otherwise the stored serial number as it
     * is, which may itself be null.
     */
    public String queryNumber(String shelfCode) {
        String number = null;
        try {
            ShelfInfoBean shelfInfoBean = queryNameByCode(shelfCode);
            if (shelfInfoBean == null) {
                number = "";
            } else {
                number = shelfInfoBean.getSerialNumber();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * Parses the serial number as an int and gives 0 when no row matches or parsing fails. For
     * example, "12" gives 12, while "A1" or a null number prints a stack trace and gives 0.
     */
    public int queryBaoGuoHao(String shelfCode) {
        int baoguohao = 0;
        try {
            ShelfInfoBean shelfInfoBean = queryNameByCode(shelfCode);
            if (shelfInfoBean == null) {
                baoguohao = 0;
            } else {
                baoguohao = Integer.parseInt(shelfInfoBean.getSerialNumber());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baoguohao;
    }
}
