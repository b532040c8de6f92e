/*
 * Tests the two ways into ChatPrivateActivity. From the doctor's patient list, the row at child 1
 * fires an intent that the package manager resolves to this activity. The chat is then titled with
 * that patient's name and lists a message once it is sent. From InfoDoctorActivity the chat opens
 * with an empty title.
 */
package com.torletia.mryd.activity.MomentsPage;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.activity.HomePage.DoctorFamilyActivity;
import com.torletia.mryd.activity.InfoDoctorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatPrivateActivityTest {

    /** A patient's row sends RongIM's rong:// intent, which the manifest gives to this screen. */
    @Test
    public void patientRowOpensTheChatWithTheirName() throws Exception {
        Screens.signIn();
        DoctorFamilyActivity family = Screens.start(DoctorFamilyActivity.class);
        ViewGroup list = (ViewGroup) family.findViewById(R.id.recyclerView);
        // Child 0 is not used as a patient row, so the wait needs at least one more child.
        Screens.until("the patients", () -> list.getChildCount() > 1);
        View row = list.getChildAt(1);
        String name = ((TextView) row.findViewById(R.id._name)).getText().toString();
        row.performClick();
        Intent chat = Screens.next(family);
        // Resolving through the package manager shows that the manifest's intent filter, not an
        // explicit component, routes the intent here.
        assertEquals(ChatPrivateActivity.class.getName(), family.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        ChatPrivateActivity screen = Screens.start(ChatPrivateActivity.class, chat);
        assertEquals(name, title(screen));

        // a sent message is listed in the conversation
        ViewGroup bar = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.conversation)).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("明天复诊");
        // Child 0 of the bar holds the text and child 1 sends it. The wait then looks for the text
        // prefixed with "我：" anywhere in the window.
        bar.getChildAt(1).performClick();
        Screens.until("the sent message", () -> Screens.texts(screen.getWindow().getDecorView()).contains("我：明天复诊"));
    }

    /** The doctor page's 聊天 names no conversation: the screen opens untitled. */
    @Test
    public void doctorPageOpensItWithoutAConversation() throws Exception {
        InfoDoctorActivity doctor = Screens.start(InfoDoctorActivity.class);
        Screens.tap(doctor, R.id._chat);
        assertEquals("", title(Screens.start(ChatPrivateActivity.class, Screens.next(doctor))));
    }

    /**
     * Reads the action bar title. Both tests use it, and the second expects an empty string.
     */
    private static String title(ChatPrivateActivity chat) {
        return ((TextView) chat.findViewById(R.id.actionBarTitle)).getText().toString();
    }
}
