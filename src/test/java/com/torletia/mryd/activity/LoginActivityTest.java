/*
 * Drives LoginActivity against the server that Screens.server starts. A correct phone and password
 * sign the user in and close the screen. An empty password keeps submit disabled, and a wrong one
 * leaves nobody signed in. Both tests read UserHelper's online user as the shared state, and the
 * stored phone carries over into a new login screen.
 */
package com.torletia.mryd.activity;

import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;
import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.widget.InputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void signingInStoresTheOnlineUserAndClosesLogin() throws Exception {
        Screens.server();
        LoginActivity login = Screens.start(LoginActivity.class);
        ((InputView) login.findViewById(R.id.phone_number)).setContent(Screens.PHONE);
        ((InputView) login.findViewById(R.id.password)).setContent(Screens.PASSWORD);
        Screens.tap(login, R.id.submit);
        // The screen finishes only after the server has answered. The stored user is therefore
        // read after waiting on isFinishing, not straight after the tap.
        Screens.until("login to close", login::isFinishing);

        User user = UserHelper.getInstance().getOnLineUser();
        // isNot is true for the signed-out user, so false here means a user was stored.
        assertFalse(user.isNot());
        assertEquals(Screens.PHONE, user.getPhone());
        assertNotNull(user.getToken());
        // the stored phone fills the next login screen
        LoginActivity again = Screens.start(LoginActivity.class);
        assertEquals(Screens.PHONE, ((InputView) again.findViewById(R.id.phone_number)).getText());
    }

    @Test
    public void emptyOrWrongInputSignsNobodyIn() throws Exception {
        Screens.server();
        LoginActivity login = Screens.start(LoginActivity.class);
        InputView phone = (InputView) login.findViewById(R.id.phone_number);
        InputView password = (InputView) login.findViewById(R.id.password);
        phone.setContent(Screens.PHONE);
        // With the phone filled and the password empty, the button is disabled, so no request can
        // be sent.
        assertFalse("submit with an empty password", login.findViewById(R.id.submit).isEnabled());

        password.setContent("wrong-password");
        assertTrue(login.findViewById(R.id.submit).isEnabled());
        Screens.tap(login, R.id.submit);
        // The toast text comes from the server's reply. The wait matches that exact message, not
        // just any toast.
        Screens.until("the server's message", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The online user is still the signed-out one, and the screen stays open for another try.
        assertTrue(UserHelper.getInstance().getOnLineUser().isNot());
        assertFalse(login.isFinishing());
    }
}
