/*
 * Declares static native methods backed by the ffmpeg library, which is loaded when the class
 * initialises; Initialize returns a long handle that the frame-packaging calls and Destory take as
 * their first argument.
 */
package com.welnorel;

public class H264PackageMP4
{
	static
	{
		System.loadLibrary("ffmpeg");
	}

	public static native long Initialize(String strLocalPath, int nWidth, int nHeight, int nFrameRate, int nReservedFrameNum);

	public static native int PackageOneVideoFrame(long lMP4Handle, byte[] bFrame, int nFrameLenght, int nPTS, int bKeyFrame);

	public static native int PackageOneAudioFrame(long lMP4Handle, byte[] bFrame, int nFrameLenght, int nPTS);

	public static native int Destory(long lMP4Handle);

	public H264PackageMP4()
	{

	}
}
