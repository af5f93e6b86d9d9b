/*
 * Lists the stored alarm push messages of one device, whose id arrives as the "did" intent extra,
 * and lets the user page through them, refresh, mark them read, delete them, view snapshots and
 * jump to playback. Rows come from DatabaseManager in reversed order and are split between
 * showList, which the adapter draws, and historyList, which holds rows not yet shown and is
 * drained twenty at a time. Edit mode, select-all and the per-row deleteMap selection are shared
 * between the click handler and the adapter. Every change to showList is followed by
 * notifyDataSetChanged. Pull-to-refresh and load-more each post a delayed message that stops the
 * list's indicators.
 */
package com.velleno.hiai.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteren.gcd10000.global.FList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.activity.live.DualPlaybackActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.widget.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the header and edit-bar buttons, and as the XListView listener
 * that receives the refresh and load-more callbacks.
 */
public class PushImgActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	XListView listView;
	private PushAdapter adapter;
	/**
	 * Rows the adapter currently draws. Index 0 is the row whose DBID getDateFromNew passes to the
	 * database on refresh.
	 */
	private List<PushBean> showList = new ArrayList<PushBean>();

	/**
	 * Device id from the launching intent. Every query and delete in this class is scoped to it.
	 */
	private String curDid = "";
	/**
	 * Rows read from the database but not yet moved into showList. Reloads replace this list with
	 * the result of a fresh query.
	 */
	private List<PushBean> historyList = new ArrayList<PushBean>();

	private DatabaseManager dm;
	private TextView tvTitle;
	private ImageView ivBack, ivEdit;
	private LinearLayout layoutSelect, layoutDelete;
	private ImageView ivSelectAll;
	private Button btnDelte, btnReadAll;

	/**
	 * Holds a row's child views on the recycled convertView through its tag, so getView does not
	 * have to look them up again.
	 */
	static class ViewHolder {
		public ImageView ivSnap, ivRecord;
		public TextView tvShow, tvTime;
		public LinearLayout pushLayout, tvLayout, ivLayout;
	}

	/**
	 * Rows whose readed flag is "1" use the first colour; every other value uses COLOR_READED.
	 */
	private static final String COLOR_UNREADED = "#f37f4c";
	private static final String COLOR_READED = "#FF888888";

	/**
	 * isEdit turns each row's record icon into either a selection box or a playback button.
	 * isSelectAll chooses which delete path the confirm dialog takes.
	 */
	private boolean isEdit = false;
	private boolean isSelectAll = false;

	/**
	 * The preference key is the device id followed by "CH". It holds a channel string that labels
	 * rows unless the online branch in getView replaces it.
	 */
	private static final String SESSION_ALARM_CHANNEL = "alarm_channel";
	private static final String SESSION_ALARM_CHANNEL_NAME = "CH";
	private SharedPreferences session;

	@Override
	public void setContentView(Bundle bundle) {
		setContentView(R.layout.activity_push_img);
	}

	@Override
	public void setUpView() {
		session = getSharedPreferences(SESSION_ALARM_CHANNEL, MODE_PRIVATE);

		listView = findViewById(R.id.push_img_lv);
		ivBack = findViewById(R.id.iv_left_back);
		ivEdit = findViewById(R.id.iv_right_back);
		ivEdit.setBackgroundResource(R.drawable.images_edit);

		tvTitle = findViewById(R.id.tv_top_title);
		layoutSelect = findViewById(R.id.push_iv_select_all_layout);
		layoutDelete = findViewById(R.id.push_iv_delete_layout);
		ivSelectAll = findViewById(R.id.push_iv_select_all);
		btnDelte = findViewById(R.id.push_delete_btn);
		btnReadAll = findViewById(R.id.push_read_btn);

		tvTitle.setText(getString(R.string.main_message));
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setAutoLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new PushAdapter(this);

		listView.setAdapter(adapter);

	}

	@Override
	public void setUpListeners() {
		ivBack.setOnClickListener(this);
		ivEdit.setOnClickListener(this);
		layoutSelect.setOnClickListener(this);
		btnDelte.setOnClickListener(this);
		btnReadAll.setOnClickListener(this);
		// Loads every row for the device, reverses it and moves the first twenty into showList.
		// With 45 rows, showList gets 20 and historyList keeps 25. With exactly 20 rows, the else
		// branch moves them all.
		dm = new DatabaseManager(this);
		curDid = getIntent().getStringExtra("did");
		historyList = dm.getPushDataByDid(curDid, 0);
		Collections.reverse(historyList);
		if (historyList.size() > 20) {
			for (int i = 0; i < 20; i++) {
				showList.add(historyList.get(i));
			}
			// Removing index 0 twenty times drops exactly the rows just copied, so historyList
			// keeps only the unshown remainder.
			for (int i = 0; i < 20; i++) {
				historyList.remove(0);
			}
		} else {
			showList.addAll(historyList);
			historyList.clear();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left_back:
				finish();
				break;
			case R.id.iv_right_back:

				// Leaving edit mode also clears every selection, so stale ids are not still
				// selected the next time edit mode opens.
				if (isEdit) {
					isEdit = false;
					ivEdit.setBackgroundResource(R.drawable.images_edit);
					layoutSelect.setVisibility(View.GONE);
					layoutDelete.setVisibility(View.GONE);
					adapter.deleteMap.clear();
					ivSelectAll.setSelected(false);
					isSelectAll = false;
				} else {
					isEdit = true;
					ivEdit.setBackgroundResource(R.drawable.image_cancel);
					layoutSelect.setVisibility(View.VISIBLE);
					layoutDelete.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
				break;
			case R.id.push_iv_select_all_layout:
				// Select-all puts only the shown rows into deleteMap. The confirm path reaches the
				// rows in historyList by merging them into showList first.
				if (!isSelectAll) {
					isSelectAll = true;
					ivSelectAll.setSelected(true);
					for (PushBean push : showList) {
						adapter.deleteMap.put(push.DBID, true);
					}
				} else {
					isSelectAll = false;
					ivSelectAll.setSelected(false);
					adapter.deleteMap.clear();
				}
				adapter.notifyDataSetChanged();
				break;
			case R.id.push_delete_btn:
				// With nothing selected, the button does nothing and no dialog appears.
				if (adapter.deleteMap.size() == 0) {
					return;
				}
				Dialog deleteDialog = new AlertDialog.Builder(PushImgActivity.this).setMessage(getText(R.string.confirm_delete)).setTitle(getText(R.string.tips_warning))
						.setPositiveButton(getText(R.string.ok), new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The select-all path calls removePushData with only the device
								// id, and deletes the image files of every row, shown or not.
								if (isSelectAll) {
									showList.addAll(historyList);
									historyList.clear();
									for (PushBean push : showList) {
										dm.removePushData(curDid);
										// Snapshot files live at
										// root/hiai/alarm/<did>/<url><DBID>.jpg, which is the same
										// path getView and the image viewer build.
										String imgFilename = MediaManager.getRootPath(PushImgActivity.this) + "/hiai/alarm/" + push.did + "/" + push.url + push.DBID +
												".jpg";
										File imgFile = new File(imgFilename);
										if (imgFile.exists() && imgFile.isFile()) {
											imgFile.delete();
										}
									}
									showList.clear();
								} else {
									// Each selected id is removed from the database by device and
									// id, and the snapshot of the matching shown row is deleted.
									// The inner break stops at the first match.
									for (String DBID : adapter.deleteMap.keySet()) {
										dm.removePushData(curDid, DBID, DBID);
										for (PushBean push : showList) {
											if (push.DBID.equals(DBID)) {
												String imgFilename = MediaManager.getRootPath(PushImgActivity.this) + "/hiai/alarm/" + push.did + "/" + push.url + push.DBID +
														".jpg";
												File imgFile = new File(imgFilename);
												if (imgFile.exists() && imgFile.isFile()) {
													imgFile.delete();
												}
												break;
											}

										}

									}
									// Rows leave showList in a second pass. Because break follows
									// each remove, the for-each never advances its iterator after
									// the list has changed, which would otherwise throw
									// ConcurrentModificationException.
									for (String DBID : adapter.deleteMap.keySet()) {
										for (PushBean push : showList) {
											if (push.DBID.equals(DBID)) {
												showList.remove(push);
												break;
											}

										}

									}
								}
								// Receivers of this broadcast get the remaining shown count as a
								// string in the "msg" extra. After a select-all delete the count
								// is "0".
								Intent intent = new Intent();
								intent.setAction("UPDATE_ALARM_MSG_BY_ALARM");
								intent.putExtra("msg", "" + showList.size());
								MyApplication.app.sendBroadcast(intent);

								// A confirmed delete always ends edit mode and resets the
								// selection, just as the edit toggle does.
								isEdit = false;
								ivEdit.setBackgroundResource(R.drawable.images_edit);
								layoutSelect.setVisibility(View.GONE);
								layoutDelete.setVisibility(View.GONE);
								adapter.deleteMap.clear();
								ivSelectAll.setSelected(false);
								isSelectAll = false;
								adapter.notifyDataSetChanged();
								dialog.dismiss();

								// If the delete emptied the visible page, the first page is
								// rebuilt from the database, so any rows left for the device
								// appear without a pull.
								if (showList.size() == 0) {
									historyList.clear();
									historyList = dm.getPushDataByDid(curDid, 0);
									Collections.reverse(historyList);
									if (historyList.size() > 20) {
										for (int i = 0; i < 20; i++) {
											showList.add(historyList.get(i));
										}
										for (int i = 0; i < 20; i++) {
											historyList.remove(0);
										}
									} else {
										showList.addAll(historyList);
										historyList.clear();
									}

									adapter.notifyDataSetChanged();

								}

							}
						}).setNegativeButton(getText(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create();
				deleteDialog.show();
				break;
			case R.id.push_read_btn:
				// A single updateAllPushDataReaded call marks every row of the device as read. The
				// loop therefore only checks whether any shown row is still unread and stops at
				// the first one. If every shown row is already "0", no database write happens.
				for (PushBean push : showList) {
					if (!push.readed.equalsIgnoreCase("0")) {
						dm.updateAllPushDataReaded("0", push.did);
						break;
					}
				}
				isEdit = false;
				ivEdit.setBackgroundResource(R.drawable.images_edit);
				layoutSelect.setVisibility(View.GONE);
				layoutDelete.setVisibility(View.GONE);
				adapter.deleteMap.clear();
				ivSelectAll.setSelected(false);
				isSelectAll = false;
				// The list is then rebuilt from the database, which drops any extra pages the user
				// had loaded and returns to the first twenty rows.
				historyList.clear();
				showList.clear();
				historyList = dm.getPushDataByDid(curDid, 0);
				Collections.reverse(historyList);
				if (historyList.size() > 20) {
					for (int i = 0; i < 20; i++) {
						showList.add(historyList.get(i));
					}
					for (int i = 0; i < 20; i++) {
						historyList.remove(0);
					}
				} else {
					showList.addAll(historyList);
					historyList.clear();
				}

				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}

	}

	@Override
	public void onRefresh() {
		// When rows are on screen, only rows from the DBID-based query are fetched and prepended.
		// When the list is empty, the first page is rebuilt the same way setUpListeners builds it.
		if (showList.size() > 0) {
			getDateFromNew();
		} else {
			historyList.clear();
			historyList = dm.getPushDataByDid(curDid, 0);
			Collections.reverse(historyList);
			if (historyList.size() > 20) {
				for (int i = 0; i < 20; i++) {
					showList.add(historyList.get(i));
				}
				for (int i = 0; i < 20; i++) {
					historyList.remove(0);
				}
			} else {
				showList.addAll(historyList);
				historyList.clear();
			}
			adapter.notifyDataSetChanged();
		}
		// Both branches finish synchronously, and the header indicator stays up for 1200 ms before
		// mHandler stops it.
		mHandler.sendEmptyMessageDelayed(LV_UPDATE, 1200);
	}

	@Override
	public void onLoadMore() {
		// Appends the next page from historyList. When that list is already empty nothing changes,
		// but the footer is still stopped after the delay.
		getDateFromHistory();
		mHandler.sendEmptyMessageDelayed(LV_UPDATE, 1200);
	}

	class PushAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		/**
		 * Selected rows, keyed by DBID. A key is present only while its row is selected;
		 * select-all fills the map from showList.
		 */
		private Map<String, Boolean> deleteMap = new HashMap<String, Boolean>();

		public PushAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			return showList.size();
		}

		@Override
		public Object getItem(int position) {
			return showList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they shift whenever rows are prepended or removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			final PushBean bean = showList.get(position);
			// When this lookup returns null, the label gets no channel prefix and playback taps
			// fall through to the offline toast.
			DeviceInfo info = FList.getInstance().getDeviceInfoById(bean.did);
			String channel = "";
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_lv_push_img, null, false);
				viewHolder.tvShow = convertView.findViewById(R.id.push_tv_show);
				viewHolder.tvTime = convertView.findViewById(R.id.push_tv_time);
				viewHolder.ivSnap = convertView.findViewById(R.id.push_iv);
				viewHolder.ivRecord = convertView.findViewById(R.id.push_iv_record);
				viewHolder.pushLayout = convertView.findViewById(R.id.push_layout);
				viewHolder.tvLayout = convertView.findViewById(R.id.push_img_tv_layout);
				viewHolder.ivLayout = convertView.findViewById(R.id.push_iv_layout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// A recycled view may have hidden the snapshot or its layout for an earlier row, so
			// both are made visible again before this row decides.
			viewHolder.ivSnap.setVisibility(View.VISIBLE);
			viewHolder.ivLayout.setVisibility(View.VISIBLE);
			if (info != null && session.getString(info.getDid() + SESSION_ALARM_CHANNEL_NAME, "").length() > 0) {
				channel = session.getString(info.getDid() + SESSION_ALARM_CHANNEL_NAME, "");
				channel = "[" + getString(R.string.channel_CH) + channel + "]";
			}
			// For an online device (status 1) with several channels, a non-empty zero-based
			// bean.channel is shown one-based, so "2" becomes "[" + channel_CH text + "3]", and
			// the device's channel count is then stored under the preference key. A single-channel
			// device always shows and stores 1. A non-numeric channel string makes
			// Integer.parseInt throw NumberFormatException.
			if (info != null && info.getStatus() == 1) {
				if (info.getChannelSize() > 1) {
					if (bean.channel != null && bean.channel.length() > 0) {
						channel = "" + (Integer.parseInt(bean.channel) + 1);
						channel = "[" + getString(R.string.channel_CH) + channel + "]";
						session.edit().putString(info.getDid() + SESSION_ALARM_CHANNEL_NAME, info.getChannelSize() + "").apply();
					}
				} else if (info.getChannelSize() == 1) {
					channel = "[" + getString(R.string.channel_CH) + "1]";
					session.edit().putString(info.getDid() + SESSION_ALARM_CHANNEL_NAME, "1").apply();
				}
			}
			// Rows with an image url, and rows from device ids with the literal prefix NGLAIP,
			// show the channel plus the event. Other rows show the second &-separated part of
			// bean.show followed by the event, so "x&Motion" gives "Motion" plus the event.
			// Without an "&", those rows show the whole show text, and their image column is
			// hidden in either case.
			if (bean.url.length() > 0) {
				viewHolder.tvShow.setText(channel + bean.event);
			} else {
				if (bean.did.startsWith("NGLAIP")) {
					viewHolder.tvShow.setText(channel + bean.event);
				} else {
					if (bean.show.contains("&")) {
						viewHolder.tvShow.setText(channel + bean.show.split("&")[1] + bean.event);
					} else
						viewHolder.tvShow.setText(channel + bean.show);
					viewHolder.ivLayout.setVisibility(View.GONE);
				}
			}
			viewHolder.tvTime.setText(bean.time);
			// A readed value of "1" means unread. Tapping the snapshot or the text sets it to "0".
			if (bean.readed.equalsIgnoreCase("1")) {
				viewHolder.tvShow.setTextColor(Color.parseColor(COLOR_UNREADED));
				viewHolder.tvTime.setTextColor(Color.parseColor(COLOR_UNREADED));
			} else {
				viewHolder.tvShow.setTextColor(Color.parseColor(COLOR_READED));
				viewHolder.tvTime.setTextColor(Color.parseColor(COLOR_READED));
			}
			if (bean.url.length() > 0) {
				String imgFile = MediaManager.getRootPath(PushImgActivity.this) + "/hiai/alarm/" + bean.did + "/" + bean.url + bean.DBID + ".jpg";
				ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgFile), viewHolder.ivSnap);
			} else {
				// Without a url, NGLAIP devices show a placeholder drawable and other rows hide
				// the snapshot entirely.
				if (bean.did.startsWith("NGLAIP")) {
					viewHolder.ivSnap.setImageResource(R.drawable.pictures_no);
				} else
					viewHolder.ivSnap.setVisibility(View.GONE);
			}
			// The record icon is bound again on every call because views are recycled. In edit
			// mode its selected state is read from deleteMap.
			if (isEdit) {
				viewHolder.ivRecord.setBackgroundResource(R.drawable.sub_selector);
				if (deleteMap.get(bean.DBID) != null && deleteMap.get(bean.DBID)) {
					viewHolder.ivRecord.setSelected(true);
				} else
					viewHolder.ivRecord.setSelected(false);
			} else {
				viewHolder.ivRecord.setBackgroundResource(R.drawable.live_recording);
			}
			// The listeners capture this holder and bean, so each one acts on this position's row.
			// The listeners are replaced every time the view is bound.
			final ViewHolder tempVH = viewHolder;
			viewHolder.ivRecord.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// In edit mode a tap toggles the row in deleteMap. Deselecting a row clears
					// isSelectAll, so the delete dialog then takes the per-id path.
					if (isEdit) {

						if (deleteMap.get(bean.DBID) != null && deleteMap.get(bean.DBID)) {
							if (isSelectAll) {
								isSelectAll = false;
							}
							tempVH.ivRecord.setSelected(false);
							deleteMap.remove(bean.DBID);

						} else {
							tempVH.ivRecord.setSelected(true);
							deleteMap.put(bean.DBID, true);
						}

					} else {
						// Outside edit mode, an online device gets a confirmation dialog built
						// from the event text and the time. Choosing ok opens playback at
						// bean.time. An offline or unknown device gets the offline toast instead.
						if (info != null && info.getStatus() == 1) {
							String event = bean.show;
							if (bean.show.contains("&"))
								event = bean.show.split("&")[1];
							event = event + bean.time;
							String confirm_jump = getString(R.string.will_Play) + event + getString(R.string.will_Play_continue);
							Dialog jumpDialog = new AlertDialog.Builder(PushImgActivity.this).setTitle(getString(R.string.push_alarm_jump)).setMessage(confirm_jump)
									.setPositiveButton(getText(R.string.ok), new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = null;
											// The device is looked up again when ok is pressed.
											// Dual devices open DualPlaybackActivity and all
											// others open LiveOrBackActivity. Single-channel
											// devices always get channel "0".
											if (DeviceUtils.isDualDevice(FList.getInstance().getDeviceInfoById(bean.did))) {
												intent = new Intent(PushImgActivity.this, DualPlaybackActivity.class);
											} else {
												intent = new Intent(PushImgActivity.this, LiveOrBackActivity.class);
											}
											intent.putExtra("did", bean.did);
											if (info.getChannelSize() == 1)
												intent.putExtra("channel", "0");
											else
												intent.putExtra("channel", bean.channel);
											intent.putExtra("isPlayBack", true);
											intent.putExtra("playback_data", bean.time);
											startActivity(intent);
											dialog.dismiss();

										}
									}).setNegativeButton(getText(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									}).create();
							jumpDialog.show();
							return;
						}
						ToastUtil.showToast(PushImgActivity.this, PushImgActivity.this.getString(R.string.device_offline));

					}

				}
			});

			viewHolder.ivSnap.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the snapshot marks the row read in memory and in the database, and
					// recolours just this row without a full notifyDataSetChanged.
					if (!bean.readed.equalsIgnoreCase("0")) {
						bean.readed = "0";
						dm.updatePushDataReaded("0", bean.DBID);
						tempVH.tvShow.setTextColor(Color.parseColor(COLOR_READED));
						tempVH.tvTime.setTextColor(Color.parseColor(COLOR_READED));
					}
					if (bean.url.length() > 0) {
						// The viewer receives a one-element list holding the same file path that
						// getView loaded the thumbnail from.
						Intent intent = new Intent(context, ImagePagerActivity.class);
						ArrayList<String> dataList = new ArrayList<String>();
						String dir = MediaManager.getRootPath(PushImgActivity.this) + "/hiai/alarm/" + bean.did + "/" + bean.url + bean.DBID + ".jpg";
						dataList.add(dir);
						intent.putExtra("image_urls", dataList);
						intent.putExtra("alarm", "true");
						startActivity(intent);
					} else {
						ToastUtil.showToast(PushImgActivity.this, getString(R.string.no_data));
					}

				}
			});
			viewHolder.tvLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the text marks the row read the same way, then offers the same
					// playback jump the record icon offers outside edit mode.
					if (!bean.readed.equalsIgnoreCase("0")) {
						bean.readed = "0";
						dm.updatePushDataReaded("0", bean.DBID);
						tempVH.tvShow.setTextColor(Color.parseColor(COLOR_READED));
						tempVH.tvTime.setTextColor(Color.parseColor(COLOR_READED));
					}

					if (info != null && info.getStatus() == 1) {
						String event = bean.show;
						if (bean.show.contains("&"))
							event = bean.show.split("&")[1];
						event = event + bean.time;
						String confirm_jump = getString(R.string.will_Play) + event + getString(R.string.will_Play_continue);
						Dialog jumpDialog = new AlertDialog.Builder(PushImgActivity.this).setTitle(getString(R.string.push_alarm_jump)).setMessage(confirm_jump)
								.setPositiveButton(getText(R.string.ok), new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = null;
										if (DeviceUtils.isDualDevice(FList.getInstance().getDeviceInfoById(bean.did))) {
											intent = new Intent(PushImgActivity.this, DualPlaybackActivity.class);
										} else {
											intent = new Intent(PushImgActivity.this, LiveOrBackActivity.class);
										}
										intent.putExtra("did", bean.did);
										if (info.getChannelSize() == 1)
											intent.putExtra("channel", "0");
										else
											intent.putExtra("channel", bean.channel);
										intent.putExtra("isPlayBack", true);
										intent.putExtra("playback_data", bean.time);
										startActivity(intent);
										dialog.dismiss();

									}
								}).setNegativeButton(getText(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create();
						jumpDialog.show();
						return;
					}
					ToastUtil.showToast(PushImgActivity.this, PushImgActivity.this.getString(R.string.device_offline));
				}
			});

			return convertView;
		}
	}

	/**
	 * Message code for the delayed stop of both list indicators. The handler runs on the main
	 * looper, so it may touch the list view.
	 */
	private static final int LV_UPDATE = 1001;

	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case LV_UPDATE:
					listView.stopRefresh();
					listView.stopLoadMore();
					break;
			}
		}

	};

	/**
	 * Passes the first shown row's DBID, parsed as a long, as the second argument of
	 * getPushDataByDid, where setUpListeners passes 0. The rows it returns are placed ahead of
	 * showList in the order returned. With showList empty, get(0) would throw, and onRefresh only
	 * calls this method when rows are shown.
	 */
	private void getDateFromNew() {
		List<PushBean> newList = new ArrayList<PushBean>();

		newList.addAll(dm.getPushDataByDid(curDid, Long.parseLong(showList.get(0).DBID)));
		newList.addAll(showList);
		showList.clear();
		showList.addAll(newList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Moves up to twenty rows from historyList to the end of showList. With 25 left, it moves 20
	 * and keeps 5, and the next call moves those 5.
	 */
	private void getDateFromHistory() {
		if (historyList.size() > 20) {
			for (int i = 0; i < 20; i++) {
				showList.add(historyList.get(i));
			}
			for (int i = 0; i < 20; i++) {
				historyList.remove(0);
			}
		} else {
			showList.addAll(historyList);
			historyList.clear();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Decodes the whole byte array, using the options when they are given. Null bytes return null,
	 * and BitmapFactory also returns null when the data cannot be decoded.
	 */
	public static Bitmap byte2Bitmap(byte[] bytes, BitmapFactory.Options opts) {
		if (bytes != null) {
			if (opts != null) {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
			} else {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		}
		return null;
	}

}
