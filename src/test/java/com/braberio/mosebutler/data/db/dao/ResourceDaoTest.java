package com.braberio.mosebutler.data.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.data.db.MbResDbManager;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Today's dispatch list in res_db: saved rows read back, day and status select, deletes remove. */
@RunWith(RobolectricTestRunner.class)
public class ResourceDaoTest {

    private final TodayDispatchDao dao = TodayDispatchDao.get();
    private final String today = DateUtils.dateFormat();

    @Test
    public void savedRecordReadsBackFromSqliteAndASecondSaveUpdatesIt() {
        TodayDispatchBean bean = save("YT7000000000001", "yto", TodayDispatchDao.IN_STATUS, today + " 08:15:00", "77");

        Cursor row = FlowManager.getDatabase(MbResDbManager.class).getWritableDatabase().rawQuery(
                "SELECT expcom, status, time_insert, relate_dispatch_id FROM today_dispatch_table WHERE mailno = ?",
                new String[]{"YT7000000000001"});
        try {
            assertTrue(row.moveToFirst());
            assertEquals("yto", row.getString(0));
            assertEquals("in", row.getString(1));
            assertEquals(today + " 08:15:00", row.getString(2));
            assertEquals("77", row.getString(3));
            assertEquals(1, row.getCount());
        } finally {
            row.close();
        }

        bean.setStatus(TodayDispatchDao.SIGN_STATUS);
        assertTrue(dao.save(bean));
        assertEquals(1, dao.countByDate(today));
        assertEquals(TodayDispatchDao.SIGN_STATUS, dao.queryBeanByMailnoInToday("YT7000000000001").getStatus());
    }

    @Test
    public void conditionsSelectOnlyTheirRowsAndADeleteRemovesOne() {
        String yesterday = DateUtils.yesterday();
        TodayDispatchBean inTransit = save("YT7000000000011", "yto", TodayDispatchDao.IN_STATUS, today + " 08:00:00", "81");
        save("YT7000000000012", "yto", TodayDispatchDao.SIGN_STATUS, today + " 09:00:00", "82");
        save("ST7000000000013", "sto", TodayDispatchDao.IN_STATUS, today + " 23:59:59", TodayDispatchDao.BRANCH_PRECES);
        save("YT7000000000014", "yto", TodayDispatchDao.IN_STATUS, yesterday + " 23:59:59", "84");

        assertEquals(Arrays.asList("YT7000000000011"), mailnos(dao.queryInDataByDate(today)));
        assertEquals(Arrays.asList("ST7000000000013"), mailnos(dao.queryBranchDataByDate(today)));
        assertEquals(Arrays.asList("YT7000000000012"), mailnos(dao.querySignedDataByDate(today)));
        assertEquals(2, dao.countByExpcomByDate("yto", today));
        assertEquals(1, dao.countByDate(yesterday));
        assertNull(dao.queryBeanByMailnoInToday("YT7000000000014"));

        assertTrue(dao.delete(inTransit));
        assertEquals(2, dao.countByDate(today));
        assertNull(dao.queryBeanByMailnoInToday("YT7000000000011"));

        assertTrue(dao.deleteByDate(yesterday));
        assertEquals(0, dao.countByDate(yesterday));
        assertEquals(2, dao.countByDate(today));
    }

    private TodayDispatchBean save(String mailno, String expcom, String status, String timeInsert, String relateId) {
        TodayDispatchBean bean = new TodayDispatchBean();
        bean.setMailno(mailno);
        bean.setExpcom(expcom);
        bean.setStatus(status);
        bean.setTime_insert(timeInsert);
        bean.setDate_insert(timeInsert.substring(0, 10));
        bean.setRelate_dispatch_id(relateId);
        assertTrue(dao.save(bean));
        return bean;
    }

    private static List<String> mailnos(List<TodayDispatchBean> beans) {
        List<String> mailnos = new ArrayList<>();
        for (TodayDispatchBean bean : beans) {
            mailnos.add(bean.getMailno());
        }
        return mailnos;
    }
}
