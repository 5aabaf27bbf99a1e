/*
 * Exercises reporting a family with image evidence. Each test starts the backend as user 20003 and
 * opens family 301 through the launcher's family list, then opens the report screen from its
 * launcher entry. Images are files written into the app cache and given to the album pick. The
 * pick helper waits for the progress bar to hide before the test goes on. The reports table is
 * then read to check the stored reason, the family id and the comma-joined evidence URLs.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.caimuhao.rxpicker.RxPicker;
import com.obdanix.date.ui.activity.ZimHomeActivity;
import com.obdanix.date.ui.activity.ZimReportFamilyActivity;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ReportFamilyTest {

    /** An image file in the app's cache, its path. */
    private static String image(String name) throws Exception {
        File file = new File(ZimChatApplication.getInstance().getCacheDir(), name);
        // The content is just the name's bytes, so each path names an existing file whose content
        // differs by name.
        Files.write(file.toPath(), name.getBytes());
        return file.getPath();
    }

    /** The album holding these images, picked through the screen's add button; waits for their uploads. */
    private static void pickFromAlbum(ZimReportFamilyActivity activity, String... paths) throws Exception {
        // The gallery list is static, so it is cleared before each pick to keep paths from an
        // earlier pick out.
        RxPicker.gallery.clear();
        RxPicker.gallery.addAll(Arrays.asList(paths));
        activity.findViewById(R.id.report_add_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        // The progress bar hides once the picked images are handled, so waiting on it keeps later
        // checks from racing the uploads.
        Wait.until(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    @Test
    public void reportWithTwoImagesStoresBothUrlsAndEmptyTextIsRefused() throws Exception {
        Backend.start();
        SpUtils.putString(ZimChatApplication.getInstance(), "userid", "20003");
        Screens.family();
        ZimReportFamilyActivity activity = Screens.entry("举报家族", ZimReportFamilyActivity.class);
        JSONArray reports = Backend.db().getJSONArray("reports");

        // A commit with no text typed is refused with a toast and stores no report.
        activity.findViewById(R.id.report_commit).performClick();
        assertEquals("请填入内容,感谢配合", ShadowToast.getTextOfLatestToast());

        pickFromAlbum(activity, image("a.png"), image("b.png"));
        ((EditText) activity.findViewById(R.id.report_editv)).setText("发广告");
        activity.findViewById(R.id.report_commit).performClick();
        // The wait needs both the stored report and the showing confirmation dialog before either
        // is read.
        Wait.until(() -> reports.size() == 1 && ShadowDialog.getLatestDialog().isShowing());
        // Evidence is URLs joined by commas. split drops a trailing empty part, so two URLs give
        // length 2 even if the string ends with a comma.
        String[] evidence = reports.getJSONObject(0).getString("evidence").split(",");
        assertEquals(2, evidence.length);
        assertEquals("发广告", reports.getJSONObject(0).getString("reason"));
        assertEquals("301", reports.getJSONObject(0).getString("familyId"));
        assertTrue(evidence[0].startsWith("http://media.example/files/") && evidence[1].startsWith("http://media.example/files/"));

        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.dialog_confirm).performClick();
        // Confirming the done dialog is expected to start the home screen.
        assertEquals(ZimHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** An image that does not upload leaves the grid; a deleted one takes its own URL out of the report. */
    @Test
    public void failedUploadAndDeletedImageLeaveTheReport() throws Exception {
        Backend.start();
        SpUtils.putString(ZimChatApplication.getInstance(), "userid", "20003");
        Screens.family();
        ZimReportFamilyActivity activity = Screens.entry("举报家族", ZimReportFamilyActivity.class);
        // gone.png is never written, so its upload fails, while a.png uploads.
        pickFromAlbum(activity, new File(ZimChatApplication.getInstance().getCacheDir(), "gone.png").getPath(), image("a.png"));
        pickFromAlbum(activity, image("b.png"));
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // Two rows remain, a.png and b.png, because the failed image was taken out of the grid.
        assertEquals(2, Screens.rows(activity, R.id.report_rv));
        // Deleting row 0 removes a.png together with its URL, leaving only b.png's URL in the
        // evidence.
        Screens.row(activity, R.id.report_rv, 0).findViewById(R.id.iv_delete).performClick();

        ((EditText) activity.findViewById(R.id.report_editv)).setText("发广告");
        activity.findViewById(R.id.report_commit).performClick();
        JSONArray reports = Backend.db().getJSONArray("reports");
        Wait.until(() -> reports.size() == 1);
        String evidence = reports.getJSONObject(0).getString("evidence");
        // The expected evidence is one URL ending in digits, a dash and b.png, followed by a
        // trailing comma.
        assertTrue(evidence, evidence.matches("http://media\\.example/files/\\d+-b\\.png,"));
    }
}
