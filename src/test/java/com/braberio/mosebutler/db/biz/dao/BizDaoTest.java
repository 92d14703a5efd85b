package com.braberio.mosebutler.db.biz.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.network.upload.MbUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

/** A scanned shelving record in the greenDAO business database, through the DAO the app gets from BizEnum. */
@RunWith(RobolectricTestRunner.class)
public class BizDaoTest {

    @Test
    public void recordStoresLoadsAndFollowsItsUploadState() {
        DaoJianShangJiaDao dao = (DaoJianShangJiaDao) BizEnum.DaoJianShangJia.getDao();
        dao.deleteAll();
        String today = DateUtils.dateFormat(new Date());
        String old = DateUtils.getOtherDay(-5);

        assertTrue(dao.insert(record("YT5000000000001", today, MbUploader.UPLOAD_STATUS_WEI)));
        assertTrue(dao.insert(record("YT5000000000002", today, MbUploader.UPLOAD_STATUS_WEI)));
        assertTrue(dao.insert(record("YT5000000000003", old, MbUploader.UPLOAD_STATUS_YI)));

        DjSjEntity loaded = dao.querySingle("YT5000000000001");
        assertEquals("yto", loaded.getExpcom());
        assertEquals("A-01", loaded.getStore());
        assertEquals("13800000000", loaded.getReceiver_mobile());
        assertTrue(dao.isRepeat("YT5000000000001"));
        assertFalse(dao.isRepeat("YT5000000000003"));

        assertEquals(2, dao.countTotalUnsend());
        List<DjSjEntity> page = dao.getNeedUploadData(1, 1);
        assertEquals(1, page.size());
        assertEquals("YT5000000000002", page.get(0).getMailno());
        page.get(0).setUpload_status(MbUploader.UPLOAD_STATUS_YI);
        dao.update(page);
        assertEquals(1, dao.countTotalUnsend());
        assertEquals(1, dao.countByDateSendDatas(today));

        assertTrue(dao.deleteSendDataBeforeBeforeYesteray());
        assertEquals(2, dao.count());
        assertTrue(dao.delete("YT5000000000001"));
        assertNull(dao.querySingle("YT5000000000001"));
        List<DjSjEntity> left = dao.getAll();
        assertEquals(1, left.size());
        assertEquals("YT5000000000002", left.get(0).getMailno());
    }

    private static DjSjEntity record(String mailno, String saveDate, String uploadStatus) {
        DjSjEntity entity = new DjSjEntity();
        entity.setType("store_put");
        entity.setMailno(mailno);
        entity.setExpcom("yto");
        entity.setStore("A-01");
        entity.setReceiver_mobile("13800000000");
        entity.setTime(saveDate + " 09:30:00");
        entity.setSave_date(saveDate);
        entity.setUpload_status(uploadStatus);
        return entity;
    }
}
