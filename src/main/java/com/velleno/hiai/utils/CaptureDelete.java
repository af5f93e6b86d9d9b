/*
 * Deletes a set of photos and videos from the MediaStore and reports one overall result. On
 * Android R and later it asks the user's consent through a system delete request over the given
 * Uri list. It parks the instance in the static asking field until the activity relays the answer
 * to onDeleteAnswer. On older versions it submits one delete task per id to a thread pool and
 * records each result under a class-wide lock. Once every image and video id has reported, the
 * callback runs on the UI thread with whether every delete removed exactly one row.
 */
package com.velleno.hiai.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CaptureDelete {
    private Activity mActivity;
    private List<String> mImageIdList;
    private List<String> mVideoIdList;
    private FileDeleteCallback mCallback;
    private ExecutorService mExecutor;
    private List<String> mDelImageIdList = new ArrayList<>();
    private List<String> mDelVideoIdList = new ArrayList<>();
    /**
     * Uris for the consent request on R and later; the two id lists are used only below R.
     */
    private List<Uri> deleteAllList = new ArrayList<>();
    /**
     * Starts true and turns false as soon as any single delete returns a row count other than 1.
     */
    private boolean isDelSuccess = true;
    /**
     * The one request awaiting the user's answer. A newer delete on R and later replaces it, so
     * only the latest request's callback receives an answer.
     */
    private static CaptureDelete asking;

    public interface FileDeleteCallback {
        void onDeleteSuccess(boolean isSuccess);
    }

    public interface FileItemDeleteCallback {
        void onDeleteResult(String id, int ret);
    }


    public CaptureDelete(Activity activity, List<String> imageIdList, List<String> videoIdList, List<Uri> uri) {
        mActivity = activity;
        mImageIdList = imageIdList;
        mVideoIdList = videoIdList;
        deleteAllList = uri;
        initThreadPool();
    }

    private void initThreadPool() {
        // Pool sized to the core count plus one; for example, 8 cores give 9 worker threads.
        mExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
    }

    public void delete(FileDeleteCallback callback) {
        this.mCallback = callback;
        // Null lists are treated as empty so the size comparisons in handleDeleteResult work.
        if (mImageIdList == null) {
            mImageIdList = new ArrayList<String>();
        }

        if (mVideoIdList == null) {
            mVideoIdList = new ArrayList<String>();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The system shows its own confirmation, and nothing is deleted until the user agrees.
            PendingIntent pi = MediaStore.createDeleteRequest(mActivity.getContentResolver(), deleteAllList);
            try {
                // The user's answer comes back to the activity's result handler with request code
                // 71, which hands it to onDeleteAnswer.
                asking = this;
                mActivity.startIntentSenderForResult(pi.getIntentSender(), 71,
                        null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException e) {
                // If the request cannot be sent, asking still holds this instance and no callback
                // runs here.
                e.printStackTrace();
            }

            return;
        }

        // shutdown at the end of an earlier call leaves the pool unusable, so a repeated delete
        // needs a new pool.
        if (mExecutor.isShutdown()) {
            initThreadPool();
        }
        deleteImg();

        deleteVideo();
        // Tasks already submitted still run; shutdown only stops new tasks from being accepted.
        mExecutor.shutdown();
    }

    /**
     * The user's answer to the last delete request: the callback runs with whether the items were
     * deleted.
     */
    public static void onDeleteAnswer(boolean deleted) {
        // Reading and clearing the static field together means a second answer with no new request
        // does nothing.
        CaptureDelete request = asking;
        asking = null;
        if (request != null && request.mCallback != null) {
            request.mCallback.onDeleteSuccess(deleted);
        }
    }

    private void deleteImg() {
        if (!mImageIdList.isEmpty()) {
            for (String id : mImageIdList) {
                deleteImgByUri(mActivity, id, new FileItemDeleteCallback() {
                    @Override
                    public void onDeleteResult(String id, int ret) {
                        // The content resolver returns the number of rows removed, and only
                        // exactly one counts as success.
                        if (ret != 1) {
                            isDelSuccess = false;
                        }
                        // The lock serialises additions from pool threads. The size check inside
                        // handleDeleteResult therefore sees consistent counts and passes only when
                        // the last result arrives.
                        synchronized (CaptureDelete.class) {
                            mDelImageIdList.add(id);
                            handleDeleteResult();
                        }
                    }
                });
            }
        }
    }

    private void deleteVideo() {
        if (!mVideoIdList.isEmpty()) {
            for (String id : mVideoIdList) {
                deleteVideoByUri(mActivity, id, new FileItemDeleteCallback() {
                    @Override
                    public void onDeleteResult(String id, int ret) {
                        if (ret != 1) {
                            isDelSuccess = false;
                        }
                        synchronized (CaptureDelete.class) {
                            mDelVideoIdList.add(id);
                            handleDeleteResult();
                        }
                    }
                });
            }
        }
    }

    private void handleDeleteResult() {
        // Both counts must reach their list sizes. For example, with 2 images and 1 video the
        // callback fires only after the third result. If both lists are empty no task runs, so
        // this check is never reached and no callback is made.
        if (mImageIdList.size() == mDelImageIdList.size() && mVideoIdList.size() == mDelVideoIdList.size()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onDeleteSuccess(isDelSuccess);
                    }
                }
            });
        }
    }

    private void deleteImgByUri(final Context context, final String id, final FileItemDeleteCallback callback) {
        if (mExecutor == null) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Deletes by row id, passing the id as a selection argument rather than building
                // it into the where clause.
                int ret = context.getContentResolver().delete(uri, MediaStore.Images.Media._ID + "=?", new String[]{id});
                LogUtils.e("uri delete_", "ret:" + ret + " img id:" + id);
                if (callback != null) {
                    callback.onDeleteResult(id, ret);
                }
            }
        });
    }

    private void deleteVideoByUri(final Context context, final String id, final FileItemDeleteCallback callback) {
        if (mExecutor == null) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // Same as the image delete, but against the video table.
                int ret = context.getContentResolver().delete(uri, MediaStore.Video.Media._ID + "=?", new String[]{id});
                LogUtils.e("uri delete_", "ret:" + ret + " video id:" + id);
                if (callback != null) {
                    callback.onDeleteResult(id, ret);
                }
            }
        });
    }

}
