/*
 * Builds a five-wheel year, month, day, hour and minute picker with OK and Cancel buttons, and
 * returns the selection as formatted strings. The constructor adds the view and stores a date
 * list, and initTimeView must run next: it finds the wheels and buttons by tag, fills each wheel
 * and attaches one scroll listener to all five. Wheel items hold zero-based offsets, with year
 * counted from LOWEST_YEAR, month and day from 1, and hour and minute from 0. After each scroll
 * the day wheel is rebuilt for the chosen month, and the time wheels may be lowered to the current
 * time.
 */
package com.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.zalrifen.vedio.utils.CommonFunc;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * 上下年、月、日、时、分联动选择控件
 * */
public class CusCalendar extends LinearLayout{
	
	public static final String TAG = "CusCalendar"; 
	/**
	 * These wheels are filled in by initTimeView and are null until then, so the getters below
	 * depend on that call.
	 */
	WheelView 			mYear;
	WheelView 			mMonth;
	WheelView 			mDay;
	WheelView 			mHour;  
    WheelView 			mMinute;
 
    Button    	  		mOkBtn;
    Button    	  		mCancelBtn;
    
    /**
     * Sets the month wheel to the given month. It then lowers the first of day, hour or minute
     * that is ahead of the given time, and checks the next unit only after lowering one. Example:
     * given the 10th at 14:30 with wheels on day 12, hour 9 and minute 45, day drops to item 9,
     * and since hour 9 is not above 14 the minute stays at 45.
     */
    private void refreshTime(Calendar calendar)
    {
    	mMonth.setCurrentItem(calendar.get(Calendar.MONTH));
    	if(mDay.getCurrentItem() > calendar.get(Calendar.DATE) - 1)
    	{
    		
    		mDay.setCurrentItem(calendar.get(Calendar.DATE) - 1);
    		if(mHour.getCurrentItem() > calendar.get(Calendar.HOUR_OF_DAY))
    		{
    			mHour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
    			if(mMinute.getCurrentItem() > calendar.get(Calendar.MINUTE))
    			{
    				mMinute.setCurrentItem(calendar.get(Calendar.MINUTE));
    			}
    		}
    	}
    	else if(mHour.getCurrentItem() > calendar.get(Calendar.HOUR_OF_DAY))
    	{
    		mHour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
			if(mMinute.getCurrentItem() > calendar.get(Calendar.MINUTE))
				mMinute.setCurrentItem(calendar.get(Calendar.MINUTE));
    	}
    	else if(mMinute.getCurrentItem() > calendar.get(Calendar.MINUTE))
    		mMinute.setCurrentItem(calendar.get(Calendar.MINUTE));
    }
    
    /**
     * Formats down to the second, while getSelectDateWithMS stops at minutes; the scroll listener
     * passes both strings to compare_date.
     */
    @SuppressLint("SimpleDateFormat")
	private String getCurrentDate(Calendar calendar)
    {
    	Date date = null;
    	date = new Date(calendar.getTimeInMillis());
    	DateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    	return sdf.format(date);
    }
    
    /**
     * Turns wheel offsets into yyyy-MM-dd: year item 0 gives 1801, month item 2 gives 03 and day
     * item 4 gives 05.
     */
    public String getSelectDate()
    {
    	String tString = "";
    	
    	//年
    	tString += String.valueOf(mYear.getCurrentItem() + LOWEST_YEAR) + "-";
    	//月
    	tString += String.format("%02d", mMonth.getCurrentItem() + 1) + "-";
    	//日
    	tString += String.format("%02d", mDay.getCurrentItem() + 1);
    	Log.e(TAG, "select date : " + tString);
    	return tString;
    }
    
    public String getSelectDateWithMS()
    {
    	String tString = "";
    	
    	//年
    	tString += String.valueOf(mYear.getCurrentItem() + LOWEST_YEAR) + "-";
    	//月
    	tString += String.format("%02d", mMonth.getCurrentItem() + 1) + "-";
    	//日
    	tString += String.format("%02d", mDay.getCurrentItem() + 1);
    	// Hour and minute items already equal their values, so no offset is added after the space.
    	tString += " ";
    	//小时
    	tString += String.format("%02d", mHour.getCurrentItem()) + ":";
    	//分钟
    	tString += String.format("%02d", mMinute.getCurrentItem());
    	return tString;
    }
    
    private View mView;
	@SuppressLint("NewApi")
	public CusCalendar(Context context, Vector<String> dateList) {
		super(context);
		// initTimeView looks up the wheels and buttons inside this view by CusCalenderViewTime.tag
		// and CusCalenderViewVButton.tags, so the view must contain views with those tags.
		mView = new CusCalenderView(context);
		addView(mView);
		
		// mDateList already exists here because field initializers run before the constructor
		// body. Its entries are copied, so later adds to or removals from the caller's vector are
		// not seen, and a null dateList throws.
		mDateList.clear();
		mDateList.addAll(dateList);
	}
	
    private boolean     mTimeScrolled = false;
    private boolean     mTimeChanged = false;
    
    private OnClickListener mDateListener;
    /**
     * Call this once after construction and before reading a selection. wheelBackRes goes to every
     * wheel, and clickListener serves both buttons, so the listener must tell them apart itself.
     */
    @SuppressLint({ "NewApi", "SimpleDateFormat" })
	public void initTimeView(OnClickListener clickListener, Context context, int wheelBackRes) {    	
    	mDateListener = clickListener;    	
    	View view = mView;
    	mYear 	 = (WheelView) view.findViewWithTag(CusCalenderViewTime.tag[0]);
    	mMonth 	 = (WheelView) view.findViewWithTag(CusCalenderViewTime.tag[1]);
		mDay 	 = (WheelView) view.findViewWithTag(CusCalenderViewTime.tag[2]);
		mHour 	 = (WheelView) view.findViewWithTag(CusCalenderViewTime.tag[3]);
		mMinute  = (WheelView) view.findViewWithTag(CusCalenderViewTime.tag[4]);

		mYear.setBackRes(wheelBackRes);
    	mMonth.setBackRes(wheelBackRes);
		mDay.setBackRes(wheelBackRes);
		mHour.setBackRes(wheelBackRes);
		mMinute.setBackRes(wheelBackRes);
		
		Calendar calendar = Calendar.getInstance();
		//默认取当前时间前5分钟
		calendar.add(Calendar.MINUTE, -5);
		
		// When the list has entries, its last one is parsed as yyyy-MM-dd and replaces the date,
		// while the shifted hour and minute stay. An unparsable entry is printed and the current
		// date is kept.
		if(mDateList.size() > 0)
		{
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
			Date curDate = null;
			
			try {
				curDate = formatter.parse(mDateList.lastElement());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Date.getYear counts from 1900 and getMonth is zero-based, which matches
			// Calendar.MONTH.
			if(curDate != null)
				calendar.set(1900 + curDate.getYear(), curDate.getMonth(), curDate.getDate());			
		}
		
		// Both calls are static, so the list and context go to every WheelView, not only these
		// five.
		WheelView.setDateList(mDateList);
		WheelView.setContext(context);
		
		
		// The year wheel ends at the starting year, so the initial item, year minus LOWEST_YEAR,
		// is its last one.
		mYear.setAdapter(new NumericWheelAdapter(LOWEST_YEAR, calendar.get(Calendar.YEAR), "%d"));
		mYear.setLabel("年");
		// The scroll listener switches on these TAG numbers: 0 year, 1 month, 2 day, 3 hour and 4
		// minute.
		mYear.setCurrentTAG(0);
		mYear.setCurrentItem(calendar.get(Calendar.YEAR)-LOWEST_YEAR);
		
    	mMonth.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		mMonth.setLabel("月");
		mMonth.setCyclic(true);
		mMonth.setCurrentTAG(1);
		
		mMonth.setCurrentItem(calendar.get(Calendar.MONTH));
		
		// The day wheel is built through refreshDay because its length depends on year and month;
		// DAY_OF_MONTH minus 1 gives the item index.
		refreshDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1);

		mHour.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		mHour.setLabel("时");
		mHour.setCyclic(true);		
		mHour.setCurrentTAG(3);
		
		mHour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		
		mMinute.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		mMinute.setLabel("分");
		mMinute.setCyclic(true);
		mMinute.setCurrentTAG(4);
		
		mMinute.setCurrentItem(calendar.get(Calendar.MINUTE));
		
		
		mOkBtn = (Button)view.findViewWithTag(CusCalenderViewVButton.tags[0]);
		mOkBtn.setOnClickListener(mDateListener);
		mOkBtn.setBackgroundColor(Color.RED);
		
		mCancelBtn = (Button)view.findViewWithTag(CusCalenderViewVButton.tags[1]);
		mCancelBtn.setOnClickListener(mDateListener);
		mCancelBtn.setBackgroundColor(Color.RED);
		
		// One listener serves all five wheels and tells them apart by getCurrentTAG.
		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				mTimeScrolled = true;
			}
			public void onScrollingFinished(WheelView wheel) {
				mTimeScrolled = false;
				mTimeChanged = true;
				mTimeChanged = false;
				
				Calendar calendar = Calendar.getInstance();
				String tString = getCurrentDate(calendar);			
				String tString2 = getSelectDateWithMS();
				int nCount = CommonFunc.compare_date(tString2, tString);
				
				// A year or month change rebuilds the day wheel with that month's length and keeps
				// the day index; for example, year 2000 with month item 1 gives 29 days.
				switch(wheel.getCurrentTAG()){
				case 0:
					mMonth.invalidate();
					refreshDay(mYear.getCurrentItem() + LOWEST_YEAR, mMonth.getCurrentItem(), mDay.getCurrentItem());				
					break;
				case 1:				
					refreshDay(mYear.getCurrentItem() + LOWEST_YEAR, mMonth.getCurrentItem(), mDay.getCurrentItem());				
					break;
				case 2:
					break;
				}
				
				if(nCount > 0)
				{
					// The clamp uses a fresh current time, not the start value set in
					// initTimeView.
					refreshTime(calendar);
				}
			}
		};
		
		mYear.addScrollingListener(scrollListener);
		mMonth.addScrollingListener(scrollListener);
		mDay.addScrollingListener(scrollListener);
		mHour.addScrollingListener(scrollListener);
		mMinute.addScrollingListener(scrollListener);
	}
	
	private Vector<String> 	mDateList = new Vector<String>();
	
	/**
	 * Replaces the whole day adapter each time it runs; mounth is zero-based and day_curMonth is
	 * an item index, not a day number.
	 */
	private void refreshDay(int year, int mounth, int day_curMonth) {
        int n = getMonthDays(year, mounth);
        
        mDay.setAdapter(new NumericWheelAdapter(1, n, "%02d"));
		mDay.setLabel("天");
		mDay.setCurrentTAG(2);
		mDay.setCyclic(true);
		mDay.setCurrentItem(day_curMonth);
    }
	
	private int getMonthDays(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// clear() resets every field, so the day is 1 and getActualMaximum measures only the
		// chosen month; month 1 of 2000 gives 29.
		calendar.clear();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		int days = calendar.getActualMaximum(Calendar.DATE);
		
		Log.e(TAG, "year " + year + " month " + (month + 1) + " have day = " + days);
		return days;
    }
	
	/**
	 * Year wheel item 0 maps to this year, and every conversion between year items and years adds
	 * or subtracts it.
	 */
	private static final int LOWEST_YEAR = 1801;
}
