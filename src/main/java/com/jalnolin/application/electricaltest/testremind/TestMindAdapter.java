/*
 * Feeds an expandable list whose groups are ElectricalTestRemindGroup entries and whose children
 * are the StationElectricalTest items inside each group. Swiping is turned off for every row, so
 * only the plain content views are built. Row views keep their child views in holder objects
 * stored in the view tag, and each bind rewrites every field because recycled views keep old
 * values. setData replaces the whole list, while notifyDataSetChangedByPostion moves one item
 * between groups and keeps each group's count in step.
 */
package com.jalnolin.application.electricaltest.testremind;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.ElectricalTestRemindGroup;
import com.jalnolin.common.model.StationElectricalTest;
import com.swipemenuexpandablelist.BaseSwipeMenuExpandableListAdapter;
import com.swipemenuexpandablelist.ContentViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 电测提醒
 *
 */
public class TestMindAdapter extends BaseSwipeMenuExpandableListAdapter {

  private final Activity mContext;
  private List<ElectricalTestRemindGroup> data = new ArrayList<>();

  public TestMindAdapter(Activity mContext) {
    this.mContext = mContext;
  }

  @Override
  public boolean isGroupSwipable(int groupPosition) {
    return false;
  }

  @Override
  public boolean isChildSwipable(int groupPosition, int childPosition) {
    return false;
  }

  @Override
  public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    GroupHolder groupHolder;
    // Group wrappers are always marked not reusable, even when convertView was recycled.
    boolean reUseable = false;
    if (convertView == null) {
      convertView = View.inflate(mContext, R.layout.item_elec_test_swipelist_group, null);
      groupHolder = new GroupHolder();
      groupHolder.tv_remind = (TextView) convertView.findViewById(R.id.tv_remind);
      groupHolder.ic_arrow = (ImageView) convertView.findViewById(R.id.ic_arrow);
      convertView.setTag(groupHolder);
    } else {
      groupHolder = (GroupHolder) convertView.getTag();
    }
    // The arrow is reset on every bind so that it matches the expanded state.
    if (isExpanded) {
      groupHolder.ic_arrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_device_down1));
    } else {
      groupHolder.ic_arrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_device_right));
    }
    ElectricalTestRemindGroup inspectionTypeRemindGroup = getGroup(groupPosition);

    // The group's name resource is used as a format pattern filled with its count, and the colour
    // is looked up from groupName.
    groupHolder.tv_remind.setText(String.format(mContext.getString(inspectionTypeRemindGroup.getGroupName()), inspectionTypeRemindGroup.count));
    groupHolder.tv_remind.setTextColor(ElectricalTestRemindGroup.getGroupColor(inspectionTypeRemindGroup.groupName, mContext));
    return new ContentViewWrapper(convertView, reUseable);
  }

  @Override
  public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    ChildHolder childHolder;
    // Child wrappers report reusable only when an existing convertView was recycled; a fresh
    // inflate sets this to false below.
    boolean reUseable = true;
    if (convertView == null) {
      convertView = View.inflate(mContext, R.layout.item_elec_test_swipelist_child, null);
      childHolder = new ChildHolder();
      childHolder.tv_station = (TextView) convertView.findViewById(R.id.tv_station);
      childHolder.tv_test_due = (TextView) convertView.findViewById(R.id.tv_test_due);
      childHolder.tv_remaining_days = (TextView) convertView.findViewById(R.id.tv_remaining_days);
      convertView.setTag(childHolder);
      reUseable = false;
    } else {
      childHolder = (ChildHolder) convertView.getTag();
    }
    StationElectricalTest station = getChild(groupPosition, childPosition);

    childHolder.tv_station.setText(station.name);
    // The expiry resource is a format pattern filled with the item's test_due_text.
    childHolder.tv_test_due.setText(String.format(mContext.getString(R.string.electrical_test_expire), station.test_due_text));
    childHolder.tv_remaining_days.setText(station.getRemainingText(mContext));

    return new ContentViewWrapper(convertView, reUseable);
  }

  @Override
  public int getGroupCount() {
    return data.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return data.get(groupPosition).getChildList().size();
  }

  @Override
  public ElectricalTestRemindGroup getGroup(int groupPosition) {
    return data.get(groupPosition);
  }

  @Override
  public StationElectricalTest getChild(int groupPosition, int childPosition) {
    return data.get(groupPosition).getChildList().get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are plain positions, which matches hasStableIds returning false.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * Copies into the adapter's own list, so later changes to the caller's list do not reach the
   * rows; a null argument makes addAll throw.
   */
  public void setData(List<ElectricalTestRemindGroup> data) {
    this.data.clear();
    this.data.addAll(data);
    notifyDataSetChanged();
  }

  class GroupHolder {
    public ImageView ic_arrow;
    public TextView tv_remind;
  }

  class ChildHolder {
    /**
     * 站名
     */
    TextView tv_station;
    /**
     * 实测到期
     */
    public TextView tv_test_due;
    /**
     * 剩余天数
     */
    public TextView tv_remaining_days;
  }

  /**
   * The target group index comes from the item's group type value and is used directly as an index
   * into data, so data must be ordered by those values. Example: an item at group 0, child 2,
   * whose type value is 1 is removed from group 0, whose count drops by one, and appended to group
   * 1, whose count rises by one. If the type value equals groupPosition, the item moves to the end
   * of its own group and the counts are unchanged.
   */
  public void notifyDataSetChangedByPostion(int groupPosition, int childPosition, StationElectricalTest mItem) {
    int group = ElectricalTestRemindGroup.getGroupType(mItem).getValue();
    data.get(groupPosition).getChildList().remove(childPosition);
    // count is a separate field, so it is adjusted by hand alongside the child list.
    data.get(groupPosition).count--;
    data.get(group).getChildList().add(mItem);
    data.get(group).count++;
    notifyDataSetChanged();
  }
}
