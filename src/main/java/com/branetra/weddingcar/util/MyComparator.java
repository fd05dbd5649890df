package com.branetra.weddingcar.util;

import java.util.Comparator;

/**
 * Orders the parts of HttpApi's access token before they are joined: plain ascending text order.
 */
public class MyComparator implements Comparator<String> {

	@Override
	public int compare(String lhs, String rhs) {
		return lhs.compareTo(rhs);
	}
}
