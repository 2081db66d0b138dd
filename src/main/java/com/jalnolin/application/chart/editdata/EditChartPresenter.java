/*
 * Keeps two maps of history items keyed by getKey: sparseArray holds the entries to save and is
 * handed out through getSparseArray, while start fills sparseArrayReset with clones of the
 * original list. saveData rescales every entry and sends them to the repository, and
 * setEtStartValue reads one day's values to prefill an EditText. attachView must come first,
 * because both methods do nothing or report false without a view.
 */
package com.jalnolin.application.chart.editdata;

import android.widget.EditText;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EditChartPresenter implements MvpPresenter<EditChartView> {
    private final Logger mLogger = Logger.getLogger(EditChartPresenter.class);
    private final HisDataRepository hisDataRepository;
    /**
     * Never cleared, since detachView is empty, so the null checks only cover the time before
     * attachView.
     */
    private EditChartView mView;
    private final long userId;
    private HashMap<String, HisDataItem> sparseArray = new HashMap<>();
    private HashMap<String, HisDataItem> sparseArrayReset = new HashMap<>();

    @Inject
    public EditChartPresenter(HisDataRepository hisDataRepository, @UserId long userId) {
        this.hisDataRepository = hisDataRepository;
        this.userId = userId;
    }

    @Override
    public void attachView(EditChartView view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {

    }

    public Observable<Boolean> saveData(double rato, long dasfId, short type, int workspace) {
        if (mView == null) {
            return Observable.just(false);
        }
        Observable<Boolean> booleanObservable = null;
        List<HisDataItem> listChart = new ArrayList<>();
        for (Map.Entry<String, HisDataItem> item : sparseArray.entrySet()) {
            HisDataItem v = item.getValue();
            // The ratio is applied to the stored items themselves, so each call divides them
            // again. For example, value 12.345 with rato 10 gives 1.2345, then round(123.45)=123,
            // then 1.23.
            if (rato == 1)
                v.setValue(v.getValue());
            else
                v.setValue((int) Math.round((v.getValue() / rato) * 100) / 100f);
            listChart.add(v);
        }
        // Type 502 uses updateAccVal, which also takes the view's flag; type 500 uses
        // updateAnaVal.
        if (type == 502) {
            booleanObservable = hisDataRepository.updateAccVal(mView.getFlag(), userId, dasfId,
                    workspace, listChart);
        } else if (type == 500) {
            booleanObservable = hisDataRepository.updateAnaVal(userId, dasfId,
                    workspace, listChart);
        }
        return booleanObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                });
    }

    public void start(final ArrayList<HisDataItem> data) {
        // Copying happens on the io scheduler, so sparseArrayReset may still be filling when start
        // returns.
        Observable.just("").observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<String>(mLogger) {
            @Override
            public void onNext(String s) {
                for (HisDataItem hid : data) {
                    try {
                        // Items with the same ymd and hms overwrite each other and the last one is
                        // kept; an item that fails to clone is logged and left out.
                        sparseArrayReset.put(getKey(hid.ymd, hid.hms), hid.clone());
                    } catch (CloneNotSupportedException e) {
                        mLogger.debug(e);
                    }
                }
            }
        });
    }

    /**
     * Joins date and time with ###, so ymd 5 and hms 143000 give "5###143000".
     */
    public String getKey(long ymd, long hms) {
        return ymd + "###" + hms;
    }

    public HashMap<String, HisDataItem> getSparseArray() {
        return sparseArray;
    }

    public HashMap<String, HisDataItem> getSparseArrayReset() {
        return sparseArrayReset;
    }

    /**
     * Groups thousands and forces two decimals; with no required integer digit, 0.5 prints as
     * ".50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###.00");

    public void setEtStartValue(double rato, Calendar calendar, long dasfId, short type, int workspace, int interval, final EditText editText) {
        if (mView == null)
            return;
        Observable<List<HisDataItem>> booleanObservable = null;
        int hourStart = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteStart = calendar.get(Calendar.MINUTE);
        int ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        // round the minute down to a multiple of the interval
        minuteStart = minuteStart * 60 / interval * interval / 60;
        final int changeHms = hourStart * 10000 + minuteStart * 100;
        if (type == 502) {
            // Both queries cover a single day, from ymd to ymd; the last argument is true only
            // when the flag is 3.
            booleanObservable = hisDataRepository.getACCValueOfMark(dasfId, ymd, ymd, workspace, "hour", interval, mView.getFlag() == 3);
        } else if (type == 500) {
            booleanObservable = hisDataRepository.getANAValue(dasfId, ymd, ymd, workspace, interval);
        }
        if (booleanObservable == null) {
            return;
        }
        booleanObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Func1<List<HisDataItem>, Float>() {
                    @Override
                    public Float call(List<HisDataItem> hisDataItems) {
                        // Returns the display value of the first item whose hms equals the rounded
                        // slot, or 0 when none does.
                        for (int i = 0, size = hisDataItems.size(); i < size; i++) {
                            if (changeHms == hisDataItems.get(i).hms)
                                return hisDataItems.get(i).getDisplayVaule(rato);
                        }
                        return 0f;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Float>(mLogger) {
                    @Override
                    public void onNext(Float aFloat) {
                        // Only positive values are written, so a 0 from a missing slot leaves the
                        // field as it was.
                        if (aFloat > 0)
                        editText.setText(decimalFormat.format(Float.parseFloat(String.format(Locale.US, "%.2f", aFloat))));
                    }
                });
    }
}
