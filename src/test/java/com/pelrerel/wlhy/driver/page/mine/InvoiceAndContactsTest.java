/*
 * Tests the invoice title and emergency contact screens against a stub server for a signed-in
 * phone. Each test builds activities with Robolectric, fills their fields, and taps save or
 * delete. It then checks both the screen's list and the server's tables. Edit screens are built
 * from the intent that the list screen started. contact() seeds rows straight into the store, and
 * count() and stored() read the store back to prove what was saved or removed.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AccountTestSupport.signedIn;
import static com.pelrerel.wlhy.driver.AccountTestSupport.started;
import static com.pelrerel.wlhy.driver.AppTestSupport.tap;
import static com.pelrerel.wlhy.driver.AppTestSupport.row;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P8 invoice titles (add, list, edit, delete) and P9 emergency contacts (add with the ID-number check, list, default, edit, delete from the list or the edit screen). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAndContactsTest {
    private static final String PHONE = "13500000001";
    private StubServer server;

    @Before
    public void setUp() {
        server = started();
        signedIn(server, PHONE);
        // Contacts are cleared so that the contact tests see only the rows they add or seed.
        server.store.table("contacts").clear();
    }

    /**
     * Counts the rows in a table whose owner is PHONE. Every row in that table needs an owner
     * field: a missing one makes get return null, and getAsString then throws.
     */
    private long count(String table) {
        return server.store.table(table).values().stream().filter(r -> r.get("owner").getAsString().equals(PHONE)).count();
    }

    @Test
    public void addListAndDeleteAnInvoiceTitle() {
        AddOrEditBillActivity add = Robolectric.buildActivity(AddOrEditBillActivity.class).setup().get();
        add.et_invoice_title.setText("示例物流有限公司");
        add.et_tax_number.setText("91110000000000000X");
        tap(add.findViewById(R.id.bt_save));
        waitUntil("saved", add::isFinishing);
        assertEquals(1, count("invoiceTitles"));

        BillTitleActivity list = Robolectric.buildActivity(BillTitleActivity.class).setup().get();
        waitUntil("listed", () -> list.billTitles.size() == 1);
        assertEquals("示例物流有限公司", list.billTitles.get(0).invoiceTitle);
        // The row's edit view starts the edit screen, which shows the stored tax number. Saving
        // the new title there updates the single stored row.
        tap(row(list.mRvBill, 0).findViewById(R.id.tv_edit));
        AddOrEditBillActivity edit = Robolectric.buildActivity(AddOrEditBillActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("91110000000000000X", edit.et_tax_number.getText().toString());
        edit.et_invoice_title.setText("示例运输有限公司");
        tap(edit.findViewById(R.id.bt_save));
        waitUntil("edited", edit::isFinishing);
        assertEquals("示例运输有限公司", server.store.table("invoiceTitles").values().iterator().next().get("invoiceTitle").getAsString());
        // The delete dialog is opened by calling the list's method with row 0. Confirming it
        // removes the title from both the list and the store.
        list.showDeleteBillDialog(0, list.billTitles.get(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitUntil("deleted", () -> list.billTitles.isEmpty());
        assertEquals(0, count("invoiceTitles"));
    }

    @Test
    public void contactNeedsAValidIdNumber() {
        AddOrEditContractActivity a = Robolectric.buildActivity(AddOrEditContractActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddOrEditContractActivity.class).putExtra("CONTRACT_TYPE", 1)).setup().get();
        // Choosing the second relation option is what makes the saved relation "2" below.
        a.showRelationDialog();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_relation2));
        a.mViewName.setText("李四");
        a.mViewPhone.setText("13500000009");
        // A five-digit ID number is refused with a toast and nothing is stored; the 18-character
        // number later passes the check.
        a.mViewIdentify.setText("12345");
        tap(a.btAddOrEdit);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("contacts"));

        a.mViewIdentify.setText("11010519491231002X");
        // Tapping the switch before saving makes the new contact the default, which is stored as
        // isDefaultContact 1.
        tap(a.iv_switch);
        tap(a.btAddOrEdit);
        waitUntil("saved", a::isFinishing);
        JsonObject saved = server.store.table("contacts").values().iterator().next();
        assertEquals("2", saved.get("relation").getAsString());
        assertEquals(1, saved.get("isDefaultContact").getAsInt());

        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class).setup().get();
        waitUntil("listed", () -> list.contacts.size() == 1);
        assertEquals("李四", list.contacts.get(0).name);
        assertFalse(list.ll_no_data.getVisibility() == android.view.View.VISIBLE);
        assertTrue(list.contactCount == 1);
    }

    /**
     * Seeds a contact owned by PHONE straight into the store, keyed by the store's next id. That
     * id is also stored as a number, so nextId must return digits.
     */
    private void contact(String name, String phone, int isDefault) {
        JsonObject c = new JsonObject();
        String id = server.store.nextId();
        c.addProperty("id", Integer.parseInt(id));
        c.addProperty("owner", PHONE);
        c.addProperty("name", name);
        c.addProperty("phoneNumber", phone);
        c.addProperty("idCardNumber", "11010519491231002X");
        c.addProperty("relation", 1);
        c.addProperty("isDefaultContact", isDefault);
        server.store.table("contacts").put(id, c);
    }

    /**
     * Finds a stored contact by name, or returns null once it has been deleted.
     */
    private JsonObject stored(String name) {
        return server.store.table("contacts").values().stream().filter(c -> c.get("name").getAsString().equals(name)).findFirst().orElse(null);
    }

    @Test
    public void contactsListTakeADefaultAndAreEditedAndDeleted() {
        // Three contacts are seeded, with the first as the default. The assertions below rely on
        // the list showing them in this order.
        contact("张三", "13500000007", 1);
        contact("王五", "13500000008", 0);
        contact("赵六", "13500000005", 0);
        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class).setup().get();
        waitUntil("listed", () -> list.contacts.size() == 3);

        // Ticking row 1's checkbox moves the default: the second contact becomes 1 and the first
        // drops to 0, both in the list and in the store.
        tap(row(list.mRvContract, 1).findViewById(R.id.cb_default));
        waitUntil("default moved", () -> list.contacts.get(1).isDefaultContact == 1);
        assertEquals(0, list.contacts.get(0).isDefaultContact);
        assertEquals(1, stored("王五").get("isDefaultContact").getAsInt());
        assertEquals(0, stored("张三").get("isDefaultContact").getAsInt());

        // Tapping iv_delete_contract on a row starts the edit screen for that contact. Changing
        // the phone there and saving updates the stored row.
        tap(row(list.mRvContract, 1).findViewById(R.id.iv_delete_contract));
        AddOrEditContractActivity edit = Robolectric.buildActivity(AddOrEditContractActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        edit.mViewPhone.setText("13500000006");
        tap(edit.btAddOrEdit);
        waitUntil("edited", edit::isFinishing);
        assertEquals("13500000006", stored("王五").get("phoneNumber").getAsString());

        // Deleting row 0 through its confirm dialog leaves two rows, with the former row 1 now
        // first, so row 1 below is the third contact.
        tap(row(list.mRvContract, 0).findViewById(R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitUntil("deleted", () -> list.contacts.size() == 2);
        assertEquals(null, stored("张三"));
        assertEquals("王五", list.contacts.get(0).name);

        tap(row(list.mRvContract, 1).findViewById(R.id.iv_delete_contract));
        AddOrEditContractActivity other = Robolectric.buildActivity(AddOrEditContractActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The edit screen's right title action also deletes: after confirming, the screen finishes
        // and the contact is gone from the store.
        tap(other.mTitle.tv_right_title_black);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitUntil("deleted on the edit screen", other::isFinishing);
        assertEquals(null, stored("赵六"));
    }
}
