package com.solsatec.plugin.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.speech.views.AirTicketActivity;
import com.solsatec.stubs.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Spoken flight and train queries list what the travel search finds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketSearchTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        server.start(0);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("asu.server");
        server.stop();
    }

    static void waitFor(ListView list) throws InterruptedException {
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void flightQueryListsFlightsInTakeOffOrder() throws Exception {
        Intent intent = new Intent().putExtra("title", "北京 - 上海").putExtra("start", "北京")
                .putExtra("end", "上海").putExtra("date", "2026-12-20");
        AirTicketActivity activity = Robolectric.buildActivity(AirTicketActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_ticket);
        waitFor(list);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("MU5138", text(first, R.id.tv_ticketCode));
        assertEquals("2026-12-20\n07:00:00", text(first, R.id.tv_startTime));
        assertEquals("RMB 980", text(first, R.id.tv_price));
        assertEquals(activity.getString(R.string.seat_low_level), text(first, R.id.tv_seat_level));
        assertTrue(text(first, R.id.tv_timeRate).endsWith("88%"));
        assertEquals("北京 - 上海", activity.getSupportActionBar().getTitle());
    }
}
