package com.torletia.mryd.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.activity.ChoosePicActivity;
import com.torletia.mryd.activity.GalleryActivity;
import com.torletia.mryd.activity.GalleryActivityTest;
import com.torletia.mryd.activity.InfoDoctorActivity;
import com.torletia.mryd.activity.LoginActivity;
import com.torletia.mryd.activity.MainActivity;
import com.torletia.mryd.activity.MomentsPage.VitaspherePublishActivity;
import com.torletia.mryd.model.VitasphereModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.server.ServiceStub;
import com.torletia.mryd.util.ImageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MomentsFragmentTest {

    /** From a signed-out start, as a new user: the tab asks for sign-in, then 文字 publishes a listed post. */
    @Test
    public void textPostShowsInTheList() throws Exception {
        Screens.server();
        MainActivity main = Screens.start(MainActivity.class);
        Screens.tap(main, R.id.friendCenterView);
        assertEquals(LoginActivity.class.getName(), Screens.next(main).getComponent().getClassName());
        Screens.signIn();
        Screens.tap(main, R.id.friendCenterView);
        View list = moments(main).getView();
        Screens.until("the posts after sign-in", () -> ((ViewGroup) list.findViewById(R.id.recyclerView)).getChildCount() > 1);

        Intent choose = openPublish(main);
        assertTrue(choose.getBooleanExtra(ChoosePicActivity.HASTEXT, false));
        ChoosePicActivity pick = Screens.start(ChoosePicActivity.class, choose);
        withText(pick.getWindow().getDecorView(), "文字").performClick();
        String text = "门诊小记 " + System.nanoTime();
        publish(Screens.next(pick), text);
        Screens.until("the new post in the list", () -> Screens.texts(list).contains(text));

        // it has no photos; its author, a doctor, opens the doctor's page
        View row = (View) withText(list, text).getParent();
        assertEquals(0, ((ViewGroup) row.findViewById(R.id._imgs)).getChildCount());
        row.findViewById(R.id._name).performClick();
        assertEquals(InfoDoctorActivity.class.getName(), Screens.next(main).getComponent().getClassName());
    }

    /**
     * A picked photo goes to the publish screen, a second is added in its grid; both are uploaded
     * and their keys sent with the post, whose row offers them, each opening the gallery on itself.
     */
    @Test
    public void photoPostUploadsThePhotos() throws Exception {
        Screens.signIn();
        MainActivity main = Screens.start(MainActivity.class);
        Screens.tap(main, R.id.friendCenterView);
        Intent choose = openPublish(main);
        File png = new File(main.getCacheDir(), "moment.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, ImageUtil.setImage(png.getPath(), new Intent()));
        VitaspherePublishActivity publish = Screens.start(VitaspherePublishActivity.class, Screens.next(main));
        RecyclerView grid = (RecyclerView) publish.findViewById(R.id.recyclerView);
        Screens.until("the add cell", () -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.icon).performClick();
        GalleryActivityTest.pick(publish, 80, 40);
        String text = "照片 " + System.nanoTime();
        send(publish, text);
        View list = moments(main).getView();
        Screens.until("the photo post in the list", () -> Screens.texts(list).contains(text));

        List<VitasphereModel> posts = JsonUtil.newInstance()
                .setJson(ResultService.getInstance().getApi().qryPosts("0", "10").toBlocking().first())
                .optModelList("posts", new TypeToken<List<VitasphereModel>>() {}.getType());
        VitasphereModel post = posts.stream().filter(p -> text.equals(p.getText())).findFirst().get();
        List<String> keys = Arrays.asList(post.getImgUrl().split(VitaspherePublishActivity.DIVIDER));
        // two photos of one shape still get keys of their own
        assertTrue(keys.toString(), keys.size() == 2 && keys.get(0).endsWith("_2.0.jpg") && keys.get(1).endsWith("_2.0.jpg")
                && !keys.get(0).equals(keys.get(1)));
        assertArrayEquals(Files.readAllBytes(png.toPath()), ServiceStub.objects().get(keys.get(0)));

        ViewGroup photos = (ViewGroup) ((View) withText(list, text).getParent()).findViewById(R.id._imgs);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        Intent open = Screens.next(main);
        assertEquals(keys, open.getStringArrayListExtra(GalleryActivity.KEY));
        GalleryActivity gallery = Screens.start(GalleryActivity.class, open);
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    private static MomentsFragment moments(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MomentsFragment) return (MomentsFragment) f;
        }
        throw new AssertionError("no moments tab");
    }

    private static Intent openPublish(MainActivity main) throws Exception {
        moments(main).getView().findViewById(R.id.actionBarMenuIcon).performClick();
        Intent choose = Screens.next(main);
        assertEquals(ChoosePicActivity.class.getName(), choose.getComponent().getClassName());
        return choose;
    }

    private static void publish(Intent intent, String text) {
        assertEquals(VitaspherePublishActivity.class.getName(), intent.getComponent().getClassName());
        send(Screens.start(VitaspherePublishActivity.class, intent), text);
    }

    private static void send(VitaspherePublishActivity publish, String text) {
        ((EditText) publish.findViewById(R.id._text)).setText(text);
        Screens.tap(publish, R.id.actionBarMenuText);
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !found.isEmpty());
        return found.get(0);
    }
}
