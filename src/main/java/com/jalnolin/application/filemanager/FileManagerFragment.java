/*
 * Lists the files in the external documents folder and opens a tapped one with whatever app the
 * device offers for its type. The presenter reads the folder in loadData and returns the list
 * through setData, which hands it to the adapter. The load runs again on every resume. The adapter
 * reports a tap as a path, and openFile works out a MIME type from the file's extension to build a
 * view intent.
 */
package com.jalnolin.application.filemanager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.common.model.FileBean;
import com.jalnolin.common.utils.FolderUtils;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * The documents downloaded into the app's documents folder; one opens in the viewer the phone has
 * for its type.
 */
public class FileManagerFragment extends MvpLceFragment<RecyclerView, List<FileBean>, FileManagerView, FileManagerPresenter>
        implements FileManagerView {

    private FileManagerAdapter mAdapter;

    public static FileManagerFragment newInstance() {
        return new FileManagerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_manager, container, false);
    }

    @Override
    public FileManagerPresenter createPresenter() {
        // The host must be a FileManagerActivity whose component is already set when the presenter
        // is created.
        return ((FileManagerActivity) getActivity()).component.presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new FileManagerAdapter(getContext());
        mAdapter.setOnItemClickListener(new FileManagerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String path) {
                openFile(new File(path));
            }
        });
        // contentView is the base class's RecyclerView, found during super.onViewCreated, so it is
        // only ready after that call.
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on return, so a document downloaded meanwhile shows.
        loadData(false);
    }

    private void openFile(File file) {
        String name = file.getName();
        // The extension is whatever follows the last dot, so for a file named a.tar.gz it is gz.
        int dot = name.lastIndexOf('.');
        // Lowercased with Locale.US so the lookup does not depend on the device language;
        // Report.PDF gives pdf and maps to application/pdf.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A name with no dot, or an extension the map does not know, falls back to the wildcard
        // type so the system can still offer any viewer.
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app can open the type, a short toast replaces the crash that
            // startActivity would otherwise cause.
            Toast.makeText(getContext(), R.string.file_manager_no_viewer, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<FileBean> data) {
        mAdapter.setData(data);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; every load scans the documents folder again.
        presenter.getDocFileList(FolderUtils.getExternalDocumentsFolder());
    }
}
