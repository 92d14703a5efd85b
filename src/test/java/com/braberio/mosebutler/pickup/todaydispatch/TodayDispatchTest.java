package com.braberio.mosebutler.pickup.todaydispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.list.SelectGoBackReasonActivity;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.ShangMenSongJianDao;
import com.braberio.mosebutler.db.biz.dao.TuiJianJiaoJieDao;
import com.braberio.mosebutler.db.biz.dao.XiugaiKuaidiGongsiDao;
import com.braberio.mosebutler.db.entity.XgKdGsEntity;
import com.braberio.mosebutler.pickup.PickupTestSupport;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchActivity;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchBatchSignActivity;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchBrachDataBatchSignActivity;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchGoBackActivity;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchSignedStatisticsActivity;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchStatisticsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TodayDispatchTest extends PickupTestSupport {
    private TodayDispatchActivity screen;

    /** The branch's parcels are only the ones each test arrives, on the days it names. */
    @Before
    public void serverWithoutSeedParcels() throws Exception {
        JsonObject seed = seed();
        seed.remove("mails");
        restartServer(seed);
    }

    /**
     * Each day's page counts what the server's today_dispatch gave for it; today's total
     * opens the statistics per company, its signed count the signed list, its unsigned count the
     * batch sign, which signs the chosen parcels.
     */
    @Test
    public void countsEachDayAndSignsTodaysInBatch() throws Exception {
        openWithParcels();
        View today = page(0);
        assertEquals("4", text(today, R.id.tv_dispatch_total));
        assertEquals("1", text(today, R.id.tv_sign_count));
        assertEquals("1", text(today, R.id.tv_goback_count));
        assertEquals("1", text(today, R.id.tv_unsign_count));
        assertEquals("1", text(today, R.id.tv_branch_count));
        View yesterday = page(1);
        assertEquals("1", text(yesterday, R.id.tv_dispatch_total));
        assertEquals("1", text(yesterday, R.id.tv_unsign_count));
        View before = page(2);
        assertEquals("1", text(before, R.id.tv_dispatch_total));
        assertEquals("1", text(before, R.id.tv_branch_count));

        View todayAgain = page(0);
        final TodayDispatchStatisticsActivity statistics = open(todayAgain, R.id.llDispatchTotal,
                TodayDispatchStatisticsActivity.class);
        waitUntil("the statistics", () -> "4".equals(text(statistics, R.id.tv_statistics_total)));
        assertEquals(2, ((RecyclerView) statistics.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        final TodayDispatchSignedStatisticsActivity signed = open(todayAgain, R.id.llSigned,
                TodayDispatchSignedStatisticsActivity.class);
        waitUntil("the signed list", () -> "1".equals(text(signed, R.id.tv_signed_total)));

        final TodayDispatchBatchSignActivity batch = open(todayAgain, R.id.llUnsign, TodayDispatchBatchSignActivity.class);
        waitUntil("the unsigned list", () -> "1".equals(text(batch, R.id.tv_unsign_count)));
        clickText(batch, "全选");
        assertEquals("1", text(batch, R.id.tv_select_count));
        clickText(batch, "批量签收");
        answer("批量签收");
        assertEquals("776300000001", new ShangMenSongJianDao().getAll().get(0).getMailno());
        waitUntil("the list emptied", () -> "0".equals(text(batch, R.id.tv_unsign_count)));
        waitServer("776300000001", "已签收");
    }

    /**
     * The branch batch sign signs the chosen branch parcels; the go-back screen lists the day's
     * returns and hands over a parcel still in store (a returned one is not found to hand over).
     */
    @Test
    public void branchBatchSignAndGoBack() throws Exception {
        openWithParcels();
        View today = page(0);
        final TodayDispatchBrachDataBatchSignActivity branch = open(today, R.id.llBranchPieces,
                TodayDispatchBrachDataBatchSignActivity.class);
        waitUntil("the branch list", () -> "1".equals(text(branch, R.id.tv_unsign_count)));
        clickText(branch, "全选");
        clickText(branch, "批量签收");
        answer("批量签收");
        assertEquals(1, new ShangMenSongJianDao().count());
        waitServer("776300000002", "已签收");

        final TodayDispatchGoBackActivity goBack = open(today, R.id.llGoBack, TodayDispatchGoBackActivity.class);
        waitUntil("the day's returns", () -> "1".equals(text(goBack, R.id.tv_already_save)));
        clickText(goBack, "退回原因");
        SelectGoBackReasonActivity reasons = launch(SelectGoBackReasonActivity.class,
                nextStarted(goBack, SelectGoBackReasonActivity.class));
        RecyclerView list = (RecyclerView) reasons.findViewById(R.id.recyclerView);
        waitUntil("the reasons", () -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        shadowOf(goBack).receiveResult(shadowOf(goBack).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(reasons).getResultIntent());

        type(goBack, R.id.etBarcode, "776300000004");
        click(goBack, R.id.etBarcode);
        waitForToast("请手动选择快递公司");
        type(goBack, R.id.etBarcode, "776300000001");
        click(goBack, R.id.etBarcode);
        waitUntil("the return saved", () -> new TuiJianJiaoJieDao().count() == 1);
        assertEquals("2", text(goBack, R.id.tv_already_save));
        waitServer("776300000001", "已退回");
    }

    /** A refresh the server refuses (the session has expired) keeps the day's parcels already stored. */
    @Test
    public void aRefusedRefreshKeepsTheStoredParcels() throws Exception {
        openWithParcels();
        MbPreferences.getInstance().setSid("expired");
        View today = page(0);
        TextView total = (TextView) today.findViewById(R.id.tv_dispatch_total);
        total.setText("");
        today.findViewById(R.id.tvRefreshData).performClick();
        waitUntil("the refresh", () -> !total.getText().toString().isEmpty());
        assertEquals("4", total.getText().toString());
    }

    /** The 未上传 tile of a day page sends the device's unsent records to the server. */
    @Test
    public void unUploadedTileSendsTheUnsentRecords() throws Exception {
        screen = openPickup("今日派件", TodayDispatchActivity.class);
        XiugaiKuaidiGongsiDao dao = new XiugaiKuaidiGongsiDao();
        dao.insert(unsent(new XgKdGsEntity(), "modify_expcom", "773000000002", "sto"));
        dao.insert(unsent(new XgKdGsEntity(), "modify_expcom", "773000000003", "sto"));
        page(0).findViewById(R.id.llUnUploadData).performClick();
        waitUntil("both records marked sent", () -> dao.countTotalUnsend() == 0);
        assertTrue(serverKnows("773000000002").contains("修改快递公司"));
        assertTrue(serverKnows("773000000003").contains("修改快递公司"));
    }

    /**
     * Today: one parcel in transit, one at the branch (shelved), one signed, one returned;
     * yesterday one in transit, the day before one at the branch. Opens 今日派件 and refreshes.
     */
    private void openWithParcels() throws Exception {
        screen = openPickup("今日派件", TodayDispatchActivity.class);
        String yesterday = DateEnum.yesterday.getDateString() + " 10:00:00";
        String before = DateEnum.beforeYesterday.getDateString() + " 10:00:00";
        send("store_in", "776300000001", "sto", "13900139001", null, null);
        send("store_put", "776300000002", "sto", "13900139002", "D01", null);
        send("store_in", "731900000003", "zto", "13900139003", null, null);
        send("sign_home", "731900000003", "zto", "13900139003", null, null);
        send("store_in", "776300000004", "sto", "13900139004", null, null);
        send("goback_in", "776300000004", "sto", "13900139004", null, null);
        send("store_in", "776300000005", "sto", "13900139005", null, yesterday);
        send("store_put", "776300000006", "sto", "13900139006", "D02", before);
        View today = page(0);
        today.findViewById(R.id.tvRefreshData).performClick();
        waitUntil("today's dispatch", () -> "4".equals(text(today, R.id.tv_dispatch_total)));
    }

    /** Shows the page of this tab and waits for its first download. */
    private View page(int tab) throws Exception {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        final View page = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        waitUntil("page " + tab, () -> !text(page, R.id.tv_dispatch_total).isEmpty());
        return page;
    }

    private <T extends Activity> T open(View page, int item, Class<T> type) throws Exception {
        page.findViewById(item).performClick();
        return launch(type, nextStarted(screen, type));
    }
}
