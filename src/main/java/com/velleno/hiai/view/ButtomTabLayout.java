package com.velleno.hiai.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velleno.hiai.R;
import com.velleno.hiai.dialog.TipsSuspensionDialog;
import com.velleno.hiai.fragment.AlarmFragment;
import com.velleno.hiai.fragment.FragmentCamera;
import com.velleno.hiai.fragment.FragmentFileManager;
import com.velleno.hiai.fragment.FragmentSystem;
import com.velleno.hiai.utils.FragmentControl;
import com.velleno.hiai.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ButtomTabLayout extends LinearLayout implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    private Map<String, ImageView> ivMap = new HashMap<String, ImageView>();
    private Map<String, TextView> tvMap = new HashMap<String, TextView>();
    private Map<String, TabInfo> tabMap = new HashMap<String, TabInfo>();
    private TextView tvRed;
    private RelativeLayout redPointLayout;
    private int tvSelectedCol;
    private int tvDefaultCol;
    private FragmentControl fragControl;
    private Boolean fragAdded = false;
    private int alarmCount = 0;
    private String curTag = TabTag.TAG_CAM;
    private Map<String, TextView> savedRedTv = new HashMap<>();
    private SharedPreferences session;
    private String[] tabNames;
    private static int[] tabIv = {R.drawable.buttom_cam, R.drawable.buttom_msg, R.drawable.buttom_file, R.drawable.buttom_user};
    private static int[] tabIvs = {R.drawable.buttom_cam_s, R.drawable.buttom_msg_s, R.drawable.buttom_file_s, R.drawable.buttom_user_s};
    private List<String> tabList = getTabInfoList();
    TipsSuspensionDialog dialog;

    public ButtomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvSelectedCol = ContextCompat.getColor(context, R.color.theme_color);
        tvDefaultCol = Color.BLACK ;
        session = PreferenceManager.getDefaultSharedPreferences(context);
        alarmCount = session.getInt(session.getString("username", "") + "totalMsg", 0);// 获取我的未读消息数
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        initLayout();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initFrags() {
        FragmentCamera camFrag =  new FragmentCamera();
        FragmentFileManager fileMngrFrag = new FragmentFileManager();
        AlarmFragment alarmFrag = new AlarmFragment();
        FragmentSystem myFrag = new FragmentSystem();
        fragControl.add(TabTag.TAG_CAM, camFrag);
        fragControl.add(TabTag.TAG_MSG, alarmFrag);
        fragControl.add(TabTag.TAG_FILE, fileMngrFrag);
        fragControl.add(TabTag.TAG_USER, myFrag);
    }

    private void initLayout() {
        removeAllViews();
        ViewGroup.LayoutParams linP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams linPParent = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        for (String tag : tabList) {
            TabInfo tabInfo = tabMap.get(tag);
            LinearLayout innerLay = new LinearLayout(getContext());
            innerLay.setOrientation(LinearLayout.VERTICAL);
            innerLay.setGravity(Gravity.CENTER_HORIZONTAL);
            innerLay.setTag(tabInfo.tabTag);
            innerLay.setPadding(0, 10, 0, 0);
            TextView tvI = new TextView(getContext());
            ImageView ivI = new ImageView(getContext());
            tvI.setText(tabInfo.tabName);
            tvI.setTextSize(11);
            tvI.setGravity(Gravity.CENTER);
            tvI.setTextColor(tvDefaultCol);
            tvI.setTextColor(tabInfo.isSelected ? tvSelectedCol : tvDefaultCol);
            ivI.setImageResource(tabInfo.isSelected ? tabInfo.tabIvs : tabInfo.tabIvn);
            if (TabTag.TAG_MSG.equals(tag)) {
                redPointLayout = new RelativeLayout(getContext());
                tvRed = new TextView(getContext());
                tvRed.setBackground(getResources().getDrawable(R.drawable.red_point_msg));
                tvRed.setTextColor(getResources().getColor(R.color.white));
                if(this.alarmCount <= 0) {// 根据未读消息数决定是否显示小红点
                    tvRed.setVisibility(View.GONE);
                } else {
                    tvRed.setVisibility(View.VISIBLE);
                    if(this.alarmCount > 99) {// 未读消息数大于99处理
                        tvRed.setText("99+");
                    } else {
                        tvRed.setText(alarmCount+"");
                    }
                }
                tvRed.setTextSize(10);
                tvRed.setPadding(7, 0, 7, 0);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(40, 0, 0, 0);
                tvRed.setLayoutParams(layoutParams);
                redPointLayout.addView(ivI);
                redPointLayout.addView(tvRed);
                innerLay.addView(redPointLayout, linP);
            } else
                innerLay.addView(ivI, linP);
            innerLay.addView(tvI, linP);
            addView(innerLay, linPParent);
            innerLay.setOnClickListener(this);
            tabMap.put(tabInfo.tabTag, tabInfo);
            tvMap.put(tabInfo.tabTag, tvI);
            ivMap.put(tabInfo.tabTag,ivI);

        }
    }

    private List<String> getTabInfoList() {
        tabNames =
                new String[]{getContext().getString(R.string.device),
                        getContext().getString(R.string.message),
                        getContext().getString(R.string.album),
                        getContext().getString(R.string.mian_my)
                };

        TabTag tabTag = new TabTag();
        int size = tabNames.length;
        List<String> tagList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            TabInfo tabInfo = new TabInfo();
            tabInfo.tabName = tabNames[i];
            tabInfo.tabTag = tabTag.tagArray[i];
            if (i == 0)
                tabInfo.isSelected = true;
            else
                tabInfo.isSelected = false;
            tabInfo.tabIvn = tabIv[i];
            tabInfo.tabIvs = tabIvs[i];
            tagList.add(tabInfo.tabTag);
            tabMap.put(tabInfo.tabTag, tabInfo);
        }
        return tagList;
    }

    @Override
    public void onClick(View v) {
        String tag = v.getTag().toString();
        curTag = tag;
        updateLayoutByClick(tag);
        addFragment(tag);
        if (TabTag.TAG_FILE.equals(tag)) {
            FragmentActivity activity = (FragmentActivity) v.getContext();
            if(PermissionUtils.hasStoragePermission(activity)) {
                if(dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                dialog = new TipsSuspensionDialog(activity, R.string.storage, R.string.permission_detail4);
                dialog.show();
                PermissionUtils.checkStoragePermission(activity, granted -> {
                    if(dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                });
            }
        } else if (TabTag.TAG_MSG.equals(tag)) {
        }
    }

    /**
     * 根据点击事件更新UI样式
     */
    public void updateLayoutByClick(String tag) {
        resetButtom();
        TextView tv = tvMap.get(tag);
        ImageView iv = ivMap.get(tag);
        TabInfo tabInfo = tabMap.get(tag);
        tv.setTextColor(tvSelectedCol);
        iv.setImageResource(tabInfo.tabIvs);
        tabInfo.isSelected = true;
    }

    public void resetButtom() {
        Set<String> keySet = tabMap.keySet();
        for (String tag : keySet) {
            TextView tvTmp = tvMap.get(tag);
            ImageView ivTmp = ivMap.get(tag);
            TabInfo tabInfo = tabMap.get(tag);
            tabInfo.isSelected = false;
            tvTmp.setTextColor(tvDefaultCol);
            ivTmp.setImageResource(tabInfo.tabIvn);
        }
    }

    public void addFragment(String tag) {
        if (!fragAdded) {
            initFrags();
            fragAdded = true;
        }
        fragControl.show(tag);
    }

    class TabInfo {
        //标签文字
        public String tabName;
        //	标签标记（一般用于辨别哪个标签被点击了）
        public String tabTag;
        //	未被点击时显示的标签图标
        public int tabIvn;
        //    被点击后显示的标签图标
        public int tabIvs;
        //  该标签是否被点击
        public boolean isSelected;
    }

    public class TabTag {
        //标签1
        public static final String TAG_CAM = "tag_camera";
        //标签2
        public static final String TAG_MSG = "tag_msg";
        //标签3
        public static final String TAG_FILE = "tag_file";
        //标签4
        public static final String TAG_USER = "tag_user";

        public String[] tagArray = {TAG_CAM, TAG_MSG, TAG_FILE, TAG_USER};
    }

    public void setFragControl(FragmentControl control) {
        this.fragControl = control;
    }

    public void showAlarmCount(int count) {
        if (count == -1)// 在原未读消息加1
            alarmCount += 1;
        else if (count == -2) // 未读消息数清零
            alarmCount = 0;
        else
            alarmCount = count; // 具体消息数
        if(tvRed != null) {
            tvRed.setVisibility(View.GONE);
            tvRed.setVisibility(View.VISIBLE);// 切换界面出现bug，重新显示
        }
    }

    public int getAlarmCount() {
        return alarmCount;
    }

}
