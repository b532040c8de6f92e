/*
 * Checks OrderManageActivity's four pager pages against what the server returns through the same
 * ServiceApi the app uses. The expected rows are fetched first with blocking calls. Then each
 * page's RecyclerView is waited on until its adapter holds those rows plus the header at position
 * 0. A history row opens InfoMedicalHistoryActivity with the record as JSON in the "model" extra.
 * That screen must show the diagnosis kind, the date, the hospital and every section detail. It
 * must still show the record, with no toast, when the record kind has no sections.
 */
package com.torletia.mryd.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletia.mryd.R;
import com.torletia.mryd.activity.UserPage.InfoMedicalHistoryActivity;
import com.torletia.mryd.model.HealthRecordModel;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.retrofit.ServiceApi;
import com.torletia.mryd.server.ServiceStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.Observable;

import static com.torletia.mryd.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OrderManageActivityTest {

    /** One field of each row the server answers. */
    private static List<String> column(Observable<JsonObject> call, String key, String field) {
        List<String> out = new ArrayList<>();
        // first() blocks for the call's first emission. The field named by key holds a JSON array
        // encoded as a string, so it is read with getAsString and then parsed again by Gson.
        for (JsonElement row : new Gson().fromJson(call.toBlocking().first().get(key).getAsString(), JsonArray.class)) {
            out.add(row.getAsJsonObject().get(field).getAsString());
        }
        return out;
    }

    /** The list of a page; adapter position 0 is its refresh header. */
    private static RecyclerView page(OrderManageActivity orders, int position) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewPager);
        // instantiateItem returns the fragment at that position, creating it if needed. This lets
        // pages that have not been scrolled to be read as well.
        Fragment page = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
        return (RecyclerView) page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void eachPageListsTheServerRows() throws Exception {
        signIn();
        ServiceApi api = ResultService.getInstance().getApi();
        List<String> all = column(api.listConsult("0", "0", "10"), "usr", "name");
        List<String> history = column(api.qryhthhry("0", "10"), "history", "hospital");
        List<String> service = column(api.listConsult("2", "0", "10"), "usr", "name");
        // Pages 0 and 3 both expect the type "0" consult list, page 1 the health histories, and
        // page 2 the type "2" consult list.
        List<List<String>> expected = Arrays.asList(all, history, service, all);
        OrderManageActivity orders = start(OrderManageActivity.class);
        for (int i = 0; i < 4; i++) {
            RecyclerView list = page(orders, i);
            List<String> rows = expected.get(i);
            // The item count is the number of rows plus one for the header, so 3 rows give 4
            // items. When there are rows, the wait also needs at least one row child laid out
            // after the header.
            until("page " + i, () -> list.getAdapter().getItemCount() == rows.size() + 1 && (rows.isEmpty() || list.getChildCount() > 1));
            // Only laid-out children are checked.
            for (int c = 1; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                // Each child's adapter position minus one indexes the expected row, so the row
                // order on screen does not have to match child order.
                assertTrue(texts(row).contains(rows.get(list.getChildAdapterPosition(row) - 1)));
            }
        }
        // Child 1 of page 2 is its first row. The click only works if the type "2" list returned
        // at least one row.
        page(orders, 2).getChildAt(1).performClick();
        assertEquals(ServiceFinishActivity.class.getName(), next(orders).getComponent().getClassName());
    }

    @Test
    public void historyRowOpensTheRecordWithItsSections() throws Exception {
        signIn();
        OrderManageActivity orders = start(OrderManageActivity.class);
        RecyclerView list = page(orders, 1);
        until("the histories", () -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        Intent open = next(orders);
        HealthRecordModel model = new Gson().fromJson(open.getStringExtra("model"), HealthRecordModel.class);
        // qryhthdtl, called with the record's id, gives the section details that the record screen
        // is expected to list.
        List<String> details = column(ResultService.getInstance().getApi().qryhthdtl(String.valueOf(model.getId())), "detail", "detailValue");
        assertFalse(details.isEmpty());

        InfoMedicalHistoryActivity record = start(InfoMedicalHistoryActivity.class, open);
        ViewGroup root = (ViewGroup) record.getWindow().getDecorView();
        // The last detail being shown is taken as the sign that every section has loaded.
        until("the section details", () -> texts(root).contains(details.get(details.size() - 1)));
        String shown = texts(root);
        // A diagnose value of 0 expects "初诊"; any other value expects "复诊".
        assertTrue(shown, shown.contains(model.getDiagnose() == 0 ? "初诊" : "复诊"));
        // treatTime is in seconds, so it is multiplied by 1000 to get milliseconds for the date
        // format.
        assertTrue(shown, shown.contains(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(model.getTreatTime() * 1000L)));
        assertTrue(shown, shown.contains(model.getHospital()));
        for (String detail : details) assertTrue(shown, shown.contains(detail));

        // a record kind without sections shows the record, and no error
        JsonElement sections = ServiceStub.data().getAsJsonObject("org").remove("3");
        // Record kind "3" gets an empty section array in the server's data. The finally puts the
        // seeded sections back for later tests.
        ServiceStub.data().getAsJsonObject("org").add("3", new JsonArray());
        try {
            int toasts = ShadowToast.shownToastCount();
            record = start(InfoMedicalHistoryActivity.class, open);
            idleFor(1000);
            // The toast count must be the same as before the screen started. If a toast was shown,
            // the latest toast's text becomes the failure message.
            assertEquals(ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount());
            assertTrue(texts(record.getWindow().getDecorView()).contains(model.getHospital()));
        } finally {
            ServiceStub.data().getAsJsonObject("org").add("3", sections);
        }
    }
}
