/*
 * Checks where the launcher's start screen hands over, depending on the server and on any stored
 * user. launch resolves the manifest's launcher intent, builds that activity and asserts that it
 * is StartActivity. The tests in turn stop the server, empty the slides, run as a new install, or
 * sign in first. The two tests that change server state restore it in finally.
 */
package com.torletia.mryd.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.server.ServiceStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** The screen of the manifest's launcher intent, started as the launcher does. */
    private static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the resolved component, so the test follows whatever the manifest
        // declares as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(StartActivity.class, start.getClass());
        return start;
    }

    /**
     * Package-private so that MainActivityTest can reuse it to read a started intent's target.
     */
    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** No server answers: the failed slide call hands over to MainActivity. */
    @Test
    public void failedSlideCallHandsOverToMainWithThreeTabs() throws Exception {
        // With the server stopped, the slide request fails. The finally starts the server again so
        // later tests have one.
        ServiceStub.stop();
        try {
            Intent next = Screens.next(launch());
            assertEquals(MainActivity.class.getName(), screen(next));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
            // MainActivity opened from the handed-over intent has three pages, and the first is
            // titled "首页".
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals("首页", pager.getAdapter().getPageTitle(0));
        } finally {
            Screens.server();
        }
    }

    /** With no slide to show, the start screen hands over to MainActivity. */
    @Test
    public void noSlideHandsOverToMain() throws Exception {
        Screens.server();
        // The seeded slides are kept and added back in finally. An empty array makes the server
        // answer with no slide.
        JsonElement slides = ServiceStub.data().remove("slides");
        ServiceStub.data().add("slides", new JsonArray());
        try {
            assertEquals(MainActivity.class.getName(), screen(Screens.next(launch())));
        } finally {
            ServiceStub.data().add("slides", slides);
        }
    }

    /** A new install sees the slide, then the register and use buttons. */
    @Test
    public void newInstallSeesSlideThenButtons() throws Exception {
        Screens.server();
        Activity start = launch();
        View buttons = start.findViewById(R.id.contentParent);
        // The buttons are shown only once the slide is up, so the test waits for their parent to
        // become visible.
        Screens.until("the buttons", () -> buttons.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, start.findViewById(R.id.start_backgroud).getVisibility());
        Screens.tap(start, R.id.startRegister);
        assertEquals(AccountRegisterActivity.class.getName(), screen(Screens.next(start)));
        Screens.tap(start, R.id.startUse);
        assertEquals(MainActivity.class.getName(), screen(Screens.next(start)));
        // After the register and use taps have each started their screen, the start screen is
        // finishing.
        assertTrue(start.isFinishing());
    }

    /** A user known on this device goes straight to MainActivity, without the slide. */
    @Test
    public void knownUserGoesToMain() throws Exception {
        Screens.signIn();
        Activity start = launch();
        assertEquals(MainActivity.class.getName(), screen(Screens.next(start)));
        // A signed-in user gets MainActivity while the slide background stays GONE.
        assertEquals(View.GONE, start.findViewById(R.id.start_backgroud).getVisibility());
    }
}
