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
import static com.pelrerel.wlhy.driver.AccountTestSupport.tap;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** P8 invoice titles (add, list, delete) and P9 emergency contacts (add with the ID-number check, list). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAndContactsTest {
    private static final String PHONE = "13500000001";
    private StubServer server;

    @Before
    public void setUp() {
        server = started();
        signedIn(server, PHONE);
    }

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
        list.showDeleteBillDialog(0, list.billTitles.get(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitUntil("deleted", () -> list.billTitles.isEmpty());
        assertEquals(0, count("invoiceTitles"));
    }

    @Test
    public void contactNeedsAValidIdNumber() {
        AddOrEditContractActivity a = Robolectric.buildActivity(AddOrEditContractActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddOrEditContractActivity.class).putExtra("CONTRACT_TYPE", 1)).setup().get();
        a.showRelationDialog();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_relation2));
        a.mViewName.setText("李四");
        a.mViewPhone.setText("13500000009");
        a.mViewIdentify.setText("12345");
        tap(a.btAddOrEdit);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("contacts"));

        a.mViewIdentify.setText("11010519491231002X");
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
}
