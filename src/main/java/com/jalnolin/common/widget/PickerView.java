/*
 * A clickable row that shows a title and a summary of the selected item. setItems keeps all items
 * plus the subset whose shouldPopup is true. A click opens a list dialog of that subset, and the
 * chosen item's text and id become the current selection. setSelectedItemId looks the id up among
 * all items, so it can also select items that the dialog does not offer. setItems must be called
 * before setSelectedItemId or a click has any effect.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.utils.Rx;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import rx.functions.Action1;
import rx.functions.Func1;

public class PickerView extends FrameLayout implements View.OnClickListener {
  private final TextView mTextView1;
  private final TextView mTextView2;
  private final View mArrow;
  private Logger mLogger = Logger.getLogger(getClass());
  /**
   * 0 until an item is chosen or set.
   */
  private long mSelectedItemId;
  List<SelectableListItem> mAllItems;

  List<SelectableListItem> mFilteredItems;

  public PickerView(Context context) {
    this(context, null, 0);
  }

  public PickerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PickerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.picker_view, this);
    mTextView1 = (TextView) findViewById(android.R.id.text1);
    mTextView2 = (TextView) findViewById(android.R.id.text2);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PickerView, defStyle, 0);
    // Attribute index 1 is the title and index 0 is the summary hint.
    mTextView1.setText(ta.getString(1));
    mTextView2.setHint(ta.getString(0));
    ta.recycle();
    mArrow = findViewById(R.id.arrow);
    setOnClickListener(this);
  }

  public void setTitle(String str) {
    mTextView1.setText(str);
  }

  public String getSummary() {
    return mTextView2.getText().toString();
  }

  public long getSelectedItemId() {
    return mSelectedItemId;
  }

  public void setSelectedItemId(long id) {
    mSelectedItemId = id;

    // Searches all items, including ones hidden from the dialog; the first matching id wins.
    for (SelectableListItem item : mAllItems) {
      if (item.id() == id) {
        mTextView2.setText(item.text());
        return;
      }
    }
    // The id stays stored even when no item matches; only the summary text is left unchanged.
    mLogger.warn("item id not found!");
  }

  public void setItems(List<SelectableListItem> selectableListItems) {
    mAllItems = selectableListItems;

    mFilteredItems = new LinkedList<>();
    for (SelectableListItem item : mAllItems) {
      if (item.shouldPopup()) mFilteredItems.add(item);
    }
  }

  @Override public void onClick(View v) {
    // Without items a click does nothing.
    if (v == this && mAllItems != null && mFilteredItems != null) {
      String[] items = new String[mFilteredItems.size()];
      for (int i = 0; i < mFilteredItems.size(); i++) {
        items[i] = mFilteredItems.get(i).text();
      }
      // The dialog's emitted Integer is used as an index into the filtered list, so its order must
      // match the items array built above.
      Rx.listDialog(getContext(), mTextView1.getText().toString(), items)
        .map(new Func1<Integer, SelectableListItem>() {
          @Override public SelectableListItem call(Integer o) {
            return mFilteredItems.get(o);
          }
        })
        .subscribe(new Action1<SelectableListItem>() {
          @Override public void call(SelectableListItem item) {
            mTextView2.setText(item.text());
            mSelectedItemId = item.id();
          }
        });
    }
  }

  public interface SelectableListItem {
    long id();

    String text();

    boolean shouldPopup();
  }
}
