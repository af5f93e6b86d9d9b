/*
 * Builds a per-device summary from marked image names in the device's image store, one
 * VideoFileModel per distinct device id. getStateList reads only display names and sorts them.
 * getDeviceList then parses a device id from each name and skips ids already listed. For a new id
 * it records the time, file name and a display name. The display name is the nickname from FList
 * when that device is known, otherwise text parsed from the file name.
 */
package com.velleno.hiai.helper.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.ImageStateBean;
import com.velleno.hiai.model.VideoFileModel;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.RegexUtil;
import com.velleno.hiai.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetMediaInfoForDevice {
    protected Context mContext;
    /**
     * Chooses the "_HiAiCOCH_" or "_HiAiCH_" name pattern in getCursor.
     */
    private boolean isCollection;

    public GetMediaInfoForDevice(Context context, boolean isCollect) {
        mContext = context;
        isCollection = isCollect;
    }

    /**
     * Because names are sorted first and later duplicates are skipped, each device keeps the time
     * and file name of its first name in sorted order.
     */
    public List<VideoFileModel> getDeviceList() {
        List<VideoFileModel> list = new ArrayList<>();
        List<ImageStateBean> allPath = getStateList();

        for (ImageStateBean stateBean : allPath) {
            VideoFileModel model = new VideoFileModel();
            String imagePath = stateBean.imagePath;
            // For "p6s---" names the id is the text between the six-character prefix and the first
            // underscore; "p6s---AB12_x.jpg" gives "AB12".
            if (imagePath.startsWith("p6s---")) {
                model.setDid(imagePath.substring(6, imagePath.indexOf("_")));
            } else {
                // Other names take the first letters-digits-letters run joined by hyphens, such as
                // "ABC-123456-XYZ".
                model.setDid(RegexUtil.getValue("([A-Za-z]+)-(\\d+?)-([A-Za-z]+)", imagePath));
            }

            // The duplicate check depends on how VideoFileModel defines equality; the model holds
            // only its id at this point.
            if (list.contains(model)) continue;
            long imageTime = TimeUtils.getImageTime(imagePath);
            model.setLastModified(imageTime);
            // Fallback display name: the text after "imageName" or "deviceName" up to the next
            // dot.
            String imageName = RegexUtil.getValue("(?<=(imageName|deviceName)).*?(?=(\\.))", imagePath);
            DeviceInfo deviceList = FList.getInstance().getDeviceInfoById(model.getDid());
            if (deviceList != null) {
                imageName = deviceList.getNickName();
            }
            model.setDeviceName(imageName);
            model.setFileName(imagePath);
            list.add(model);
        }

        return list;
    }

    /**
     * Unlike the image helpers, this keeps only names and attaches no Uri, since getDeviceList
     * needs nothing else.
     */
    private List<ImageStateBean> getStateList() {
        List<ImageStateBean> stateBeans = new ArrayList<>();
        Cursor cursor = getCursor();
        if (cursor == null) return stateBeans;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String imageName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            stateBeans.add(new ImageStateBean(imageName, false));
            cursor.moveToNext();
        }
        cursor.close();
        Collections.sort(stateBeans);
        return stateBeans;
    }

    protected Cursor getCursor() {
        if (!PermissionUtils.hasStoragePermission(MyApplication.app)) {
            return null;
        }
        final Uri query_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] selectionArgs;
        if (isCollection) {
            selectionArgs = new String[]{"%_HiAiCOCH_%"};
        } else {
            selectionArgs = new String[]{"%_HiAiCH_%"};
        }
        Cursor cursor = mContext.getContentResolver().query(query_uri, null,
                MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?", selectionArgs, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        return cursor;
    }
}
