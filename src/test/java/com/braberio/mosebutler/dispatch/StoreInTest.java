package com.braberio.mosebutler.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.dispatch.storein.activity.StoreInSelectExpcomActivity;
import com.braberio.mosebutler.dispatch.storein.activity.ToPiecesScanActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreInTest extends DispatchTestSupport {

    /** Job 7: a flow station scans arriving pieces of one company; they are stored and uploaded. */
    @Test
    public void arrivalScanStoresAndUploadsTheWaybill() throws Exception {
        // a device set up earlier for a flow station (global.init gave its owner "flow")
        MbPreferences.getInstance().setBranchCode("MB001");
        MbPreferences.getInstance().setBranchOwner("flow");
        MainActivity main = openMainWithData();
        StoreInSelectExpcomActivity select = launch(StoreInSelectExpcomActivity.class,
                openMenuItem(main, 0, "到件扫描", StoreInSelectExpcomActivity.class));
        clickListItem(select, R.id.recyclerView, "中通快递");
        ToPiecesScanActivity scan = launch(ToPiecesScanActivity.class, nextStarted(select, ToPiecesScanActivity.class));
        ((CheckBox) scan.findViewById(R.id.cb_coninue_scan)).setChecked(true);

        scan(scan, R.id.et_yundanhao, "731200000001");
        waitUntil("the save", () -> new WaiPaiJianDaoJianDao().count() == 1);
        scan(scan, R.id.et_yundanhao, "731200000001");
        assertTrue(ShadowToast.showedToast("单号重复扫描"));
        scan(scan, R.id.et_yundanhao, "YT1234567899999");
        assertTrue(ShadowToast.showedToast("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!"));

        assertEquals("1", ((TextView) scan.findViewById(R.id.tv_already_save)).getText().toString());
        List<WpjDjEntity> saved = new WaiPaiJianDaoJianDao().getAll();
        assertEquals(1, saved.size());
        assertEquals("zto", saved.get(0).getExpcom());
        assertEquals("store_in", saved.get(0).getType());
        waitUntil("the upload", () -> serverQuery("731200000001").contains("已到件"));
        assertTrue(serverQuery("731200000001").contains("外派件扫描"));
    }
}
