/*
 * Holds typed references to the views of the activity_register_by_emali layout, plus a nested
 * MToolbarLayoutBinding for the toolbar id. inflate inflates the layout and hands its root to
 * bind, which can also be called directly on an existing root. bind looks up sixteen ids in a
 * fixed order and stops at the first one that is absent, throwing with that id's resource name.
 * Only when every id is present does it build the object through the private constructor. The
 * toolbar entry differs from the rest: its view is found as a plain View and passed to
 * MToolbarLayoutBinding.bind before the later lookups run.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityRegisterByEmaliBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout llEmail;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final LinearLayout llPasswordAgain;

    /**
     * Typed as Button, so a view under this id of an unrelated class makes bind fail with a
     * ClassCastException instead of a missing-view error.
     */
    @NonNull
    public final Button register;

    @NonNull
    public final EditText register2Pwd;

    @NonNull
    public final EditText register2Pwd2;

    /**
     * Typed as TextView, while the two password fields are EditText, so only the TextView API is
     * available here without a cast.
     */
    @NonNull
    public final TextView register2User;

    @NonNull
    public final Button registerForgienCodeBtn;

    @NonNull
    public final EditText registerForgienConfirm;

    @NonNull
    public final LinearLayout rigister2CodeLayout;

    @NonNull
    public final MToolbarLayoutBinding toolbar;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final ImageView view1;

    @NonNull
    public final ImageView view2;

    @NonNull
    public final ImageView view3;

    /**
     * Private, so every instance comes from bind after all lookups succeeded; it only stores what
     * it is given.
     */
    private ActivityRegisterByEmaliBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageView, @NonNull LinearLayout llEmail,
            @NonNull LinearLayout llPassword, @NonNull LinearLayout llPasswordAgain,
            @NonNull Button register, @NonNull EditText register2Pwd,
            @NonNull EditText register2Pwd2, @NonNull TextView register2User,
            @NonNull Button registerForgienCodeBtn, @NonNull EditText registerForgienConfirm,
            @NonNull LinearLayout rigister2CodeLayout, @NonNull MToolbarLayoutBinding toolbar,
            @NonNull TextView tvInfo, @NonNull ImageView view1, @NonNull ImageView view2,
            @NonNull ImageView view3) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.llEmail = llEmail;
        this.llPassword = llPassword;
        this.llPasswordAgain = llPasswordAgain;
        this.register = register;
        this.register2Pwd = register2Pwd;
        this.register2Pwd2 = register2Pwd2;
        this.register2User = register2User;
        this.registerForgienCodeBtn = registerForgienCodeBtn;
        this.registerForgienConfirm = registerForgienConfirm;
        this.rigister2CodeLayout = rigister2CodeLayout;
        this.toolbar = toolbar;
        this.tvInfo = tvInfo;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterByEmaliBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout parameters for the root and no attachment, so
        // placing getRoot() in the view tree is up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterByEmaliBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot true would return the parent, so the layout is inflated
        // unattached and added below, and bind receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_register_by_emali, parent, false);
        if (attachToParent) {
            // This branch calls addView on parent directly, so a true attachToParent needs a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterByEmaliBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Every exit from this block other than the return is a break, so the code after it runs
        // only for a missing view.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ll_email;
            LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
            if (llEmail == null) {
                break missingId;
            }

            id = R.id.ll_password;
            LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
            if (llPassword == null) {
                break missingId;
            }

            id = R.id.ll_password_again;
            LinearLayout llPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (llPasswordAgain == null) {
                break missingId;
            }

            id = R.id.register;
            Button register = ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
                break missingId;
            }

            id = R.id.register2_pwd;
            EditText register2Pwd = ViewBindings.findChildViewById(rootView, id);
            if (register2Pwd == null) {
                break missingId;
            }

            id = R.id.register2_pwd2;
            EditText register2Pwd2 = ViewBindings.findChildViewById(rootView, id);
            if (register2Pwd2 == null) {
                break missingId;
            }

            id = R.id.register2_user;
            TextView register2User = ViewBindings.findChildViewById(rootView, id);
            if (register2User == null) {
                break missingId;
            }

            id = R.id.register_forgien_code_btn;
            Button registerForgienCodeBtn = ViewBindings.findChildViewById(rootView, id);
            if (registerForgienCodeBtn == null) {
                break missingId;
            }

            id = R.id.register_forgien_confirm;
            EditText registerForgienConfirm = ViewBindings.findChildViewById(rootView, id);
            if (registerForgienConfirm == null) {
                break missingId;
            }

            id = R.id.rigister2_code_layout;
            LinearLayout rigister2CodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rigister2CodeLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View, so no cast can fail at this step whatever class the
            // toolbar root has.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // This runs before tv_info and the later ids are checked, so anything
            // MToolbarLayoutBinding.bind throws comes out before those lookups happen.
            MToolbarLayoutBinding binding_toolbar = MToolbarLayoutBinding.bind(toolbar);

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.view1;
            ImageView view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            ImageView view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            ImageView view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // All sixteen lookups succeeded. The binding built for the toolbar, not its View, goes
            // into the toolbar field.
            return new ActivityRegisterByEmaliBinding((RelativeLayout) rootView, imageView, llEmail,
                    llPassword, llPasswordAgain, register, register2Pwd, register2Pwd2, register2User,
                    registerForgienCodeBtn, registerForgienConfirm, rigister2CodeLayout,
                    binding_toolbar, tvInfo, view1, view2, view3);
        }
        // Take the case where every lookup through register2_user succeeds and
        // register_forgien_code_btn is absent. id then equals R.id.register_forgien_code_btn, and
        // the message ends in package:id/register_forgien_code_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
