/*
 * Follows the wallet screens against the stub server: adding a bank card, choosing it for a
 * withdrawal, confirming with an SMS code, and the balance and bill that follow. Each screen is
 * started from the intent the previous one fired (Screens.next), and every result is passed back
 * with receiveResult, as Android would on return. The pick helper ends each card choice by
 * clicking the row that shows the card and forwarding the picker's result to the withdrawal
 * screen. Card numbers and bank names carry time-based suffixes, so a row is found even when the
 * stub still holds cards from earlier tests.
 */
package com.torletia.mryd.activity.HomePage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.UserPage.InfoBillActivity;
import com.torletia.mryd.retrofit.Constants;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.server.ServiceStub;
import com.torletia.mryd.widget.InfoView;
import com.torletia.mryd.widget.InputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.torletia.mryd.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static void fill(Activity screen, int id, String text) {
        ((InputView) screen.findViewById(id)).setContent(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the picker from the withdrawal screen (request 32), taps the card's row, hands the answer back. */
    private static void pick(AccountWithdrawaActivity withdraw, Intent toSelect, SelectBankCardActivity select, String card) throws Exception {
        ViewGroup list = (ViewGroup) select.findViewById(R.id.recyclerView);
        // The picker loads its cards from the server, so the rows are waited for before any click.
        until("the card listed", () -> texts(list).contains(card));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row showing the text is clicked, and the assertions below require the picker
            // to have finished with a card chosen.
            if (texts(list.getChildAt(i)).contains(card)) list.getChildAt(i).performClick();
        }
        assertTrue(select.isFinishing());
        assertEquals(Constants.RESULT_SELECT_CARD_CODE, shadowOf(select).getResultCode());
        shadowOf(withdraw).receiveResult(toSelect, Constants.RESULT_SELECT_CARD_CODE, shadowOf(select).getResultIntent());
    }

    private static String newCard() {
        // The time in milliseconds modulo 10^12 leaves at most 12 digits, so the number is "6222"
        // plus up to 12 digits and differs between runs.
        return "6222" + System.currentTimeMillis() % 1000000000000L;
    }

    @Test
    public void addedCardIsPicked() throws Exception {
        signIn();
        AccountWithdrawaActivity withdraw = start(AccountWithdrawaActivity.class);
        // With no card chosen yet, submit on the withdrawal screen opens the card picker.
        tap(withdraw, R.id.submit);
        Intent toSelect = next(withdraw);
        SelectBankCardActivity select = start(SelectBankCardActivity.class, toSelect);
        tap(select, R.id.actionBarMenuText);
        Intent toAdd = next(select);
        BankCardAddActivity add = start(BankCardAddActivity.class, toAdd);
        String card = newCard();
        fill(add, R.id.card, card);
        fill(add, R.id.name, "张伟");
        fill(add, R.id.cardType, "招商银行");
        fill(add, R.id.phone_number, PHONE);
        tap(add, R.id.submit);
        until("the card saved", add::isFinishing);
        assertEquals(Constants.RESULT_ADD_CARD_CODE, shadowOf(add).getResultCode());
        // The add screen's result goes back to the picker with no data, so the picker has to
        // reload from the server to list the new card.
        shadowOf(select).receiveResult(toAdd, Constants.RESULT_ADD_CARD_CODE, null);

        pick(withdraw, toSelect, select, card);
        assertEquals("招商银行", text(withdraw, R.id._name));
        // The chosen card is shown by its bank name and its last four digits.
        assertEquals("尾号" + card.substring(card.length() - 4), text(withdraw, R.id._text));
    }

    @Test
    public void withdrawalShowsYuanLowersBalanceAndIsBilled() throws Exception {
        signIn();
        String card = newCard();
        ResultService.getInstance().getApi().addBankcard("张伟", card, "工商银行", PHONE).toBlocking().first();
        AccountUserActivity account = start(AccountUserActivity.class);
        InfoView money = (InfoView) account.findViewById(R.id.userMoney);
        until("the balance", () -> money.getText().startsWith("¥ "));
        // The balance is read after the "¥ " prefix as a BigDecimal, so the later subtraction of
        // 15 compares exactly.
        BigDecimal before = new BigDecimal(money.getText().substring(2));

        tap(account, R.id.submit);
        AccountWithdrawaActivity withdraw = start(AccountWithdrawaActivity.class, next(account));
        tap(withdraw, R.id.bankCardParent);
        Intent toSelect = next(withdraw);
        pick(withdraw, toSelect, start(SelectBankCardActivity.class, toSelect), card);
        fill(withdraw, R.id.invitationCode, "15");
        tap(withdraw, R.id.next);

        AccountWithdrawa2Activity code = start(AccountWithdrawa2Activity.class, next(withdraw));
        tap(code, R.id.send);
        until("the code sent", () -> !code.findViewById(R.id.send).isEnabled());
        fill(code, R.id.captcha, ServiceStub.lastCode(PHONE));
        tap(code, R.id.next);
        AccountWithdrawa3Activity receipt = start(AccountWithdrawa3Activity.class, next(code));
        // A withdrawal of 15 is shown with two decimals.
        assertEquals("¥ 15.00", text(receipt, R.id._text));
        assertEquals("尾号" + card.substring(card.length() - 4), text(receipt, R.id._time));

        // The account screen stays open behind the withdrawal and must show the lower balance
        // without being reopened.
        until("the balance lowered by 15", () -> new BigDecimal(money.getText().substring(2)).compareTo(before.subtract(BigDecimal.valueOf(15))) == 0);
        tap(account, R.id.actionBarMenuText);
        InfoBillActivity bill = start(InfoBillActivity.class, next(account));
        ViewGroup list = (ViewGroup) bill.findViewById(R.id.recyclerView);
        // position 0 is the refresh header; the newest flow comes first
        until("the withdrawal billed", () -> list.getChildCount() > 1 && texts(list.getChildAt(1)).equals("提现\n-15.0\n"));
    }

    /** A card number shorter than four characters is shown whole, as picked and on the receipt. */
    @Test
    public void shortCardNumberIsShownWhole() throws Exception {
        signIn();
        // The bank name gets a time-based suffix, so the picker finds only this card and not a
        // "123" card added by an earlier run.
        String bank = "农商银行" + System.nanoTime() % 100000;
        ResultService.getInstance().getApi().addBankcard("张伟", "123", bank, PHONE).toBlocking().first();
        AccountWithdrawaActivity withdraw = start(AccountWithdrawaActivity.class);
        tap(withdraw, R.id.bankCardParent);
        Intent toSelect = next(withdraw);
        pick(withdraw, toSelect, start(SelectBankCardActivity.class, toSelect), bank);
        assertEquals("123", text(withdraw, R.id._text));
        // The receipt is started straight from crafted extras, so the short number is checked
        // there without a full withdrawal.
        AccountWithdrawa3Activity receipt = start(AccountWithdrawa3Activity.class, new Intent().putExtra("amount", "1500")
                .putExtra("model", "{\"id\":1,\"bank\":\"" + bank + "\",\"card\":\"123\"}"));
        assertEquals("123", text(receipt, R.id._time));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        signIn();
        Intent intent = new Intent().putExtra("amount", "1500")
                .putExtra("model", "{\"id\":1,\"bank\":\"工商银行\",\"card\":\"62220001\",\"mobile\":\"" + PHONE + "\"}");
        AccountWithdrawa2Activity code = start(AccountWithdrawa2Activity.class, intent);
        tap(code, R.id.send);
        until("the code sent", () -> !code.findViewById(R.id.send).isEnabled());
        // The typed code differs from the one the stub issued, whichever value it has.
        fill(code, R.id.captcha, "000000".equals(ServiceStub.lastCode(PHONE)) ? "111111" : "000000");
        tap(code, R.id.next);
        until("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isFinishing());
        // A refused code must not open the receipt screen.
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void bankCardAddNamesTheFirstEmptyField() {
        BankCardAddActivity add = start(BankCardAddActivity.class);
        int[] fields = {R.id.card, R.id.name, R.id.cardType, R.id.phone_number};
        String[] messages = {"银行卡号为空", "持卡人为空", "开户行为空", "手机号为空"};
        // Each submit is tapped before field i is filled, so fields before i hold "1" and field i
        // is the first empty one that the message must name.
        for (int i = 0; i < fields.length; i++) {
            tap(add, R.id.submit);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            fill(add, fields[i], "1");
        }
        // Every submit met an empty field, so the screen never saved a card or closed.
        assertFalse(add.isFinishing());
    }
}
