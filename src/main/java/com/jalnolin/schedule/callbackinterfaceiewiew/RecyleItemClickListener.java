/*
 * Declares a callback that receives a layout id and an item position.
 */
package com.jalnolin.schedule.callbackinterfaceiewiew;

public interface RecyleItemClickListener{
	public void OnItemClikListener(int layoutid,int position);
}
