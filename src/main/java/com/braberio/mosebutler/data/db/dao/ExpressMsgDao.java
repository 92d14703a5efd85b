/*
 * Manages stored express message rows through a shared DAO. It maps type codes to display labels,
 * counts and bulk-marks unread rows using the Y/N read flags, finds a row by mail number, and
 * prunes old rows by creation time. The read-status constants are the exact values written to and
 * compared against the readStatus column, so the counting query and the bulk update depend on the
 * same pair.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Calendar;
import java.util.Date;

public class ExpressMsgDao extends ResBaseDao<ExpressMsgBean> {
    public static final String TypeCollect = "collect";
    public static final String TypeReceiverPay = "receiver_pay";
    public static final String TypeInterceptor = "goback";

    private static ExpressMsgDao instance;

    private ExpressMsgDao() {
        super(ExpressMsgBean.class);
    }

    public static ExpressMsgDao get() {
        if (instance == null) {
            synchronized (ExpressMsgDao.class) {
                if (instance == null) {
                    instance = new ExpressMsgDao();
                }
            }
        }
        return instance;
    }

    /**
     * Blank input gives an empty string, and each of the three known type codes gives its fixed
     * label. Any other code is returned unchanged as its own label.
     */
    public String getExpressTypeName(String type) {
        if (StringUtils.isBlank(type)) {
            return "";
        }
        switch (type) {
            case ExpressMsgDao.TypeInterceptor:
                return "拦截件";
            case ExpressMsgDao.TypeCollect:
                return "代收货款件";
            case ExpressMsgDao.TypeReceiverPay:
                return "到付件";
            default:
                return type;
        }
    }

    public static final String READ_YI = "Y";
    public static final String READ_NO = "N";

    /**
     * Counts rows whose readStatus is exactly READ_NO. Once the update queued by changeReadStatus
     * has run, those rows hold READ_YI and no longer count.
     */
    public long countByNotRead() {
        return count(ExpressMsgBean_Table.readStatus.eq(READ_NO));
    }

    public ExpressMsgBean queryByBarcode(String barcode) {
        return querySingle(ExpressMsgBean_Table.mailno.eq(barcode));
    }

    /**
     * Builds a cutoff of midnight seven days before today by clearing hour, minute and second
     * before subtracting the days. It logs the cutoff and deletes rows with create_time strictly
     * before it. The comparison is done on the formatted string, so it orders correctly only when
     * create_time is stored in the format that DateUtils.dateTimeFormat produces.
     */
    public void deleteBefore3DayData() {
        Calendar beforeTime = Calendar.getInstance();
        beforeTime.setTime(new Date());
        beforeTime.set(Calendar.HOUR_OF_DAY, 0);
        beforeTime.set(Calendar.MINUTE, 0);
        beforeTime.set(Calendar.SECOND, 0);
        beforeTime.add(Calendar.DATE, -7);
        LoggerUtils.d("日期:" + DateUtils.dateTimeFormat(beforeTime.getTime()));
        String date = DateUtils.dateTimeFormat(beforeTime.getTime());
        delete(ExpressMsgBean_Table.create_time.lessThan(date));
    }

    public void changeReadStatus(){
        // The update is queued asynchronously, so the method returns before the rows change. The
        // catch only sees errors raised while building or queuing the statement.
        try {
            SQLite.update(ExpressMsgBean.class).set(ExpressMsgBean_Table.readStatus.eq(READ_YI))
                    .where(ExpressMsgBean_Table.readStatus.is(READ_NO))
                    .async()
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
