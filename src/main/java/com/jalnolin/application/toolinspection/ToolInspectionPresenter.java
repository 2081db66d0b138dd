/*
 * Fills the tool inspection list for a chosen position. getData builds three fixed
 * ToolInspectionTempBean entries that share two history entries, picks some of them based on
 * position, and hands the result to the fragment it was given. It does nothing unless a view is
 * attached. It calls showLoading on getView(), then showContent and setData on the fragment
 * argument.
 */
package com.jalnolin.application.toolinspection;

import com.jalnolin.common.model.ToolInspectionTempBean;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ToolInspectionPresenter extends MvpBasePresenter<ToolsInspectionView> implements MvpPresenter<ToolsInspectionView> {

    @Inject
    public ToolInspectionPresenter() {
    }

    /**
     * position picks the rows: 1 gives the first bean (maturityTime -3), 2 the second (7), 3 the
     * third (30), and 0 or any other value gives all three. For example, position 2 yields one
     * row, which the adapter shows as due soon.
     */
    public void getData(int position, ToolInspectionFragment fragment) {
        if (getView() != null) {
            // In Mosby the argument is pullToRefresh; false asks for the full loading state rather
            // than a refresh indicator.
            getView().showLoading(false);
            List<ToolInspectionTempBean> toolInspectionTempBeanList = new ArrayList<>();
            //模拟的数据，用于展示效果
            ToolInspectionTempBean bean = new ToolInspectionTempBean();
            bean.name = "绝缘棒";
            bean.tNo = "1#00205";
            // The three maturityTime values, -3, 7 and 30, each fall in a different band of the
            // adapter's status check.
            bean.maturityTime = -3;
            bean.tType = "绝缘工具类";
            bean.inspectTime = "2015.09.30";
            ToolInspectionTempBean beanTwo = new ToolInspectionTempBean();
            beanTwo.name = "绝缘靴";
            beanTwo.tNo = "1#00309";
            beanTwo.maturityTime = 7;
            beanTwo.tType = "绝缘工具类";
            beanTwo.inspectTime = "2015.09.20";
            ToolInspectionTempBean beanThree = new ToolInspectionTempBean();
            beanThree.name = "登高板";
            beanThree.tNo = "2#00102";
            beanThree.maturityTime = 30;
            beanThree.tType = "器械类";
            beanThree.inspectTime = "2015.08.21";
            ToolInspectionTempBean.InspectionHistoryBean historyBean = new ToolInspectionTempBean.InspectionHistoryBean();
            historyBean.inspectNote = "检验完成，更换新品";
            historyBean.inspectTime = "2014.08.20";
            ToolInspectionTempBean.InspectionHistoryBean historyBeanTwo = new ToolInspectionTempBean.InspectionHistoryBean();
            historyBeanTwo.inspectNote = "检验完成，更换新品";
            historyBeanTwo.inspectTime = "2013.08.18";
            // The same two history objects go into all three beans, so a change to an entry
            // through one bean is seen through the other two.
            bean.historyList.add(historyBean);
            bean.historyList.add(historyBeanTwo);
            beanTwo.historyList.add(historyBean);
            beanTwo.historyList.add(historyBeanTwo);
            beanThree.historyList.add(historyBean);
            beanThree.historyList.add(historyBeanTwo);
            switch (position) {
                case 0:
                    toolInspectionTempBeanList.add(bean);
                    toolInspectionTempBeanList.add(beanTwo);
                    toolInspectionTempBeanList.add(beanThree);
                    // Every branch checks again that a view is attached before updating the
                    // fragment, so a view detached mid-call gets no update.
                    if (getView() != null && isViewAttached()) {
                        fragment.showContent();
                        fragment.setData(toolInspectionTempBeanList);
                    }
                    break;
                case 1:
                    toolInspectionTempBeanList.add(bean);
                    if (getView() != null && isViewAttached()) {
                        fragment.showContent();
                        fragment.setData(toolInspectionTempBeanList);
                    }
                    break;
                case 2:

                    toolInspectionTempBeanList.add(beanTwo);
                    if (getView() != null && isViewAttached()) {
                        fragment.showContent();
                        fragment.setData(toolInspectionTempBeanList);
                    }
                    break;
                case 3:

                    toolInspectionTempBeanList.add(beanThree);
                    if (getView() != null && isViewAttached()) {
                        fragment.showContent();
                        fragment.setData(toolInspectionTempBeanList);
                    }
                    break;
                // Matches case 0, so negative or larger positions also show the full list.
                default:
                    toolInspectionTempBeanList.add(bean);
                    toolInspectionTempBeanList.add(beanTwo);
                    toolInspectionTempBeanList.add(beanThree);
                    if (getView() != null && isViewAttached()) {
                        fragment.showContent();
                        fragment.setData(toolInspectionTempBeanList);
                    }
                    break;
            }
        }
    }
}
