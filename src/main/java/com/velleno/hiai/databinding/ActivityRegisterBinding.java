/*
 * Holds typed references to the views of the activity_register layout, so callers can reach them
 * without repeated lookups. inflate inflates the layout and passes its root to bind, and bind can
 * also be called on a root the caller already has. bind looks up sixteen ids under that root in a
 * fixed order. It builds the object only when every one is found, and otherwise throws with the
 * name of the first id it could not find. Every field is final and set once in the private
 * constructor, so the references stay fixed after binding.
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

public final class ActivityRegisterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText edtCode;

    @NonNull
    public final EditText edtPwd;

    @NonNull
    public final EditText edtPwdRe;

    @NonNull
    public final TextView edtUser;

    @NonNull
    public final EditText etImageCode;

    @NonNull
    public final ImageView imgEye;

    @NonNull
    public final ImageView imgEyeRe;

    @NonNull
    public final ImageView ivLeftBack;

    @NonNull
    public final ImageView ivVerifyImage;

    @NonNull
    public final LinearLayout llImageCode;

    @NonNull
    public final TextView register;

    @NonNull
    public final TextView registerTip;

    @NonNull
    public final LinearLayout rigister2CodeLayout;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvTopTitle;

    /**
     * Private, so instances come only from bind after all lookups have succeeded; it stores the
     * references and does no checks of its own.
     */
    private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtCode,
            @NonNull EditText edtPwd, @NonNull EditText edtPwdRe, @NonNull TextView edtUser,
            @NonNull EditText etImageCode, @NonNull ImageView imgEye, @NonNull ImageView imgEyeRe,
            @NonNull ImageView ivLeftBack, @NonNull ImageView ivVerifyImage,
            @NonNull LinearLayout llImageCode, @NonNull TextView register,
            @NonNull TextView registerTip, @NonNull LinearLayout rigister2CodeLayout,
            @NonNull RelativeLayout titleBar, @NonNull TextView tvCode,
            @NonNull TextView tvTopTitle) {
        this.rootView = rootView;
        this.edtCode = edtCode;
        this.edtPwd = edtPwd;
        this.edtPwdRe = edtPwdRe;
        this.edtUser = edtUser;
        this.etImageCode = etImageCode;
        this.imgEye = imgEye;
        this.imgEyeRe = imgEyeRe;
        this.ivLeftBack = ivLeftBack;
        this.ivVerifyImage = ivVerifyImage;
        this.llImageCode = llImageCode;
        this.register = register;
        this.registerTip = registerTip;
        this.rigister2CodeLayout = rigister2CodeLayout;
        this.titleBar = titleBar;
        this.tvCode = tvCode;
        this.tvTopTitle = tvTopTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container and is attached
        // nowhere; the caller must place getRoot() in a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching. inflate with true would return the parent
        // instead of the layout root, and bind needs the root, while a non-null parent still lets
        // the inflater build layout parameters for it.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            // A true attachToParent therefore requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // The block ends in a return, so control reaches the lines after it only through a break,
        // which means a lookup failed.
        missingId: {
            id = R.id.edt_code;
            // The result type is inferred from the variable, so a view with this id that is not an
            // EditText fails here with a ClassCastException rather than yielding null.
            EditText edtCode = ViewBindings.findChildViewById(rootView, id);
            if (edtCode == null) {
                break missingId;
            }

            id = R.id.edt_pwd;
            EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
            if (edtPwd == null) {
                break missingId;
            }

            id = R.id.edt_pwd_re;
            EditText edtPwdRe = ViewBindings.findChildViewById(rootView, id);
            if (edtPwdRe == null) {
                break missingId;
            }

            id = R.id.edt_user;
            TextView edtUser = ViewBindings.findChildViewById(rootView, id);
            if (edtUser == null) {
                break missingId;
            }

            id = R.id.et_image_code;
            EditText etImageCode = ViewBindings.findChildViewById(rootView, id);
            if (etImageCode == null) {
                break missingId;
            }

            id = R.id.img_eye;
            ImageView imgEye = ViewBindings.findChildViewById(rootView, id);
            if (imgEye == null) {
                break missingId;
            }

            id = R.id.img_eye_re;
            ImageView imgEyeRe = ViewBindings.findChildViewById(rootView, id);
            if (imgEyeRe == null) {
                break missingId;
            }

            id = R.id.iv_left_back;
            ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBack == null) {
                break missingId;
            }

            id = R.id.iv_verify_image;
            ImageView ivVerifyImage = ViewBindings.findChildViewById(rootView, id);
            if (ivVerifyImage == null) {
                break missingId;
            }

            id = R.id.ll_image_code;
            LinearLayout llImageCode = ViewBindings.findChildViewById(rootView, id);
            if (llImageCode == null) {
                break missingId;
            }

            id = R.id.register;
            TextView register = ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
                break missingId;
            }

            id = R.id.register_tip;
            TextView registerTip = ViewBindings.findChildViewById(rootView, id);
            if (registerTip == null) {
                break missingId;
            }

            id = R.id.rigister2_code_layout;
            LinearLayout rigister2CodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rigister2CodeLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_top_title;
            TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null views.
            return new ActivityRegisterBinding((RelativeLayout) rootView, edtCode, edtPwd, edtPwdRe,
                    edtUser, etImageCode, imgEye, imgEyeRe, ivLeftBack, ivVerifyImage, llImageCode,
                    register, registerTip, rigister2CodeLayout, titleBar, tvCode, tvTopTitle);
        }
        // id still holds the failed lookup, for example R.id.edt_pwd when edt_code was found but
        // edt_pwd was not. getResourceName turns it into a name of the form package:id/edt_pwd for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
