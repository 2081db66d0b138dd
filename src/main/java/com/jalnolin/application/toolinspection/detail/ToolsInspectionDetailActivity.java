/*
 * Shows one tool inspection record passed in by the launching intent. onCreateImpl inflates the
 * layout and reads a ToolInspectionTempBean from the "data" extra. When one is present, it picks
 * the status text and color from maturityTime and fills the number, type and inspection time
 * views. onSetupActionBar sets the title and up navigation, and setupActivityComponent injects the
 * activity from the application component.
 */
package com.jalnolin.application.toolinspection.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplicationComponent;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.model.ToolInspectionTempBean;

public class ToolsInspectionDetailActivity extends BaseActivity {

    /**
     * Package-private so the view binder can assign these fields directly; each id must be present
     * in the inflated layout.
     */
    @BindView(R.id.tool_status)
    TextView              tool_status;
    @BindView(R.id.tool_time)
    TextView              tool_time;
    @BindView(R.id.tool_detail_no)
    TextView              tool_detail_no;
    @BindView(R.id.tool_detail_type)
    TextView              tool_detail_type;
    @BindView(R.id.tool_detail_time)
    TextView              tool_detail_time;
    @BindView(R.id.tool_detail_next_time)
    TextView              tool_detail_next_time;
    @BindView(R.id.tool_detail_warning_text)
    TextView              tool_detail_warning_text;
    @BindView(R.id.tool_inspection_history_list)
    RecyclerView          tool_inspection_history_list;

    /**
     * The initial instance is replaced in onCreateImpl by the intent extra, which is null when no
     * "data" extra was sent.
     */
    ToolInspectionTempBean bean =new  ToolInspectionTempBean();
    @Override
    protected void onSetupActionBar() {
        ActionBar actionbar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar, so the guard
        // skips setup in that case.
        if (null != actionbar) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(getString(R.string.detail));
        }
    }

    @Override protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tool_inspection_detail);
        bean = (ToolInspectionTempBean) getIntent().getSerializableExtra("data");
        // A missing extra leaves every view showing its layout defaults.
        if(bean!=null){
            // maturityTime picks one of three states: below 0 is expired, 0 to 9 is about to
            // expire, and 10 and above falls through to the normal state.
            if(bean.maturityTime<0){
                tool_time.setTextColor(Color.parseColor("#FFCE3D3A"));
                tool_status.setTextColor(Color.parseColor("#FFCE3D3A"));
                tool_status.setText("已过期");
            }else if( bean.maturityTime>=0 && bean.maturityTime<10){
                tool_time.setTextColor(Color.parseColor("#FF477AAC"));
                tool_status.setTextColor(Color.parseColor("#FF477AAC"));
                tool_status.setText("即将到期");
            }else  {
                tool_time.setTextColor(Color.parseColor("#FFB2B2B2"));
                tool_status.setTextColor(Color.parseColor("#FFB2B2B2"));
                tool_status.setText("正常使用中");
            }
            // Concatenating with an empty string turns the number into text, e.g. maturityTime 5
            // shows "5"; passing an int to setText would instead be read as a resource id.
            tool_time.setText(bean.maturityTime+"");
            tool_detail_no.setText(bean.tNo);
            tool_detail_type.setText(bean.tType);
            tool_detail_time.setText(bean.inspectTime);
            tool_detail_next_time.setText("2017.03.20");
        }
    }

    @Override protected void setupActivityComponent(MainApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
