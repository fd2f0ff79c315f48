/*
 * Screen for editing a list of VIP contact slots held by VipContactController and shown through
 * ContactAdapter. Cast_VIPContact events posted on EventBus are delivered here on the main thread
 * between registration in onCreate and unregistration in onDestroy. An event that matches no
 * existing slot overwrites the slot at its index and marks the screen dirty. confirmExit uses that
 * flag to ask whether to save before leaving, and long clicks open a delete menu.
 */
package com.solsatec.plugin.cast.views;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.solsatec.R;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.plugin.cast.controller.VipContactController;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.TopBar;

import de.greenrobot.event.EventBus;

public class VIPContactActivity extends BluetoothBaseActivity {

	Context context;

	private TopBar topBar;

	private ListView contactList;

	VipContactController contactManager;
	ContactAdapter contactAdapter;

	private ProgressDialog progressDialog;

	/**
	 * Set when an event changes a slot; confirmExit reads it to choose between a save prompt and
	 * leaving at once.
	 */
	boolean dirty = false;

	private void initViews(View view) {
		topBar = (TopBar) view.findViewById(R.id.topBar);
		topBar.setTopBarListener(new VipContactBarListener(this));
		progressDialog = new ProgressDialog(context);
		contactList = (ListView) view.findViewById(R.id.lv_vip_contact);
		contactManager = new VipContactController(context, contactAdapter);
		// The adapter shows the controller's name list, which onEventMainThread updates by index
		// before notifying the adapter.
		contactAdapter = new ContactAdapter(this, context, contactManager.getContactNames());
		contactList.setAdapter(contactAdapter);
		contactManager.syncContacts(contactAdapter);
		contactList.setOnItemClickListener(new VipSlotItemClickListener(this));
		contactList.setOnItemLongClickListener(new VipContactItemLongClickListener(this));
	}

	void showDeleteMenu(final int position) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCancelable(true);
		alertDialog.show();
		// The content is set after show() because the dialog builds its own window layout when it
		// is first shown; tv_delete is then looked up in that window.
		alertDialog.getWindow().setContentView(R.layout.delete_menu);
		TextView delete = (TextView)(alertDialog.getWindow()
				.findViewById(R.id.tv_delete));
		delete.setOnClickListener(new VipContactDeleteListener(this, position, alertDialog));
	}

	void confirmExit(final boolean isBackBtn) {
		// 作了改动，提示保存
		if (dirty) {
			final SimpleDialog simpleDialog = new SimpleDialog(context, R.style.SimpleDialog);
			simpleDialog.message(getString(R.string.cast_vip_changed_save_tip));
			simpleDialog.positiveAction(getString(R.string.action_ok))
					.negativeAction(getString(R.string.action_cancel));

			// 绑定点击事件监听器
			simpleDialog.positiveActionClickListener(new VipContactSaveDialogListener(this, simpleDialog, isBackBtn));
			simpleDialog.negativeActionClickListener(new VipContactCancelDialogListener(this, simpleDialog, isBackBtn));
			simpleDialog.show();
		}
		// 没作改动，直接退出
		else {
			// With no changes and isBackBtn false, nothing happens and the activity stays open.
			if (isBackBtn){
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		EventBus.getDefault().register(this);
		View view = LayoutInflater.from(context).inflate(
				R.layout.cast_fragment_vipcontact, null, false);
		setContentView(view);
		initViews(view);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(Cast_VIPContact event) {
		boolean isExist = false;
		for (int i = 0; i < contactManager.getContacts().size(); i++) {
			Cast_VIPContact user = contactManager.getContacts().get(i);
			// A slot counts as taken when its concatenated name and linkers string equals the
			// event's.
			if ((event.getName() + event.getLinkers())
					.equals(user.getName() + user.getLinkers())) {
				isExist = true;
				break;
			}
		}

		if (isExist) {
			CommonUtil.showToast(event.getName()
					+ context.getString(R.string.vip_contact_fragment_already_vip));
		} else {
			dirty = true;
			// The event's index must lie within both the contacts list and the names list, which
			// are updated together.
			Cast_VIPContact user = contactManager.getContacts().get(event.getIndexId());
			user.setName(event.getName());
			user.setLinkers(event.getLinkers());
			user.setContactsId(event.getContactsId());
			user.setHeader(user.getName());

			contactManager.getContactNames().set(event.getIndexId(), event.getName());
			contactAdapter.notifyDataSetChanged();

			LogUtil.logInfo("VIPContactActivity", event.getName() + "   "
					+ event.getLinkers());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		contactManager.refreshContactNames();
		contactAdapter.notifyDataSetChanged();
	}

}
