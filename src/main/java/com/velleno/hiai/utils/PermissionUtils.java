/*
 * Checks and requests Android runtime permissions for an activity or fragment, and reports the
 * outcome through PermissionCallback. The has* methods only read the current grant state from
 * PackageManager and show no prompt. The check* methods ask the system through RxPermissions and
 * get each answer later, in a Consumer, once the system prompt returns. In several check* methods,
 * a denial where the system will no longer show its prompt opens a dialog from one of the
 * showPermissionTipsDialog overloads. That dialog explains the need and can open the app's
 * settings page. Only the overload that takes a callback reports false back to the caller when the
 * dialog closes.
 */
package com.velleno.hiai.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velleno.hiai.R;

import io.reactivex.functions.Consumer;

/**
 * All members are static and the class keeps no state between calls; per-request state lives in
 * one-element arrays captured by the listeners.
 */
public class PermissionUtils {
    /**
     * True only when CAMERA is granted to this package at the moment of the call.
     */
    public static boolean hasCameraPermission(FragmentActivity context) {
        return context.getPackageManager().checkPermission(Manifest.permission.CAMERA, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCallPhonePermission(FragmentActivity context) {
        return context.getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Needs both fine and coarse location; hasLocationFindPermission checks fine location alone.
     */
    public static boolean hasLocationPermission(FragmentActivity context) {
        return context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED
                && context.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationFindPermission(FragmentActivity context) {
        return context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * requestEach emits one Permission per requested permission, so callback.onResult runs once
     * for fine and once for coarse location, in that order. A caller that acts on every call must
     * handle a true followed by a false, or the reverse.
     */
    public static void checkLocationPermission(FragmentActivity context, final PermissionCallback callback) {

        // A one-element array lets the anonymous Consumer change the flag. It lasts across the two
        // emissions of this one request, not across separate calls.
        final boolean[] dialogShown = {false};
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only the first permanent denial opens the settings dialog. Its buttons and
                        // its dismissal all report false to the callback.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            callback.onResult(true);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            callback.onResult(false);
                        } else if (dialogShown[0]) {
                            // Example: fine and coarse are both blocked. Fine opens the dialog,
                            // coarse lands here and reports false at once, and the dialog reports
                            // false again when it closes, so the callback sees false twice.
                            callback.onResult(false);
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            dialogShown[0] = true;
                            // The dialog reports false through callback however it closes. It
                            // always uses the fine-location text, even when coarse location caused
                            // the denial.
                            showPermissionTipsDialog(context, Manifest.permission.ACCESS_FINE_LOCATION, callback);
                        }
                    }
                });
    }

    /**
     * Same two-permission request as checkLocationPermission, but no dialog is ever shown. Each
     * result that is not a grant reports false, whether or not the system prompt can return, once
     * per permission.
     */
    public static void checkPermissionForSplash(FragmentActivity context, final PermissionCallback callback) {
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            callback.onResult(true);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            callback.onResult(false);
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            callback.onResult(false);
                        }
                    }
                });
    }

    /**
     * Requests CAMERA alone, so the callback runs once per call. A permanent denial reports false
     * without any dialog.
     */
    public static void checkPermissionForCamera(FragmentActivity context, final PermissionCallback callback) {
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.requestEach(
                Manifest.permission.CAMERA
        )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            callback.onResult(true);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            callback.onResult(false);
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            callback.onResult(false);
                        }
                    }
                });
    }

    /**
     * Requests POST_NOTIFICATIONS and reports false for any result other than a grant, with no
     * dialog.
     */
    public static void checkNotificationPermissionV33(FragmentActivity context, final PermissionCallback callback) {
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.requestEach(
                Manifest.permission.POST_NOTIFICATIONS
        )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            callback.onResult(true);
                        } else {
                            callback.onResult(false);
                        }
                    }
                });
    }

    public static void checkNotificationPermissionByDialogV33(FragmentActivity context, final PermissionCallback callback) {
        // Below API 33 notifications need no runtime permission, so true is reported at once and
        // nothing is requested.
        if (Build.VERSION.SDK_INT < 33) {
            callback.onResult(true);
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.requestEach(
                Manifest.permission.POST_NOTIFICATIONS
        )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            callback.onResult(true);
                        } else {
                            // Any denial opens the tips dialog, including one where the system
                            // prompt can still return. The dialog reports false when it closes, so
                            // the callback gets one answer either way.
                            showPermissionTipsDialog(context, Manifest.permission.POST_NOTIFICATIONS, callback);
                        }
                    }
                });
    }

    /**
     * requestEachCombined folds the listed permissions into one Permission. It is granted only
     * when all of them are granted, so the callback runs at most once per call.
     */
    public static void checkStoragePermission(Fragment context, final PermissionCallback callback) {
        // TIRAMISU is API 33, where READ_MEDIA_IMAGES and READ_MEDIA_VIDEO stand in for the
        // external-storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.requestEachCombined(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            )
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // 用户已经同意该权限
                                callback.onResult(true);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                callback.onResult(false);
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                showPermissionTipsDialog(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    });
        } else {
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.requestEachCombined(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // 用户已经同意该权限
                                callback.onResult(true);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                callback.onResult(false);
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                showPermissionTipsDialog(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    });
        }
    }

    /**
     * Activity version of the fragment method above, with the same two permission sets per API
     * level. Here a permanent denial opens the dialog overload that reports false, so the callback
     * gets one answer once the prompt or the dialog closes.
     */
    public static void checkStoragePermission(FragmentActivity context, final PermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.requestEachCombined(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            )
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // 用户已经同意该权限
                                callback.onResult(true);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                callback.onResult(false);
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                showPermissionTipsDialog(context, Manifest.permission.READ_EXTERNAL_STORAGE, callback);
                            }
                        }
                    });
        } else {
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.requestEachCombined(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // 用户已经同意该权限
                                callback.onResult(true);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                callback.onResult(false);
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                showPermissionTipsDialog(context, Manifest.permission.READ_EXTERNAL_STORAGE, callback);
                            }
                        }
                    });
        }
    }

    /**
     * Combined request of one permission, so there is a single result. A permanent denial opens
     * the dialog overload without a callback, and the callback is not called in that case.
     */
    public static void checkAudioPermission(FragmentActivity context, final PermissionCallback callback) {

        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.requestEachCombined(
                Manifest.permission.RECORD_AUDIO
        )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            callback.onResult(true);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            callback.onResult(false);
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            showPermissionTipsDialog(context, Manifest.permission.RECORD_AUDIO);
                        }
                    }
                });
    }

    /**
     * Gets true for a grant and false for the denials a method chooses to report. Some paths,
     * noted at each method, never call it.
     */
    public interface PermissionCallback {
        void onResult(boolean aBoolean);
    }

    /**
     * request emits one Boolean that is true only if every listed permission is granted. Only that
     * case reaches the callback, and a null callback is accepted. Any denial reports nothing and
     * shows no dialog.
     */
    public static void checkPermission(Fragment context, final PermissionCallback callback, String... permissions) {

        new RxPermissions(context)
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }
                    }
                });
    }

    /**
     * 是否有读取内存卡权限
     */
    public static boolean hasStoragePermission(Context context) {
        // On API 33 and above this delegates to the media check. Below that, both read and write
        // external storage must be granted, the same sets that checkStoragePermission requests.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return hasStoragePermissionV33(context);
        } else {
            boolean readGranted = context.getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            boolean writeGranted = context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            return readGranted && writeGranted;
        }
    }

    // Android13适配
    private static boolean hasStoragePermissionV33(Context context) {
        // If only one of images or video is granted, the method returns false.
        boolean imagesGranted = context.getPackageManager().checkPermission(Manifest.permission.READ_MEDIA_IMAGES, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean videoGranted = context.getPackageManager().checkPermission(Manifest.permission.READ_MEDIA_VIDEO, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        return imagesGranted && videoGranted;
    }

    public static boolean hasAudioPermission(FragmentActivity context) {
        return context.getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 显示提示Dialog
     */
    private static void showPermissionTipsDialog(final Fragment context, String permission) {
        // Starts empty, so a permission with no case below still builds a message that ends in a
        // bare "1.".
        String permissionDetailString = "";
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:

                permissionDetailString = context.getString(R.string.permission_detail4);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:

                // The fragment overload uses permission_detail3 for location, while the activity
                // overloads use permission_wifi.
                permissionDetailString = context.getString(R.string.permission_detail3);
                break;
        }
        // Message shape: the general permission text, a newline, then "1." followed by the detail.
        // For storage that gives permission_content, "\n1." and permission_detail4.
        String msg = context.getString(R.string.permission_content) + "\n" + "1." + permissionDetailString;
        // The dialog takes the fragment's host activity as its context, while the strings come
        // through the fragment.
        new AlertDialog.Builder(context.getActivity())
                .setTitle(context.getString(R.string.permission_title))
                .setMessage(msg)
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; no result is sent anywhere.
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(context.getString(R.string.push_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 跳转到系统设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI points ACTION_APPLICATION_DETAILS_SETTINGS at this
                        // app's own details page. There the user can grant what the system prompt
                        // no longer offers.
                        intent.setData(Uri.parse("package:" + context.getActivity().getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Activity overload with no callback, so whoever calls it learns nothing from the dialog. Its
     * switch also covers RECORD_AUDIO, and location maps to permission_wifi.
     */
    private static void showPermissionTipsDialog(final FragmentActivity context, String permission) {
        String permissionDetailString = "";
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:

                permissionDetailString = context.getString(R.string.permission_detail4);
                break;
            case Manifest.permission.RECORD_AUDIO:

                permissionDetailString = context.getString(R.string.permission_detail2);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:

                permissionDetailString = context.getString(R.string.permission_wifi);
                break;
        }
        // Same message layout as the fragment overload: permission_content, a newline, then "1."
        // and the chosen detail text.
        String msg = context.getString(R.string.permission_content) + "\n" + "1." + permissionDetailString;
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.permission_title))
                .setMessage(msg)
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(context.getString(R.string.push_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 跳转到系统设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Public overload that gives the callback one false however the dialog closes. Nothing waits
     * for the user to come back from settings, so a grant made there only shows in a later has*
     * check.
     */
    public static void showPermissionTipsDialog(final FragmentActivity context, String permission, PermissionCallback callback) {
        String permissionDetailString = "";
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permissionDetailString = context.getString(R.string.permission_detail4);
                break;
            case Manifest.permission.RECORD_AUDIO:
                permissionDetailString = context.getString(R.string.permission_detail2);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                permissionDetailString = context.getString(R.string.permission_wifi);
                break;
            case Manifest.permission.CAMERA:
                permissionDetailString = context.getString(R.string.permission_detail5);
                break;
            // The notification text exists only in this overload, the one
            // checkNotificationPermissionByDialogV33 calls.
            case Manifest.permission.POST_NOTIFICATIONS:
                permissionDetailString = context.getString(R.string.permission_detail_notification);
                break;
        }
        String msg = context.getString(R.string.permission_content) + "\n" + "1." + permissionDetailString;
        // Shared by the three listeners. A button press runs both its click listener and the
        // dismiss listener, so without this flag the callback would get false twice.
        final boolean[] reported = {false};
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.permission_title))
                .setMessage(msg)
                .setNegativeButton(context.getString(R.string.cancel), (d, w) -> {
                    d.dismiss();
                    if (callback != null && !reported[0]) {
                        reported[0] = true;
                        callback.onResult(false);
                    }
                })
                .setPositiveButton(context.getString(R.string.push_setting), (dialog, which) -> {
                    dialog.dismiss();
                    // 跳转到系统设置界面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                    // Settings was opened above, yet false is still reported right away, because
                    // the outcome there is not tracked.
                    if (callback != null && !reported[0]) {
                        reported[0] = true;
                        callback.onResult(false);
                    }
                })
                .setOnDismissListener((d) -> {
                    // Also covers closing by the back key or a touch outside, where no button
                    // listener runs.
                    d.dismiss();
                    if (callback != null && !reported[0]) {
                        reported[0] = true;
                        callback.onResult(false);
                    }
                })
                .show();
    }
}
