/*
 * Gives typed access to the views of the fragment_set_network layout: six EditText fields, a
 * Spinner, a TextView and three containers. inflate creates the tree and passes it to bind. bind
 * resolves eleven required child views by id and constructs the binding only if all of them exist.
 * On the first missing view, bind throws a NullPointerException that carries that view's resource
 * name. getRoot returns the LinearLayout at the top.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentSetNetworkBinding implements ViewBinding {
  /**
   * Private root LinearLayout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field holds a view that bind has found, so none of them is null for the life of
   * the binding.
   */
  @NonNull
  public final LinearLayout devManualLayout;

  @NonNull
  public final EditText fragDevNetGatewayEt;

  @NonNull
  public final EditText fragDevNetIpEt;

  @NonNull
  public final EditText fragDevNetMacEt;

  @NonNull
  public final EditText fragDevNetMaskEt;

  @NonNull
  public final EditText fragDevNetPridnsEt;

  @NonNull
  public final EditText fragDevNetSecdnsEt;

  @NonNull
  public final Spinner fragDevNetTypeSp;

  @NonNull
  public final TextView fragNetSave;

  @NonNull
  public final LinearLayout llVerifyInfo;

  @NonNull
  public final RelativeLayout rlFragDevEmailEncript;

  /**
   * Private, and reached only from bind once all eleven views are in hand. The views are stored in
   * the order they were looked up.
   */
  private FragmentSetNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout devManualLayout, @NonNull EditText fragDevNetGatewayEt,
      @NonNull EditText fragDevNetIpEt, @NonNull EditText fragDevNetMacEt,
      @NonNull EditText fragDevNetMaskEt, @NonNull EditText fragDevNetPridnsEt,
      @NonNull EditText fragDevNetSecdnsEt, @NonNull Spinner fragDevNetTypeSp,
      @NonNull TextView fragNetSave, @NonNull LinearLayout llVerifyInfo,
      @NonNull RelativeLayout rlFragDevEmailEncript) {
    this.rootView = rootView;
    this.devManualLayout = devManualLayout;
    this.fragDevNetGatewayEt = fragDevNetGatewayEt;
    this.fragDevNetIpEt = fragDevNetIpEt;
    this.fragDevNetMacEt = fragDevNetMacEt;
    this.fragDevNetMaskEt = fragDevNetMaskEt;
    this.fragDevNetPridnsEt = fragDevNetPridnsEt;
    this.fragDevNetSecdnsEt = fragDevNetSecdnsEt;
    this.fragDevNetTypeSp = fragDevNetTypeSp;
    this.fragNetSave = fragNetSave;
    this.llVerifyInfo = llVerifyInfo;
    this.rlFragDevEmailEncript = rlFragDevEmailEncript;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentSetNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view. When attachToParent is true, the root is added to parent
   * explicitly afterwards, which needs a non-null parent, and bind then runs on the same root.
   */
  @NonNull
  public static FragmentSetNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout, or the cast at the end throws a ClassCastException
   * after the lookups have succeeded.
   */
  @NonNull
  public static FragmentSetNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so when a null result breaks out of the block, id names the
    // missing view. Checks run from dev_manual_layout to rl_frag_dev_email_encript, and the first
    // absent view in that order is the one reported.
    missingId: {
      id = R.id.dev_manual_layout;
      LinearLayout devManualLayout = ViewBindings.findChildViewById(rootView, id);
      if (devManualLayout == null) {
        break missingId;
      }

      id = R.id.frag_dev_net_gateway_et;
      EditText fragDevNetGatewayEt = ViewBindings.findChildViewById(rootView, id);
      if (fragDevNetGatewayEt == null) {
        break missingId;
      }

      id = R.id.frag_dev_net_ip_et;
      EditText fragDevNetIpEt = ViewBindings.findChildViewById(rootView, id);
      if (fragDevNetIpEt == null) {
        break missingId;
      }

      id = R.id.frag_dev_net_mac_et;
      EditText fragDevNetMacEt = ViewBindings.findChildViewById(rootView, id);
      if (fragDevNetMacEt == null) {
        break missingId;
      }

      id = R.id.frag_dev_net_mask_et;
      EditText fragDevNetMaskEt = ViewBindings.findChildViewById(rootView, id);
      if (fragDevNetMaskEt == null) {
        break missingId;
      }

      id = R.id.frag_dev_net_pridns_et;
      EditText fragDevNetPridnsEt = ViewBindings.findChildViewById(rootView, id);
      if (fragDevNetPridnsEt == null) {
        break missingId;
      }

      id = R.id.frag_dev_net_secdns_et;
      EditText fragDevNetSecdnsEt = ViewBindings.findChildViewById(rootView, id);
      if (fragDevNetSecdnsEt == null) {
        break missingId;
      }

      id = R.id.frag_dev_net_type_sp;
      Spinner fragDevNetTypeSp = ViewBindings.findChildViewById(rootView, id);
      if (fragDevNetTypeSp == null) {
        break missingId;
      }

      // Bound as a TextView, so the layout's view with this id must be a TextView or one of its
      // subclasses.
      id = R.id.frag_net_save;
      TextView fragNetSave = ViewBindings.findChildViewById(rootView, id);
      if (fragNetSave == null) {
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

      // Reached only if all eleven lookups returned a view.
      return new FragmentSetNetworkBinding((LinearLayout) rootView, devManualLayout,
          fragDevNetGatewayEt, fragDevNetIpEt, fragDevNetMacEt, fragDevNetMaskEt,
          fragDevNetPridnsEt, fragDevNetSecdnsEt, fragDevNetTypeSp, fragNetSave, llVerifyInfo,
          rlFragDevEmailEncript);
    }
    // getResourceName maps the stored id to its package:type/entry name, which is added to the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
