/*
 * Binds the views of the dialog_live_ptz_position_land layout to typed fields, in the same way as
 * DialogLivePtzPositionBinding. This layout has no ll_ptzPop_dismiss lookup, so the constructor
 * takes sixteen views plus the root. bind searches the root's children in a fixed order and
 * returns a binding only when all are found. Otherwise it throws, naming the first view it could
 * not find. The root LinearLayout is exposed both by getRoot and as ptzPointerLayout.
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
 * Holds final references only; the only way to build one is through bind, directly or via inflate.
 */
public final class DialogLivePtzPositionLandBinding implements ViewBinding {
    /**
     * After bind this is the same object as ptzPointerLayout.
     */
    @NonNull
    private final LinearLayout rootView;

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
    public final EditText ptzPointerEt;

    @NonNull
    public final TextView ptzPointerGoto;

    /**
     * Filled by casting the root, not by a child lookup, so it equals getRoot().
     */
    @NonNull
    public final LinearLayout ptzPointerLayout;

    @NonNull
    public final TextView ptzPointerSet;

    /**
     * Private so that instances come only from bind, where every argument has already been checked
     * for null.
     */
    private DialogLivePtzPositionLandBinding(@NonNull LinearLayout rootView,
            @NonNull TextView livePtzDialog0, @NonNull TextView livePtzDialog1,
            @NonNull TextView livePtzDialog2, @NonNull TextView livePtzDialog3,
            @NonNull TextView livePtzDialog4, @NonNull TextView livePtzDialog5,
            @NonNull TextView livePtzDialog6, @NonNull TextView livePtzDialog7,
            @NonNull TextView livePtzDialog8, @NonNull TextView livePtzDialog9,
            @NonNull TextView livePtzDialogDelete, @NonNull TextView livePtzDialogFaker,
            @NonNull EditText ptzPointerEt, @NonNull TextView ptzPointerGoto,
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
        this.ptzPointerEt = ptzPointerEt;
        this.ptzPointerGoto = ptzPointerGoto;
        this.ptzPointerLayout = ptzPointerLayout;
        this.ptzPointerSet = ptzPointerSet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLivePtzPositionLandBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root is returned detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLivePtzPositionLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater size the root for it, while false keeps the
        // returned view the layout root; attaching is done below instead.
        View root = inflater.inflate(R.layout.dialog_live_ptz_position_land, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLivePtzPositionLandBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block to the throw. A complete set of views
        // returns from inside it.
        missingId: {
            // When rootView is not a ViewGroup, every child lookup returns null, so the first one
            // fails and reports live_ptz_dialog_0.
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

            // The generic lookup is cast to EditText on assignment; a view of another class under
            // this id throws ClassCastException instead of the missing-view error.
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

            // The root is not among the views the child lookup searches, so it is cast directly; a
            // non-LinearLayout root fails here with ClassCastException.
            LinearLayout ptzPointerLayout = (LinearLayout) rootView;

            id = R.id.ptz_pointer_set;
            TextView ptzPointerSet = ViewBindings.findChildViewById(rootView, id);
            if (ptzPointerSet == null) {
                break missingId;
            }

            // The same root object fills both the private root and ptzPointerLayout.
            return new DialogLivePtzPositionLandBinding((LinearLayout) rootView, livePtzDialog0,
                    livePtzDialog1, livePtzDialog2, livePtzDialog3, livePtzDialog4, livePtzDialog5,
                    livePtzDialog6, livePtzDialog7, livePtzDialog8, livePtzDialog9,
                    livePtzDialogDelete, livePtzDialogFaker, ptzPointerEt, ptzPointerGoto,
                    ptzPointerLayout, ptzPointerSet);
        }
        // Only the first absent view is reported. If ptz_pointer_goto is absent, the fourteen
        // earlier lookups succeeded, and ptz_pointer_set is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
