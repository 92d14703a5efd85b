package com.braberio.mosebutler.pickup.signsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.AddressBookDao;
import com.braberio.mosebutler.pickup.PickupTestSupport;
import com.braberio.mosebutler.pickup.signsales.activity.AddAddressBookActivity;
import com.braberio.mosebutler.pickup.signsales.activity.AddressBooksActivity;
import com.braberio.mosebutler.pickup.signsales.activity.ModifyAddressBookActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest extends PickupTestSupport {

    /**
     * A flow station: the address book synced from the server is listed; a contact with
     * a wrong mobile is refused, a right one added on the server and listed; editing it changes it
     * on the server and in the list.
     */
    @Test
    public void addAndEditContactsSyncedWithTheServer() throws Exception {
        flowStation();
        final AddressBooksActivity books = openPickup("通讯录", AddressBooksActivity.class);
        final RecyclerView list = (RecyclerView) books.findViewById(R.id.recyclerView);
        waitUntil("the synced book", () -> list.getAdapter().getItemCount() == 1);

        clickText(books, "添加联系人");
        AddAddressBookActivity add = launch(AddAddressBookActivity.class, nextStarted(books, AddAddressBookActivity.class));
        type(add, R.id.etName, "幸福里暂存点");
        type(add, R.id.etAddress, "漕溪北路1号");
        type(add, R.id.etMobile, "1360013600");
        clickText(add, "保存");
        assertTrue(ShadowToast.showedToast("手机号格式不正确!"));
        type(add, R.id.etMobile, "13600136000");
        clickText(add, "保存");
        waitUntil("the contact added", add::isFinishing);
        assertEquals(2, serverBook().size());
        returnResult(books, add);
        waitUntil("the contact listed", () -> list.getAdapter().getItemCount() == 2);

        row(list, positionOf(list, "13600136000")).findViewById(R.id.ivEdit).performClick();
        ModifyAddressBookActivity edit = launch(ModifyAddressBookActivity.class,
                nextStarted(books, ModifyAddressBookActivity.class));
        assertEquals("幸福里暂存点", ((TextView) edit.findViewById(R.id.etName)).getText().toString());
        type(edit, R.id.etAddress, "漕溪北路2号");
        clickText(edit, "保存");
        waitUntil("the contact changed", edit::isFinishing);
        boolean changed = false;
        for (JsonElement e : serverBook()) {
            changed |= e.getAsJsonObject().get("address").getAsString().equals("漕溪北路2号");
        }
        assertTrue(changed);
        assertEquals(2, AddressBookDao.get().count());
        returnResult(books, edit);
        waitUntil("the list showing the change", () -> "漕溪北路2号".equals(((TextView) row(list,
                positionOf(list, "13600136000")).findViewById(R.id.tvAddress)).getText().toString()));
    }

    private static int positionOf(RecyclerView list, String mobile) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (mobile.equals(((TextView) row(list, i).findViewById(R.id.tvPhone)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row of " + mobile);
    }

    private JsonArray serverBook() throws Exception {
        return serverCall("request.address", "action", "get").getAsJsonArray("row");
    }

    /** Hands the finished screen's result back to the book, as Android does. */
    private static void returnResult(Activity books, Activity finished) {
        ShadowActivity.IntentForResult request = shadowOf(books).getNextStartedActivityForResult();
        shadowOf(books).receiveResult(request == null ? finished.getIntent() : request.intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
