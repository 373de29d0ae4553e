/*
 * Exercises the bank-account screens against the StubServer. MyAccountActivity lists the cards,
 * BindBankCardActivity and ChangBankCardActivity send an SMS code and submit it, and
 * BankInfoActivity shows, copies and unbinds a card. Before each test the user is signed in, four
 * bank and ETC tables are emptied, and an etc_users record ties the phone to the applied card
 * number. Tests seed cards with bankCard and check results both on screen and in the server's
 * tables. Taps go through click, which lets time pass after each tap, and rows are found by the
 * masked number they show.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.ocr.CaptureActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import app.document.type.DocumentType;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AccountTestSupport.signedIn;
import static com.pelrerel.wlhy.driver.AccountTestSupport.started;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U-E16: the bank accounts: list, bind by SMS code, set the default, change by OCR and SMS code (the code countdown stops with the screen), unbind, the class-II account. */
@RunWith(RobolectricTestRunner.class)
public class BankAccountsTest {
    private static final String PHONE = "13900007501";
    /**
     * The card number on the user's application; the list masks it down to its last four digits,
     * 2333.
     */
    private static final String APPLIED = "6228480011112222333";
    private StubServer s;

    @Before
    public void userWhoAppliedWithACard() {
        s = started();
        signedIn(s, PHONE);
        // Emptied so each test starts with only the cards it seeds itself.
        for (String table : new String[]{"etc_bank_cards", "etc_bank_codes", "etc_bank_opens", "etc_cards"}) {
            s.store.table(table).clear();
        }
        JsonObject user = new JsonObject();
        user.addProperty("phoneNumber", PHONE);
        user.addProperty("bankCardNumber", APPLIED);
        user.addProperty("bankCardPhone", PHONE);
        s.store.table("etc_users").put(PHONE, user);
    }

    @Test
    public void theAppliedCardIsListedAndOpensItsBinding() {
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitUntil("the cards", () -> screen.bankCards.size() == 1);
        assertEquals(View.VISIBLE, screen.sl_bank_info.getVisibility());
        View row = row(screen.rc_banks, "···· ···· ···· 2333");
        assertEquals("Ⅰ类户", ((TextView) row.findViewById(R.id.tv_account_type)).getText().toString());

        // On this entry, the default control opens the binding screen, passing the card number.
        row.findViewById(R.id.ll_default).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BindBankCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(APPLIED, next.getStringExtra("cardNum"));
    }

    @Test
    public void aCardWhoseAccountTypeIsNotKnownIsListed() {
        bankCard(APPLIED, 1, 1, 1);
        // The card is stored without accountType; the row must still render, and its default label
        // still shows.
        s.store.table("etc_bank_cards").get(APPLIED).remove("accountType");
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitUntil("the cards", () -> screen.bankCards.size() == 1);
        View row = row(screen.rc_banks, "···· ···· ···· 2333");
        assertEquals("默认账户", ((TextView) row.findViewById(R.id.tv_default)).getText().toString());
    }

    @Test
    public void aCardIsBoundByTheSmsCodeAndBecomesTheDefault() {
        // Seeded as class I, not bound (status 0) and not the default.
        bankCard(APPLIED, 1, 0, 0);
        ActivityController<BindBankCardActivity> controller = Robolectric.buildActivity(BindBankCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindBankCardActivity.class).putExtra("cardNum", APPLIED)).setup();
        BindBankCardActivity screen = controller.get();
        screen.et_phone_number.setText(PHONE);
        click(screen, R.id.tv_send_code);
        waitUntil("the code sent", () -> screen.orderNo != null);
        // Matches a countdown label of one or two digits followed by s, such as 59s or 5s,
        // covering 0s to 69s.
        waitUntil("the countdown", () -> screen.tv_send_code.getText().toString().matches("[1-6]?\\ds"));
        String code = s.store.table("etc_bank_codes").get(screen.orderNo).get("code").getAsString();

        // Sends a code that surely differs from the issued one, so the first submit is refused.
        screen.et_code.setText(code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.tv_btn);
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the card unbound on the server.
        assertEquals(0, s.store.table("etc_bank_cards").get(APPLIED).get("status").getAsInt());

        screen.et_code.setText(code);
        click(screen, R.id.tv_btn);
        waitUntil("the screen closed", screen::isFinishing);
        assertEquals("绑定成功！并已设置为默认账户！", ShadowToast.getTextOfLatestToast());
        // Destroying the screen must dispose the countdown subscription, so it stops ticking once
        // the screen is gone.
        controller.pause().stop().destroy();
        assertTrue(screen.countdownDisposable.isDisposed());
        JsonObject card = s.store.table("etc_bank_cards").get(APPLIED);
        assertEquals(1, card.get("status").getAsInt());
        assertEquals(1, card.get("defaultPayStatus").getAsInt());
    }

    @Test
    public void anotherBoundCardIsMadeTheDefaultFromTheList() {
        bankCard(APPLIED, 1, 1, 1);
        bankCard("6217000099998888777", 1, 1, 0);
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitUntil("the cards", () -> screen.bankCards.size() == 2);
        row(screen.rc_banks, "···· ···· ···· 8777").findViewById(R.id.ll_default).performClick();
        // Setting the default flips the chosen card's flag on the server and clears the previous
        // default's flag.
        waitUntil("the new default", () -> s.store.table("etc_bank_cards").get("6217000099998888777").get("defaultPayStatus").getAsInt() == 1);
        assertEquals(0, s.store.table("etc_bank_cards").get(APPLIED).get("defaultPayStatus").getAsInt());
        // Waits for both the toast and the reloaded list, in which the second entry is now the
        // default.
        waitUntil("the list again", () -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()) && screen.bankCards.get(1).getDefaultPayStatus() == 1);
    }

    @Test
    public void aScannedCardReplacesTheDefaultCard() throws Exception {
        bankCard(APPLIED, 1, 1, 1);
        ActivityController<ChangBankCardActivity> controller = Robolectric.buildActivity(ChangBankCardActivity.class).setup();
        ChangBankCardActivity screen = controller.get();

        // iv_select_pic starts the capture screen for a result, and the intent asks for the bank
        // document type.
        click(screen, R.id.iv_select_pic);
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DocumentType.TYPE_BANK, capture.intent.getSerializableExtra("cardType"));
        // The capture activity is built from the recorded intent and fed a QR picture as the card
        // photo.
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, capture.intent).setup().get();
        camera.recognizeFile(qrPicture("{\"cardNo\":\"6217000099998888777\",\"bankInfo\":\"中国农业银行\"}").getAbsolutePath());
        waitUntil("the card read", camera::isFinishing);
        // The capture result is handed back to the change screen by calling onActivityResult
        // directly with the captured code and intent.
        screen.onActivityResult(capture.requestCode, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("6217000099998888777", screen.et_card_number.getText().toString());

        screen.et_phone_number.setText(PHONE);
        click(screen, R.id.tv_send_code);
        waitUntil("the code sent", () -> screen.orderNo != null);
        screen.et_code.setText(s.store.table("etc_bank_codes").get(screen.orderNo).get("code").getAsString());
        click(screen, R.id.tv_btn);
        waitUntil("the screen closed", screen::isFinishing);
        assertEquals("更换成功！", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        assertTrue(screen.countdownDisposable.isDisposed());
        // Changing removes the old card and makes the new one the default.
        assertNull(s.store.table("etc_bank_cards").get(APPLIED));
        assertEquals(1, s.store.table("etc_bank_cards").get("6217000099998888777").get("defaultPayStatus").getAsInt());
    }

    @Test
    public void aCodeSentForAnotherCardNumberDoesNotChangeTheCard() {
        bankCard(APPLIED, 1, 1, 1);
        ActivityController<ChangBankCardActivity> controller = Robolectric.buildActivity(ChangBankCardActivity.class).setup();
        ChangBankCardActivity screen = controller.get();
        screen.et_phone_number.setText(PHONE);
        screen.et_card_number.setText("6217000099998888777");
        click(screen, R.id.tv_send_code);
        waitUntil("the code sent", () -> screen.orderNo != null);

        // the number is corrected after the code came: the code does not stand for the card now shown
        screen.et_card_number.setText("6217000099998888666");
        // The code issued for the earlier number is entered against the corrected number.
        screen.et_code.setText(s.store.table("etc_bank_codes").get(screen.orderNo).get("code").getAsString());
        click(screen, R.id.tv_btn);
        // The refusal is asserted right after the tap, without waiting, so it comes from the
        // screen itself and not from a server reply.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        controller.pause().stop().destroy();
        assertNull(s.store.table("etc_bank_cards").get("6217000099998888777"));
        assertEquals(1, s.store.table("etc_bank_cards").get(APPLIED).get("defaultPayStatus").getAsInt());
    }

    @Test
    public void aCardNumberTheBankRefusesGetsNoCode() {
        ChangBankCardActivity screen = Robolectric.buildActivity(ChangBankCardActivity.class).setup().get();
        screen.et_phone_number.setText(PHONE);
        click(screen, R.id.tv_send_code);
        // An empty card number is refused locally before any request is made.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        // An eight-digit number that the server rejects: afterwards no order number is kept, no
        // code row exists, and the button keeps its label, so no countdown started.
        screen.et_card_number.setText("62170000");
        click(screen, R.id.tv_send_code);
        waitUntil("the refusal", () -> "银行卡号有误，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(screen.orderNo);
        assertTrue(s.store.table("etc_bank_codes").isEmpty());
        assertEquals("获取验证码", screen.tv_send_code.getText().toString());
    }

    @Test
    public void aCardIsShownInFullCopiedAndUnbound() {
        bankCard(APPLIED, 1, 1, 1);
        bankCard("6217000099998888777", 1, 1, 0);
        BankInfoActivity screen = Robolectric.buildActivity(BankInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BankInfoActivity.class).putExtra("cardNum", "6217000099998888777")).setup().get();
        assertEquals("···· ···· ···· 8777", screen.tv_bank_card_number.getText().toString());
        click(screen, R.id.iv_view_card_number);
        // The eye toggle shows the full number in groups of four: 19 digits become 6217 0000 9999
        // 8888 777.
        assertEquals("6217 0000 9999 8888 777", screen.tv_bank_card_number.getText().toString());
        // After this second tap the clipboard holds the number without spaces.
        click(screen, R.id.iv_view_card_number);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6217000099998888777", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(screen, R.id.tv_unbind);
        // Unbinding asks for confirmation first; tv_sure in the dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("the screen closed", screen::isFinishing);
        assertEquals("解绑成功！", ShadowToast.getTextOfLatestToast());
        assertNull(s.store.table("etc_bank_cards").get("6217000099998888777"));
    }

    @Test
    public void whileAnEtcCardIsInUseTheCardCannotBeUnbound() {
        JsonObject etcCard = new JsonObject();
        etcCard.addProperty("phone", PHONE);
        s.store.table("etc_cards").put("7502", etcCard);
        bankCard(APPLIED, 1, 1, 1);
        MyAccountActivity list = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitUntil("the cards", () -> list.bankCards.size() == 1);
        row(list.rc_banks, "···· ···· ···· 2333").performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // Because an ETC card belongs to the phone, the list passes haveAvailableTruckStatus as
        // true, and the detail screen then hides unbind.
        assertTrue(detail.getBooleanExtra("haveAvailableTruckStatus", false));
        BankInfoActivity screen = Robolectric.buildActivity(BankInfoActivity.class, detail).setup().get();
        assertEquals(View.GONE, screen.tv_unbind.getVisibility());
    }

    @Test
    public void theClassTwoAccountIsOpenedOnTheBanksPage() throws Exception {
        bankCard(APPLIED, 1, 1, 1);
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitUntil("the cards", () -> screen.bankCards.size() == 1);
        click(screen, R.id.ll_open_tow_card);
        // The bank page is opened asynchronously, so the test waits for the start request to be
        // recorded.
        waitUntil("the bank's page", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ShowSimpleWebActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals("开通农行Ⅱ类电子账户", page.intent.getStringExtra("WEB_TITLE"));
        // the web page does on the bank's side what the user fills in there
        try (InputStream in = new URL(page.intent.getStringExtra("WEB_URL")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("开户成功"));
        }

        // RESULT_OK with no data is enough to make the screen reload the list.
        screen.onActivityResult(page.requestCode, Activity.RESULT_OK, null);
        waitUntil("both accounts", () -> screen.bankCards.size() == 2);
        // The new account appears second, with account type 2.
        assertEquals(2, screen.bankCards.get(1).getAccountType().intValue());
        click(screen, R.id.ll_open_tow_card);
        // Once a type 2 account exists, a second open request is refused with a toast.
        waitUntil("the refusal", () -> "您已开通Ⅱ类电子账户".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Seeds a card keyed by its number. The tests read status 1 as bound and defaultPayStatus 1 as
     * the default card.
     */
    private void bankCard(String number, int accountType, int status, int isDefault) {
        JsonObject c = new JsonObject();
        c.addProperty("phone", PHONE);
        c.addProperty("bankCardNumber", number);
        c.addProperty("accountType", accountType);
        c.addProperty("status", status);
        c.addProperty("defaultPayStatus", isDefault);
        s.store.table("etc_bank_cards").put(number, c);
    }

    /** Taps a view and lets ButterKnife's debounce (one click per frame) pass before the next tap. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppTestSupport.advance(10);
    }

    /** The laid-out row of the list that shows text. */
    private static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        // Measures and lays out the list at 1080×1920 so the RecyclerView creates its rows;
        // without a layout pass it has no children. Only rows that fit in that height are
        // searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Searches depth-first for a TextView whose whole text equals the given text.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A photo of a bank card: the stand-in OCR reads the card's fields from the QR code in it. */
    private static File qrPicture(String fields) throws Exception {
        // ZXing encodes text as ISO-8859-1 unless told otherwise, so the UTF-8 bytes are reread as
        // Latin-1 characters; the code then carries the UTF-8 bytes of the Chinese text unchanged.
        BitMatrix m = new QRCodeWriter().encode(new String(fields.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1),
                BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // A set module is painted black and an empty one white; the matrix is the
                // requested 240 by 240, quiet zone included.
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The file has a fixed name in the cache directory, so each call overwrites the previous
        // picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bank-card.png");
        ImageIO.write(img, "png", file);
        return file;
    }
}
