/*
 * Edits health record values through HealthContentActivity and checks that InfoHealthActivity's
 * list shows the result. The seeded doctor switches "过敏史" between two values, so every run really
 * changes it. A second doctor with no stored values opens "家族病史" and saves a first value. Rows are
 * found by their title text, and each wait lasts until the row has a click listener.
 */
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

    /** The seeded doctor changes a stored value; a doctor with none saves a first one. */
    @Test
    public void savedValueIsShownInTheHealthRecord() throws Exception {
        signIn();
        InfoHealthActivity health = start(InfoHealthActivity.class);
        View list = health.findViewById(R.id.healthRecord);
        // A row is treated as loaded once it has a click listener.
        until("the health values", () -> row(list, "过敏史") != null && row(list, "过敏史").hasOnClickListeners());
        String before = row(list, "过敏史").getText();
        row(list, "过敏史").performClick();
        HealthContentActivity edit = start(HealthContentActivity.class, next(health));
        assertEquals("过敏史", ((TextView) edit.findViewById(R.id.actionBarTitle)).getText().toString());
        TextView value = (TextView) edit.findViewById(R.id._text);
        // The edit screen takes its title from the row and starts with the row's current value.
        assertEquals(before, value.getText().toString());

        // Taking whichever value differs from before makes the save visible. For example, "花粉"
        // becomes "花粉、尘螨", and any other value becomes "花粉、尘螨".
        String now = before.equals("花粉、尘螨") ? "花粉" : "花粉、尘螨";
        value.setText(now);
        tap(edit, R.id.actionBarMenuText);
        until("saved", edit::isFinishing);
        // The list updates in place, with no restart of InfoHealthActivity.
        until("the new value in the list", () -> now.equals(row(list, "过敏史").getText()));

        // a doctor with no stored values opens a category and saves a first value
        signIn("13900000003");
        InfoHealthActivity first = start(InfoHealthActivity.class);
        View rows = first.findViewById(R.id.healthRecord);
        until("an open category", () -> row(rows, "家族病史") != null && row(rows, "家族病史").hasOnClickListeners());
        row(rows, "家族病史").performClick();
        HealthContentActivity add = start(HealthContentActivity.class, next(first));
        ((TextView) add.findViewById(R.id._text)).setText("无");
        tap(add, R.id.actionBarMenuText);
        until("saved", add::isFinishing);
        until("the first value in the list", () -> "无".equals(row(rows, "家族病史").getText()));
    }

    /** The category row with this title. */
    private static InfoView row(View list, String title) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // The title text sits in a child of the InfoView, so the parent is returned. Null means no
        // view has that title yet.
        return found.isEmpty() ? null : (InfoView) found.get(0).getParent();
    }
}
