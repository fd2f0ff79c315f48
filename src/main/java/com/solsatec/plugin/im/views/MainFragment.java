/*
 * Shows the IM conversation list and keeps it in step with chat SDK events. onCreateView inflates
 * the layout and wires both top bar buttons to one shared click listener. If a user is logged in,
 * it also registers connection, contact and group listeners, and onDestroy removes them. Between a
 * logged-in onResume and the next onStop the fragment also receives message and conversation
 * events and observes the IM plugin; these events, and a visit from the IM plugin, post a list
 * refresh to the UI thread through refreshUi. needRefresh and pendingRefresh carry a refresh
 * request across onStop and onStart, so a list that went stale while stopped is redrawn on the
 * next start.
 */
package com.solsatec.plugin.im.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.Button;
import com.rey.material.widget.ImageButton;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.Plugin;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.PluginVisitor;
import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.plugin.im.adapter.ChatListAdapter;
import com.solsatec.util.LogUtil;
import com.solsatec.util.PreferenceUtil;

import java.util.List;

public class MainFragment extends Fragment implements EMEventListener, PluginVisitor {

    private ImageButton rightButton;
    private Button backButton;

    ContactListener contactListener;
    GroupEventListener groupListener;

    ListView messageList;
    ChatListAdapter imHelper;
    List<EMConversation> conversations;

    private Context context;

    public boolean needRefresh = false;
    /**
     * Only visit sets this flag. Unlike needRefresh it survives onStop, so onStart can restore
     * needRefresh from it.
     */
    private boolean pendingRefresh = false;

    private TextView connectionStateView;

    private ConnectionListener connectionListener;

    /**
     * True only from a logged-in onResume until the next onStop, so onStop unregisters only what
     * onResume registered.
     */
    private boolean chatEventsRegistered = false;

    /**
     * Shared by the back and right buttons; MainClickListener gets this fragment to act on.
     */
    private View.OnClickListener clickListener = new MainClickListener(this);

    private void initViews(View rootView) {
        messageList = (ListView) rootView.findViewById(R.id.lv_messages);
        rightButton = (ImageButton) rootView.findViewById(R.id.app_right);
        connectionStateView = (TextView)rootView.findViewById(R.id.tv_connection_state);

        backButton = (Button) rootView.findViewById(R.id.app_back);
        rightButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    /**
     * Each call builds a new popup whose two buttons get the window along with this fragment. The
     * popup's size wraps its content.
     */
    final void showAddPopup(View v){
        View view = LayoutInflater.from(context).inflate(R.layout.item_addgroup, null);
        final PopupWindow window = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A background drawable is set with outside-touchable, because on older Android releases a
        // PopupWindow without a background ignores outside touches and back presses.
        window.setBackgroundDrawable(new BitmapDrawable());
        // The x offset is minus the anchor's width. A 48px-wide anchor puts the popup's left edge
        // 48px left of the anchor's left edge, 5px below its bottom.
        window.showAsDropDown(v, -v.getWidth(), 5);
        Button addFriend = (Button)view.findViewById(R.id.btn_addFriend);
        Button addGroup = (Button)view.findViewById(R.id.btn_addGroup);
        addFriend.setOnClickListener(new SearchFriendClickListener(this,window));
        addGroup.setOnClickListener(new CreateGroupClickListener(this, window));

    }

    /**
     * Chat setup is only listener registration, which does nothing unless a user is logged in.
     */
    private void initChat(){
        registerListeners();


    }



    final void showLoginDialog(){

        final SimpleDialog loginDialog = new SimpleDialog(getActivity(), R.style.SimpleDialog);
        loginDialog.title(R.string.user_activity_login_btn);
        loginDialog.message(getActivity().getString(R.string.not_login));
        loginDialog.positiveAction(getString(R.string.action_ok));
        loginDialog.positiveActionClickListener(new LoginDialogConfirmListener(this, loginDialog));

        loginDialog.negativeAction(getString(R.string.action_cancel));
        loginDialog.negativeActionClickListener(new LoginDialogCancelListener(this, loginDialog));
        loginDialog.show();


    }


    /**
     * Does nothing when no user is logged in. Otherwise it drops the stored "PHONE_PWD" value and
     * asks PluginManager2 to log out of IM, with LoginOutCallback handling the outcome.
     */
    final void checkLoginState(){
        if (AsuApplication.getInstance().isLoggedIn()) {
            PreferenceUtil.getInstance(getActivity()).remove("PHONE_PWD");
            PluginManager2.getInstance(context).logoutIm(new LoginOutCallback(this));
        }
    }

    /**
     * Stored credentials and the user are cleared before the dialog shows. The dialog is not
     * cancelable, so only its positive button dismisses it.
     */
    final void showRemovedDialog(){
        PreferenceUtil.getInstance(getActivity()).remove("PHONE_PWD");
        AsuApplication.getInstance().clearUser();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.user_delete);
        builder.setMessage(R.string.em_user_remove);
        builder.setPositiveButton(R.string.ok, new DismissDialogButtonListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * When the fragment is detached, getActivity is null and the refresh is dropped. Otherwise
     * ConversationRefresher runs on the UI thread, so this can be called from any thread.
     */
    public void refreshUi(){
        LogUtil.logInfo("IM_MainFragment", "refresh ui -----------------"+needRefresh);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ConversationRefresher(this));
        }
    }

    @Override
    public void visit(Plugin plugin) {
        // TextUtils.isEmpty also covers a null name, so a nameless plugin counts as a mismatch.
        if(!TextUtils.isEmpty(plugin.getPluginName()) && plugin.getPluginName().equals(IMPlugin.getInstance().getPluginName())){
            needRefresh = true;
            pendingRefresh = true;
            refreshUi();
        }else{
            // A visit from any other plugin clears both flags, so a pending refresh is cancelled.
            needRefresh = false;
            pendingRefresh = false;
        }
    }

    public void setConnectionStateVisible(boolean isVisible) {
        if (connectionStateView != null) {
            connectionStateView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Only runs when a user is logged in and the fragment is attached. connectionListener is
     * created once and reused. The contact and group listeners are built anew on each call, each
     * with the current activity.
     */
    public void registerListeners(){
        if(AsuApplication.getInstance().isLoggedIn() && getActivity() != null){
            LogUtil.logInfo("IM_MainFragment", "add interface .............");
            if(connectionListener == null){
                connectionListener = new ConnectionListener(this);
            }

            EMChatManager.getInstance().addConnectionListener(connectionListener);

            //注册一个好友变化的监听
            contactListener = new ContactListener(this,getActivity());
            EMContactManager.getInstance().setContactListener(contactListener);
            //注册群聊相关的监听
            groupListener = new GroupEventListener(this,getActivity(), IMPlugin.getInstance().getNotifier());
            EMGroupManager.getInstance().addGroupChangeListener(groupListener);
            // The IM plugin is marked initialised only after all three listeners are in place.
            IMPlugin.getInstance().markAppInited();
        }
    }

    /**
     * Each removal is guarded by a null check, so calling this before any registration, for
     * example when never logged in, does nothing.
     */
    public void unregisterListeners() {
        LogUtil.logInfo("IM_MainFragment","claer interface----------");
        if(connectionListener != null){
            EMChatManager.getInstance().removeConnectionListener(connectionListener);
        }
        if (contactListener != null) {
            EMContactManager.getInstance().removeContactListener();;
        }
        if (groupListener != null) {
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
        }

    }

    /**
     * The activity is kept as the context that showAddPopup and checkLoginState use.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_im__main, container, false);
        initViews(rootView);
        initChat();
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // SDK listeners live from view creation to fragment destruction, longer than the message
        // events registered in onResume.
        unregisterListeners();
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Delivery and read acks are subscribed in onResume but fall to default here, so they
        // cause no refresh.
        switch (event.getEvent()) {
            case EventNewMessage:
                //获取到message
                EMMessage message = (EMMessage) event.getData();
                // The new message goes to the plugin's notifier before the list refresh is posted.
                IMPlugin.getInstance().getNotifier().onNewMessage(message);
                refreshUi();
                break;
            case EventOfflineMessage:
                refreshUi();
                break;
            case EventConversationListChanged:
                refreshUi();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is registered when logged out, and chatEventsRegistered stays false so onStop
        // skips unregistering.
        if(AsuApplication.getInstance().isLoggedIn()){
            IMPlugin.getInstance().addObserver(this);
            chatEventsRegistered = true;
            //获取newmessage listener
            EMChatManager.getInstance().registerEventListener(
                    this,
                    new EMNotifierEvent.Event[] {
                            EMNotifierEvent.Event.EventNewMessage,
                            EMNotifierEvent.Event.EventOfflineMessage,
                            EMNotifierEvent.Event.EventDeliveryAck,
                            EMNotifierEvent.Event.EventReadAck,
                            EMNotifierEvent.Event.EventConversationListChanged });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: an IM visit sets both flags, onStop clears only needRefresh, and the next
        // onStart sees pendingRefresh true, sets needRefresh and refreshes.
        if (pendingRefresh) {
            needRefresh = true;
        }
        if (needRefresh) {
            refreshUi();
        }
    }

    @Override
    public void onStop() {
        // Events and the plugin observer are removed before super.onStop, and the flag is reset so
        // a second stop does nothing.
        if (chatEventsRegistered) {
            EMChatManager.getInstance().unregisterEventListener(this);
            IMPlugin.getInstance().removeObserver(this);
            chatEventsRegistered = false;
            }
        super.onStop();
        needRefresh = false;
    }



}
