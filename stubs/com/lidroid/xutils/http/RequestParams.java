package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for xUtils 2's RequestParams: the body fields of a POST, in the order added. Text
 * fields alone go out url-encoded; once a File is added the body is multipart/form-data.
 */
public class RequestParams {

	/** One body field: a text value or a file. */
	public static class Part {
		public final String name;
		public final String value;
		public final File file;

		Part(String name, String value, File file) {
			this.name = name;
			this.value = value;
			this.file = file;
		}
	}

	private final List<Part> parts = new ArrayList<Part>();
	private boolean hasFile;

	public void addBodyParameter(String name, String value) {
		parts.add(new Part(name, value, null));
	}

	public void addBodyParameter(String name, File file) {
		parts.add(new Part(name, null, file));
		hasFile = true;
	}

	public List<Part> getParts() {
		return parts;
	}

	public boolean isMultipart() {
		return hasFile;
	}
}
