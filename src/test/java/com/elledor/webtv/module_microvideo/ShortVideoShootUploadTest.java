/*
 * The shoot test follows the permission flow by hand. The click starts the system request intent,
 * and the test grants exactly what was asked and calls onRequestPermissionsResult itself; only
 * then is the camera intent started. The theme picker is tested on its own and again from the
 * upload screen, where its result is handed back with receiveResult on the same intent that
 * started it. The upload tests write real temp files and wait up to 20 seconds for the upload
 * screen to finish. They then read the stored work and download its video and cover through
 * fetch() to compare bytes or length.
 */
package com.elledor.webtv.module_microvideo;

import static com.elledor.module_home.AppRun.extras;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.elledor.backend.BackendServer;
import com.elledor.backend.Store;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_microvideo.shortvideo.ShortVideoActivity;
import com.elledor.webtv.module_microvideo.shortvideo.shoot.ShortVideoShoot2Activity;
import com.elledor.webtv.module_microvideo.shortvideo.shoot.ShortVideoShootActivity;
import com.elledor.webtv.module_microvideo.shortvideo.shoot.upload.ShortVideoUploadActivity;
import com.elledor.webtv.module_microvideo.shortvideo.shoot.upload.select.ShortVideoTagSelectActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Shooting, choosing a theme and uploading: the shoot button opens the camera page for a signed-in
 * reader once the camera is allowed; the theme picker hands the chosen theme back; a work is
 * uploaded through Qiniu to the backend, which keeps the files, and is then listed first.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoShootUploadTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        MicroRun.freshStart();
    }

    @Test
    public void theShootButtonOpensTheCameraPageOnceAllowed() throws Exception {
        MicroRun.signIn();
        ShortVideoActivity main = AppRun.open(AppRun.route("/micro/short_video_main", extras("id", "1")));
        main.findViewById(R.id.shoot_btn).performClick();
        // The click first starts the system permission request, not the camera page.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", AppRun.started().getAction());
        // The permissions are taken from the last request, so the grant matches whatever the
        // screen asked for.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        shadowOf(main).grantPermissions(asked);
        // Every asked permission is marked PERMISSION_GRANTED, and the test delivers the result
        // itself with request code 1.
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(1, asked, granted);

        Intent shoot = AppRun.started();
        assertEquals(ShortVideoShoot2Activity.class.getName(), shoot.getComponent().getClassName());
        // The list's id extra is passed on unchanged to the camera page.
        assertEquals("1", shoot.getStringExtra("id"));
        ShortVideoShoot2Activity camera = AppRun.open(shoot);
        assertTrue(AppRun.texts(camera).contains("本地上传"));
    }

    @Test
    public void aRecordingThatCannotBeStoppedReturnsToTheStart() throws Exception {
        // This camera page is opened directly, without a signed-in reader.
        ShortVideoShoot2Activity camera = AppRun.open(AppRun.route("/micro/short_video_shoot2", extras("id", "1")));
        camera.findViewById(R.id.shoot_layout).performClick();
        // Three seconds of main-looper time pass between the start click and the stop click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        camera.findViewById(R.id.shoot_layout).performClick();
        // idle runs what the second click posted; the page must then be back at its starting label
        // with the next button hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(camera).contains("拍摄视频"));
        assertEquals(View.GONE, camera.findViewById(R.id.shoot_next).getVisibility());
    }

    @Test
    public void theCameraPageOffersTheGalleryOfVideos() throws Exception {
        MicroRun.signIn();
        ShortVideoShootActivity camera = AppRun.open(AppRun.route("/micro/short_video_shoot", extras("id", "1")));
        assertTrue(AppRun.texts(camera).contains("本地上传"));
        camera.findViewById(R.id.shoot_local).performClick();
        // The local-upload button starts the picture selector.
        assertEquals(PictureSelectorActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }

    @Test
    public void thePickerHandsTheChosenThemeBack() throws Exception {
        ShortVideoTagSelectActivity picker = AppRun.open(AppRun.route("/micro/short_video_tag_select", extras("id", "1")));
        assertTrue(AppRun.waitForText(picker, "#美食探店#"));
        // Each theme shows its participant count, and 美食探店 shows 2.
        assertTrue(AppRun.texts(picker).contains("2参与"));
        MicroRun.tap(picker, "#美食探店#");
        // A tap finishes the picker with RESULT_OK, with the theme id 2 as an int extra and the
        // title without the # signs.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("id", -1));
        assertEquals("美食探店", shadowOf(picker).getResultIntent().getStringExtra("title"));
    }

    @Test
    public void anUploadedWorkIsStoredAndListedFirst() throws Exception {
        MicroRun.signIn();
        File video = File.createTempFile("work", ".mp4");
        File cover = File.createTempFile("cover", ".png");
        // over Qiniu's 1 MB threshold, so the video goes up in 512 KB chunks and the cover in one form
        byte[] videoBytes = new byte[1536 * 1024 + 7];
        // The pattern varies across the whole file, so a chunk stored out of place would not
        // compare equal. 1536 KB plus 7 bytes makes three full 512 KB chunks and a last chunk of 7
        // bytes.
        for (int i = 0; i < videoBytes.length; i++) {
            videoBytes[i] = (byte) (i * 31 + i / 4096);
        }
        Files.write(video.toPath(), videoBytes);
        // The cover holds 4 bytes, which are checked by length after the upload.
        Files.write(cover.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});

        ShortVideoUploadActivity upload = AppRun.open(AppRun.route("/micro/short_video_upload",
                extras("id", "1", "path", video.getPath(), "cover", cover.getPath())));
        // Clicking tag_name starts the picker; the test opens it, taps a theme and hands the
        // picker's result back to upload, as the framework does when the picker finishes.
        upload.findViewById(R.id.tag_name).performClick();
        Intent pick = AppRun.started();
        ShortVideoTagSelectActivity picker = AppRun.open(pick);
        assertTrue(AppRun.waitForText(picker, "#美食探店#"));
        MicroRun.tap(picker, "#美食探店#");
        shadowOf(upload).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The chosen theme now shows on the upload screen with # around it.
        assertTrue(AppRun.texts(upload).contains("#美食探店#"));
        ((EditText) upload.findViewById(R.id.content)).setText("我的第一个作品");
        upload.findViewById(R.id.comment_btn).performClick();
        // Finishing the upload screen marks the upload as done, and the test allows up to 20
        // seconds for it.
        assertTrue(AppRun.waitUntil(upload::isFinishing, 20000));

        JsonObject work = BackendServer.store().find("microWorks", "title", "我的第一个作品");
        // The store keeps tagId 2 from the picker and the signed-in reader as the owner.
        assertEquals("2", Store.str(work, "tagId"));
        assertEquals(MicroRun.READER, Store.str(work, "username"));
        // Downloading videoUrl must give back every byte that was written, in order.
        assertArrayEquals(videoBytes, fetch(Store.str(work, "videoUrl")));
        assertEquals(4, fetch(Store.str(work, "logo")).length);

        ShortVideoActivity main = AppRun.open(AppRun.route("/micro/short_video_main", extras("id", "1")));
        assertTrue(AppRun.waitForText(main, "我的第一个作品"));
        // The new title must be the text right after the theme name 美食探店 in the main list's texts.
        assertEquals(AppRun.texts(main).indexOf("我的第一个作品"), AppRun.texts(main).indexOf("美食探店") + 1);
    }

    @Test
    public void goingBackFromThePickerPublishesWithoutATopic() throws Exception {
        MicroRun.signIn();
        File video = File.createTempFile("work", ".mp4");
        File cover = File.createTempFile("cover", ".png");
        // Eight bytes are far below the 1 MB threshold named above, so this video is not chunked.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Files.write(cover.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ShortVideoUploadActivity upload = AppRun.open(AppRun.route("/micro/short_video_upload",
                extras("id", "1", "path", video.getPath(), "cover", cover.getPath())));
        upload.findViewById(R.id.tag_name).performClick();
        Intent pick = AppRun.started();
        ShortVideoTagSelectActivity picker = AppRun.open(pick);
        assertTrue(AppRun.waitForText(picker, "#美食探店#"));
        View root = picker.getWindow().getDecorView();
        // Back is sent as a down event and then an up event to the decor view, so the picker
        // finishes through its own back handling and picks no theme.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());
        // Whatever code the picker set on back is handed to upload in the same way as in the test
        // above.
        shadowOf(upload).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // With no theme chosen, the placeholder text still shows.
        assertTrue(AppRun.texts(upload).contains("#点击添加主题#"));
        ((EditText) upload.findViewById(R.id.content)).setText("没有主题的作品");
        upload.findViewById(R.id.comment_btn).performClick();
        assertTrue(AppRun.waitUntil(upload::isFinishing, 20000));
        // A work published without a theme is stored with tagId 0.
        assertEquals("0", Store.str(BackendServer.store().find("microWorks", "title", "没有主题的作品"), "tagId"));
    }

    private static byte[] fetch(String url) throws Exception {
        // The loop reads in 4 KB blocks until read returns -1, and try-with-resources closes the
        // stream even if a read fails.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
