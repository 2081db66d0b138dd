package com.jalnolin.application.filemanager;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.jalnolin.application.R;
import com.jalnolin.application.filemanager.preview.FilePreviewActivity;
import com.jalnolin.application.main.v2.mine.MineFragment;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The file manager: a document downloaded from the server (preview screen), then listed and opened from Mine. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    @Test
    public void aDownloadedDocumentIsListedAndOpened() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), FilePreviewActivity.class)
                .putExtra(FilePreviewActivity.FILE_URL, HostApplication.backend().baseUrl() + "static/report/month_report.html")
                .putExtra(FilePreviewActivity.FILE_NAME, "month_report.html");
        FilePreviewActivity download = Screens.launch(preview);
        Screens.runServices();
        assertTrue(Screens.waitFor(() -> download.findViewById(R.id.preview_open_layout).isShown(), 15000));
        download.findViewById(R.id.preview_btn_open_doc).performClick();
        Intent view = Tabs.next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        File file = new File(view.getData().getPath());
        assertTrue(file.isFile() && file.length() > 0);

        MineFragment mine = Tabs.open(main, 4, MineFragment.class);
        mine.getView().findViewById(R.id.file_manager).performClick();
        FileManagerActivity files = Screens.launch(Tabs.next());
        assertTrue(Screens.waitFor(() -> Screens.describe(files).contains("month_report.html"), 10000));
        RecyclerView list = (RecyclerView) files.findViewById(R.id.contentView);
        list.getChildAt(0).findViewById(com.jalnolin.application.huayun.R.id.root_layout).performClick();
        Intent open = Tabs.next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(file.getName(), new File(open.getData().getPath()).getName());
    }
}
