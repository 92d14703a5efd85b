package com.braberio.mosebutler.morefunc.expressmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.morefunc.MoreTestSupport;
import com.braberio.mosebutler.morefunc.expressmsg.activity.ExpressMsgListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ExpressMsgListTest extends MoreTestSupport {

    @Test
    public void downloadedMessagesAreListedAndRead() throws Exception {
        MainActivity main = openMain();
        ExpressMsgDao.get().deleteAll();
        ExpressMsgListActivity screen = launch(ExpressMsgListActivity.class,
                openMenuItem(main, 3, "快递消息", ExpressMsgListActivity.class));
        waitForToast("无消息!");

        clickText(screen, "下载");
        waitForToast("下载成功!");
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitUntil("the three messages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        layOut(list);
        assertEquals("拦截件", text(rowOf(list, "773000000001"), R.id.tv_type));
        assertEquals("代收货款件", text(rowOf(list, "731234567890"), R.id.tv_type));

        assertTrue(rowOf(list, "SF900000000001").performClick());
        AlertDialog detail = (AlertDialog) ShadowDialog.getLatestDialog();
        String shown = text(detail.getWindow().getDecorView(), android.R.id.message);
        assertTrue(shown, shown.startsWith("单号: SF900000000001\n快递公司: 顺丰速运\n快件类型: 到付件\n快件金额: 23.00\n"));
        detail.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);
        assertEquals("已读", text(rowOf(list, "SF900000000001"), R.id.tv_read_status));
        assertEquals("未读", text(rowOf(list, "773000000001"), R.id.tv_read_status));
        assertEquals("SF900000000001", text(list.getChildAt(2), R.id.tv_barcode));
    }
}
