/*
 * Walks the sign-up path from an empty install to the home screen and opens two launcher entries.
 * It checks what each screen starts and what ends up in the backend's users table and in
 * preferences. Screens are chained by building the activity each one started, through
 * Screens.next. The tap helper idles the main looper after a click so ButterKnife-bound views
 * accept a later tap, while other views are clicked directly. The entry helper stores user 10001
 * first so the launcher shows its entry list.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.alibaba.fastjson.JSONObject;
import com.obdanix.date.ui.activity.ZimBindPhoneActivity;
import com.obdanix.date.ui.activity.ZimBoyRegisterActivity;
import com.obdanix.date.ui.activity.ZimCareQuestionActivity;
import com.obdanix.date.ui.activity.ZimHomeActivity;
import com.obdanix.date.ui.activity.ZimServiceActivity;
import com.obdanix.date.ui.activity.ZimSexSelectActivity;
import com.obdanix.date.utils.SpUtils;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test gets a started backend; the sign-up writes its new user into the users table
        // that is read back below.
        Backend.start();
    }

    /** Taps a ButterKnife-bound view; its debouncing is lifted on the main looper. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T entry(String name, Class<T> type) {
        SpUtils.putString(app, "userid", "10001");
        ZimHomeActivity home = Robolectric.setupActivity(ZimHomeActivity.class);
        LinearLayout entries = home.findViewById(R.id.entries);
        // Every child whose text equals name is clicked, starting at index 0. Unlike
        // Screens.entry, this does not wait for a started activity before reading it.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (name.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                entries.getChildAt(i).performClick();
            }
        }
        return Screens.next(home, type);
    }

    @Test
    public void newUserRegistersThenStartsAtHome() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ZimHomeActivity launcher = Robolectric.setupActivity(ZimHomeActivity.class);
        // With no userid stored, the launcher finishes itself and starts the phone-binding screen
        // instead.
        assertTrue(launcher.isFinishing());
        ZimBindPhoneActivity bind = Screens.next(launcher, ZimBindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000000");
        tap(bind, R.id.tv_next);
        ZimSexSelectActivity sex = Screens.next(bind, ZimSexSelectActivity.class);
        // Choosing girl is what makes the stored sex "2" checked at the end.
        sex.findViewById(R.id.ly_girl).performClick();
        sex.findViewById(R.id.tv_next).performClick();
        ZimBoyRegisterActivity register = Screens.next(sex, ZimBoyRegisterActivity.class);

        // The user count taken here shows that a refused submit adds no row.
        int users = Backend.db().getJSONArray("users").size();
        register.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(users, Backend.db().getJSONArray("users").size());

        ImageView photo = register.findViewById(R.id.photo);
        photo.performClick();
        // CAMERA was granted at the start, so the photo tap starts the camera for a result. The
        // result fed back carries a 40 by 40 bitmap in the "data" extra.
        Intent camera = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shadowOf(register).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        // The avatar is set asynchronously, so the test waits for the RoundedBitmapDrawable before
        // submitting.
        Wait.until(() -> photo.getDrawable() instanceof RoundedBitmapDrawable);
        ((EditText) register.findViewById(R.id.et_name)).setText("小雪");
        register.findViewById(R.id.tv_submit).performClick();
        Wait.until(register::isFinishing);

        // The user is looked up by the userid that registration stored in preferences, so this
        // also proves that id was written.
        JSONObject user = Backend.find(Backend.db(), "users", "userid", SpUtils.getString(app, "userid", ""));
        assertEquals("小雪", user.getString("nickName"));
        assertEquals("2", user.getString("sex"));
        assertEquals("13800000000", user.getString("phone"));
        assertEquals(user.getString("loginToken"), SpUtils.getString(app, "loginToken", ""));
        assertEquals(user.getString("photo"), SpUtils.getString(app, "photoUrl", ""));
        // The stored photo URL is fetched over HTTP and must answer 200, so the uploaded image is
        // really served.
        assertEquals(200, new OkHttpClient().newCall(new Request.Builder().url(user.getString("photo")).build()).execute().code());
        assertFalse(Screens.next(register, ZimHomeActivity.class).isFinishing());
        // A newly launched home now stays open because a user is stored, unlike the launcher at
        // the start.
        assertFalse(Robolectric.setupActivity(ZimHomeActivity.class).isFinishing());
    }

    @Test
    public void cameraDeniedForGoodOpensSettings() {
        // CAMERA is not granted in this test, and the photo tap is expected to open the app's
        // details settings instead of the camera.
        ZimBoyRegisterActivity register = Robolectric.setupActivity(ZimBoyRegisterActivity.class);
        register.findViewById(R.id.photo).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(register).getNextStartedActivity().getAction());
    }

    @Test
    public void careQuestionIsStored() {
        ZimCareQuestionActivity care = entry("关心的问题", ZimCareQuestionActivity.class);
        ((EditText) care.findViewById(R.id.care_question_editor)).setText("你喜欢旅行吗");
        // tap idles after the click, so the submit is handled before the stored text is read.
        tap(care, R.id.commpont);
        assertEquals("你喜欢旅行吗", SpUtils.getString(app, "care_quest1", ""));
        assertTrue(care.isFinishing());
    }

    @Test
    public void serviceWritesMail() {
        ZimServiceActivity service = entry("客服", ZimServiceActivity.class);
        tap(service, R.id.email);
        Intent mail = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@date.example", mail.getDataString());
        // The earlier tap already idled, so this second ButterKnife click is not swallowed by
        // debouncing and the back view can finish the screen.
        tap(service, R.id.back);
        assertTrue(service.isFinishing());
    }
}
