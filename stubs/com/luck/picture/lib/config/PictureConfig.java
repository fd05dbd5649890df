package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig: the selection mode the callers pass.
 */
public final class PictureConfig {

	/** One picture (selectionMode(1)). */
	public static final int SINGLE = 1;

	private PictureConfig() {
	}
}
