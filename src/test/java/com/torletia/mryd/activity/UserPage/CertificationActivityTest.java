/*
 * Drives the doctor certification form through its pickers and its submit. The first test
 * registers a new doctor over HTTP, fills every field, returns picker answers through
 * receiveResult and uploads a licence image. It then checks the waiting status, the sent values
 * shown in CertificationActivity2 and the uploaded bytes. The second test runs the real picker
 * screens against the server's lists and checks the extras they answer with, after submit refuses
 * an empty name. answer returns a prepared result intent, while pick builds the picker, runs it
 * and forwards the result intent it actually set.
 */
package com.torletia.mryd.activity.UserPage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.llchyan.utils.UserHelper;
import com.torletia.mryd.R;
import com.torletia.mryd.activity.ChoosePicActivity;
import com.torletia.mryd.activity.InputActivity;
import com.torletia.mryd.activity.LoginActivity;
import com.torletia.mryd.activity.MainActivity;
import com.torletia.mryd.server.ServiceStub;
import com.torletia.mryd.util.ImageUtil;
import com.torletia.mryd.widget.InfoView;
import com.torletia.mryd.widget.InputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.torletia.mryd.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    /**
     * Callback run on a started picker. It may throw, so it can call the waiting helpers.
     */
    interface Act<T> {
        void on(T picker) throws Exception;
    }

    /** A new doctor (the seeded one keeps its status), registered and signed in through LoginActivity. */
    private static void signInNewDoctor() throws Exception {
        // nextInt(100000000) keeps the phone between 13900000000 and 13999999999. For example, 42
        // gives 13900000042, so each run registers a new number.
        String phone = String.valueOf(13900000000L + new Random().nextInt(100000000));
        post("msg/regvcode", "mobile=" + phone + "&usrType=2");
        // The code is read from what ServiceStub recorded for this phone, so this request must
        // come after regvcode.
        post("doc/reg", "mobile=" + phone + "&passwd=" + PASSWORD + "&vcode=" + ServiceStub.lastCode(phone));
        LoginActivity login = start(LoginActivity.class);
        input(login, R.id.phone_number, phone);
        input(login, R.id.password, PASSWORD);
        tap(login, R.id.submit);
        // Signing in through the login screen puts the doctor into UserHelper, which the later
        // screens read.
        until("sign-in", () -> !UserHelper.getInstance().getOnLineUser().isNot());
    }

    private static void post(String path, String form) throws Exception {
        // Sends the form to the server URL plus path on a new OkHttpClient, then closes the
        // response.
        new OkHttpClient().newCall(new Request.Builder().url(server() + path).post(RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded"), form)).build()).execute().close();
    }

    /** Taps a row and hands the screen it opened for a result (checked) the answer. */
    private static void answer(Activity cert, int row, Class<?> screen, Intent data) {
        // Passing the request intent lets the form match the result to the row that asked for it.
        shadowOf(cert).receiveResult(open(cert, row, screen), Activity.RESULT_OK, data);
    }

    private static Intent open(Activity cert, int row, Class<?> screen) {
        tap(cert, row);
        // getNextStartedActivityForResult also shows that the row opened its screen for a result.
        Intent request = shadowOf(cert).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        return request;
    }

    /** Taps a row, runs the picker it opens, hands its answer back and returns it. */
    private static <T extends Activity> Intent pick(Activity cert, int row, Class<T> picker, Act<T> act) throws Exception {
        Intent request = open(cert, row, picker);
        // The picker is built from the row's request intent, so any extras the form sent reach it.
        T screen = Robolectric.buildActivity(picker, request).setup().get();
        act.on(screen);
        until(picker.getSimpleName() + "'s answer", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picker's own result intent is forwarded, so the form parses exactly what the picker
        // produced.
        shadowOf(cert).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        return shadowOf(screen).getResultIntent();
    }

    /** Taps the view showing text, once the server's answer has drawn it. */
    private static void click(Activity screen, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        until(text, () -> {
            // findViewsWithText adds matches to found, and the wait ends at the first retry that
            // finds any.
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // Only the first view carrying the text is clicked.
        found.get(0).performClick();
    }

    private static void input(Activity screen, int id, String text) {
        ((InputView) screen.findViewById(id)).setContent(text);
    }

    @Test
    public void certificationFromMeTabIsSentThenShownAsWaiting() throws Exception {
        signInNewDoctor();
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.meCenterView);
        InfoView status = (InfoView) main.findViewById(R.id.userStatus);
        // A new doctor's status shows "普通"; the wait covers the profile load before the row is
        // tapped.
        until("普通", () -> "普通".equals(status.getText()));
        tap(main, R.id.userStatus);
        Intent request = next(main);
        CertificationActivity cert = start(CertificationActivity.class, request);

        input(cert, R.id.userName, "王芳");
        input(cert, R.id.idCardNo, "110101199002023456");
        input(cert, R.id.hospitalName, "市第二医院");
        // Each answer carries the id and content extras. The second test checks that the unit and
        // job pickers answer with this shape.
        answer(cert, R.id.unit, SelectByActivity.class, new Intent().putExtra("id", "22").putExtra("content", "骨科"));
        answer(cert, R.id.job, SelectJobActivity.class, new Intent().putExtra("id", "404").putExtra("content", "主治医师"));
        // realContent joins the skills with "_", and content joins them with "、" for display.
        answer(cert, R.id.beGoodAt, BeGoodAtActivity.class, new Intent()
                .putExtra("realContent", "高血压_糖尿病").putExtra("content", "高血压、糖尿病"));
        answer(cert, R.id.areeDisciplinari, InputActivity.class, new Intent().putExtra("content", "关节置换"));
        File photo = File.createTempFile("license", ".png");
        // The 40 by 30 image gives a width over height of 40/30 = 1.3333333333333333. The upload
        // key ends with this number.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        answer(cert, R.id.license, ChoosePicActivity.class, ImageUtil.setImage(photo.getPath(), new Intent()));
        tap(cert, R.id.actionBarMenuText);
        until("certification sent", cert::isFinishing);
        // Submit finishes the form with RESULT_OK once the server accepts it.
        assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());

        // The form's result is handed to MainActivity by hand, and the status row then changes to
        // "等待认证".
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        until("等待认证", () -> "等待认证".equals(status.getText()));
        tap(main, R.id.userStatus);
        CertificationActivity2 sent = start(CertificationActivity2.class, next(main));
        View screen = sent.getWindow().getDecorView();
        until("what was sent", () -> texts(screen).contains("姓名\n王芳\n身份证号\n110101199002023456\n医院\n市第二医院\n"
                + "科室\n骨科\n职称\n主治医师\n擅长\n高血压、糖尿病\n专业领域\n关节置换\n"));
        // the licence shown is the upload: <time><userId>_<width/height>.jpg
        String license = String.valueOf(((SimpleDraweeView) sent.findViewById(R.id.license)).getController());
        // The shown licence is taken to be the stored object whose key appears in the controller's
        // string form.
        String key = ServiceStub.objects().keySet().stream().filter(license::contains).findFirst().get();
        // Only the part from the underscore is compared, because the time and user prefix vary.
        assertEquals("_1.3333333333333333.jpg", key.substring(key.indexOf('_')));
        // The uploaded bytes equal the PNG written to disk, byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), ServiceStub.objects().get(key));
    }

    @Test
    public void pickersAnswerWithTheirExtrasAndSubmitNamesWhatIsMissing() throws Exception {
        server();
        CertificationActivity cert = start(CertificationActivity.class);
        // With every field empty, submit stays on the form and the toast names the name field.
        tap(cert, R.id.actionBarMenuText);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        // a "不限" child stands for its parent: the parent's name with the child's id
        Intent unit = pick(cert, R.id.unit, SelectByActivity.class, p -> {
            click(p, "儿科");
            click(p, "不限");
            tap(p, R.id.actionBarMenuText);
        });
        // The id comes from the "不限" child and the content from the chosen "儿科" parent.
        assertEquals("32 儿科", unit.getStringExtra("id") + " " + unit.getStringExtra("content"));
        Intent job = pick(cert, R.id.job, SelectJobActivity.class, p -> {
            click(p, "主治医师");
            tap(p, R.id.actionBarMenuText);
        });
        // The job picker answers with the chosen title's id and text.
        assertEquals("404 主治医师", job.getStringExtra("id") + " " + job.getStringExtra("content"));
        // chosen skills in the list's order, then the free text in braces
        Intent skills = pick(cert, R.id.beGoodAt, BeGoodAtActivity.class, p -> {
            click(p, "冠心病");
            click(p, "高血压");
            input(p, R.id.otherBeGoodAt, "针灸");
            tap(p, R.id.actionBarMenuText);
        });
        assertEquals("高血压_冠心病_{针灸}", skills.getStringExtra("realContent"));
        // InputActivity answers with the result code it is given: RESULT_OK, checked in pick
        pick(cert, R.id.areeDisciplinari, InputActivity.class, p -> {
            ((TextView) p.findViewById(R.id.textContent)).setText("心血管介入");
            tap(p, R.id.actionBarMenuText);
        });
        // The form then shows the skills joined with "、", with the free text added without its
        // braces.
        assertTrue(texts(cert.getWindow().getDecorView()).contains("科室\n儿科\n职称\n主治医师\n擅长\n高血压、冠心病、针灸\n专业领域\n心血管介入\n"));
    }
}
