/*
 * Binds the fragment_alarm layout to typed references to its root LinearLayout and eleven child
 * views: four LinearLayouts, four Buttons, two TextViews and an XListView. inflate creates the
 * view tree without letting the inflater attach it, optionally adds it to a parent, then calls
 * bind. bind resolves each id in declaration order and builds the binding only when all of them
 * are found; otherwise it reports the first missing id through a NullPointerException. All fields
 * are final and set once in the private constructor.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.widget.XListView;

public final class FragmentAlarmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout alarmNoDataLayout;

    @NonNull
    public final TextView alarmNodataTv;

    @NonNull
    public final Button btDelete;

    @NonNull
    public final LinearLayout fragAlarmDeleteLayout;

    @NonNull
    public final LinearLayout fragAlarmLvLayout;

    @NonNull
    public final Button fragAlarmSelectAll;

    @NonNull
    public final Button fragAlarmSelectDelete;

    @NonNull
    public final Button fragAlarmSub;

    /**
     * The only XListView in this layout; since bind requires it, code using this binding can read
     * it without a null check.
     */
    @NonNull
    public final XListView fragPushXlv;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final TextView tvDel;

    /**
     * Called solely from bind after all eleven lookups returned non-null views, which is what the
     * NonNull annotations on the fields rely on.
     */
    private FragmentAlarmBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout alarmNoDataLayout, @NonNull TextView alarmNodataTv,
            @NonNull Button btDelete, @NonNull LinearLayout fragAlarmDeleteLayout,
            @NonNull LinearLayout fragAlarmLvLayout, @NonNull Button fragAlarmSelectAll,
            @NonNull Button fragAlarmSelectDelete, @NonNull Button fragAlarmSub,
            @NonNull XListView fragPushXlv, @NonNull LinearLayout llDelete, @NonNull TextView tvDel) {
        this.rootView = rootView;
        this.alarmNoDataLayout = alarmNoDataLayout;
        this.alarmNodataTv = alarmNodataTv;
        this.btDelete = btDelete;
        this.fragAlarmDeleteLayout = fragAlarmDeleteLayout;
        this.fragAlarmLvLayout = fragAlarmLvLayout;
        this.fragAlarmSelectAll = fragAlarmSelectAll;
        this.fragAlarmSelectDelete = fragAlarmSelectDelete;
        this.fragAlarmSub = fragAlarmSub;
        this.fragPushXlv = fragPushXlv;
        this.llDelete = llDelete;
        this.tvDel = tvDel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and attachToParent false,
        // so no parent layout parameters are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the inflater never attaches the root itself; parent
        // only provides layout parameters.
        View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView, and
        // the root is added to parent before bind checks its ids.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlarmBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Each step sets id before its lookup so that a break leaves id naming the view that
            // was not found; the later checks are skipped at that point.
            id = R.id.alarm_no_data_layout;
            LinearLayout alarmNoDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (alarmNoDataLayout == null) {
                break missingId;
            }

            id = R.id.alarm_nodata_tv;
            TextView alarmNodataTv = ViewBindings.findChildViewById(rootView, id);
            if (alarmNodataTv == null) {
                break missingId;
            }

            id = R.id.bt_delete;
            Button btDelete = ViewBindings.findChildViewById(rootView, id);
            if (btDelete == null) {
                break missingId;
            }

            id = R.id.frag_alarm_delete_layout;
            LinearLayout fragAlarmDeleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragAlarmDeleteLayout == null) {
                break missingId;
            }

            id = R.id.frag_alarm_lv_layout;
            LinearLayout fragAlarmLvLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragAlarmLvLayout == null) {
                break missingId;
            }

            id = R.id.frag_alarm_select_all;
            Button fragAlarmSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (fragAlarmSelectAll == null) {
                break missingId;
            }

            id = R.id.frag_alarm_select_delete;
            Button fragAlarmSelectDelete = ViewBindings.findChildViewById(rootView, id);
            if (fragAlarmSelectDelete == null) {
                break missingId;
            }

            id = R.id.frag_alarm_sub;
            Button fragAlarmSub = ViewBindings.findChildViewById(rootView, id);
            if (fragAlarmSub == null) {
                break missingId;
            }

            // A missing frag_push_xlv is reported only if the eight earlier ids were all found,
            // since the first failure ends the checks.
            id = R.id.frag_push_xlv;
            XListView fragPushXlv = ViewBindings.findChildViewById(rootView, id);
            if (fragPushXlv == null) {
                break missingId;
            }

            id = R.id.ll_delete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.tv_del;
            TextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            // The cast makes a LinearLayout root a requirement in addition to the eleven ids;
            // another root type fails here with ClassCastException.
            return new FragmentAlarmBinding((LinearLayout) rootView, alarmNoDataLayout, alarmNodataTv,
                    btDelete, fragAlarmDeleteLayout, fragAlarmLvLayout, fragAlarmSelectAll,
                    fragAlarmSelectDelete, fragAlarmSub, fragPushXlv, llDelete, tvDel);
        }
        // Reached only through a break, with id equal to the failed lookup; e.g. a missing tv_del
        // yields a name ending in id/tv_del.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
