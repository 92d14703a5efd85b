/*
 * Sends HTTP POST requests over HttpURLConnection and returns the response body as one string.
 * Form callers pass a map, which is URL-encoded into a body and handed to doPost. doPost sets
 * timeouts and headers, writes the body and reads a 200 reply line by line. It turns IO failures
 * into NetworkException and other failures into an empty result. uploadSouGouImage builds a
 * single-file multipart body by hand and reports every failure as "". No state is shared; each
 * call opens, uses and disconnects its own connection.
 */
package com.braberio.mosebutler.network;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.error.NetworkException;
import com.braberio.library.utils.IOUtils;
import com.braberio.library.utils.MD5Utils;
import com.braberio.mosebutler.common.log.LoggerUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class HttpClient
{

	private static String mapTranstoString(Map<String, String> map)
	{
		Iterator<Entry<String, String>> iter = map.entrySet().iterator();
		StringBuilder builder = new StringBuilder();
		Map.Entry<String, String> entry;

		while (iter.hasNext())
		{
			entry = (Map.Entry<String, String>) iter.next();
			// Every pair gets a trailing "&". {a=1, b=2} gives "a=1&b=2&" in the map's iteration
			// order. Keys and values are URL-encoded as UTF-8, an empty map gives "", and a null map
			// throws.
			builder.append(encodeFormValue(String.valueOf(entry.getKey()))).append("=").append(encodeFormValue(String.valueOf(entry.getValue()))).append("&");
		}

		return builder.toString();
	}

	/**
	 * UTF-8 support is guaranteed by the JVM, so the checked exception is rethrown unchecked
	 * instead of being declared.
	 */
	private static String encodeFormValue(String value)
	{
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Form post数据用
	 *
	 * @param url
	 *            请求链接
	 * @param paramter
	 *            请求参数
	 * @return 请求结果
	 */
	public static String doPostByForm(String url, Map<String, String> paramter) throws NetworkException
	{
		// Null headers make doPost fall back to the form content type.
		return doPostByForm(url, paramter, null);
	}

	/**
	 * Form post数据用
	 *
	 * @param url
	 *            请求链接
	 * @param paramter
	 *            请求参数
	 * @param headers
	 *            header参数
	 * @return 请求结果
	 */
	public static String doPostByForm(String url, Map<String, String> paramter, Map<String, String> headers) throws NetworkException
	{
		// Encoding happens here, so a value containing '&' or '=' is percent-escaped and cannot
		// split into extra fields.
		return doPost(url, mapTranstoString(paramter), headers);
	}

	/**
	 * 请求服务器
	 *
	 * @param url
	 *            请求的URl
	 * @param paramter
	 *            请求参数
	 * @return 服务器返回结果
	 */
	public static String doPost(String url, String paramter) throws NetworkException
	{
		// The body is sent as given; the caller must encode it for the content type used.
		return doPost(url, paramter, null);
	}

	/**
	 * 请求服务器
	 *
	 * @param url
	 *            请求的URl
	 * @param paramter
	 *            请求参数
	 * @param headers
	 *            需要添加的header参数
	 * @return 服务器返回结果
	 */
	private static String doPost(String url, String paramter, Map<String, String> headers) throws NetworkException
	{
		// Stays "" when the status is not 200 or a non-IO failure is caught.
		String result = "";
		HttpURLConnection connection = null;
		OutputStream out = null;
		InputStream in = null;
		try
		{
			URL urlPath = new URL(url);
			LoggerUtils.d(url + ";" + "request" + "=" + paramter);
			connection = (HttpURLConnection) urlPath.openConnection();
			connection.setRequestMethod("POST"); // 设置为POST连接
			// Connect and read each get 10 s; exceeding either raises SocketTimeoutException, an
			// IOException, which is rethrown as NetworkException.
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(10 * 1000);
			connection.setUseCaches(false);// 不需要使用缓存
			connection.setDoOutput(true); // 需要输出
			connection.setDoInput(true); // 需要输入
			/**
			 * 设置header属性
			 */
			if (headers != null && headers.size() > 0)
			{
				for(Map.Entry<String, String> entry : headers.entrySet()){
					connection.setRequestProperty(entry.getKey(),entry.getValue());
				}
			} else{
				// 设置请求体的类型是表单类型
				connection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
			}
			connection.connect();

			out = connection.getOutputStream();
			// Bytes use the platform default charset; form bodies are pure ASCII after URL
			// encoding. A null body throws NullPointerException here, which the generic catch logs
			// before "" is returned.
			out.write(paramter.getBytes());// 上传请求数据

			in = connection.getInputStream();

			// Error statuses already threw in getInputStream, so this mainly drops other success
			// codes: a 201 or 204 leaves the result empty.
			if (connection.getResponseCode() == 200)
			{
				BufferedReader _reader = new BufferedReader(new InputStreamReader(in));
				StringBuilder strBuilder = new StringBuilder();
				String temp;
				while ((temp = _reader.readLine()) != null)
				{
					// readLine strips line terminators, so a multi-line body comes back joined
					// without newlines, decoded in the default charset.
					strBuilder.append(temp);
				}
				result = strBuilder.toString();
				in.close();
			}
			out.close();
		} catch (IOException e)
		{
			// A timeout, a refused connection or an error status reaches the caller as an
			// exception. Any other failure is logged and an empty string is returned.
			throw new NetworkException(e);

		} catch (Exception e)
		{
			LoggerUtils.d("doPost", e);
			e.printStackTrace();
		} finally
		{
			// Runs on every path, including after the explicit closes above, so nothing leaks when
			// an exception skips them.
			IOUtils.close(in);
			IOUtils.close(out);
			if (connection != null)
				connection.disconnect();
		}
		LoggerUtils.d("doPost_result=" + result);
		return result;
	}

	/**
	 * Never throws: any failure is printed and "" is returned, so callers cannot tell an error
	 * from an empty reply.
	 */
	public static String uploadSouGouImage(String actionUrl, String picPath, String authorization)
	{
		String result = "";
		InputStream is = null;
		DataOutputStream outStream = null;
		FileInputStream fStream = null;
		String end = "\r\n";
		String twoHyphens = "--";
		// The same boundary must appear in the Content-Type header, the opening delimiter and the
		// closing delimiter.
		String boundary = "--------------";
		try
		{
			// The name has the form <millis>_<MD5 of device id>_Android.jpg.
			String imgName = new Date().getTime() + "_" + MD5Utils.getMD5Encoding(BaseApplication.getApplication().getDevid()) + "_Android" + ".jpg";// jpg
			URL uri = new URL(actionUrl);
			HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
			// Chunked mode with 128 KB chunks streams the file without knowing its length or
			// holding the whole body in memory.
			conn.setChunkedStreamingMode(128 * 1024);// 128K
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Authorization", authorization);

			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			outStream = new DataOutputStream(conn.getOutputStream());
			// Layout: "--"+boundary line, part headers, a blank line, the raw file bytes, CRLF,
			// then "--"+boundary+"--".
			outStream.writeBytes(twoHyphens + boundary + end);
			outStream.writeBytes("Content-Disposition: form-data; name=\"pic\"" + "; filename=\"" + imgName + "\"" + end);
			outStream.writeBytes("Content-Type: image/jpeg" + end);
			outStream.writeBytes(end);

			fStream = new FileInputStream(picPath);
			// Copies the file 8 KB at a time; a missing path throws FileNotFoundException, which
			// ends in the catch below.
			byte[] buffer = new byte[8192];
			int len;
			while ((len = fStream.read(buffer)) != -1)
			{
				outStream.write(buffer, 0, len);
			}
			fStream.close();

			outStream.writeBytes(end);
			outStream.writeBytes(twoHyphens + boundary + twoHyphens + end);
			outStream.flush();
			is = conn.getInputStream();

			// Any status other than 200 leaves the result "".
			if (conn.getResponseCode() == 200)
			{
				BufferedReader _reader = new BufferedReader(new InputStreamReader(is));
				StringBuilder strBuilder = new StringBuilder();
				String temp;
				while ((temp = _reader.readLine()) != null)
				{
					strBuilder.append(temp);
				}
				result = strBuilder.toString();
				is.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			// Each close has its own try, so one failing close does not skip the others.
			try
			{
				if (outStream != null)
				{
					outStream.close();
				}
			} catch (IOException e1)
			{
				e1.printStackTrace();
			}
			try
			{
				if (is != null)
				{
					is.close();
				}
			} catch (IOException e1)
			{
				e1.printStackTrace();
			}
			try
			{
				if (fStream != null)
				{
					fStream.close();
				}
			} catch (IOException e1)
			{
				e1.printStackTrace();
			}

		}
		LoggerUtils.d("uploadSouGouImage_result=" + result);
		return result;

	}

}
