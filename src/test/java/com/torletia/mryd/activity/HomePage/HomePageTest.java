package com.torletia.mryd.activity.HomePage;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.widget.InfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /** The list of a screen, once its first load has shown rows. */
    private static XRecyclerView loaded(android.app.Activity screen) throws Exception {
        XRecyclerView list = (XRecyclerView) screen.findViewById(R.id.recyclerView);
        // Also waits for the holder at position 1, the first data row, because row reads from it.
        Screens.until("the rows", () -> rows(list) > 0 && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    /** Data rows, without the refresh header. */
    private static int rows(RecyclerView list) {
        // Position 0 is the refresh header, so 5 items mean 4 rows.
        return list.getAdapter().getItemCount() - 1;
    }

    /** The texts of data row i (from 0), as shown. */
    private static String row(RecyclerView list, int i) {
        // i + 1 skips the header.
        return Screens.texts(list.findViewHolderForAdapterPosition(i + 1).itemView);
    }

    private static void touch(RecyclerView list, int action, float y) {
        // x stays at 100; only y moves, as in a vertical drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    /** A patient deleted on one screen goes from another on a pull; loading more adds no row twice. */
    @Test
    public void patientsRefreshLoadMoreAndDelete() throws Exception {
        Screens.signIn();
        XRecyclerView shown = loaded(Screens.start(DoctorFamilyActivity.class));
        // A second screen on the same list. The delete happens there, and the first screen only
        // learns of it by reloading.
        XRecyclerView other = loaded(Screens.start(DoctorFamilyActivity.class));
        int count = rows(shown);
        String first = row(shown, 0);
        assertTrue(other.findViewHolderForAdapterPosition(1).itemView.performLongClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until("the row to go", () -> rows(other) == count - 1);
        assertNotEquals(first, row(other, 0));

        // Dragging down from y 10 to 300 pulls the refresh header far enough to reload.
        touch(shown, MotionEvent.ACTION_DOWN, 10);
        touch(shown, MotionEvent.ACTION_MOVE, 300);
        touch(shown, MotionEvent.ACTION_UP, 300);
        Screens.until("the pull to reload", () -> rows(shown) == count - 1 && !first.equals(row(shown, 0)));

        // Scrolls far past the end so the list starts loading more.
        shown.scrollBy(0, 10000);
        // the list's own loading flag: set when the end is reached, cleared when the page has come
        assertTrue((Boolean) ReflectionHelpers.getField(shown, "loadingMore"));
        Screens.until("the next page", () -> !(Boolean) ReflectionHelpers.getField(shown, "loadingMore"));
        // Still count - 1 after the next page, so no row was added twice.
        assertEquals(count - 1, rows(shown));
    }

    /** Messages are listed; a long press deletes one, on the server too. */
    @Test
    public void messagesListAndLongPressDeletes() throws Exception {
        Screens.signIn();
        XRecyclerView list = loaded(Screens.start(MessageActivity.class));
        int count = rows(list);
        String first = row(list, 0);
        // Each message row shows three texts.
        assertEquals(3, first.split("\n").length);
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.performLongClick());
        Screens.until("the row to go", () -> rows(list) == count - 1);
        XRecyclerView again = loaded(Screens.start(MessageActivity.class));
        assertEquals(count - 1, rows(again));
        assertNotEquals(first, row(again, 0));
    }

    /** The five tiles, each telling that it is not open yet. */
    @Test
    public void youfuTilesAreNotOpenYet() throws Exception {
        YoufuActivity youfu = Screens.start(YoufuActivity.class);
        RecyclerView tiles = (RecyclerView) youfu.findViewById(R.id.recyclerView);
        assertEquals("代办就诊卡\n挂号服务\n代取号\n代取报告\n全程陪诊\n", Screens.texts(tiles));
        tiles.getChildAt(1).performClick();
        Screens.until("the notice", () -> Screens.texts(youfu.getWindow().getDecorView()).contains("此功能尚未开通，敬请期待!"));
    }

    /** The balance the server holds in cents, shown in yuan. */
    @Test
    public void accountShowsBalanceInYuan() throws Exception {
        Screens.signIn();
        String account = ResultService.getInstance().getApi().qryaccount().toBlocking().first().get("account").getAsString();
        long cents = new JsonParser().parse(account).getAsJsonObject().get("amount").getAsLong();
        InfoView money = (InfoView) Screens.start(AccountUserActivity.class).findViewById(R.id.userMoney);
        // cents / 100.0 is a double, so 1550 cents shows as "¥ 15.5", not "¥ 15.50".
        Screens.until("the balance", () -> money.getText().equals("¥ " + cents / 100.0));
    }
}
