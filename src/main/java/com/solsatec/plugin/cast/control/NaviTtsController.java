/*
 * Speaks navigation prompts with an iFlytek synthesizer and mirrors each spoken prompt to the
 * watch as a small JSON summary. AMap navigation events set navType and then call speak.
 * onNaviInfoUpdate keeps the latest NaviInfo for remaining time, distance and turn icon.
 * Synthesizer callbacks toggle speakFinished, which speak checks, so text that arrives while a
 * prompt is playing is dropped rather than queued.
 */
package com.solsatec.plugin.cast.control;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.util.LogUtil;

public class NaviTtsController implements AMapNaviListener,
        SynthesizerListener {

	private Context context;
    private SpeechSynthesizer synthesizer;
    
    // 播报完成
    boolean speakFinished = true;
    private SpeechListener ttsListener =new TtsListener(this);
    /**
     * Runs once, right after the synthesizer is created and before its first startSpeaking, so
     * these parameters apply to every later prompt.
     */
    private void configure(){
    	//设置TTS的属性
    	synthesizer.setParameter("voice_name", "xiaoyan");
    	synthesizer.setParameter("speed", "tts_speed");
    	synthesizer.setParameter("volume", "tts_volume");
    	synthesizer.setParameter("pitch", "tts_pitch");
    }
    
    NaviTtsController(Context context) {
        super();
        this.context =context;
    }
    
    public static NaviTtsController instance;
    
    /**
     * The first call creates the shared controller. Later calls return it and ignore their
     * context, so the first caller's context is used for both the synthesizer and SendHelper.
     */
    public static NaviTtsController getInstance(Context context){
    	if(instance == null){
    		instance =new NaviTtsController(context);
    	}
    	return instance;
    }
    
    /**
     * Null until the first onNaviInfoUpdate; it is then replaced by each update.
     */
    private NaviInfo naviInfo;
    
    /**
     * 导航类型：0：路径计算	 1:正常导航  2:结束导航
     */
    private int navType = 1;
    
    /**
     * Does nothing before the first speak, because the synthesizer only exists after that.
     */
    public void stop(){
    	if(synthesizer != null)
    		synthesizer.stopSpeaking();
    }
    
	/**
	 * When a prompt is still playing (speakFinished false), the text is neither spoken nor sent to
	 * the watch. The summary uses the navType current at call time, which is why the event
	 * handlers assign navType before calling speak.
	 */
	public void speak(String speechStr) {
    	if(!speakFinished){
    		LogUtil.logInfo("TTSController", "isfinish = "+speakFinished);
    		return;
    	}
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.createSynthesizer(context, null);	
            configure();
        }
        
        // Passing this as the listener is what routes onSpeakBegin and onCompleted back here to
        // update speakFinished.
        synthesizer.startSpeaking(speechStr, this);
        if (naviInfo == null) {
            return;
        }

        // 数据格式
         String jsonData = "{\"info\":"+"\""+speechStr+"\",\"time\""+":" +naviInfo.getPathRetainTime()+",\"length\":"+naviInfo.getPathRetainDistance()+",\"turningDirection\":"+naviInfo.getIconType()+",\"navType\":"+navType+"}";

         // No summary is sent until onNaviInfoUpdate has set naviInfo. speechStr goes into the JSON
         // unescaped, so it must not contain quotes or backslashes. Example: text "导航结束", time
         // 120, length 500, icon 2, navType 2 gives
         // {"info":"导航结束","time":120,"length":500,"turningDirection":2,"navType":2}.
         LogUtil.logInfo("TTSController", jsonData);

		// The reply goes to NavDataCallback, which only logs it.
		SendHelper.getInstance(context).sendWalkNavData(jsonData, new NavDataCallback(this));
    }

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
		
	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
		
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
		
	}

	@Override
	public void hideCross() {
		
	}

	@Override
	public void hideLaneInfo() {
		
	}

	@Override
	public void notifyParallelRoad(int type) {
		
	}

	@Override
	public void onArriveDestination() {
		// navType is left unchanged here, so the arrival summary carries whatever type the
		// previous event set.
		speak("到达目的地");
		LogUtil.logInfo("TTSController", "到达目的地");
	}

	@Override
	public void onArrivedWayPoint(int wayPointIndex) {
		
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
		
	}

	@Override
	public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
		
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
		speak("路径计算失败，请检查网络或输入参数");
	}

	@Override
	public void onCalculateRouteSuccess() {
		LogUtil.logInfo("TTSController", "路径计算就绪");
		// Set before speak so that the summary sent from speak carries navType 0.
		navType = 0;
		speak("路径计算就绪");
	}

	@Override
	public void onCompleted(SpeechError error) {
		// Runs whether synthesis ended normally or with an error, so speak accepts text again in
		// both cases.
		speakFinished = true;
	}

	@Override
	public void onEndEmulatorNavi() {
		navType = 2;
		speak("导航结束");
		LogUtil.logInfo("TTSController", "导航结束");
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		LogUtil.logInfo("TTSController", text);
		// Guidance text from the navigation engine is always sent with navType 1.
		navType =1;
		speak(text);
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
		
	}

	@Override
	public void onInitNaviFailure() {
		
	}

	@Override
	public void onInitNaviSuccess() {
		
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
		
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo info) {
		this.naviInfo = info;
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo info) {
		
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
		LogUtil.logInfo("TTSController", "前方路线拥堵，路线重新规划");
		navType = 0;
		speak("前方路线拥堵，路线重新规划");
	}

	@Override
	public void onReCalculateRouteForYaw() {

		LogUtil.logInfo("TTSController", "您已偏航");
		navType = 1;
		speak("您已偏航");
	}

	@Override
	public void onSpeakBegin() {
		// From here until onCompleted or resetSpeakFinished, speak ignores new text.
		speakFinished =false;
	}

	@Override
	public void onSpeakPaused() {
		
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
		
	}

	@Override
	public void onSpeakResumed() {
		
	}

	@Override
	public void onStartNavi(int naviType) {
		
	}

	@Override
	public void onTrafficStatusUpdate() {
		
	}

	@Override
	public void showCross(AMapNaviCross cross) {
		
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
		
	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
		
	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat stat) {
		
	}

	/**
	 * Lets speak accept text again without waiting for onCompleted.
	 */
	public void resetSpeakFinished(){
		speakFinished = true;
	}
}
