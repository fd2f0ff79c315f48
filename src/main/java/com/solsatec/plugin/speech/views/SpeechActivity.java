/*
 * Voice query screen. onCreate binds the views, gives the bubble layout a SpeechHandler, starts a
 * RefreshRunnable thread and builds the loading dialog. It then wires the speech button's click
 * and touch listeners and creates the speech understander and a MediaPlayer for R.raw.speek.
 * showToast swaps the bubble layout for a prompt panel with the text for one bubble type.
 * onDestroy stops and destroys the understander, interrupts the refresh thread and releases the
 * player.
 */
package com.solsatec.plugin.speech.views;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUtility;
import com.solsatec.R;
import com.solsatec.util.LogUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.LoadingDialog;
import com.solsatec.views.wedgets.VoiceLineView;

/**
 * 语音识别, 在这里显示监听成功后的结果
 */
public class SpeechActivity extends BaseActivity {

	/**
	 * Fields without private are reachable from the listener, handler and runnable classes in this
	 * package that are built with this activity.
	 */
	MediaPlayer player;

	Resources resources;
	LoadingDialog loadingDialog;

	private Button cancelButton;// 取消按钮
	private String toastContent = "";
	private String toastMain = "";
	private TextView toastContentView;
	private TextView toastMainView;
	VoiceLineView voiceLine;
	private ImageView speechButton;
	SpeechUnderstander understander;
	LinearLayout toastLayout;
	boolean ready = true;
	BubbleLayout bubbleLayout;
	boolean speaking;
	/**
	 * Started once in bindViews and interrupted in onDestroy; it is never restarted for the same
	 * activity instance.
	 */
	private Thread refreshThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speech);
		// resources must be set before bindViews, which reads it to build the loading dialog's
		// text.
		resources = getResources();
		bindViews();
		bindListeners();
		// initSpeech runs last, so understander is still null while bindViews and bindListeners
		// run. It must exist before anything calls stopListening or configureUnderstander.
		initSpeech();
	}

	/**
	 * 显示对应类别的提示信息，隐藏气泡
	 * @param type
	 */
	void showToast(int type) {
		toastLayout.setVisibility(View.VISIBLE);
		bubbleLayout.setVisibility(View.GONE);
		// Types outside 0 to 8 leave toastMain and toastContent as they were (empty at first), so
		// the panel keeps the previous text.
		loadToastText(type);
		toastMainView.setText(toastMain);
		toastContentView.setText(toastContent);
	}

	/**
	 * 加载对应类别的提示文字
	 * @param type
	 */
	private void loadToastText(int type) {
		Resources resources = getResources();
		switch (type) {
		case 0:
			toastMain = resources.getString(R.string.voice_toast_main_0);
			toastContent = resources.getString(R.string.voice_toast_content_0);
			break;
		case 1:
			toastMain = resources.getString(R.string.voice_toast_main_1);
			toastContent = resources.getString(R.string.voice_toast_content_1);
			break;
		case 2:
			toastMain = resources.getString(R.string.voice_toast_main_2);
			toastContent = resources.getString(R.string.voice_toast_content_2);
			break;
		case 3:
			toastMain = resources.getString(R.string.voice_toast_main_3);
			toastContent = resources.getString(R.string.voice_toast_content_3);
			break;
		case 4:
			toastMain = resources.getString(R.string.voice_toast_main_4);
			toastContent = resources.getString(R.string.voice_toast_content_4);
			break;
		case 5:
			toastMain = resources.getString(R.string.voice_toast_main_5);
			toastContent = resources.getString(R.string.voice_toast_content_5);
			break;
		case 6:
			toastMain = resources.getString(R.string.voice_toast_main_6);
			toastContent = resources.getString(R.string.voice_toast_content_6);
			break;
		case 7:
			toastMain = resources.getString(R.string.voice_toast_main_7);
			toastContent = resources.getString(R.string.voice_toast_content_7);
			break;
		case 8:
			toastMain = resources.getString(R.string.voice_toast_main_8);
			toastContent = resources.getString(R.string.voice_toast_content_8);
			break;
		}
	}

	/**
	 * 初始化监听
	 */
	private InitListener initListener = new SpeechInitListener(this);

	/**
	 * 初始化语音
	 */
	private void initSpeech() {
		// 应用程序初始化
		SpeechUtility.createUtility(SpeechActivity.this, "appid=YOUR_APP_ID");
		// 创建语音理解器
		understander = SpeechUnderstander.createUnderstander(SpeechActivity.this,
				initListener);
		// MediaPlayer.create returns a player already prepared from the raw resource, so it can be
		// started without a separate prepare call.
		player = MediaPlayer.create(SpeechActivity.this, R.raw.speek);
		LogUtil.logInfo("SpeechActivity", "初始化监听完成........");
	}

	final void stopListening() {
		// Stops only a session in progress; with none active nothing happens.
		if (understander.isUnderstanding()) {
			// 停止语义理解
			understander.stopUnderstanding();
		}
	}

	private void bindListeners() {
		// 设置界面的点击监听
		speechButton.setOnClickListener(new SpeechClickListener(this));
		// 设置按下与释放的监听
		speechButton.setOnTouchListener(new PushToTalkTouchListener(this));
		cancelButton.setOnClickListener(new BackClickListener(this));
	}

	private void bindViews() {
		toastContentView = (TextView) findViewById(R.id.tv_toast_activity_speech);
		toastMainView = (TextView) findViewById(R.id.tv_toast_main_activity_speech);
		cancelButton = (Button) findViewById(R.id.bt_cancel_activity_speech);
		speechButton = (ImageView) findViewById(R.id.iv_speech);
		voiceLine = (VoiceLineView) findViewById(R.id.voicLine);
		bubbleLayout = (BubbleLayout) findViewById(R.id.bubble_layout_activity_speech);
		toastLayout = (LinearLayout) findViewById(R.id.ll_toast_home_activity_speech);
		bubbleLayout.setHandler(new SpeechHandler(this));
		// 启动一个后台线程
		refreshThread = new Thread(new RefreshRunnable(this));
		refreshThread.start();
		loadingDialog = new LoadingDialog(this,
				resources.getString(R.string.loading_speek));
	}

	public void configureUnderstander() {
		// 清空参数
		understander.setParameter("params", null);

		// 设置监听的语音能力
		understander.setParameter("domain", "iat");
		// 设置语言
		understander.setParameter("language", "zh_cn");
		// 设置语言区域
		understander.setParameter("accent", "mandarin");
		// 设置最前端的消息静音时间
		understander.setParameter("vad_bos", "4000");

		// 设置最后端的消息静音时间
		understander.setParameter("vad_eos", "1000");
		// 设置为按住说话模式
		understander.setParameter("asr_ptt", "1");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 销毁语音理解器
		if (understander.isUnderstanding()) {
			// 停止语义理解
			understander.stopUnderstanding();
		}
		// 销毁语音理解器
		understander.destroy();
		// From here understander is null, so no path may reach stopListening or
		// configureUnderstander after onDestroy.
		understander = null;
		LogUtil.logInfo("SpeechActivity", "onDestroy");

		// Ends the RefreshRunnable loop, which stops on interruption.
		refreshThread.interrupt();
		player.release();
		speaking = false;
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
