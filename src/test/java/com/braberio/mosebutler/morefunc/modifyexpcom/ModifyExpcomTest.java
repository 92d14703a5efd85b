package com.braberio.mosebutler.morefunc.modifyexpcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.XiugaiKuaidiGongsiDao;
import com.braberio.mosebutler.db.entity.XgKdGsEntity;
import com.braberio.mosebutler.morefunc.MoreTestSupport;
import com.braberio.mosebutler.morefunc.modifyexpcom.activity.ModifyExpcomActivity;
import com.braberio.mosebutler.morefunc.modifyexpcom.activity.SelectModifyExpcomExpcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ModifyExpcomTest extends MoreTestSupport {

    /** Menu → company picker → ModifyExpcom for that company. */
    private ModifyExpcomActivity open(String company) throws Exception {
        final SelectModifyExpcomExpcomActivity picker = launch(SelectModifyExpcomExpcomActivity.class,
                openMenuItem(openMain(), 3, "修改快递公司", SelectModifyExpcomExpcomActivity.class));
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.recyclerView);
        waitUntil("the companies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        clickRow(picker, R.id.recyclerView, company);
        return launch(ModifyExpcomActivity.class, nextStarted(picker, ModifyExpcomActivity.class));
    }

    private static void waitUploaded() throws Exception {
        waitUntil("the upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new XiugaiKuaidiGongsiDao().countTotalUnsend() == 0;
            }
        });
    }

    @Test
    public void changedCompanyIsSavedAndSentToTheServer() throws Exception {
        ModifyExpcomActivity screen = open("申通快递");
        type(screen, R.id.et_code, "773000000002");
        clickText(screen, "下一件");

        XgKdGsEntity saved = new XiugaiKuaidiGongsiDao().getAll().get(0);
        assertEquals("sto", saved.getExpcom());
        assertEquals("modify_expcom", saved.getType());
        assertEquals("d", saved.getCode());
        waitUploaded();
        assertTrue(serverCall("mail.query", "mailno", "773000000002", "type", "modify_expcom")
                .get("remark").getAsString().contains("修改快递公司 操作员:1001"));
    }

    @Test
    public void numbersOutsideTheCompanysRuleAreRefused() throws Exception {
        ModifyExpcomActivity screen = open("圆通速递");
        type(screen, R.id.et_code, "773000000002");
        clickText(screen, "下一件");
        waitForToast("该单号不符合所选快递公司规则或该单号规则未添加,请联系总部IT!");
        type(screen, R.id.et_code, "LP0000000001");
        clickText(screen, "下一件");
        waitForToast("单号错误!");

        tap(screen, R.id.rb_ji);
        type(screen, R.id.et_code, "YT1234567890123");
        clickText(screen, "下一件");
        List<XgKdGsEntity> saved = new XiugaiKuaidiGongsiDao().getAll();
        assertEquals(1, saved.size());
        assertEquals("s", saved.get(0).getCode());
        waitUploaded();
    }
}
