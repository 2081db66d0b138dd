/*
 * Downloads HTTP resources over HttpURLConnection, either to memory, straight to a file, or with
 * resume support that reports percent progress to a Handler. openUrl builds the connection, using
 * the default HTTP proxy on mobile networks, and connect sends the request and returns its status
 * code. The resumable paths keep their state in a BeanDownload: size and loadedSize decide whether
 * to start fresh or send a Range request. They write at loadedSize offsets and post percent
 * values, then -1 on completion. The static method and the inner AsyncTask follow the same
 * sequence, so a change to one usually needs the same change in the other.
 */
package com.velbetix.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.AsyncTask;
import android.os.Handler;

import com.renbetro.android.client.common.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.log4j.Logger;

public class NetworkTool {

	private final static Logger mLogger = Logger.getLogger(NetworkTool.class);

	/**
	 * 打开url
	 */
	public static HttpURLConnection openUrl(Context context, String url) {
		// Returns null when there is no active network, when the URL is malformed
		// (MalformedURLException is an IOException), or when a NullPointerException is caught, so
		// callers must allow for null.
		HttpURLConnection httpConn = null;
		URL urlURL = null;

		try {
			urlURL = new URL(url);
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			// With no active network no connection is opened and httpConn stays null.
			if (networkInfo != null) {
				// 移动网络接入时，如有默认代理则通过代理连接资源地址
				if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					// The proxy is used only when a default host exists and the port is not -1;
					// otherwise the mobile connection goes direct.
					String proxyHost = Proxy.getDefaultHost();
					int proxyPort = Proxy.getDefaultPort();

					if (proxyHost != null && proxyPort != -1) {
						InetSocketAddress proxyAddress = new InetSocketAddress(
								proxyHost, proxyPort);
						java.net.Proxy.Type proxyType = java.net.Proxy.Type.HTTP;
						java.net.Proxy proxy = new java.net.Proxy(proxyType, proxyAddress);

						httpConn = (HttpURLConnection) urlURL
								.openConnection(proxy);
					} else {
						httpConn = (HttpURLConnection) urlURL.openConnection();
					}
				}
				// 其他方式接入，则直接使用URL.openConnection()方式连接资源地址
				else {
					httpConn = (HttpURLConnection) urlURL.openConnection();
				}
				// 我们希望probe connection的结果应答
				httpConn.setDoInput(true);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return httpConn;
	}

	/**
	 * 连接url
	 */
	public static int connect(HttpURLConnection httpConn) {
		// Stays -1 when httpConn is null or connect/getResponseCode throws, so -1 means no
		// response rather than an HTTP status.
		int respondCode = -1;

		if (httpConn != null) {
			try {
				httpConn.connect();
				respondCode = httpConn.getResponseCode();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Log.i("NetworkTool", "respond_code=" + respondCode);

		return respondCode;
	}

	/**
	 * 打开url的输入流,下载到文件中去
	 */
	public static boolean download2File(HttpURLConnection httpConn,
			String filePath) {

		// Only an IOException turns this false; an empty body still counts as finished.
		boolean isFinish = true;
		
		File file = new File(filePath);
		FileOutputStream fos = null;
		byte[] data = new byte[1024]; // 1k的数据块
		InputStream is = null; // 输入流
		
		try {
			// Opening without append truncates any existing file, so each call rewrites it from
			// the start.
			fos = new FileOutputStream(file);
			is = httpConn.getInputStream();
			int count;
			// 开始读取
			while ((count = is.read(data)) != -1) {
				fos.write(data, 0, count);
				fos.flush();
			}
			fos.flush();
		} catch (IOException e) {
			isFinish = false;
			e.printStackTrace();
		} finally {
			// 关闭资源
			try {
				if (is != null) is.close();
				if (fos != null) fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return isFinish;
	}
	
	
	/**
	 * Chooses a fresh download when bi.size is not positive, otherwise resumes into the existing
	 * file; bi is updated in place so a failed run can be resumed with the same bean.
	 */
	public  static boolean download2File(Context mContext, BeanDownload bi,
			Handler mHandler,File file) {
		mLogger.debug("开始重新续传size======="+bi.size+"loadedSize"+bi.loadedSize);
		// Stays false when the status is not 200 on a fresh download or not 206 on a resume, and
		// when any exception is caught.
		boolean isFinish = false;
        HttpURLConnection httpConn = null;
        RandomAccessFile threadfile = null;
        FileOutputStream fos = null;
        byte[] data = new byte[2048];  //2k的数据块
        InputStream is  = null;  //输入流
		try {
			if (bi.size<=0) {
				//全新下载
				 bi.loadedSize = 0;
				 // The parent directories must exist before createNewFile or the FileOutputStream
				 // can succeed.
				 if (!file.getParentFile().exists()) {
					 file.getParentFile().mkdirs();
				}
				 if (!file.exists()) {
					 file.createNewFile();
				}
				 fos = new FileOutputStream(file);

				 httpConn = openUrl(mContext, bi.url);
				 int respondCode = connect(httpConn);
				 Log.i("NetworkTool", "respondCode=" + respondCode);
				 //开始下载

				 if (respondCode==HttpURLConnection.HTTP_OK) {
					 //获取长度
					 bi.size =httpConn.getContentLength();

					 is = httpConn.getInputStream();
					 int count;
					 // Example: size 4000 and loadedSize 2048 give 2048*100/4000 = 51, posted only
					 // because it differs from the last posted value.
					 int usedProgress = 0;
					 //开始读取
					 while ((count = is.read(data))!=-1) {
						 fos.write(data, 0, count);
						 bi.loadedSize+=count;
						 // getContentLength returns -1 when the length is unknown, so with a
						 // non-positive size the previous value is kept and no progress message is
						 // posted.
						 int curProgress = bi.size > 0 ? (int)(bi.loadedSize*100/bi.size) : usedProgress;
						 if (usedProgress!=curProgress) {
							 mHandler.sendEmptyMessage(curProgress);
						 }
						 usedProgress = curProgress;
					 }
					 isFinish = true;
					 // The message value -1 marks completion; values 0 to 100 are percentages.
					 mHandler.sendEmptyMessage(-1);
				 }
				
			}else{
				mLogger.debug("重新续传size======="+bi.size+"loadedSize"+bi.loadedSize);

			 // setLength makes the file exactly bi.size bytes, so writes at any offset up to the
			 // end fit in it.
			 threadfile = new RandomAccessFile(file, "rw");
			//设置大小
			 threadfile.setLength(bi.size);
			 // When loadedSize already equals size, the file is treated as complete without any
			 // request.
			 if (bi.loadedSize!=bi.size) {
				//开始下载
				 httpConn = openUrl(mContext, bi.url);
				 // Example: loadedSize 1000 and size 5000 request "bytes=1000-4999", the remaining
				 // bytes up to the last index.
				 httpConn.setRequestProperty("Range", "bytes="+bi.loadedSize+"-"+(bi.size-1));
				 int respondCode = connect(httpConn);
				 // Only a 206 Partial Content reply is used; a full 200 reply is not written and
				 // isFinish stays false.
				 if (respondCode==206) {
					 is = httpConn.getInputStream();
					 int count;
					 int usedProgress = 0;
					 //开始读取
					 while ((count = is.read(data))!=-1) {
						 // Seeking to loadedSize before every block keeps each write at the file
						 // offset that matches the bytes received so far.
						 threadfile.seek(bi.loadedSize);
						 threadfile.write(data, 0, count);
						 bi.loadedSize+=count;
						 int curProgress = (int)(bi.loadedSize*100/bi.size);
						 if (usedProgress!=curProgress) {
							 mHandler.sendEmptyMessage(curProgress);
						 }
						usedProgress = curProgress;
					}
					isFinish = true;
					mHandler.sendEmptyMessage(-1);
				}
			}else{
				isFinish = true;
				mHandler.sendEmptyMessage(-1);
			}
		}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Streams and files are closed in the finally block, so an exception during download
			// still releases them; any loadedSize already reached stays in bi for a later resume.
			try {
				if (is !=null) {
					is.close();
					}
				if (httpConn != null) {
					disconnect(httpConn);
				}
				if (fos !=null) {
					fos.close();
				}
				if (threadfile!=null) {
					threadfile.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return isFinish;
	}
	
	
	/**
	 * As a non-static inner class, it needs a NetworkTool instance to be constructed.
	 */
	public class ProgressBarAsyncTask extends AsyncTask<String, Integer, Boolean> {
		private Context context;
		private BeanDownload bean;
		private  Handler handler;
		private File file;
		public ProgressBarAsyncTask(Context context, BeanDownload bi, Handler handler,File file){
			this.context = context;
			this.bean = bi;
			mLogger.debug("初始化======="+bi.size+"loadedSize"+bi.loadedSize);
			this.handler = handler;
			this.file = file;
		}

        @Override
        protected void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
            // A cancelled task deletes the target file, discarding any partially downloaded bytes.
            if (file!=null) {
                file.delete();
            }
        }

        @Override
		protected Boolean doInBackground(String... params) {
			// Returning null here signals cancellation before any work, as distinct from false.
			if(isCancelled()){
				return null;
			}

			boolean isFinish = false;
	        HttpURLConnection httpConn = null;
	        RandomAccessFile threadfile = null;
	        FileOutputStream fos = null;
	        //2k的数据块
	        int dataBlockLenth = 1024*2;
	        byte[] data = new byte[dataBlockLenth];    
	        InputStream is  = null;  //输入流
			try {
				// This repeats the fresh-or-resume logic of the static download2File, using the
				// task's fields.
				if (bean.size<=0) {
					//全新下载
					 bean.loadedSize = 0;
					 if (!file.getParentFile().exists()) {
						 file.getParentFile().mkdirs();
					}
					 if (!file.exists()) {
						 file.createNewFile();
					}
					 fos = new FileOutputStream(file);

					 httpConn = openUrl(context, bean.url);
					 int respondCode = connect(httpConn);
					 //开始下载
					 if (respondCode==HttpURLConnection.HTTP_OK) {
						 //获取长度
						 bean.size =httpConn.getContentLength();
						 mLogger.debug("初始化size======="+bean.size+"loadedSize"+bean.loadedSize);
						 is = httpConn.getInputStream();
						 int count;
						 int usedProgress = 0;
						 //开始读取
						 while ((count = is.read(data))!=-1) {
							 fos.write(data, 0, count);
							 bean.loadedSize+=count;
							 int curProgress = (int)(bean.loadedSize*100/bean.size);
							 if (usedProgress!=curProgress) {
								 mLogger.info("NetworkTool progress :"+curProgress);
								 handler.sendEmptyMessage(curProgress);
							 }
							 usedProgress = curProgress;
						 }

						 isFinish = true;
						 // Closing here and again in finally is harmless, because a second close
						 // on FileOutputStream does nothing.
						 fos.close();
						 handler.sendEmptyMessage(-1);
					 }
					
				}else{

				threadfile = new RandomAccessFile(file, "rw");
				//设置大小
				threadfile.setLength(bean.size);
				mLogger.debug("断电续传size======="+bean.size+"loadedSize"+bean.loadedSize);
				 if (bean.loadedSize!=bean.size) {
					//开始下载
					 httpConn = openUrl(context, bean.url);
					 // Example: loadedSize 1000 and size 5000 produce "bytes=1000-5000".
					 httpConn.setRequestProperty("Range", "bytes="+bean.loadedSize+"-"+(bean.size));
					 int respondCode = connect(httpConn);
					 if (respondCode==206) {
						 is = httpConn.getInputStream();
						 int count;
						 int usedProgress = 0;
						 //开始读取
						 while ((count = is.read(data))!=-1) {
							 threadfile.seek(bean.loadedSize);
							 threadfile.write(data, 0, count);
							 bean.loadedSize+=count;
							 int curProgress = (int)(bean.loadedSize*100/bean.size);
							 if (usedProgress!=curProgress) {
								 mLogger.info("NetworkTool progress :"+curProgress);
								 handler.sendEmptyMessage(curProgress);
							 }
							usedProgress = curProgress;
						}
						// The file is closed before completion is posted.
						threadfile.close();
						isFinish = true;
						handler.sendEmptyMessage(-1);
					}
				}else{
					isFinish = true;
					handler.sendEmptyMessage(-1);
				}
			}

			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				try {
					if (is !=null) {
						is.close();
						}
					if (httpConn != null) {
						disconnect(httpConn);
					}
					if (fos !=null) {
						fos.close();
					}
					if (threadfile!=null) {
						threadfile.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The Boolean result reaches onPostExecute; false means the status check failed or an
			// exception was caught.
			return isFinish;
		}
		
	}
	/**
	 * 下载到内存
	 */
	public static byte[] fetchData_doClose(HttpURLConnection httpConn) {

		// Stays null if reading fails, so a null return signals failure and an empty array means
		// an empty body.
		byte[] data = null;
		ByteArrayOutputStream baos = null;
		InputStream is = null;
		try {
			baos = new ByteArrayOutputStream();
			is = httpConn.getInputStream();
			
			int byteRead;
			//一个字节一个字节的读
			while ((byteRead = is.read()) != -1) {
				baos.write(byteRead);
			}
			data = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 关闭资源
			try {
				if (is != null) {
					is.close();
				}
				if (baos != null) {
					baos.close();
				}
				// The connection is always disconnected here, so it cannot be used again after
				// this call.
				if (httpConn != null) {
					httpConn.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
 
	/**
	 * 关闭链接
	 */
	public static void disconnect(HttpURLConnection httpConn) {
		// A null connection is ignored, which matches openUrl's null return.
		if (httpConn != null) {
			httpConn.disconnect();
		}
	}
}
