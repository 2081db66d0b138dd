/*
 * Opens the tool inspection screen from its tile on the operation tab and checks the list under
 * each tab. It then taps one tool and launches the detail screen by hand from the intent that tap
 * queued. rows returns the list adapter's item count, or -1 while no adapter is set.
 */
package com.jalnolin.application.toolinspection;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.toolinspection.detail.ToolsInspectionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Screens;

import static com.jalnolin.application.statisticsreport.OperationTileSteps.openTile;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.text;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Tool inspection: the presenter's sample tools, by tab, and one tool's details. */
@RunWith(RobolectricTestRunner.class)
public class ToolsInspectionTest {

    private static int rows(FragmentActivity screen) {
        RecyclerView list = screen.findViewById(R.id.contentView);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theToolsAreShownByTabAndOneOpensItsDetails() {
        FragmentActivity screen = openTile("13800000001", "123456", R.string.toolsinspectionactivity);
        // The first tab lists all three sample tools.
        assertTrue(Screens.waitFor(() -> rows(screen) == 3, 10000));
        waitShown(screen, "绝缘棒");
        TabLayout tabs = screen.findViewById(R.id.tool_tabs);

        // the tabs: expired, due soon, normal
        String[] only = {"绝缘棒", "绝缘靴", "登高板"};
        String[] state = {"已过期", "即将到期", "正常使用中"};
        // Tabs 1 to 3 each hold exactly one tool, paired by index with its status label: tab 2
        // must show only[1] and state[1] and neither of the other two tool names.
        for (int tab = 1; tab <= 3; tab++) {
            tabs.getTabAt(tab).select();
            Screens.pass(100);
            assertEquals(1, rows(screen));
            String shown = Screens.describe(screen);
            assertTrue(shown, shown.contains(only[tab - 1]) && shown.contains(state[tab - 1]));
            for (String other : only) {
                if (!other.equals(only[tab - 1])) assertFalse(shown, shown.contains(other));
            }
        }

        ((View) text(screen.findViewById(R.id.contentView), "登高板").getParent().getParent()).performClick();
        // The row is reached as the grandparent of the tool's name text. Clicking it must queue an
        // intent for the detail activity, which Tabs.next takes.
        Intent open = Tabs.next();
        assertEquals(ToolsInspectionDetailActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity details = Screens.launch(open);
        String shown = Screens.describe(details);
        // The details must show the normal status, the tool's code and its category.
        assertTrue(shown, shown.contains("正常使用中") && shown.contains("2#00102") && shown.contains("器械类"));
    }
}
