package com.braberio.mosebutler.morefunc.localquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.braberio.library.utils.DateUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.morefunc.MoreTestSupport;
import com.braberio.mosebutler.morefunc.localquery.activity.QueryLocalSqlActivity;
import com.braberio.mosebutler.morefunc.localquery.activity.QueryLocalSqlDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class QueryLocalSqlTest extends MoreTestSupport {

    /** Two arrival scans of today, stored as the arrival scan screen stores them. */
    private QueryLocalSqlActivity openWithScans() throws Exception {
        QueryLocalSqlActivity screen = launch(QueryLocalSqlActivity.class,
                openMenuItem(openMain(), 3, "本地查询数据库", QueryLocalSqlActivity.class));
        WaiPaiJianDaoJianDao dao = new WaiPaiJianDaoJianDao();
        dao.insert(scan("773000000002", "08:00:00"));
        dao.insert(scan("YT1234567890123", "12:00:00"));
        ((Spinner) screen.findViewById(R.id.bizTypeSpinner)).setSelection(BizEnum.WaiPaiJianDaoJian.ordinal());
        return screen;
    }

    private static WpjDjEntity scan(String mailno, String time) {
        String today = DateUtils.dateFormat(new Date());
        WpjDjEntity entity = new WpjDjEntity();
        entity.setSite("MB001");
        entity.setUser("1001");
        entity.setTime(today + " " + time);
        entity.setSave_date(today);
        entity.setUpload_status("未");
        entity.setType("store_in");
        entity.setMailno(mailno);
        entity.setExpcom(mailno.startsWith("YT") ? "yto" : "sto");
        return entity;
    }

    private static RecyclerView waitRows(QueryLocalSqlActivity screen, final int rows) throws Exception {
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitUntil(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
        layOut(list);
        return list;
    }

    @Test
    public void storedScanIsFoundAndShownInFull() throws Exception {
        QueryLocalSqlActivity screen = openWithScans();
        type(screen, R.id.et_yundanhao, "773000000002");
        clickText(screen, "查询");
        RecyclerView list = waitRows(screen, 1);
        assertTrue(rowOf(list, "773000000002").performClick());

        QueryLocalSqlDetailActivity detail = launch(QueryLocalSqlDetailActivity.class,
                nextStarted(screen, QueryLocalSqlDetailActivity.class));
        assertEquals("外派件扫描", text(detail, R.id.tvBizName));
        String shown = text(detail, R.id.tvDetail);
        assertTrue(shown, shown.contains("运单号:773000000002\n"));
        assertTrue(shown, shown.contains("快递公司:申通快递\n"));
        assertTrue(shown, shown.contains("发送状态:未\n"));
    }

    @Test
    public void timeRangeMustBeWholeAndInOrder() throws Exception {
        QueryLocalSqlActivity screen = openWithScans();
        pickTime(screen, R.id.tvStartTime, 7);
        clickText(screen, "查询");
        waitForToast("结束时间不能为空!");
        pickTime(screen, R.id.tvEndTime, 6);
        clickText(screen, "查询");
        waitForToast("起始时间不能超过结束时间!");
        pickTime(screen, R.id.tvEndTime, 9);
        clickText(screen, "查询");
        RecyclerView list = waitRows(screen, 1);
        assertNotNull(rowOf(list, "773000000002"));

        type(screen, R.id.et_yundanhao, "773999999999");
        clickText(screen, "查询");
        waitForToast("外派件扫描在本地无数据!");
        waitRows(screen, 0);
    }

    /** Opens the time picker of the field, picks hour:00 of today and confirms. */
    private static void pickTime(QueryLocalSqlActivity screen, int field, int hour) {
        click(screen, field);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = find(dialog.getWindow().getDecorView(), TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
