package com.solsatec.plugin.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solsatec.R;
import com.solsatec.plugin.im.views.ImageGridActivity;
import com.solsatec.plugin.im.views.MapLocationActivity;
import com.solsatec.plugin.im.views.PhotoView;
import com.solsatec.plugin.im.views.RecorderVideoActivity;
import com.solsatec.plugin.im.views.ShowBigImage;
import com.solsatec.plugin.im.views.VideoCallActivity;
import com.solsatec.plugin.im.views.VoiceCallActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Voice call, map location and big picture screens of the IM plugin. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImMediaAndCallTest {

    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callToOfflineUserShowsWhyAndKeepsACallRecord() {
        Application app = RuntimeEnvironment.getApplication();
        EMChat.getInstance().init(app);
        EMChatManager.getInstance().login("13800000001", "secret", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        });
        idle();

        VoiceCallActivity call = Robolectric.buildActivity(VoiceCallActivity.class,
                new Intent().putExtra("username", "13800000002")).setup().get();
        idle();
        String offline = app.getString(R.string.The_other_party_is_not_online);
        assertEquals(offline, ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString());

        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(call.isFinishing());
        EMMessage record = EMChatManager.getInstance().getAllConversations().get("13800000002").getLastMessage();
        assertEquals(offline, ((TextMessageBody) record.getBody()).getMessage());
        assertTrue(record.getBooleanAttribute("is_voice_call", false));
    }

    @Test
    public void videoCallToOfflineUserShowsWhyAndKeepsACallRecord() {
        Application app = RuntimeEnvironment.getApplication();
        EMChat.getInstance().init(app);
        EMChatManager.getInstance().login("13800000001", "secret", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        });
        idle();

        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class,
                new Intent().putExtra("username", "13800000002")).setup().get();
        // the system lays out the other party's picture: the call is dialled then
        SurfaceView opposite = (SurfaceView) call.findViewById(R.id.opposite_surface);
        for (SurfaceHolder.Callback callback : shadowOf(opposite).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceChanged(opposite.getHolder(), 0, 640, 480);
        }
        idle();
        String offline = app.getString(R.string.The_other_party_is_not_online);
        assertEquals(offline, ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString());

        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(call.isFinishing());
        EMMessage record = EMChatManager.getInstance().getAllConversations().get("13800000002").getLastMessage();
        assertEquals(offline, ((TextMessageBody) record.getBody()).getMessage());
        assertTrue(record.getBooleanAttribute("is_video_call", false));
    }

    @Test
    public void mapReturnsTheFoundLocationOrTheOneItWasOpenedWith() {
        System.setProperty("amap.location", "上海市,021,31.23,121.47,上海市黄浦区");
        MapLocationActivity pick = Robolectric.setupActivity(MapLocationActivity.class);
        idle();
        pick.findViewById(R.id.topBar_ib_right).performClick();
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(31.23, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.47, result.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("上海市黄浦区", result.getStringExtra("address"));

        MapLocationActivity show = Robolectric.buildActivity(MapLocationActivity.class, new Intent()
                .putExtra("latitude", 22.5).putExtra("longitude", 114.06).putExtra("address", "深圳")).setup().get();
        show.findViewById(R.id.topBar_ib_right).performClick();
        result = shadowOf(show).getResultIntent();
        assertEquals(22.5, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(114.06, result.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("深圳", result.getStringExtra("address"));
    }

    @Test
    public void bigImageShowsTheLocalPictureAndATapClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "big.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ShowBigImage viewer = Robolectric.buildActivity(ShowBigImage.class,
                new Intent().putExtra("uri", Uri.fromFile(picture))).setup().get();
        PhotoView image = (PhotoView) viewer.findViewById(R.id.image);
        for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(image.getDrawable());
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        image.performClick();
        assertTrue(viewer.isFinishing());
    }

    /** The phone's media store holding one video. */
    public static class Videos extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor videos = new MatrixCursor(projection);
            videos.addRow(new Object[]{7, "trip", 15000, 2048, "/sdcard/DCIM/trip.mp4"});
            return videos;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void videoGridOffersRecordingAndReturnsThePickedVideo() {
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        GridView cells = (GridView) grid.findViewById(R.id.gridView);
        assertEquals(2, cells.getAdapter().getCount());

        cells.performItemClick(null, 0, 0);
        assertEquals(RecorderVideoActivity.class.getName(),
                shadowOf(grid).getNextStartedActivityForResult().intent.getComponent().getClassName());

        cells.performItemClick(null, 1, 1);
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        assertEquals("/sdcard/DCIM/trip.mp4", shadowOf(grid).getResultIntent().getStringExtra("path"));
        assertEquals(15000, shadowOf(grid).getResultIntent().getIntExtra("dur", 0));
    }
}
