/*
 * Binds the views of the fragment_dev_email layout to typed fields, so callers reach its text
 * fields, spinners, switches, buttons and containers without looking up ids themselves. Either
 * inflate overload builds the view tree and passes its root to bind. Bind finds each required
 * child by id in a fixed order and then hands all of them to the private constructor. If any child
 * is absent, bind throws instead of returning, so any binding that exists has every field set. The
 * root must be a LinearLayout, because bind casts to it and getRoot returns it.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Holds one reference per required view plus the root. None of them can change after construction,
 * and since the constructor is private, bind is the only way to obtain an instance.
 */
public final class FragmentDevEmailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and set once by the constructor. Bind rejects a null for each of
     * them first, so no field of a built binding is null.
     */
    @NonNull
    public final LinearLayout devSetEmailControl;

    @NonNull
    public final TextView enableMailAlarm;

    @NonNull
    public final EditText etSendAddress;

    @NonNull
    public final EditText etSendPassword;

    @NonNull
    public final Button fragDevEmailApply;

    @NonNull
    public final Spinner fragDevEmailEncriptSp;

    @NonNull
    public final Spinner fragDevEmailIntervalSp;

    @NonNull
    public final EditText fragDevEmailPortTv;

    @NonNull
    public final Button fragDevEmailTest;

    @NonNull
    public final EditText fragDevMailAddress1;

    @NonNull
    public final EditText fragDevMailAddress2;

    @NonNull
    public final EditText fragDevMailAddress3;

    @NonNull
    public final EditText fragDevMailMessageTv;

    @NonNull
    public final EditText fragDevMailPwdTv;

    @NonNull
    public final EditText fragDevMailSenderTv;

    @NonNull
    public final EditText fragDevMailServerTv;

    @NonNull
    public final EditText fragDevMailTopicTv;

    @NonNull
    public final LinearLayout layoutEmailInterval;

    @NonNull
    public final LinearLayout layoutEmailMessage;

    @NonNull
    public final LinearLayout layoutEmailTopic;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llVerifyInfo;

    @NonNull
    public final RelativeLayout rlFragDevEmailEncript;

    @NonNull
    public final RelativeLayout rlFragDevEmailInterval;

    @NonNull
    public final Switch sbFragDevEmailPic;

    @NonNull
    public final Switch sbFragDevEmailSet;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Many parameters share a type, for example eleven EditText arguments in a row. Swapping two
     * of them in the call from bind would still compile but would point fields at the wrong views,
     * so the argument order there must match this list exactly.
     */
    private FragmentDevEmailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout devSetEmailControl, @NonNull TextView enableMailAlarm,
            @NonNull EditText etSendAddress, @NonNull EditText etSendPassword,
            @NonNull Button fragDevEmailApply, @NonNull Spinner fragDevEmailEncriptSp,
            @NonNull Spinner fragDevEmailIntervalSp, @NonNull EditText fragDevEmailPortTv,
            @NonNull Button fragDevEmailTest, @NonNull EditText fragDevMailAddress1,
            @NonNull EditText fragDevMailAddress2, @NonNull EditText fragDevMailAddress3,
            @NonNull EditText fragDevMailMessageTv, @NonNull EditText fragDevMailPwdTv,
            @NonNull EditText fragDevMailSenderTv, @NonNull EditText fragDevMailServerTv,
            @NonNull EditText fragDevMailTopicTv, @NonNull LinearLayout layoutEmailInterval,
            @NonNull LinearLayout layoutEmailMessage, @NonNull LinearLayout layoutEmailTopic,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout llVerifyInfo,
            @NonNull RelativeLayout rlFragDevEmailEncript,
            @NonNull RelativeLayout rlFragDevEmailInterval, @NonNull Switch sbFragDevEmailPic,
            @NonNull Switch sbFragDevEmailSet, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.devSetEmailControl = devSetEmailControl;
        this.enableMailAlarm = enableMailAlarm;
        this.etSendAddress = etSendAddress;
        this.etSendPassword = etSendPassword;
        this.fragDevEmailApply = fragDevEmailApply;
        this.fragDevEmailEncriptSp = fragDevEmailEncriptSp;
        this.fragDevEmailIntervalSp = fragDevEmailIntervalSp;
        this.fragDevEmailPortTv = fragDevEmailPortTv;
        this.fragDevEmailTest = fragDevEmailTest;
        this.fragDevMailAddress1 = fragDevMailAddress1;
        this.fragDevMailAddress2 = fragDevMailAddress2;
        this.fragDevMailAddress3 = fragDevMailAddress3;
        this.fragDevMailMessageTv = fragDevMailMessageTv;
        this.fragDevMailPwdTv = fragDevMailPwdTv;
        this.fragDevMailSenderTv = fragDevMailSenderTv;
        this.fragDevMailServerTv = fragDevMailServerTv;
        this.fragDevMailTopicTv = fragDevMailTopicTv;
        this.layoutEmailInterval = layoutEmailInterval;
        this.layoutEmailMessage = layoutEmailMessage;
        this.layoutEmailTopic = layoutEmailTopic;
        this.linearLayout = linearLayout;
        this.llVerifyInfo = llVerifyInfo;
        this.rlFragDevEmailEncript = rlFragDevEmailEncript;
        this.rlFragDevEmailInterval = rlFragDevEmailInterval;
        this.sbFragDevEmailPic = sbFragDevEmailPic;
        this.sbFragDevEmailSet = sbFragDevEmailSet;
        this.scrollView = scrollView;
    }

    /**
     * Returns the view that was passed to bind, narrowed to LinearLayout by the cast made there.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing from which to build layout params for the root. The
     * root is therefore returned unattached, and its own layout width and height attributes take
     * no effect until something adds it to a container.
     */
    @NonNull
    public static FragmentDevEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent may be null only when attachToParent is false. With true, parent is dereferenced for
     * addView and a null parent throws.
     */
    @NonNull
    public static FragmentDevEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while passing false for attaching lets the inflater derive the root's
        // layout params from parent and still return the layout's own root. Passing true would
        // return parent instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_dev_email, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation, so the binding built below still wraps the
            // layout root rather than the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree already built from this layout, not only one from inflate. Each lookup
     * result is assigned to a declared widget type. A view that has the right id but a different
     * class therefore fails with ClassCastException at that assignment, not with the missing-view
     * exception at the end.
     */
    @NonNull
    public static FragmentDevEmailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Only the first missing view is reported. For example, if both frag_dev_mail_address2 and
        // scrollView are absent, the break after the address2 lookup fires first, scrollView is
        // never looked up, and the message names address2.
        missingId: {
            // The 27 checks run in alphabetical order of their ids, and that order decides which
            // view is named when several are missing.
            id = R.id.dev_set_email_control;
            LinearLayout devSetEmailControl = ViewBindings.findChildViewById(rootView, id);
            if (devSetEmailControl == null) {
                break missingId;
            }

            id = R.id.enable_mail_alarm;
            TextView enableMailAlarm = ViewBindings.findChildViewById(rootView, id);
            if (enableMailAlarm == null) {
                break missingId;
            }

            id = R.id.et_send_address;
            EditText etSendAddress = ViewBindings.findChildViewById(rootView, id);
            if (etSendAddress == null) {
                break missingId;
            }

            id = R.id.et_send_password;
            EditText etSendPassword = ViewBindings.findChildViewById(rootView, id);
            if (etSendPassword == null) {
                break missingId;
            }

            id = R.id.frag_dev_email_apply;
            Button fragDevEmailApply = ViewBindings.findChildViewById(rootView, id);
            if (fragDevEmailApply == null) {
                break missingId;
            }

            id = R.id.frag_dev_email_encript_sp;
            Spinner fragDevEmailEncriptSp = ViewBindings.findChildViewById(rootView, id);
            if (fragDevEmailEncriptSp == null) {
                break missingId;
            }

            id = R.id.frag_dev_email_interval_sp;
            Spinner fragDevEmailIntervalSp = ViewBindings.findChildViewById(rootView, id);
            if (fragDevEmailIntervalSp == null) {
                break missingId;
            }

            id = R.id.frag_dev_email_port_tv;
            EditText fragDevEmailPortTv = ViewBindings.findChildViewById(rootView, id);
            if (fragDevEmailPortTv == null) {
                break missingId;
            }

            id = R.id.frag_dev_email_test;
            Button fragDevEmailTest = ViewBindings.findChildViewById(rootView, id);
            if (fragDevEmailTest == null) {
                break missingId;
            }

            id = R.id.frag_dev_mail_address1;
            EditText fragDevMailAddress1 = ViewBindings.findChildViewById(rootView, id);
            if (fragDevMailAddress1 == null) {
                break missingId;
            }

            id = R.id.frag_dev_mail_address2;
            EditText fragDevMailAddress2 = ViewBindings.findChildViewById(rootView, id);
            if (fragDevMailAddress2 == null) {
                break missingId;
            }

            id = R.id.frag_dev_mail_address3;
            EditText fragDevMailAddress3 = ViewBindings.findChildViewById(rootView, id);
            if (fragDevMailAddress3 == null) {
                break missingId;
            }

            id = R.id.frag_dev_mail_message_tv;
            EditText fragDevMailMessageTv = ViewBindings.findChildViewById(rootView, id);
            if (fragDevMailMessageTv == null) {
                break missingId;
            }

            id = R.id.frag_dev_mail_pwd_tv;
            EditText fragDevMailPwdTv = ViewBindings.findChildViewById(rootView, id);
            if (fragDevMailPwdTv == null) {
                break missingId;
            }

            id = R.id.frag_dev_mail_sender_tv;
            EditText fragDevMailSenderTv = ViewBindings.findChildViewById(rootView, id);
            if (fragDevMailSenderTv == null) {
                break missingId;
            }

            id = R.id.frag_dev_mail_server_tv;
            EditText fragDevMailServerTv = ViewBindings.findChildViewById(rootView, id);
            if (fragDevMailServerTv == null) {
                break missingId;
            }

            id = R.id.frag_dev_mail_topic_tv;
            EditText fragDevMailTopicTv = ViewBindings.findChildViewById(rootView, id);
            if (fragDevMailTopicTv == null) {
                break missingId;
            }

            id = R.id.layout_email_interval;
            LinearLayout layoutEmailInterval = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmailInterval == null) {
                break missingId;
            }

            id = R.id.layout_email_message;
            LinearLayout layoutEmailMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmailMessage == null) {
                break missingId;
            }

            id = R.id.layout_email_topic;
            LinearLayout layoutEmailTopic = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmailTopic == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.ll_verify_info;
            LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
            if (llVerifyInfo == null) {
                break missingId;
            }

            id = R.id.rl_frag_dev_email_encript;
            RelativeLayout rlFragDevEmailEncript = ViewBindings.findChildViewById(rootView, id);
            if (rlFragDevEmailEncript == null) {
                break missingId;
            }

            id = R.id.rl_frag_dev_email_interval;
            RelativeLayout rlFragDevEmailInterval = ViewBindings.findChildViewById(rootView, id);
            if (rlFragDevEmailInterval == null) {
                break missingId;
            }

            id = R.id.sb_frag_dev_email_pic;
            Switch sbFragDevEmailPic = ViewBindings.findChildViewById(rootView, id);
            if (sbFragDevEmailPic == null) {
                break missingId;
            }

            id = R.id.sb_frag_dev_email_set;
            Switch sbFragDevEmailSet = ViewBindings.findChildViewById(rootView, id);
            if (sbFragDevEmailSet == null) {
                break missingId;
            }

            // Last of the 27 checks. Getting past it means every field argument passed to the
            // constructor below is non-null.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Reached only when all checks pass. The cast assumes the layout root is a
            // LinearLayout; any other root type throws ClassCastException here rather than the
            // missing-view exception.
            return new FragmentDevEmailBinding((LinearLayout) rootView, devSetEmailControl,
                    enableMailAlarm, etSendAddress, etSendPassword, fragDevEmailApply,
                    fragDevEmailEncriptSp, fragDevEmailIntervalSp, fragDevEmailPortTv,
                    fragDevEmailTest, fragDevMailAddress1, fragDevMailAddress2, fragDevMailAddress3,
                    fragDevMailMessageTv, fragDevMailPwdTv, fragDevMailSenderTv, fragDevMailServerTv,
                    fragDevMailTopicTv, layoutEmailInterval, layoutEmailMessage, layoutEmailTopic,
                    linearLayout, llVerifyInfo, rlFragDevEmailEncript, rlFragDevEmailInterval,
                    sbFragDevEmailPic, sbFragDevEmailSet, scrollView);
        }
        // getResourceName returns the full "package:type/entry" form. A missing scroll view is
        // reported as "com.velleno.hiai:id/scrollView" rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The block ends with a return, so control arrives here only through a break, and id then
        // holds an id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
