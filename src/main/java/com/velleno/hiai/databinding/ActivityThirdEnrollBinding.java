/*
 * Exposes the activity_third_enroll layout as typed final fields: a LinearLayout root plus
 * thirteen required children. These are three EditText fields, four ImageView fields, two
 * LinearLayout containers, a Button and three TextView fields. inflate builds the view tree and
 * passes its root to bind. bind looks up every child by ID in declaration order and throws a
 * NullPointerException naming the first one it cannot find. An instance is built only when all
 * thirteen are present, and its fields are never reassigned afterwards.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Binding 类，对应于布局 {@code activity_third_enroll.xml}。
 * 提供了对布局中所有视图的直接访问，简化了视图的查找和引用。
 */
public final class ActivityThirdEnrollBinding implements ViewBinding {
    
    /** 根视图。 */
    @NonNull 
    private final LinearLayout rootView;

    /** 对布局中 "et_image_code" 视图的引用。 */
    @NonNull 
    public final EditText etImageCode;

    /** 对布局中 "et_login_code" 视图的引用。 */
    @NonNull 
    public final EditText etLoginCode;

    /** 对布局中 "et_login_name" 视图的引用。 */
    @NonNull
    public final EditText etLoginName;

    /** 对布局中 "imageView" 视图的引用。 */
    @NonNull
    public final ImageView imageView;

    /** 对布局中 "iv_left_back" 视图的引用。 */
    @NonNull
    public final ImageView ivLeftBack;

    /** 对布局中 "iv_refresh" 视图的引用。 */
    @NonNull
    public final ImageView ivRefresh;

    /** 对布局中 "iv_verify_image" 视图的引用。 */
    @NonNull
    public final ImageView ivVerifyImage;

    /** 对布局中 "ll_image_code" 视图的引用。 */
    @NonNull
    public final LinearLayout llImageCode;

    /** 对布局中 "login_code_tv" 视图的引用。 */
    @NonNull 
    public final Button loginCodeTv;

    /** 对布局中 "register2_next" 视图的引用。 */
    @NonNull 
    public final TextView register2Next;

    /** 对布局中 "rigister2_code_layout" 视图的引用。 */
    @NonNull 
    public final LinearLayout rigister2CodeLayout;

    /** 对布局中 "top_tv_right" 视图的引用。 */
    @NonNull 
    public final TextView topTvRight;

    /** 对布局中 "tv_top_title" 视图的引用。 */
    @NonNull 
    public final TextView tvTopTitle;
    
    /**
     * Private and called only from bind after every lookup has returned a view; it stores the
     * references unchanged.
     */
    private ActivityThirdEnrollBinding(@NonNull LinearLayout rootView, @NonNull EditText etImageCode,
        @NonNull EditText etLoginCode, @NonNull EditText etLoginName, @NonNull ImageView imageView,
        @NonNull ImageView ivLeftBack, @NonNull ImageView ivRefresh,
        @NonNull ImageView ivVerifyImage, @NonNull LinearLayout llImageCode,
        @NonNull Button loginCodeTv, @NonNull TextView register2Next,
        @NonNull LinearLayout rigister2CodeLayout, @NonNull TextView topTvRight,
        @NonNull TextView tvTopTitle) {
        this.rootView = rootView;
        this.etImageCode = etImageCode;
        this.etLoginCode = etLoginCode;
        this.etLoginName = etLoginName;
        this.imageView = imageView;
        this.ivLeftBack = ivLeftBack;
        this.ivRefresh = ivRefresh;
        this.ivVerifyImage = ivVerifyImage;
        this.llImageCode = llImageCode;
        this.loginCodeTv = loginCodeTv;
        this.register2Next = register2Next;
        this.rigister2CodeLayout = rigister2CodeLayout;
        this.topTvRight = topTvRight;
        this.tvTopTitle = tvTopTitle;
    }

    /**
     * Returns the LinearLayout root that bind cast before constructing this object.
     */
    @Override
    @NonNull 
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with a null parent and attachToParent false, so the root is left
     * unattached.
     */
    @NonNull 
    public static ActivityThirdEnrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull 
    public static ActivityThirdEnrollBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can create matching layout parameters; false keeps
        // the root detached until the check below.
        View root = inflater.inflate(R.layout.activity_third_enroll, parent, false);
        // Calling with attachToParent true and a null parent fails with a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull 
    public static ActivityThirdEnrollBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it identifies the one view that was not
        // found.
        int id;
        missingId: {
            // The lookup searches below rootView and gives null when the ID is absent; the result
            // is cast to EditText at assignment.
            id = R.id.et_image_code;
            EditText etImageCode = ViewBindings.findChildViewById(rootView, id);
            if (etImageCode == null) {
                break missingId;
            }

            id = R.id.et_login_code;
            EditText etLoginCode = ViewBindings.findChildViewById(rootView, id);
            if (etLoginCode == null) {
                break missingId;
            }

            id = R.id.et_login_name;
            EditText etLoginName = ViewBindings.findChildViewById(rootView, id);
            if (etLoginName == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_left_back;
            ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBack == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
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

            id = R.id.login_code_tv;
            // The field is typed Button, so the view under this ID must be a Button or a subclass,
            // or the assignment throws a ClassCastException.
            Button loginCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (loginCodeTv == null) {
                break missingId;
            }

            id = R.id.register2_next;
            TextView register2Next = ViewBindings.findChildViewById(rootView, id);
            if (register2Next == null) {
                break missingId;
            }

            id = R.id.rigister2_code_layout;
            LinearLayout rigister2CodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rigister2CodeLayout == null) {
                break missingId;
            }

            id = R.id.top_tv_right;
            TextView topTvRight = ViewBindings.findChildViewById(rootView, id);
            if (topTvRight == null) {
                break missingId;
            }

            id = R.id.tv_top_title;
            TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            // Requires the bound root to be a LinearLayout; another root class throws a
            // ClassCastException.
            return new ActivityThirdEnrollBinding((LinearLayout) rootView, etImageCode, etLoginCode,
                etLoginName, imageView, ivLeftBack, ivRefresh, ivVerifyImage, llImageCode,
                loginCodeTv, register2Next, rigister2CodeLayout, topTvRight, tvTopTitle);
        }
        // Only the first gap in lookup order is reported; if et_image_code and et_login_code exist
        // but et_login_name does not, the message names et_login_name and the remaining IDs are
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
