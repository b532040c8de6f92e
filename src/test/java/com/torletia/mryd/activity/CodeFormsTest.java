/*
 * Drives the three forms that need a verification code (register, retrieve password, change phone)
 * through Robolectric against the stub server. The fill helper types a phone number, asks for a
 * code, and waits until the send button is disabled as the sign that the request was answered. It
 * then reads the issued code from ServiceStub, types it (or a spoiled copy) with a password, and
 * submits. Screens passes each started intent from one screen to the next. Tests that change
 * stored server data use fresh phone numbers, and the phone test puts the seeded doctor's number
 * back in a finally block.
 */
package com.torletia.mryd.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.llchyan.utils.UserHelper;
import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.activity.UserPage.SetPhoneActivity;
import com.torletia.mryd.activity.UserPage.SettingActivity;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.retrofit.ServiceApi;
import com.torletia.mryd.server.ServiceStub;
import com.torletia.mryd.widget.InfoView;
import com.torletia.mryd.widget.InputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, retrieve password and change phone: the forms with a verification code. */
@RunWith(RobolectricTestRunner.class)
public class CodeFormsTest {

    private static String freshPhone() {
        // The result is 13900000000 plus 0 to 99999998, an 11-digit number, so repeated runs
        // against the same stub rarely meet an already registered phone.
        return String.valueOf(13900000000L + new Random().nextInt(99999999));
    }

    private static void type(Activity a, int id, String text) {
        ((InputView) a.findViewById(id)).setContent(text);
    }

    /** Types the phone, asks for a code, types it (or a wrong one) and the password, and submits. */
    private static void fill(Activity a, String phone, boolean rightCode, String password) throws Exception {
        type(a, R.id.phone_number, phone);
        Screens.tap(a, R.id.send);
        View send = a.findViewById(R.id.send);
        // The form's own send button going disabled is the sign that the code request was
        // answered, so lastCode below already holds the new code.
        Screens.until("the code sent, its button counting down", () -> !send.isEnabled());
        // Appending a 9 makes the typed code one digit longer than the issued one, so it can never
        // match.
        type(a, R.id.captcha, ServiceStub.lastCode(phone) + (rightCode ? "" : "9"));
        type(a, R.id.password, password);
        Screens.tap(a, R.id.submit);
    }

    @Test
    public void registerSignsInAndOpensMain() throws Exception {
        Screens.server();
        LoginActivity login = Screens.start(LoginActivity.class);
        Screens.tap(login, R.id.reg);
        // Screens.next(login) is the intent the login screen started, so the register form opens
        // as the reg button would open it.
        Activity register = Screens.start(AccountRegisterActivity.class, Screens.next(login));
        String phone = freshPhone();
        fill(register, phone, true, "pw1");
        Screens.until("the new user online", () -> !UserHelper.getInstance().getOnLineUser().isNot());
        assertEquals(phone, UserHelper.getInstance().getOnLineUser().getPhone());
        // The main screen must be the next one the register form started.
        assertEquals(MainActivity.class.getName(), Screens.next(register).getComponent().getClassName());
        // the FinishEvent closed the login screen
        assertTrue(login.isFinishing() && register.isFinishing());
    }

    @Test
    public void retrievedPasswordSignsIn() throws Exception {
        Screens.server();
        String phone = freshPhone();
        ServiceApi api = ResultService.getInstance().getApi();
        // The account is registered straight through the API with a code from the stub, so the
        // form below works on a number that exists.
        api.regVcode(phone, "2").toBlocking().first();
        api.reg(phone, "old", ServiceStub.lastCode(phone), "", "2", "t", "d", "m").toBlocking().first();

        LoginActivity login = Screens.start(LoginActivity.class);
        Screens.tap(login, R.id.reset);
        Activity retrieve = Screens.start(RetrievePasswordActivity.class, Screens.next(login));
        fill(retrieve, phone, true, "new1");
        // The retrieve form closes itself once the server accepts the new password; signing in
        // with it afterwards proves it was stored.
        Screens.until("the form closed", retrieve::isFinishing);

        type(login, R.id.phone_number, phone);
        type(login, R.id.password, "new1");
        Screens.tap(login, R.id.submit);
        Screens.until("the user online", () -> !UserHelper.getInstance().getOnLineUser().isNot());
        assertEquals(phone, UserHelper.getInstance().getOnLineUser().getPhone());
    }

    @Test
    public void settingShowsTheChangedPhone() throws Exception {
        Screens.signIn();
        SettingActivity setting = Screens.start(SettingActivity.class);
        Screens.tap(setting, R.id.setting_phone);
        Intent intent = Screens.next(setting);
        SetPhoneActivity setPhone = Screens.start(SetPhoneActivity.class, intent);
        String phone = freshPhone();
        try {
            fill(setPhone, phone, true, Screens.PASSWORD);
            Screens.until("the form closed", setPhone::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(setPhone).getResultCode());
            // The change-phone result is handed back to the setting screen by hand, as Android
            // would on return, so that its phone row can update.
            shadowOf(setting).receiveResult(intent, Activity.RESULT_OK, shadowOf(setPhone).getResultIntent());
            assertEquals(phone, ((InfoView) setting.findViewById(R.id.setting_phone)).getText());
            assertEquals(phone, UserHelper.getInstance().getOnLineUser().getPhone());
        } finally {
            // the seeded doctor gets its phone back
            ServiceApi api = ResultService.getInstance().getApi();
            // A change code is asked for the seeded number, and then the number changes from the
            // fresh phone back to Screens.PHONE.
            api.mdfvcode(Screens.PHONE, "2").toBlocking().first();
            api.mdfMobile(phone, Screens.PASSWORD, Screens.PHONE, ServiceStub.lastCode(Screens.PHONE)).toBlocking().first();
        }
    }

    /** Each form: empty fields are refused without a call, a wrong code shows the server's message. */
    @Test
    public void emptyFieldsAreRefusedAndWrongCodesReported() throws Exception {
        // Signing in comes first because the change-phone form is one of the forms in the loop.
        Screens.signIn();
        for (Class<? extends Activity> form : new Class[]{AccountRegisterActivity.class,
                RetrievePasswordActivity.class, SetPhoneActivity.class}) {
            Activity a = Screens.start(form);
            // With nothing typed, both send and submit must refuse on the phone field.
            refused(a, R.id.send, "请输入手机号");
            refused(a, R.id.submit, "请输入手机号");
            String phone = freshPhone();
            fill(a, phone, false, Screens.PASSWORD);
            Screens.until("the server's message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            // After the server has refused the wrong code, clearing the field checks the local
            // check on the code itself.
            type(a, R.id.captcha, "");
            refused(a, R.id.submit, "请输入验证码");
            // The right code is typed back, so the only empty field left is the password.
            type(a, R.id.captcha, ServiceStub.lastCode(phone));
            type(a, R.id.password, "");
            refused(a, R.id.submit, "请输入密码");
        }
    }

    /** Recreated, as on a rotation, the register and change-phone forms show their first step once. */
    @Test
    public void recreatedFormsShowOneStep() {
        for (Class<? extends Activity> form : new Class[]{AccountRegisterActivity.class, SetPhoneActivity.class}) {
            // setup runs the whole create-to-resume sequence, and recreate then rebuilds the
            // activity from its saved state, as on a rotation.
            Activity a = Robolectric.buildActivity(form).setup().recreate().get();
            // Idling the main looper lets pending fragment transactions run before the container
            // is counted.
            ShadowLooper.idleMainLooper();
            // Exactly one child in the container means the first step was not added a second time
            // on recreation.
            assertEquals(form.getSimpleName(), 1, ((ViewGroup) a.findViewById(R.id.fragment_container)).getChildCount());
        }
    }

    /** Taps, then gives a server call time to answer: only the refusal may show. */
    private static void refused(Activity a, int id, String msg) throws Exception {
        // The toast count is taken before the tap, so the check below needs exactly one new toast.
        int shown = ShadowToast.shownToastCount();
        Screens.tap(a, id);
        // The 500 ms wait gives a server call time to answer. If the form did call the server, its
        // answer would add a second toast and break the count.
        Screens.idleFor(500);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(msg, ShadowToast.getTextOfLatestToast());
    }
}
