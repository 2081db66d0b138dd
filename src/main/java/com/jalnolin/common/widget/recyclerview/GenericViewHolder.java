package com.jalnolin.common.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnolin.application.R;

/**
 * Holder of the generic item and group rows: two texts and, on items, an arrow.
 */
public class GenericViewHolder extends RecyclerView.ViewHolder {

    public final TextView mText1;
    public final TextView mText2;
    public final View mArrow;

    public GenericViewHolder(View itemView) {
        super(itemView);
        mText1 = (TextView) itemView.findViewById(R.id.text1);
        mText2 = (TextView) itemView.findViewById(R.id.text2);
        mArrow = itemView.findViewById(R.id.arrow);
    }
}
