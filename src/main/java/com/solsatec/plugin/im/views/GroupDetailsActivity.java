/*
 * Group settings screen. onCreate reads the "groupId" extra, takes the group and its members from
 * GroupCache, and shows the name, size and remark. It shows the exit or dissolve controls and the
 * mute switch depending on the group's admin flag. Edits open SimpleDialogs whose listener objects
 * receive this activity, and network work runs in runnables or GroupHttpApi callbacks that also
 * get the activity. Confirmations from other screens return through onActivityResult, keyed by
 * request code. There a shared LoadingDialog is shown before each request starts.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.EditText;
import com.rey.material.widget.Switch;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.Group;
import com.solsatec.model.GroupUser;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.plugin.im.repository.GroupHttpApi;
import com.solsatec.util.LogUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener {
    TextView groupNameView;
    private ExpandGridView memberGrid;
    String groupId;
    ProgressBar progressBar;
    private RelativeLayout clearHistoryLayout;
    private RelativeLayout nameLayout;
    private RelativeLayout remarkLayout;
    private Button exitButton;
    private Button exitDeleteButton;
    GroupMemberAdapter memberAdapter;
    String tempName = null;
    List<GroupUser> groupUsers;
    private Handler handler = new Handler();
    Group group;
    /**
     * True only when the cached group's admin flag is exactly "1"; set once in onCreate.
     */
    boolean isAdmin = false;
    int memberLimit = 20;
    private Switch blockSwitch;
    private RelativeLayout blockLayout;
    TextView remarkView;
    /**
     * Points at the live screen from onCreate until onDestroy clears it.
     */
    public static GroupDetailsActivity instance;

    /**
     * Created on the first RESULT_OK in onActivityResult and reused after that; it stays null
     * until then.
     */
    LoadingDialog progressDialog;

    private void addMembers(String[] newMembers) {
        // With nothing picked, the dialog already shown by onActivityResult is closed and no
        // request is sent.
        if (newMembers == null || newMembers.length == 0) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            return;
        }

        // Adding members runs on a new thread so the UI thread is not blocked.
        new Thread(new AddMembersRunnable(this, newMembers)).start();
    }

    // 同步消息免打扰状态-On or Off
    void syncBlockState(final boolean blocked) {
        // Each switch change starts its own thread carrying the new blocked value.
        new Thread(new BlockMessageRunnable(this, blocked)).start();
    }


    private void exitGroupRequest() {
        // Sends the current user id from AsuApplication with the group id. ExitGroupCallBack
        // receives the reply together with this activity.
        new GroupHttpApi(this).exitGroup(AsuApplication.getInstance().getUserId(),
            groupId, new ExitGroupCallBack(this));
    }

    private void deleteGroupRequest() {
        // Same pattern as exitGroupRequest, but it dissolves the group and the reply goes to
        // DeleteGroupCallBack.
        new GroupHttpApi(this).dismissGroup(AsuApplication.getInstance().getUserId(), groupId, new DeleteGroupCallBack(this));
    }

    /**
     * 群组名称修改的dialog
     */
    private void showChangeNameDialog() {
        String groupname = group.getGroupName();
        // The field starts with the current name. Both the field and the dialog go to
        // ChangeGroupNameListener so it can read the new text and close the dialog.
        EditText editText = new EditText(this);
        editText.setMinWidth(500);
        editText.setTextColor(getResources().getColor(R.color.default_fontColor));
        editText.setText(groupname);
        final SimpleDialog dialog = new SimpleDialog(this, R.style.SimpleDialog);
        dialog.title(getString(R.string.changed_group_name));
        dialog.positiveAction(getString(R.string.action_ok));
        dialog.contentView(editText);
        dialog.positiveActionClickListener(new ChangeGroupNameListener(this, editText, dialog));
        dialog.negativeAction(getString(R.string.action_cancel));
        dialog.negativeActionClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    private void showChangeRemarkDialog() {
        EditText editText = new EditText(this);
        editText.setMinWidth(500);
        editText.setTextColor(getResources().getColor(R.color.default_fontColor));
        // Pre-filled with the cached remark. ChangeRemarkClickListener gets the field and the
        // dialog, as in the name dialog.
        editText.setText(group.getRemarks());
        final SimpleDialog dlg = new SimpleDialog(this, R.style.SimpleDialog);
        dlg.title(getString(R.string.user_change_remark));
        dlg.positiveAction(getString(R.string.action_ok));
        dlg.contentView(editText);
        dlg.positiveActionClickListener(new ChangeRemarkClickListener(this, editText, dlg));
        dlg.negativeAction(getString(R.string.action_cancel));
        dlg.negativeActionClickListener(new CancelDialogListener(this, dlg));
        dlg.show();
    }

    @Override
    public void back(View v) {
        // Both this and onBackPressed report RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    public void exitDeleteGroup(View v) {
        // Request code 2 leads to deleteGroupRequest in onActivityResult. The dissolve hint
        // replaces the sheet's default text.
        startActivityForResult(
            (new Intent(this, ExitGroupDialog.class)).putExtra("deleteToast",
                getString(R.string.dissolution_group_hint)), 2);
    }


    public void exitGroup(View view) {
        // Request code 1 leads to exitGroupRequest. The empty "deleteToast" blanks the hint, and
        // "text" sets the button label.
        startActivityForResult(new Intent(this, ExitGroupDialog.class).putExtra("text",
            getString(R.string.out_group)).putExtra("deleteToast", ""), 1);
    }

    public void clearChatHistory() {
        final SimpleDialog dlg = new SimpleDialog(this, R.style.SimpleDialog);
        dlg.title(getString(R.string.chat_list));
        dlg.message(getString(R.string.is_delete_group_chat_list));
        dlg.positiveAction(getString(R.string.action_ok));
        // The actual clearing happens in ClearConversationListener when the user confirms.
        dlg.positiveActionClickListener(new ClearConversationListener(this, dlg));
        dlg.negativeAction(getString(R.string.action_cancel));
        dlg.negativeActionClickListener(new DismissDialogListener(this, dlg));
        dlg.show();
    }

    protected void loadMembers() {
        // Fetches the group off the UI thread; FetchGroupRunnable gets this activity.
        new Thread(new FetchGroupRunnable(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK acts, so a cancelled sheet or picker changes nothing.
        if (resultCode == RESULT_OK) {

            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this, getString(R.string.group_action_state));
                progressDialog.setCanceledOnTouchOutside(false);
            }

            switch (requestCode) {
                case 0:
                    // The phones come from GroupPickContactsActivity.save; a null or empty array
                    // is handled in addMembers.
                    String[] newmembers = data.getStringArrayExtra("newmembers");
                    LogUtil.logInfo(GroupDetailsActivity.class.getSimpleName(), "add group user-----------------------" + newmembers);
                    progressDialog.show();
                    addMembers(newmembers);
                    break;
                case 1:
                    progressDialog.show();
                    exitGroupRequest();
                    break;
                case 2:
                    progressDialog.show();
                    deleteGroupRequest();
                    break;
                // Shows the loading dialog and then opens the confirmation dialog for clearing the
                // history.
                case 3:
                    progressDialog.show();
                    clearChatHistory();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each id here is registered with this listener in onCreate.
        switch (v.getId()) {
            case R.id.clear_all_history:
                clearChatHistory();
                break;
            case R.id.rl_change_group_name:
                showChangeNameDialog();
                break;
            case R.id.change_group_remark:
                showChangeRemarkDialog();
                break;
            case R.id.rl_switch_block_groupmsg:
                // Toggling the switch goes through GroupSwitchListener, as a direct tap on the
                // switch does.
                blockSwitch.toggle();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        instance = this;

        clearHistoryLayout = (RelativeLayout) findViewById(R.id.clear_all_history);
        memberGrid = (ExpandGridView) findViewById(R.id.gridview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        exitButton = (Button) findViewById(R.id.btn_exit_grp);
        exitDeleteButton = (Button) findViewById(R.id.btn_exitdel_grp);
        nameLayout = (RelativeLayout) findViewById(R.id.rl_change_group_name);
        remarkLayout = (RelativeLayout) findViewById(R.id.change_group_remark);
        blockLayout = (RelativeLayout)findViewById(R.id.rl_switch_block_groupmsg);
        blockLayout.setOnClickListener(this);
        groupNameView = (TextView) findViewById(R.id.group_name);
        remarkView = (TextView) findViewById(R.id.tv_groupRemark);
        blockSwitch = (Switch) findViewById(R.id.sw_message_on_off);
        groupId = getIntent().getStringExtra("groupId");
        // The group must already be in GroupCache; the lookup result is used without a null check.
        group = GroupCache.getInstance(this).getGroupByNo(groupId);
        // For example, name "Team" with size 5 shows "Team(5" followed by the people string and
        // then ")".
        groupNameView.setText(group.getGroupName() + "(" + group.getGroupSize() + getString(R.string.people) + ")");
        remarkView.setText(group.getRemarks());
        isAdmin = "1".equals(group.getIsAdmin());

        // Members see exit and mute and lose dissolve and rename. Admins see dissolve, lose mute
        // and keep rename.
        if (!isAdmin) {
            exitButton.setVisibility(View.VISIBLE);
            exitDeleteButton.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
            blockLayout.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
            exitDeleteButton.setVisibility(View.VISIBLE);
            blockLayout.setVisibility(View.GONE);
        }

        // "0" shows the switch off; any other value, null included, shows it on.
        if("0".equals(group.getNotDisturb())){
            blockSwitch.setChecked(false);
        }else{
            blockSwitch.setChecked(true);
        }

        // Attached after setChecked, so setting the initial state does not start a sync thread.
        blockSwitch.setOnCheckedChangeListener(new GroupSwitchListener(this));

        groupUsers = GroupCache.getInstance(this).getGroupUsers(groupId);
        // Replaced with an empty list so the adapter never gets null.
        if (groupUsers == null) {
            groupUsers = new ArrayList<>();
        }

        // The activity is passed both as the context and as a second argument to the adapter.
        memberAdapter = new GroupMemberAdapter(this, this, R.layout.grid, groupUsers);
        memberGrid.setAdapter(memberAdapter);
        memberGrid.setOnTouchListener(new ExitEditModeTouchListener(this));

        clearHistoryLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);

        //为查看备注添加点击监听
        remarkLayout.setOnClickListener(this);

        // The cached members are shown first, and then a fresh fetch starts.
        loadMembers();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }


}
