/*
 * Shows one month of an inspection plan's days in a seven-column grid, lets the user step between
 * months with the arrow images, and hands the selected days back to its parent. The presenter
 * comes from whichever parent fragment's component matches, and it reports back through setData or
 * setDate. setData fills the adapter and swaps the loading spinner for the grid. The mode read
 * from the arguments decides whether the arrows show, whether the adapter is editable and which
 * first load runs. One Calendar field is the shared month cursor: arrows, setDate, freshData and
 * getScheduleDate all move or read it.
 */
package com.jalnolin.application.inspections.dateplan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanComponent;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanFragment;
import com.jalnolin.application.inspections.pathdetails.PathDetailsComponent;
import com.jalnolin.application.inspections.pathdetails.PathDetailsFragment;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsComponent;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsFragment;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderComponent;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderOrderFragment;
import com.jalnolin.common.model.InspectionPlanDate;
import com.jalnolin.common.model.ProDate;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.decorator.DividerGridItemDecorations;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

public class DatePlanFragment extends MvpFragment<DatePlanView, DatePlanPresenter> implements DatePlanView {

    /**
     * These views are assigned when onViewCreated calls ButterKnife.bind, so they are null before
     * then.
     */
    @BindView(R.id.recyleview)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_left)
    ImageView mIvArrowLeft;

    @BindView(R.id.iv_right)
    ImageView mIvArrowRight;

    @BindView(R.id.loadingView)
    ProgressBar mLoadingView;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    private final Logger mLogger = Logger.getLogger(DatePlanFragment.class);


    public static String ADD_MODE = "edit_mode";
    public static final int MODDE_EDIT = 1;
    public static final int MODDE_ADD = 2;
    public static final int MODDE_CREATE = 4;   //工单建立
    public static final int MODDE_SHOW = 3;
    public static final int MODE_ORDER_EDIT = 5;
    public static final int MODE_ORDER_ADD = 6;

    /**
     * Overwritten from the ADD_MODE argument in onViewCreated, where it picks one branch of the
     * switch.
     */
    int isAdd = MODDE_SHOW ;

    /**
     * The month cursor; it is only created in onViewCreated, so every public method that reads it
     * needs the view to exist first.
     */
    private Calendar calendar;
    private DatePlanRecyleAdapter mAdapter;

    /**
     * A value at or below zero means no plan, and getCalendarData loads by plan only when it is
     * above zero.
     */
    private int planId = 0;
    /**
     * When above zero, this takes precedence over planId in getCalendarData; only the freshData
     * methods set it.
     */
    private int routeId = 0;
    /**
     * Start of the shown period in epoch seconds, taken from the "date" argument or from now.
     */
    private int date;

    public static Fragment newInstance(Bundle args) {
        DatePlanFragment fragment = new DatePlanFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inspection_date_plan, container, false);
    }

    @Override
    public DatePlanPresenter createPresenter() {

        // The parent must implement DatePlan or this cast throws. Its component type then picks
        // which parent class to cast to, and each builds a date plan component with a fresh
        // DatePlanModule. For any other component type the result is null.
        DatePlan parentFragment = (DatePlan) getParentFragment();
        Object component = parentFragment.getComponent();
        if (component instanceof EditInspectionPlanComponent) {
            return ((EditInspectionPlanFragment) getParentFragment()).getComponent().datePlanComponent(new DatePlanModule()).presenter();
        } else if (component instanceof InspectionPlanDetailsComponent) {
            return ((InspectionPlanDetailsFragment) getParentFragment()).getComponent().datePlanComponent(new DatePlanModule()).presenter();
        } else if (component instanceof PathDetailsComponent) {
            return ((PathDetailsFragment) getParentFragment()).getComponent().datePlanComponent(new DatePlanModule()).presenter();
        } else if (component instanceof WorkOrderBuilderComponent) {
            return ((InspectionBuilderOrderFragment) getParentFragment())
                    .getComponent()
                    .datePlanComponent(new DatePlanModule())
                    .presenter();
        } else {
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to come before any use of the view fields below.
        ButterKnife.bind(this, view);
        calendar = Calendar.getInstance();

        // Seven columns, one per weekday; the divider decoration gets the same count so its lines
        // match the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),7,GridLayoutManager.VERTICAL,false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerGridItemDecorations(getContext(),7));

        isAdd = getArguments().getInt(ADD_MODE, MODDE_SHOW);
        // The spinner stays up until a setData callback runs animate, so modes that start no load
        // here keep it showing until a later freshData or freshPlanDate load.
        showLoading();

        switch (isAdd) {
            case MODDE_EDIT:
                planId = getArguments().getInt("plan_id", -1);
                mAdapter = new DatePlanRecyleAdapter(getArguments().getLong("id", -1L),
                       planId, getActivity(), true);
                mRecyclerView.setAdapter(mAdapter);
                getRout();
                break;
            // Add mode leaves planId at 0, so arrow clicks reload nothing until freshData sets a
            // route id. The presenter is started with the current time in milliseconds, not
            // seconds.
            case MODDE_ADD:
                mAdapter = new DatePlanRecyleAdapter(getArguments().getLong("id", -1L),
                       planId, getActivity(), true);
                mRecyclerView.setAdapter(mAdapter);
                calendar = Calendar.getInstance();
                presenter.start(calendar.getTimeInMillis());
                break;
            // Show mode hides the arrows, builds a read-only adapter and starts no load here.
            case MODDE_SHOW:
                mIvArrowLeft.setVisibility(View.GONE);
                mIvArrowRight.setVisibility(View.GONE);
                planId = getArguments().getInt("plan_id", -1);
                mAdapter = new DatePlanRecyleAdapter(getArguments().getLong("id", -1L),
                       planId, getActivity(), false);
               mRecyclerView.setAdapter(mAdapter);
                break;
            // Work-order creation uses a read-only adapter flagged for work orders, with the child
            // fragment manager, then the same dated load as edit mode.
            case MODDE_CREATE:
                mIvArrowLeft.setVisibility(View.GONE);
                mIvArrowRight.setVisibility(View.GONE);
                planId = getArguments().getInt("plan_id", -1);
                mAdapter = new DatePlanRecyleAdapter(getArguments().getLong("id", -1L),
                        planId, getActivity(), false);
                mAdapter.setIsCreateWorkOrder(true, getChildFragmentManager());
                mRecyclerView.setAdapter(mAdapter);
                getRout();
                break;
            // Loads the plan with a date of 0 directly instead of going through getRout.
            case MODE_ORDER_EDIT:
                mIvArrowLeft.setVisibility(View.GONE);
                mIvArrowRight.setVisibility(View.GONE);
                planId = getArguments().getInt("plan_id", -1);
                mAdapter = new DatePlanRecyleAdapter(getArguments().getLong("id", -1L),
                        planId, getActivity(), false);
                mAdapter.setIsCreateWorkOrder(true, getChildFragmentManager());
                mRecyclerView.setAdapter(mAdapter);
                presenter.loaddate(planId, 0);
                break;
            case MODE_ORDER_ADD:
                mIvArrowLeft.setVisibility(View.GONE);
                mIvArrowRight.setVisibility(View.GONE);
                mAdapter = new DatePlanRecyleAdapter(getArguments().getLong("id", -1L),
                        planId, getActivity(), false);
                mAdapter.setIsCreateWorkOrder(true, getChildFragmentManager());
                mRecyclerView.setAdapter(mAdapter);
                break;
        }
        // The header shows the cursor as the chosen branch left it; for modes that skip getRout
        // that is the current month.
        setDataText();
    }

    private void getRout() {

        // A missing "date" key reads as 0, which falls into the branch that uses now.
        date = getArguments().getInt("date");
        if (date < 1) {
            calendar = Calendar.getInstance();
            date = (int) (calendar.getTimeInMillis()/1000);
        } else {
            calendar = Calendar.getInstance();
            // The 1000L turns the multiply into a long, so 1,700,000,000 seconds becomes
            // 1,700,000,000,000 ms instead of overflowing int.
            calendar.setTimeInMillis(date * 1000L);
        }
        presenter.loaddate(planId, date);
    }

    private void setDataText() {
        // Calendar.MONTH is zero-based, hence the +1. Locale.US keeps the digits ASCII.
        mTvDate.setText(String.format(Locale.US, getString(R.string.year_and_month),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
    }


    private void showLoading() {
        mRecyclerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        // The spinner starts offset by the translation dimension and slides to 0 over 300 ms.
        mLoadingView.setTranslationY(getResources().getDimension(R.dimen.translation));
        mLoadingView.animate()
                .alpha(1)
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Turns each selected day number into epoch seconds at 00:00:01 on that day of the cursor's
     * year and month, keeping selection order. Each set moves the shared calendar, so afterwards
     * the cursor points at the last selected day. Year and month stay the same. An empty selection
     * gives an empty list and leaves the calendar untouched.
     */
    public ArrayList<Integer> getScheduleDate() {
        ArrayList<Integer> arraySchedule = new ArrayList<>();
        List<Integer> selectData = mAdapter.getSelectData();
        for (int data:selectData) {
            calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),data,0,0,1);
            arraySchedule.add((int) (calendar.getTimeInMillis()/1000));
        }
        return arraySchedule;
    }


    @Override
    public void setData(int lastPosition, int nextPostion, List<Integer> dateNumberList,String[] headerString) {
        // The adapter gets the cursor calendar together with the grid bounds, day numbers and
        // headers, and then the grid is revealed.
        mAdapter.setData(calendar,lastPosition,nextPostion,dateNumberList,headerString);
        animate();
    }

    private void animate() {
        mLoadingView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The grid starts shifted down and transparent, then slides and fades in over 400 ms.
        mRecyclerView.setTranslationY(getResources().getDimension(R.dimen.translation_bottom));
        mRecyclerView.setAlpha(0);
        mRecyclerView.animate()
                .setDuration(400)
                .translationY(0)
                .alpha(1)
                .setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public void setData(int lastPosition, int nextPostion, List<Integer> dateNumberList,String[] headerString, List<InspectionPlanDate> inspectionPlanDateList) {
        // Same as the other overload, but it also hands the adapter the plan's dated entries.
        mAdapter.setData(calendar,lastPosition,nextPostion,dateNumberList,headerString,inspectionPlanDateList);
        animate();
    }

    @Override
    public void setDate(final int year, final int month) {
        // Posted to the date text's queue so the calendar and the text change together on the UI
        // thread.
        mTvDate.post(new Runnable() {
            @Override
            public void run() {
                // month arrives one-based: 3 sets Calendar.MONTH to 2 on day 1, and the text shows
                // 3.
                calendar.set(year,month-1,1);
                mTvDate.setText(getString(R.string.year_and_month, year, month));
            }
        });

    }

    @OnClick(R.id.iv_left)
    void clickIvLeft(View view) {
        List<Integer> data = mAdapter.getSelectData();
        // With days selected, the move waits for the confirmation dialog and happens only on a
        // true answer. Otherwise it moves at once. Either way the cursor goes back one month, data
        // reloads and the header follows.
        if (!data.isEmpty()) {
            Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.clear_date),
                    getString(R.string.cancel), getString(R.string.sure))
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                calendar.add(Calendar.MONTH, -1);
                                getCalendarData();
                                setDataText();
                            }
                        }
                    });
        } else {
            calendar.add(Calendar.MONTH, -1);
            getCalendarData();
            setDataText();
        }
    }

    /**
     * When neither id is positive, nothing is requested and the grid keeps its old contents while
     * the header still changes.
     */
    private void getCalendarData() {
        if (routeId > 0) {
            presenter.loaddateByRoutId(routeId, (int) (calendar.getTimeInMillis()/1000));
        } else  if (planId > 0) {
            presenter.loaddateByPlanId(planId, (int) (calendar.getTimeInMillis()/1000));
        }
    }


    @OnClick(R.id.iv_right)
    void clickIvRight(View view) {
        List<Integer> data = mAdapter.getSelectData();
        if (!data.isEmpty()) {
            Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.clear_date),
                    getString(R.string.cancel), getString(R.string.sure))
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                calendar.add(Calendar.MONTH, 1);
                                getCalendarData();
                                setDataText();
                             }
                        }
                    });
        } else {
            calendar.add(Calendar.MONTH, 1);
            getCalendarData();
            setDataText();
        }
    }

    /**
     * Stores the route id so later arrow clicks load by route, moves the cursor to date (epoch
     * seconds) and reloads that period.
     */
    public void freshData(long date,int routeId) {
        this.routeId = routeId;
        calendar.setTimeInMillis(date * 1000L);
        setDataText();
        presenter.loaddateByRoutId(routeId, (int) (calendar.getTimeInMillis()/1000));
    }

    /**
     * Keeps the current month and reloads it for the new route.
     */
    public void freshData(int routeId) {
        this.routeId = routeId;
        presenter.loaddateByRoutId(routeId, (int) (calendar.getTimeInMillis()/1000));
    }

    public long getTimeInMillis(){
        return calendar.getTimeInMillis();
    }

    public  ArrayList<InspectionPlanDate> getDatePlanList() {
        // The presenter builds this list from the current planId.
        return presenter.getArrayDateList(planId);
    }

    public  int getData() {
        // The cursor's time truncated to epoch seconds.
        return (int) (calendar.getTimeInMillis()/1000);
    }

    public List<ProDate> getProData() {
        return mAdapter.getProData();
    }

    /**
     * Updates the plan id in both the fragment and the adapter before loading, so later arrow
     * clicks use the new plan when no route is set.
     */
    public void freshPlanDate(int planId, int date ){
        this.planId = planId;
        mAdapter.setPlanId(planId);
        presenter.loaddate(planId,date);
    }
}
