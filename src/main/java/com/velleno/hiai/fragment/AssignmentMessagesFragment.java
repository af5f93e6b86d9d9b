/*
 * Lists device transfer entries taken from the hosting ShareMessagesActivity's shareList and lets
 * the user accept, reject or dismiss each one through a three-button dialog. initData builds the
 * filtered list and the adapter. Tapping a row records its index in the position field before the
 * dialog opens, and the accept and reject buttons call confireShare or deleteShare, which read
 * that index once the server answers. On success both remove the matching entries from the
 * activity's shareList and the row from the local list. If the activity's list is then empty, it
 * is returned as the activity result and the activity finishes; otherwise the list is redrawn and
 * the activity's refresh runs.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ShareMessagesActivity;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.model.ShareInfo;
import com.velleno.hiai.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AssignmentMessagesFragment extends MyBaseFragment implements View.OnClickListener {
    private SwipeRecyclerView mRecyclerView;
    private Adapter adapter;
    private Dialog exitDialog;
    /**
     * Holds the adapter index of the row whose dialog was last opened. It is cleared and refilled
     * with one value on each row tap, and both server callbacks read it to find the entry to
     * remove.
     */
    ArrayList<Integer> position = new ArrayList<>();
    /**
     * Filtered copy of the activity's entries that backs the adapter; the position field stores
     * indices into this list, not into shareList.
     */
    ArrayList<ShareInfo> list = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assignment_messages, container, false);
        mRecyclerView = view.findViewById(R.id.device_recycler_view);
        return view;
    }

    @Override
    protected void initData() {
        // The loading dialog is created once and reused: it is shown while a reject request runs
        // and is handed to the accept request's callback.
        if (exitDialog == null) {
            exitDialog = new Dialog(getActivity(), R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        // Only transfer messages (type "2") are shown here
        list.clear();
        // The host is cast to ShareMessagesActivity, so attaching this fragment to any other
        // activity throws ClassCastException here.
        for (ShareInfo shareInfo : ((ShareMessagesActivity) getActivity()).shareList) {
            if ("2".equals(shareInfo.getDtype())) {
                list.add(shareInfo);
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is set each time initData runs; it reads the outer list directly rather
        // than holding its own copy.
        adapter = new Adapter(getActivity());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;

        public Adapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.item_share_messages, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position parameter is captured by the row's click listener below, so the index
            // stored on tap is the one from this bind.
            ShareInfo share = list.get(position);
            // Every row hides the checkbox and shows the image; the checkbox listener still copies
            // the box's state into the entry's checked flag.
            holder.cb.setVisibility(View.GONE);
            holder.iv.setVisibility(View.VISIBLE);
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        share.setChecked(true);
                    } else {
                        share.setChecked(false);
                    }
                }
            });
            holder.tv_alias.setText(getResources().getString(R.string.device_share_name) + share.getAlias());
            // Mask the middle part of the sharing account
            StringBuilder sb = new StringBuilder();
            String host = share.getHost();
            // With an empty or null host the builder stays empty, so only the account label is
            // shown.
            if (TextUtils.isEmpty(host)) {

            } else {
                // Keeps the first three characters and everything from index 7 on, hiding the four
                // in between: for example 13812345678 becomes 138****5678.
                sb.append(host.substring(0, 3)).append("****");
                sb.append(host.substring(7));
            }

            holder.tv_host.setText(getResources().getString(R.string.device_share_account) + sb.toString());
            holder.tv_createTime.setText(getResources().getString(R.string.device_share_create_time) + share.getCreateTime());
            holder.tv_expireTime.setText(getResources().getString(R.string.device_share_end_time) + share.getExpireTime());
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The outer-class qualifier is needed because the bind parameter named
                    // position shadows the field of the same name.
                    AssignmentMessagesFragment.this.position.clear();
                    AssignmentMessagesFragment.this.position.add(position);
                    // Accept passes the entry's did to confireShare; reject shows the loading
                    // dialog and passes the record id to deleteShare; the neutral button only
                    // closes the dialog.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.tips_title))
                            .setMessage(getResources().getString(R.string.accept_device_transfer))
                            .setPositiveButton(getResources().getString(R.string.accept), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            String did = share.getDid();
                                            String visitor = share.getVisitor();
                                            confireShare(did, visitor);
                                        }
                                    }
                            )
                            .setNegativeButton(getResources().getString(R.string.reject), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            exitDialog.show();
                                            String id = share.getId();
                                            deleteShare(id);
                                        }
                                    }
                            )
                            .setNeutralButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            )
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_alias, tv_host, tv_createTime, tv_expireTime;
            LinearLayout ll;
            CheckBox cb;
            ImageView iv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_alias = itemView.findViewById(R.id.tv_alias);
                tv_host = itemView.findViewById(R.id.tv_host);
                tv_createTime = itemView.findViewById(R.id.tv_createTime);
                tv_expireTime = itemView.findViewById(R.id.tv_expireTime);
                ll = itemView.findViewById(R.id.ll);
                cb = itemView.findViewById(R.id.cb);
                iv = itemView.findViewById(R.id.iv);
            }
        }
    }

    /**
     * Asks the server to cancel the share record with this id. On success it removes every
     * transfer entry (dtype "2") from the activity's shareList whose did matches the tapped row,
     * then drops that row from the local list.
     */
    private void deleteShare(String id) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        EasyHttp.getInstance().deleteForm(mActivity, HttpConst.getUrl("/safe/device-info-cancel"), maps, new EasyCallBack() {
            @Override
            public void onSuccess(String json) {
                exitDialog.dismiss();
                ToastUtil.showToast(getActivity(), getString(R.string.device_rejected_successfully));
                // Stepping i back after each removal rechecks the element that slid into the freed
                // slot, so adjacent matches are not skipped.
                for (int i = 0; i < ((ShareMessagesActivity) getActivity()).shareList.size(); i++) {
                    // The did to match comes from list and the stored index rather than from the
                    // id passed in, so the tapped row must still sit at that index when the
                    // response arrives.
                    if (((ShareMessagesActivity) getActivity()).shareList.get(i).getDid().equals(list.get(position.get(0)).getDid()) && ((ShareMessagesActivity) getActivity()).shareList.get(i).getDtype().equals("2")) {
                        ((ShareMessagesActivity) getActivity()).shareList.remove(i);
                        i--;
                    }
                }
                // Unboxing to int first makes remove take an index; passing the Integer would call
                // remove(Object) and search for an equal element instead.
                int a = position.get(0);
                list.remove(a);
                // With no entries left, the activity returns the now-empty list under the key
                // shareList with RESULT_OK and closes; otherwise this list is redrawn and the
                // activity's refresh runs.
                if (((ShareMessagesActivity) getActivity()).shareList.size() < 1) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("shareList", ((ShareMessagesActivity) getActivity()).shareList);
                    getActivity().setResult(getActivity().RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    adapter.notifyDataSetChanged();
                    ((ShareMessagesActivity) getActivity()).refresh();
                }
            }

            @Override
            public boolean onFail(int errorCode, String msg) {
                // The loading dialog is closed on failure as well, and the base callback's result
                // is returned unchanged.
                exitDialog.dismiss();
                return super.onFail(errorCode, msg);
            }
        });
    }

    /**
     * Posts HttpConst.SN under the key sn and the device id under did as JSON to the
     * confirm-transfer endpoint, with exitDialog handed to the loading callback.
     */
    private void confireShare(String did, String visitor) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("sn", HttpConst.SN);
        maps.put("did", did);
        EasyHttp.getInstance().postJson(mActivity, HttpConst.getUrl(HttpConst.Device.DEVICE_CONFIRE_TRANSFER), maps, new EasyLoadingCallback(exitDialog) {
            @Override
            public void onSuccess(String json) {
                ToastUtil.showToast(getActivity(), getString(R.string.device_accepted_successfully));
                ArrayList<ShareInfo> shareInfoList = new ArrayList<>();
                shareInfoList.addAll(((ShareMessagesActivity) getActivity()).shareList);
                // Unlike the reject path, entries of every dtype with the matching did are
                // removed. Walking from the end keeps the indices of unvisited elements stable
                // while removing.
                for (int i = ((ShareMessagesActivity) getActivity()).shareList.size() - 1; i >= 0; i--) {
                    if (((ShareMessagesActivity) getActivity()).shareList.get(i).getDid().equals(list.get(position.get(0)).getDid())) {
                        ((ShareMessagesActivity) getActivity()).shareList.remove(i);
                    }
                }
                // As in deleteShare, the index is unboxed so that remove works by position and not
                // by element.
                int a = position.get(0);
                list.remove(a);
                if (((ShareMessagesActivity) getActivity()).shareList.size() < 1) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("shareList", ((ShareMessagesActivity) getActivity()).shareList);
                    getActivity().setResult(getActivity().RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    adapter.notifyDataSetChanged();
                    ((ShareMessagesActivity) getActivity()).refresh();
                }
            }
        });
    }
}
