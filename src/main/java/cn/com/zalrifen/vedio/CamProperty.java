/*
 * Carries the connection and playback settings for one camera stream: device, channel, address,
 * codes, time range, frame rate value and play type. It also saves captured frames as JPEG files.
 * saveBitmapToScreenShot writes a full-quality copy under the external storage Camview folder.
 * saveBitmapToFile writes to the app's images folder under mImgName, then reads that file back
 * downsampled, shrinks it to about 40 KB and overwrites it. Both save methods need setContext to
 * be called first, because the context is a static shared by every instance.
 */
package cn.com.zalrifen.vedio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.com.zalrifen.vedio.utils.ELog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CamProperty {
	public enum TYPE_PLAY {
		/** 共享码回放 */
		REPLAY_SHARE,
		/** 定位回放-新协议 */
		REPLAY_LOCATION_NEWPROCOTOL,
		/** 定位回放-老协议 */
		REPLAY_LOCATION_OLDPROCOTOL,
		REPLYA_RING,
		/** 实时视频 */
		REAL_TIME,
		/** 云回放 */
		REPLAY_COLUD
	};

	/**
	 * 视频质量
	 */
	private final int mResolution;
	
	/**
	 * 摄像头通道号
	 */
	private int mChannelID;
	/**
	 * 是否请求音频
	 */
	private boolean mRequestAudio;
	
	/**
	 * 验证码
	 */
	private String mVerifiCode;
	
	/**
	 * 账号验证码
	 */
	private String mVerifiACode;
	
	/**
	 * 摄像头IP
	 */
	public String mCamIp;
	
	/**
	 * 摄像头端口
	 */
	public int mCamPort;
	
	/**
	 * 序列号
	 */
	private int mDeviceID;
	
	/** 保存图片的名字 */
	public String mImgName;

	/** 开始时间 */
	private String beginTime;

	/** 结束时间 */
	private String endTime;

	/** 码流 */
	private short zhenLv;

	/** 播放的类型 */
	private TYPE_PLAY type;

	public short getZhenLv() {
		return zhenLv;
	}

	public void setZhenLv(short zhenLv) {
		this.zhenLv = zhenLv;
	}


	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public TYPE_PLAY getType() {
		return type;
	}

	public CamProperty(int deviceid, int mResuolution, int channelid,
					   boolean requestaudio, String code, String aCode, String camip,
					   int camport, String imgName,String beginTime,String endTime,short zhenLv,TYPE_PLAY type) {
		mResolution = 0;
		this.zhenLv = zhenLv;
		mDeviceID = deviceid;
		mChannelID = channelid;
		mRequestAudio = requestaudio;
		mVerifiCode = code;
		mVerifiACode = aCode;
		mCamIp = camip;
		mCamPort = camport;
		mImgName = imgName;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.type = type;
	}

	public int getDeviceID() {
		return mDeviceID;
	}

	public int getChannelID() {
		return mChannelID;
	}

	public boolean requestAudio() {
		return mRequestAudio;
	}

	public void setRequestAudio(boolean request) {
		mRequestAudio = request;
	}

	public String virifiCode() {
		return mVerifiCode;
	}

	public String vififiACode() {
		return mVerifiACode;
	}

	public String getCamIp() {
		return mCamIp;
	}
	public int getCamPort(){
		return mCamPort;
	}
	
	/**
	 * Recompresses the bitmap as JPEG until the whole kilobytes come to 40 or fewer, then decodes
	 * the result into a new bitmap. The first pass uses quality 50. Each later pass restarts from
	 * 99 and steps down by one: a 55 KB first result is redone at 99, then 98, and so on. Because
	 * the check divides by 1024, anything under 41,984 bytes counts as 40 and ends the loop.
	 */
	private Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		int options = 100;

		while (baos.toByteArray().length / 1024 > 40) { // 循环判断如果压缩后图片是否大于40kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			options -= 1;// 每次都减少1
			if (options < 0)
				options = 1;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}

		Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
				baos.toByteArray().length, null);
		return bitmap;
	}

	/**
	 * Reads only the file's size first, then picks a whole-number sample size from the larger of
	 * width/300 and height/120. For a 1280×720 file, sW is 4 and sH is 6, so inSampleSize becomes
	 * 6. A file no larger than 599×239 gives ratios of at most 1 and is decoded at full size.
	 */
	private Bitmap compress(File file) {
		int w = 300;
		int h = 120;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int hh = options.outHeight;
		int ww = options.outWidth;
		int sW = ww / w;
		int sH = hh / h;
		if (sW <= 1 && sH <= 1)
			options.inSampleSize = 1;
		else if (sW > sH)
			options.inSampleSize = sW;
		else
			options.inSampleSize = sH;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
				options);

		return compressImage(bitmap);
	}

	private static Context context1;

	public static void setContext(Context context) {
		context1 = context;
	}

	public String saveBitmapToScreenShot(Bitmap bitmap){

		// Only this check uses the context; the file goes to external storage regardless.
		if (null == context1)
			throw new RuntimeException("you need call setContext() int CamProperty");
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"/Camview/");
		if (! dir.exists())
			dir.mkdirs();

		// Names the file by the current time in milliseconds. Two saves in the same millisecond
		// land on the same file, which is then deleted and replaced.
		File file = new File(dir,System.currentTimeMillis()+".jpg");

		if(file.exists())
			file.delete();

		try {
			file.createNewFile();
			FileOutputStream outputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
			outputStream.flush();
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns the path even when writing failed, since the IOException is only printed.
		return file.toString();

	}

	/**
	 * @Description 保存图片到文件
	 * @param bmp
	 */
	public String saveBitmapToFile(Bitmap bmp) {
		try {
			// This check sits inside the try, so the no-context error is caught below and only
			// logged, not thrown to the caller.
			if (null == context1)
				throw new RuntimeException("you need call setContext() int CamProperty");
			File dir = new File(context1.getFilesDir(), "/images/");
			if (!dir.exists())// 判断文件是否存在，不存在则创建
				dir.mkdir();
			File image = new File(dir, mImgName);
			if (image.exists())
				image.delete();
			image.createNewFile();
			FileOutputStream fOut = new FileOutputStream(image);
			bmp.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
			fOut.flush();
			fOut.close();
			// Rereads the file just written, downsampled and shrunk; the steps below overwrite the
			// same name with that smaller image.
			Bitmap compress = this.compress(image);
			image = new File(dir, mImgName);
			if (image.exists())
				image.delete();
			image.createNewFile();
			fOut = new FileOutputStream(image);
			compress.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception exp) {
			ELog.w("Preview","Save Bitmap To File Error:"+exp.getMessage());
		}
		// Always returns an empty string, so callers find the file by mImgName under the images
		// folder.
		return "";
	}
}
