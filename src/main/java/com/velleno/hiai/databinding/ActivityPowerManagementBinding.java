/*
 * Binds the activity_power_management layout. inflate builds the tree, and bind finds nine
 * children by ID, from two ArrowNewView rows and a switch to a seek bar and a SmartRefreshLayout,
 * then wraps them with the LinearLayout root. The lookups run in a fixed order, each nested inside
 * the previous success, so the constructor runs only once all nine are non-null. The first null
 * ends the chain at the throw.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.IndicatorSeekBar;
import com.velleno.hiai.view.component.ArrowNewView;
import com.velleno.hiai.view.component.SwitchNewView;

public final class ActivityPowerManagementBinding implements ViewBinding {
    public final ArrowNewView avPowerSupplyStatus;
    public final ArrowNewView avVoltageSupply;
    public final ImageView ivBack;
    public final LinearLayout linePower;
    /**
     * Declared among the public fields but passed first to the constructor; getRoot exposes it as
     * a LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView paramName;
    public final SwitchNewView powerSavingSwitch;
    public final IndicatorSeekBar powerSeekBar;
    public final SmartRefreshLayout srl;
    public final View switchViewDivideLineDown;

    /**
     * Argument order is the root, then the nine children in field order; bind relies on that order
     * by position.
     */
    private ActivityPowerManagementBinding(LinearLayout rootView, ArrowNewView avPowerSupplyStatus, ArrowNewView avVoltageSupply, ImageView ivBack, LinearLayout linePower, TextView paramName, SwitchNewView powerSavingSwitch, IndicatorSeekBar powerSeekBar, SmartRefreshLayout srl, View switchViewDivideLineDown) {
        this.rootView = rootView;
        this.avPowerSupplyStatus = avPowerSupplyStatus;
        this.avVoltageSupply = avVoltageSupply;
        this.ivBack = ivBack;
        this.linePower = linePower;
        this.paramName = paramName;
        this.powerSavingSwitch = powerSavingSwitch;
        this.powerSeekBar = powerSeekBar;
        this.srl = srl;
        this.switchViewDivideLineDown = switchViewDivideLineDown;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPowerManagementBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPowerManagementBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the layout root itself is returned. When attachToParent is
        // true, viewGroup must be non-null because the root is added to it directly.
        View root = layoutInflater.inflate(R.layout.activity_power_management, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityPowerManagementBinding bind(View view) {
        // i follows the current lookup so the exception names the first missing view. For example,
        // with the first seven found and srl absent, i is R.id.srl at the throw.
        int i = R.id.av_power_supply_status;
        ArrowNewView avPowerSupplyStatus = (ArrowNewView) ViewBindings.findChildViewById(view, R.id.av_power_supply_status);
        if (avPowerSupplyStatus != null) {
            i = R.id.av_voltage_supply;
            ArrowNewView avVoltageSupply = (ArrowNewView) ViewBindings.findChildViewById(view, R.id.av_voltage_supply);
            if (avVoltageSupply != null) {
                i = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    i = R.id.line_power;
                    LinearLayout linePower = (LinearLayout) ViewBindings.findChildViewById(view, R.id.line_power);
                    if (linePower != null) {
                        i = R.id.param_name;
                        TextView paramName = (TextView) ViewBindings.findChildViewById(view, R.id.param_name);
                        if (paramName != null) {
                            i = R.id.power_saving_switch;
                            SwitchNewView powerSavingSwitch = (SwitchNewView) ViewBindings.findChildViewById(view, R.id.power_saving_switch);
                            if (powerSavingSwitch != null) {
                                i = R.id.power_seek_bar;
                                IndicatorSeekBar powerSeekBar = (IndicatorSeekBar) ViewBindings.findChildViewById(view, R.id.power_seek_bar);
                                if (powerSeekBar != null) {
                                    i = R.id.srl;
                                    // The view under this ID must be a SmartRefreshLayout; another
                                    // type fails with ClassCastException, not the missing-view
                                    // exception.
                                    SmartRefreshLayout srl = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.srl);
                                    if (srl != null) {
                                        i = R.id.switch_view_divide_line_down;
                                        // Taken as a plain View, so no cast applies and any view
                                        // class works here.
                                        View switchViewDivideLineDown = ViewBindings.findChildViewById(view, R.id.switch_view_divide_line_down);
                                        if (switchViewDivideLineDown != null) {
                                            // The root cast requires the view handed to bind to be
                                            // a LinearLayout.
                                            return new ActivityPowerManagementBinding((LinearLayout) view, avPowerSupplyStatus, avVoltageSupply, ivBack, linePower, paramName, powerSavingSwitch, powerSeekBar, srl, switchViewDivideLineDown);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message ends with the resource name of the ID held
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
