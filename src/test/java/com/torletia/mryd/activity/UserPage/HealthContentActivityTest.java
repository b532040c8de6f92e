package com.torletia.mryd.activity.UserPage;

import android.view.View;
import android.widget.TextView;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.HomePage.InfoHealthActivity;
import com.torletia.mryd.widget.InfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.torletia.mryd.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HealthContentActivityTest {

    @Test
    public void savedValueIsShownInTheHealthRecord() throws Exception {
        signIn();
        InfoHealthActivity health = start(InfoHealthActivity.class);
        View list = health.findViewById(R.id.healthRecord);
        until("the health values", () -> row(list, "过敏史") != null && row(list, "过敏史").hasOnClickListeners());
        String before = row(list, "过敏史").getText();
        row(list, "过敏史").performClick();
        HealthContentActivity edit = start(HealthContentActivity.class, next(health));
        assertEquals("过敏史", ((TextView) edit.findViewById(R.id.actionBarTitle)).getText().toString());
        TextView value = (TextView) edit.findViewById(R.id._text);
        assertEquals(before, value.getText().toString());

        String now = before.equals("花粉、尘螨") ? "花粉" : "花粉、尘螨";
        value.setText(now);
        tap(edit, R.id.actionBarMenuText);
        until("saved", edit::isFinishing);
        until("the new value in the list", () -> now.equals(row(list, "过敏史").getText()));
    }

    /** The category row with this title. */
    private static InfoView row(View list, String title) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (InfoView) found.get(0).getParent();
    }
}
