/*
 * Turns a FeedBackExtend into labelled display rows and a list of image keys for
 * FeedBackDetailsFragment. loaddata fetches the teams of the entry's user within its company on an
 * IO thread. Back on the main thread, it clears and refills both lists, then calls setData and
 * showContent. The fragment's adapters hold these two list objects through getList and
 * getPhotoList, so they are refilled in place and never reassigned.
 */
package com.jalnolin.application.feedback.details;

import android.app.Application;
import android.text.TextUtils;

import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.FeedBackExtend;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackDetailsPresenter extends MvpBasePresenter<FeedBackDetailsView>
        implements MvpPresenter<FeedBackDetailsView> {

    private final Logger mLogger = Logger.getLogger(FeedBackDetailsPresenter.class);

    private final SysManRepository sysManRepository;
    private final Application context;
    private final QiniuService qiniuService;

    @Inject
    public FeedBackDetailsPresenter(Application context, QiniuService qiniuService, SysManRepository sysManRepository) {
        this.context = context;
        this.qiniuService = qiniuService;
        this.sysManRepository = sysManRepository;
    }

    /**
     * Row order is description, person, company, an optional team row, then submission time. The
     * fragment styles index 1 as the person row, so inserting a row before it would shift the
     * phone handling onto another row.
     */
    private List<TempBean> list = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();

    public List<TempBean> getList() {
        return list;
    }

    public void loaddata(FeedBackExtend  feedBack, boolean pullToRefresh) {
        // Without an attached view, no request is started and no loading state is shown.
        if (getView() == null || !isViewAttached()) return;
        getView().showLoading(false);
        sysManRepository.teamListOfUser(feedBack.company,feedBack.user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Team>>(mLogger) {
                    public void onNext(List<Team> teamList) {
                        // The view may detach while the request runs; the result is then dropped.
                        if (getView() == null || !isViewAttached()) return;
                        // A null team list changes nothing, and showContent is not called.
                        if (null != teamList) {
                            list.clear();
                            imageList.clear();
                            list.add(new TempBean("反馈描述", (feedBack.content == null ? " " : feedBack.content.trim())));
                            // A null phone is shown as empty; the phone must stay last so the fragment's
                            // 11-character tail is the number.
                            list.add(new TempBean("反馈人    ", (feedBack.username + "    " + (feedBack.phone == null ? "" : feedBack.phone.trim()))));
                            list.add(new TempBean("运维公司", feedBack.companyname));
                            // Team names are joined with commas: teams A and B build ',A,B', and
                            // substring(1) drops the leading comma to give 'A,B'. An empty team
                            // list means no team row.
                            if(teamList.size() > 0){
                                String teamName = "";
                                Iterator iterator = teamList.iterator();
                                while (iterator.hasNext()) {
                                    Team item = (Team) iterator.next();
                                    teamName += ("," + item.name);
                                }
                                if (teamName.length() > 0) {
                                    list.add(new TempBean("所属团队", teamName.substring(1)));
                                }
                            }
                            // ymd is multiplied by 1000 before formatting, so it is handled as
                            // seconds. The long literal keeps the product in long arithmetic.
                            list.add(new TempBean("提交时间",
                                    TimeUtils.timeFormat(feedBack.ymd*1000L, "yyyy-MM-dd HH:mm:ss")));
                            String keys = feedBack.imgurl;
                            if (null != feedBack.imgurl && !TextUtils.isEmpty(feedBack.imgurl)){
                                // split keeps empty pieces between doubled commas but drops
                                // trailing ones, so 'k1,,k2,' yields k1, an empty key and k2.
                                String[] split = keys.split(",");
                                // imageList is cleared above, so each reload holds the keys
                                // only once.
                                for (int i =0;i < split.length ; i++) {
                                    imageList.add(split[i]);
                                }
                            }
                            // setData runs before showContent, so the adapters are refreshed
                            // before the content view is shown.
                            getView().setData(feedBack);
                            getView().showContent();
                        }
                    }
                });

    }

    public List<String> getPhotoList() {
        return imageList;
    }

    public QiniuService qiniuService() {
        return qiniuService;
    }
}
