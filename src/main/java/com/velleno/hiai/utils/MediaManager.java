/*
 * Saves, names and deletes the app's screenshots and recordings, either in the app-specific
 * external files directory or in the shared gallery through MediaStore. Most gallery saves build a
 * file name from a device id, a time stamp, a 1-based channel and a suffix, then branch on the
 * Android version. On Q and above the AboveOS10 helpers insert a MediaStore row with a relative
 * path and stream the data into it. Below Q the BelowOS10 helpers write a real file under the
 * external storage root and then register it through the DATA column. The name builders create the
 * target folder with getParentPath and return a path, but write no file.
 */
package com.velleno.hiai.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.helper.media.GetImageInfo;
import com.velleno.hiai.model.VideoFileModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Comparator;

public class MediaManager {

    private static final String TAG = "MediaManager";
    /**
     * /sdcard/Android/data/<应用package>/files
     */
    public static final String RECORD_VIDEO_PATH = "/HiAi/videos/";
    public static final String SCREEN_SHOT_PATH = "/HiAi/screenshot/";// 设备截图
    public static final String SCREEN_SHOT_BY_DEVICE_PATH = "/HiAi/screenshotByDevice/";// 设备截图(SDK)
    public static final String IMAGE_FACE_PATH = "/HiAi/faceImg/";//人脸图片存储
    public static final String OS_10_VIDEO_PATH = "Movies/HiAi/videos";
    public static final String OS_10_SCREEN_SHOT_PATH = "Pictures/HiAi/screenshot";//Android10设备截图
    public static final String OS_10_DID_QR_PATH = "Pictures/HiAi";//Android10设备二维码
    public static final String MY_COLLECTION_PATH = "/HiAi/myCollections/";// 收藏
    /**
     * Marks the channel number in screenshot and recording names; saveScreenShot(Context, String,
     * Uri) swaps it for OS_10_CH_COLLECTION to name the collected copy.
     */
    public static final String OS_10_CH = "_HiAiCH_";
    public static final String OS_10_CH_COLLECTION = "_HiAiCOCH_";
    public static final String OS_10_IMG_JUDGE_1 = "-";
    /**
     * saveScreenShotByVideo writes this same marker into names, and saveScreenShot(Context,
     * String, Uri) looks for it to find the recording that belongs to a screenshot.
     */
    public static final String OS_10_VIDEO = "_video_";

    public static final String IMAGE_TYPE = ".jpg";
    public static final String AVI_TYPE = ".avi";
    public static final String MP4_TYPE = ".mp4";
    public static final String PROTOCOL_TYPE = ".prv";

    /**
     * Orders newest first: it returns 1 when file1 is older, so a file modified at 200 sorts
     * before one modified at 100 (compare gives -1).
     */
    public static class FileComparatorUp implements Comparator<VideoFileModel> {

        @Override
        public int compare(VideoFileModel file1, VideoFileModel file2) {
            if (file1.getLastModified() < file2.getLastModified())
                return 1;
            else if (file1.getLastModified() == file2.getLastModified())
                return 0;
            else
                return -1;
        }
    }

    /**
     * Root for all private paths below; the constants such as RECORD_VIDEO_PATH start with "/" and
     * are appended straight to it.
     */
    public static String getRootPath(Context mContext) {
        return mContext.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * Creates the directory and any missing parents, then returns the absolute path; a trailing
     * slash in rootPath is dropped, so callers add "/" or File.separator before the file name.
     */
    private static String getParentPath(String rootPath) {
        File file = new File(rootPath);
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * Deletes depth-first, because File.delete removes only empty directories; children go first
     * and the path itself goes last.
     */
    public static void deleteLocalDir(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteLocalDir(f.getPath());
                }
            }
            file.delete();
        }
    }

    //预置点快照
    public static String saveScreenPresetPoint(Context mContext, String did, int ch, int point, Bitmap img) {
        // A null bitmap gives null, the same result as a failed write.
        if (null == img)
            return null;
        String rootPath = mContext.getExternalFilesDir(null).getAbsolutePath() + SCREEN_SHOT_PATH;

        getParentPath(rootPath);

        String absName = null;
        // The name is did_ch_point_time.jpg in the private screenshot folder; unlike the other
        // builders, ch is used as given, not plus one.
        absName = rootPath + "/" + did + "_" + ch + "_" + point + "_" + TimeUtils.getFormatTime1() + IMAGE_TYPE;

        FileOutputStream out = null;
        try {
            // Returns the absolute path only when compress, flush and close all succeed; any
            // exception is logged and the method falls through to return null.
            out = new FileOutputStream(absName);
            //保存
            img.compress(Bitmap.CompressFormat.JPEG, 100, out);

            //写完后刷新并关闭文件流
            out.flush();
            out.close();
            return absName;
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Inserts an Images row with the name, image/jpeg and a relative path such as
     * OS_10_SCREEN_SHOT_PATH, then writes JPEG data at quality 90 through the row's output stream.
     * A null insert result gives false without writing.
     */
    public static boolean shareImg2AlbumAboveOS10(Context context, Bitmap bitmap, String fileName, String relatePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relatePath);
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver resolver = context.getContentResolver();
        Uri insertUri = resolver.insert(uri, values);
        if (null != insertUri) {
            LogUtils.e(TAG + "_", "insertUri:" + insertUri.toString());
            OutputStream fileOutputStream = null;
            try {
                fileOutputStream = resolver.openOutputStream(insertUri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    if (null != fileOutputStream)
                        fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A return in finally overrides the try's true, so a failed close still
                    // reports false.
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Writes a JPEG at quality 100 to <external storage>/<relatePath>/<fileName> and then
     * registers that absolute path in MediaStore through the DATA column.
     */
    public static boolean shareImg2AlbumBelowOS10(Context context, Bitmap bitmap, String fileName, String relatePath) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + relatePath + File.separator;
        String parentPath = getParentPath(rootPath);
        String absName = parentPath + File.separator + fileName;
        Log.e("absName", "absName:" + rootPath);

        FileOutputStream out = null;
        try {
            // Any exception while writing returns false before the MediaStore row is inserted.
            out = new FileOutputStream(absName);
            //保存
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            //写完后刷新并关闭文件流
            out.flush();
            out.close();
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        File file = new File(absName);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        // The insert result is only logged; once the file is written the method reports true even
        // if registration returns null.
        Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (null != insertUri) {
            LogUtils.e(TAG + "_", "insertUri:" + insertUri.toString());
        }

        return true;
    }

    /**
     * Copies an existing mp4 byte for byte into a new Video row under relatePath, so the source
     * file stays where it is.
     */
    private static boolean shareMp42AlbumAboveOS10(Context context, String mp4Path, String fileName, String relatePath) {

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relatePath);
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        ContentResolver resolver = context.getContentResolver();
        Uri insertUri = resolver.insert(uri, values);
        if (null != insertUri) {
            LogUtils.e(TAG + "_", "mp4 insertUri:" + insertUri.toString());
            OutputStream fileOutputStream = null;
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(mp4Path);
                fileOutputStream = resolver.openOutputStream(insertUri);
                // Copies in 1 KB chunks; read returns -1 at end of file, and only len bytes of
                // each chunk are written.
                byte[] data = new byte[1024];
                int len;
                while ((len = inputStream.read(data)) != -1) {
                    fileOutputStream.write(data, 0, len);
                }
                fileOutputStream.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    if (null != inputStream)
                        inputStream.close();
                    if (null != fileOutputStream)
                        fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Copies the mp4 to <external storage>/<relatePath>/<fileName>, then registers that copy as
     * video/mp4 through the DATA column.
     */
    private static boolean shareMp42AlbumBelowOS10(Context context, String mp4Path, String fileName, String relatePath) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + relatePath + File.separator;
        String parentPath = getParentPath(rootPath);
        String absName = parentPath + File.separator + fileName;
        FileInputStream inputStream = null;
        FileOutputStream out = null;
        try {
            inputStream = new FileInputStream(mp4Path);
            out = new FileOutputStream(absName);
            byte[] data = new byte[1024];
            int len;
            while ((len = inputStream.read(data)) != -1) {
                out.write(data, 0, len);
            }
            //写完后刷新并关闭文件流
            out.flush();
            // The streams are closed here and again in finally; closing an already closed file
            // stream does nothing.
            out.close();
            inputStream.close();
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
                if (null != out)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        File file = new File(absName);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

        // As with images, a null insert is only logged, and true is returned once the copy is
        // written.
        Uri insertUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (null != insertUri) {
            LogUtils.e(TAG + "_", "mp4 insertUri:" + insertUri.toString());
        }
        return true;
    }

    public static boolean saveScreenShot(Context context, String UriName, Uri screenShot) {
        // The gallery copy gets the collection marker, so a collected screenshot never takes the
        // name of the source it came from.
        String imageName = UriName.replace(OS_10_CH, OS_10_CH_COLLECTION);
        // 查看重复项
        GetImageInfo imageInfo = new GetImageInfo(context, true);
        // When getImageByName reports a match, a toast is shown and false is returned without
        // saving anything.
        if (imageInfo.getImageByName(imageName)) {
            ToastUtil.showToast(context, context.getString(R.string.collect_tip1));
            return false;
        }
        Bitmap bitmap = null;
        try {
            // A failed load leaves bitmap null, so the method returns false at the end.
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), screenShot);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (null != bitmap) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // The save result is ignored; true depends only on the bitmap loading and on the
                // video step below.
                shareImg2AlbumAboveOS10(context, bitmap, imageName, OS_10_SCREEN_SHOT_PATH);
            } else {
                shareImg2AlbumBelowOS10(context, bitmap, imageName, OS_10_SCREEN_SHOT_PATH);
            }
            if (UriName.contains(OS_10_VIDEO)) {  //视频拷贝处理
                // Takes the text between the last "_video_" and the last dot, then cuts that at
                // its own last dot and adds ".mp4": "x_HiAiCH_1_video_rec.avi.jpg" gives
                // "rec.avi", then "rec.mp4". The part after the marker must carry its own
                // extension.
                int videoStart = UriName.lastIndexOf(OS_10_VIDEO) + OS_10_VIDEO.length();
                int videoEnd = UriName.lastIndexOf(".");
                String mp4Name = UriName.substring(videoStart, videoEnd);
                int endIndex = mp4Name.lastIndexOf(".");
                mp4Name = mp4Name.substring(0, endIndex) + MP4_TYPE;
                // With no matching recording in the private videos folder the method returns
                // false, although the image has already been saved to the gallery.
                if (FileUtils.isFileExists(getRootPath(context) + RECORD_VIDEO_PATH + mp4Name)) {
                    // The collected video copy is made next to the original in the private folder
                    // under the collection marker, and that copy is what gets published to the
                    // gallery.
                    String collectionName = mp4Name.replace(OS_10_CH, OS_10_CH_COLLECTION);
                    FileUtils.copy(getRootPath(context) + RECORD_VIDEO_PATH + mp4Name, getRootPath(context) + RECORD_VIDEO_PATH + collectionName);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        shareMp42AlbumAboveOS10(context, getRootPath(context) + RECORD_VIDEO_PATH + collectionName, collectionName, OS_10_VIDEO_PATH);
                    } else {
                        shareMp42AlbumBelowOS10(context, getRootPath(context) + RECORD_VIDEO_PATH + collectionName, collectionName, OS_10_VIDEO_PATH);
                    }
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    //截图 正常使用中截图保存命名为 DID+日期+通道
    public static boolean saveScreenShot(Context context, String did, int ch, Bitmap screenShot, String mickName) {
        if (null == screenShot)
            return false;
        // Gives did_time_HiAiCH_<ch+1>_imageName<mickName>.jpg; ch 0 appears as "_HiAiCH_1", and
        // that marker lets the collect method rename it later.
        String imageName = did + "_" + TimeUtils.getFormatTime1() + OS_10_CH + (ch + 1) + "_imageName" + mickName + IMAGE_TYPE;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return shareImg2AlbumAboveOS10(context, screenShot, imageName, OS_10_SCREEN_SHOT_PATH);
        } else {
            return shareImg2AlbumBelowOS10(context, screenShot, imageName, OS_10_SCREEN_SHOT_PATH);
        }
    }

    public static boolean saveScreenICCID(Context context, String ICCID, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        // Named ICCID_time.jpg and saved with the other screenshots in the gallery's screenshot
        // folder.
        String saveName = ICCID + "_" + TimeUtils.getFormatTime1() + IMAGE_TYPE;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return shareImg2AlbumAboveOS10(context, bitmap, saveName, OS_10_SCREEN_SHOT_PATH);
        } else {
            return shareImg2AlbumBelowOS10(context, bitmap, saveName, OS_10_SCREEN_SHOT_PATH);
        }
    }

    public static void delSelectVideo(Context context, String video) {
        // Deletes the named file from the private videos folder; a missing file is silently
        // ignored, since the delete result is not checked.
        String rootPath = getRootPath(context) + RECORD_VIDEO_PATH + video;
        File pFile = new File(rootPath);
        pFile.delete();
    }

    /**
     * Builds a label such as "<size label>:3K" from available()/1024, which for a file stream is
     * the bytes left to read; integer division makes 1536 bytes read "1K". On any failure it
     * returns "0K" with no label.
     */
    private static String getFileSize(File file) {
        int tmpSize = 0;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            tmpSize = fis.available() / 1024;
            return String.format("%s:%dK", MyApplication.app.getResources().getString(R.string.size), tmpSize);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0 + "K";
    }

    /**
     * 安卓设备 远程回放 设置图片名称格式
     */
    public static boolean saveScreenShotByVideo(Context context, String deviceName, int chan, Bitmap screenShot, String realm, String startTime) {
        if (null == screenShot)
            return false;
        String imageName;
        // With a start time the name uses the recording's own time from getRemoteDownloadFileTime;
        // otherwise it uses the current time.
        if (startTime != null && startTime.length() > 0) {
            String imagepath = getRemoteDownloadFileTime(startTime);
            // The "_video_" literal equals OS_10_VIDEO, so realm is what the collect method later
            // reads back as the recording name.
            imageName = deviceName + "_" + imagepath + OS_10_CH + (chan + 1) + "_video_" + realm + IMAGE_TYPE;
        } else {
            imageName = deviceName + "_" + TimeUtils.getFormatTime1() + OS_10_CH + (chan + 1) + "_video_" + realm + IMAGE_TYPE;

        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return shareImg2AlbumAboveOS10(context, screenShot, imageName, OS_10_SCREEN_SHOT_PATH);
        } else {
            return shareImg2AlbumBelowOS10(context, screenShot, imageName, OS_10_SCREEN_SHOT_PATH);
        }
    }

    public static void shareMp4ToSystem(Context context, String filePath, String path) {
        LogUtils.e("mp4_", "mp4Path:" + filePath);
        // The name is the text after the last "/"; with no slash, lastIndexOf gives -1 and the
        // whole path is used. The save result is not returned.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        LogUtils.e("mp4_", "fileName:" + fileName);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            shareMp42AlbumAboveOS10(context, filePath, fileName, path);
        } else {
            shareMp42AlbumBelowOS10(context, filePath, fileName, path);
        }
    }

    /**
     * 录像时生成.prv文件路径 设备ID+日期+通道
     */
    public static String recordPrepareProtocol(Context mContext, String did, int channel, String mickName) {
        // Creates the private videos folder and returns a name there for a .prv file; no file is
        // written here.
        String rootPath = getParentPath(getRootPath(mContext) + RECORD_VIDEO_PATH);
        String filePath;
        // For ids with this prefix, colons become dashes ("p6s---a:b" gives "p6s---a-b"); both
        // branches then build the same did_time_HiAiCH_<channel+1>_deviceName<mickName>.prv name.
        if (did.startsWith("p6s---")) {
            did = did.replace(":", "-");
            filePath = rootPath + "/" + did + "_" + TimeUtils.getFormatTime1() + OS_10_CH + (channel + 1) + "_deviceName" + mickName + PROTOCOL_TYPE;
        } else {
            filePath = rootPath + "/" + did + "_" + TimeUtils.getFormatTime1() + OS_10_CH + (channel + 1) + "_deviceName" + mickName + PROTOCOL_TYPE;
        }
        return filePath;
    }

    /**
     * SDK保存截图方法
     **/
    public static boolean saveScreenShotByDevice(Context mContext, String did, int ch, Bitmap img, String mickName) {
        if (null == img)
            return false;
        // Unlike the gallery saves, this keeps the JPEG only in the private screenshotByDevice
        // folder.
        String rootPath = getParentPath(getRootPath(mContext) + SCREEN_SHOT_BY_DEVICE_PATH);
        String absName = null;
        // No separator comes between "snapshot" and the time stamp, so names read
        // did_snapshot<time>.jpg.
        absName = rootPath + "/" + did + "_" + "snapshot" + TimeUtils.getFormatTime1() + IMAGE_TYPE;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(absName);
            //保存
            img.compress(Bitmap.CompressFormat.JPEG, 100, out);
            //写完后刷新并关闭文件流
            out.flush();
            out.close();
            // True only after the write and close succeed; exceptions are logged and give false.
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 安卓设备截图 设置图片名称格式
     */
    public static String getRemoteImageName(Context mContext, String did, int channel, String mickName) {
        // Follows the same prefix and colon rules as recordPrepareProtocol, but in the screenshot
        // folder with "_imageName" and .jpg.
        String rootPath = getParentPath(getRootPath(mContext) + SCREEN_SHOT_PATH);
        String filePath;
        if (did.startsWith("p6s---")) {
            did = did.replace(":", "-");
            filePath = rootPath + "/" + did + "_" + TimeUtils.getFormatTime1() + OS_10_CH + (channel + 1) + "_imageName" + mickName + IMAGE_TYPE;
        } else {
            filePath = rootPath + "/" + did + "_" + TimeUtils.getFormatTime1() + OS_10_CH + (channel + 1) + "_imageName" + mickName + IMAGE_TYPE;
        }
        return filePath;
    }

    //获取人脸图片名称
    public static String getFaceImageName(Context mContext, String imageID) {
        String rootPath = getParentPath(getRootPath(mContext) + IMAGE_FACE_PATH);

        // imageID is used as the whole file name; no extension is added.
        return rootPath + "/" + imageID;
    }

    /**
     * 安卓设备录像 设置视频名称格式
     */
    public static String getRemoteRecordName(Context mContext, String did, int channel, String mickName, String videoPath, String startTime) {
        // The time comes from startTime rather than the clock, so a re-downloaded segment gets the
        // same name as before.
        String rootPath = getParentPath(getRootPath(mContext) + RECORD_VIDEO_PATH);
        String recordName;
        // Prefixed ids always get .avi. Other ids get .prv if videoPath contains ".prv" anywhere,
        // .mp4 if it ends in ".mp4", and .avi otherwise.
        if (did.startsWith("p6s---")) {
            did = did.replace(":", "-");
            recordName = rootPath + "/" + did + "_" + getRemoteDownloadFileTime(startTime) + OS_10_CH + (channel + 1) + "_deviceName" + mickName + AVI_TYPE;
        } else {
            if (videoPath.contains(PROTOCOL_TYPE)) {
                recordName = rootPath + "/" + did + "_" + getRemoteDownloadFileTime(startTime) + OS_10_CH + (channel + 1) + "_deviceName" + mickName + PROTOCOL_TYPE;
            } else if (videoPath.endsWith(MP4_TYPE)) {
                recordName = rootPath + "/" + did + "_" + getRemoteDownloadFileTime(startTime) + OS_10_CH + (channel + 1) + "_deviceName" + mickName + MP4_TYPE;
            } else
                recordName = rootPath + "/" + did + "_" + getRemoteDownloadFileTime(startTime) + OS_10_CH + (channel + 1) + "_deviceName" + mickName + AVI_TYPE;
        }
        return recordName;
    }

    // 获取下载文件时间
    private static String getRemoteDownloadFileTime(String starttime) {
        // After removing colons the input needs at least 15 characters, and the character at index
        // 8 is skipped: "abcdefgh ij:kl:mn" gives "abcd_ef_gh_ij_kl_mn". Null or shorter input
        // throws, and the catch falls back to the current time.
        try {
            String t = starttime.replace(":", "");
            String dt = t.substring(0, 4)
                    + '_' + t.substring(4, 6)   // month
                    + '_' + t.substring(6, 8)   // day
                    + '_' + t.substring(9, 11)   // hour
                    + '_' + t.substring(11, 13)    // minute
                    + '_' + t.substring(13, 15);    // seconds
            return dt;
        } catch (Exception e) {
            return TimeUtils.getFormatTime1();
        }
    }

    /**
     * 删除已选中的文件
     */
    public static void delSelectFile(String filePath) {
        // Null or empty paths are ignored, and the result of delete is not checked.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists())
                file.delete();
        }
    }

    //分享远程设备图片到系统相册
    public static boolean shareRemoteImg2Sys(Context context, String imgName, String imgAbsPath) {
        // decodeFile gives null for a missing or undecodable file, which returns false before
        // anything is written.
        Bitmap bitmap = BitmapFactory.decodeFile(imgAbsPath);
        if (null == bitmap)
            return false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return shareImg2AlbumAboveOS10(context, bitmap, imgName, OS_10_SCREEN_SHOT_PATH);
        } else {
            return shareImg2AlbumBelowOS10(context, bitmap, imgName, OS_10_SCREEN_SHOT_PATH);
        }
    }

}
