/*
 * Static helpers that hide or show the soft keyboard, either through InputMethodManager for a
 * given EditText or by changing an Activity window's soft-input mode; a null argument makes each
 * call return without doing anything.
 */
package com.jalnolin.common.app.imageselector.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUitl {

	public static void HideKeyBoard(Context context, EditText mEditText)
	{
		if(null==mEditText||null==context)
			return;
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
		// Hides only when the input method is active and the field is focusable; the field's
		// window token tells the manager which window to hide the keyboard from.
		if(imm.isActive()&&mEditText.isFocusable())
		{
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
					}
		
	}
	public static void HideKeyBoard(Activity context)
	{
		if(null==context)
			return;
		// Only an unspecified state is replaced by hidden, so a soft-input mode the window already
		// set explicitly is left alone.
		if(context.getWindow().getAttributes().softInputMode==WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
		context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	public static void showKeyBoard(Context context, EditText v) {
		if(null==v||null==context)
			return;
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED shows the keyboard even though the user did not explicitly ask for it.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}
}
