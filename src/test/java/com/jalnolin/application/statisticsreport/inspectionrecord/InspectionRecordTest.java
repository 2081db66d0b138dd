/*
 * Stores an inspection record in the logged-in user's local database, then opens the inspection
 * plan manager. The test checks that the records page lists both the seed round's station and the
 * local record's station, and that the local record's work content shows under its group. The
 * login must come first because the dao comes from the current user's component. The row must
 * exist before the manager opens so that the first load includes it.
 */
package com.jalnolin.application.statisticsreport.inspectionrecord;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplication;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.statisticsreport.OperationTileSteps;
import com.jalnolin.common.model.LocalInspectionRecord;
import com.jalnolin.common.model.StatisticInspectionRecordGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.AppHost;

import static com.jalnolin.application.statisticsreport.OperationTileSteps.waitShown;

/** The inspection-record statistics tab: the month's records by station, with records kept on the phone merged in. */
@RunWith(RobolectricTestRunner.class)
public class InspectionRecordTest {

    @Test
    public void theMonthsRecordsAreListedByStationWithTheLocallyStoredOneMerged() throws Exception {
        Activity startup = AppHost.launch();
        AppHost.intro(startup);
        AppHost.login(AppHost.loginScreen(startup), "13800000001", "123456");
        // Seconds since the epoch, used for add_date, date_id and the start_date inside the data
        // JSON alike.
        long now = System.currentTimeMillis() / 1000;
        LocalInspectionRecord record = new LocalInspectionRecord();
        record.user = 1;
        record.company = 1;
        record.station = 13;
        record.station_name = "河西变电站";
        record.add_date = now;
        record.date_id = now;
        // The data column holds the record as JSON; its work_content is the text the test finally
        // waits for.
        record.data = "{\"id\":7205,\"station\":13,\"station_name\":\"河西变电站\",\"start_date\":" + now
                + ",\"work_content\":\"本地巡检记录\"}";
        Dao<LocalInspectionRecord, Long> dao = ((MainApplication) RuntimeEnvironment.getApplication()).appComponent()
                .userManager().getUserComponent().userDatabaseHelper().getDao(LocalInspectionRecord.class);
        // The table may not exist yet in a fresh user database. Creating it only if absent makes
        // the insert work either way.
        TableUtils.createTableIfNotExists(dao.getConnectionSource(), LocalInspectionRecord.class);
        dao.create(record);

        FragmentActivity main = (FragmentActivity) AppHost.mainScreen();
        // Opens the manager through its Operation tile on the screen already logged in.
        InspectionsPlanManager manager = OperationTileSteps.openTile(main, R.string.inspectionsplanmanager);
        InspectionRecordFragment records = InspectionsPlanManagerTest.page(manager, 3, InspectionRecordFragment.class);

        ExpandableListView list = records.getView().findViewById(R.id.swipe_list);
        // today's finished round of the seed data, and the record kept on the phone
        waitShown(manager, "鼓楼开闭所");
        waitShown(manager, "河西变电站");
        // Expands only the 河西变电站 group and scrolls it to the top, so its child rows, the local
        // record's included, are laid out.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            StatisticInspectionRecordGroup group = (StatisticInspectionRecordGroup) list.getExpandableListAdapter().getGroup(i);
            if ("河西变电站".equals(group.station_name)) {
                list.expandGroup(i);
                list.setSelectedGroup(i);
            }
        }
        waitShown(manager, "本地巡检记录");
    }
}
