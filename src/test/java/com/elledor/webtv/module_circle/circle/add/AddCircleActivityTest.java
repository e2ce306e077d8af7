/*
 * Drives the /circle/add screen against the in-process backend as the signed-in reader. Each test
 * opens the screen with a type extra, fills the content, and for media feeds the picker's result
 * straight into onActivityResult. It then taps submit and waits for the activity to finish before
 * reading the last entry of the store's circleTopics list as the new post. Media posts wait for
 * the page's upToken field before submitting, and one test clears it to show a publish still
 * completes once a token comes. Uploads are checked by reading back the bytes the store keeps
 * under the URL's path after /static/.
 */
package com.elledor.webtv.module_circle.circle.add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elledor.backend.BackendServer;
import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_circle.CircleRun;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.circle.topicdetail.TopicDetailActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * /circle/add: a signed-in user posts a text moment under a chosen topic; it is stored and the
 * topic's page lists it; an empty moment is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCircleActivityTest {

    /**
     * Once for the class; each test then calls freshStart and signs in the seeded reader, so every
     * post is stored under CircleRun.READER.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
        CircleRun.signIn();
    }

    /**
     * Type 1, the picture kind, is what a plain text moment is posted with.
     */
    private static AddCircleActivity open() throws Exception {
        return open(1);
    }

    /** Type 1 posts pictures, type 2 a video. */
    private static AddCircleActivity open(int type) throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        AddCircleActivity add = AppRun.open("/circle/add", extras);
        // The tag #美食推荐# is shown only once the topics have loaded, and the tests tap or rely on
        // it, so nothing is typed before this.
        assertTrue(CircleRun.waitForPart(add, "#美食推荐#"));
        return add;
    }

    @Test
    public void postedMomentShowsOnItsTopicPage() throws Exception {
        AddCircleActivity add = open();
        ((EditText) add.findViewById(R.id.add_circle_content)).setText("今天的晚霞很美");
        ((View) AppRun.viewWithText(add.mCircleTags, "#美食推荐#").getParent()).performClick();
        // The tag row's parent was clicked above, so the post carries that topic.
        add.findViewById(R.id.add_circle_submit).performClick();

        // Finishing is the sign the publish has its answer; only then is the last entry of
        // circleTopics the new post.
        assertTrue(AppRun.waitUntil(add::isFinishing));
        List<JsonObject> topics = BackendServer.store().objects("circleTopics");
        JsonObject posted = topics.get(topics.size() - 1);
        assertEquals("今天的晚霞很美", posted.get("content").getAsString());
        assertEquals(CircleRun.READER, posted.get("username").getAsString());
        // The tag is stored as a JSON array of ids, so the topic page opened with id 2 below must
        // list the post.
        assertEquals("[2]", posted.get("tagIds").toString());

        Bundle topic = new Bundle();
        topic.putString("id", "2");
        TopicDetailActivity page = AppRun.open("/circle/topic", topic);
        assertTrue(CircleRun.waitForPart(page, "今天的晚霞很美"));
    }

    /**
     * The media is given both a path and a compress path on the same file, so the bytes sent are
     * the file's own. The last circleTopics entry is returned once the screen finishes.
     */
    private static JsonObject postPicked(AddCircleActivity add, int requestCode, File file, String text) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        add.onActivityResult(requestCode, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) add.findViewById(R.id.add_circle_content)).setText(text);
        // the upload token the page asks for when it opens (a publish before it has come asks again)
        assertTrue(AppRun.waitUntil(() -> ReflectionHelpers.getField(add, "upToken") != null));
        add.findViewById(R.id.add_circle_submit).performClick();
        assertTrue(AppRun.waitUntil(add::isFinishing));
        List<JsonObject> topics = BackendServer.store().objects("circleTopics");
        return topics.get(topics.size() - 1);
    }

    /**
     * Maps a stored URL to the store's file key: a URL ending in /static/a/b.png gives a/b.png.
     */
    private static byte[] uploaded(String url) {
        return BackendServer.store().file(url.substring(url.indexOf("/static/") + "/static/".length()));
    }

    @Test
    public void momentWithAPictureUploadsItAndShowsInTheFeed() throws Exception {
        File picture = File.createTempFile("moment", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 5, 6};
        Files.write(picture.toPath(), bytes);
        // The exact bytes are compared after upload, so the file must reach the store unchanged.
        JsonObject posted = postPicked(open(1), AddCircleActivity.REQUEST_IMAGE, picture, "湖边的白鹭");

        // The stored type is not the screen's type extra: a picture moment opened with type 1 is
        // stored as 2, and a video as 3.
        assertEquals(2, posted.get("type").getAsInt());
        String url = posted.getAsJsonArray("picList").get(0).getAsJsonObject().get("image").getAsString();
        assertArrayEquals(bytes, uploaded(url));
        Bundle id = new Bundle();
        id.putString("id", posted.get("id").getAsString());
        // The detail screen must find the post by its stored id.
        Activity detail = AppRun.open("/circle/detail", id);
        assertTrue(CircleRun.waitForPart(detail, "湖边的白鹭"));
    }

    @Test
    public void momentWithAVideoUploadsItAndItsCover() throws Exception {
        File video = File.createTempFile("moment", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // the frame the retriever picks when asked for none
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, frame);
        JsonObject posted = postPicked(open(2), AddCircleActivity.REQUEST_VIDEO, video, "雨后的山路");

        assertEquals(3, posted.get("type").getAsInt());
        assertArrayEquals(Files.readAllBytes(video.toPath()), uploaded(posted.get("video").getAsString()));
        // The cover is a frame encoded by the app, not the file, so only its presence is checked.
        assertNotNull(uploaded(posted.get("videoThumb").getAsString()));
    }

    @Test
    public void videoPublishedWithoutAnUploadTokenGoesOnOnceTheTokenArrives() throws Exception {
        File video = File.createTempFile("moment", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        AddCircleActivity add = open(2);
        // The token asked for on opening is waited for first, so its late answer cannot refill the
        // field after it is cleared.
        assertTrue(AppRun.waitUntil(() -> ReflectionHelpers.getField(add, "upToken") != null));
        // as when the token asked for on opening has not come back, or its request failed
        ReflectionHelpers.setField(add, "upToken", null);
        // A video needs only the path; no compress path is set.
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        add.onActivityResult(AddCircleActivity.REQUEST_VIDEO, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) add.findViewById(R.id.add_circle_content)).setText("等一等再发");
        add.findViewById(R.id.add_circle_submit).performClick();

        // Finishing shows the publish asked for a new token and went on with the upload.
        assertTrue(AppRun.waitUntil(add::isFinishing));
        List<JsonObject> topics = BackendServer.store().objects("circleTopics");
        JsonObject posted = topics.get(topics.size() - 1);
        assertEquals("等一等再发", posted.get("content").getAsString());
        assertArrayEquals(Files.readAllBytes(video.toPath()), uploaded(posted.get("video").getAsString()));
    }

    @Test
    public void emptyMomentIsRefused() throws Exception {
        AddCircleActivity add = open();
        int before = BackendServer.store().objects("circleTopics").size();
        add.findViewById(R.id.add_circle_submit).performClick();
        // The wait's result is not checked here; the equality assertion below reports a different
        // toast.
        AppRun.waitUntil(() -> "不能发布空内容".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("不能发布空内容", ShadowToast.getTextOfLatestToast());
        // The refused publish adds nothing to circleTopics.
        assertEquals(before, BackendServer.store().objects("circleTopics").size());
    }
}
