package com.solsatec.plugin.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.solsatec.plugin.speech.recognition.RecognizerHelper;
import com.solsatec.plugin.speech.recognition.SpeechUnderstanderManager;
import com.solsatec.plugin.speech.recognition.UnderstanderHelper;
import com.solsatec.util.RequestCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Voice files from the watch and the microphone are turned into text and into understood commands. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechRecognitionTest {

    static class Result extends RequestCallback<String> {
        String text;
        int errorNo;

        @Override
        public void onSuccess(String result) {
            text = result;
        }

        @Override
        public void onFailure(Throwable error, int errorNo, String strMsg) {
            this.errorNo = errorNo;
        }

        Result await() throws InterruptedException {
            for (int i = 0; i < 250 && text == null && errorNo == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    private static String voiceFile(String words) throws Exception {
        File f = File.createTempFile("voice", ".pcm");
        Files.write(f.toPath(), words.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    @After
    public void quietMicrophone() {
        System.clearProperty("iflytek.mic");
    }

    @Test
    public void watchVoiceFileIsDictatedThroughThePlugin() throws Exception {
        SpeechPlugin plugin = new SpeechPlugin();
        plugin.attachContext(RuntimeEnvironment.getApplication());
        Result result = new Result();
        plugin.startRecognition(voiceFile("明天上午九点开会"), result);
        assertEquals("明天上午九点开会", result.await().text);
    }

    @Test
    public void watchTextAndAudioAreUnderstood() throws Exception {
        String call = "{\"rc\":0,\"text\":\"打电话给张三\",\"service\":\"telephone\",\"operation\":\"CALL\"}";
        Result text = new Result();
        SpeechUnderstanderManager.getInstance(RuntimeEnvironment.getApplication()).understandText(call, text);
        assertEquals("telephone", JSON.parseObject(text.await().text).getString("service"));

        Result audio = new Result();
        SpeechUnderstanderManager.getInstance(RuntimeEnvironment.getApplication()).understandAudio(voiceFile("今天天气"), audio);
        assertEquals("今天天气", JSON.parseObject(audio.await().text).getString("text"));
    }

    @Test
    public void microphoneDictationAndUnderstanding() throws Exception {
        System.setProperty("iflytek.mic", "天安门");
        Result words = new Result();
        new RecognizerHelper(RuntimeEnvironment.getApplication()).recognize(words);
        assertEquals("天安门", words.await().text);

        Result understood = new Result();
        UnderstanderHelper helper = new UnderstanderHelper(RuntimeEnvironment.getApplication(), understood);
        helper.start();
        helper.stop();
        assertTrue(understood.await().text.contains("天安门"));
    }
}
