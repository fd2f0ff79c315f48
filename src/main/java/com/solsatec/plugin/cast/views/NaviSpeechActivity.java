/*
 * Runs a speech screen that turns a spoken route request into a start name and an end name for the
 * caller. bindListeners creates the UnderstanderHelper with a NaviSpeechCallback and attaches
 * close, click and touch listeners. parseResult examines a JSON result only if it contains the
 * route/map marker. It reads startLoc.poi and endLoc.poi from the slots. Once an end name exists,
 * it returns RESULT_OK with "startLoc" and "endLoc" extras and finishes; NaviActivity reads these
 * extras under request code 3.
 */
package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.cast.watch.model.SemanticCommData;
import com.solsatec.plugin.speech.recognition.UnderstanderHelper;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import org.json.JSONObject;

/**
 * 导航语音识别
 */
public class NaviSpeechActivity extends AppCompatActivity {
    /**
     * 关闭按钮
     */
    private ImageView closeButton;
    /**
     * 语音按钮
     */
    private ImageView speechButton;
    /**
     * 语音识别结果
     */
    TextView naviText;
    /**
     * 起始地名称
     */
    String startPoi = "";
    /**
     * 目的地名称
     */
    String endPoi = "";
    /**
     * 自然语言理解服务
     */
    UnderstanderHelper speechService;

    /**
     * 解析语音识别json的结果
     */
    void parseResult(String resultString) {
        // Any exception during parsing is logged, leaving the screen open with no result.
        try {
            // This is an exact substring test, so the same keys in a different order or with
            // spaces between them are not recognised and nothing happens.
            if (resultString.contains("\"operation\":\"ROUTE\",\"service\":\"map\"")) {
                //导航命令返回
                Object slots = JsonUtil.parseObject(resultString, SemanticCommData.class).getSemantic().getSlots();
                if (slots == null) {
                    LogUtil.logError("NaviSpeechActivity", "msc back flight json no slots field");
                } else {
                    // The slots are serialised back to JSON text so that org.json can reach the
                    // nested objects by key.
                    String slot = JsonUtil.toJsonString(slots);
                    JSONObject slotObj = new JSONObject(slot);
                    //服务器返回解析正确,取出起始点信息
                    if (slotObj.has("startLoc")) {
                        // getJSONObject throws if startLoc is not a JSON object; the catch below
                        // handles that.
                        JSONObject startLocObj = slotObj.getJSONObject("startLoc");
                        if (startLocObj.has("poi")) {
                            startPoi = startLocObj.getString("poi");
                            // "CURRENT_POI" is turned into an empty start, which makes
                            // NaviActivity's resolveLocations skip the start search and go
                            // straight to the destination.
                            if (startPoi.equals("CURRENT_POI")) {
                                startPoi = "";
                            }
                        }
                    }
                    if (slotObj.has("endLoc")) {
                        JSONObject endLocObj = slotObj.getJSONObject("endLoc");
                        if (endLocObj.has("poi")) {
                            endPoi = endLocObj.getString("poi");
                        }
                    }
                    // startPoi and endPoi are fields, so names from an earlier result carry over.
                    // An empty end name keeps the screen open for another try.
                    if (!TextUtils.isEmpty(endPoi)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("startLoc", startPoi);
                        bundle.putString("endLoc", endPoi);
                        intent.putExtras(bundle);
                        // The result is set before finish so that the caller's onActivityResult
                        // receives it.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logError("NaviSpeechActivity", "parse speech result failed: " + e);
        }
    }

    private void bindListeners() {
        // Called from onCreate after the views are found; setting listeners earlier would act on
        // null views.
        speechService = new UnderstanderHelper(this, new NaviSpeechCallback(NaviSpeechActivity.this));
        closeButton.setOnClickListener(new NaviSpeechCloseClickListener(NaviSpeechActivity.this));
        speechButton.setOnClickListener(new NaviSpeechEmptyClickListener(NaviSpeechActivity.this));
        speechButton.setOnTouchListener(new NaviSpeechTouchListener(NaviSpeechActivity.this));
    }

    /********生命周期方法********/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cast_activity_navi_speech);
        speechButton = (ImageView) findViewById(R.id.iv_speech);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        naviText = (TextView) findViewById(R.id.tv_navi_text);
        bindListeners();
    }
}
