/*
 * A count of check-ins for one day, user and station, with the day encoded as yyyyMMdd.
 * getDateList expands a sparse list into one entry per day of a month, and getCount sums the
 * counts. The Parcel constructor and writeToParcel use the same field order.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbetro.android.client.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TourCheckDay implements Parcelable {

	public int ymd;// yyyyMMdd
	public String user;
	public String user_name;
	public long station;
	public String station_name;
	public String address;
	public int count;


	protected TourCheckDay(Parcel in) {
		ymd = in.readInt();
		user = in.readString();
		user_name = in.readString();
		station = in.readLong();
		station_name = in.readString();
		address = in.readString();
		count = in.readInt();
	}

	public TourCheckDay() {}
	public static final Creator<TourCheckDay> CREATOR = new Creator<TourCheckDay>() {
		@Override
		public TourCheckDay createFromParcel(Parcel in) {
			return new TourCheckDay(in);
		}

		@Override
		public TourCheckDay[] newArray(int size) {
			return new TourCheckDay[size];
		}
	};

	/**
	 * 根据 月份的时间戳 来 获取当月每一天的数据
	 */
	public static List<TourCheckDay> getDateList(long date, List<TourCheckDay> dateList) {
		// date is in seconds, so it is scaled to milliseconds.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date * 1000);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		// The number of days in that month, as given by DateUtil.getMonthDays.
		int days = DateUtil.getMonthDays(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);// 有多少天需要统计
		List<TourCheckDay> newList = new ArrayList<>();
		int graduallyD;
		int y;
		int m;
		int d;
		TourCheckDay daysInfo;
		// For each day the whole input list is scanned, and the first item with a matching ymd is
		// used.
		for (int i = 0; i < days; i++) {
			graduallyD = i + 1;
			daysInfo = null;
			for (TourCheckDay item : dateList) {
				// Decodes ymd. For example, 20240315 gives y=2024, m=3, d=15.
				y = item.ymd / 10000;// yyyyMMdd
				m = item.ymd / 100 % 100;
				d = item.ymd % 100;
				if (y == year && m == month && d == graduallyD) {
					daysInfo = item;
					break;
				}
			}

			// A day with no match gets a blank entry (ymd 0, count 0), so the result has exactly
			// one entry per day and index i is day i+1.
			if (daysInfo == null) {
				daysInfo = new TourCheckDay();
			}
			newList.add(daysInfo);
		}
		return newList;
	}

	/**
	 * 当月巡检的总次数
	 */
	public static int getCount(List<TourCheckDay> tourCheckDays) {
		// An empty list gives 0.
		int count = 0;
		for (TourCheckDay item : tourCheckDays) {
			count += item.count;
		}
		return count;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ymd);
		dest.writeString(user);
		dest.writeString(user_name);
		dest.writeLong(station);
		dest.writeString(station_name);
		dest.writeString(address);
		dest.writeInt(count);
	}
}
