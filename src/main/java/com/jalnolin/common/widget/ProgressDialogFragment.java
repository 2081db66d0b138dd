package com.jalnolin.common.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A progress dialog (0 to 100) with a message; cancelling it (back key or outside) marks it
 * cancelled, which the running job checks through isCanceled.
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String KEY_MESSAGE = "message";

    private int mProgress;
    private volatile boolean mCanceled;

    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment f = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments() == null ? null : getArguments().getString(KEY_MESSAGE));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setProgress(mProgress);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * percent from 0 to 100.
     */
    public void setProgress(int percent) {
        mProgress = Math.max(0, Math.min(100, percent));
        Dialog dialog = getDialog();
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setProgress(mProgress);
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mCanceled = true;
    }

    /**
     * Closes the dialog if it is showing; safe to call when it never was.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }
}
