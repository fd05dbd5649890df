/*
 * Defines the app's JPush message permission name as a string constant.
 */
package com.branetra.weddingcar;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.branetra.weddingcar.permission.JPUSH_MESSAGE";
	}
}
