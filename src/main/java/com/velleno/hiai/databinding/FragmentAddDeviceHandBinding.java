/*
 * Turns the fragment_add_device_hand layout into an object holding typed references to its root
 * LinearLayout and the sixteen views whose ids the layout must contain. Both inflate methods end
 * in bind, and bind can also be handed a view inflated elsewhere. bind looks up each required id
 * in a fixed order and either builds the binding or throws for the first id it cannot find. The
 * only caller of the private constructor is bind, so an instance never holds a null view.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentAddDeviceHandBinding implements ViewBinding {
    /**
     * Root of the bound layout, exposed through getRoot and typed as LinearLayout because bind
     * casts the bound view to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addDidTv;

    @NonNull
    public final TextView addDidTvHint;

    @NonNull
    public final RelativeLayout addIpLayout;

    @NonNull
    public final View addIpLayoutBg;

    @NonNull
    public final RelativeLayout addP2pLayout;

    @NonNull
    public final View addP2pLayoutBg;

    @NonNull
    public final LinearLayout addPortLayout;

    /**
     * Like the other EditText fields, this is the live on-screen view, so reading or setting its
     * text acts on the displayed input; the binding keeps no copy of the text.
     */
    @NonNull
    public final EditText edtDid;

    @NonNull
    public final EditText edtNickname;

    @NonNull
    public final EditText edtPort;

    @NonNull
    public final EditText edtUser;

    @NonNull
    public final EditText edtUserPassword;

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView p6sPortTitle;

    @NonNull
    public final TextView tvNext;

    private FragmentAddDeviceHandBinding(@NonNull LinearLayout rootView, @NonNull TextView addDidTv,
            @NonNull TextView addDidTvHint, @NonNull RelativeLayout addIpLayout,
            @NonNull View addIpLayoutBg, @NonNull RelativeLayout addP2pLayout,
            @NonNull View addP2pLayoutBg, @NonNull LinearLayout addPortLayout, @NonNull EditText edtDid,
            @NonNull EditText edtNickname, @NonNull EditText edtPort, @NonNull EditText edtUser,
            @NonNull EditText edtUserPassword, @NonNull ImageView imgSearch, @NonNull ImageView ivBack,
            @NonNull TextView p6sPortTitle, @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.addDidTv = addDidTv;
        this.addDidTvHint = addDidTvHint;
        this.addIpLayout = addIpLayout;
        this.addIpLayoutBg = addIpLayoutBg;
        this.addP2pLayout = addP2pLayout;
        this.addP2pLayoutBg = addP2pLayoutBg;
        this.addPortLayout = addPortLayout;
        this.edtDid = edtDid;
        this.edtNickname = edtNickname;
        this.edtPort = edtPort;
        this.edtUser = edtUser;
        this.edtUserPassword = edtUserPassword;
        this.imgSearch = imgSearch;
        this.ivBack = ivBack;
        this.p6sPortTitle = p6sPortTitle;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container, and the caller must add it to a view tree itself.
     */
    @NonNull
    public static FragmentAddDeviceHandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddDeviceHandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater still uses parent only to build the root's
        // layout parameters, and attaching happens solely through the addView below.
        View root = inflater.inflate(R.layout.fragment_add_device_hand, parent, false);
        // With attachToParent true, parent must not be null or addView throws a
        // NullPointerException; the root is added before bind runs, so it stays in parent even if
        // bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddDeviceHandBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path, with id
        // still holding the id that was just looked up.
        missingId: {
            // Lookups stop at the first null, so if add_did_tv and add_ip_layout were both absent,
            // only add_did_tv would be reported.
            id = R.id.add_did_tv;
            TextView addDidTv = ViewBindings.findChildViewById(rootView, id);
            if (addDidTv == null) {
                break missingId;
            }

            id = R.id.add_did_tv_hint;
            TextView addDidTvHint = ViewBindings.findChildViewById(rootView, id);
            if (addDidTvHint == null) {
                break missingId;
            }

            id = R.id.add_ip_layout;
            RelativeLayout addIpLayout = ViewBindings.findChildViewById(rootView, id);
            if (addIpLayout == null) {
                break missingId;
            }

            id = R.id.add_ip_layout_bg;
            View addIpLayoutBg = ViewBindings.findChildViewById(rootView, id);
            if (addIpLayoutBg == null) {
                break missingId;
            }

            id = R.id.add_p2p_layout;
            RelativeLayout addP2pLayout = ViewBindings.findChildViewById(rootView, id);
            if (addP2pLayout == null) {
                break missingId;
            }

            id = R.id.add_p2p_layout_bg;
            View addP2pLayoutBg = ViewBindings.findChildViewById(rootView, id);
            if (addP2pLayoutBg == null) {
                break missingId;
            }

            id = R.id.add_port_layout;
            LinearLayout addPortLayout = ViewBindings.findChildViewById(rootView, id);
            if (addPortLayout == null) {
                break missingId;
            }

            id = R.id.edt_did;
            EditText edtDid = ViewBindings.findChildViewById(rootView, id);
            if (edtDid == null) {
                break missingId;
            }

            id = R.id.edt_nickname;
            EditText edtNickname = ViewBindings.findChildViewById(rootView, id);
            if (edtNickname == null) {
                break missingId;
            }

            id = R.id.edt_port;
            EditText edtPort = ViewBindings.findChildViewById(rootView, id);
            if (edtPort == null) {
                break missingId;
            }

            id = R.id.edt_user;
            EditText edtUser = ViewBindings.findChildViewById(rootView, id);
            if (edtUser == null) {
                break missingId;
            }

            id = R.id.edt_user_password;
            EditText edtUserPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtUserPassword == null) {
                break missingId;
            }

            id = R.id.img_search;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.p6s_port_title;
            TextView p6sPortTitle = ViewBindings.findChildViewById(rootView, id);
            if (p6sPortTitle == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a LinearLayout, even when every
            // child id was found.
            return new FragmentAddDeviceHandBinding((LinearLayout) rootView, addDidTv, addDidTvHint,
                    addIpLayout, addIpLayoutBg, addP2pLayout, addP2pLayoutBg, addPortLayout, edtDid,
                    edtNickname, edtPort, edtUser, edtUserPassword, imgSearch, ivBack, p6sPortTitle,
                    tvNext);
        }
        // Turns the numeric id into its full resource name, e.g. one ending in id/edt_port when
        // edt_port is the view that was not found, so the message names the id instead of giving a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
