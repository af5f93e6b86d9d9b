package com.velleno.hiai.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.xmlconfig.IRCUT;
import com.velleno.hiai.utils.ToastUtil;

// Live view activity. The members here handle the PTZ control panels in portrait and
// landscape, the PTZ preset position popup, and the IR-cut XML text.
public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {
    private LinearLayout layoutPtzWatch;

    private CheckBox land_ptz_auto;
    private CheckBox land_ptz_zoom;
    private CheckBox land_ptz_focus;
    private CheckBox land_ptz_watch;
    private CheckBox land_ptz_cruise;
    private RelativeLayout land_showPtz;
    private RelativeLayout showPtz;

    private CheckBox ptz_auto;
    private CheckBox ptz_zoom;
    private CheckBox ptz_focus;
    private CheckBox ptz_watch;
    private CheckBox ptz_cruise;
    private TextView tv_ptz_auto;
    private TextView tv_ptz_watch;
    private TextView tv_ptz_cruise;

    /**
     * Replaced each time the preset popup opens and set to null when it is dismissed.
     */
    private PopupWindow ptzPop;
    private Handler handler;
    private LinearLayout land_layoutPtzZoom;
    private LinearLayout land_layoutPtzFocus;
    private LinearLayout land_layoutPtzWatch;
    private LinearLayout land_layoutPtzCruise;
    private LinearLayout layoutPtzCruise;
    private LinearLayout monitorContent;
    private MonitorInfo curSelectedMonitor;
    /**
     * Chooses which preset popup layout showPopPtzPointer inflates.
     */
    private boolean fullScreen = false;
    private IRCUT ircut;

    /**
     * Builds the IR-cut XML text from the ircut fields. The numbered placeholders bind each
     * element to one argument by position, so the arguments must stay in the order Mode,
     * DayStartTime, DayEndTime, Sensitivity, SwitchTime, IrCutReverse, ColorLastTime. ircut must
     * be set before this is called, and a null field is written as the text "null".
     */
    private String getIrcutXML() {
        String ret = String.format("<IrCutFillter Version=\"1.0\">\n" +
                        "<Mode>%1$s</Mode>\n" +
                        "<DayStartTime>%2$s</DayStartTime>\n" +
                        "<DayEndTime>%3$s</DayEndTime>\n" +
                        "<Sensitivity>%4$s</Sensitivity>\n" +
                        "<SwitchTime>%5$s</SwitchTime>\n" +
                        "<IrCutReverse>%6$s</IrCutReverse>\n" +
                        "<ColorLastTime>%7$s</ColorLastTime>\n" +
                        "</IrCutFillter>",
                ircut.Mode, ircut.DayStartTime, ircut.DayEndTime, ircut.Sensitivity, ircut.SwitchTime, ircut.IrCutReverse, ircut.ColorLastTime);
        return ret;
    }
    /**
     * Shows the portrait PTZ panel and switches it to one tab: 1 auto (opens the preset popup), 2
     * zoom, 3 focus, 4 no tab selected, 5 watch, 6 cruise. Any other index only makes the panel
     * visible.
     */
    private void ptzControl(int index) {
        if(showPtz.getVisibility()!=View.VISIBLE){
            showPtz.setVisibility(View.VISIBLE);
        }
        // Each branch sets every check box and label colour, so the result never depends on which
        // tab was active before. Only auto, watch and cruise have labels held here to recolour.
        if (index == 1) {
            ptz_auto.setSelected(true);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.colorPrimary));
            ptz_zoom.setSelected(false);
            ptz_focus.setSelected(false);
            ptz_watch.setSelected(false);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_cruise.setSelected(false);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));
            
            showPopPtzPointer();
            layoutPtzWatch.setVisibility(View.GONE);
            layoutPtzCruise.setVisibility(View.GONE);
            // Tabs 1 to 3 call showPtz(false); tabs 4 to 6 call showPtz(true).
            showPtz(false);
        } else if (index == 2) {
            ptz_auto.setSelected(false);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_zoom.setSelected(true);
            ptz_focus.setSelected(false);
            ptz_watch.setSelected(false);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_cruise.setSelected(false);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));

            layoutPtzWatch.setVisibility(View.GONE);
            layoutPtzCruise.setVisibility(View.GONE);
            showPtz(false);
        } else if (index == 3) {
            ptz_auto.setSelected(false);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_zoom.setSelected(false);
            ptz_focus.setSelected(true);
            ptz_watch.setSelected(false);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_cruise.setSelected(false);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));

            layoutPtzWatch.setVisibility(View.GONE);
            layoutPtzCruise.setVisibility(View.GONE);
            showPtz(false);
        } else if (index == 4) {
            ptz_auto.setSelected(false);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_zoom.setSelected(false);
            ptz_focus.setSelected(false);
            ptz_watch.setSelected(false);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_cruise.setSelected(false);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));

            // Index 4 deselects every tab. The popup's dismiss listener uses it to return to the
            // plain panel.
            layoutPtzWatch.setVisibility(View.GONE);
            layoutPtzCruise.setVisibility(View.GONE);
            showPtz(true);
        } else if (index == 5) {
            ptz_auto.setSelected(false);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_zoom.setSelected(false);
            ptz_focus.setSelected(false);
            ptz_watch.setSelected(true);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.colorPrimary));
            ptz_cruise.setSelected(false);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));

            layoutPtzWatch.setVisibility(View.VISIBLE);
            layoutPtzCruise.setVisibility(View.GONE);

            showPtz(true);
        } else if (index == 6) {
            ptz_auto.setSelected(false);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_zoom.setSelected(false);
            ptz_focus.setSelected(false);
            ptz_watch.setSelected(false);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_cruise.setSelected(true);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.colorPrimary));
            layoutPtzWatch.setVisibility(View.GONE);
            layoutPtzCruise.setVisibility(View.VISIBLE);
            showPtz(true);
        }
    }
    /**
     * Landscape counterpart of ptzControl, with the same index meanings. Here zoom and focus have
     * their own sub-layouts. Only index 4 calls showPtz(true); watch and cruise call
     * showPtz(false), unlike the portrait version.
     */
    private void ptzControlLand(int index) {
        if (land_showPtz.getVisibility() != View.VISIBLE) {

            land_showPtz.setVisibility(View.VISIBLE);
        }
        // For indexes 2, 3, 5 and 6 exactly one of the four sub-layouts is visible; for 1 and 4
        // all of them are hidden.
        if (index == 1) {
            land_ptz_auto.setSelected(true);

            land_ptz_zoom.setSelected(false);

            land_ptz_focus.setSelected(false);

            land_ptz_watch.setSelected(false);

            land_ptz_cruise.setSelected(false);

            
            showPopPtzPointer();
            land_layoutPtzZoom.setVisibility(View.GONE);
            land_layoutPtzFocus.setVisibility(View.GONE);
            land_layoutPtzWatch.setVisibility(View.GONE);
            land_layoutPtzCruise.setVisibility(View.GONE);
            showPtz(false);
        } else if (index == 2) {
            land_ptz_auto.setSelected(false);

            land_ptz_zoom.setSelected(true);

            land_ptz_focus.setSelected(false);

            land_ptz_watch.setSelected(false);

            land_ptz_cruise.setSelected(false);

            land_layoutPtzZoom.setVisibility(View.VISIBLE);
            land_layoutPtzFocus.setVisibility(View.GONE);
            land_layoutPtzWatch.setVisibility(View.GONE);
            land_layoutPtzCruise.setVisibility(View.GONE);
            showPtz(false);
        } else if (index == 3) {
            land_ptz_auto.setSelected(false);

            land_ptz_zoom.setSelected(false);

            land_ptz_focus.setSelected(true);

            land_ptz_watch.setSelected(false);

            land_ptz_cruise.setSelected(false);

            land_layoutPtzZoom.setVisibility(View.GONE);
            land_layoutPtzFocus.setVisibility(View.VISIBLE);
            land_layoutPtzWatch.setVisibility(View.GONE);
            land_layoutPtzCruise.setVisibility(View.GONE);
            showPtz(false);
        } else if (index == 4) {

            land_ptz_auto.setSelected(false);

            land_ptz_zoom.setSelected(false);

            land_ptz_focus.setSelected(false);

            land_ptz_watch.setSelected(false);

            land_ptz_cruise.setSelected(false);

            land_layoutPtzZoom.setVisibility(View.GONE);
            land_layoutPtzFocus.setVisibility(View.GONE);
            land_layoutPtzWatch.setVisibility(View.GONE);
            land_layoutPtzCruise.setVisibility(View.GONE);

            showPtz(true);
        } else if (index == 5) {
            land_ptz_auto.setSelected(false);

            land_ptz_zoom.setSelected(false);

            land_ptz_focus.setSelected(false);

            land_ptz_watch.setSelected(true);

            land_ptz_cruise.setSelected(false);

            land_layoutPtzZoom.setVisibility(View.GONE);
            land_layoutPtzFocus.setVisibility(View.GONE);
            land_layoutPtzWatch.setVisibility(View.VISIBLE);
            land_layoutPtzCruise.setVisibility(View.GONE);

            showPtz(false);
        } else if (index == 6) {
            land_ptz_auto.setSelected(false);

            land_ptz_zoom.setSelected(false);

            land_ptz_focus.setSelected(false);

            land_ptz_watch.setSelected(false);

            land_ptz_cruise.setSelected(true);

            land_layoutPtzZoom.setVisibility(View.GONE);
            land_layoutPtzFocus.setVisibility(View.GONE);
            land_layoutPtzWatch.setVisibility(View.GONE);
            land_layoutPtzCruise.setVisibility(View.VISIBLE);

            showPtz(false);
        }
    }

    /**
     * Opens the preset-number popup at the bottom of monitorContent. A new PopupWindow and a new
     * digit buffer are made on every call, so typed digits never carry over from an earlier
     * opening.
     */
    private void showPopPtzPointer() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View ptzPopWindow;
        // In full screen the landscape layout is only as tall as its content and has no dismiss
        // area. Otherwise the portrait layout fills the screen and its ll_ptzPop_dismiss area
        // closes it.
        if (fullScreen) {
            ptzPopWindow = inflater.inflate(R.layout.dialog_live_ptz_position_land, null);
            ptzPop = new PopupWindow(ptzPopWindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        } else {
            ptzPopWindow = inflater.inflate(R.layout.dialog_live_ptz_position, null);
            LinearLayout ll = (LinearLayout) ptzPopWindow.findViewById(R.id.ll_ptzPop_dismiss);
            ptzPop = new PopupWindow(ptzPopWindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ptzPop.dismiss();
                }
            });
        }

        TextView pointSet = (TextView) ptzPopWindow.findViewById(R.id.ptz_pointer_set);
        TextView pointGoto = (TextView) ptzPopWindow.findViewById(R.id.ptz_pointer_goto);
        TextView deleteButton = (TextView) ptzPopWindow.findViewById(R.id.live_ptz_dialog_delete);
        TextView live_ptz_dialog_0 = (TextView) ptzPopWindow.findViewById(R.id.live_ptz_dialog_0);
        TextView live_ptz_dialog_1 = (TextView) ptzPopWindow.findViewById(R.id.live_ptz_dialog_1);
        TextView live_ptz_dialog_2 = (TextView) ptzPopWindow.findViewById(R.id.live_ptz_dialog_2);
        TextView live_ptz_dialog_3 = (TextView) ptzPopWindow.findViewById(R.id.live_ptz_dialog_3);
        TextView live_ptz_dialog_4 = (TextView) ptzPopWindow.findViewById(R.id.live_ptz_dialog_4);
        TextView live_ptz_dialog_5 = (TextView) ptzPopWindow.findViewById(R.id.live_ptz_dialog_5);
        TextView live_ptz_dialog_6 = (TextView) ptzPopWindow.findViewById(R.id.live_ptz_dialog_6);
        TextView live_ptz_dialog_7 = (TextView) ptzPopWindow.findViewById(R.id.live_ptz_dialog_7);
        TextView live_ptz_dialog_8 = (TextView) ptzPopWindow.findViewById(R.id.live_ptz_dialog_8);
        TextView live_ptz_dialog_9 = (TextView) ptzPopWindow.findViewById(R.id.live_ptz_dialog_9);
        EditText etPointer = (EditText) ptzPopWindow.findViewById(R.id.ptz_pointer_et);
        // Holds the typed preset digits. The digit keys keep the value at or below 256, so the
        // buffer has at most three digits and parseInt cannot overflow. Leading zeros such as "00"
        // are accepted and read as 0.
        StringBuffer ptzStr = new StringBuffer();

        pointSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Empty input and 0 both get the same tip and send nothing, so only presets 1 to
                // 256 reach the device.
                if (ptzStr.toString().length() == 0) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.ptz_point_tips).toString());
                    return;
                }
                if (Integer.parseInt(ptzStr.toString()) == 0) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.ptz_point_tips).toString());
                    return;
                }
                // Preset numbers shown to the user start at 1, the device counts from 0
                String cmd = "PUT /PTZ/" + (curSelectedMonitor.getChannel() + 1) + "/Presets/Set\r\n\r\nParam1=" + (Integer.parseInt(ptzStr.toString()) - 1);
                // Example: channel 0 and preset 5 give the path /PTZ/1/Presets/Set, a blank line,
                // then Param1=4. The path channel is one higher than getChannel().
                DevicesManage.getInstance().cmd902(curSelectedMonitor.getDid(), cmd, "");
                handler.sendEmptyMessage(130);
            }
        });
        pointGoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ptzStr.toString().length() == 0) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_tips));
                    return;
                }
                if (Integer.parseInt(ptzStr.toString()) == 0) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_tips));
                    return;
                }
                // Same command shape as Set but with Goto. Channel 2 and preset 10 give
                // /PTZ/3/Presets/Goto with Param1=9.
                String cmd = "PUT /PTZ/" + (curSelectedMonitor.getChannel() + 1) + "/Presets/Goto\r\n\r\nParam1=" + (Integer.parseInt(ptzStr.toString()) - 1);
                DevicesManage.getInstance().cmd902(curSelectedMonitor.getDid(), cmd, "");
                handler.sendEmptyMessage(130);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backspace on an empty buffer does nothing.
                if (ptzStr.toString().length() > 0) {
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                    etPointer.setText(ptzStr.toString());
                }
            }
        });
        live_ptz_dialog_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each digit key appends first, then removes the digit again if the number would
                // go over 256. Example: "25" plus 7 gives 257, so the buffer goes back to "25" and
                // a tip is shown, while "25" plus 6 stays as 256.
                ptzStr.append("0");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("1");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("2");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("3");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("4");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("5");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("6");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("7");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("8");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("9");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        // Focusable so the popup takes input while it is shown. The colour 0xffffff has a zero
        // alpha byte, so the background drawable is fully transparent.
        ptzPop.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffff);
        ptzPop.setBackgroundDrawable(dw);
        ptzPop.showAtLocation(monitorContent, Gravity.BOTTOM, 0, 0);
        // Window alpha is forced to 1 here and again on dismiss, so the activity behind is never
        // left dimmed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
        // Clearing the field keeps ptzPop null whenever no popup is open.
        ptzPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                ptzPop = null;

                ptz_auto.setSelected(false);
                tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
                // Returns to index 4, with no tab selected, in whichever orientation the screen
                // has at dismiss time. The orientation is read from the screen, not from
                // fullScreen.
                if (isScreenOriatationPortrait(LiveOrBackActivity.this)) {
                    ptzControl(4);
                } else {
                    ptzControlLand(4);
                }
            }
        });
    }

}
