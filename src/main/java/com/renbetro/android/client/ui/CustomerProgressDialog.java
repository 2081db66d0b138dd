/*
 * ProgressDialog subclass whose static show helpers build the dialog with a message, display it at
 * once and return it so the caller can dismiss it later. The two-argument helper applies the
 * theme_customer_progress_dialog style, and the three-argument one takes any theme id.
 */
package com.renbetro.android.client.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.jalnolin.application.R;

public class CustomerProgressDialog extends ProgressDialog {
	public CustomerProgressDialog(Context context) {
		super(context);
	}

	public CustomerProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public static CustomerProgressDialog show(Context context, int theme, String message)
	{
		CustomerProgressDialog dialog=new CustomerProgressDialog(context, theme);
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}
	public static CustomerProgressDialog show(Context context, String message) {
		CustomerProgressDialog dialog=new CustomerProgressDialog(context, R.style.theme_customer_progress_dialog);
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}
}
