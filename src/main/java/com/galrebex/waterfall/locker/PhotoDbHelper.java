/*
 * SQLite helper for a one-table database whose rows hold image blobs. getPhotoBytes reads a blob
 * back, and the passcode screen uses it as a background.
 */
package com.galrebex.waterfall.locker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PhotoDbHelper extends SQLiteOpenHelper  {

	public PhotoDbHelper(Context context) {
		super(context, "BloodPresure", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("Create Table User (" + "Id INTEGER PRIMARY KEY AUTOINCREMENT," + "Photo blob)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	/**
	 * Walks every row and keeps the blob of the last row visited, so with rows 1 and 2 it returns
	 * row 2's bytes. It returns null when the table is empty.
	 */
	public final byte[] getPhotoBytes() {
		byte[] b = null;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cur = db.rawQuery("SELECT Photo FROM User", null);
		if (cur.moveToFirst()) {
			do {
				b = cur.getBlob(cur.getColumnIndex("Photo"));
			} while (cur.moveToNext());
		}
		cur.close();
		return b;
	}
}
