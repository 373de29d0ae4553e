/*
 * Runs ApplyEtcProgressActivity against the stub server, signed in as EtcTestData's driver, and
 * walks its four steps, which screen.step tracks from 0 to 3. open() empties the user, truck and
 * install tables. When asked, it also seeds a saved user and truck, so the first two steps need
 * only their next buttons. Picture fields are filled by answering the capture request with a data
 * extra, and dialog choices are tapped in the latest shown dialog. Each test then reads the stub
 * tables to check what was saved.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.ItemEditText;
import com.pelrerel.wlhy.driver.component.PersonalInfoItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E2: the four steps of the ETC application, from personal data to the submitted review. */
@RunWith(RobolectricTestRunner.class)
public class ApplyEtcProgressActivityTest {
    /**
     * The screen under test. It is set by open() or built directly, and every helper below reads
     * it, so it must be built before they are called.
     */
    private ApplyEtcProgressActivity screen;

    /** Taps a document picture and hands back what the capture screen returns for it (its photo stays with that screen). */
    private void capture(View picture, String name, String data) {
        // The tap must start an activity for result. If it does not,
        // getNextStartedActivityForResult returns null and the next line throws. Each call
        // consumes one queued start.
        picture.performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", data).putExtra("path", new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getPath()));
    }

    /**
     * Taps an option in the most recently shown dialog, then advances time through AppTestSupport
     * so that work posted by the choice runs before the next step.
     */
    private static void choose(int option) {
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        AppTestSupport.advance(10);
    }

    /**
     * Writes straight into the field's inner EditText, with no focus change or key events.
     */
    private static void type(ItemEditText field, String text) {
        field.mEtContent.setText(text);
    }

    /**
     * Uses "1" as the stored bankCardType, the value the full run also ends with.
     */
    private StubServer open(boolean saved, int productType) {
        return open(saved, productType, "1");
    }

    private StubServer open(boolean saved, int productType, String bankCardType) {
        StubServer s = AppTestSupport.server();
        EtcTestData.signIn(s);
        s.store.table("etc_users").clear();
        s.store.table("etc_trucks").clear();
        s.store.table("etc_install").clear();
        if (saved) {
            // personal data and a truck entered before; the application not yet submitted
            JsonObject user = new JsonObject();
            user.addProperty("phoneNumber", EtcTestData.PHONE);
            // userId 21 is the key of this user's row in etc_install, which is why the on-site
            // test reads etc_install.get("21").
            user.addProperty("userId", 21);
            user.addProperty("userStatus", 1);
            user.addProperty("signStatus", 3);
            user.addProperty("productType", productType);
            user.addProperty("bankCardType", bankCardType);
            s.store.table("etc_users").put(EtcTestData.PHONE, user);
            JsonObject truck = EtcTestData.truck(s, "31", "京A12345");
            // Removing applyStatus leaves the seeded truck not yet applied. Submission later sets
            // the field to 1.
            truck.remove("applyStatus");
            truck.addProperty("truckHeadFid", s.baseUrl() + "etc/file/head");
        }
        // setup() runs the screen from create through resume before open() returns.
        screen = Robolectric.buildActivity(ApplyEtcProgressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyEtcProgressActivity.class).putExtra("statusCode", 0)).setup().get();
        return s;
    }

    /** With personal data and truck saved, the first two steps only move on. */
    private void toInstallStep() {
        // carInfo is filled only once the saved truck's reply has been handled, so the next taps
        // wait for it.
        AppTestSupport.waitUntil("the saved truck", () -> screen.carInfo != null);
        EtcTestData.click(screen, R.id.bt_person_next);
        EtcTestData.click(screen, R.id.bt_car_next);
        // Both taps act without any wait in between, so step 2 must be reached directly from these
        // clicks.
        assertEquals(2, screen.step);
    }

    @Test
    public void onSiteInstallationIsSubmitted() {
        // No delivery choice is made, so the install row gets type 0; choosing mail in the full
        // run gives type 1. The row also records the seeded truck's id, 31.
        StubServer s = open(true, 0);
        toInstallStep();
        EtcTestData.click(screen, R.id.bt_install_next);
        AppTestSupport.waitUntil("the submit step", () -> screen.step == 3);
        assertEquals(0, s.store.table("etc_install").get("21").get("type").getAsInt());
        assertEquals(31, s.store.table("etc_install").get("21").get("truckId").getAsLong());
    }

    @Test
    public void personalDataSavedWithoutACardTypeOpensWithItsTruck() {
        // addProperty with a null String stores a JSON null. Even so, the saved truck must load
        // and the verification block must stay hidden.
        open(true, 0, null);
        AppTestSupport.waitUntil("the saved truck", () -> screen.carInfo != null);
        assertEquals(View.GONE, screen.verifyContainer.getVisibility());
    }

    @Test
    public void aResubmitAfterTheProductTypeRefusalShowsItsSuccess() {
        // With productType -1 the commit is refused through productTypeDialog, and confirming that
        // dialog opens OpenEtcCardProgressActivity.
        StubServer s = open(true, -1);
        toInstallStep();
        EtcTestData.click(screen, R.id.bt_install_next);
        AppTestSupport.waitUntil("the submit step", () -> screen.step == 3);
        EtcTestData.click(screen, R.id.bt_commit);
        AppTestSupport.waitUntil("the refusal", () -> screen.productTypeDialog != null && screen.productTypeDialog.isShowing());
        screen.productTypeDialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(OpenEtcCardProgressActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the product type confirmed there, the application goes through
        s.store.table("etc_users").get(EtcTestData.PHONE).addProperty("productType", 0);
        // The second commit is made from the same step-3 screen and now succeeds, showing
        // completeDialog.
        EtcTestData.click(screen, R.id.bt_commit);
        AppTestSupport.waitUntil("the done dialog", () -> screen.completeDialog != null && screen.completeDialog.isShowing());
        // the dialog holds only 确定 and 查看进度, and each closes it
        assertEquals(2, ((android.view.ViewGroup) screen.completeDialog.findViewById(R.id.tv_sure).getParent()).getChildCount());
        // The progress button must both close the dialog and open OpenEtcCardProgressActivity.
        // After submission the truck's applyStatus is 1.
        screen.completeDialog.findViewById(R.id.tv_to_progress).performClick();
        assertFalse(screen.completeDialog.isShowing());
        assertEquals(OpenEtcCardProgressActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, s.store.table("etc_trucks").get("31").get("applyStatus").getAsInt());
    }

    @Test
    public void theBankKeepsTheOrderNumberOfItsSmsCode() throws Exception {
        // Nothing is saved, so the personal form shows its verification block. The stub keeps each
        // SMS code row under the bank card number, and the screen must hold the same orderNo.
        StubServer s = open(false, 0);
        AppTestSupport.waitUntil("the empty personal form", () -> screen.verifyContainer.getVisibility() == View.VISIBLE);
        type(screen.identityName, "张三");
        type(screen.identityNumber, "110101199005011234");
        type(screen.bankCardNumber, "6222020200112233445");
        type(screen.reservePhone, "13900000021");
        Thread.sleep(1100); // FastClickUtils counts wall-clock time
        screen.sendVerifyCode.performClick();
        AppTestSupport.waitUntil("the order number", () -> screen.bankOrderNo != null);
        assertEquals(s.store.table("etc_codes").get("6222020200112233445").get("orderNo").getAsString(), screen.bankOrderNo);
    }

    @Test
    public void theIdCardIsReadFromItsPictures() {
        open(false, 0);
        AppTestSupport.waitUntil("the empty personal form", () -> screen.verifyContainer.getVisibility() == View.VISIBLE);
        // The front picture's data fills the name and ID number fields. For the back picture, only
        // its uri, F-back, is checked on backIdCard.
        capture(screen.identityFrontImage, "id-front.png", "{\"uri\":\"F-front\",\"isReuse\":0,"
                + "\"data\":{\"name\":\"张三\",\"idNum\":\"110101199005011234\"}}");
        assertEquals("张三", screen.identityName.getText());
        assertEquals("110101199005011234", screen.identityNumber.getText());
        capture(screen.identityBackImage, "id-back.png", "{\"uri\":\"F-back\",\"isReuse\":0,\"data\":{}}");
        assertEquals("F-back", screen.backIdCard.getUri());
    }

    @Test
    public void anApplicationGoesThroughTheFourStepsToReview() throws Exception {
        StubServer s = open(false, 0);
        AppTestSupport.waitUntil("the empty personal form", () -> screen.verifyContainer.getVisibility() == View.VISIBLE);

        // step 1: personal data, the bank card read by OCR, the SMS code, the authorisation and a contact
        type(screen.identityName, "张三");
        type(screen.identityNumber, "110101199005011234");
        // The bank card number comes from the OCR result's cardNo, not from typing. The cardType
        // given here appears later as bankCardType 1 on the saved user.
        capture(screen.cashCardImage, "bank.png", "{\"uri\":\"" + s.baseUrl() + "etc/file/bank\",\"isReuse\":0,"
                + "\"data\":{\"cardNo\":\"6222020200112233445\",\"cardType\":\"借记卡\",\"bankInfo\":\"中国农业银行\"}}");
        assertEquals("6222020200112233445", screen.bankCardNumber.getText());
        type(screen.reservePhone, "13900000021");
        Thread.sleep(1100); // FastClickUtils counts wall-clock time
        screen.sendVerifyCode.performClick();
        AppTestSupport.waitUntil("the SMS code", () -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code entered is the one the stub stored for this card, so it matches whatever the
        // server generated.
        screen.verifyCodeInput.setText(s.store.table("etc_codes").get("6222020200112233445").get("code").getAsString());
        screen.chargingCheck.setChecked(true);
        screen.addContractButton.performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        ((PersonalInfoItemView) contact.findViewById(R.id.item_contact_relationship)).mTvValue.performClick();
        choose(R.id.tv_relation1);
        type(contact.findViewById(R.id.edit_contact_name), "张父");
        type(contact.findViewById(R.id.edit_contact_mobile), "13900000022");
        type(contact.findViewById(R.id.edit_contact_identify), "110101199203045670");
        Thread.sleep(1100); // FastClickUtils counts wall-clock time
        contact.findViewById(R.id.tv_add).performClick();
        // The contact dialog must be closed after tv_add, which shows the contact was accepted.
        assertTrue(!contact.isShowing());
        EtcTestData.click(screen, R.id.bt_person_next);
        AppTestSupport.waitUntil("the car step", () -> screen.step == 1);

        // step 2: the licence read by OCR, the truck-head photo uploaded, the choices made
        String registered = LocalDate.now().minusYears(2).toString();
        capture(screen.drivingFrontImage, "front.png", "{\"uri\":\"" + s.baseUrl() + "etc/file/front\",\"isReuse\":0,\"data\":{\"frontInfo\":"
                + "{\"plateNo\":\"京A12345\",\"owner\":\"张三\",\"vehicleType\":\"重型半挂牵引车\",\"model\":\"解放牌CA4250\","
                + "\"vin\":\"LFWSRXSJ0J1A00002\",\"engineNo\":\"E0002\",\"registerDate\":\"" + registered + "\",\"issueDate\":\"" + registered + "\"}}}");
        capture(screen.drivingBackImage, "back.png", "{\"uri\":\"" + s.baseUrl() + "etc/file/back\",\"isReuse\":0,\"data\":{\"backInfo\":"
                + "{\"allowNum\":\"2人\",\"totalMass\":\"25000kg\",\"curbWeight\":\"8800kg\",\"loadQuality\":\"16000kg\","
                + "\"externalSize\":\"6800×2500×3800mm\"}}}");
        screen.carFrontImage.performClick();
        // The truck-head photo goes through a gallery choice and a picked-file result, and is then
        // uploaded. truckHeadImageId becomes non-empty only once the upload has been answered.
        choose(R.id.tv_gallery);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, EtcTestData.picked("head.png"));
        AppTestSupport.waitUntil("the truck-head upload", () -> !screen.truckHeadImageId.isEmpty());
        screen.inviteCodeInput.setText("QD01");
        screen.carColorItem.mTvValue.performClick();
        // Colour, user type and axle count are picked in dialogs; the checks at the end expect
        // vehicleColor 1, vehicleUserType 27 and axleCount 6.
        choose(R.id.tv_yellow);
        screen.carUserTypeItem.mTvValue.performClick();
        choose(R.id.tv_ke_three);
        screen.axleCountItem.mTvValue.performClick();
        choose(R.id.tv_userType5);
        type(screen.wheelCountInput, "22");
        EtcTestData.click(screen, R.id.bt_car_next);
        AppTestSupport.waitUntil("the install step", () -> screen.step == 2);

        // step 3: the tag sent by mail
        screen.mailLayout.performClick();
        type(screen.contactName, "张三");
        type(screen.contactPhone, "13900000021");
        screen.mailingAddressItem.performClick();
        // The address picker asks for three levels, and the first entry is taken at each level.
        // The stored mailingAddress is only checked to be non-empty.
        for (int level = 0; level < 3; level++) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            AppTestSupport.advance(10);
        }
        screen.addressInput.setText("建国路1号");
        EtcTestData.click(screen, R.id.bt_install_next);
        AppTestSupport.waitUntil("the submit step", () -> screen.step == 3);

        // step 4: submit for review
        EtcTestData.click(screen, R.id.bt_commit);
        AppTestSupport.waitUntil("the done dialog", () -> screen.completeDialog != null && screen.completeDialog.isShowing());

        // The rows are read back from the stub: the user by phone, the truck by screen.truckId,
        // the install row by the user's id, and the head picture by matching its url against
        // truckHeadFid.
        JsonObject user = s.store.table("etc_users").get(EtcTestData.PHONE);
        assertEquals("6222020200112233445", user.get("bankCardNumber").getAsString());
        assertEquals(1, user.get("bankCardType").getAsInt());
        assertEquals("张父", user.getAsJsonObject("emergencyContact").get("name").getAsString());
        assertEquals(1, user.getAsJsonObject("emergencyContact").get("relation").getAsInt());
        JsonObject truck = s.store.table("etc_trucks").get(String.valueOf(screen.truckId));
        assertEquals(user.get("userId").getAsLong(), truck.get("userId").getAsLong());
        assertEquals("京A12345", truck.get("vehiclePlate").getAsString());
        assertEquals(1, truck.get("vehicleColor").getAsInt());
        assertEquals(27, truck.get("vehicleUserType").getAsInt());
        assertEquals(6, truck.get("axleCount").getAsInt());
        assertEquals("6800×2500×3800mm", truck.get("externalSize").getAsString());
        assertTrue(s.store.table("etc_files").values().stream().anyMatch(f -> f.get("name").getAsString().equals("head.png")
                && f.get("url").getAsString().equals(truck.get("truckHeadFid").getAsString())));
        JsonObject install = s.store.table("etc_install").get(user.get("userId").getAsString());
        assertEquals(1, install.get("type").getAsInt());
        assertEquals(screen.truckId.longValue(), install.get("truckId").getAsLong());
        assertTrue(install.get("mailingAddress").getAsString().length() > 0);
        assertEquals("建国路1号", install.get("detailAddress").getAsString());
        assertEquals(1, truck.get("applyStatus").getAsInt());
        assertTrue(truck.get("applyNo").getAsString().startsWith("AP"));
    }

    @Test
    public void theFirstStepsNextButtonCanBeTappedAndAsksForTheCode() {
        StubServer s = AppTestSupport.server();
        EtcTestData.signIn(s);
        s.store.table("etc_users").clear();
        screen = Robolectric.buildActivity(ApplyEtcProgressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyEtcProgressActivity.class).putExtra("statusCode", 0)).setup().get();
        AppTestSupport.waitUntil("the empty personal form", () -> screen.verifyContainer.getVisibility() == View.VISIBLE);
        View next = screen.personalInfoView.findViewById(R.id.bt_person_next);
        // A zero width or height would mean a real tap could not hit the button, which
        // performClick alone would not reveal.
        assertTrue("the next button has a size", next.getWidth() > 0 && next.getHeight() > 0);
        AppTestSupport.tap(next);
        // With the form left empty, the first missing input reported is the verification code.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }
}
