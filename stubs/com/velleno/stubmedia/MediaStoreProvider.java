// Stands in for the phone's media store (the "media" provider behind android.provider.MediaStore): image and video rows with their files on shared storage.
package com.velleno.stubmedia;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * content://media/external/{images,video}/media[/ID]: insert gives a row whose file lies under
 * shared storage at RELATIVE_PATH/DISPLAY_NAME (or the _DATA given), query/update/delete work on
 * the rows with the caller's selection (delete removes the files too), openFile opens a row's file.
 * A delete request (MediaStore.createDeleteRequest) hands back the PendingIntent of the phone's
 * question; its items are deleted only when the user agrees (agree).
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, mime_type TEXT,"
            + " relative_path TEXT, _data TEXT, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER)";
    private SQLiteDatabase db;
    /** The items of the delete request the phone asks the user about. */
    private static ClipData asked;

    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized SQLiteDatabase db() {
        if (db == null) {
            File f = getContext().getDatabasePath("stub-media.db");
            f.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(f, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS images " + COLUMNS);
            db.execSQL("CREATE TABLE IF NOT EXISTS video " + COLUMNS);
        }
        return db;
    }

    /** "images" or "video" for content://media/VOLUME/TABLE/media[/ID]. */
    private static String table(Uri uri) {
        List<String> seg = uri.getPathSegments();
        // Only the images and video collections exist here; the platform's media provider also
        // serves audio, files and downloads, which this stub rejects.
        if (seg.size() < 3 || !"media".equals(seg.get(2))) throw new IllegalArgumentException("Unknown URI " + uri);
        if ("images".equals(seg.get(1)) || "video".equals(seg.get(1))) return seg.get(1);
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 4) return selection;
        String id = "_id=" + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? id : id + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every row is returned with no permission check; on Android 10 and later the platform's
        // provider shows an app without read permission only its own media.
        return db().query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        String name = v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        String dir = v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        if (dir == null) dir = "images".equals(table(uri)) ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES;
        if (!v.containsKey(MediaStore.MediaColumns.DATA)) {
            v.put(MediaStore.MediaColumns.DATA, new File(new File(Environment.getExternalStorageDirectory(), dir), name).getPath());
        }
        File file = new File(v.getAsString(MediaStore.MediaColumns.DATA));
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        v.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        long now = System.currentTimeMillis() / 1000;
        v.put(MediaStore.MediaColumns.DATE_ADDED, now);
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        long id = db().insert(table(uri), null, v);
        if (id < 0) return null;
        Uri row = ContentUris.withAppendedId(Uri.parse("content://media/external/" + table(uri) + "/media"), id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the row changes: a new RELATIVE_PATH, DISPLAY_NAME or _data moves no file here,
        // unlike the platform's provider, and no change is notified.
        return db().update(table(uri), values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri), where = where(uri, selection);
        try (Cursor c = db().query(table, new String[]{"_data"}, where, selectionArgs, null, null, null)) {
            while (c.moveToNext()) {
                if (c.getString(0) != null) new File(c.getString(0)).delete();
            }
        }
        int n = db().delete(table, where, selectionArgs);
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (c.moveToFirst()) path = c.getString(0);
        }
        if (path == null) throw new FileNotFoundException(uri.toString());
        File file = new File(path);
        if (mode.contains("w")) file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** MediaStore.createDeleteRequest: hands back the request's PendingIntent, which asks the user. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method) || extras == null) return super.call(method, arg, extras);
        asked = extras.getParcelable("clip_data");
        // Instead of the platform's confirmation dialog, this PendingIntent starts an activity in
        // the app's own package, and nothing is deleted until agree is called.
        Intent request = new Intent("android.provider.action.DELETE_REQUEST").setPackage(getContext().getPackageName());
        Bundle out = new Bundle();
        out.putParcelable("result", PendingIntent.getActivity(getContext(), 0, request, PendingIntent.FLAG_IMMUTABLE));
        return out;
    }

    /** The user's OK to the last delete request: the phone deletes its items. */
    public static void agree(Context context) {
        ClipData items = asked;
        asked = null;
        for (int i = 0; items != null && i < items.getItemCount(); i++) {
            context.getContentResolver().delete(items.getItemAt(i).getUri(), null, null);
        }
    }
}
