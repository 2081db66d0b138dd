/*
 * Lists the direct children of a directory as FileBean entries and drives a load-content-error
 * view with the result. The listing runs on the io scheduler and is delivered on the Android main
 * thread. There, an empty list or a failure becomes an error on the view, but only while the view
 * is still attached.
 */
package com.jalnolin.application.filemanager;

import com.jalnolin.common.model.FileBean;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FileManagerPresenter extends MvpBasePresenter<FileManagerView> {
    private final Logger mLogger = Logger.getLogger(getClass());

    @Inject
    public FileManagerPresenter() {
    }

    /**
     * 获取文档文件列表
     */
    void getDocFileList(final String dir) {
        // With no view there is no loading state and no scan at all.
        if (getView() == null)
            return;
        getView().showLoading(false);
        Observable.just(dir).map(new Func1<String, List<FileBean>>() {

            @Override
            public List<FileBean> call(String s) {
                List<FileBean> fileBeen = new ArrayList<FileBean>();
                File file = new File(dir);
                // Only direct children are read, files and folders alike, and nothing recurses
                // into subfolders.
                File[] childFiles = file.listFiles();
                for (File f : childFiles) {
                    FileBean fileBean = new FileBean();
                    fileBean.name = f.getName();
                    fileBean.path = f.getPath();
                    fileBean.time = f.lastModified();
                    fileBeen.add(fileBean);
                }
                return fileBeen;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<FileBean>>(mLogger) {
            @Override
            public void onNext(List<FileBean> fileBeen) {
                if (getView() == null || !isViewAttached())
                    return;
                // An empty directory is shown as an error state, not as empty content.
                if (fileBeen == null || fileBeen.size() == 0) {
                    getView().showError(new Exception("没有文档"), false);
                    return;
                }
                getView().setData(fileBeen);
                getView().showContent();
            }

            @Override
            public void onError(Throwable e) {
                // The base handler still runs before the view is told of the failure.
                super.onError(e);
                if (getView() == null || !isViewAttached())
                    return;
                getView().showError(new Exception("扫描文件失败"), false);
            }
        });
    }
}
