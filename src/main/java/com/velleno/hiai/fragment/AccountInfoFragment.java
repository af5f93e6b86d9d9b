/*
 * Shows a paged list of login records for the account saved under "username" in the default shared
 * preferences. initData shows a modal dialog and calls accountInfo, which posts a JSON body to a
 * URL holding the page number and a page size of 20; MyHttpOperate hands the reply to mhandler.
 * The handler runs on the main looper and parses the reply with LoginDataUtils. Page 1 replaces
 * ais, later pages are appended to it, and the adapter is then notified. Pull-to-refresh resets
 * page to 1, and load-more asks for the next page only once ais holds full pages.
 */
package com.velleno.hiai.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.model.AccountInfo;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.MyHttpOperate;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class AccountInfoFragment extends BaseFragment  implements View.OnClickListener , XListView.IXListViewListener {
	private LayoutInflater inflater;
	private Handler mhandler;
	private XListView device_lv;
	private AccountInfoAdapter adapter;
	/**
	 * Rows the adapter reads directly; only the handler changes it.
	 */
	private ArrayList<AccountInfo> ais=new ArrayList<>();
    private SharedPreferences session;
    private Dialog exitDialog;
    /**
     * One-based page number sent in the URL; onLoadMore raises it and the handler lowers it again
     * when a later page comes back empty.
     */
    int page=1;
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_account_info, container,
				false);
		device_lv=view.findViewById(R.id.device_lv);
		// mhandler is created here because accountInfo passes it to every request, so it must
		// exist before initData sends the first one.
		initHandler();
		return view;
	}

	@Override
	protected void initData() {
		inflater=LayoutInflater.from(getActivity());
		// The dialog is built once and reused, and it cannot be cancelled, so it stays up until
		// the handler dismisses it on a reply.
		if(exitDialog==null){
			exitDialog = new Dialog(mActivity,R.style.CommonDialogStyle);
			exitDialog.setContentView(R.layout.dialog_layout);
			exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
			exitDialog.setCancelable(false);
		}
       session= PreferenceManager.getDefaultSharedPreferences(getActivity());
		exitDialog.show();
		accountInfo();
		registerListener();
		device_lv.setPullRefreshEnable(true);
		device_lv.setPullLoadEnable(true);
		device_lv.setAutoLoadEnable(false);
		device_lv.setXListViewListener(this);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date=df.format(new Date());
		device_lv.setRefreshTime(date);
		adapter=new AccountInfoAdapter(mActivity);
		device_lv.setAdapter(adapter);
		View headView=inflater.inflate(R.layout.account_info_layout_header,null);
		device_lv.addHeaderView(headView);
	}
	private void accountInfo()
	{
		// Falls back to an empty account when no username is stored.
		String account=session.getString("username","");
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.accumulate("account", account);
		} catch (Exception e) {
		}
		// The 98 is only the builder's starting capacity; for page 2 the URL ends in "/" +
		// HttpConst.SN + "/2/20".
		StringBuilder sb = new StringBuilder(98);
		sb.append(Api.ERP_ROOT+"/api/mgr/terminal/getUserLoginInfo")
				.append("/")
				.append(HttpConst.SN)
				.append("/")
				.append(page)
				.append("/");
		// Page size; it must agree with the 20 in onLoadMore or the full-page check stops too
		// early or too late.
		sb.append("20");
		MyHttpOperate.request(mhandler,sb.toString(), 1,jsonObject.toString());
	}
	@Override
	public void onRefresh() {
		page=1;
		accountInfo();
	}

	@Override
	public void onLoadMore() {
		// A short list means the last page is already loaded. With page 1 and 13 rows, 13 < 20, so
		// only the footer closes; with 20 rows, page becomes 2 and is fetched.
		if(ais.size()<page*20)
		{
			device_lv.stopRefresh();
			device_lv.stopLoadMore();
		}else
		{
			page++;
			accountInfo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	private void initHandler() {
		mhandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				try {
					String result = (String) msg.obj;
					// Both indicators are stopped because the same handler answers refresh and
					// load-more.
					device_lv.stopRefresh();
					device_lv.stopLoadMore();
					// A null reply is treated as a network failure.
					if (result == null) {
						exitDialog.dismiss();
						ToastUtil.showToast(getActivity(), getString(R.string.check_network));
						return;
					}
					exitDialog.dismiss();
					String data= LoginDataUtils.getData(result);
					// Data that is null or at most one character long changes nothing in the list.
					if(data!=null&&data.length()>1) {
						if (page!=1) {
							ArrayList<AccountInfo> accountInfos = (ArrayList<AccountInfo>) LoginDataUtils.getAccountInfos(data);
							if (accountInfos != null && accountInfos.size() > 0) {
								ais.addAll(accountInfos);
								adapter.notifyDataSetChanged();
							} else {
								// Undoes onLoadMore's increment so the next load-more asks for the
								// same page again.
								page--;
							}
						} else {
							// Page 1 replaces the contents of ais and always tells the adapter,
							// even when the new page is empty or missing.
							ArrayList<AccountInfo> firstPage = (ArrayList<AccountInfo>) LoginDataUtils.getAccountInfos(data);
							ais.clear();
							if (firstPage != null)
								ais.addAll(firstPage);
							adapter.notifyDataSetChanged();
						}
					}else
						exitDialog.dismiss();
				} catch (Exception e) {

				}

			}
		};
	}

	/**
	 * Binds ais rows to item_account_info views through the holder stored as each view's tag.
	 */
	class AccountInfoAdapter extends BaseAdapter{
        private Context mContext;

        public AccountInfoAdapter(Context context) {
			this.mContext = context;
		}
		@Override
		public int getCount() {
			return ais.size();
		}

		@Override
		public Object getItem(int position) {
			return ais.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			AccountInfo ai = ais.get(position);
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_account_info, null, false);
                holder.login_time=convertView.findViewById(R.id.login_time);
                holder.attr1=convertView.findViewById(R.id.attr1);
                holder.attr2=convertView.findViewById(R.id.attr2);
                holder.attr3=convertView.findViewById(R.id.attr3);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Empty or null fields are shown as blank text.
			holder.login_time.setText(TextUtils.isEmpty(ai.getLogin_time())?"":ai.getLogin_time());
			holder.attr1.setText(TextUtils.isEmpty(ai.getAttr1())?"":ai.getAttr1());
			holder.attr2.setText(TextUtils.isEmpty(ai.getAttr2())?"":ai.getAttr2());
			holder.attr3.setText(TextUtils.isEmpty(ai.getAttr3())?"":ai.getAttr3());
     		return convertView;
		}
	}
	class ViewHolder
	{

		TextView login_time,attr1,attr2,attr3;
	}
	private void registerListener() {

	}
}
