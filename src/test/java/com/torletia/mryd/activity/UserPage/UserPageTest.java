/*
 * Covers the user pages: nickname and avatar in InfoUserActivity, cache size and version in
 * SettingActivity, logout from the me tab, password change and feedback. Results from started
 * screens are handed back by hand with receiveResult. Server effects are checked through the
 * stored online user and the objects ServiceStub keeps. Several tests take isFinishing as the sign
 * that a request succeeded.
 */
package com.torletia.mryd.activity.UserPage;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.llchyan.utils.UserHelper;
import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.activity.GalleryActivityTest;
import com.torletia.mryd.activity.InputActivity;
import com.torletia.mryd.activity.LoginActivity;
import com.torletia.mryd.activity.MainActivity;
import com.torletia.mryd.server.ServiceStub;
import com.torletia.mryd.widget.InfoView;
import com.torletia.mryd.widget.InputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    /**
     * Class name of the activity an intent targets.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A new nickname and a new avatar (uploaded, then saved with mdfusr) reach the server and the stored user. */
    @Test
    public void nicknameAndAvatarAreSaved() throws Exception {
        Screens.signIn();
        InfoUserActivity info = Screens.start(InfoUserActivity.class);
        Screens.tap(info, R.id.userName);
        Intent open = Screens.next(info);
        InputActivity input = Screens.start(InputActivity.class, open);
        // The last four digits of nanoTime make a new nickname on each run, so no value left over
        // from an earlier run can satisfy the checks.
        String nick = "陈" + System.nanoTime() % 10000;
        ((EditText) input.findViewById(R.id.textContent)).setText(nick);
        Screens.tap(input, R.id.actionBarMenuText);
        assertTrue(input.isFinishing());
        // InputActivity's own result code and intent are forwarded, so InfoUserActivity handles
        // exactly what the input screen produced.
        shadowOf(info).receiveResult(open, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        Screens.until("the stored nickname", () -> nick.equals(UserHelper.getInstance().getOnLineUser().getName()));
        // A new InfoUserActivity shows the nickname as read back, independent of the first
        // screen's state.
        InfoView name = (InfoView) Screens.start(InfoUserActivity.class).findViewById(R.id.userName);
        Screens.until("the nickname from the server", () -> nick.equals(name.getText()));

        Screens.tap(info, R.id.userAvatarParent);
        GalleryActivityTest.pick(info, 64, 48);
        String host = "http://avatar-bucket.example/";
        // A one-element array lets the lambda keep the avatar it read for the lines below.
        String[] avatar = {""};
        // read at once: a me tab still open reloads the profile on the RefreshEvent and stores the bare key
        Screens.until("the stored avatar", () -> (avatar[0] = UserHelper.getInstance().getOnLineUser().getAvatar()).startsWith(host));
        String key = avatar[0].substring(host.length());
        // 64/48.0 is 1.3333333333333333, so the key ends in "1_1.3333333333333333.jpg" and must be
        // among the stored uploads.
        assertTrue(key, key.endsWith("1_" + 64 / 48.0 + ".jpg") && ServiceStub.objects().containsKey(key));
    }

    /** Settings show the cache size and clear it; the version row shows the version and opens its screen. */
    @Test
    public void settingsClearTheCacheAndOpenTheVersion() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached");
        // Writes 3 × 1024 bytes, which shows as "3K". Clearing the cache leads to "0K" and deletes
        // the file.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        SettingActivity setting = Screens.start(SettingActivity.class);
        InfoView size = (InfoView) setting.findViewById(R.id.setting_clear_cache);
        assertEquals("3K", size.getText());
        Screens.tap(setting, R.id.setting_clear_cache);
        Screens.until("the cleared cache", () -> "0K".equals(size.getText()));
        assertFalse(cached.exists());
        // The version row shows "v1.0" and opens VersionNameActivity.
        assertEquals("v1.0", ((InfoView) setting.findViewById(R.id.setting_version_code)).getText());
        Screens.tap(setting, R.id.setting_version_code);
        assertEquals(VersionNameActivity.class.getName(), screen(Screens.next(setting)));
    }

    /** Logging out in the settings of the me tab returns to a signed-out home. */
    @Test
    public void logoutReturnsToASignedOutHome() throws Exception {
        Screens.signIn();
        MainActivity main = Screens.start(MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        Screens.tap(main, R.id.meCenterView);
        View me = main.findViewById(R.id.userStatus);
        while (me.getParent() != pager) me = (View) me.getParent();
        // The loop climbs from userStatus to the pager's direct child, the me page. This way the
        // settings icon is taken from that page and not from another page's action bar.
        me.findViewById(R.id.actionBarMenuIcon).performClick();
        SettingActivity setting = Screens.start(SettingActivity.class, Screens.next(main));
        // Settings shows the signed-in phone.
        assertEquals(Screens.PHONE, ((InfoView) setting.findViewById(R.id.setting_phone)).getText());
        Screens.tap(setting, R.id.submit);
        Screens.until("the logout", setting::isFinishing);
        assertTrue(UserHelper.getInstance().getOnLineUser().isNot());
        // After logout the pager is back on page 0 with home selected, and the me tab asks for
        // login again.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.homeCenterView).isSelected());
        Screens.tap(main, R.id.meCenterView);
        assertEquals(LoginActivity.class.getName(), screen(Screens.next(main)));
    }

    /** Submit is enabled only when the new password is typed twice alike; the server takes it. */
    @Test
    public void passwordChangeNeedsTheNewOneTwice() throws Exception {
        Screens.signIn();
        SetPasswordActivity set = Screens.start(SetPasswordActivity.class);
        View submit = set.findViewById(R.id.submit);
        ((InputView) set.findViewById(R.id.oldPassword)).setContent(Screens.PASSWORD);
        ((InputView) set.findViewById(R.id.newPassword)).setContent(Screens.PASSWORD);
        InputView again = (InputView) set.findViewById(R.id.newPassword2);
        // A second entry that differs by one character keeps submit disabled, and a matching one
        // enables it.
        again.setContent(Screens.PASSWORD + "7");
        assertFalse(submit.isEnabled());
        again.setContent(Screens.PASSWORD);
        assertTrue(submit.isEnabled());
        Screens.tap(set, R.id.submit);
        Screens.until("the change to be taken", set::isFinishing);
    }

    /** Empty feedback is refused with a message; written feedback is sent. */
    @Test
    public void feedbackRefusesEmptyText() throws Exception {
        Screens.signIn();
        FeedbackActivity feedback = Screens.start(FeedbackActivity.class);
        Screens.tap(feedback, R.id.actionBarMenuText);
        // Empty text is refused with a toast and the screen stays open.
        assertEquals("内容为空，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id._text)).setText("希望增加夜间模式");
        Screens.tap(feedback, R.id.actionBarMenuText);
        // Once written feedback is sent, the screen closes.
        Screens.until("the feedback to be sent", feedback::isFinishing);
    }
}
