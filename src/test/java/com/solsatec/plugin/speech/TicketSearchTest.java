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
import com.solsatec.plugin.speech.views.TicketActivity;
import com.solsatec.plugin.speech.views.TicketPriceActivity;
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

    @Test
    public void highSpeedTrainQueryShowsWantedSeatAndOpensItsPrices() throws Exception {
        Intent intent = new Intent().putExtra("startLoc", "北京").putExtra("endLoc", "上海").putExtra("startDate", "2026-12-20")
                .putExtra("category", "高铁").putExtra("seat", "一等座");
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_ticket);
        waitFor(list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("G1", text(row, R.id.tv_ticketCode));
        assertEquals("一等座", text(row, R.id.tv_ticketType));
        assertEquals("48张", text(row, R.id.tv_ticketCount));

        list.performItemClick(row, 0, 0);
        Intent prices = shadowOf(activity).getNextStartedActivity();
        TicketPriceActivity priceScreen = Robolectric.buildActivity(TicketPriceActivity.class, prices).setup().get();
        ListView seats = (ListView) priceScreen.findViewById(R.id.lv_ticket);
        assertEquals(3, seats.getAdapter().getCount());
        assertEquals("商务座", text(seats.getAdapter().getView(2, null, seats), R.id.tv_seat));
        assertEquals("北京南", text(priceScreen.findViewById(android.R.id.content), R.id.tv_startLoc));
    }

    @Test
    public void trainNumberQueryListsItsStops() throws Exception {
        Intent intent = new Intent().putExtra("startLoc", "北京").putExtra("endLoc", "上海").putExtra("startDate", "2026-12-20")
                .putExtra("code", "G1");
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_ticket);
        waitFor(list);
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(text(list.getAdapter().getView(0, null, list), R.id.tv_length).contains("公里"));
        assertEquals("济南西", text(list.getAdapter().getView(2, null, list), R.id.tv_name));
    }
}
