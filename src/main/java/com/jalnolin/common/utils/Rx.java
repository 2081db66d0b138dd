/*
 * Wraps dialogs in RxJava 1 Observables. Each public factory builds an Observable.create whose
 * subscribe action shows the dialog. Because it is subscribed on the Android main thread, that
 * work always happens on the UI thread. The dialog's callbacks then feed the Subscriber. In every
 * variant a per-subscription flag lets only the first of "answered" and "dismissed" reach the
 * subscriber. finishWithoutAnswer then decides whether a dismissal completes or fails the stream.
 * Every subscription shows a fresh list or confirmation dialog. The input dialog fragment, by
 * contrast, is built when inputDialog is called, and its listeners are set on each subscription.
 */
package com.jalnolin.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.widget.IosInputDialogFragment;

import java.util.List;
import java.util.concurrent.CancellationException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Dialogs as Observables. Each dialog is shown on the main thread when the Observable is
 * subscribed, and emits the user's answer once, then completes.
 * <ul>
 * <li>confirmationDialog: true for confirm, false for cancel or back;</li>
 * <li>listDialog: the index of the chosen text, or the chosen item; nothing when dismissed;</li>
 * <li>inputDialog: the text entered; nothing when dismissed;</li>
 * <li>the ...Cancle variants end with a CancellationException when dismissed without a choice.</li>
 * </ul>
 */
public class Rx {

    /**
     * Tags under which the dialog fragments are added to the FragmentManager.
     */
    private static final String TAG_CONFIRM = "rx_confirmation_dialog";
    private static final String TAG_INPUT = "rx_input_dialog";

    private Rx() {
    }

    /**
     * Passing null labels makes onCreateDialog fall back to the stock OK and Cancel texts.
     */
    public static Observable<Boolean> confirmationDialog(FragmentManager fragmentManager, String message) {
        return confirmationDialog(fragmentManager, message, null, null);
    }

    public static Observable<Boolean> confirmationDialog(final FragmentManager fragmentManager, final String message,
                                                         final String cancelText, final String confirmText) {
        // The subscriber is handed to the fragment directly, not through its arguments, so it only
        // lives as long as this fragment instance.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(message, cancelText, confirmText);
                // The subscriber is set before show, so a click can never find the field still
                // empty.
                dialog.mSubscriber = subscriber;
                dialog.show(fragmentManager, TAG_CONFIRM);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The emitted Integer is the position in items.
     */
    public static Observable<Integer> listDialog(Context context, String title, CharSequence[] items) {
        return itemsDialog(context, title, items, false);
    }

    public static Observable<Integer> listDialogCancle(Context context, String title, CharSequence[] items) {
        return itemsDialog(context, title, items, true);
    }

    /**
     * The element itself is emitted, and its toString is what the list displays.
     */
    public static <T extends DialogItem> Observable<T> listDialog(Context context, String title, List<T> items) {
        return dialogItems(context, title, items, false);
    }

    public static <T extends DialogItem> Observable<T> listDialogCancle(Context context, String title, List<T> items) {
        return dialogItems(context, title, items, true);
    }

    /**
     * text is the preset input, hint the grey hint.
     */
    public static Observable<String> inputDialog(FragmentManager fragmentManager, String title, String text, String hint) {
        // Null preset text becomes "", while the hint is passed on as given.
        return input(fragmentManager, IosInputDialogFragment.newInstance(title, nonNull(text), hint), false);
    }

    /**
     * message is shown as the hint, confirmText labels the confirm button.
     */
    public static Observable<String> inputDialog(FragmentManager fragmentManager, String title, String message,
                                                 String text, String confirmText) {
        return input(fragmentManager, IosInputDialogFragment.newInstance(title, nonNull(text), message, confirmText), false);
    }

    public static Observable<String> inputDialogCancle(FragmentManager fragmentManager, String title, String message,
                                                       String text, String confirmText) {
        return input(fragmentManager, IosInputDialogFragment.newInstance(title, nonNull(text), message, confirmText), true);
    }

    /**
     * Tells that the shown record no longer exists; the only button closes the activity.
     */
    public static void DeleteDialog(final Activity activity, String message) {
        // A finishing or missing activity gets no dialog at all.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Because the dialog is not cancelable, back and outside taps cannot close it, so the only
        // way out is the OK button, which finishes the activity.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static Observable<String> input(final FragmentManager fragmentManager, final IosInputDialogFragment dialog,
                                            final boolean errorOnCancel) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // A one-element array lets both anonymous listeners share and change the flag. It
                // is created anew for each subscription.
                final boolean[] answered = {false};
                dialog.setListener(new IosInputDialogFragment.IosInputDialogFragmentListener() {
                    @Override
                    public void onYes(String text) {
                        if (answered[0]) {
                            return;
                        }
                        // The flag is set before dismissing, so the dismiss callback that may
                        // follow finds it already true and does not end the stream a second time.
                        answered[0] = true;
                        // Unlike dismiss, this does not throw when the host's state has already
                        // been saved.
                        dialog.dismissAllowingStateLoss();
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(text);
                            subscriber.onCompleted();
                        }
                    }
                });
                dialog.setmDismissListener(new IosInputDialogFragment.IosInputDialogFragmentOnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // This is reached only when the dialog closes without onYes, for example
                        // after back or an outside tap.
                        if (!answered[0]) {
                            answered[0] = true;
                            finishWithoutAnswer(subscriber, errorOnCancel);
                        }
                    }
                });
                // Each show commits through its own new transaction.
                dialog.show(fragmentManager.beginTransaction(), TAG_INPUT);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private static Observable<Integer> itemsDialog(final Context context, final String title, final CharSequence[] items,
                                                   final boolean errorOnCancel) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                showList(context, title, items, new OnChosen() {
                    @Override
                    public void onChosen(int which) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(which);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onNone() {
                        finishWithoutAnswer(subscriber, errorOnCancel);
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private static <T extends DialogItem> Observable<T> dialogItems(final Context context, final String title,
                                                                    final List<T> items, final boolean errorOnCancel) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                // A null list yields an empty text array, so the dialog shows just the title.
                int size = items == null ? 0 : items.size();
                CharSequence[] texts = new CharSequence[size];
                for (int i = 0; i < size; i++) {
                    // String.valueOf gives the item's toString, or "null" for a null element.
                    texts[i] = String.valueOf(items.get(i));
                }
                showList(context, title, texts, new OnChosen() {
                    @Override
                    public void onChosen(int which) {
                        if (!subscriber.isUnsubscribed()) {
                            // which indexes texts, which are built in the same order as items, so
                            // it picks the matching element.
                            subscriber.onNext(items.get(which));
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onNone() {
                        finishWithoutAnswer(subscriber, errorOnCancel);
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Does nothing once the subscriber has unsubscribed. Otherwise a Cancle variant (error true)
     * gets onError with a CancellationException, and the others simply complete, emitting nothing.
     */
    private static void finishWithoutAnswer(Subscriber<?> subscriber, boolean error) {
        if (subscriber.isUnsubscribed()) {
            return;
        }
        if (error) {
            subscriber.onError(new CancellationException("dialog cancelled"));
        } else {
            subscriber.onCompleted();
        }
    }

    /**
     * showList calls exactly one of these methods per dialog: onChosen for a tapped item, or
     * onNone for a dismissal without one.
     */
    private interface OnChosen {
        void onChosen(int which);

        void onNone();
    }

    private static void showList(Context context, String title, CharSequence[] items, final OnChosen onChosen) {
        final boolean[] chosen = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // A null array is replaced by an empty one.
        builder.setItems(items == null ? new CharSequence[0] : items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AlertDialog dismisses itself after an item tap. Setting chosen first makes that
                // following dismiss skip onNone.
                chosen[0] = true;
                onChosen.onChosen(which);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The flag is also set here, so onNone can run at most once.
                if (!chosen[0]) {
                    chosen[0] = true;
                    onChosen.onNone();
                }
            }
        });
        dialog.show();
    }

    /**
     * Message with a cancel and a confirm button. Recreated by the system it has no subscriber
     * left and only closes.
     */
    public static class ConfirmationDialogFragment extends DialogFragment {
        private static final String KEY_MESSAGE = "message";
        private static final String KEY_CANCEL = "cancel";
        private static final String KEY_CONFIRM = "confirm";

        /**
         * Package-private so confirmationDialog can set it. It is not saved in the arguments,
         * which is why a recreated fragment has none.
         */
        Subscriber<? super Boolean> mSubscriber;
        /**
         * Guards the single answer. The first call of answer wins, and later ones are ignored.
         */
        private boolean mAnswered;

        static ConfirmationDialogFragment newInstance(String message, String cancelText, String confirmText) {
            ConfirmationDialogFragment f = new ConfirmationDialogFragment();
            Bundle args = new Bundle();
            args.putString(KEY_MESSAGE, message);
            args.putString(KEY_CANCEL, cancelText);
            args.putString(KEY_CONFIRM, confirmText);
            f.setArguments(args);
            return f;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Arguments come from newInstance, so the fragment has to be created through it.
            Bundle args = getArguments();
            String cancel = args.getString(KEY_CANCEL);
            String confirm = args.getString(KEY_CONFIRM);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setMessage(args.getString(KEY_MESSAGE));
            DialogInterface.OnClickListener yes = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    answer(true);
                }
            };
            DialogInterface.OnClickListener no = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    answer(false);
                }
            };
            // A null or empty label falls back to the stock text.
            if (TextUtils.isEmpty(confirm)) {
                builder.setPositiveButton(android.R.string.ok, yes);
            } else {
                builder.setPositiveButton(confirm, yes);
            }
            if (TextUtils.isEmpty(cancel)) {
                builder.setNegativeButton(android.R.string.cancel, no);
            } else {
                builder.setNegativeButton(cancel, no);
            }
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // After a button click the dialog dismisses, so this runs second, and answer(false) is
            // then ignored because mAnswered is already set. A dismissal through back or an
            // outside tap therefore answers false.
            super.onDismiss(dialog);
            answer(false);
        }

        private void answer(boolean confirmed) {
            if (mAnswered) {
                return;
            }
            mAnswered = true;
            // The answer is dropped when there is no subscriber, as after recreation, or when it
            // has unsubscribed.
            if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                mSubscriber.onNext(confirmed);
                mSubscriber.onCompleted();
            }
        }
    }
}
