/*
 * A compound view that inflates a layout containing a title and a grid. It styles the title from
 * TextItemView attributes and exposes both views so callers can fill them.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnolin.application.R;

public class PhotoGridView extends FrameLayout {

    private GridView gridView;
    private TextView tvTitle;

    public PhotoGridView(@NonNull Context context) {
        this(context, null, 0);
    }

    public PhotoGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoGridView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_photo_view, this);
        tvTitle = (TextView) findViewById(com.jalnolin.common.R.id.title);
        gridView = (GridView) findViewById(R.id.grid_view);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemView, defStyleAttr, 0);
        // The title text is attribute index 9, the colour is index 7 (default opaque black) and
        // the size is index 10.
        tvTitle.setText(typedArray.getString(9));
        tvTitle.setTextColor(typedArray.getColor(7, 0xFF000000));
        // getDimension returns pixels, so the size is applied in pixel units; when the attribute
        // is absent it is 15 px.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(10, 15));
        typedArray.recycle();
    }

    /**
     * Callers attach the adapter and any listeners to the returned grid.
     */
    public GridView getGridView(){
        return gridView;
    }

    public TextView getTvTitle(){
        return tvTitle;
    }

}
