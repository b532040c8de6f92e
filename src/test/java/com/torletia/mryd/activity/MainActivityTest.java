/*
 * Checks MainActivity's bottom tabs and its moments badge. Pager pages 1 and 2, moments and me,
 * need a signed-in user. Signed out, tapping them starts LoginActivity and leaves page 0 with the
 * home tab selected. The badge test posts a RongEvent on the default EventBus and reads the badge
 * straight after the post, without waiting.
 */
package com.torletia.mryd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.event.RongEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;
import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;

import static com.torletia.mryd.activity.StartActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Signed out, moments and me open the login screen and the home tab stays; signed in, they open. */
    @Test
    public void momentsAndMeAskForLoginWhenSignedOut() throws Exception {
        MainActivity main = Screens.start(MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        for (int tab : new int[]{R.id.friendCenterView, R.id.meCenterView}) {
            Screens.tap(main, tab);
            // getNextStartedActivity takes one started intent. Each pass of the loop therefore
            // reads the intent its own tap started.
            assertEquals(LoginActivity.class.getName(), screen(shadowOf(main).getNextStartedActivity()));
            assertEquals(0, pager.getCurrentItem());
            assertTrue(main.findViewById(R.id.homeCenterView).isSelected());
        }
        // The sign-in happens on the same live activity with no restart, so the tab has to check
        // the user at tap time.
        Screens.signIn();
        Screens.tap(main, R.id.meCenterView);
        // Page 2 is the me page. It opens directly once a user is signed in.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.meCenterView).isSelected());
    }

    /** A message that arrives raises the moments badge by one. */
    @Test
    public void badgeCountsUnreadMessages() throws Exception {
        MainActivity main = Screens.start(MainActivity.class);
        TextView badge = (TextView) main.findViewById(R.id.friendBadgeView);
        // Reading the count first makes the check independent of how many unread messages the
        // screen starts with.
        int before = Integer.parseInt(badge.getText().toString());
        EventBus.getDefault().post(new RongEvent(MessageStore.receive(Conversation.ConversationType.PRIVATE, "2", "2", "在吗"), 0));
        // The check runs right after post, so the badge must already be updated when post returns.
        assertEquals(String.valueOf(before + 1), badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }
}
