package com.jalnolin.application.main.v2.events;

import android.app.Activity;
import android.content.Intent;

import com.jalnolin.application.workorder.eventmanager.EventHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertTrue;

/** Job 6: the event history (hisdata hisevt) and its statistics of the year (hisevt_stat*). */
@RunWith(RobolectricTestRunner.class)
public class EventHistoryTest {

    @Test
    public void historyListsTheCompanysEventsAndCountsThemForTheYear() {
        EventsTab.open("13800000001");
        // as the Operation tile's history entry starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventHistoryActivity.class);
        intent.putExtra("filter_station", true);
        intent.putExtra("can_check", false);
        Activity history = Screens.launch(intent);
        Screens.waitFor(() -> EventsTab.texts(history.getWindow().getDecorView()).contains("年度事件总数")
                && EventsTab.texts(history.getWindow().getDecorView()).contains("鼓楼开闭所"), 15000);
        String shown = EventsTab.texts(history.getWindow().getDecorView());

        // the list: company 1's events, newest first
        assertTrue(shown, shown.contains("鼓楼开闭所 1#变压器温度 越上限 98.5℃"));
        // the statistics: this year's events of company 1's stations 11, 12, 13
        Store s = HostApplication.backend().store;
        int year = LocalDate.now().getYear();
        long total = s.where("events", e -> Store.num(e, "substation") / 10 == 1 && Store.num(e, "ymd") / 10000 == year).size();
        assertTrue(shown, shown.contains("年度事件总数：" + total));
        assertTrue(shown, shown.contains("站点数：3"));
    }
}
