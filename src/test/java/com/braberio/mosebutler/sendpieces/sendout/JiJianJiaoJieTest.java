package com.braberio.mosebutler.sendpieces.sendout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.JiJianJiaoJieDao;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.sendpieces.sendout.activity.JiJianJiaoJieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JiJianJiaoJieTest extends AppTestSupport {

    @Test
    public void sentPieceIsHandedOverOnceAndUploaded() throws Exception {
        MainActivity main = openMainSynced();
        JiJianJiaoJieActivity handover = launch(JiJianJiaoJieActivity.class,
                openMenuItem(main, 2, "寄件交接", JiJianJiaoJieActivity.class));

        type(handover, R.id.etBarcode, "7760");
        click(handover, R.id.etBarcode);
        waitForToast("该运单号不符合规则!");

        type(handover, R.id.etBarcode, "776000000999");
        click(handover, R.id.etBarcode);
        waitForToast("该单号未寄件");

        type(handover, R.id.etBarcode, "776000000001");
        click(handover, R.id.etBarcode);
        waitUntil("the handover record", () -> new JiJianJiaoJieDao().getAll().size() == 1);
        assertNotNull(findText(handover.findViewById(R.id.recyclerView), "776000000001"));

        type(handover, R.id.etBarcode, "776000000001");
        click(handover, R.id.etBarcode);
        waitForToast("单号重复扫描!");
        assertEquals(1, new JiJianJiaoJieDao().getAll().size());

        waitUntil("the upload", () -> serverKnows("776000000001").contains("寄件:out"));
    }
}
