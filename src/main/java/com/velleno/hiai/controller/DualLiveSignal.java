/*
 * Shows a signal-strength icon in a live view's title bar by chaining asynchronous device
 * commands. initView places an ImageView into the title layout. initData then asks for the network
 * card type and branches. For Wi-Fi it fetches the network config, takes the first wireless
 * interface's MAC, reads the connected SSID and looks that SSID up in the access-point list. For
 * 3G, 4G or 5G it reads device capabilities and picks one of two card queries. Each step starts
 * the next from its success callback, and each branch ends by choosing a drawable for the shared
 * ivSignal and making it visible.
 */
package com.velleno.hiai.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welteren.gcd10000.core.entity.APListVO;
import com.welteren.gcd10000.core.entity.NetworkVO;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdWifiAccessPointList;
import com.velleno.hiai.cmd.network.Cmd4GCardInfo;
import com.velleno.hiai.gson.EasyGson;
import com.velleno.hiai.kotlin.cmd.CmdNet;
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback;
import com.velleno.hiai.kotlin.manager.DeviceCapManager;
import com.velleno.hiai.model.Card4GInfo;
import com.velleno.hiai.model.xmlconfig.CFG_4GCARD;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

import java.util.List;

public class DualLiveSignal extends BaseLiveController {
    /**
     * Shared target of both signal branches; each branch sets its drawable and its visibility.
     */
    private ImageView ivSignal;
    private RelativeLayout rvTitle;
    private CmdNet mCmdNet;

    public DualLiveSignal(View mViewContent, View mUnTitle) {
        super(mViewContent);
        // The title bar is looked up inside the separate title view, not inside mViewContent, so
        // the icon is added to that title bar rather than to the content view.
        rvTitle = mUnTitle.findViewById(R.id.common_title_layout);
        mCmdNet = new CmdNet(mCmdManager);
    }

    @Override
    protected void initView() {
        ivSignal = new ImageView(mContext);
        RelativeLayout.LayoutParams rv = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // A negative right margin of 5 dp shifts the icon to the right, closer to the title's
        // right-hand layout that it is placed left of.
        rv.rightMargin = ScreenUtils.dip2px(mContext, -5);
        rv.addRule(RelativeLayout.LEFT_OF, R.id.common_title_right_layout);
        rv.addRule(RelativeLayout.CENTER_VERTICAL);
        rvTitle.addView(ivSignal, rv);
    }

    @Override
    public void initData() {
        // First step of the chain. The card type selects the Wi-Fi or cellular branch; any other
        // type, or a missing one, leaves the icon untouched.
        mCmdNet.getNetCardInfo(mDid, new CmdCallback(mCmdHandler) {
            @Override
            public boolean onSuccess(String cmdXml, Intent cmdData) {
                String netcardType = cmdData.getStringExtra("netcardType");
                if ("wifi".equals(netcardType)) {
                    getNetCfg();
                } else if ("3G".equals(netcardType) || "4G".equals(netcardType) || "5G".equals(netcardType)) {
                    get4GInfo();
                }
                return true;
            }
        });
    }

    private void getNetCfg() {
        mCmdNet.getNetCfg(mDid, new CmdCallback(mCmdHandler) {
            @Override
            public boolean onSuccess(String cmdXml, Intent cmdData) {
                // Only the first entry whose type is "wireless" is used. A null list, or one with
                // no wireless entry, ends the chain here.
                List<NetworkVO> networkVOList = (List<NetworkVO>) cmdData.getSerializableExtra("network");
                if (networkVOList == null) {
                    return true;
                }
                for (NetworkVO networkVO : networkVOList) {
                    if ("wireless".equals(networkVO.getType())) {
                        String mac = networkVO.getMac();
                        getWifiInfo(mac);
                        break;
                    }
                }
                return true;
            }
        });
    }

    private void getWifiInfo(String mac) {
        mCmdNet.getWifiInfo(mDid, mac, new CmdCallback(mCmdHandler) {
            @Override
            public boolean onSuccess(String cmdXml, Intent cmdData) {
                String ssid = cmdData.getStringExtra("ssid");
                initWifiSignalStrength(ivSignal, ssid);
                return true;
            }
        });
    }

    /**
     * An empty or null SSID leaves nothing to match against, so no access-point query is sent.
     */
    private void initWifiSignalStrength(ImageView ivSignal, String ssid) {
        if (TextUtils.isEmpty(ssid))
            return;
        CmdWifiAccessPointList cmdWifi = new CmdWifiAccessPointList(mCmdManager);
        cmdWifi.getWifiAccessPointList(mDid, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String cmdXml, Intent cmdData) {
                List<APListVO> aplists = XmlUtils.parseWIFIList(cmdXml);
                if (aplists == null || aplists.isEmpty()) {
                    return true;
                }
                for (APListVO aplist : aplists) {
                    // SSIDs match case-insensitively. The loop does not stop at a match, so if
                    // several access points share the SSID, the last one decides the icon.
                    if (!ssid.equalsIgnoreCase(aplist.getSsid())) {
                        continue;
                    }
                    // The signal is bucketed in steps of 25. For example, 60 fails >= 75 but
                    // passes >= 50, giving ic_white_wifi_02; anything below 25, including
                    // negatives, gets ic_white_wifi_04. A non-numeric value makes parseInt throw.
                    int signal = Integer.parseInt(aplist.getSignal());
                    if (signal >= 75) {
                        ivSignal.setImageResource(R.mipmap.ic_white_wifi_01);
                    } else if (signal >= 50) {
                        ivSignal.setImageResource(R.mipmap.ic_white_wifi_02);
                    } else if (signal >= 25) {
                        ivSignal.setImageResource(R.mipmap.ic_white_wifi_03);
                    } else {
                        ivSignal.setImageResource(R.mipmap.ic_white_wifi_04);
                    }
                    ivSignal.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }


    /**
     * 获取4G信号
     */
    private void get4GInfo() {
        DeviceCapManager.INSTANCE.getDeviceCap(mDid, mCmdManager, mCmdHandler, new DeviceCapCallback() {
                    @Override
                    public void onSuccess(DEV_CAP devCap) {
                        //判断是否走4G的图标更新
                        if (devCap != null && devCap._4GConfigUIVersion == 1) {
                            get4GCardInfo();
                        } else {
                            get4GCardCfg();
                        }
                    }
                }
        );
    }

    private void get4GCardCfg() {
        Cmd4GCardInfo cmd4GCardInfo = new Cmd4GCardInfo(mCmdManager);
        cmd4GCardInfo.get4GCardCfg(mDid, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String cmdXml, Intent cmdData) {
                CFG_4GCARD cfg4GCARD = XmlUtils.parse4GCARDCFG(cmdXml);
                // The guard skips null configs, empty values and negative readings; in those cases
                // the icon keeps its previous state.
                if (cfg4GCARD != null && !TextUtils.isEmpty(cfg4GCARD.SignalVal) && Integer.parseInt(cfg4GCARD.SignalVal) >= 0) {
                    int signal = Integer.parseInt(cfg4GCARD.SignalVal);
                    int refId = R.mipmap.ico_4g5;
                    //信号
                    if (signal >= 81) {
                        refId = R.mipmap.ico_4g5;
                    } else if (signal >= 61 && signal <= 80) {
                        refId = R.mipmap.ico_4g4;
                    } else if (signal >= 41 && signal <= 60) {
                        refId = R.mipmap.ico_4g3;
                    } else if (signal >= 21 && signal <= 40) {
                        refId = R.mipmap.ico_4g2;
                    } else if (signal <= 20) {
                        refId = R.mipmap.ico_4g1;
                    }
                    ivSignal.setVisibility(View.VISIBLE);
                    // This path sets the drawable as the view's background, while the other
                    // branches set the image source.
                    ivSignal.setBackground(mContext.getResources().getDrawable(refId));
                }
                return true;
            }

        });
    }

    private void get4GCardInfo() {
        Cmd4GCardInfo cmd4GCardInfo = new Cmd4GCardInfo(mCmdManager);
        cmd4GCardInfo.get4GCardInfo(mDid, new CmdSerialCallback() {
            @Override
            protected void onTimeOut() {
                // A timeout only adds a log entry; the icon is left as it was.
                super.onTimeOut();
                LogUtils.e("get4GCardInfo", "onTimeOut");
            }

            @Override
            protected boolean onResult(String cmdXml, Intent cmdData) {
                Card4GInfo card4GInfo = EasyGson.fromXml(cmdXml, Card4GInfo.class);
                // Per the note below, signalstrength is a level from 0 to 4. Level n maps to
                // ico_4g(n+1), so 3 gives ico_4g4; 0 and any value outside 1–4 fall to ico_4g1.
                int signal = Integer.parseInt(card4GInfo.signalstrength);
                int refId = R.mipmap.ico_4g1;
                //signal 0，1，2，3，4
                switch (signal) {
                    case 1:
                        refId = R.mipmap.ico_4g2;
                        break;
                    case 2:
                        refId = R.mipmap.ico_4g3;
                        break;
                    case 3:
                        refId = R.mipmap.ico_4g4;
                        break;
                    case 4:
                        refId = R.mipmap.ico_4g5;
                        break;
                    case 0:
                    default:
                        refId = R.mipmap.ico_4g1;
                        break;
                }
                ivSignal.setVisibility(View.VISIBLE);
                ivSignal.setImageResource(refId);
                return true;
            }
        });
    }
}
