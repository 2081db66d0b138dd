/*
 * Shows a label next to a checkbox, starting checked, where clicking the label toggles the box.
 * Boxes that share one list through setChangeList form a group. Unchecking a box is undone when no
 * box in that group is still checked, so the group always keeps at least one box checked.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnolin.application.R;

import java.util.Iterator;
import java.util.List;

public class ViewCheckBox extends FrameLayout {
    private TextView l_b;
    private CheckBox r_b;
    private String name = "";

    /**
     * The group list is shared with the caller and every other member, not copied.
     */
    private List<ViewCheckBox> checkBoxes;

    public ViewCheckBox(Context context) {
        this(context, null);
    }


    public ViewCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewCheckBox, 0, 0);

        if (attrs != null) {
            name = a.getString(1);
            a.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.view_check_box, this, true);
        l_b = (TextView) findViewById(R.id.l_b);
        r_b = (CheckBox) findViewById(R.id.r_b);

        l_b.setText(name);
        r_b.setChecked(true);

        l_b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeView();
            }
        });

        // Keep at least one box of the group checked
        r_b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // By the time this runs, this box already reads as unchecked, so CheckView only
                // succeeds if another member is checked. Example: with A unchecked and B checked,
                // unchecking B finds none checked and re-checks B. That second call has b true, so
                // it stops there.
                if (!b && !CheckView()) {
                    compoundButton.setChecked(!b);
                }
            }
        });

    }

    public void setChangeList(List<ViewCheckBox> changeList) {
        // Each member adds itself to the list it is given, so calling this on every box with the
        // same list builds the group.
        changeList.add(this);
        this.checkBoxes = changeList;
    }

    private boolean CheckView() {
        if (checkBoxes != null) {
            for (ViewCheckBox checkBox : checkBoxes) {
                if (checkBox.isChecked())
                    return true;
            }
            return false;
        }
        // A box that has no group never blocks unchecking.
        return true;

    }

    private void ChangeView() {
        // Toggling the box itself, rather than its state alone, sends label clicks through the
        // same guard.
        boolean ck = r_b.isChecked();
        r_b.setChecked(!ck);
    }

    public boolean isChecked() {
        return r_b.isChecked();
    }

    public void setText(String text) {
        l_b.setText(text);
    }

    public String getText() {
        return l_b.getText().toString();
    }

    public void setChecked(boolean ck) {
        r_b.setChecked(ck);
    }

}
