package com.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.com.zalrifen.vedio.CamProperty;
import cn.com.zalrifen.vedio.FrameBuffer;
import cn.com.zalrifen.vedio.interfaces.CompleteScreenShotListener;
import cn.com.zalrifen.vedio.interfaces.OnGetRealVideoWHListener;

import com.welnorel.H264Decode;

/**
 * The player's picture: decodes each H.264 frame of the stream into the frame buffer and shows the
 * newest decoded frame scaled into the view. It also takes screenshots of the shown frame.
 */
public class GLLivePreview extends View implements OnGetRealVideoWHListener {
	/**
	 * Passed to every H264Decode and FrameBuffer call, so the size check and the decoding address
	 * the same channel.
	 */
	private static final int CHANNEL = 0;

	/**
	 * Volatile because decode may replace the buffer on the parser's thread while render and stop
	 * read it.
	 */
	private volatile FrameBuffer mFrameBuffer = new FrameBuffer(this);
	private final Rect mDest = new Rect();
	private Bitmap mFrame;
	private int mVideoWidth;
	private int mVideoHeight;
	private CompleteScreenShotListener mScreenShotListener;

	public GLLivePreview(Context context) {
		super(context);
	}

	public GLLivePreview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void getVideoWidthAndHeight(int width, int height) {
		mVideoWidth = width;
		mVideoHeight = height;
		// Called when the decoder reports the picture size. The buffer then creates its pixel
		// data.
		mFrameBuffer.createPixelsData();
	}

	public int getGLWidth() {
		return mVideoWidth;
	}

	public int getGLHeight() {
		return mVideoHeight;
	}

	/**
	 * Decodes one frame; false while the buffer has no room for it yet. A frame buffer reads the
	 * picture size once, so a stream of another size (another channel) gets a new one.
	 */
	public boolean decode(byte[] frame) {
		if (mFrameBuffer.getWidth() != H264Decode.GetWidth(CHANNEL) || mFrameBuffer.getHeight() != H264Decode.GetHeight(CHANNEL)) {
			mFrameBuffer = new FrameBuffer(this);
		}
		return mFrameBuffer.decode(CHANNEL, frame, 0, frame.length);
	}

	/**
	 * Shows the next decoded frame; false when none is ready.
	 */
	public boolean render() {
		if (!mFrameBuffer.render(CHANNEL)) {
			return false;
		}
		int[] pixels = mFrameBuffer.getPixelData();
		// A frame was taken but cannot be shown yet, so this still returns true. A short pixel
		// array would make setPixels throw.
		if (pixels == null || mVideoWidth <= 0 || mVideoHeight <= 0 || pixels.length < mVideoWidth * mVideoHeight) {
			return true;
		}
		// Locks against onDraw and screenShot, which read mFrame on the main thread.
		synchronized (this) {
			if (mFrame == null || mFrame.getWidth() != mVideoWidth || mFrame.getHeight() != mVideoHeight) {
				// A new bitmap only when the size changes. Otherwise the same one is refilled
				// every frame.
				mFrame = Bitmap.createBitmap(mVideoWidth, mVideoHeight, Bitmap.Config.ARGB_8888);
			}
			mFrame.setPixels(pixels, 0, mVideoWidth, 0, 0, mVideoWidth, mVideoHeight);
		}
		// render runs on the parser's thread, hence postInvalidate.
		postInvalidate();
		return true;
	}

	/**
	 * Ends showing the stream; clear also blanks the picture.
	 */
	public void stop(boolean clear) {
		mFrameBuffer.Destroy(CHANNEL);
		if (clear) {
			synchronized (this) {
				mFrame = null;
			}
			postInvalidate();
		}
	}

	public void setCompleteScreenShotListener(CompleteScreenShotListener listener) {
		mScreenShotListener = listener;
	}

	/**
	 * Saves the shown frame as a screenshot and reports its file to the listener.
	 */
	public void screenShot(CamProperty camProperty) {
		Bitmap copy;
		synchronized (this) {
			// Copied under the lock so the saved file cannot be overwritten by the next render.
			copy = mFrame == null ? null : mFrame.copy(Bitmap.Config.ARGB_8888, false);
		}
		if (copy == null) {
			return;
		}
		String file = camProperty.saveBitmapToScreenShot(copy);
		if (mScreenShotListener != null && file != null) {
			mScreenShotListener.hadScreenShot(file);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		synchronized (this) {
			if (mFrame == null) {
				return;
			}
			// Fits the whole frame while keeping its aspect ratio, centred. A 1280x720 frame in a
			// 1080x1080 view scales by 0.84375 to 1080x607, with bars above and below.
			float scale = Math.min(getWidth() / (float) mFrame.getWidth(), getHeight() / (float) mFrame.getHeight());
			int w = (int) (mFrame.getWidth() * scale);
			int h = (int) (mFrame.getHeight() * scale);
			mDest.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
			canvas.drawBitmap(mFrame, null, mDest, null);
		}
	}
}
