/*
 * Binds the activity_permissions layout to typed fields. Both inflate overloads create the view
 * tree and pass its root to bind. bind finds six ArrowViewNew children by ID and wraps them with
 * the ScrollView root. A binding is built only when every child was found; otherwise bind throws
 * rather than returning a partial object.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.component.ArrowViewNew;

public final class ActivityPermissionsBinding implements ViewBinding {
    public final ArrowViewNew permissionCamera;
    public final ArrowViewNew permissionMessage;
    public final ArrowViewNew permissionMicrophone;
    public final ArrowViewNew permissionPhone;
    public final ArrowViewNew permissionPosition;
    public final ArrowViewNew permissionStorage;
    private final ScrollView rootView;

    /**
     * Private, so bind is the only way to build one, and bind passes only views it has already
     * checked for null.
     */
    private ActivityPermissionsBinding(ScrollView rootView, ArrowViewNew permissionCamera, ArrowViewNew permissionMessage, ArrowViewNew permissionMicrophone, ArrowViewNew permissionPhone, ArrowViewNew permissionPosition, ArrowViewNew permissionStorage) {
        this.rootView = rootView;
        this.permissionCamera = permissionCamera;
        this.permissionMessage = permissionMessage;
        this.permissionMicrophone = permissionMicrophone;
        this.permissionPhone = permissionPhone;
        this.permissionPosition = permissionPosition;
        this.permissionStorage = permissionStorage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityPermissionsBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, LayoutInflater creates no layout params for the root, and the view is
        // left for the caller to attach.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPermissionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than the parent, while a
        // non-null parent still supplies layout params. Attaching is done by hand below, so
        // viewGroup must not be null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_permissions, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityPermissionsBinding bind(View view) {
        // i tracks the ID being looked up so the throw can name it. For example, if
        // permission_camera is found but permission_message is not, i is R.id.permission_message
        // when the chain falls through.
        int i = R.id.permission_camera;
        ArrowViewNew permissionCamera = (ArrowViewNew) ViewBindings.findChildViewById(view, R.id.permission_camera);
        if (permissionCamera != null) {
            i = R.id.permission_message;
            ArrowViewNew permissionMessage = (ArrowViewNew) ViewBindings.findChildViewById(view, R.id.permission_message);
            if (permissionMessage != null) {
                i = R.id.permission_microphone;
                ArrowViewNew permissionMicrophone = (ArrowViewNew) ViewBindings.findChildViewById(view, R.id.permission_microphone);
                if (permissionMicrophone != null) {
                    i = R.id.permission_phone;
                    ArrowViewNew permissionPhone = (ArrowViewNew) ViewBindings.findChildViewById(view, R.id.permission_phone);
                    if (permissionPhone != null) {
                        i = R.id.permission_position;
                        ArrowViewNew permissionPosition = (ArrowViewNew) ViewBindings.findChildViewById(view, R.id.permission_position);
                        if (permissionPosition != null) {
                            i = R.id.permission_storage;
                            ArrowViewNew permissionStorage = (ArrowViewNew) ViewBindings.findChildViewById(view, R.id.permission_storage);
                            if (permissionStorage != null) {
                                // The view given to bind must itself be a ScrollView; otherwise
                                // this cast fails with ClassCastException.
                                return new ActivityPermissionsBinding((ScrollView) view, permissionCamera, permissionMessage, permissionMicrophone, permissionPhone, permissionPosition, permissionStorage);
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing ID in lookup order is named, by its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
