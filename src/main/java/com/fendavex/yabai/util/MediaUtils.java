/*
 * Converts path strings to Uri objects, one at a time or as a list with one Uri per path in the
 * same order, and holds media type codes and two string constants.
 */
package com.fendavex.yabai.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MediaUtils {

	public static final int IMAGE = 1;
	public static final int VIDEO = 2;

	public static String NO_CHAR = "";
	public static String HTTP = "http";

	public static Uri getUri(String path) {
		return Uri.parse(path);
	}

	public static List<Uri> getUriList(List<String> paths) {
		List<Uri> uriList = new ArrayList<Uri>();
		for (String path : paths) {
			uriList.add(getUri(path));
		}
		return uriList;
	}
}
