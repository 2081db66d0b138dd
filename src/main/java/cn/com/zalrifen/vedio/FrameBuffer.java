/*
 * Tracks decoded H.264 frames in a ring of three slots held by the native decoder, and hands
 * finished frames out as RGB pixels or as separate Y, U and V planes. decode fills the slot at
 * decodeIndex and marks it prepared. render, getYUVBuf and getYUVBufNew take frames from
 * renderIndex and clear the flag, so a full ring makes decode drop frames until a slot is taken.
 * The first successful decode learns the video size, allocates every buffer and reports the size
 * to the listener; until then nothing can be rendered.
 */
package cn.com.zalrifen.vedio;

import android.util.Log;

import cn.com.zalrifen.vedio.interfaces.OnGetRealVideoWHListener;

import com.welnorel.H264Decode;

import java.util.concurrent.atomic.AtomicBoolean;

public class FrameBuffer{
	private static final int FRAME_SIZE = 3;
	private BufferData[] frames = new BufferData[FRAME_SIZE];
	private int mWidth, mHeight;
	private int decodeIndex = 0, renderIndex = 0;
	private int[] mPixels;
	private int framesCount = 0;
	private boolean isFirstDecodeSuccess = false;
	/**
	 * Set once the buffers exist; render and the YUV getters return false until then.
	 */
	private AtomicBoolean initYUVBufferABoolean = new AtomicBoolean(false);
	private OnGetRealVideoWHListener onGetRealVideoWHListener;
	
	private byte[] yCompontent;
	
	private byte[] uCompontent;
	
	private byte[] vCompontent;
	
	public FrameBuffer(OnGetRealVideoWHListener onGetRealVideoWHListener){
		this.onGetRealVideoWHListener = onGetRealVideoWHListener;
	}
	
	/** 
	* @Description 创建媒体数据
	*/
	public void createPixelsData(){
		if ( null == mPixels )
			mPixels = new int[mWidth * mHeight];
	}
	

	/** 
	* @Description 销毁媒体数据
	*/
	public void releasePixelsData(){
		mPixels = null;
	}

	public void Destroy(int ch) {
		framesCount = 0;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * @Description YUV数据缓存
	 * @param len
	 */

	private void initYUVBuffer(final int len)
	{
		for (int i = 0; i < FRAME_SIZE; i++)
		{
			frames[i] = new BufferData(len);
		}
		yCompontent = new byte[len];
		// U and V hold one sample per 2×2 block of pixels, a quarter of the Y size. At 640×480
		// that is 307200 Y bytes and 76800 each for U and V.
		uCompontent = new byte[len / (2*2)];
		vCompontent = new byte[len / (2*2)];
		mPixels = new int[len];
		initYUVBufferABoolean.set(true);
	}

	
	/**
	 * @Description 解码
	 * @param ch
	 * @param d
	 * @param from
	 * @param len
	 * @return
	 */
	public boolean decode(int ch, byte[] d, int from, int len)
	{
		// This path is tried only until the first frame decodes; after that the second branch
		// handles every frame.
		boolean success = (!isFirstDecodeSuccess)
				&& H264Decode.DecodeOneFrameToYUV(ch, d, from, len, decodeIndex) >= 0;

		if (success)
		{
			mHeight = H264Decode.GetHeight(ch);
			mWidth = H264Decode.GetWidth(ch);
			Log.i("FrameBuffer", "mHeight="+mHeight+",mWidth="+mWidth);
			initYUVBuffer(mHeight * mWidth);
			isFirstDecodeSuccess = true;
			frames[decodeIndex].prepare = true;
			decodeIndex = (decodeIndex + 1) % FRAME_SIZE;
			if(onGetRealVideoWHListener != null)
				onGetRealVideoWHListener.getVideoWidthAndHeight(mWidth,mHeight);
		} else if (decodeIndex >= 0 && decodeIndex < FRAME_SIZE
				&& initYUVBufferABoolean.get() && !frames[decodeIndex].prepare)
		{
			// Only a successful decode marks the slot prepared; a frame that fails is dropped.
			if (H264Decode.DecodeOneFrameToYUV(ch, d, from, len, decodeIndex) >= 0)
			{
				frames[decodeIndex].prepare = true;
				decodeIndex = (decodeIndex + 1) % FRAME_SIZE;
			}
			// Reports true whenever the slot was free, even if this frame failed to decode.
			// Callers see false only when the ring is full or not yet set up.
			success = true;
		} else
		{
			success = false;
		}

		return success;
	}

	/**
	 * @Description 渲染
	 * @param ch
	 * @return
	 */
	public boolean render(int ch)
	{
		boolean success = false;

		if (renderIndex >= 0 && renderIndex < FRAME_SIZE
				&& initYUVBufferABoolean.get() && frames[renderIndex].prepare)
		{
			success = true;
			H264Decode.ConvertYUVToRGB(ch, mPixels, mWidth, mHeight,
					renderIndex);
			frames[renderIndex].prepare = false;
			renderIndex = (renderIndex + 1) % FRAME_SIZE;
		}

		return success;
	}
	
	
	/**
	 * @Description 获取YUV数据
	 * @param ch
	 * @return
	 */
	public boolean getYUVBuf(int ch)
	{
		boolean success = false;

		if (renderIndex >= 0 && renderIndex < FRAME_SIZE
				&& initYUVBufferABoolean.get() && frames[renderIndex].prepare)
		{
			success = true;
			H264Decode.GetYUVPixels(ch, renderIndex,yCompontent,uCompontent,vCompontent);
			frames[renderIndex].prepare = false;
			renderIndex = (renderIndex + 1) % FRAME_SIZE;
		}
		return success;
	}
	
	/**
	 * Skips to the newest frame: it walks forward over consecutive prepared slots, clears each
	 * older one and copies only the last. With slots 0 and 1 prepared and renderIndex 0, slot 0 is
	 * cleared, slot 1 is copied and cleared, and renderIndex ends at 2.
	 */
	public boolean getYUVBufNew(int ch)
	{
		boolean success = false;
		if (renderIndex >= 0 && renderIndex < FRAME_SIZE
				&& initYUVBufferABoolean.get() )
		{
			int tmpIndex = -1;
			for (int i = 0; i < FRAME_SIZE; ++i)
			{
				if (!frames[renderIndex].prepare)
				{
					break;
				}
				if (tmpIndex >= 0)
				{
					frames[tmpIndex].prepare = false;
				}
				tmpIndex = renderIndex;
				renderIndex = (renderIndex + 1) % FRAME_SIZE;
			}
			if (tmpIndex >= 0)
			{
				success = true;
				H264Decode.GetYUVPixels(ch, tmpIndex, yCompontent, uCompontent, vCompontent);
				frames[tmpIndex].prepare = false;
			}
		}

		return success;
	}

	

	public int[] getPixelData(){
		return mPixels;
	}
	
	public byte[] getyCompontent(){
		return yCompontent;
	}
	
	public byte[] getuCompontent(){
		return uCompontent;
	}
	
	public byte[] getvCompontent(){
		return vCompontent;
	}

	class BufferData
	{
		private boolean prepare = false;
		BufferData(int len)
		{
		}
	}
}
