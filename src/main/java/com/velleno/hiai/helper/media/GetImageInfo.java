/*
 * Narrows the shared image query so the base class's getImages only groups images whose display
 * name carries both the marker for the chosen mode and the text "imageName". It also answers
 * whether an image with an exact display name exists in the device's image store. Both queries
 * return nothing when storage permission is missing.
 */
package com.velleno.hiai.helper.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.velleno.hiai.MyApplication;
import com.velleno.hiai.utils.PermissionUtils;

public class GetImageInfo extends GetMediaInfo {
    /**
     * Kept here because the base class's copy is private; it picks which name marker getCursor
     * matches.
     */
    boolean isCollection;

    public GetImageInfo(Context context, boolean isCollection) {
        super(context, isCollection);
        this.isCollection = isCollection;
    }

    @Override
    protected Cursor getCursor() {
        if (!PermissionUtils.hasStoragePermission(MyApplication.app)) {
            return null;
        }
        final Uri query_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] selectionArgs;
        // Collection mode looks for "_HiAiCOCH_" names and normal mode for "_HiAiCH_", the same
        // split the base getCursor uses.
        if (isCollection) {
            selectionArgs = new String[]{"%_HiAiCOCH_%", "%imageName%"};
        } else {
            selectionArgs = new String[]{"%_HiAiCH_%", "%imageName%"};
        }
        return mContext.getContentResolver().query(query_uri, null, MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?" + " AND " + MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?", selectionArgs, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
    }

    /**
     * Returns true only when some row's display name equals name exactly, and false without
     * permission or when the query yields no cursor.
     */
    public boolean getImageByName(String name) {
        if (!PermissionUtils.hasStoragePermission(MyApplication.app)) {
            return false;
        }
        final Uri query_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?";
        // The LIKE pattern only narrows the candidates to names containing name; the loop below
        // makes the exact comparison.
        String[] selectionArgs = new String[]{"%" + name + "%"};
        Cursor cursor = mContext.getContentResolver().query(query_uri, null, selection, selectionArgs, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        if (cursor == null) {
            return false;
        }
        cursor.moveToFirst();//这里不能省略，否则cursor刚开始的位置为-1
        while (!cursor.isAfterLast()) {
            String imageName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            // The cursor is closed on this early-return path as well as after the loop, so it is
            // released on every route out of the method.
            if (name.equals(imageName)) {
                cursor.close();
                return true;
            }
            cursor.moveToNext();//移动到下一个位置
        }
        cursor.close();
        return false;
    }
}
