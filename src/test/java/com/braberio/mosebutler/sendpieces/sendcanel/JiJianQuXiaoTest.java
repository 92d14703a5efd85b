package com.braberio.mosebutler.sendpieces.sendcanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.JiJianQuXiaoDao;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.sendpieces.sendcanel.activity.JiJianQuXiaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JiJianQuXiaoTest extends AppTestSupport {

    @Test
    public void sentPieceIsCancelledAndUploaded() throws Exception {
        MainActivity main = openMainSynced();
        JiJianQuXiaoActivity cancel = launch(JiJianQuXiaoActivity.class,
                openMenuItem(main, 2, "寄件取消", JiJianQuXiaoActivity.class));

        type(cancel, R.id.etBarcode, "LP0000000001");
        click(cancel, R.id.etBarcode);
        waitForToast("单号错误!");

        type(cancel, R.id.etBarcode, "776000000001");
        click(cancel, R.id.etBarcode);
        waitUntil("the cancel record", () -> new JiJianQuXiaoDao().getAll().size() == 1);
        assertEquals("send_canel", new JiJianQuXiaoDao().getAll().get(0).getType());
        assertNotNull(findText(cancel.findViewById(R.id.recyclerView), "776000000001"));

        waitUntil("the upload", () -> serverKnows("776000000001").contains("寄件:cancel"));
    }
}
