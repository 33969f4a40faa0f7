/*
 * Exposes one fixed file, temp_photo.jpg in getFilesDir(), through a content URI. Other apps, such
 * as a camera, can then open it for writing or reading by URI. Only openFile does work; the table
 * methods return null or zero.
 */
package com.melratix.rakhiphotomaker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves temp_photo.jpg in the app's files folder for reading and writing, as the camera's target
 * while external storage isn't mounted.
 */
public class InternalStorageProvider extends ContentProvider {

	/**
	 * Its authority must match the provider's manifest entry for the resolver to route this URI
	 * here.
	 */
	public static final Uri CONTENT_URI =
			Uri.parse("content://com.melratix.rakhiphotomaker.provider/temp_photo.jpg");

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The uri argument is not consulted, so every URI sent to this provider opens the same
		// file. parseMode turns strings such as "r", "w" or "rw" into open flags, and a write mode
		// creates the file if it is absent.
		return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), "temp_photo.jpg"),
				ParcelFileDescriptor.parseMode(mode));
	}

	/**
	 * Returning true tells the system the provider loaded; there is nothing to set up.
	 */
	public boolean onCreate() {
		return true;
	}

	public String getType(Uri uri) {
		return "image/jpeg";
	}

	/**
	 * This provider has no table, so it answers queries with no cursor and reports zero rows for
	 * changes.
	 */
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		return null;
	}

	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
