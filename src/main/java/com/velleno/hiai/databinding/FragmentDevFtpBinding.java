/*
 * Binds the views of the fragment_dev_ftp layout to typed fields: its server, port, name, password
 * and file inputs, two switches, a spinner, two buttons and several text and container views.
 * Inflating creates the tree and passes its root to bind. Bind checks 16 required children in turn
 * and builds the binding only if all of them are present; otherwise it throws, naming the first
 * absent one. Fields never change after construction, and the root must be a LinearLayout.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Instances come only from bind, since the constructor is private. Every public field is final and
 * checked for null before construction, so each one is set.
 */
public final class FragmentDevFtpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout devSetFtpControl;

    @NonNull
    public final Button fragDevFtpApply;

    @NonNull
    public final Spinner fragDevFtpContentSp;

    @NonNull
    public final EditText fragDevFtpFileEt;

    @NonNull
    public final EditText fragDevFtpManeEt;

    @NonNull
    public final EditText fragDevFtpPortEt;

    @NonNull
    public final EditText fragDevFtpPwdEt;

    @NonNull
    public final EditText fragDevFtpServerEt;

    @NonNull
    public final TextView fragDevFtpStatusTv;

    @NonNull
    public final Button fragDevFtpTest;

    @NonNull
    public final TextView fragDevFtpTipTv;

    @NonNull
    public final LinearLayout llVerifyInfo;

    @NonNull
    public final RelativeLayout rlFragDevFtpContent;

    @NonNull
    public final Switch sbFragDevFtpModel;

    @NonNull
    public final Switch sbFragDevFtpSet;

    @NonNull
    public final TextView textView7;

    /**
     * Bind must pass arguments in exactly this order. Several adjacent parameters share a type,
     * such as five EditText in a row, so a swap would compile silently while binding fields to the
     * wrong views.
     */
    private FragmentDevFtpBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout devSetFtpControl, @NonNull Button fragDevFtpApply,
            @NonNull Spinner fragDevFtpContentSp, @NonNull EditText fragDevFtpFileEt,
            @NonNull EditText fragDevFtpManeEt, @NonNull EditText fragDevFtpPortEt,
            @NonNull EditText fragDevFtpPwdEt, @NonNull EditText fragDevFtpServerEt,
            @NonNull TextView fragDevFtpStatusTv, @NonNull Button fragDevFtpTest,
            @NonNull TextView fragDevFtpTipTv, @NonNull LinearLayout llVerifyInfo,
            @NonNull RelativeLayout rlFragDevFtpContent, @NonNull Switch sbFragDevFtpModel,
            @NonNull Switch sbFragDevFtpSet, @NonNull TextView textView7) {
        this.rootView = rootView;
        this.devSetFtpControl = devSetFtpControl;
        this.fragDevFtpApply = fragDevFtpApply;
        this.fragDevFtpContentSp = fragDevFtpContentSp;
        this.fragDevFtpFileEt = fragDevFtpFileEt;
        this.fragDevFtpManeEt = fragDevFtpManeEt;
        this.fragDevFtpPortEt = fragDevFtpPortEt;
        this.fragDevFtpPwdEt = fragDevFtpPwdEt;
        this.fragDevFtpServerEt = fragDevFtpServerEt;
        this.fragDevFtpStatusTv = fragDevFtpStatusTv;
        this.fragDevFtpTest = fragDevFtpTest;
        this.fragDevFtpTipTv = fragDevFtpTipTv;
        this.llVerifyInfo = llVerifyInfo;
        this.rlFragDevFtpContent = rlFragDevFtpContent;
        this.sbFragDevFtpModel = sbFragDevFtpModel;
        this.sbFragDevFtpSet = sbFragDevFtpSet;
        this.textView7 = textView7;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a root that is not attached and has no layout params from a parent, because no
     * parent is given.
     */
    @NonNull
    public static FragmentDevFtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static FragmentDevFtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed here, so the inflater returns the layout root and not parent,
        // while still using a non-null parent to build the root's layout params.
        View root = inflater.inflate(R.layout.fragment_dev_ftp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first of 16 lookups that returns null. A view found under a required id but of
     * a different class fails with ClassCastException at its typed assignment, not with the
     * exception at the end.
     */
    @NonNull
    public static FragmentDevFtpBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Checks run in alphabetical order of the ids. For example, if frag_dev_ftp_port_et and
        // textView7 are both absent, only frag_dev_ftp_port_et is reported, and the later lookups
        // never run.
        missingId: {
            id = R.id.dev_set_ftp_control;
            LinearLayout devSetFtpControl = ViewBindings.findChildViewById(rootView, id);
            if (devSetFtpControl == null) {
                break missingId;
            }

            id = R.id.frag_dev_ftp_apply;
            Button fragDevFtpApply = ViewBindings.findChildViewById(rootView, id);
            if (fragDevFtpApply == null) {
                break missingId;
            }

            id = R.id.frag_dev_ftp_content_sp;
            Spinner fragDevFtpContentSp = ViewBindings.findChildViewById(rootView, id);
            if (fragDevFtpContentSp == null) {
                break missingId;
            }

            id = R.id.frag_dev_ftp_file_et;
            EditText fragDevFtpFileEt = ViewBindings.findChildViewById(rootView, id);
            if (fragDevFtpFileEt == null) {
                break missingId;
            }

            id = R.id.frag_dev_ftp_mane_et;
            EditText fragDevFtpManeEt = ViewBindings.findChildViewById(rootView, id);
            if (fragDevFtpManeEt == null) {
                break missingId;
            }

            id = R.id.frag_dev_ftp_port_et;
            EditText fragDevFtpPortEt = ViewBindings.findChildViewById(rootView, id);
            if (fragDevFtpPortEt == null) {
                break missingId;
            }

            id = R.id.frag_dev_ftp_pwd_et;
            EditText fragDevFtpPwdEt = ViewBindings.findChildViewById(rootView, id);
            if (fragDevFtpPwdEt == null) {
                break missingId;
            }

            id = R.id.frag_dev_ftp_server_et;
            EditText fragDevFtpServerEt = ViewBindings.findChildViewById(rootView, id);
            if (fragDevFtpServerEt == null) {
                break missingId;
            }

            id = R.id.frag_dev_ftp_status_tv;
            TextView fragDevFtpStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (fragDevFtpStatusTv == null) {
                break missingId;
            }

            id = R.id.frag_dev_ftp_test;
            Button fragDevFtpTest = ViewBindings.findChildViewById(rootView, id);
            if (fragDevFtpTest == null) {
                break missingId;
            }

            id = R.id.frag_dev_ftp_tip_tv;
            TextView fragDevFtpTipTv = ViewBindings.findChildViewById(rootView, id);
            if (fragDevFtpTipTv == null) {
                break missingId;
            }

            id = R.id.ll_verify_info;
            LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
            if (llVerifyInfo == null) {
                break missingId;
            }

            id = R.id.rl_frag_dev_ftp_content;
            RelativeLayout rlFragDevFtpContent = ViewBindings.findChildViewById(rootView, id);
            if (rlFragDevFtpContent == null) {
                break missingId;
            }

            id = R.id.sb_frag_dev_ftp_model;
            Switch sbFragDevFtpModel = ViewBindings.findChildViewById(rootView, id);
            if (sbFragDevFtpModel == null) {
                break missingId;
            }

            id = R.id.sb_frag_dev_ftp_set;
            Switch sbFragDevFtpSet = ViewBindings.findChildViewById(rootView, id);
            if (sbFragDevFtpSet == null) {
                break missingId;
            }

            // Final check. Passing it guarantees all 16 constructor arguments after the root are
            // non-null.
            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // The root cast succeeds only for a LinearLayout; any other root type throws
            // ClassCastException here instead of reaching the missing-view exception.
            return new FragmentDevFtpBinding((LinearLayout) rootView, devSetFtpControl,
                    fragDevFtpApply, fragDevFtpContentSp, fragDevFtpFileEt, fragDevFtpManeEt,
                    fragDevFtpPortEt, fragDevFtpPwdEt, fragDevFtpServerEt, fragDevFtpStatusTv,
                    fragDevFtpTest, fragDevFtpTipTv, llVerifyInfo, rlFragDevFtpContent,
                    sbFragDevFtpModel, sbFragDevFtpSet, textView7);
        }
        // The message carries the full resource name, such as "com.velleno.hiai:id/textView7", so
        // the missing view can be found in the layout by name.
        String missingId = rootView.getResources().getResourceName(id);
        // Reachable only by a break, because the block otherwise returns, so id names the view
        // whose lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
