/*
 * Binds the fragment_family_members layout: inflate builds the view tree and bind looks up its two
 * RecyclerViews by ID, returning a binding only if both exist and otherwise throwing
 * NullPointerException with the first absent ID's name.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentFamilyMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView familyRecycleKnow;

  @NonNull
  public final RecyclerView familyRecycleNotKnow;

  private FragmentFamilyMembersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView familyRecycleKnow, @NonNull RecyclerView familyRecycleNotKnow) {
    this.rootView = rootView;
    this.familyRecycleKnow = familyRecycleKnow;
    this.familyRecycleNotKnow = familyRecycleNotKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind gets the inflated root rather than parent; parent only
    // supplies layout params here and must be non-null when attachToParent is true, for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_family_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyMembersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, so if both views are missing the error names
    // family_recycle_know.
    missingId: {
      id = R.id.family_recycle_know;
      RecyclerView familyRecycleKnow = ViewBindings.findChildViewById(rootView, id);
      if (familyRecycleKnow == null) {
        break missingId;
      }

      id = R.id.family_recycle_notKnow;
      RecyclerView familyRecycleNotKnow = ViewBindings.findChildViewById(rootView, id);
      if (familyRecycleNotKnow == null) {
        break missingId;
      }

      return new FragmentFamilyMembersBinding((LinearLayout) rootView, familyRecycleKnow,
          familyRecycleNotKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
