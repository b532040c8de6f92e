package com.torletia.mryd.base;

import android.view.View;
import android.widget.TextView;

import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RongCloudEventTest {

    /** Sign-in connects the IM client; a message received then raises the moments tab's badge. */
    @Test
    public void badgeCountsAMessageReceivedAfterSignIn() throws Exception {
        RongIM.getInstance().disconnect();
        RongIM.setOnReceiveMessageListener(null);
        Screens.signIn();
        Screens.until("the IM connection", () -> RongIMClient.getInstance().getCurrentUserId() != null);
        MainActivity main = Screens.start(MainActivity.class);
        TextView badge = (TextView) main.findViewById(R.id.friendBadgeView);
        int before = Integer.parseInt(badge.getText().toString());
        MessageStore.receive(Conversation.ConversationType.PRIVATE, "101", "101", "医生您好");
        assertEquals(String.valueOf(before + 1), badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }
}
