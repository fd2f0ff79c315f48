/*
 * Shows notice settings in two lists, one for entries marked as system and one for the rest,
 * backed by NoticeStore. On view creation it loads all saved entries and splits them by isSys. If
 * either group is empty, it fills it from a string-array resource and saves the result. A switch
 * restored from the THIRD_NOTICE preference decides whether the second list is visible, and its
 * changes go to ThirdNoticeSwitchListener.
 */
package com.solsatec.plugin.cast.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rey.material.widget.RelativeLayout;
import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.util.PreferenceUtils;
import com.solsatec.model.Cast_Notice;
import com.solsatec.plugin.cast.adapter.NoticeAdapter;
import com.solsatec.plugin.cast.store.NoticeStore;
import com.solsatec.views.wedgets.MyListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends Fragment {

    Context context;

    private Switch appSwitch;

    private MyListView appListView;

    MyListView otherListView;

    private List<Cast_Notice> systemNotices;

    private List<Cast_Notice> otherNotices;

    private NoticeAdapter appAdapter;

    private NoticeAdapter otherAdapter;

    private NoticeStore noticeStore;

    private com.rey.material.widget.RelativeLayout hiddenLayout;

    private void initViews(View rootView) {

        //展示第三方应用通知列表
        otherListView = (MyListView) rootView.findViewById(R.id.lv_notice_other_App);
        //展示系统应用通知列表
        appListView = (MyListView) rootView.findViewById(R.id.lv_noticeApp);

        appSwitch = (Switch) rootView.findViewById(R.id.swt_appNotice); // 第三方应用通知开启开关


        hiddenLayout = (com.rey.material.widget.RelativeLayout) rootView.findViewById(R.id.rlv_hidden_notice);
        hiddenLayout.setOnClickListener(new BlankClickListener(this));


        systemNotices = new ArrayList<>();
        otherNotices = new ArrayList<>();

        // Each saved entry goes to exactly one group, chosen by its isSys flag.
        List<Cast_Notice> notices = noticeStore.queryAll();
        int noticesSize = notices.size();
        for (int i = 0; i < noticesSize; i++) {
            Cast_Notice notice = notices.get(i);
            if (notice.getIsSys()) {
                systemNotices.add(notice);
            } else {
                otherNotices.add(notice);
            }
        }


        // Each array item is a comma-separated record read by position: icon, name, open flag,
        // package name, isSys flag. For example, "i,N,true,p,false" gives an open entry with isSys
        // false. Boolean.valueOf is true only for "true" in any letter case, and a record with
        // fewer than five fields throws.
        if (systemNotices.size() == 0) {
            String[] arrs = context.getResources().getStringArray(R.array.system_notice);
            for (String str : arrs) {
                String[] strArr = str.split(",");
                Cast_Notice notice = new Cast_Notice();
                notice.setIcon(strArr[0]);
                notice.setName(strArr[1]);
                notice.setIsOpen(Boolean.valueOf(strArr[2]));
                notice.setPackageName(strArr[3]);
                notice.setIsSys(Boolean.valueOf(strArr[4]));

                systemNotices.add(notice);
            }
            // Saved so that later loads find the group non-empty and skip seeding. On this load a
            // seeded entry's group comes from the array it was in; on later loads it comes from
            // its isSys field.
            noticeStore.saveAll(systemNotices);
        }


        if (otherNotices.size() == 0) {
            String[] arrs = context.getResources().getStringArray(R.array.other_notice);
            for (String str : arrs) {
                String[] strArr = str.split(",");
                Cast_Notice notice = new Cast_Notice();
                notice.setIcon(strArr[0]);
                notice.setName(strArr[1]);
                notice.setIsOpen(Boolean.valueOf(strArr[2]));
                notice.setPackageName(strArr[3]);
                notice.setIsSys(Boolean.valueOf(strArr[4]));

                otherNotices.add(notice);
            }
            noticeStore.saveAll(otherNotices);
        }

        appAdapter = new NoticeAdapter(context, noticeStore, systemNotices);
        appListView.setAdapter(appAdapter);
        otherAdapter = new NoticeAdapter(context, noticeStore, otherNotices);
        otherListView.setAdapter(otherAdapter);

        // 第三方应用通知开启开关监听事件
        appSwitch.setOnCheckedChangeListener(new ThirdNoticeSwitchListener(this));

        // The list stays hidden when the preference was never written.
        boolean b = PreferenceUtils.getInstance(context).getBoolean("THIRD_NOTICE", false);
        appSwitch.setChecked(b);
        otherListView.setVisibility(b ? View.VISIBLE : View.GONE);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        // noticeStore must exist before initViews, which queries it at once.
        noticeStore = new NoticeStore(context);

        View rootView = inflater.inflate(R.layout.cast_fragment_notice, container, false);

        initViews(rootView);

        return rootView;
    }
}
