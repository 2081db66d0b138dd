/*
 * Opens the main screen and finds the notices list inside the EventsSubFragment child of the
 * events manager fragment. It checks that the first unread notice's type text is bold, then that a
 * click on that row clears the bold style. The rows are measured and laid out by hand before each
 * read, so the RecyclerView has child views to inspect.
 */
package com.jalnolin.application.main.v2.events;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnolin.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The notices that pushed messages stored; opening one marks it read. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void pushedNoticesShowAndOpeningOneMarksItRead() {
        Activity main = EventsTab.open("13800000001");
        RecyclerView rows = null;
        // If several EventsSubFragment children exist, the last one's list is used; if there is
        // none, rows stays null and the next line fails.
        for (Fragment f : EventsTab.manager(main).getChildFragmentManager().getFragments()) {
            if (f instanceof EventsSubFragment) rows = EventsTab.find(f.getView(), RecyclerView.class);
        }
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(1000, 2000);
        rows.layout(0, 0, 1000, 2000);
        TextView type = rows.getChildAt(0).findViewById(R.id.notice_type);
        assertEquals("新工单", type.getText().toString());
        assertEquals(Typeface.BOLD, type.getTypeface().getStyle());
        rows.getChildAt(0).performClick();
        // A local that is never reassigned is needed for the lambda below, since rows itself is
        // reassigned in the loop.
        RecyclerView list = rows;
        // Layout is redone on each poll so the re-bound row shows the read style.
        Screens.waitFor(() -> {
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
            Typeface t = ((TextView) list.getChildAt(0).findViewById(R.id.notice_type)).getTypeface();
            // A null typeface also counts as not bold.
            return t == null || t.getStyle() != Typeface.BOLD;
        }, 10000);
        Typeface after = ((TextView) rows.getChildAt(0).findViewById(R.id.notice_type)).getTypeface();
        assertFalse(after != null && after.getStyle() == Typeface.BOLD);
    }
}
