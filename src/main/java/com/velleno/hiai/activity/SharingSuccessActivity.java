/*
 * Final screen of the sharing flow. The back arrow, the OK button and the system back key all call
 * goHome, which sends the FIND_DEVICE broadcast and then starts MainActivity.
 */
package com.velleno.hiai.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;

public class SharingSuccessActivity extends BaseActivity implements View.OnClickListener {

    private ImageView top_iv_left;
    private TextView top_tv;
    private SharedPreferences session;
    private Button bt_ok;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sharing_success);
        top_iv_left = findViewById(R.id.top_iv_left);
        top_tv = findViewById(R.id.top_tv);
        bt_ok = findViewById(R.id.bt_ok);
    }

    @Override
    public void setUpView() {
        session = PreferenceManager.getDefaultSharedPreferences(this);
        top_tv.setText(getResources().getText(R.string.share_results));
    }

    @Override
    public void setUpListeners() {
        top_iv_left.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.top_iv_left:
            case R.id.bt_ok:
                goHome();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never simply pops this screen and always goes through
        // goHome.
        goHome();
    }


    public void goHome() {
        // Broadcast before MainActivity starts, so registered receivers can refresh the device
        // list.
        Intent refreshIntent = new Intent("com.welteren.gcd10000.FIND_DEVICE");
        sendBroadcast(refreshIntent);
        Intent intent = new Intent(SharingSuccessActivity.this, MainActivity.class);
        // No flags are set and finish is not called, so this activity stays in the back stack
        // under the new MainActivity.
        startActivity(intent);
    }
}
