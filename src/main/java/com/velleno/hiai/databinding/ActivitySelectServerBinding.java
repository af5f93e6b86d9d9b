/*
 * Wraps the view tree of the activity_select_server layout so callers reach the root and eight
 * child views through typed final fields instead of repeated lookups. Both inflate overloads build
 * the tree from the layout resource and pass its root to bind. bind looks up each required child
 * by ID and throws a NullPointerException naming the first one absent. It calls the private
 * constructor only when every lookup succeeds, so each field is set once and never reassigned.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Binding 类，对应于布局 {@code activity_select_server.xml}。
 * 提供了对布局中所有视图的直接访问，简化了视图的查找和引用。
 */
public final class ActivitySelectServerBinding implements ViewBinding {

    /** 根视图。 */
    @NonNull private final LinearLayout rootView;

    /** 对布局中 "btn_next" 视图的引用。 */
    @NonNull public final TextView btnNext;

    /** 对布局中 "iv_back" 视图的引用。 */
    @NonNull public final ImageView ivBack;

    /** 对布局中 "layout_server_china" 视图的引用。 */
    @NonNull public final RelativeLayout layoutServerChina;

    /** 对布局中 "layout_server_international" 视图的引用。 */
    @NonNull public final RelativeLayout layoutServerInternational;

    /** 对布局中 "sever_china" 视图的引用。 */
    @NonNull public final TextView severChina;

    /** 对布局中 "sever_china_checked" 视图的引用。 */
    @NonNull public final ImageView severChinaChecked;

    /** 对布局中 "sever_international" 视图的引用。 */
    @NonNull public final TextView severInternational;

    /** 对布局中 "sever_international_checked" 视图的引用。 */
    @NonNull public final ImageView severInternationalChecked;

    /**
     * Private, so an instance exists only after bind has found every view; the arguments are
     * stored as given.
     */
    private ActivitySelectServerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
        @NonNull ImageView ivBack, @NonNull RelativeLayout layoutServerChina,
        @NonNull RelativeLayout layoutServerInternational, @NonNull TextView severChina,
        @NonNull ImageView severChinaChecked, @NonNull TextView severInternational,
        @NonNull ImageView severInternationalChecked) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.ivBack = ivBack;
        this.layoutServerChina = layoutServerChina;
        this.layoutServerInternational = layoutServerInternational;
        this.severChina = severChina;
        this.severChinaChecked = severChinaChecked;
        this.severInternational = severInternational;
        this.severInternationalChecked = severInternationalChecked;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, which holds because bind casts the root
     * to that type before construction.
     */
    @Override
    @NonNull 
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout parameters derived from
     * a parent.
     */
    @NonNull 
    public static ActivitySelectServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull 
    public static ActivitySelectServerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false even when the caller asks for attaching, so parent
        // only supplies layout parameters for the root and attaching is done by the next step.
        View root = inflater.inflate(R.layout.activity_select_server, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull 
    public static ActivitySelectServerBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it still holds the ID of the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.btn_next;
            // findChildViewById returns null when no view below rootView has this ID; its generic
            // result is cast to TextView at this assignment, so a view of another type fails with
            // a ClassCastException instead.
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_server_china;
            RelativeLayout layoutServerChina = ViewBindings.findChildViewById(rootView, id);
            if (layoutServerChina == null) {
                break missingId;
            }

            id = R.id.layout_server_international;
            RelativeLayout layoutServerInternational = ViewBindings.findChildViewById(rootView, id);
            if (layoutServerInternational == null) {
                break missingId;
            }

            id = R.id.sever_china;
            TextView severChina = ViewBindings.findChildViewById(rootView, id);
            if (severChina == null) {
                break missingId;
            }

            id = R.id.sever_china_checked;
            ImageView severChinaChecked = ViewBindings.findChildViewById(rootView, id);
            if (severChinaChecked == null) {
                break missingId;
            }

            id = R.id.sever_international;
            TextView severInternational = ViewBindings.findChildViewById(rootView, id);
            if (severInternational == null) {
                break missingId;
            }

            id = R.id.sever_international_checked;
            ImageView severInternationalChecked = ViewBindings.findChildViewById(rootView, id);
            if (severInternationalChecked == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other root type throws a
            // ClassCastException.
            return new ActivitySelectServerBinding((LinearLayout) rootView, btnNext, ivBack,
                layoutServerChina, layoutServerInternational, severChina, severChinaChecked,
                severInternational, severInternationalChecked);
        }
        // Lookups run in field order, so only the first missing view is reported; if btn_next
        // exists but iv_back does not, id equals R.id.iv_back here and the message ends with its
        // full resource name in package:id/iv_back form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
