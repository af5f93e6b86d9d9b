// Stand-in for Umeng share's UMShareAPI: a plain sign-in service with no platform apps behind it; it hands
// the listener a local user of that platform, the same one every time on this install.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    /** The action code Umeng gives a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Context context;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Signs the user in with the platform and reports the profile (uid, name, accessToken; unionid for WeChat) on the main thread. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_users", Context.MODE_PRIVATE);
        String uid = prefs.getString(platform.name(), null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(platform.name(), uid).apply();
        }
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", uid);
        profile.put("name", platform.name().toLowerCase() + "_" + uid.substring(0, 6));
        profile.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        if (platform == SHARE_MEDIA.WEIXIN) {
            profile.put("unionid", uid);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, profile));
    }

    /** No platform activity is started, so there is no result to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
