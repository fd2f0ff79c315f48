/*
 * Lets the user pick files under category tabs and send them to a peer over a Wi-Fi P2P link, with
 * a progress list in place of the chooser while a send runs. onCreate binds views and listeners,
 * registers SendStateReceiver and adds the first tab fragment; tab clicks go through show and
 * switchFragment, which hide the old fragment and add or show the new one. A send first announces
 * the chosen files as JSON through SendHelper in startFirstSend. startSending then checks that the
 * phone's SSID equals wearWifiName before starting P2PManager, and sendFile hands it the files.
 * Selected files live in Cache.selectedList(index), and resetSending, afterSending, the
 * SSID-mismatch branch and onDestroy all set sending and AsuApplication.isFileSending back to
 * false.
 */
package com.solsatec.plugin.cast.views;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.rey.material.app.SimpleDialog;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.plugin.cast.FileSendInThis.accesspoint.AccessPointManager;
import com.solsatec.plugin.cast.FileSendInThis.p2pcore.P2PManager;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PNeighbor;
import com.solsatec.plugin.cast.FileSendInThis.p2pinterface.OnBackPressed_Callback;
import com.solsatec.plugin.cast.FileSendInThis.p2ptimer.OSTimer;
import com.solsatec.plugin.cast.FileSendInThis.utils.NetworkUtils;
import com.solsatec.views.wedgets.TopBar;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class FileSendActivity extends BluetoothBaseActivity implements OnBackPressed_Callback {

	private TopBar topBar;
	private android.support.v4.app.FragmentManager fragmentManager;
	private MovieFragment movieFragment;
	private PictureFragment pictureFragment;
	private MusicFragment musicFragment;
	private TextFileFragment textFileFragment;

	/**
	 * Holds the four tab fragments in tab order: 0 movie, 1 picture, 2 music, 3 text; currentTab
	 * and pendingTab index into it.
	 */
	private Fragment[] fragments;

	private LinearLayout homeLayout;
	private Button movieButton, photoButton, musicButton, otherButton,textButton;
	private View movieTabView, photoTabView, musicTabView, textTabView,otherTabView;

	private ListView listView;
	com.solsatec.plugin.cast.adapter.SendProgressAdapter fileListAdapter;

	/**
	 * Has five entries, one more than fragments: index 4 is the list tab, selected while the
	 * progress list replaces the chooser.
	 */
	private Button[] tabButtons;
	private View[] tabViews;

	/**
	 * currentTab is the fragment now shown; pendingTab is set before switchFragment runs and names
	 * the target tab.
	 */
	private int currentTab = 0, pendingTab = 0;

	public static ArrayList<Handler> handlers = new ArrayList<Handler>();

	/**
	 * Compared with the current SSID in startSending; it stays empty unless it is set elsewhere.
	 */
	String wearWifiName = "";
	String errorMessage;
	String pendingWifi = "";
	String lastSsid;

	com.rey.material.widget.Button sendButton;
	com.rey.material.widget.Button cancelButton;

	private SendStateReceiver statusReceiver;
	P2PManager p2pManager;
	P2PNeighbor neighbor;
	Handler handler;
	OSTimer timer;

	/**
	 * Number of fragment tabs, and also the number of Cache lists that onDestroy clears.
	 */
	private final int tabCount = 4;
	boolean wifiConnected = false;
	Resources resources;
	/**
	 * While sending is true, show refuses tab changes; afterSending reads moreFiles and finished
	 * together with AsuApplication.isSendConfirmed.
	 */
	boolean sending;
	boolean moreFiles;
	boolean finished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_file_fast_send);
		// Setup errors here are only logged, so a failure can leave later fields such as resources
		// unset while the screen still opens.
		try {
			bindViews();
			bindListeners();
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			// Besides connectivity changes, the receiver is also registered for two app-defined
			// action strings.
			filter.addAction("1064");
			filter.addAction("1062");
			statusReceiver = new SendStateReceiver(this);
			registerReceiver(statusReceiver, filter);
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// wifiConnected records only the Wi-Fi state at creation; it is not updated here.
			if (mWifi.isConnected()) {
				wifiConnected = true;
			} else {
				wifiConnected = false;
			}

			resources = getResources();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			fragmentManager = getSupportFragmentManager();

			movieFragment = new MovieFragment();
			pictureFragment = new PictureFragment();
			musicFragment = new MusicFragment();
			textFileFragment = new TextFileFragment();

			fragments = new Fragment[] { movieFragment, pictureFragment, musicFragment,textFileFragment };
			// Only the first fragment is added now; switchFragment adds each of the others the
			// first time its tab is chosen.
			fragmentManager.beginTransaction().add(R.id.ll_fragment_container_activity_asufile_send_fast, movieFragment).show(movieFragment)
					.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The handler is created after both try blocks, so it exists even when view or fragment
		// setup failed.
		handler = new FileSendHandler(this);
	}

	private void bindViews() {
		topBar = (TopBar) findViewById(R.id.topBar);
		listView = (ListView) findViewById(R.id.lv_activity_asufile_send_fast);
		fileListAdapter = new com.solsatec.plugin.cast.adapter.SendProgressAdapter(getApplicationContext());
		listView.setAdapter(fileListAdapter);
		homeLayout = (LinearLayout) findViewById(R.id.ll_home_choose_file_activity_asufile_send_fast);
		sendButton = (com.rey.material.widget.Button) findViewById(R.id.send_activity_asufile_send_fast);
		cancelButton = (com.rey.material.widget.Button) findViewById(R.id.cancel_fragment_file_fast_send);

		movieButton = (Button) findViewById(R.id.bt_movie_activity_send_fast);
		photoButton = (Button) findViewById(R.id.bt_photo_activity_send_fast);
		musicButton = (Button) findViewById(R.id.bt_music_activity_send_fast);
		textButton = (Button) findViewById(R.id.bt_text_activity_send_fast);
		otherButton = (Button) findViewById(R.id.bt_other_activity_send_fast);

		movieTabView = findViewById(R.id.v_movie_activity_send_fast);
		photoTabView = findViewById(R.id.v_photo_activity_send_fast);
		musicTabView = findViewById(R.id.v_music_activity_send_fast);
		textTabView = findViewById(R.id.v_text_activity_send_fast);
		otherTabView = findViewById(R.id.v_other_activity_send_fast);

		tabButtons = new Button[5];
		tabButtons[0] = movieButton;
		tabButtons[1] = photoButton;
		tabButtons[2] = musicButton;
		tabButtons[3] = textButton;
		tabButtons[4] = otherButton;

		// Tab 0 starts selected to match the initial currentTab of 0.
		tabButtons[0].setSelected(true);

		tabViews = new View[5];
		tabViews[0] = movieTabView;
		tabViews[1] = photoTabView;
		tabViews[2] = musicTabView;
		tabViews[3] = textTabView;
		tabViews[4] = otherTabView;

		tabViews[0].setSelected(true);
	}

	private void bindListeners() {
		topBar.setTopBarListener(new FileSendTopBarListener(this));

		cancelButton.setOnClickListener(new CancelSendClickListener(this));
		sendButton.setOnClickListener(new StartSendClickListener(this));

		movieButton.setOnClickListener(new MovieTabClickListener(this));
		photoButton.setOnClickListener(new PhotoTabClickListener(this));
		musicButton.setOnClickListener(new MusicTabClickListener(this));
		textButton.setOnClickListener(new TextTabClickListener(this));
		otherButton.setOnClickListener(new ListTabClickListener(this));
	}

	@Override
	public void onBackPressed() {
		this.back();
	}

	/**
	 * On the text tab, back goes to that fragment. Otherwise a running send asks before closing, and
	 * the screen closes directly when no send runs.
	 */
	public void back() {
		// Tab 3 is the text fragment, which gets back presses itself, so on that tab back neither
		// closes the screen nor asks.
		if (currentTab == 3) {
			textFileFragment.onBackPressed();
		} else {
			if (AsuApplication.isFileSending) {
				showExitDialog();
			} else {
				finish();
			}
		}
	}

	/**
	 * nextTab must be a fragment index from 0 to 3. showChooser runs first so that the list tab is
	 * deselected before the switch.
	 */
	void show(int nextTab) {
		if (!sending) {
			this.showChooser();
			pendingTab = nextTab;
			switchFragment();
		} else {
			com.solsatec.util.CommonUtil.showToast(getResources().getString(R.string.is_sending));
		}
	}

	final void startFirstSend() {
		Log.i("zz", "firstSend");
		this.showList();
		// The file description from buildSendJson goes out with a 6000 value, and
		// FileSendRequestCallback handles the reply.
		com.solsatec.plugin.cast.watch.SendHelper.getInstance(this).sendFilefastCmd(6000, this.buildSendJson(),
				new FileSendRequestCallback(this));

	}

	final void startSending() {
		p2pManager = new P2PManager();
		neighbor = new P2PNeighbor();

		neighbor.alias = "ASU";

		String wifiName = NetworkUtils.getCurrentSSID(this);
		Log.i("zz", "wifiName=" + wifiName);
		Log.i("zz", "wearWifiName=" + wearWifiName);
		// Sending only goes on when the phone's SSID equals wearWifiName. With different SSIDs the
		// else branch ends the session the way resetSending does and also shows a toast.
		if (wifiName.equals(wearWifiName)) {
			String localIp = null;
			try {
				localIp = AccessPointManager.getLocalIpAddress();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}

			// TextUtils.isEmpty is also true for null, so a failed lookup, which leaves localIp
			// null, falls back to NetworkUtils.getLocalIp.
			neighbor.ip = TextUtils.isEmpty(localIp) ? (NetworkUtils.getLocalIp(this.getApplicationContext())) : localIp;
			Log.i("zz", "init--beforeStart");
			// The timer is started with a 6000 period and SendTimeoutListener before the P2P
			// search begins; MelonSearchCallback receives the search callbacks.
			timer = new OSTimer(null, new SendTimeoutListener(this), 6000);
			timer.start();
			p2pManager.start(neighbor, new MelonSearchCallback(this));
		} else {
			this.reportEndType(1);
			this.showChooser();
			this.resetSendButton();
			// Selection lists 1, 0 and 2 are cleared here, and list 3 is left as it is.
			Cache.selectedList(1).clear();
			Cache.selectedList(0).clear();
			Cache.selectedList(2).clear(); // 清空已选文件
			sending = false;
			AsuApplication.isFileSending = false;
			Toast.makeText(this, getResources().getString(R.string.different_wifi_name), Toast.LENGTH_LONG).show();

		}

	}

	final void resetSendButton() {
		cancelButton.setText(getResources().getString(R.string.file_send_bt_cancel));
		// p2pManager only exists once startSending has run, so before any send this only resets
		// the cancel button text.
		if (p2pManager != null) {
			p2pManager.stop();
			System.gc();
		}
	}

	private void showExitDialog() {
		// Confirming finishes the screen, which leads to onDestroy ending the send. Cancelling
		// just dismisses the dialog and the send goes on.
		final SimpleDialog dialog = new SimpleDialog(FileSendActivity.this, R.style.SimpleDialog);
		dialog.title(getString(R.string.exit_toast_title));
		dialog.message(getString(R.string.is_exit_with_end_sending));
		dialog.positiveAction(getString(R.string.sure_exit));
		dialog.positiveActionClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dialog.negativeAction(getString(R.string.action_cancel));
		dialog.negativeActionClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	final void showChooser() {
		listView.setVisibility(View.GONE);
		homeLayout.setVisibility(View.VISIBLE);

		// Index 4 is the list tab: it is deselected and the current fragment's tab is reselected,
		// the reverse of showList.
		tabButtons[4].setSelected(false);
		tabViews[4].setSelected(false);
		tabViews[currentTab].setSelected(true);
		tabButtons[currentTab].setSelected(true);
	}

	final void showList() {
		listView.setVisibility(View.VISIBLE);
		fileListAdapter.notifyDataSetChanged();
		homeLayout.setVisibility(View.GONE);

		// The current tab's index is left unchanged, so showChooser can later reselect the same
		// tab.
		tabViews[currentTab].setSelected(false);
		tabButtons[currentTab].setSelected(false);

		tabViews[4].setSelected(true);
		tabButtons[4].setSelected(true);
	}

	final void toggleList() {
		// Visibility decides the direction, so each call flips between the progress list and the
		// chooser.
		if (this.listView.isShown()) {
			this.showChooser();
		} else {
			this.showList();
		}
	}

	final void noOp() {
	}

	private void switchFragment() {
		try {
			// For an unchanged tab no transaction runs, but selection is still set on that tab.
			if (currentTab != pendingTab) {

				android.support.v4.app.FragmentTransaction localFragmentTransaction = this.getSupportFragmentManager().beginTransaction();
				Fragment localFragment1 = this.fragments[currentTab];
				localFragmentTransaction.hide(localFragment1);

				// A fragment is added only once; later switches just hide and show it, so each
				// keeps its state between visits.
				if (!this.fragments[pendingTab].isAdded()) {
					localFragmentTransaction
							.add(R.id.ll_fragment_container_activity_asufile_send_fast, fragments[pendingTab])
							.show(fragments[pendingTab]).commit();
				} else {
					localFragmentTransaction.show(fragments[pendingTab]).commit();
				}
			}
			tabButtons[currentTab].setSelected(false);
			tabButtons[pendingTab].setSelected(true);
			tabViews[currentTab].setSelected(false);
			tabViews[pendingTab].setSelected(true);

			// currentTab changes only after the transaction and selection succeed, so an exception
			// caught below leaves it at the old tab.
			currentTab = pendingTab;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a one-receiver array and copies every entry of Cache.selectedList(1) into a
	 * P2PFileInfo array; three selected files give an array of three. p2pManager must already
	 * exist from startSending.
	 */
	void sendFile(P2PNeighbor neighbor) {
		Log.i("zz", "sendFile--Cache.selectedList(1).size()=" + Cache.selectedList(1).size());

		P2PNeighbor[] receivers = new P2PNeighbor[1];
		receivers[0] = neighbor;

		P2PFileInfo[] p2pFiles = new P2PFileInfo[Cache.selectedList(1).size()];

		for (int i = 0; i < Cache.selectedList(1).size(); i++) {
			p2pFiles[i] = (P2PFileInfo) Cache.selectedList(1).get(i);
		}

		// FileSendCallback receives the callbacks of this send.
		p2pManager.sendFile(receivers, p2pFiles, new FileSendCallback(this));

	}

	final void resetSending() {// 重置
		// Reports the end as type 1 first, which also sends an error exit to the neighbor if one
		// exists, then stops P2P and clears the selections.
		this.reportEndType(1);
		this.showChooser();
		this.resetSendButton();
		Cache.selectedList(1).clear();
		Cache.selectedList(0).clear();
		Cache.selectedList(2).clear(); // 清空已选文件
		sending = false;
		AsuApplication.isFileSending = false;
	}

	final void reportEndType(int i) {
		// Sends {"endType":i}; for example, reportEndType(0) sends {"endType":0}. Only i == 1 also
		// calls exitSendWithError, and only when both a manager and a neighbor exist.
		com.solsatec.plugin.cast.watch.SendHelper.getInstance(FileSendActivity.this).sendFileSendEndCmd(
				"{\"endType\":" + i + "}", null);
		if (i == 1) {
			if (p2pManager != null && neighbor != null) {
				p2pManager.exitSendWithError(neighbor);
				Log.i("zzzz", "sendFileOverToast--1");
			}
		}
	}

	final void afterSending() {// 发送完之后再发送一组文件，
		Log.i("zz", "AfterSending--moreFile=" + moreFiles);
		// The session ends as a success (endType 0) only when no more files are expected, the send
		// is confirmed and finished is set.
		if (!moreFiles && AsuApplication.isSendConfirmed && finished) {
			this.showChooser();
			sending = false;
			AsuApplication.isFileSending = false;
			this.reportEndType(0);
			this.resetSendButton();
			com.solsatec.util.CommonUtil.showToast(getResources().getString(R.string.send_over));
		} else if (Cache.selectedList(0).size() > 0) {
			// Otherwise, while list 0 still holds files, message 5 reaches FileSendHandler after
			// 200 ms; with list 0 empty nothing further happens.
			handler.sendMessageDelayed(handler.obtainMessage(5), 200L);
		}
	}

	/**
	 * For two files of sizes 100 and 250 this gives
	 * {"count":2,"data":[{..},{..}],"size":350,"wifiName":"X"}. With no files it gives "data":[] and
	 * "size":0.
	 */
	private String buildSendJson() {
		// Sums every file size into a long, so the total does not overflow an int for large files.
		long fileSize = 0;
		String wifiName = NetworkUtils.getCurrentSSID(this);
		Log.i("zz", "isSending--getDateToSend=" + sending);
		StringBuffer getDateToSend = new StringBuffer(
				"{\"count\":" + Cache.selectedList(1).size() + ",\"data\":[");

		for (int i = 0; i < Cache.selectedList(1).size(); i++) {
			getDateToSend.append("{\"name\":\"" + ((P2PFileInfo) Cache.selectedList(1).get(i)).name + "\","
					+ "\"type\":\"" + ((P2PFileInfo) Cache.selectedList(1).get(i)).type + "\",\"fileSize\":"
					+ ((P2PFileInfo) Cache.selectedList(1).get(i)).size + "},");
			fileSize += ((P2PFileInfo) Cache.selectedList(1).get(i)).size;
			Log.i("zz", "Cache.selectedList(1).get(i).size=" + ((P2PFileInfo) Cache.selectedList(1).get(i)).size);
		}
		Log.i("zz", "Cache.selectedList(1).size()--getDateToSend=" + Cache.selectedList(1).size());
		// The trailing comma exists only when at least one object was appended; with none, "[" is
		// followed directly by "]".
		if (Cache.selectedList(1).size() > 0) {// 有要传送的文件，删除末尾的“，”，后面再添加后半段Json格式
			getDateToSend.deleteCharAt(getDateToSend.length() - 1);
		}
		getDateToSend.append("],\"size\":" + fileSize + ",\"wifiName\":\"" + wifiName + "\"}");
		Log.i("zz", "getDateToSend=" + getDateToSend.toString());
		return getDateToSend.toString();
	}

	public static void doNothing() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// An end command of type 1 is sent on every close, including after a send that completed.
		reportEndType(1);
		Log.i("zzzz", "p2PManager="+p2pManager);
		if (p2pManager != null) {

			if (neighbor != null) {
				// The neighbor's send is cancelled before the manager is stopped.
				p2pManager.cancelSend(neighbor);
				Log.i("zzzz", "file-send-onDestroy");
			}
			p2pManager.stop(); // 先退出当前发送

		}
		// Registration happens inside the try block in onCreate and may not have run, hence the
		// null check.
		if (statusReceiver != null) {
			unregisterReceiver(statusReceiver);
		}
		sending = false;
		AsuApplication.isFileSending = false;

		// Clears selection lists 0 to tabCount - 1, that is 0 to 3.
		for (int i = 0; i < tabCount; i++) {
			Cache.selectedList(i).clear();
		}
	}
}
