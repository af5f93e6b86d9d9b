/*
 * Hosts two tabs, shared messages and assignment messages, as fragments in content_frame_layout,
 * and hands the share list it was started with back to the caller. setUpView shows the share
 * fragment under TAGS[0]; switchItem then hides and shows fragments by tag, so each fragment is
 * added once and keeps its state. mLastPosition and mLastFragment record the visible tab between
 * switches. The edit toggle broadcasts action "SHARE_MESSAGES" with the new isEdit flag, and both
 * the back arrow and the hardware back key return shareList with RESULT_OK.
 */
package com.velleno.hiai.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.fragment.AssignmentMessagesFragment;
import com.velleno.hiai.fragment.ShareMessagesFragment;
import com.velleno.hiai.model.ShareInfo;

import java.util.ArrayList;

public class ShareMessagesActivity extends BaseActivity implements View.OnClickListener {

    private ImageView top_iv_left;
    private TextView top_tv;
    private TextView top_tv_right;
    private TextView tv_share, tv_assignment;
    private View share_line, assignment_line;
    private ShareMessagesFragment shareMessagesFragment;
    private AssignmentMessagesFragment assignmentMessagesFragment;
    private SharedPreferences session;
    /**
     * Defaults to 0, which matches the share tab shown first.
     */
    private int mLastPosition;
    private Fragment mLastFragment;
    private ImageView iv_assignment;

    /**
     * Indexed by tab position: TAGS[0] tags the share fragment and TAGS[1] the assignment
     * fragment.
     */
    private static final String[] TAGS = {
            "SHAREMESSAGES", "PLAYBACK"
    };
    public boolean isEdit = false;
    /**
     * The same list object is put back into the result intent on exit, so changes made to it while
     * this screen is open reach the caller.
     */
    public ArrayList<ShareInfo> shareList;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_messages);
        top_iv_left = findViewById(R.id.top_iv_left);
        top_tv = findViewById(R.id.top_tv);
        top_tv_right = findViewById(R.id.top_tv_right);
        tv_share = findViewById(R.id.tv_share);
        tv_assignment = findViewById(R.id.tv_assignment);
        share_line = findViewById(R.id.share_line);
        assignment_line = findViewById(R.id.assignment_line);
        iv_assignment = findViewById(R.id.iv_assignment);
    }

    /**
     * Delegates to the share fragment and works only after setUpView has created it.
     */
    public void refresh() {
        shareMessagesFragment.refresh();
    }

    @Override
    public void setUpView() {
        top_tv.setText(getResources().getString(R.string.information_to_be_shared));
        session = PreferenceManager.getDefaultSharedPreferences(ShareMessagesActivity.this);

        Intent intent = getIntent();
        // The caller must supply the "shareList" extra, because the loop below walks it directly.
        shareList = intent.getParcelableArrayListExtra("shareList");
        for (ShareInfo shareInfo : shareList) {
            // The assignment marker is shown if any entry has dtype "2"; the loop never hides it
            // again.
            if ("2".equals(shareInfo.getDtype()))
                iv_assignment.setVisibility(View.VISIBLE);
        }

        shareMessagesFragment = new ShareMessagesFragment();
        assignmentMessagesFragment = new AssignmentMessagesFragment();

        mLastFragment = shareMessagesFragment;


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tagging with TAGS[0] lets switchItem(0) find this fragment later and show it instead of
        // adding it a second time.
        ft.replace(R.id.content_frame_layout, mLastFragment, TAGS[0]);
        ft.commit();
    }

    @Override
    public void setUpListeners() {
        top_iv_left.setOnClickListener(this);
        top_tv_right.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_assignment.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_iv_left:
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("shareList", shareList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.top_tv_right: //编辑
                // Each tap flips the flag and the button label between edit and cancel before
                // broadcasting the new value.
                if (isEdit) {
                    isEdit = false;
                    top_tv_right.setText(getResources().getString(R.string.edit));
                } else {
                    isEdit = true;
                    top_tv_right.setText(getResources().getString(R.string.cancel));
                }
                Intent editIntent = new Intent();
                editIntent.setAction("SHARE_MESSAGES");
                editIntent.putExtra("isEdit", isEdit);
                MyApplication.app.sendBroadcast(editIntent);
                break;
            case R.id.tv_share:
                // Tapping the tab that is already shown does nothing, so no transaction hides and
                // shows the same fragment.
                if (mLastPosition == 0) {
                    return;
                }
                top_tv_right.setVisibility(View.VISIBLE);
                switchItem(0);
                LiveChangeRed();
                playBackChangeGray();
                break;
            case R.id.tv_assignment:
                if (mLastPosition == 1) {
                    return;
                }
                // Opening the assignment tab clears its marker and hides the edit button; tapping
                // the share tab shows the button again.
                iv_assignment.setVisibility(View.GONE);
                top_tv_right.setVisibility(View.GONE);
                switchItem(1);
                LiveChangeGray();
                plakbackChangeRed();
                break;
        }
    }

    private void LiveChangeRed() {
        tv_share.setTextColor(ContextCompat.getColor(ShareMessagesActivity.this, R.color.theme_color));
        share_line.setBackgroundColor(ContextCompat.getColor(ShareMessagesActivity.this, R.color.theme_color));
    }

    private void LiveChangeGray() {
        tv_share.setTextColor(ContextCompat.getColor(ShareMessagesActivity.this, R.color.custom));
        share_line.setBackgroundColor(Color.WHITE);
    }

    private void plakbackChangeRed() {
        tv_assignment.setTextColor(ContextCompat.getColor(ShareMessagesActivity.this, R.color.theme_color));
        assignment_line.setBackgroundColor(ContextCompat.getColor(ShareMessagesActivity.this, R.color.theme_color));
    }

    private void playBackChangeGray() {
        tv_assignment.setTextColor(ContextCompat.getColor(ShareMessagesActivity.this, R.color.custom));
        assignment_line.setBackgroundColor(Color.WHITE);
    }

    /**
     * Example: first tap on assignment finds no TAGS[1] fragment, so assignmentMessagesFragment is
     * added and the share fragment hidden; tapping share then finds TAGS[0], hides assignment and
     * shows share.
     */
    private void switchItem(int position) {
        mLastPosition = position;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment mStartFragment = fm.findFragmentByTag(TAGS[position]);
        if (null == mStartFragment) {
            switch (position) {
                case 0:
                    mStartFragment = shareMessagesFragment;
                    break;
                case 1:
                    mStartFragment = assignmentMessagesFragment;
                    break;
            }
            // The isAdded check keeps the same instance from being added twice when the tag lookup
            // misses.
            if (!mStartFragment.isAdded()) {
                ft.hide(mLastFragment).add(R.id.content_frame_layout, mStartFragment, TAGS[position])
                        .commit();
            }
        } else if (mStartFragment.isAdded()) {
            ft.hide(mLastFragment).show(mStartFragment).commit();
        }
        // Updated even when no transaction ran, so the next switch hides whatever fragment is
        // recorded here.
        mLastFragment = mStartFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling cannot finish the screen
        // without setting the result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("shareList", shareList);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
