// Stand-in for MaterialSearchView (not served): a hidden search box with a suggestion list that opens, closes and reports whether it is open.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

public class MaterialSearchView extends FrameLayout {

    private final EditText mSearchText;
    private final ListView mSuggestionsList;
    private boolean mOpen;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        mSearchText = new EditText(context);
        mSearchText.setSingleLine(true);
        mSuggestionsList = new ListView(context);
        mSuggestionsList.setVisibility(View.GONE);
        content.addView(mSearchText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(mSuggestionsList, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    public void showSearch() {
        mOpen = true;
        setVisibility(View.VISIBLE);
        mSearchText.requestFocus();
    }

    public void closeSearch() {
        mOpen = false;
        mSearchText.setText(null);
        mSuggestionsList.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    public boolean isSearchOpen() {
        return mOpen;
    }

    public void showSuggestions() {
        // Shows the list even with no adapter or no items, unlike the library, which shows it only
        // when its adapter has suggestions.
        mSuggestionsList.setVisibility(View.VISIBLE);
    }
}
