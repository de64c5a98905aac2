/*
 * Stand-in for the phone's address book: the contacts provider's phone numbers
 * (ContactsContract.CommonDataKinds.Phone.CONTENT_URI), read from the file dataFile (name|number,
 * lines beginning with # are comments). Register it in a test with
 * Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY).
 */
package com.pelvono.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubContactsProvider extends ContentProvider {
	public static File dataFile = new File("stubs/data/contacts.txt");

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Selection, selectionArgs and sortOrder are ignored, so every row comes back; the
		// contacts provider filters and sorts by them.
		if (!uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
			return null;
		}
		String[] columns = projection != null ? projection
				: new String[] { Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER };
		MatrixCursor cursor = new MatrixCursor(columns);
		try {
			int id = 0;
			for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|", 2);
				id++;
				Object[] row = new Object[columns.length];
				for (int i = 0; i < columns.length; i++) {
					if (columns[i].equals(Phone.DISPLAY_NAME)) {
						row[i] = f[0].trim();
					} else if (columns[i].equals(Phone.NUMBER)) {
						row[i] = f.length > 1 ? f[1].trim() : "";
					} else if (columns[i].equals(Phone._ID) || columns[i].equals(Phone.CONTACT_ID)) {
						// Both ids share the line counter; in the contacts provider a row's _ID
						// and CONTACT_ID need not match.
						row[i] = id;
					}
				}
				cursor.addRow(row);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return Phone.CONTENT_TYPE;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
