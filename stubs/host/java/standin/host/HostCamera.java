// Stand-in for the phone's camera under Robolectric (on its ShadowCamera): while it previews, each preview callback
// the app asks for gets the next frame of what is held in front of the lens, as NV21 at the preview size.
// What is held there is a QR code the host draws with zxing's encoder, on white paper.
package standin.host;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

@Implements(Camera.class)
public class HostCamera extends ShadowCamera {
    /** Time between two frames of the preview. */
    private static final long FRAME_MS = 33;
    private static volatile BitMatrix sInFront;
    private static volatile HostCamera sPreviewing;

    @RealObject
    private Camera mCamera;
    private Camera.PreviewCallback mOneShot;
    private Handler mCallbackThread;

    /** Holds a QR code with the given text in front of the camera (null takes it away). */
    public static void show(String text) {
        try {
            sInFront = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        HostCamera camera = sPreviewing;
        if (camera != null) camera.nextFrame();
    }

    @Resetter
    public static void reset() {
        sInFront = null;
        sPreviewing = null;
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        sPreviewing = this;
    }

    @Implementation
    @Override
    protected void stopPreview() {
        super.stopPreview();
        if (sPreviewing == this) sPreviewing = null;
    }

    @Implementation
    @Override
    protected void release() {
        stopPreview();
        super.release();
    }

    @Implementation
    @Override
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        super.setOneShotPreviewCallback(callback);
        synchronized (this) {
            mOneShot = callback;
            mCallbackThread = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler(Looper.myLooper());
        }
        nextFrame();
    }

    /** The asked-for callback gets the next frame on the thread that asked, when there is something in front. */
    private synchronized void nextFrame() {
        // Unlike a real camera, whose preview delivers a frame of whatever is before the lens, no
        // frame comes here while nothing is held in front, and only one-shot callbacks get frames.
        if (mOneShot == null || sInFront == null || !isPreviewing()) return;
        mCallbackThread.postDelayed(() -> {
            Camera.PreviewCallback callback;
            synchronized (this) {
                callback = mOneShot;
                mOneShot = null;
            }
            if (callback == null || !isPreviewing()) return;
            super.setOneShotPreviewCallback(null);
            callback.onPreviewFrame(frame(sInFront), mCamera);
        }, FRAME_MS);
    }

    /** An NV21 frame at the preview size: white, with the code (and its quiet zone) at its middle, half its height high. */
    private byte[] frame(BitMatrix code) {
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0xff);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        int modules = code.getWidth() + 8;
        int scale = Math.max(1, height / 2 / modules);
        int left = (width - code.getWidth() * scale) / 2;
        int top = (height - code.getHeight() * scale) / 2;
        for (int y = 0; y < code.getHeight() * scale; y++) {
            for (int x = 0; x < code.getWidth() * scale; x++) {
                if (code.get(x / scale, y / scale)) nv21[(top + y) * width + left + x] = 0;
            }
        }
        return nv21;
    }
}
