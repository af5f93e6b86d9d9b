/*
 * Reuses the base grouping for marked image entries whose display name also contains "video". Each
 * of these rows then gets its companion video Uri attached by the inherited getStateList.
 */
package com.velleno.hiai.helper.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.velleno.hiai.MyApplication;
import com.velleno.hiai.utils.PermissionUtils;

public class GetVideoInfo extends GetMediaInfo {
    private boolean isCollection;

    public GetVideoInfo(Context context, boolean isCollection) {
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
        if (isCollection) {
            selectionArgs = new String[]{"%_HiAiCOCH_%", "%video%"};
        } else {
            selectionArgs = new String[]{"%_HiAiCH_%", "%video%"};
        }
        return mContext.getContentResolver().query(query_uri, null, MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?" + " AND " + MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?", selectionArgs, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
    }
}
