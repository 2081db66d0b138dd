/*
 * Follows a station's test report from the server to the file manager. The first half opens the
 * electrical-test tile, taps the report in the records tab and lets the preview screen download
 * it. It then checks that the file named by the view intent matches, byte for byte, the resource
 * the backend serves. The second half opens the file manager from Mine, finds the same document
 * listed and checks that tapping it opens the same file. The second half relies on the file the
 * first half downloaded.
 */
package com.jalnolin.application.filemanager;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.jalnolin.application.R;
import com.jalnolin.application.electricaltest.ElecSteps;
import com.jalnolin.application.electricaltest.ElectricalTestManagerActivity;
import com.jalnolin.application.electricaltest.testrecord.TestRecordFragment;
import com.jalnolin.application.filemanager.preview.FilePreviewActivity;
import com.jalnolin.application.main.v2.mine.MineFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.statisticsreport.OperationTileSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import standin.backend.Backend;
import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The file manager: a station's test report downloaded from the server (records tab, preview screen), then listed and opened from Mine. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    @Test
    public void aDownloadedDocumentIsListedAndOpened() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        // the report document of a station's electrical test, tapped in the records tab
        ElectricalTestManagerActivity manager = OperationTileSteps.openTile(main, R.string.electricaltestmanageractivity);
        TestRecordFragment records = ElecSteps.recordPage(manager);
        // The records load asynchronously, so the document's text is waited for before it is
        // tapped.
        assertTrue(Screens.waitFor(() -> OperationTileSteps.text(records.getView(), "鼓楼开闭所电气试验报告.txt") != null, 10000));
        OperationTileSteps.text(records.getView(), "鼓楼开闭所电气试验报告.txt").performClick();
        Intent preview = Tabs.next();
        assertEquals(FilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        FilePreviewActivity download = Screens.launch(preview);
        // Runs the services the preview screen started, and only then waits for its open layout.
        Screens.runServices();
        // The open button is tapped only after its layout is shown, with up to 15 seconds allowed.
        assertTrue(Screens.waitFor(() -> download.findViewById(R.id.preview_open_layout).isShown(), 15000));
        download.findViewById(R.id.preview_btn_open_doc).performClick();
        Intent view = Tabs.next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent's data path is the local file the preview wrote.
        File file = new File(view.getData().getPath());
        // Compares the whole content with the resource the backend serves the document from, so a
        // partial or altered download fails.
        try (InputStream stored = Backend.class.getResourceAsStream("static/docs/electest-11.txt")) {
            assertArrayEquals("the stored document, whole", stored.readAllBytes(), Files.readAllBytes(file.toPath()));
        }

        MineFragment mine = Tabs.open(main, 4, MineFragment.class);
        mine.getView().findViewById(R.id.file_manager).performClick();
        FileManagerActivity files = Screens.launch(Tabs.next());
        assertTrue(Screens.waitFor(() -> Screens.describe(files).contains("鼓楼开闭所电气试验报告.txt"), 10000));
        RecyclerView list = (RecyclerView) files.findViewById(R.id.contentView);
        // The row's click target is root_layout from the huayun R class, not the application's R.
        list.getChildAt(0).findViewById(com.jalnolin.application.huayun.R.id.root_layout).performClick();
        Intent open = Tabs.next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Only the file names are compared, which shows the manager opens the same downloaded
        // file.
        assertEquals(file.getName(), new File(open.getData().getPath()).getName());
    }
}
