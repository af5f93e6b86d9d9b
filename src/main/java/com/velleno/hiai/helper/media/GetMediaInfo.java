/*
 * Reads marked images from the device's image store and turns them into date-grouped ImageBean
 * lists for display. getImages calls getStateList, which walks whatever cursor getCursor returns.
 * Each row gives one ImageStateBean holding a content Uri built from its _ID, and rows whose name
 * contains "video" also get the Uri of their companion video. Subclasses change only getCursor to
 * narrow the query, so the walking, sorting and grouping stay in this class. Without storage
 * permission every query method returns null and the result lists come back empty.
 */
package com.velleno.hiai.helper.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.velleno.hiai.MyApplication;
import com.velleno.hiai.model.ImageBean;
import com.velleno.hiai.model.ImageStateBean;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.RegexUtil;
import com.velleno.hiai.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GetMediaInfo {
    protected Context mContext;
    /**
     * Selects the "_HiAiCOCH_" pattern when true and "_HiAiCH_" when false in getCursor.
     */
    private boolean isCollection;
    public GetMediaInfo(Context context, boolean isCollect) {
        mContext = context;
        isCollection = isCollect;
    }

    /**
     * Groups the sorted beans by the date string TimeUtils derives from each name. The
     * LinkedHashMap keeps first-seen order, so the groups follow the sort order of getStateList.
     * For example, beans dated A, A, B in that order give two ImageBeans, A with two entries and B
     * with one.
     */
    public List<ImageBean> getImages() {
        List<ImageBean> list = new ArrayList<>();
        List<ImageStateBean> allPath = getStateList();
        Map<String, List<ImageStateBean>> allMap = new LinkedHashMap<>();

        for (ImageStateBean stateBean : allPath) {
            String date = TimeUtils.getImageDate(stateBean.imagePath);
            if (allMap.containsKey(date)) {
                List<ImageStateBean> stateBeans = allMap.get(date);
                if (stateBeans == null) {
                    stateBeans = new ArrayList<>();
                }
                stateBeans.add(stateBean);
            } else {
                List<ImageStateBean> stateBeans = new ArrayList<>();
                stateBeans.add(stateBean);
                allMap.put(date, stateBeans);
            }
        }

        for (Map.Entry<String, List<ImageStateBean>> entry : allMap.entrySet()) {
            list.add(new ImageBean(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    /**
     * Builds one bean per cursor row, then sorts the list by ImageStateBean's natural ordering.
     * The order the query asked for is therefore not what callers see.
     */
    private List<ImageStateBean> getStateList() {
        List<ImageStateBean> stateBeans = new ArrayList<>();
        Cursor cursor = getCursor();
        if (cursor == null) return stateBeans;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String imageName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            // The content Uri is the images collection plus the row id; id 42 gives the collection
            // Uri followed by "/42".
            Uri dataUri = Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageId + "");
            ImageStateBean imageStateBean = new ImageStateBean(imageName, dataUri, false);
            // A name containing "video" marks an image paired with a video, so the video's file
            // name is derived and looked up; the video Uri stays null if no match is found.
            if (imageName.contains("video")) {
                String fileName = getVideoName(imageName);
                imageStateBean.setVideoUri(getVideoUri(fileName));
            }
            stateBeans.add(imageStateBean);
            cursor.moveToNext();
        }
        cursor.close();
        Collections.sort(stateBeans);
        return stateBeans;
    }

    /**
     * Merges two result sets into one sorted list. Image rows need "_HiAiCH_" and "-" in the name
     * and no ".prv". Video rows need "_HiAiCH_" and "-", carry a null image Uri and their own
     * video Uri, and are flagged as video.
     */
    private List<ImageStateBean> getAlbumStateList() {
        List<ImageStateBean> stateBeans = new ArrayList<>();
        Cursor cursor = getCursor();
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                String imageName = cursor.getString(nameIndex);
                if (imageName.contains("_HiAiCH_") && imageName.contains("-") && !imageName.contains(".prv")) {
                    LogUtils.e("GetMediaInfo", "image name: " + imageName);
                    int imageIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    int imageId = cursor.getInt(imageIdIndex);
                    Uri dataUri = Uri.withAppendedPath(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            imageId + "");
                    ImageStateBean imageStateBean = new ImageStateBean(imageName, dataUri, false);
                    stateBeans.add(imageStateBean);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        Cursor videoCursor = getVideoCursor();
        if (videoCursor != null) {
            videoCursor.moveToFirst();
            while (!videoCursor.isAfterLast()) {
                int nameIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                String videoName = videoCursor.getString(nameIndex);
                if (videoName.contains("_HiAiCH_") && videoName.contains("-")) {
                    LogUtils.e("GetMediaInfo", "video name: " + videoName);
                    int videoIdIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                    int videoId = videoCursor.getInt(videoIdIndex);
                    Uri videoUri = Uri.withAppendedPath(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            videoId + "");
                    ImageStateBean imageStateBean = new ImageStateBean(videoName, null, false);
                    imageStateBean.setVideoUri(videoUri);
                    imageStateBean.setVideo(true);
                    stateBeans.add(imageStateBean);
                }
                videoCursor.moveToNext();
            }
            videoCursor.close();
        }
        Collections.sort(stateBeans);
        return stateBeans;
    }

    /**
     * The pattern takes the text after "video_" up to and including the first dot, and "mp4" is
     * appended. For "p6s---" names the part after "video_" is used instead. Its last extension is
     * dropped, and it is cut after its last remaining dot. For example, "video_p6s---a.b.c.jpg"
     * becomes "p6s---a.b.c", then "p6s---a.b.", giving "p6s---a.b.mp4".
     */
    public static String getVideoName(String imageName) {
        String value = RegexUtil.getValue("(?<=video_).*?(\\.)", imageName);
        if (value.startsWith("p6s---")) {
            String afterVideo = imageName.substring(imageName.indexOf("video_") + 6);
            String videoPath = afterVideo.substring(0, afterVideo.lastIndexOf("."));
            value = videoPath.substring(0, videoPath.lastIndexOf(".") + 1);
        }

        return value + "mp4";
    }

    /**
     * Looks up the video by exact display name in the device's video store first. If there is no
     * row, it falls back to the file under "HiAi/videos" on external storage, shared through
     * FileProvider. It returns null without permission, when neither source has the file, or when
     * the fallback throws.
     */
    private Uri getVideoUri(String fileName) {
        if (!PermissionUtils.hasStoragePermission(MyApplication.app)) {
            return null;
        }
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DISPLAY_NAME + "=? ",
                new String[]{fileName}, null);
        if (cursor != null && cursor.moveToFirst()) {// 不让它是null的
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri videoUri = Uri.withAppendedPath(uri, id + "");
            cursor.close();
            return videoUri;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the provider's configured paths; the catch turns that into a null result.
            try {
                String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                final File videoFile = new File(rootDir + "/HiAi/videos/" + fileName);
                if (videoFile.exists()) {
                    return FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", videoFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Default query: images whose display name contains the mode's marker, ordered by album
     * (bucket) name.
     */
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
                MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?",
                selectionArgs,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        return cursor;
    }

    /**
     * Uses the "_HiAiCH_" marker whatever isCollection holds, and also requires a hyphen in the
     * name; results are ordered by title.
     */
    protected Cursor getVideoCursor() {
        if (!PermissionUtils.hasStoragePermission(MyApplication.app)) {
            return null;
        }
        final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] selectionArgs = new String[]{"%_HiAiCH_%", "%-%"};
        Cursor cursor = mContext.getContentResolver().query(videoUri, null,
                MediaStore.Video.Media.DISPLAY_NAME + " LIKE ?" + " AND " + MediaStore.Video.Media.DISPLAY_NAME + " LIKE ?"
                , selectionArgs, MediaStore.Video.Media.TITLE);
        return cursor;
    }
}
