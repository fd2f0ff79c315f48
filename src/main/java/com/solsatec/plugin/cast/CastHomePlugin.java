/*
 * Home-tab plugin for the cast module. It builds one HomeFragment lazily, keeps the context from
 * attachContext and the view from setView, and passes user actions to watch helpers that are
 * obtained from that context. Several senders first build small JSON strings by concatenation.
 * fetchVipList hands the reply to VipListCallback, which reads the plugin's context to store the
 * result. Every sender, stop, fetch and forget call reads the context field, and that field is
 * null until attachContext stores one.
 */
package com.solsatec.plugin.cast;

import android.content.Context;
import android.nfc.FormatException;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.Plugin;
import com.solsatec.plugin.cast.remote.VipRequest;
import com.solsatec.plugin.cast.views.HomeFragment;
import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.plugin.cast.watch.manager.WatchController;
import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

/**
 * 投影模块主页插件
 */
public class CastHomePlugin implements Plugin {
    private Fragment homeFragment;

    private View rootView;

    Context context;

    @Override
    public Fragment getFragment() {
        // The fragment is created on the first call only, and later calls return the same
        // instance.
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        }
        return homeFragment;
    }

    public void sendHealthyTarget(int healthyTarget, RequestCallback<String> callback){
        String tt = AsuApplication.getInstance().getUserName();
        // For user name "u1" and target 8000 this yields {"userName":"u1","healthyTarget":8000},
        // with the name quoted and the target as a bare number.
        String json = "{\"userName\":" +"\"" + tt + "\"" + ",\"healthyTarget\":" + healthyTarget + "}";
        SendHelper.getInstance(context).sendSportTarget(json,callback);
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
    }

    @Override
    public void setView(View view) {
       this.rootView = view;
    }

    @Override
    public void onShow() {
    }

    public void sendUserInfo(String userInfo, RequestCallback<String> callback){
        SendHelper.getInstance(context).sendUserInfo(userInfo, callback);
    }

    @Override
    public String getPluginName() {
        return "HomePlugin";
    }

    public void removeTask(int taskId, RequestCallback<String> callback) {
        // For taskId 5 this gives {"taskId":["5"],"memoId":[]}: the id is sent as a string inside
        // a one-element array, and the empty memo array means only that task is deleted.
        String josn = "{\"taskId\":[\"" + taskId + "\"],\"memoId\":[]}";
        SendHelper.getInstance(context).sendCalendarDelete(josn,callback);
    }

    public void addRemindTasks(String taskdata, RequestCallback<String> callback) {
        // taskdata is spliced in as is, so it must already be JSON array text, e.g. "[...]" gives
        // {"tasks":[...],"memos":[]}.
        String json = "{\"tasks\":" + taskdata + ",\"memos\":[]}";
        try {
            SendHelper.getInstance(context).sendCalendarInfoBack(1000,json,callback);
        } catch (FormatException e) {
            // A FormatException is only logged here, and this method does not invoke the callback.
            LogUtil.logError("HomePlugin","addRemind error:"+e.getMessage());
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.tab_selector_home;
    }

    public void removeMemo(int memoId, RequestCallback<String> callback) {
        // Mirrors removeTask with the arrays swapped, e.g. memoId 7 gives
        // {"taskId":[],"memoId":["7"]}.
        String josn = "{\"taskId\":[],\"memoId\":[\"" + memoId + "\"]}";
        SendHelper.getInstance(context).sendCalendarDelete(josn,callback);
    }

    public void addRemindMemos(String memodata,RequestCallback<String> callback) {
        // memodata must be JSON array text, and tasks stays empty so only memos are sent.
        String json = "{\"tasks\":[],\"memos\":" +memodata+  "}";
        try {
            SendHelper.getInstance(context).sendCalendarInfoBack(1000,json,callback);
        } catch (FormatException e) {
            LogUtil.logError("HomePlugin","addRemind error:"+e.getMessage());
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void stopConnect() {
       WatchController.getInstance(context).stopConnect();
    }

    public void fetchVipList(){
       // The reply is handled by VipListCallback, which holds this plugin to reach its context.
       new VipRequest(context).getVipList(new VipListCallback(this));
    }

    public void forgetDevice(){
       BtDeviceStore.getInstance(context).saveDevice("","");
    }
}
