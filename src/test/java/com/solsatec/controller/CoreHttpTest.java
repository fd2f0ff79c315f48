package com.solsatec.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.controller.http.httpentity.HttpController;
import com.solsatec.controller.http.net.WeatherAction;
import com.solsatec.stubs.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Requests and picture loads reach the server named by the asu.server setting; business errors come back with the server's code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreHttpTest {
    private BackendServer server;
    private final List<String> events = new ArrayList<>();

    private final AjaxCallBack<String> recorder = new AjaxCallBack<String>() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(String body) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            events.add("ok " + body);
        }

        @Override
        public void onFailure(int errNo, String msg) {
            events.add("fail " + errNo + " " + msg);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        server.start(0);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("asu.server");
        server.stop();
    }

    private void awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("start", events.get(0));
    }

    @Test
    public void businessErrorArrivesAsServerCode() throws Exception {
        WeatherAction.getInstance(RuntimeEnvironment.getApplication()).getWeatherByCityId("999999", recorder);
        awaitResult();
        assertEquals("fail 30010 没有该城市", events.get(1));
    }

    @Test
    public void pictureIsLoadedFromTheSetServer() throws Exception {
        File png = File.createTempFile("pic", ".png");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        AjaxParams upload = new AjaxParams();
        upload.put("file", png);
        new HttpController(RuntimeEnvironment.getApplication()).post("http://api.example/service/app/log/addErrorLogFile", upload, recorder);
        awaitResult();
        String name = JSON.parseObject(events.get(1).substring(3)).getString("file");

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapManager.getInstance(RuntimeEnvironment.getApplication()).showBitmap(view, name, 0);
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
