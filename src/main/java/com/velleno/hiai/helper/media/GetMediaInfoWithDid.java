/*
 * Restricts the shared image query to names that also contain one device id, so the inherited
 * getImages groups only that device's media. getIdList walks the same cursor and reports raw store
 * ids instead of beans. Each image id goes to one list. For names containing "video", the id of
 * the matching video goes to the other list, found by the file name getVideoName derives.
 */
package com.velleno.hiai.helper.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.velleno.hiai.MyApplication;
import com.velleno.hiai.utils.PermissionUtils;

import java.util.List;

public class GetMediaInfoWithDid extends GetMediaInfo {
    private String mDid;
    private boolean isCollection;

    public GetMediaInfoWithDid(Context context, String did, boolean isCollect) {
        super(context, isCollect);
        mDid = did;
        isCollection = isCollect;
    }

    /**
     * Appends to the caller's lists without clearing them and adds ids as decimal strings. When
     * the cursor is null, both lists stay unchanged.
     */
    public void getIdList(List<String> imgIdList, List<String> videoIdList) {
        Cursor cursor = getCursor();
        if (cursor == null) return;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String imageName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            imgIdList.add(imageId + "");
            if (imageName.contains("video")) {
                String fileName = getVideoName(imageName);
                // getVideoId returns 0 when the video is missing or permission is absent, so "0"
                // is appended in those cases.
                videoIdList.add(getVideoId(fileName) + "");
            }
            cursor.moveToNext();
        }
        cursor.close();
    }

    /**
     * Same exact-name lookup as the base getVideoUri but without the file fallback; 0 stands for
     * "not found".
     */
    private int getVideoId(String fileName) {
        if (!PermissionUtils.hasStoragePermission(MyApplication.app)) {
            return 0;
        }
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DISPLAY_NAME + "=? ",
                new String[]{fileName}, null);
        if (cursor != null && cursor.moveToFirst()) {// 不让它是null的
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return id;
        }
        if (cursor != null) {
            cursor.close();
        }

        return 0;
    }

    @Override
    protected Cursor getCursor() {
        if (!PermissionUtils.hasStoragePermission(MyApplication.app)) {
            return null;
        }
        final Uri query_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] selectionArgs;
        // The second pattern wraps the device id in wildcards, so any name containing it matches.
        if (isCollection) {
            selectionArgs = new String[]{"%_HiAiCOCH_%", "%" + mDid + "%"};
        } else {
            selectionArgs = new String[]{"%_HiAiCH_%", "%" + mDid + "%"};
        }
        return mContext.getContentResolver().query(query_uri, null, MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?" + " AND " + MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?", selectionArgs, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
    }
}
