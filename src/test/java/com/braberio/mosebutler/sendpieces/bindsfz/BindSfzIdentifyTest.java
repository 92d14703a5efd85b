package com.braberio.mosebutler.sendpieces.bindsfz;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCIDCardReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class BindSfzIdentifyTest extends AppTestSupport {

    @Test
    public void idCardReadOnAnX7IsBoundToTheMobile() throws Exception {
        ShadowBuild.setModel("X7");
        NFCIDCardReader reader = nfcReader();
        final BindSfzIdentifyActivity bind = launch(BindSfzIdentifyActivity.class,
                openMenuItem(openMain(), 2, "实名绑定", BindSfzIdentifyActivity.class));

        type(bind, R.id.et_mobile, "13911112222");
        click(bind, R.id.btn_bind);
        waitForToast("请先识别身份证");

        reader.present(idCard("李四", "110101199105051234"));
        click(bind, R.id.btn_get_sfz);
        waitUntil("the card", () -> "110101199105051234".equals(text(bind, R.id.tv_id)));
        click(bind, R.id.btn_bind);
        waitUntil("the binding", () -> serverCall("realname.query", "identity_card", "110101199105051234")
                .toString().contains("13911112222"));
        waitUntil("the form cleared", () -> text(bind, R.id.tv_id).isEmpty() && text(bind, R.id.et_mobile).isEmpty());
    }
}
