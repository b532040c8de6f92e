package com.torletia.mryd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.llchyan.utils.UserHelper;
import com.torletia.mryd.activity.LoginActivity;
import com.torletia.mryd.server.ServiceStub;
import com.torletia.mryd.widget.InputView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the server stand-in, screens launched as the app starts them, and
 * waiting for the app's background calls to reach the main looper.
 */
public final class Screens {
    /**
     * Must match an account the server seeds.
     */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private Screens() {
    }

    /** Starts the server stand-in once per JVM on mryd.service's port. */
    public static String server() {
        return ServiceStub.start();
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void until(String what, Callable<Boolean> done) throws Exception {
        // The condition is checked before each idle. The timeout counts only after a failed check.
        for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
        }
        // One more idle runs any work posted by the step that met the condition.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper for the given time, so that a reply that should change nothing can arrive. */
    public static void idleFor(long millis) throws Exception {
        // Waits wall-clock time, because replies arrive from background threads.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen that the activity starts, waited for. */
    public static Intent next(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        until("a screen started by " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a view, and lets ButterKnife's debouncer take the next tap. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the posted click work and lets the next tap through.
        ShadowLooper.idleMainLooper();
    }

    /** Signs the seeded doctor in through LoginActivity, as a person does. */
    public static void signIn() throws Exception {
        signIn(PHONE);
    }

    /** Signs a seeded account in through LoginActivity; all have the same password. */
    public static void signIn(String phone) throws Exception {
        // Started before the login screen sends any request.
        server();
        LoginActivity login = start(LoginActivity.class);
        ((InputView) login.findViewById(R.id.phone_number)).setContent(phone);
        ((InputView) login.findViewById(R.id.password)).setContent(PASSWORD);
        tap(login, R.id.submit);
        // Waits until the stored user is no longer isNot.
        until("the signed-in user", () -> !UserHelper.getInstance().getOnLineUser().isNot());
    }

    /** The texts a person sees under a view, one per line. */
    public static String texts(View view) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        // Empty texts are skipped. Order is depth-first, in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
