/*
 * Drives photo picking and the full-screen gallery from the post screen. The pick helper plays the
 * user on ChoosePicActivity: it writes a blank PNG of the given size, answers the album request
 * and, when the intent asks for cropping, also answers the crop request after recreating the
 * picker. It then hands the picker's result back to the screen that opened it. The test picks two
 * photos and opens the gallery from the grid, then checks the pager, the indicator dots (read
 * through a recording Canvas) and the position passed after a delete.
 */
package com.torletia.mryd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.torletia.mryd.R;
import com.torletia.mryd.Screens;
import com.torletia.mryd.activity.MomentsPage.VitaspherePublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * Answers the ChoosePicActivity that the screen has just opened as a person picking a
     * width x height photo from the album (and cropping it, when asked, the picker being
     * recreated meanwhile as the system may) does.
     */
    public static void pick(Activity from, int width, int height) throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // ImageIO writes the file on the JVM, so the photo is a real PNG of exactly width by
        // height pixels.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent open = Screens.next(from);
        ActivityController<ChoosePicActivity> picker = Robolectric.buildActivity(ChoosePicActivity.class, open).setup();
        ChoosePicActivity choose = picker.get();
        choose.mFormAlbum.performClick();
        ShadowActivity.IntentForResult album = shadowOf(choose).getNextStartedActivityForResult();
        shadowOf(choose).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker is only asked to crop when the opening intent sets ISCROP, so the crop step
        // runs only for those screens.
        if (open.getBooleanExtra(ChoosePicActivity.ISCROP, false)) {
            ShadowActivity.IntentForResult crop = shadowOf(choose).getNextStartedActivityForResult();
            Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The crop result is the file at the crop intent's EXTRA_OUTPUT path, so the photo is
            // copied there as a cropper would write it.
            Files.copy(photo.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            // Recreating the picker before its crop result arrives checks that it still knows
            // where the cropped file is after a rebuild.
            choose = picker.recreate().get();
            shadowOf(choose).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent());
        }
        assertTrue(choose.isFinishing());
        // The picker must already be finishing; its result intent is then handed to the opener
        // under the request the opener used.
        shadowOf(from).receiveResult(open, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
    }

    private static View cell(RecyclerView photos, int i) throws Exception {
        // Cells are bound after layout passes, so the test waits until the holder at position i
        // exists.
        Screens.until("photo cell " + i, () -> photos.findViewHolderForAdapterPosition(i) != null);
        return photos.findViewHolderForAdapterPosition(i).itemView.findViewById(android.R.id.icon);
    }

    /** The colours of the dots the indicator draws. */
    private static List<Integer> dots(View indicator) {
        List<Integer> dots = new ArrayList<>();
        // Only drawCircle is recorded, so the list holds one colour per dot in the order the
        // indicator drew them.
        indicator.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots.add(paint.getColor());
            }
        });
        return dots;
    }

    /**
     * Two photos picked for a post page in the gallery, the indicator following the page, and the
     * grid keeps its thumbnails; after a delete, a photo opens the gallery on itself.
     */
    @Test
    public void pickedPhotosPageInTheGallery() throws Exception {
        VitaspherePublishActivity publish = Screens.start(VitaspherePublishActivity.class);
        RecyclerView photos = (RecyclerView) publish.findViewById(R.id.recyclerView);
        for (int i = 0; i < 2; i++) {
            cell(photos, i).performClick();
            // The photos are 300 by 200 and 400 by 200, so the two picks differ in size.
            pick(publish, 300 + i * 100, 200);
        }
        // The grid holds one more item than the two photos picked.
        assertEquals(3, photos.getAdapter().getItemCount());
        cell(photos, 1).performClick();
        GalleryActivity gallery = Screens.start(GalleryActivity.class, Screens.next(publish));
        RecyclerView.ViewHolder first = photos.findViewHolderForAdapterPosition(0);
        // Rebinding the first cell checks that its thumbnail survives a rebind and is not lost.
        photos.getAdapter().bindViewHolder(first, 0);
        assertNotNull(((BitmapDrawable) ((ImageView) cell(photos, 0)).getDrawable()).getBitmap());
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.viewPager);
        View indicator = gallery.findViewById(R.id.indicator);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The current dot is opaque white and the other is white at half alpha, so page 1 of 2
        // reads as half, then full.
        assertEquals(Arrays.asList(0x80ffffff, 0xffffffff), dots(indicator));

        long down = SystemClock.uptimeMillis();
        // The finger goes down at x = 20 and moves right to 90, 160, 230 and 300. A rightward drag
        // of 280 px leads the pager back to the previous page.
        for (int x = 20, action = MotionEvent.ACTION_DOWN; x <= 300; x += 70, action = MotionEvent.ACTION_MOVE) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + x, action, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 300, 100, 0));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Arrays.asList(0xffffffff, 0x80ffffff), dots(indicator));

        // after the first photo's badge deletes it, a tap on the photo now first opens page 0
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(android.R.id.edit).performClick();
        cell(photos, 0).performClick();
        // With the first photo deleted, the remaining one is at position 0, and the gallery must
        // be opened on 0 rather than on its old position.
        assertEquals(0, Screens.next(publish).getIntExtra(GalleryActivity.POSITION, -1));
    }
}
