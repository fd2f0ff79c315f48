/*
 * Walking navigation screen that hosts the navigation map view, forwards the activity lifecycle to
 * it, and starts GPS navigation with spoken guidance on creation. When the activity is destroyed,
 * whether by the back key, the cancel button or otherwise, it stops speech, sends a fixed
 * end-of-navigation JSON through SendHelper, and then stops and destroys the navigator.
 */
package com.solsatec.plugin.cast.views;

import android.os.Bundle;
import android.view.KeyEvent;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.solsatec.R;
import com.solsatec.plugin.cast.control.NaviTtsController;
import com.solsatec.plugin.cast.watch.SendHelper;

/**
 * 步行导航界面
 */
public class WalkNaviActivity extends android.support.v7.app.AppCompatActivity implements AMapNaviViewListener{

    private AMapNaviView naviView;

	/**
	 * Fixed payload with empty info and zero time, length and turning direction; it is the only
	 * message this class sends.
	 */
	private String navInfoJson = "{\"info\":\"\",\"time\":0,\"length\":0,\"turningDirection\":0," +
    "\"navType\":2}";

	/**
	 * 启动navi，开始语音播报。
	 */
    private void initNavi(Bundle b) {
		// The view's own onCreate receives the saved state before the listener is set or
		// navigation starts.
		naviView.onCreate(b);
		// 导航页面监听
        naviView.setAMapNaviViewListener(this);
        // add语音播报的callback
        AMapNavi.getInstance(this).addAMapNaviListener(NaviTtsController.getInstance(this));
        NaviTtsController.getInstance(this).resetSpeakFinished();
        // 设置模拟导航速度
        AMapNavi.getInstance(this).setEmulatorNaviSpeed(100);
        // 开始导航
        AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
    }

	/**
	 * 发送结束导航信息
	 */
	private void sendNavInfo() {
		SendHelper.getInstance(this).sendWalkNavData(navInfoJson, new WalkNaviSendHandler(this));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cast_activity_walk_navi);

		naviView = (AMapNaviView) findViewById(R.id.map);

		initNavi(savedInstanceState);
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        NaviTtsController.getInstance(this).stop();
		// Sent after speech is stopped and before the navigator is stopped and destroyed.
		sendNavInfo();
        AMapNavi.getInstance(this).stopNavi();
        AMapNavi.getInstance(this).destroy();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回键时，发送结束导航信息并退出
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// onDestroy sends the end message.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
    }

	@Override
    public void onResume() {
    	super.onResume();
    	naviView.onResume();
    }

    /**
     * The map view needs the outgoing bundle to save its own state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
		naviView.onSaveInstanceState(outState);
    }

	@Override
	public void onNaviSetting() {

	}

	@Override
	public void onNaviCancel() {
		// Finishing leads to onDestroy, which sends the end message.
		finish();
	}

	@Override
	public boolean onNaviBackClick() {
		return false;
	}

	@Override
	public void onNaviMapMode(int i) {

	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onScanViewButtonClick() {

	}

	@Override
	public void onLockMap(boolean b) {

	}

	@Override
	public void onNaviViewLoaded() {

	}
}
