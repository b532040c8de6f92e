package com.torletia.mryd.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llchyan.utils.UserHelper;
import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.activity.MainActivity;
import com.torletia.mryd.activity.UserPage.InvitedPeopleActivity;
import com.torletia.mryd.activity.UserPage.RecommendPrizeActivity;
import com.torletia.mryd.event.CertificationEvent;
import com.torletia.mryd.event.RefreshEvent;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.widget.InfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    /** The signed-in doctor's profile as the server holds it. */
    private static JsonObject profile() {
        return new JsonParser().parse(ResultService.getInstance().getApi().qryusr("1").toBlocking().first()
                .get("usr").getAsString()).getAsJsonObject();
    }

    /** The me tab of the home screen, signed in, once the profile has loaded. */
    private static MainActivity meTab() throws Exception {
        Screens.signIn();
        MainActivity main = Screens.start(MainActivity.class);
        Screens.tap(main, R.id.meCenterView);
        TextView phone = (TextView) main.findViewById(R.id.userPhone);
        Screens.until("the profile", () -> Screens.PHONE.equals(phone.getText().toString()));
        return main;
    }

    /** The profile, the status in its text and colour, and a reload on RefreshEvent("user"). */
    @Test
    public void meTabShowsProfileAndStatusAndReloads() throws Exception {
        MainActivity main = meTab();
        InfoView status = (InfoView) main.findViewById(R.id.userStatus);
        TextView name = (TextView) main.findViewById(R.id.userName);
        JsonObject usr = profile();
        assertEquals(usr.get("name").getAsString(), name.getText().toString());
        assertEquals(UserFragment.statusList.get(usr.get("status").getAsInt()), status.getText());
        int hint = ContextCompat.getColor(main, R.color.colorHint), red = ContextCompat.getColor(main, R.color.red_500);
        int[] colours = {hint, hint, red, red};
        for (int i = 0; i < 4; i++) {
            EventBus.getDefault().post(new CertificationEvent(i));
            assertEquals(UserFragment.statusList.get(i), status.getText());
            assertEquals(colours[i], ((TextView) status.getChildAt(1)).getCurrentTextColor());
        }

        String renamed = "王" + System.nanoTime() % 10000;
        ResultService.getInstance().getApi().mdfusr(Collections.singletonMap("name", renamed)).toBlocking().first();
        EventBus.getDefault().post(new RefreshEvent("user"));
        Screens.until("the new name", () -> renamed.equals(name.getText().toString()));
        assertEquals(renamed, UserHelper.getInstance().getOnLineUser().getName());
    }

    /** A profile reply that comes after the home screen is gone no longer reaches the me tab. */
    @Test
    public void replyAfterTheScreenIsGoneIsDropped() throws Exception {
        Screens.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView name = (TextView) controller.get().findViewById(R.id.userName);
        Screens.until("the profile", () -> name.getText().length() > 0);
        String renamed = "李" + System.nanoTime() % 10000;
        ResultService.getInstance().getApi().mdfusr(Collections.singletonMap("name", renamed)).toBlocking().first();
        EventBus.getDefault().post(new RefreshEvent("user"));
        controller.pause().stop().destroy();
        Screens.idleFor(1000);
        assertNotEquals(renamed, name.getText().toString());
    }

    /** The invite code is shown and shared through another app; the people it invited are listed. */
    @Test
    public void inviteCodeSharesAndListsInvitedPeople() throws Exception {
        MainActivity main = meTab();
        Screens.tap(main, R.id.userRecommendPrize);
        RecommendPrizeActivity prize = Screens.start(RecommendPrizeActivity.class, Screens.next(main));
        String icode = profile().get("icode").getAsString();
        assertEquals(icode.toUpperCase(), ((TextView) prize.findViewById(R.id.icodeView)).getText().toString());

        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        shadowOf(prize.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        Screens.tap(prize, R.id.submit);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(prize).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("邀请码 \"" + icode + "\""));
        assertEquals(" 分享成功", ShadowToast.getTextOfLatestToast());

        Screens.tap(prize, R.id.actionBarMenuText);
        InvitedPeopleActivity people = Screens.start(InvitedPeopleActivity.class, Screens.next(prize));
        Screens.until("the invited people", () -> Screens.texts(people.findViewById(R.id.recyclerView))
                .contains("13900000002\n用户端\n13900000003\n医生端\n"));
    }
}
