package com.torletia.mryd.fragment;

import android.app.Activity;
import android.content.Intent;

import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.activity.HomePage.AccountUserActivity;
import com.torletia.mryd.activity.HomePage.DoctorFamilyActivity;
import com.torletia.mryd.activity.HomePage.InfoHealthActivity;
import com.torletia.mryd.activity.HomePage.MessageActivity;
import com.torletia.mryd.activity.HomePage.YoufuActivity;
import com.torletia.mryd.activity.MainActivity;
import com.torletia.mryd.activity.OrderManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** Signed in, each row of the first tab opens its screen, which starts. */
    @Test
    public void rowsOpenTheirScreens() throws Exception {
        Screens.signIn();
        MainActivity main = Screens.start(MainActivity.class);
        int[] rows = {R.id.homeDoctorFamily, R.id.homeMessage, R.id.homeYoufu, R.id.homeAccountUser,
                R.id.homeInfoHealth, R.id.homeOrderManage};
        Class<?>[] screens = {DoctorFamilyActivity.class, MessageActivity.class, YoufuActivity.class,
                AccountUserActivity.class, InfoHealthActivity.class, OrderManageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Screens.tap(main, rows[i]);
            Intent next = Screens.next(main);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Screens.start(screens[i].asSubclass(Activity.class), next);
        }
    }
}
