package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo: the body of a successful reply, read through result.
 */
public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
