/*
 * Wraps one HttpURLConnection per instance. A GET opens the reply stream in the constructor, and
 * httpRequest then reads it into a string. A POST opens the request body stream instead, and
 * httpRespose writes the form data and reads the reply on HTTP 200. getString returns null until
 * one of these reads succeeds, and close releases whichever streams were opened. Two static
 * helpers do one-off fetches: a whole body as text, or a length-prefixed binary reply over a raw
 * socket.
 */
package cn.com.zalrifen.vedio.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;

public class Response {
	static final String TAG = "Response";
	/**
	 * Milliseconds, used for both connect and read timeouts on the instance connection and for the
	 * socket connect in getHttpBytes.
	 */
	private static final int CONNECT_TIMEOUT = 10000;

	private String mResponseAsString = null;
	private InputStream mInputStream = null;
	private OutputStream mOutputStream = null;

	private HttpURLConnection mUrlConnection = null;
	private URL mRquestUrl = null;

	public Response(String urlString) {
		this(urlString, false);
	}

	public void httpRequest() {
		request(mInputStream);
	}

	public static String getHttpString(String data) {
		String webpage = null;
		try {
			URL url = new URL(data);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				conn.setConnectTimeout(5000);
				conn.connect();

				byte[] receiveBuffer = new byte[1024];
				DataInputStream din = new DataInputStream(conn.getInputStream());
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				int n;
				while ((n = din.read(receiveBuffer)) != -1) {
					bout.write(receiveBuffer, 0, n);
				}
				din.close();

				// Decoded with the platform default charset.
				webpage = new String(bout.toByteArray());
			} finally {
				conn.disconnect();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return webpage;
	}
	
	public static byte[] getHttpBytes(String serverIP, String serverPort, String data) {
		// Fixed 100 KiB buffer; the whole array is returned however many bytes arrived, so callers
		// must take the length from the header.
		byte[] webpage = new byte[1024 * 100];
		int readLen = 0;
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(serverIP, Integer.valueOf(serverPort)), CONNECT_TIMEOUT);
			socket.setSoTimeout(5000);
			DataOutputStream dout = new DataOutputStream(
					socket.getOutputStream());
			InputStream din = socket.getInputStream();
			dout.writeBytes("GET " + data + " HTTP/1.1\r\n\r\n");
			ELog.e(TAG, "data:GET " + data + " HTTP/1.1\r\n\r\n");
			// The first eight bytes form a header whose bytes 4–7 hold the total length as a
			// little-endian int.
			int realLen = din.read(webpage, 0, 8);
			ELog.e(TAG, "readLen:" + realLen);
			if (realLen != -1) {
				int commandLen = CommonFunc.bytesToInt(webpage, 4);
				ELog.e(TAG, "commandLen:" + commandLen);
				readLen = realLen;
				// commandLen counts the header too, since readLen starts at the header bytes read;
				// e.g. a length of 5000 is reached by chunks of at most 1024 after the first 8
				// bytes, stopping early at end of stream or a full buffer.
				while (commandLen - readLen > 0 && readLen < webpage.length) {
					realLen = din.read(webpage, readLen,
							Math.min(1024, webpage.length - readLen));
					ELog.i(TAG, String.valueOf(realLen));
					if (realLen == -1) {
						break;
					}
					readLen += realLen;
				}
			} else {
				webpage = null;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			webpage = null;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			webpage = null;
		} catch (IOException e) {
			e.printStackTrace();
			webpage = null;
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return webpage;
	}

	public void request(InputStream inputStream) {

		if (inputStream != null) {
			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
			StringBuffer buf = new StringBuffer();
			String line;
			try {
				while ((line = br.readLine()) != null) {
					// Every line, including the last, gets a newline, so a one-line body "X"
					// becomes "X\n".
					buf.append(line).append("\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Lines read before an IOException are still kept.
			mResponseAsString = buf.toString();
		}

	}

	public void httpRespose(String str, String pakegeName, String version, String Imei) {
		// The caller's form string is extended with a Client field made of the package name,
		// version and Imei, separated by semicolons.
		String s = str + "&Client=Android;" + pakegeName + ";"+ version + ";" + Imei;
		BufferedWriter bWriter = null;
		if (mOutputStream == null) {
			return;
		}
		try {
			bWriter = new BufferedWriter(new OutputStreamWriter(mOutputStream,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			bWriter.write(s);
			bWriter.flush();
			bWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// Reading the response code completes the POST; the reply is read only on 200,
			// otherwise getString stays null.
			if (200 == mUrlConnection.getResponseCode()) {
				request(mUrlConnection.getInputStream());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Response(String urlString, boolean isPost) {
		
		System.out.println("urlString:" + urlString);

		try {
			mRquestUrl = new URL(urlString);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		try {
			mUrlConnection = (HttpURLConnection) mRquestUrl.openConnection();
			mUrlConnection.setConnectTimeout(CONNECT_TIMEOUT);
			mUrlConnection.setReadTimeout(CONNECT_TIMEOUT);
			mUrlConnection.setDoOutput(true);
			mUrlConnection.setDoInput(true);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			if (isPost) {
				mUrlConnection.setRequestMethod("POST");
				mUrlConnection.setUseCaches(false);
				mUrlConnection.setInstanceFollowRedirects(true);
				mUrlConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
				mUrlConnection.setRequestProperty("Charset", "UTF-8");
				mOutputStream = mUrlConnection.getOutputStream();
			} else {
				mUrlConnection.setRequestMethod("GET");
				// Opening the input stream sends the GET now, at construction, before httpRequest
				// is called.
				mInputStream = mUrlConnection.getInputStream();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getString() {
		return mResponseAsString;
	}

	public void close() {
		if (null != mInputStream) {
			try {
				mInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (null != mOutputStream) {
			try {
				mOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (mUrlConnection != null) {
			mUrlConnection.disconnect();
		}
	}
}
