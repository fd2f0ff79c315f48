package com.solsatec.plugin.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.solsatec.AppUnderTest;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.plugin.im.views.ChatActivity;
import com.solsatec.plugin.im.views.CreateGroupActivity;
import com.solsatec.plugin.im.views.ExitGroupDialog;
import com.solsatec.plugin.im.views.GroupDetailsActivity;
import com.solsatec.plugin.im.views.GroupsActivity;
import com.solsatec.plugin.im.views.NewFriendsMsgActivity;
import com.solsatec.plugin.im.views.PhoneContactActivity;
import com.solsatec.plugin.im.views.SearchFriendActivity;
import com.solsatec.plugin.im.views.UserInformationActivity;
import com.solsatec.stubs.BackendServer;
import com.solsatec.views.MainActivity;
import com.solsatec.views.MainActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** IM sign-in with the account, and finding and adding a friend, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class ImFriendsTest {
    static final EMCallBack IGNORE = new EMCallBack() {
        public void onSuccess() { }
        public void onError(int code, String message) { }
        public void onProgress(int progress, String status) { }
    };
    private BackendServer server;
    private AsuApplication app;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        server.start(0);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
        app = (AsuApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        System.clearProperty("asu.server");
        server.stop();
    }

    private String post(String path, String form) throws Exception {
        return MainActivityTest.post(server, path, form);
    }

    private String register(String phone) throws Exception {
        return MainActivityTest.register(server, phone);
    }

    private static void waitFor(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void imSignInLoadsTheFriendsFromTheServer() throws Exception {
        String me = register("13800000001"), friend = register("13800000002");
        post("friend/addFriend", "userId=" + me + "&fuserId=13800000002&type=2");
        post("friend/friendConfirm", "userId=" + friend + "&phoneNo=13800000001&type=1");
        MainActivityTest.logIn("13800000001");
        waitFor(100);
        assertNotNull(ContactCache.getInstance(app).getContact("13800000002"));
    }

    @Test
    public void searchShowsTheUserAndSendsAFriendRequest() throws Exception {
        String me = register("13800000001");
        register("13800000002");
        app.saveUser(me, "13800000001", "token", "");
        EMChatManager.getInstance().login("13800000001", "pw", IGNORE);
        SearchFriendActivity search = Robolectric.setupActivity(SearchFriendActivity.class);

        ((EditText) search.findViewById(R.id.et_search)).setText("13800000002");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(100);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_user).getVisibility());
        assertEquals("138****0002", ((TextView) search.findViewById(R.id.name)).getText().toString());

        search.findViewById(R.id.indicator).performClick();
        waitFor(100);
        assertEquals(app.getString(R.string.add_frend_sendmessage_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendRequestShowsInTheImTabAndCanBeAccepted() throws Exception {
        register("13800000001");
        String other = register("13800000002");
        post("friend/addFriend", "userId=" + other + "&fuserId=13800000001&type=2");
        EMChatManager.getInstance().login("13800000002", "pw", IGNORE);
        EMContactManager.getInstance().addContact("13800000001", "加个好友");
        EMChatManager.getInstance().logout(IGNORE);

        // the request arrives at sign-in, made on the Me tab
        MainActivity main = MainActivityTest.logIn("13800000001").get();
        waitFor(100);
        TextView badge = (TextView) IMPlugin.getInstance().getView().findViewById(R.id.tv_plugin_message);
        assertEquals("1", badge.getText().toString());
        ((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        ListView conversations = (ListView) IMPlugin.getInstance().getFragment().getView().findViewById(R.id.lv_messages);
        assertEquals(1, conversations.getAdapter().getCount());
        View row = conversations.getAdapter().getView(0, null, conversations);
        assertEquals(app.getString(R.string.Application_and_notify), ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());

        row.findViewById(R.id.list_item_layout).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NewFriendsMsgActivity.class.getName(), open.getComponent().getClassName());
        NewFriendsMsgActivity requests = Robolectric.buildActivity(NewFriendsMsgActivity.class, open).setup().get();
        ListView list = (ListView) requests.findViewById(R.id.lv_friends_message);
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_action_btn).performClick();
        waitFor(100);
        assertNotNull(ContactCache.getInstance(app).getContact("13800000002"));
    }

    @Test
    public void newGroupWithAFriendIsListedAndOpensItsChat() throws Exception {
        String me = register("13800000001"), friend = register("13800000002");
        post("friend/addFriend", "userId=" + me + "&fuserId=13800000002&type=2");
        post("friend/friendConfirm", "userId=" + friend + "&phoneNo=13800000001&type=1");
        app.saveUser(me, "13800000001", "token", "");
        EMChatManager.getInstance().login("13800000001", "pw", IGNORE);
        Suser contact = new Suser();
        contact.setId(friend);
        contact.setPhone("13800000002");
        contact.setNikeName("小王");
        Suser self = new Suser();
        self.setId(me);
        self.setPhone("13800000001");
        ContactCache.getInstance(app).saveContacts(java.util.Arrays.asList(contact, self));

        CreateGroupActivity create = Robolectric.setupActivity(CreateGroupActivity.class);
        ((com.rey.material.widget.EditText) create.findViewById(R.id.edit_group_title)).setText("周末爬山");
        ListView users = (ListView) create.findViewById(R.id.lv_users);
        View row = users.getAdapter().getView(0, null, users);
        users.performItemClick(row, 0, 0);
        create.findViewById(R.id.btn_create_group).performClick();
        waitFor(100);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        ActivityController<GroupsActivity> screen = Robolectric.buildActivity(GroupsActivity.class).setup();
        GroupsActivity groups = screen.get();
        ListView list = (ListView) groups.findViewById(R.id.lv_groups);
        assertEquals(1, list.getAdapter().getCount());
        View group = list.getAdapter().getView(0, null, list);
        assertEquals("周末爬山", ((TextView) group.findViewById(R.id.tv_group_name)).getText().toString());
        group.performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(GroupCache.getInstance(app).getGroupMap().values().iterator().next().getGroupNo(), chat.getStringExtra("groupId"));
        screen.destroy();
    }

    @Test
    public void friendProfileRenamesAndDeletesTheFriend() throws Exception {
        String me = register("13800000001"), friend = register("13800000002");
        post("friend/addFriend", "userId=" + me + "&fuserId=13800000002&type=2");
        post("friend/friendConfirm", "userId=" + friend + "&phoneNo=13800000001&type=1");
        app.saveUser(me, "13800000001", "token", "");
        Suser contact = new Suser();
        contact.setId(friend);
        contact.setPhone("13800000002");
        ContactCache.getInstance(app).saveContact(contact);

        UserInformationActivity profile = Robolectric.buildActivity(UserInformationActivity.class,
                new Intent().putExtra("phone", "13800000002")).setup().get();
        assertEquals("138****0002", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) profile.findViewById(R.id.et_remark)).setText("老王");
        profile.findViewById(R.id.btn_save_remark).performClick();
        waitFor(100);
        assertEquals("老王", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());

        profile.findViewById(R.id.btn_delete_friend).performClick();
        Intent confirm = shadowOf(app).getNextStartedActivity();
        shadowOf(profile).receiveResult(confirm, Activity.RESULT_OK, null);
        waitFor(100);
        assertEquals(11, shadowOf(profile).getResultCode());
        assertEquals(null, ContactCache.getInstance(app).getContact("13800000002"));
        assertEquals("[]", post("friend/getUserFriends", "userId=" + me));
    }

    @Test
    public void groupInvitationShowsInTheImTabAndTheGroupCanBeMuted() throws Exception {
        register("13800000001");
        String owner = register("13800000002");
        EMChatManager.getInstance().login("13800000002", "pw", IGNORE);
        String groupNo = EMGroupManager.getInstance().createPrivateGroup("家人", "group_detail", new String[]{"13800000001"}, true).getGroupId();
        EMChatManager.getInstance().logout(IGNORE);
        post("group/add", "userId=" + owner + "&name=家人&groupNo=" + groupNo + "&members=13800000001");

        MainActivity main = MainActivityTest.logIn("13800000001").get();
        waitFor(100);
        ((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        ListView conversations = (ListView) IMPlugin.getInstance().getFragment().getView().findViewById(R.id.lv_messages);
        View row = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("家人", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("13800000002邀请你加入了群聊", ((TextView) row.findViewById(R.id.message)).getText().toString());

        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", groupNo)).setup().get();
        waitFor(50);
        GridView grid = (GridView) details.findViewById(R.id.gridview);
        assertEquals(2 + 2, grid.getAdapter().getCount()); // both members, add, remove
        ImageView picture = (ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.button_avatar);
        assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap()); // the default picture, no request
        details.findViewById(R.id.btn_exit_grp).performClick();
        ExitGroupDialog leave = Robolectric.buildActivity(ExitGroupDialog.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("退出", ((TextView) leave.findViewById(R.id.btn_exit)).getText().toString());
        details.findViewById(R.id.rl_switch_block_groupmsg).performClick();
        waitFor(100);
        assertEquals("1", GroupCache.getInstance(app).getGroupByNo(groupNo).getNotDisturb());
    }

    /** The phone's address book: two mobiles and one entry without a number. */
    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor people = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                people.addRow(new Object[]{"1", "小李"});
                people.addRow(new Object[]{"2", "没号码"});
                people.addRow(new Object[]{"3", "老张"});
                return people;
            }
            MatrixCursor numbers = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            numbers.addRow(new Object[]{"1".equals(args[0]) ? "138 0000 0002" : "2".equals(args[0]) ? "" : "13900000009"});
            return numbers;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void addressBookShowsWhoIsRegisteredAndAddsThem() throws Exception {
        String me = register("13800000001");
        register("13800000002");
        app.saveUser(me, "13800000001", "token", "");
        EMChatManager.getInstance().login("13800000001", "pw", IGNORE);
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);

        PhoneContactActivity book = Robolectric.setupActivity(PhoneContactActivity.class);
        waitFor(100);
        ListView list = (ListView) book.findViewById(R.id.phoneContact_lv_users);
        assertEquals(2, list.getAdapter().getCount());
        View registered = null, stranger = null;
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String phone = ((TextView) row.findViewById(R.id.item_tv_userName)).getText().toString();
            if (phone.equals("13800000002")) registered = row; else stranger = row;
        }
        assertEquals(View.VISIBLE, registered.findViewById(R.id.item_action_btn).getVisibility());
        assertEquals(app.getString(R.string.user_not_resgister), ((TextView) stranger.findViewById(R.id.item_tv_action)).getText().toString());

        registered.findViewById(R.id.item_action_btn).performClick();
        waitFor(100);
        assertEquals(app.getString(R.string.add_frend_sendmessage_success), ShadowToast.getTextOfLatestToast());
    }
}
