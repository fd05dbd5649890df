package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

/**
 * Replacement for PictureSelector's PictureSelectionModel: the option chain of openGallery.
 * forResult starts the system image picker. The crop, preview and camera options are accepted as
 * given; the system picker has no such steps, so they change nothing.
 */
public class PictureSelectionModel {

	private final Activity activity;
	private int selectionMode = PictureConfig.SINGLE;
	private boolean compress;

	PictureSelectionModel(Activity activity) {
		this.activity = activity;
	}

	public PictureSelectionModel selectionMode(int selectionMode) {
		this.selectionMode = selectionMode;
		return this;
	}

	/** Whether obtainMultipleResult writes a compressed JPEG copy of each picture. */
	public PictureSelectionModel compress(boolean compress) {
		this.compress = compress;
		return this;
	}

	public PictureSelectionModel previewImage(boolean enable) {
		return this;
	}

	public PictureSelectionModel isCamera(boolean enable) {
		return this;
	}

	public PictureSelectionModel enableCrop(boolean enable) {
		return this;
	}

	public PictureSelectionModel showCropFrame(boolean enable) {
		return this;
	}

	public PictureSelectionModel rotateEnabled(boolean enable) {
		return this;
	}

	public PictureSelectionModel withAspectRatio(int x, int y) {
		return this;
	}

	public PictureSelectionModel circleDimmedLayer(boolean enable) {
		return this;
	}

	public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
		return this;
	}

	public PictureSelectionModel showCropGrid(boolean enable) {
		return this;
	}

	public PictureSelectionModel isDragFrame(boolean enable) {
		return this;
	}

	public PictureSelectionModel hideBottomControls(boolean hide) {
		return this;
	}

	/** Starts the system image picker; its reply comes to the activity's onActivityResult. */
	public void forResult(int requestCode) {
		PictureSelector.compress = compress;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		if (selectionMode != PictureConfig.SINGLE) {
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		}
		activity.startActivityForResult(intent, requestCode);
	}
}
