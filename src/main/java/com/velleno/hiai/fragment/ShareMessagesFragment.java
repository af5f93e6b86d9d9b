/*
 * Lists pending device shares whose dtype is "1", copied from the host ShareMessagesActivity's
 * shareList, and lets the user accept or reject them. A row tap opens an accept/reject dialog for
 * that one share; when a "SHARE_MESSAGES" broadcast turns on edit mode, checkboxes appear and the
 * bottom buttons act on every checked row at once. Both paths record the affected row indices in
 * position and send the ids to the server. On success, matching entries are removed from both the
 * activity's list and the local list, and once the activity list is empty the activity finishes
 * with it as its result. The receiver is registered in initData and unregistered in onDestroy.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareMessagesFragment extends MyBaseFragment implements View.OnClickListener {


    private SwipeRecyclerView mRecyclerView;
    private Adapter adapter;
    private Button bt_accept;
    private Button bt_reject;
    private LinearLayout ll_bottom;
    /**
     * Progress dialog built once in initData; it is shown before a request and dismissed when the
     * response arrives.
     */
    private Dialog exitDialog;
    /**
     * Set from the broadcast's "isEdit" extra. It chooses checkbox or icon in each row, and
     * whether a row tap toggles the checkbox or opens the accept/reject dialog.
     */
    private boolean isEdit;
    /**
     * Indices into list of the rows the pending request acts on. Success callbacks read it to
     * remove those rows, so it must describe the same rows the ids were built from. It is filled
     * in ascending order, either as one tapped row or by the bottom-button loops.
     */
    ArrayList<Integer> position = new ArrayList<>();
    /**
     * Rows of the activity's shareList whose dtype is "1"; it backs the adapter.
     */
    ArrayList<ShareInfo> list = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_messages, container, false);
        mRecyclerView = view.findViewById(R.id.device_recycler_view);
        bt_accept = view.findViewById(R.id.bt_accept);
        bt_reject = view.findViewById(R.id.bt_reject);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        return view;
    }

    @Override
    protected void initData() {
        // Registering also sets isRegFilter, which onDestroy checks before unregistering.
        regFilter();
        // The null check keeps one dialog instance if initData runs again.
        if(exitDialog == null){
            exitDialog = new Dialog(getActivity(), R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        // The host must be a ShareMessagesActivity. Entries with other dtype values stay in the
        // activity's list but are not shown.
        for(ShareInfo info : ((ShareMessagesActivity) getActivity()).shareList){
            if("1".equals(info.getDtype())){
                list.add(info);
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Adapter(getActivity());
        mRecyclerView.setAdapter(adapter);

        bt_reject.setOnClickListener(this);
        bt_accept.setOnClickListener(this);

    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        private LayoutInflater inflater;
        private Context mContext;

        public Adapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(mContext);

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(inflater.inflate(R.layout.item_share_messages, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The parameter position shadows the fragment's position field, which is why the click
            // handler below qualifies the field with ShareMessagesFragment.this.
            final ShareInfo share = list.get(position);
            if(isEdit){
                holder.cb.setVisibility(View.VISIBLE);
                holder.iv.setVisibility(View.GONE);
            }else {
                holder.cb.setVisibility(View.GONE);
                holder.iv.setVisibility(View.VISIBLE);
            }


            // The listener is cleared before setChecked, so a recycled holder's old listener
            // cannot write this row's state into the ShareInfo it was bound to before.
            holder.cb.setOnCheckedChangeListener(null);
            holder.cb.setChecked(share.getChecked());
            // The check state lives in ShareInfo, not the view, so it survives recycling and is
            // what the bottom buttons read.
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        share.setChecked(true);
                    }else {
                        share.setChecked(false);
                    }

                }
            });
            holder.tv_alias.setText(getResources().getString(R.string.device_share_name)+share.getAlias());
            // Mask the middle part of the sharing account
            StringBuilder builder = new StringBuilder();
            String host = share.getHost();
            // Keeps the first three characters and everything from index 7 on, replacing indices 3
            // to 6. For example "13812345678" becomes "138****5678". substring(7) needs a host of
            // at least seven characters. An empty, null or shorter host leaves the account text blank.
            if(!TextUtils.isEmpty(host) && host.length() >= 7){
                builder.append(host.substring(0,3));
                builder.append("****");
                builder.append(host.substring(7));
            }

            // When the host is too short, only the label prefix is shown.
            holder.tv_host.setText(getResources().getString(R.string.device_share_account)+builder.toString());
            holder.tv_createTime.setText(getResources().getString(R.string.device_share_create_time)+share.getCreateTime());
            holder.tv_expireTime.setText(getResources().getString(R.string.device_share_end_time)+share.getExpireTime());
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tapped row as the only selected index, so a success callback
                    // removes just this row.
                    ShareMessagesFragment.this.position.clear();
                    ShareMessagesFragment.this.position.add(position);
                    if(isEdit){
                        // Toggling fires the listener set above, which stores the new state in
                        // ShareInfo.
                        if(holder.cb.isChecked())
                            holder.cb.setChecked(false);
                        else holder.cb.setChecked(true);
                    }else {
                        // Accept sends the confirm request. Reject shows the progress dialog and
                        // sends the cancel request. The neutral button only closes the dialog.
                        new AlertDialog.Builder(getActivity())
                                .setTitle(getResources().getString(R.string.tips_title))
                                .setMessage(getResources().getString(R.string.is_true_false_device_share))
                                .setPositiveButton(getResources().getString(R.string.accept), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        String id = share.getId();
                                        confireShare(id);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.reject), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The dialog is shown here because deleteShare's callbacks
                                        // dismiss it. The accept path instead hands exitDialog to
                                        // its callback object.
                                        exitDialog.show();
                                        String id = share.getId();
                                        deleteShare(id);
                                    }
                                })
                                .setNeutralButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads list live, so after rows are removed, notifyDataSetChanged shrinks the view.
            return list.size();
        }

        /**
         * Holds the item layout's views, looked up once per holder.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_alias;
            TextView tv_host;
            TextView tv_createTime;
            TextView tv_expireTime;
            LinearLayout ll;
            CheckBox cb;
            ImageView iv;
            public ViewHolder(View view) {
                super(view);
                tv_alias = view.findViewById(R.id.tv_alias);
                tv_host = view.findViewById(R.id.tv_host);
                tv_createTime = view.findViewById(R.id.tv_createTime);
                tv_expireTime = view.findViewById(R.id.tv_expireTime);
                ll = view.findViewById(R.id.ll);
                cb = view.findViewById(R.id.cb);
                iv = view.findViewById(R.id.iv);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_reject:
                // Builds a comma-joined id string of the checked rows and records their indices in
                // ascending order. Example: rows 0 and 2 checked with ids "a" and "c" give "a,c,"
                // and position [0,2]. With nothing checked no request is sent, but position is
                // still cleared.
                StringBuilder builder = new StringBuilder();
                position.clear();
                for(int i = 0;i<list.size();i++){
                    ShareInfo info = list.get(i);
                    if(info.getChecked()){
                        builder.append(list.get(i).getId());
                        builder.append(",");
                        position.add(i);
                    }
                }
                if(!TextUtils.isEmpty(builder.toString())){
                    // Drops the trailing comma, so "a,c," becomes "a,c".
                    String str = builder.toString().substring(0, builder.toString().length() - 1);
                    exitDialog.show();
                    deleteShare(str);
                }
                break;
            case R.id.bt_accept:
                // Same selection pass as reject, feeding the confirm request instead.
                StringBuilder sb = new StringBuilder();
                position.clear();
                for(int i = 0;i<list.size();i++){
                    ShareInfo info = list.get(i);
                    if(info.getChecked()){
                        sb.append(list.get(i).getId());
                        sb.append(",");
                        position.add(i);
                    }
                }
                if(!TextUtils.isEmpty(sb.toString())){
                    String str = sb.toString().substring(0, sb.toString().length() - 1);
                    exitDialog.show();
                    confireShare(str);
                }
                break;
        }
    }

    /**
     * Sends the "id" parameter, either one id or a comma-joined list, as a form DELETE to the
     * cancel endpoint.
     */
    private void deleteShare(String str){
        Map<String,Object> params = new HashMap<>();
        params.put("id",str);
        EasyHttp.getInstance().deleteForm(mActivity, HttpConst.getUrl("/safe/device-info-cancel"), params, new EasyCallBack() {
            @Override
            public void onSuccess(String result) {
                exitDialog.dismiss();
                ToastUtil.showToast(getActivity(), getString(R.string.device_rejected_successfully));
                // For each selected row, every activity entry with the same did is removed,
                // including entries of other dtypes. The i-- re-checks the index that the next
                // element shifts into after a removal.
                for(int selected : position){
                    ShareInfo info = list.get(selected);
                    for(int i= 0;i<((ShareMessagesActivity)getActivity()).shareList.size();i++){
                        ShareInfo json = ((ShareMessagesActivity)getActivity()).shareList.get(i);
                        if(json.getDid().equals(info.getDid())){
                            ((ShareMessagesActivity)getActivity()).shareList.remove(i);
                            i--;
                        }
                    }
                }
                // Removes from list in reverse so earlier removals don't shift later indices. With
                // [0,2], index 2 goes first, then 0. This relies on position being ascending.
                for(int i = position.size()-1;i>=0;i--){
                    list.remove((int) position.get(i));
                }
                // Once nothing is left in the activity's list, the now-empty list is returned as
                // RESULT_OK and the activity finishes. Otherwise the remaining rows are redrawn.
                if(((ShareMessagesActivity)getActivity()).shareList.size()<1){
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("shareList", ((ShareMessagesActivity) getActivity()).shareList);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onFail(int errorCode, String errorMsg) {
                exitDialog.dismiss();
                return super.onFail(errorCode, errorMsg);

            }
        });
    }

    /**
     * Posts the "id" parameter as JSON to the confirm-share endpoint, with exitDialog passed to
     * the loading callback.
     */
    private void confireShare(String str){
        Map<String,Object> params = new HashMap<>();
        params.put("id",str);
        EasyHttp.getInstance().postJson(mActivity, HttpConst.getUrl(HttpConst.Device.DEVICE_CONFIRE_SHARE), params, new EasyLoadingCallback(exitDialog) {

            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast(getActivity(), getString(R.string.device_accepted_successfully));
                // Same removal sequence as the delete success path: activity entries by did, then
                // local rows in reverse.
                for(int selected : position){
                    ShareInfo info = list.get(selected);
                    for(int i= 0;i<((ShareMessagesActivity)getActivity()).shareList.size();i++){
                        ShareInfo json = ((ShareMessagesActivity)getActivity()).shareList.get(i);
                        if(json.getDid().equals(info.getDid())){
                            ((ShareMessagesActivity)getActivity()).shareList.remove(i);
                            i--;
                        }
                    }
                }
                for(int i = position.size()-1;i>=0;i--){
                    list.remove((int) position.get(i));
                }
                if(((ShareMessagesActivity)getActivity()).shareList.size()<1){
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("shareList", ((ShareMessagesActivity) getActivity()).shareList);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }else {
                    adapter.notifyDataSetChanged();
                }
            }


        });
    }

    /**
     * A main-looper handler that parses a raw response string from msg.obj and applies the confirm
     * result itself.
     */
    private Handler confirehandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            exitDialog.dismiss();
            String result = (String) msg.obj;
            // A null or empty response gives a generic error toast and changes nothing.
            if(result == null || result.length() == 0){
                ToastUtil.showToast(getActivity(), getString(R.string.server_data_exception));
                return;
            }
            String data = LoginDataUtils.getData(result);
            String code = LoginDataUtils.getCode(result);
            // handleCode runs for every code before the branches below.
            HttpUtils.handleCode(getActivity(), code);
            // Success needs both code "0" and data "true".
            if("0".equals(code)&&"true".equals(data)){
                ToastUtil.showToast(getActivity(), getString(R.string.device_accepted_successfully));
                for(int selected : position){
                    ShareInfo info = list.get(selected);
                    for(int i= 0;i<((ShareMessagesActivity)getActivity()).shareList.size();i++){
                        ShareInfo json = ((ShareMessagesActivity)getActivity()).shareList.get(i);
                        if(json.getDid().equals(info.getDid())){
                            ((ShareMessagesActivity)getActivity()).shareList.remove(i);
                        }
                    }
                }
                for(int i = position.size()-1;i>=0;i--){
                    list.remove((int) position.get(i));
                }
                if(((ShareMessagesActivity)getActivity()).shareList.size()<1){
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("shareList", ((ShareMessagesActivity) getActivity()).shareList);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }else {
                    adapter.notifyDataSetChanged();
                }
            }else if("1".equals(code)) {
                if("1".equals(data)){
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_parameter_empty));
                    return;
                }else if("2".equals(data)){
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_visitor_information_no));
                    return;
                }else if("3".equals(data)){
                    // With rows still listed, data "3" returns the local list as the result and
                    // finishes; with no rows left it only shows a toast.
                    if(list!=null&&list.size()>0){
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_repeat_add));
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("shareList", list);
                        getActivity().setResult(Activity.RESULT_OK,intent);
                        getActivity().finish();
                        return;
                    }
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_device_master2));
                    return;
                }else if("4".equals(data)){
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_master));
                    return;
                }else if("5".equals(data)){
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_support_16));
                    return;
                }else if("6".equals(data)){
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_repeat_add));
                    return;
                }else if("7".equals(data)){
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_device_master_exists));
                    return;
                }

            }else {
                ToastUtil.showToast(getActivity(), getString(R.string.server_data_exception));
                return;
            }
        }
    } ;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing extra reads as false, which leaves edit mode.
            isEdit = intent.getBooleanExtra("isEdit", false);
            if(action.equals("SHARE_MESSAGES")){
                if(isEdit){
                    ll_bottom.setVisibility(View.VISIBLE);
                }else {
                    ll_bottom.setVisibility(View.GONE);
                }
                // Rebinding every row switches all rows between checkbox and icon at once.
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Lets onDestroy unregister only after regFilter has run, and at most once.
     */
    private boolean isRegFilter = false;
    public void regFilter() {
        isRegFilter = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHARE_MESSAGES");
        BroadcastUtils.regBroadcastReceiver(mActivity, receiver, filter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            isRegFilter = false;
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Rebinds all rows from list, for callers that change item state from outside.
     */
    public void refresh(){
        adapter.notifyDataSetChanged();
    }
}
