/*
 * Shows a list of events passed in as a JSON string and clears the app's notifications. onCreate
 * reads the "message" extra and parses it with Gson into THisEventVo objects. It then hands the
 * list to MyAdapter, which sorts it newest first by getTimeStamp and fills each row with the
 * event's time and content. The return button only finishes the activity, and the notification
 * cancel runs on every creation.
 */
package com.renbetro.android.client.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbetro.android.vo.THisEventVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class NotifyEventActivity extends Activity {

	private Intent intent;
	private ListView listview;
	private MyAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify_event);
		
		intent=getIntent();
		
		// The extra must be a String holding a JSON array, because the cast throws
		// ClassCastException for any other Serializable type. When parsing yields null, MyAdapter
		// substitutes an empty list.
		String message = (String)intent.getSerializableExtra("message");
		Gson gson=new Gson();
		// The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
		// builds THisEventVo objects rather than generic maps.
		List<THisEventVo> list=gson.fromJson(message, new TypeToken<ArrayList<THisEventVo>>(){}.getType());
		
		 listview = (ListView) findViewById(R.id.listview_notifyevent);  
		 adapter = new MyAdapter(this, list);
		 listview.setAdapter(adapter); 
		
		ImageButton imgbutton = (ImageButton) findViewById(R.id.notifyeventbtnreturn);
		imgbutton.setOnClickListener(new View.OnClickListener() {
	       				
 			public void onClick(View arg0) {				
 				finish();		
 			}
 		});
		
		NotificationManager notificationManger=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);	

		// Cancels every notification this app has posted, not only the one that opened this
		// screen.
		notificationManger.cancelAll();

	}

	 /**
	  * Owns the sorted list and binds each entry to a row inflated from module_list_hisevent.
	  */
	 class MyAdapter extends BaseAdapter {  
		 /**
		  * Holds the same key value as Context.LAYOUT_INFLATER_SERVICE.
		  */
		 private final String inflater = "layout_inflater";  
	        private LayoutInflater layoutInflater;  
	        private Context context;  
	        private List<THisEventVo> list;    
	        
	        /**
	         * Sorts the given list in place, so the caller's list object is reordered too. A null
	         * list becomes an empty LinkedList and shows zero rows.
	         */
	        public MyAdapter(Context context, List<THisEventVo> list) {  
	        	if (list == null)
					list = new LinkedList<THisEventVo>();
				this.list = list;
				Comparator comp = new SortComparator();
				Collections.sort(this.list, comp);
	            this.context = context;  
	            layoutInflater = (LayoutInflater) this.context.getSystemService(inflater);  
	        }  
	  
	        @Override  
	        public int getCount() {  
	            return list.size();  
	        }  
	  
	        @Override  
	        public Object getItem(int position) {  
	            return list.get(position);  
	        }  
	  
	        @Override  
	        public long getItemId(int position) {  
	            // The row id is the event's ymd value, so events with the same ymd share an id. A
	            // null ymd throws when unboxed.
	            return list.get(position).getYmd();  
	        }  
	  
	        @Override  
	        public View getView(int position, View convertView, ViewGroup parent) {  
	            ViewHolder holder;  
	  
	            // A fresh row is inflated once and its two TextViews are cached in a ViewHolder
	            // tag, so later binds of a recycled row skip findViewById.
	            if (convertView == null) {  
	                convertView = layoutInflater.inflate(R.layout.module_list_hisevent, null);  
	                holder = new ViewHolder();  
                    holder.textTitle = (TextView) convertView.findViewById(R.id.mllisthiseventtitle);  
                    holder.textText= (TextView) convertView.findViewById(R.id.mlisthiseventcontext);  
	                convertView.setTag(holder);  
	            } else {  
	                 holder = (ViewHolder) convertView.getTag();  
	            }  
	            
	            try{	         
						THisEventVo vo = list.get(position);							
						if (vo != null) {	
							holder.textTitle.setText(vo.getTime());
							holder.textText.setText(vo.getContent());	
						}
					
		        }catch (Exception e) {
					e.printStackTrace(); 
				}
			  
	            return convertView;  
	        }  
	  
	        private class ViewHolder {  
	            TextView textTitle;  
	            TextView textText;  
	        }  
	        
	        /**
	         * Orders by descending timestamp. For timestamps 2000 and 1000 it returns -1, which
	         * places the 2000 entry first, and equal stamps give 0. Both timestamps are unboxed,
	         * so a null from getTimeStamp throws NullPointerException during the sort.
	         */
	        private class SortComparator implements Comparator {
				@Override
				public int compare(Object lhs, Object rhs) {
					return ((THisEventVo) lhs).getTimeStamp() > ((THisEventVo) rhs)
							.getTimeStamp() ? -1 : ((THisEventVo) lhs).getTimeStamp() < ((THisEventVo) rhs)
							.getTimeStamp() ? 1 : 0;
				}
			}

	    }
}
