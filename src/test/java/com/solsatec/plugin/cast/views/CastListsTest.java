package com.solsatec.plugin.cast.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rey.material.widget.Switch;
import com.solsatec.AppUnderTest;
import com.solsatec.R;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

/** Notice forwarding settings and the VIP contact slots. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class CastListsTest {

    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(list.getId() == R.id.lv_vip_contact ? R.id.tv_vip_contact_name
                : R.id.tv_notice_name)).getText().toString();
    }

    @Test
    public void noticeScreenListsSourcesAndSwitchesThirdPartyForwarding() {
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView system = (ListView) notice.findViewById(R.id.lv_noticeApp);
        assertEquals(4, system.getAdapter().getCount());
        assertEquals("短信", row(system, 0));
        ListView others = (ListView) notice.findViewById(R.id.lv_notice_other_App);
        assertEquals(View.GONE, others.getVisibility());

        ViewGroup box = (ViewGroup) others.getParent(); // the list rows carry switches of the same id
        ViewGroup labelRow = (ViewGroup) box.getChildAt(box.indexOfChild(others) - 1);
        ((Switch) labelRow.getChildAt(1)).setChecked(true);
        assertEquals(View.VISIBLE, others.getVisibility());
        assertEquals("微信", row(others, 0));
        assertTrue(PreferenceUtil.getInstance(notice).getBoolean("THIRD_NOTICE", false));
    }

    @Test
    public void vipSlotTakesAPickedContactAndOnlyFilledSlotsOfferDelete() {
        VIPContactActivity vip = Robolectric.buildActivity(VIPContactActivity.class).setup().get();
        ListView slots = (ListView) vip.findViewById(R.id.lv_vip_contact);
        assertEquals(20, slots.getAdapter().getCount());
        assertEquals("VIP3", row(slots, 2));

        slots.getOnItemLongClickListener().onItemLongClick(slots, null, 2, 2);
        assertNull(ShadowDialog.getLatestDialog());

        Cast_VIPContact picked = new Cast_VIPContact();
        picked.setIndexId(2);
        picked.setName("张三");
        picked.setLinkers("13800000000");
        EventBus.getDefault().post(picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三", row(slots, 2));

        slots.getOnItemLongClickListener().onItemLongClick(slots, null, 2, 2);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_delete).performClick();
        assertEquals("VIP3", row(slots, 2));
    }
}
