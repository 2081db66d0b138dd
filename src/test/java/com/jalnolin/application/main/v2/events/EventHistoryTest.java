package com.jalnolin.application.main.v2.events;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalnolin.application.R;

import com.jalnolin.application.main.v2.events.detail.EventsDetailActivity;
import com.jalnolin.application.workorder.eventmanager.EventHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: the event history (hisdata hisevt) and its statistics of the year (hisevt_stat*). */
@RunWith(RobolectricTestRunner.class)
public class EventHistoryTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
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

        // a row of the list is tapped where it shows and opens its event's details (issue 33's sweep)
        View row = ((View) EventsTab.withText(history.getWindow().getDecorView(), "鼓楼开闭所 1#变压器温度 越上限 98.5℃").getParent());
        assertEquals(R.id.root_layout, row.getId());
        Screens.tapShown(row);
        assertEquals(EventsDetailActivity.class.getName(), Screens.nextActivity().getComponent().getClassName());

        // the statistics page scrolls, and each chart has room for its period arrows (issue 33's sweep)
        ((ViewPager) history.findViewById(R.id.pager)).setCurrentItem(1, false);
        Screens.pass(100);
        View chart = history.findViewById(R.id.annual_chart);
        View prev = chart.findViewById(R.id.prev_arrow);
        TextView period = chart.findViewById(R.id.date_text);
        String shownYear = period.getText().toString();
        Screens.tapShown(prev);
        assertTrue(Screens.waitFor(() -> !shownYear.equals(period.getText().toString()), 5000));
    }
}
