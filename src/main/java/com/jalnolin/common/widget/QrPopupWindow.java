/*
 * Shows a full-screen popup holding a QR code bitmap, which is either passed in ready-made or
 * built from a URL on a background thread and set on the image view once ready. The qrBitmap field
 * is shared by the constructors, the build step and sharing, and stays null until a bitmap is set,
 * so sharing does nothing before then. A long press on the image opens a one-item list dialog, and
 * choosing it writes the bitmap as a JPEG to external storage and hands that file to ShareUtil.
 * Tapping the surrounding container dismisses the popup.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.utils.BitmapUtils;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.ShareUtil;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.google.zxing.WriterException;
import com.zxing.utils.QRCodeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QrPopupWindow extends PopupWindow {

    private final Logger mLogger = Logger.getLogger(QrPopupWindow.class);
    private ImageView qrImageView;
    private TextView qrTextView;
    private LinearLayout popupwindowContainer;
    /**
     * Null until a constructor sets it or the background build finishes; showShare skips all work
     * while it is null.
     */
    private Bitmap qrBitmap;
    /**
     * Kept for loading resources in createQr and for sharing in showShare.
     */
    private Context context;

    public QrPopupWindow(Context context) {
        this(context, null, 0);
    }

    public QrPopupWindow(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    public QrPopupWindow(Context context, String url) {
        this(context, null, 0);
        // The popup is usable at once; the image stays empty until the background build delivers a
        // bitmap.
        getBitMap(url);
    }

    public QrPopupWindow(Context context, Bitmap bitmap) {
        this(context, null, 0);
        this.qrBitmap = bitmap;
        // The view already exists because the delegated constructor inflated the layout first.
        qrImageView.setImageBitmap(qrBitmap);
    }

    /**
     * Every other constructor delegates here, so the layout, listeners and window settings are
     * always set before any bitmap is assigned.
     */
    public QrPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Inflated without a parent because the popup window, not a view group, becomes the host
        // through setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_qr, null, false);
        qrImageView = (ImageView) view.findViewById(R.id.pop_qr_image);
        qrTextView = (TextView) view.findViewById(R.id.pop_qr_text);
        popupwindowContainer = (LinearLayout) view.findViewById(R.id.pop_qr_container);
        qrTextView.setText(context.getString(R.string.qr_text));
        setContentView(view);
        // Match-parent width and height make the popup cover the screen, so the translucent
        // background dims everything behind it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive key events, so the back key can dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.trans_bg)));

        /**
         * set image openLongClick
         */
        qrImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each item the list dialog emits starts the share; the empty string is passed as
                // the dialog title.
                Rx.listDialog(context, "", new String[]{context.getString(R.string.share)}).subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer integer) {
                        showShare();
                    }
                });
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        /**
         *    <b>set popupwindowContainer listener<b/>
         */
        popupwindowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container fills the popup, so a tap anywhere on it closes the window.
                dismiss();
            }
        });
    }

    /**
     * get create qr code by url
     *
     * @param url
     */
    private void getBitMap(final String url) {
        // The path is emitted once, mapped to a bitmap on an IO thread, and delivered on the main
        // thread, because Android views may only be changed there.
        Observable.just(QRCodeUtil.QrPath)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String filePath) {
                        return createQr(filePath, url);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        qrBitmap = bitmap;
                        qrImageView.setImageBitmap(qrBitmap);
                    }
                });
    }

    /**
     * Builds the code with the launcher icon laid over a white background as its logo; if encoding
     * throws WriterException it logs the error and retries with createQRImage at 800 by 800, using
     * the launcher icon center-cropped to 200 by 200 and the given file path.
     */
    private Bitmap createQr(String filePath, String content) {
        Bitmap bitmap = null;
        try {
            bitmap = QRCodeUtil.createCode(content, QRCodeUtil.
                    modifyLogo(BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.qr_whrite_bg)),
                            BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.mipmap.ic_launcher))));
        } catch (WriterException e) {
            mLogger.error(e);
            bitmap = QRCodeUtil.createQRImage(content, 800, 800, BitmapUtils.centerCropDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_launcher), 200, 200), filePath);
        }
        return bitmap;
    }

    /**
     * show PopupWindow in middle of screen
     *
     * @param rootView 根布局
     */
    public void showCenterView(View rootView) {
        // Offsets of zero keep the popup exactly centered over the window that holds rootView.
        showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * 分享,将图片复制到手机当前的路径中
     */
    private boolean showShare() {
        boolean result = false;
        if (qrBitmap != null) {
            String fileName = Environment.getExternalStorageDirectory().getPath();
            File file = new File(fileName, "_jalnolin_share");
            if (file.exists()) {
                // Deleting first means the share always gets a file written from the current
                // bitmap, never an older one.
                file.delete();
            }
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(file);
                // JPEG at quality 100 keeps the QR modules sharp enough to scan.
                qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();
            } catch (Exception e) {
                mLogger.debug(e);
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        mLogger.debug(e);
                    }
                }
            }
            if (!file.exists()) {
                result = true;
            } else {
                ShareUtil.sharePicture(file, context);
            }
        }
        return result;
    }
}
