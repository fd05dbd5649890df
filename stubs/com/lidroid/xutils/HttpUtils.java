/*
 * Runs each request on one of three daemon threads and posts onSuccess or onFailure to the main
 * Looper. Unlike xUtils 2, send returns nothing here, whereas xUtils 2 returns an HttpHandler that
 * can cancel the request. The callback also never gets the onStart or onLoading calls that xUtils
 * 2 makes.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Replacement for xUtils 2's HttpUtils, doing real HTTP with HttpURLConnection (so the JVM's
 * http.proxyHost/http.proxyPort settings apply). Each request runs on a background thread; its
 * RequestCallBack is called on the main thread with the reply body as text.
 */
public class HttpUtils {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "HttpUtils");
			thread.setDaemon(true);
			return thread;
		}
	});

	/** Connect and read timeout, in milliseconds (xUtils' default). */
	private static final int TIMEOUT = 15 * 1000;

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					@SuppressWarnings("unchecked")
					final T result = (T) request(method, url, params);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(new ResponseInfo<T>(result));
						}
					});
				} catch (final HttpException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.getMessage());
						}
					});
				}
			}
		});
	}

	/** Sends one request and returns the reply body; a non-2xx status or an I/O error throws. */
	private static String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method.name());
			if (method == HttpRequest.HttpMethod.POST) {
				conn.setDoOutput(true);
				if (params != null && params.isMultipart()) {
					writeMultipart(conn, params.getParts());
				} else {
					writeForm(conn, params == null ? null : params.getParts());
				}
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new HttpException("HTTP " + code + " " + conn.getResponseMessage());
			}
			return readBody(conn);
		} catch (IOException e) {
			throw new HttpException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void writeForm(HttpURLConnection conn, List<RequestParams.Part> parts) throws IOException {
		StringBuilder body = new StringBuilder();
		if (parts != null) {
			for (RequestParams.Part part : parts) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(part.name, "UTF-8")).append('=')
						.append(URLEncoder.encode(part.value == null ? "" : part.value, "UTF-8"));
			}
		}
		byte[] bytes = body.toString().getBytes("UTF-8");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		conn.setFixedLengthStreamingMode(bytes.length);
		OutputStream out = conn.getOutputStream();
		out.write(bytes);
		out.close();
	}

	private static void writeMultipart(HttpURLConnection conn, List<RequestParams.Part> parts) throws IOException {
		String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (RequestParams.Part part : parts) {
			out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
			if (part.file != null) {
				String type = URLConnection.guessContentTypeFromName(part.file.getName());
				out.write(("Content-Disposition: form-data; name=\"" + part.name + "\"; filename=\""
						+ part.file.getName() + "\"\r\nContent-Type: "
						+ (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(part.file);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
			} else {
				out.write(("Content-Disposition: form-data; name=\"" + part.name
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
						+ (part.value == null ? "" : part.value)).getBytes("UTF-8"));
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		conn.setFixedLengthStreamingMode(out.size());
		OutputStream stream = conn.getOutputStream();
		out.writeTo(stream);
		stream.close();
	}

	private static String readBody(HttpURLConnection conn) throws IOException {
		String charset = "UTF-8";
		String type = conn.getContentType();
		if (type != null) {
			for (String piece : type.split(";")) {
				piece = piece.trim();
				if (piece.toLowerCase().startsWith("charset=")) {
					charset = piece.substring(8).replace("\"", "");
				}
			}
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			return new String(body.toByteArray(), charset);
		} finally {
			in.close();
		}
	}
}
