/*
 * Lets the user pick files across five tabs and sends the picks over a peer-to-peer link, while
 * keeping the watch told how the transfer stands. onCreateView builds the views once, wires the
 * tab and send/cancel buttons, registers a connectivity receiver and adds the first tab fragment.
 * Pressing send with picks in SelectionCache list 1 or 2 calls startConnection. That method checks
 * that the phone's Wi-Fi name equals wearWifiName, starts a FileSendServer and connects through
 * P2pManager, passing callback objects that get the results. The sending flag blocks tab changes
 * and turns the send button into a stop button, and notifyEndType and closeConnection end a
 * transfer.
 */
package com.solsatec.plugin.cast.views;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.util.ToastUtils;
import com.solsatec.plugin.cast.transfer.SelectionCache;
import com.solsatec.plugin.cast.transfer.net.IpUtils;
import com.solsatec.plugin.cast.transfer.p2p.P2pManager;
import com.solsatec.plugin.cast.transfer.model.ConnectInfo;
import com.solsatec.plugin.cast.transfer.model.SendFile;
import com.solsatec.plugin.cast.transfer.server.FileSendServer;
import com.solsatec.plugin.cast.transfer.util.NetworkUtils;
import com.solsatec.plugin.cast.adapter.FileListAdapter;
import com.solsatec.plugin.cast.watch.WatchConnector;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class FileSendFragment extends Fragment {

    /**
     * Only used in onDestroy, to clear SelectionCache lists 0 to 3; the tab arrays below hold five
     * entries, so this is not the size used for buttons or fragments.
     */
    private final int tabCount = 4;

    private FragmentManager fragmentManager;


    private MovieFragment movieFragment;
    private PictureFragment pictureFragment;
    private MusicFragment musicFragment;
    private TextFileFragment textFragment;
    private FileSendListViewFragment listFragment;
    /**
     * Fragments shown in the container, indexed like tabButtons and tabIndicators: 0 movie, 1
     * picture, 2 music, 3 text, 4 the send list. Only index 0 is added in onCreateView;
     * switchFragment adds the others on first use.
     */
    private Fragment tabFragments[];

    com.rey.material.widget.Button sendButton;
    private com.rey.material.widget.Button cancelButton;

    private Button movieButton, musicButton, photoButton, otherButton, textButton;     // 电影、音乐、图片、其他,link按钮点击显示不同的界面
    private View movieIndicator, musicIndicator, otherIndicator, photoIndicator, textIndicator;        // tab指示键
    /**
     * Parallel to tabButtons; slot 4 also marks the file list view, set by showFileList and
     * cleared by showChooseView.
     */
    private View[] tabIndicators;
    private Button[] tabButtons;

    private ListView listView; //列表展示
    FileListAdapter listAdapter;


    private LinearLayout chooseLayout;

    Resources resources;

    /**
     * Compared with the phone's current Wi-Fi name in startConnection; a transfer starts only when
     * the two are equal.
     */
    String wearWifiName = "";


    private P2pManager p2pManager; //wifi连接管理

    private ConnectivityReceiver receiver;
    /**
     * Peer used by notifyEndType and onDestroy to end or drop the link; both skip that step while
     * it is null.
     */
    ConnectInfo currentItem; //连接的手机
    String hostName;


    FileSendServer fileSender;



    /**
     * True from a send press until stop, a Wi-Fi mismatch or onDestroy; while set, selectTab
     * refuses to change tabs and the send button stops the transfer instead of starting one.
     */
    boolean sending;
    boolean flag;

    /**
     * Set in onCreateView from whether the Wi-Fi network is connected at that moment.
     */
    boolean connected = false;

    private View rootView;

    /**
     * currentTab is the tab on screen; selectTab stores the requested tab in targetTab, and
     * switchFragment copies it over once the fragments and highlights are swapped.
     */
    private int currentTab = 0;
    private int targetTab = 0;

    String lastStatus = "";


    /**
     * Looks up every widget under rootView, so rootView must already be inflated. It also creates
     * the list adapter and fills both tab arrays in the order movie, photo, music, text, other,
     * marking tab 0 as selected to match currentTab's start value.
     */
    private void findViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_activity_asufile_send_fast);
        listAdapter = new FileListAdapter(getActivity().getApplicationContext());
        listView.setAdapter(listAdapter);


        chooseLayout = (LinearLayout) rootView.findViewById(R.id.ll_home_choose_file_activity_asufile_send_fast);

        sendButton = (com.rey.material.widget.Button) rootView.findViewById(R.id.send_activity_asufile_send_fast);
        cancelButton = (com.rey.material.widget.Button) rootView.findViewById(R.id.cancel_fragment_file_fast_send);

        movieButton = (Button) rootView.findViewById(R.id.bt_movie_activity_send_fast);
        photoButton = (Button) rootView.findViewById(R.id.bt_photo_activity_send_fast);
        musicButton = (Button) rootView.findViewById(R.id.bt_music_activity_send_fast);
        textButton = (Button) rootView.findViewById(R.id.bt_text_activity_send_fast);
        otherButton = (Button) rootView.findViewById(R.id.bt_other_activity_send_fast);

        movieIndicator = rootView.findViewById(R.id.v_movie_activity_send_fast);
        photoIndicator = rootView.findViewById(R.id.v_photo_activity_send_fast);
        musicIndicator = rootView.findViewById(R.id.v_music_activity_send_fast);
        textIndicator = rootView.findViewById(R.id.v_text_activity_send_fast);
        otherIndicator = rootView.findViewById(R.id.v_other_activity_send_fast);

        tabButtons = new Button[5];
        tabButtons[0] = movieButton;
        tabButtons[1] = photoButton;
        tabButtons[2] = musicButton;
        tabButtons[3] = textButton;
        tabButtons[4] = otherButton;

        tabButtons[0].setSelected(true);

        tabIndicators = new View[5];
        tabIndicators[0] = movieIndicator;
        tabIndicators[1] = photoIndicator;
        tabIndicators[2] = musicIndicator;
        tabIndicators[3] = textIndicator;
        tabIndicators[4] = otherIndicator;

        tabIndicators[0].setSelected(true);


    }


    /**
     * Must run after findViews, since every listener is attached to a widget found there.
     */
    private void setListeners() {
        Log.i("zz", "setListener");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("zz", "onCancelClick=" + chooseLayout.getVisibility());
                // 0 is View.VISIBLE: with the chooser on screen cancel closes the activity,
                // otherwise it goes back from the file list to the chooser.
                if (chooseLayout.getVisibility() == 0) {
                    getActivity().finish();
                } else {
                    showChooseView();
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press during a transfer acts as stop: it tells the watch and the peer the
                // transfer ended, releases the link and returns to the chooser.
                if (sending) {
                    notifyEndType(1);
                    ToastUtils.show(resources.getString(R.string.sending_over));
                    closeConnection();
                    showChooseView();
                    sending = false;
                    AsuApplication.c = false;
                    return;
                }
                // Lists 1 and 2 both count as a selection here, while buildSendJson and sendFile
                // read list 1 alone.
                if (SelectionCache.selectedList(1).size() > 0 || SelectionCache.selectedList(2).size() > 0) {
                    Log.i("zz", "SelectionCache.a(1).size--senderClick=" + SelectionCache.selectedList(1).size());
                    sending = true;
                    AsuApplication.c = true;
                    startConnection();
                    // startConnection clears sending when the Wi-Fi names differ, so this check
                    // keeps the file list from showing after a refused start.
                    if (!sending) {
                        return;
                    }
                    FileSendFragment.this.resetView();
                    showFileList();
                    sendButton.setText(resources.getString(R.string.button_send_cancel));
                } else {
                    // With nothing selected the watch still gets endType 1 before the prompt to
                    // choose files.
                    notifyEndType(1);
                    ToastUtils.show(resources.getString(R.string.please_choose_file));
                }
            }
        });
        movieButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });
        otherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(4);
            }
        });
    }

    /**
     * Does nothing until onCreateView has created textFragment.
     */
    public void refreshText() {
        if (textFragment != null) {
            textFragment.refresh();
        }
    }

    /**
     * Tab ids are the array indices 0 to 4. While sending, the request is dropped with a toast;
     * otherwise the chooser is shown again before the fragment swap.
     */
    private void selectTab(int tabId) {
        if (sending) {
            ToastUtils.show(getResources().getString(R.string.is_sending));
        } else {
            showChooseView();
            targetTab = tabId;
            switchFragment();

        }
    }

    /* -----------------------显示选择界面----------------- */
    final void showChooseView() {
        // Clears the slot-4 highlight that showFileList set and highlights currentTab again; this
        // relies on switchFragment keeping currentTab equal to the highlighted tab.
        listView.setVisibility(View.GONE);
        chooseLayout.setVisibility(View.VISIBLE);
        tabButtons[4].setSelected(false);
        tabIndicators[4].setSelected(false);

        tabIndicators[currentTab].setSelected(true);
        tabButtons[currentTab].setSelected(true);
    }

    /* -------------------显示发送界面---------------------- */
    final void showFileList() {
        // Refreshes the adapter and moves the highlight from currentTab to slot 4 without changing
        // currentTab, so showChooseView can restore it.
        listView.setVisibility(View.VISIBLE);
        // 刷新列表
        listAdapter.notifyDataSetChanged();

        chooseLayout.setVisibility(View.GONE);
        tabIndicators[currentTab].setSelected(false);
        tabButtons[currentTab].setSelected(false);
        tabIndicators[4].setSelected(true);
        tabButtons[4].setSelected(true);

    }

    /* --------------------------切换显示界面----------------- */
    final void toggleView() {
        // isShown is also false when the list or any ancestor is hidden or the view is detached,
        // and in that case the file list is shown.
        if (listView.isShown()) {
            showChooseView();
        } else {
            showFileList();
        }
    }

    final void resetView() {
    }

    /* ----------------开始发送文件---------------- */
    final void sendFirst() {
        // Shows the file list, then sends the JSON from buildSendJson through WatchConnector with
        // 6000 as the first argument; SendRequestCallback gets the reply.
        Log.i("zz", "firstSend");
        showFileList();
        WatchConnector.getInstance(getActivity()).sendRequest(6000, buildSendJson(), new SendRequestCallback(this));
    }

    private void sendFile(ConnectInfo item) {
        Log.i("zz", "sendFile--Cache.selectedList(1).size()=" + SelectionCache.selectedList(1).size());
        // The single peer is wrapped in a one-element array and list 1 is copied into an array of
        // its size, because sendFiles takes arrays of both.
        ConnectInfo[] items = {item};
        SendFile[] files = new SendFile[SelectionCache.selectedList(1).size()];
        for (int i = 0; i < SelectionCache.selectedList(1).size(); i++) {
            files[i] = SelectionCache.selectedList(1).get(i);
        }
        p2pManager.sendFiles(items, files, new SendFilesCallback(this));
    }

    // 发送给手表的文件列表JSON
    private String buildSendJson() {
        Log.i("zz", "isSending--getDateToSend=" + sending);

        // Built by hand. For list 1 holding "a" (type t, size 100) and "b" (type t, size 50) the
        // result is {"count":2,"data":[{"name":"a","type":"t"},{"name":"b","type":"t"}],size:150};
        // names and types go in as they are, and the size key is written without quotes.
        StringBuffer sb = new StringBuffer("{\"count\":" + (SelectionCache.selectedList(1).size()) + ",\"data\":[");

        long total = 0;
        for (int i = 0; i < SelectionCache.selectedList(1).size(); i++) {

            sb.append("{\"name\":\"" + SelectionCache.selectedList(1).get(i).name + "\",\"type\":\""
                    + SelectionCache.selectedList(1).get(i).type + "\"},");
            total += SelectionCache.selectedList(1).get(i).size;
            Log.i("zz", "Cache.selectedList(1).get(i).size=" + SelectionCache.selectedList(1).get(i).size);

        }
        Log.i("zz", "Cache.selectedList(1).size()--getDateToSend=" + SelectionCache.selectedList(1).size());
        // 不为空
        if (SelectionCache.selectedList(1).size() > 0) {
            // Drops the comma after the last entry; with an empty list the last character is the
            // bracket, so it is kept and the result is {"count":0,"data":[],size:0}.
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("],size:"+total+"}");
        Log.i("zz", "getDateToSend=" + sb.toString());
        return sb.toString();

    }


    /**
     * Hides the current fragment and shows the target, adding it to the container on first use.
     * When the tabs are equal, the highlight is cleared and set again, so it stays on. An
     * exception is printed and skips the remaining steps, leaving currentTab unchanged.
     */
    private void switchFragment() {
        try {
            if (currentTab != targetTab) {
                // Uses the activity's fragment manager, the same one onCreateView used to add the
                // first tab, so both see the same fragments.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.hide(tabFragments[currentTab]);

                if (tabFragments[targetTab].isAdded()) {
                    transaction.show(tabFragments[targetTab]).commit();
                } else {
                    transaction.add(R.id.ll_fragment_container_activity_asufile_send_fast, tabFragments[targetTab]).show(tabFragments[targetTab]).commit();
                }
            }

            tabButtons[currentTab].setSelected(false);
            tabButtons[targetTab].setSelected(true);
            tabIndicators[currentTab].setSelected(false);
            tabIndicators[targetTab].setSelected(true);

            currentTab = targetTab;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* -------------释放连接释放资源 ---------------- */
    final void closeConnection() {
        // Does nothing before the first startConnection, since p2pManager is only created there.
        if (p2pManager != null) {
            p2pManager.release();
            System.gc();
        }
    }


    /* -------------开始连接 ----------------- */
    final void startConnection() {

        // Each call builds a new P2pManager and replaces any earlier one in the field.
        p2pManager = new P2pManager();

        ConnectInfo connectInfo = new ConnectInfo();
        connectInfo.name = "ASU";

        String wifiName = NetworkUtils.getWifiName(getActivity());
        Log.i("zz", "wifiName=" + wifiName);
        Log.i("zz", "wearWifiName=" + wearWifiName);

        // Proceeds only when the phone is on the Wi-Fi named by wearWifiName; otherwise the else
        // branch undoes the send press.
        if (wifiName.equals(wearWifiName)) {

            String deviceIp = null;
            try {
                // IpUtils.getLocalIp is tried first; if it throws or gives null or an empty
                // string, the address comes from NetworkUtils.getIpAddress instead.
                deviceIp = IpUtils.getLocalIp();
            } catch (UnknownHostException e1) {
                e1.printStackTrace();
            }
            connectInfo.ip = TextUtils.isEmpty(deviceIp) ? NetworkUtils.getIpAddress(getActivity().getApplicationContext()) : deviceIp;


            Log.i("zz", "init--beforeStart");

            // Starts the FileSendServer before asking P2pManager to connect; both report back
            // through helper objects that hold this fragment.
            fileSender = new FileSendServer(null, new FileServerListener(FileSendFragment.this), 6000);
            fileSender.start();

            p2pManager.connect(connectInfo, new ConnectCallback(this));

        } else {
            // Undoes the send press: tells the watch, shows the chooser, releases the link, clears
            // selection lists 0 to 2 and the sending flags, then shows a long toast.
            notifyEndType(1);
            showChooseView();
            closeConnection();
            SelectionCache.selectedList(1).clear();
            SelectionCache.selectedList(0).clear();
            SelectionCache.selectedList(2).clear();
            sending = false;
            AsuApplication.c = false;
            Toast.makeText(getActivity(), getResources().getString(R.string.different_wifi_name), Toast.LENGTH_LONG).show();
        }
    }


    /* ------------发送Handler----------------- */
    static Handler sendHandler;


    public static ArrayList<Handler> handlers = new ArrayList<Handler>();

    public static void reset() {
    }

    // 通知手表传输结束
    final void notifyEndType(int state) {
        // Always sends {"endType":state} to the watch with no callback. For state 1, and only when
        // a P2pManager and a peer both exist, it also ends the send to that peer. Every call in
        // this class passes 1.
        WatchConnector.getInstance(getActivity()).sendMessage("{\"endType\":" + state + "}", null);
        if (state == 1) {
            if (p2pManager != null && currentItem != null) {
                p2pManager.endSend(currentItem);
                Log.i("zzzz", "sendFileOverToast--1");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once per fragment instance; a later call returns the cached
        // rootView, so listeners, the receiver and the tab fragments are not set up twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_file_fast_send, container, false);

            //获得控件
            try {
                findViews();

                setListeners();

                // 打开广播接收器
                IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                // The receiver gets this fragment and is unregistered in onDestroy.
                receiver = new ConnectivityReceiver(FileSendFragment.this);
                getActivity().registerReceiver(receiver, intentFilter);

                ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

                if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                    connected = true;
                } else {
                    connected = false;
                }

                // Read by the send button handler for its toast and label strings.
                resources = getActivity().getResources();
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Only the movie fragment is added now, matching currentTab 0; the others wait for
                // switchFragment.
                fragmentManager = getActivity().getSupportFragmentManager();

                movieFragment = new MovieFragment();
                pictureFragment = new PictureFragment();
                musicFragment = new MusicFragment();
                textFragment = new TextFileFragment();
                listFragment = new FileSendListViewFragment();

                tabFragments = new Fragment[]{
                        movieFragment,
                        pictureFragment,
                        musicFragment,
                        textFragment,
                        listFragment};

                fragmentManager.beginTransaction()
                        .add(R.id.ll_fragment_container_activity_asufile_send_fast, movieFragment)
                        .show(movieFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Replaces the static sendHandler with one bound to this instance.
            sendHandler = new FileSendHandler(this);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Ends the transfer with the watch and drops the peer link if one was made. It then
        // releases P2pManager and the receiver, clears the sending flags and clears SelectionCache
        // lists 0 to 3.
        super.onDestroy();

        notifyEndType(1);


        Log.i("zzzz", "p2PManager=" + p2pManager);
        if (p2pManager != null) {

            if (currentItem != null) {
                p2pManager.disconnect(currentItem);
                Log.i("zzzz", "file-send-onDestroy");
            }
            p2pManager.release();
        }

        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }


        sending = false;
        AsuApplication.c = false;
        for (int i = 0; i < tabCount; i++) {
            SelectionCache.selectedList(i).clear();
        }
    }


}
