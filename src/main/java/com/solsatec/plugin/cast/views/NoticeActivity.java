package com.solsatec.plugin.cast.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.model.Cast_Notice;
import com.solsatec.plugin.cast.adapter.NoticeAdapter;
import com.solsatec.plugin.cast.db.NoticeDao;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.views.wedgets.MyListView;
import com.solsatec.views.wedgets.TopBar;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BluetoothBaseActivity {
	Context context;
	private TopBar topBar; // 标题栏
	MyListView otherAppNoticeList; // 其他App通知列表
	private MyListView appNoticeList; // 系统App通知列表
	private Switch appNoticeSwitch;
	private com.rey.material.widget.RelativeLayout hiddenNoticeView; // 隐藏通知
	private NoticeAdapter systemNoticeAdapter; // 系统App通知适配器
	private NoticeAdapter otherNoticeAdapter; // 其他App通知适配器

	private List<Cast_Notice> systemNotices; // 系统App消息通知
	private List<Cast_Notice> otherNotices; // 其他App消息通知
	private NoticeDao noticeStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		noticeStore = new NoticeDao(context);
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.cast_fragment_notice, null, false);
		setContentView(rootView);
		initViews(rootView);
	}

	private void initViews(View rootView) {
		topBar = (TopBar) rootView.findViewById(R.id.topBar); // 设置标题栏
		topBar.setTopBarListener(new NoticeTitleBarListener(this));

		otherAppNoticeList = (MyListView) rootView
				.findViewById(R.id.lv_notice_other_App);

		appNoticeList = (MyListView) rootView.findViewById(R.id.lv_noticeApp);

		appNoticeSwitch = (Switch) rootView.findViewById(R.id.swt_appNotice);

		hiddenNoticeView = (com.rey.material.widget.RelativeLayout) rootView
				.findViewById(R.id.rlv_hidden_notice);
		hiddenNoticeView
				.setOnClickListener(new NoticeSettingsClickListener(this));
		systemNotices = new ArrayList<Cast_Notice>();
		otherNotices = new ArrayList<Cast_Notice>();
		List<Cast_Notice> lists = noticeStore.getAll();
		int listSize = lists.size();
		for (int i = 0; i < listSize; i++) {
			Cast_Notice tempCast_Notice = lists.get(i);
			if (tempCast_Notice.getIsSys())
				systemNotices.add(tempCast_Notice);
			else
				otherNotices.add(tempCast_Notice);
		}
		if (systemNotices.size() == 0) {
			String[] systemTemp = context.getResources().getStringArray(
					R.array.system_notice);
			for (String systemTempName : systemTemp) {
				String[] systemTmpNames = systemTempName.split(",");
				Cast_Notice tempCast_Notice = new Cast_Notice();
				tempCast_Notice.setIcon(systemTmpNames[0]);
				tempCast_Notice.setName(systemTmpNames[1]);
				tempCast_Notice.setIsOpen(Boolean.valueOf(systemTmpNames[2]));
				tempCast_Notice.setPackageName(systemTmpNames[3]);
				tempCast_Notice.setIsSys(Boolean.valueOf(systemTmpNames[4]));
				systemNotices.add(tempCast_Notice);
			}
			noticeStore.save(systemNotices);
		}
		if (otherNotices.size() == 0) {
			String[] otherTemp = context.getResources().getStringArray(
					R.array.other_notice);
			for (String otherTempName : otherTemp) {
				String[] otherTmpNames = otherTempName.split(",");
				Cast_Notice tempCast_Notice = new Cast_Notice();
				tempCast_Notice.setIcon(otherTmpNames[0]);
				tempCast_Notice.setName(otherTmpNames[1]);
				tempCast_Notice.setIsOpen(Boolean.valueOf(otherTmpNames[2]));
				tempCast_Notice.setPackageName(otherTmpNames[3]);
				tempCast_Notice.setIsSys(Boolean.valueOf(otherTmpNames[4]));
				otherNotices.add(tempCast_Notice);
			}
			noticeStore.save(otherNotices);
		}
		systemNoticeAdapter = new NoticeAdapter(context, noticeStore,
				systemNotices);
		appNoticeList.setAdapter(systemNoticeAdapter);

		otherNoticeAdapter = new NoticeAdapter(context, noticeStore,
				otherNotices);
		otherAppNoticeList.setAdapter(otherNoticeAdapter);

		appNoticeSwitch.setOnCheckedChangeListener(new NoticeSwitchListener(this));
		boolean isOpen = PreferenceUtil.getInstance(context).getBoolean(
				"THIRD_NOTICE", false);
		appNoticeSwitch.setChecked(isOpen);
		otherAppNoticeList.setVisibility(isOpen ? View.VISIBLE
				: View.GONE);
	}
}
