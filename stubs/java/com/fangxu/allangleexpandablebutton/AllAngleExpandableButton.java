// Stand-in for AllAngleExpandableButton (not served): a round main button that, tapped, expands a row of sub-buttons; each tap reports to the listener.
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AllAngleExpandableButton extends LinearLayout {

    private final List<ButtonData> mButtonDatas = new ArrayList<>();
    private ButtonEventListener mListener;
    private boolean mExpanded;

    public AllAngleExpandableButton(Context context) {
        this(context, null);
    }

    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** The buttons, main button (index 0) first; sub-buttons show only while expanded. */
    public void setButtonDatas(List<ButtonData> buttonDatas) {
        mButtonDatas.clear();
        mButtonDatas.addAll(buttonDatas);
        removeAllViews();
        for (int i = 0; i < mButtonDatas.size(); i++) {
            addView(makeButton(mButtonDatas.get(i), i));
        }
        mExpanded = false;
        updateSubButtons();
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        mListener = listener;
    }

    private View makeButton(ButtonData data, final int index) {
        ImageView button = new ImageView(getContext());
        int padding = (int) (data.getIconPaddingDp() * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setImageDrawable(data.getIcon());
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(data.getBackgroundColor());
        button.setBackground(background);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonTapped(index);
            }
        });
        return button;
    }

    private void onButtonTapped(int index) {
        if (index == 0) {
            if (mExpanded) {
                collapse();
            } else {
                expand();
            }
            return;
        }
        if (mListener != null) {
            mListener.onButtonClicked(index);
        }
        collapse();
    }

    private void expand() {
        mExpanded = true;
        updateSubButtons();
        if (mListener != null) {
            mListener.onExpand();
        }
    }

    private void collapse() {
        if (!mExpanded) {
            return;
        }
        mExpanded = false;
        updateSubButtons();
        if (mListener != null) {
            mListener.onCollapse();
        }
    }

    private void updateSubButtons() {
        for (int i = 1; i < getChildCount(); i++) {
            // Sub-buttons here just appear or vanish in one horizontal row beside the main button.
            // The library instead spreads them out from the main button along an arc at set
            // angles, with an animation.
            getChildAt(i).setVisibility(mExpanded ? View.VISIBLE : View.GONE);
        }
    }
}
