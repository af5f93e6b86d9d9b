/*
 * Binds the views of the dialog_live_ptz_position layout to typed fields. Both inflate overloads
 * create the layout and pass it to bind. bind looks up each required child by id in a fixed order
 * and returns a binding only when every lookup succeeds. If a lookup fails, it throws with that
 * view's resource name. The root LinearLayout appears twice: once as the private root and once as
 * the public ptzPointerLayout field.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Once built, an instance only holds final references to views that already exist, so it never
 * changes which views it exposes; the view contents themselves stay mutable.
 */
public final class DialogLivePtzPositionBinding implements ViewBinding {
    /**
     * After bind this is the same object as ptzPointerLayout, because the layout root carries that
     * id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The ten digit-suffixed fields livePtzDialog0 to livePtzDialog9 are looked up in ascending
     * order in bind, which decides which one a failure report names first.
     */
    @NonNull
    public final TextView livePtzDialog0;

    @NonNull
    public final TextView livePtzDialog1;

    @NonNull
    public final TextView livePtzDialog2;

    @NonNull
    public final TextView livePtzDialog3;

    @NonNull
    public final TextView livePtzDialog4;

    @NonNull
    public final TextView livePtzDialog5;

    @NonNull
    public final TextView livePtzDialog6;

    @NonNull
    public final TextView livePtzDialog7;

    @NonNull
    public final TextView livePtzDialog8;

    @NonNull
    public final TextView livePtzDialog9;

    @NonNull
    public final TextView livePtzDialogDelete;

    @NonNull
    public final TextView livePtzDialogFaker;

    @NonNull
    public final LinearLayout llPtzPopDismiss;

    @NonNull
    public final EditText ptzPointerEt;

    @NonNull
    public final TextView ptzPointerGoto;

    /**
     * This is not a child lookup: bind casts the root view to fill it, so it is the object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout ptzPointerLayout;

    @NonNull
    public final TextView ptzPointerSet;

    private DialogLivePtzPositionBinding(@NonNull LinearLayout rootView, @NonNull TextView livePtzDialog0,
            @NonNull TextView livePtzDialog1, @NonNull TextView livePtzDialog2, @NonNull TextView livePtzDialog3,
            @NonNull TextView livePtzDialog4, @NonNull TextView livePtzDialog5, @NonNull TextView livePtzDialog6,
            @NonNull TextView livePtzDialog7, @NonNull TextView livePtzDialog8, @NonNull TextView livePtzDialog9,
            @NonNull TextView livePtzDialogDelete, @NonNull TextView livePtzDialogFaker,
            @NonNull LinearLayout llPtzPopDismiss, @NonNull EditText ptzPointerEt, @NonNull TextView ptzPointerGoto,
            @NonNull LinearLayout ptzPointerLayout, @NonNull TextView ptzPointerSet) {
        this.rootView = rootView;
        this.livePtzDialog0 = livePtzDialog0;
        this.livePtzDialog1 = livePtzDialog1;
        this.livePtzDialog2 = livePtzDialog2;
        this.livePtzDialog3 = livePtzDialog3;
        this.livePtzDialog4 = livePtzDialog4;
        this.livePtzDialog5 = livePtzDialog5;
        this.livePtzDialog6 = livePtzDialog6;
        this.livePtzDialog7 = livePtzDialog7;
        this.livePtzDialog8 = livePtzDialog8;
        this.livePtzDialog9 = livePtzDialog9;
        this.livePtzDialogDelete = livePtzDialogDelete;
        this.livePtzDialogFaker = livePtzDialogFaker;
        this.llPtzPopDismiss = llPtzPopDismiss;
        this.ptzPointerEt = ptzPointerEt;
        this.ptzPointerGoto = ptzPointerGoto;
        this.ptzPointerLayout = ptzPointerLayout;
        this.ptzPointerSet = ptzPointerSet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root as a LinearLayout rather than a plain View, so callers can use its
        // layout methods without a cast.
        return rootView;
    }

    @NonNull
    public static DialogLivePtzPositionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLivePtzPositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root; false
        // keeps the inflater returning the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.dialog_live_ptz_position, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLivePtzPositionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below. Success returns
        // from inside, so the code after the block runs only on failure.
        missingId: {
            // If rootView is not a ViewGroup, the child lookup returns null here, and the error
            // names live_ptz_dialog_0.
            id = R.id.live_ptz_dialog_0;
            TextView livePtzDialog0 = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialog0 == null) {
                break missingId;
            }

            id = R.id.live_ptz_dialog_1;
            TextView livePtzDialog1 = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialog1 == null) {
                break missingId;
            }

            id = R.id.live_ptz_dialog_2;
            TextView livePtzDialog2 = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialog2 == null) {
                break missingId;
            }

            id = R.id.live_ptz_dialog_3;
            TextView livePtzDialog3 = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialog3 == null) {
                break missingId;
            }

            id = R.id.live_ptz_dialog_4;
            TextView livePtzDialog4 = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialog4 == null) {
                break missingId;
            }

            id = R.id.live_ptz_dialog_5;
            TextView livePtzDialog5 = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialog5 == null) {
                break missingId;
            }

            id = R.id.live_ptz_dialog_6;
            TextView livePtzDialog6 = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialog6 == null) {
                break missingId;
            }

            id = R.id.live_ptz_dialog_7;
            TextView livePtzDialog7 = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialog7 == null) {
                break missingId;
            }

            id = R.id.live_ptz_dialog_8;
            TextView livePtzDialog8 = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialog8 == null) {
                break missingId;
            }

            id = R.id.live_ptz_dialog_9;
            TextView livePtzDialog9 = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialog9 == null) {
                break missingId;
            }

            id = R.id.live_ptz_dialog_delete;
            TextView livePtzDialogDelete = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialogDelete == null) {
                break missingId;
            }

            id = R.id.live_ptz_dialog_faker;
            TextView livePtzDialogFaker = ViewBindings.findChildViewById(rootView, id);
            if (livePtzDialogFaker == null) {
                break missingId;
            }

            // The result is cast to LinearLayout on assignment, so a view with this id but of
            // another class causes a ClassCastException, not the missing-view error.
            id = R.id.ll_ptzPop_dismiss;
            LinearLayout llPtzPopDismiss = ViewBindings.findChildViewById(rootView, id);
            if (llPtzPopDismiss == null) {
                break missingId;
            }

            id = R.id.ptz_pointer_et;
            EditText ptzPointerEt = ViewBindings.findChildViewById(rootView, id);
            if (ptzPointerEt == null) {
                break missingId;
            }

            id = R.id.ptz_pointer_goto;
            TextView ptzPointerGoto = ViewBindings.findChildViewById(rootView, id);
            if (ptzPointerGoto == null) {
                break missingId;
            }

            // The child lookup searches only the root's descendants, never the root, so the root
            // is cast directly; a root that is not a LinearLayout throws ClassCastException here.
            LinearLayout ptzPointerLayout = (LinearLayout) rootView;

            id = R.id.ptz_pointer_set;
            TextView ptzPointerSet = ViewBindings.findChildViewById(rootView, id);
            if (ptzPointerSet == null) {
                break missingId;
            }

            // rootView is passed in twice, as the private root and as ptzPointerLayout.
            return new DialogLivePtzPositionBinding((LinearLayout) rootView, livePtzDialog0,
                    livePtzDialog1, livePtzDialog2, livePtzDialog3, livePtzDialog4, livePtzDialog5,
                    livePtzDialog6, livePtzDialog7, livePtzDialog8, livePtzDialog9,
                    livePtzDialogDelete, livePtzDialogFaker, llPtzPopDismiss, ptzPointerEt,
                    ptzPointerGoto, ptzPointerLayout, ptzPointerSet);
        }
        // id still holds the last value assigned, which is the first view that was not found. For
        // example, if live_ptz_dialog_3 is absent, ids 0 to 2 were found, the message names
        // live_ptz_dialog_3, and no later id is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
