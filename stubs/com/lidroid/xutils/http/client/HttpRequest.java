package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils 2's HttpRequest: only its HttpMethod enum, which HttpUtils.send takes.
 */
public class HttpRequest {

	/**
	 * The request methods the app sends.
	 */
	public enum HttpMethod {
		GET, POST
	}
}
