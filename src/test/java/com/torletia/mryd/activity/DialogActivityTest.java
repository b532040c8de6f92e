/*
 * Opens the push dialog screen with a notification body and watches the default EventBus for the
 * event that confirming posts.
 */
package com.torletia.mryd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.torletia.mryd.Screens;
import com.torletia.mryd.event.UmengEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    /**
     * A subscriber that counts the UmengEvents it receives. The greenrobot bus finds it by its
     * public onEvent method.
     */
    public static class Pushes {
        int opened;

        public void onEvent(UmengEvent event) {
            opened++;
        }
    }

    /** A push with a msgType shows its text; confirming posts UmengEvent and closes the screen. */
    @Test
    public void pushWithMsgTypePostsUmengEventOnConfirm() throws Exception {
        Pushes pushes = new Pushes();
        // The subscriber is registered before the screen starts, so no event can be posted before
        // anyone listens.
        EventBus.getDefault().register(pushes);
        try {
            DialogActivity screen = Screens.start(DialogActivity.class, new Intent()
                    .putExtra("body", "{\"body\":{\"text\":\"您有一个新订单\"},\"extra\":{\"msgType\":\"1\"}}"));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("您有一个新订单", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.until("the screen to close", screen::isFinishing);
            assertEquals(1, pushes.opened);
        } finally {
            // Unregistering in finally keeps this subscriber off the shared default bus for later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(pushes);
        }
    }
}
