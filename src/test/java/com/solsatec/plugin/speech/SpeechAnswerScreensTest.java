package com.solsatec.plugin.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.speech.views.AnswerActivity;
import com.solsatec.plugin.speech.views.WebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The voice assistant's answer screens show what the understanding result carried. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechAnswerScreensTest {

    @Test
    public void answerScreenShowsQuestionAsTitleAndAnswerText() {
        Intent intent = new Intent().putExtra("title", "你是谁").putExtra("value", "我是语音助手");
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        assertEquals("你是谁", activity.getSupportActionBar().getTitle());
        assertEquals("我是语音助手", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void webPageLoadsTheUrlAndKeepsLinksInside() {
        Intent intent = new Intent().putExtra("title", "天气").putExtra("url", "http://www.example/weather");
        WebPage activity = Robolectric.buildActivity(WebPage.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.web);
        assertEquals("http://www.example/weather", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example/next");
        assertEquals("http://www.example/next", shadowOf(web).getLastLoadedUrl());
        assertEquals("天气", activity.getSupportActionBar().getTitle());
    }
}
