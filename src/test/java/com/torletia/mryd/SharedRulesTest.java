/*
 * Checks the shared helpers the screens build on, each test using one helper directly in a
 * Robolectric app with no screen open. It covers the list adapter's paging offsets, the stored
 * signed-in user across update and logout, and lenient JSON parsing of cards and values. It also
 * covers the extras written for a picked image and the measuring and clearing of the cache folder.
 * Tests share no fields, and only the cache test clears state first, emptying the cache before it
 * measures.
 */
package com.torletia.mryd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonParser;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;
import com.torletia.mryd.base.CommonAdapter;
import com.torletia.mryd.base.CommonHolder;
import com.torletia.mryd.model.BankCardModel;
import com.torletia.mryd.retrofit.Constants;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.util.DataCleanManager;
import com.torletia.mryd.util.ImageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules of the shared classes that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /** The offset the list screens ask from on load more (MessageActivity, DoctorFamilyActivity). */
    private static int loadMoreOffset(CommonAdapter<?> adapter) {
        // When the adapter reports more rows may come, the next request starts at nextIndex.
        // Otherwise nextIndex is pushed on by one page of 10, which is the 10 added in the
        // expected values below.
        return adapter.hasMore() ? adapter.nextIndex() : adapter.nextIndex() + 10;
    }

    @Test
    public void pagingOffsetsFollowTheRows() {
        CommonAdapter<Integer> adapter = new CommonAdapter<Integer>(new ArrayList<Integer>(), R.layout.item_message) {
            @Override
            public void convert(CommonHolder holder, Integer item, int position) {
            }
        };
        // An adapter that has loaded nothing asks from 0.
        assertEquals(0, loadMoreOffset(adapter));
        adapter.addAll(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
        assertEquals("a full page asks for the next one", 10, loadMoreOffset(adapter));
        adapter.addAll(Arrays.asList(10, 11, 12));
        // Three rows after a full page of ten are a short page, so the expected offset is 20, not
        // 13.
        assertEquals("a short page jumps past it", 20, loadMoreOffset(adapter));
        // Removing straight from the backing list, not through the adapter, shows that the offset
        // is kept apart from the row count.
        adapter.getDataList().remove(0);
        assertEquals("a deleted row does not move the offset back", 20, loadMoreOffset(adapter));
        // Replacing the rows with an empty list resets both the row count and the offset to 0.
        adapter.replaceAll(Collections.<Integer>emptyList());
        assertEquals(0, adapter.getItemCount());
        assertEquals(0, loadMoreOffset(adapter));
    }

    @Test
    public void theSignedInUserIsKeptUntilLogoutAndStaysStored() {
        // Robolectric gives each test a fresh app, so no user is stored when this runs.
        assertTrue("nobody is online at first", UserHelper.getInstance().getOnLineUser().isNot());
        User user = new User(7);
        user.setPhone("13900000007");
        user.setToken("token-7");
        user.setIsOnline(true);
        // The user is inserted with its online flag already set, which is what makes getOnLineUser
        // find it.
        UserHelper.getInstance().insert(user);

        User online = UserHelper.getInstance().getOnLineUser();
        assertEquals(7, online.getId());
        assertEquals("token-7", online.getToken());
        online.setToken("token-8");
        // The change to the fetched user only counts once it is written back through update, as
        // the next read shows.
        UserHelper.getInstance().update(online);
        assertEquals("token-8", UserHelper.getInstance().getOnLineUser().getToken());

        UserHelper.getInstance().setLoginOut();
        assertTrue(UserHelper.getInstance().getOnLineUser().isNot());
        // Logout clears the online flag but keeps the record, so the stored phone can still be
        // read.
        assertEquals("13900000007", UserHelper.getInstance().getAllUser().get(0).getPhone());
    }

    @Test
    public void bankCardFromGsonGivesNullForTextThatIsNoCard() {
        assertNull(BankCardModel.fromGson(null));
        // Text that is not JSON and JSON cut off mid-object both yield null rather than an
        // exception.
        assertNull(BankCardModel.fromGson("not a card"));
        assertNull(BankCardModel.fromGson("{\"id\":"));
        BankCardModel card = BankCardModel.fromGson("{\"id\":3,\"bank\":\"工商银行\",\"card\":\"6222000011112222\"}");
        assertEquals(3, card.getId());
        assertEquals("6222000011112222", card.getCard());
    }

    @Test
    public void absentOrNullValuesReadAsZeroOrFalse() {
        // The JSON holds an explicit null for status and has no absent key at all, so both cases
        // are covered.
        JsonUtil util = JsonUtil.newInstance().setJson(new JsonParser().parse("{\"usrId\":7,\"status\":null}").getAsJsonObject());
        assertEquals(7, util.optLong("usrId"));
        assertEquals(0, util.optInt("status"));
        assertEquals(0, util.optLong("absent"));
        assertEquals(0, util.optDouble("absent"), 0);
        assertFalse(util.optBoolean("absent"));
    }

    @Test
    public void imageExtrasDescribeAReadableImageAndFlagAMissingOne() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 20 bitmap is written as a real PNG, so ImageUtil has a readable file to
            // measure.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = ImageUtil.setImage(file.getAbsolutePath(), new Intent());
        assertFalse(picked.getBooleanExtra(Constants.ISNULL, true));
        assertEquals(file.getAbsolutePath(), picked.getStringExtra(Constants.IMGPATH));
        // The ratio is carried as a string and is width over height: 40 / 20 = 2.0.
        assertEquals(2.0, Double.parseDouble(picked.getStringExtra(Constants.ASPECT_RATIO)), 0.001);
        assertNotNull(picked.getParcelableExtra(Constants.DATA));

        // For a path with no file behind it, the intent is flagged as null and carries no image
        // path.
        Intent missing = ImageUtil.setImage(new File(file.getParent(), "gone.png").getAbsolutePath(), new Intent());
        assertTrue(missing.getBooleanExtra(Constants.ISNULL, false));
        assertNull(missing.getStringExtra(Constants.IMGPATH));
    }

    @Test
    public void cacheSizeCountsNestedFilesAndClearingEmptiesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The cache is emptied first, because the app's cache folder may already hold files.
        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
        File folder = new File(context.getCacheDir(), "images");
        assertTrue(folder.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.jpg"))) {
            // 2560 bytes is 2560 / 1024 = 2.5 kilobytes, hence the expected 2.5K even though the
            // file sits one folder down.
            out.write(new byte[2560]);
        }
        assertEquals("2.5K", DataCleanManager.getTotalCacheSize(context));
        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
        // Clearing empties the cache folder but leaves the folder itself in place.
        assertTrue(context.getCacheDir().exists());
    }
}
