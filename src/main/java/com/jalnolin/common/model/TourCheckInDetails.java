/*
 * A check-in detail with an avatar, a phone and a per-day group count. getGroupTourCheckInDetails
 * puts items into buckets by the local calendar day of create_date (seconds) and emits the days
 * newest first. Within each day it sorts by the pinyin of the user name's first character and sets
 * count to that day's size. The parcel holds the super fields followed by avatar and phone, and
 * neither the parcel nor clone carries count.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TourCheckInDetails extends TourCheckInNew implements Parcelable ,Cloneable{

	public String user_avatar;
	public String phone;
	public int count;
	/**
	 * Builds a new object and copies the listed fields, rather than calling super.clone. count is
	 * not copied and starts at 0.
	 */
	@Override
	public TourCheckInDetails clone() throws CloneNotSupportedException {
		TourCheckInDetails clone = new TourCheckInDetails();
		clone.id = this.id;
		clone.phone = this.phone;
		clone.user_avatar = this.user_avatar;
		clone.user = this.user;
		clone.user_name = this.user_name;
		clone.create_date = this.create_date;
		clone.station = this.station;
		clone.station_name = this.station_name;
		clone.company = this.company;
		clone.latitude = this.latitude;
		clone.logitude = this.logitude;
		clone.address = this.address;
		clone.remark = this.remark;
		clone.imgurl = this.imgurl;
		clone.type = this.type;
		return clone;
	}

	public TourCheckInDetails() {}

	/**
	 * Reads avatar and phone after the super fields, in the same order writeToParcel writes them.
	 */
	protected TourCheckInDetails(Parcel in) {
		super(in);
		user_avatar = in.readString();
		phone = in.readString();
	}

	public static final Creator<TourCheckInDetails> CREATOR = new Creator<TourCheckInDetails>() {
		@Override
		public TourCheckInDetails createFromParcel(Parcel in) {
			return new TourCheckInDetails(in);
		}

		@Override
		public TourCheckInDetails[] newArray(int size) {
			return new TourCheckInDetails[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(user_avatar);
		dest.writeString(phone);
	}

	/**
	 * 处理巡检列表 数据
	 */
	public static List<TourCheckInDetails> getGroupTourCheckInDetails(List<TourCheckInDetails> tourCheckInDetails) {
		List<TourCheckInDetails> items = new ArrayList<>();// 排序后的原始数据list
		SparseArray<List<TourCheckInDetails>> groupArray = new SparseArray<>();
		for (int i = 0; i < tourCheckInDetails.size(); i++) {
            TourCheckInDetails item = tourCheckInDetails.get(i);
			// The day key is the yyyyMMdd string parsed to an int, such as 20240315. SparseArray
			// keeps its keys ascending, so the keys sort chronologically.
			int timeString = Integer.parseInt(TimeUtils.timeFormat(item.create_date * 1000L, "yyyyMMdd"));
			// When the day is new, the default gives a fresh list, and put then stores it.
			List<TourCheckInDetails> list = groupArray.get(timeString, new ArrayList<TourCheckInDetails>());
			list.add(item);
			groupArray.put(timeString, list);
		}

        int itemSize;
		int size = groupArray.size();
		List<TourCheckInDetails> detailsList;
		// Walks the keys from the highest down, so the newest day comes first.
		for (int i = size - 1; i >= 0; i--) {
			detailsList = groupArray.get(groupArray.keyAt(i));
			itemSize = detailsList.size();
			// 排序
			Collections.sort(detailsList, new Comparator<TourCheckInDetails>() {
				@Override
				public int compare(TourCheckInDetails lhs, TourCheckInDetails rhs) {
                    String s1 = lhs.user_name == null ? "" : lhs.user_name;
                    String s2 = rhs.user_name == null ? "" : rhs.user_name;
                    if (!s1.equals(s2)) {
                        StringBuilder bufferrhs = new StringBuilder();
                        String bufferlhs = s1.isEmpty() ? "" : "" + (Pinyin.toPinyin(s1.charAt(0)));
                        if (!s2.isEmpty()) {
                            bufferrhs.append(Pinyin.toPinyin(s2.charAt(0)));
                        }
						return bufferlhs.compareTo(bufferrhs.toString());
					}
					return 0;
				}
			});
			// Each item gets its day's size as count. For example, three check-ins on one day give
			// count 3 on all three.
			for (int j = 0; j < itemSize; j++) {
				TourCheckInDetails tourCheckInDetails1 = detailsList.get(j);
				tourCheckInDetails1.count = itemSize;
				items.add(tourCheckInDetails1);
			}
		}
		return items;
	}
}
