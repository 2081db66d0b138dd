/*
 * A dialog fragment with a title, an edit box prefilled with text and a hint, and a confirm
 * button. newInstance stores the strings in the arguments bundle, and onCreate reads them back.
 * onViewCreated binds the strings, asks for the soft keyboard and wires both the confirm button
 * and the Done/Enter key to the listener's onYes with the current text. Dismissal is passed on to
 * an optional dismiss listener. Neither listener is part of the arguments, so a recreated fragment
 * starts without them.
 */
package com.jalnolin.common.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.utils.IMMUtils;
import com.jalnolin.common.utils.KeyboardUtils;

/**
 * 输入框
 */
public class IosInputDialogFragment extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_TEXT = "text";
    private static final String KEY_HINT = "hint";
    private static final String KEY_BOTTOM = "bottom";

    IosInputDialogFragmentListener mListener;
    private String mTitle;
    private String mHint;
    private String mBottom;
    private String mText;
    private EditText tvText;

    private IosInputDialogFragmentOnDismissListener mDismissListener;

    /**
     * This variant stores no confirm label, so the button keeps the text from the layout.
     */
    public static IosInputDialogFragment newInstance(String title, String text, String hint) {
        IosInputDialogFragment f = new IosInputDialogFragment();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_TEXT, text);
        args.putString(KEY_HINT, hint);
        args.putString(KEY_HINT, hint);
        f.setArguments(args);

        return f;
    }
    public static IosInputDialogFragment newInstance(String title, String text, String hint, String bottom) {
        IosInputDialogFragment f = new IosInputDialogFragment();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_TEXT, text);
        args.putString(KEY_HINT, hint);
        args.putString(KEY_HINT, hint);
        args.putString(KEY_BOTTOM ,bottom);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments bundle built by newInstance.
        mTitle = getArguments().getString(KEY_TITLE);
        mText = getArguments().getString(KEY_TEXT);
        mHint = getArguments().getString(KEY_HINT);
        // Null when the three-argument factory was used.
        mBottom = getArguments().getString(KEY_BOTTOM);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_ios, container, false);
        // Removes the dialog's own title bar; the layout supplies a title view instead.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title and text ids come from the common R class, while the layout and button ids
        // come from the application R class.
        TextView tvTitle = (TextView)view.findViewById(com.jalnolin.common.R.id.title);
        tvTitle.setText(mTitle);

        tvText = (EditText)view.findViewById(com.jalnolin.common.R.id.text);
        tvText.setHint(mHint);
        tvText.setText(mText);
        // Puts the cursor after the preset text, or at the start when no text was given.
        tvText.setSelection(tvText.getText().length());
        // Asks for the soft keyboard as soon as the view exists, so the user can type immediately.
        IMMUtils.toggleSoftInput(getContext());
        KeyboardUtils.openKeyboard(tvText, getContext());
        TextView tvYes = (TextView)view.findViewById(R.id.yes);
        // A null or empty label leaves the layout's button text unchanged.
        if(!TextUtils.isEmpty(mBottom)){
            tvYes.setText(mBottom);
        }
        view.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming does not dismiss the dialog; that is left to whoever handles onYes.
                if (mListener != null)
                    mListener.onYes(tvText.getText().toString());
            }
        });

        tvText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME_NULL covers an Enter key press, so both the keyboard's Done action and Enter
                // confirm.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_NULL) {
                    if (mListener!= null) {
                        mListener.onYes(tvText.getText().toString());
                    }

                    // The action is consumed even when no listener is set.
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // The view has not been created when show returns, so the keyboard is opened in
        // onViewCreated.
        return super.show(transaction, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the superclass has handled the dismissal.
        if(mDismissListener != null){
            mDismissListener.onDismiss();
        }
    }

    public void setmDismissListener(IosInputDialogFragmentOnDismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }

    public void setListener(IosInputDialogFragmentListener listener) {
        mListener = listener;
    }

    public interface IosInputDialogFragmentListener {
        void onYes(String text);
    }

    public interface IosInputDialogFragmentOnDismissListener {
        void onDismiss();

    }

}
