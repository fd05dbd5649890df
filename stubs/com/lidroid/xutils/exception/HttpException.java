package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException: why a request failed (an I/O error, or a reply whose HTTP
 * status is not a success).
 */
public class HttpException extends Exception {

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	public HttpException(Throwable throwable) {
		super(throwable.getMessage(), throwable);
	}
}
