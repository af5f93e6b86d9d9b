/*
 * Runs one reconnection attempt for a device id as a chain of asynchronous commands. checkFirst
 * either reports success at once or starts reConn, which waits 200 ms on a pool thread, queries
 * device state, authenticates, may run a second auth step, and fetches channel info when the
 * cached channel count is zero. Every branch ends in onReconnSuc, onReconnFai or onNeedReBind.
 * Each of these cancels the overall timeout posted by the four-argument constructor and reports to
 * the ReConnCallback unless that timeout already fired. The other constructors set no handler,
 * callback or timeout, so the result paths need the four-argument one.
 */
package com.velleno.hiai.controller.reconn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdConnect;
import com.velleno.hiai.cmd.callback.CmdAuthCallback;
import com.velleno.hiai.cmd.callback.CmdAuthV2Callback;
import com.velleno.hiai.cmd.callback.CmdGetStatusCallback;
import com.velleno.hiai.gson.EasyGson;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.DeviceInfoCGI;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

public class ReConnectManager {
	/**
	 * Caps the status queries reConn schedules: calls made while mConnCount is 0, 1 or 2 each
	 * schedule one, and the next call reports failure instead.
	 */
	private static final int CONN_MAX = 3;
	/**
	 * Delay in milliseconds for the whole chain, so 36 seconds. Commands carry their own shorter
	 * timeouts, such as the 12000 used for the status query.
	 */
	private static final int TIME_OUT = 36000;

	public static String[] ACTIONS = new String[]{
			"com.welteren.gcd10000.RET_AUTH",
			"com.welteren.gcd10000.RET_AUTHV2",
			"com.welteren.gcd10000.GET_DEVICES_STATE",
			"com.welteren.gcd10000.TOO_MANY_CLIENT",
			"com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP",
	};
	private int mConnCount = 0;
	Context mContext;
	CmdManager mCmdManager;
	Handler mCmdHandler;
	private ReConnCallback callback;
	private Runnable timeoutRun;
	/**
	 * Written on the handler thread by timeoutRun. Once true, reConn stops scheduling and the
	 * result hooks stay silent, so the caller never gets both onTimeOut and a result.
	 */
	private boolean isTimeOut = false;

	public ReConnectManager(Context context) {
		mContext = context;
	}

	public ReConnectManager(Context context, CmdManager cmdManager) {
		mContext = context;
		mCmdManager = cmdManager;
	}

	public ReConnectManager(Context context, CmdManager cmdManager, Handler cmdHandler, ReConnCallback callback) {
		LogUtils.e("reconn_", " begin");
		mContext = context;
		mCmdManager = cmdManager;
		mCmdHandler = cmdHandler;
		this.callback = callback;
		timeoutRun = new Runnable() {
			@Override
			public void run() {
				isTimeOut = true;
				callback.onTimeOut();
			}
		};
		// The timer starts at construction, not at checkFirst, so the 36 seconds include any delay
		// before checkFirst is called.
		mCmdHandler.postDelayed(timeoutRun, TIME_OUT);
	}


	/**
	 * The fast path needs a cached device with at least one channel, status 1 and an onlyCheck
	 * result of 0; then success is reported without sending any command. Every other case goes
	 * through reConn.
	 */
	public void checkFirst(String did) {
		DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
		if (deviceInfo != null && deviceInfo.getChannelSize() > 0 && deviceInfo.getStatus() == 1) {
			int ret = DevicesManage.getInstance().onlyCheck(did);
			LogUtils.e("reconn_", "onlyCheck ret:" + ret);
			if (ret != 0) {
				reConn(did);
			} else {
				onReconnSuc();
			}
		} else {
			reConn(did);
		}
	}

	/**
	 * Every retry path in this class comes back here. Each scheduled query uses up one of the
	 * CONN_MAX tries shared by all of them.
	 */
	private void reConn(String did) {
		if (isTimeOut) {
			return;
		}
		if (mConnCount < CONN_MAX) {
			mConnCount++;
			DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// The query is sent after the pause even if the sleep is interrupted; the
						// interruption is only printed.
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					getDeviceStatus(did);
				}
			});
			return;
		}
		onReconnFai();
	}

	private void getDeviceStatus(final String connDid) {
		LogUtils.e("reconn_", "getDeviceStatus start:");
		// A status reply that takes longer than 12000 ms goes to onTimeOut, which retries through
		// reConn.
		new CmdConnect(mCmdManager).getDeviceState(connDid, new CmdGetStatusCallback(mCmdHandler, 12000) {
			@Override
			protected boolean onComplete(String did, int deviceStatus, String data, Intent intent) {
				// A reply about a different device is ignored here and returns false rather than
				// true.
				if (!connDid.equals(did)) {
					LogUtils.e("reconn_", "getDeviceStatus conndid:" + connDid + " !equals:" + did);
					return false;
				}
				DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
				// Status 1 moves on to auth with the cached credentials. Any other status is
				// stored on the cached device and another query is tried.
				if (1 == deviceStatus) {
					if (deviceInfo != null) {
						String user = deviceInfo.getUsername();
						String pwd = deviceInfo.getPassword();
						auth(did, user, pwd);
					} else {
						onReconnFai();
					}
				} else {
					if (deviceInfo != null) {
						deviceInfo.setStatus(deviceStatus);
					}
					reConn(did);
				}
				return true;
			}

			@Override
			protected void onTimeOut() {
				super.onTimeOut();
				reConn(connDid);
			}
		});
	}

	private void getDeviceStatusByCallback(final String connDid) {
		LogUtils.e("reconn_", "getDeviceStatusByCallback start:");
	}

	/**
	 * The reply is read in two ways. An mSCode of "1" leads to authV2. Otherwise a result of "ok"
	 * (exact match) or "WeakPassword" (any case) counts as authenticated, and anything else fails.
	 */
	private void auth(final String did, String userName, String password) {
		new CmdConnect(mCmdManager).auth(did, userName, password, new CmdAuthCallback(mCmdHandler) {
			@Override
			protected boolean onComplete(String did, String result, String mSCode, String attr1, Intent intent) {
				if ("1".equals(mSCode)) {
					DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
					if (deviceInfo != null) {
						// The role sent to authV2 comes from attr3: host gives "OWN" and guest
						// gives "GUE", with attr1 passed as the uuid. A device that is neither
						// fails.
						if (DeviceUtils.isHost(deviceInfo.getAttr3())) {
							authV2(deviceInfo.getDid(), "OWN", deviceInfo.getUsername(), deviceInfo.getPassword(), deviceInfo.getAttr1());
						} else if (DeviceUtils.isGuest(deviceInfo.getAttr3())) {
							authV2(deviceInfo.getDid(), "GUE", deviceInfo.getUsername(), deviceInfo.getPassword(), deviceInfo.getAttr1());
						} else {
							onReconnFai();
						}
					} else {
						onReconnFai();
					}
				} else {
					if ("ok".equals(result)
							|| "WeakPassword".equalsIgnoreCase(result)) {
						DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
						if (deviceInfo != null) {
							// A positive channel count means the device info is already known, so
							// the device is marked online and success is reported. A count of zero
							// calls getInfo to fill it in first.
							if (deviceInfo.getChannelSize() > 0) {
								deviceInfo.setStatus(1);
								onReconnSuc();
							} else {
								getInfo(did);
							}
						} else {
							onReconnFai();
						}
					} else {
						onReconnFai();
					}
				}
				return true;
			}

			@Override
			protected void onTimeOut() {
				super.onTimeOut();
				// A timeout restarts the chain from the status query and counts as one more try.
				reConn(did);
			}
		});
	}

	private void authV2(final String did, final String hostType, final String username, final String password, final String uuid) {
		new CmdConnect(mCmdManager).authV2(did, username, password, uuid, hostType, new CmdAuthV2Callback(mCmdHandler) {

			@Override
			protected boolean onComplete(String errCode, String mSCode, Intent intent) {
				if ("ok".equals(errCode)) {
					DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
					if (deviceInfo != null) {
						if (deviceInfo.getChannelSize() > 0) {
							deviceInfo.setStatus(1);
							onReconnSuc();
						} else {
							getInfo(did);
						}
					} else {
						onReconnFai();
					}
				} else {
					// A failed second auth step with mSCode "1" shows the rebind prompt instead of
					// a plain failure.
					if ("1".equals(mSCode)) {
						onNeedReBind();
					} else {
						onReconnFai();
					}
				}
				return true;
			}

			@Override
			public void onTimeOut() {
				reConn(did);
			}
		});
	}

	private void getInfo(final String did) {
		new CmdConnect(mCmdManager).getInfoCgi(did, new CmdSerialCallback(mCmdHandler) {
			@Override
			protected boolean onResult(String data, Intent intent) {
				int channelSize = 0;
				// The XML reply becomes JSON and then a DeviceInfoCGI; a null parse result fails
				// the attempt.
				String reValue = ModelConverter.xmlToJson(data);
				DeviceInfoCGI deviceInfoCGI = EasyGson.fromJson(reValue, DeviceInfoCGI.class);
				if (deviceInfoCGI != null) {
					// A missing or non-decimal videoInputChannels counts as one channel, as in
					// PushReConnectManager.getInfoForDid.
					try {
						channelSize = Integer.parseInt(deviceInfoCGI.videoInputChannels);
					} catch (NumberFormatException e) {
						channelSize = 1;
					}
					DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
					// If the device is no longer cached, no result hook runs here and the overall
					// timeout decides the outcome.
					if (deviceInfo != null) {
						deviceInfo.setChannelSize(channelSize);
						deviceInfo.setStatus(1);
						deviceInfo.setDtype(deviceInfoCGI.deviceName);
						deviceInfo.setModel(deviceInfoCGI.deviceTypeName);
						// The name match ignores case. isPanel is only ever set to true here,
						// never cleared.
						if ("PANEL".equalsIgnoreCase(deviceInfoCGI.deviceName)) {
							deviceInfo.isPanel = true;
						}
						onReconnSuc();
					}
					return true;
				} else {
					onReconnFai();
					return true;
				}
			}

			@Override
			protected void onTimeOut() {
				reConn(did);
			}
		});
	}

	/**
	 * The timeout is removed before reporting, so it cannot fire after a result.
	 */
	private void onReconnSuc() {
		mCmdHandler.removeCallbacks(timeoutRun);
		if (!isTimeOut) {
			callback.onReConnectSuccess();
		}
	}

	private void onReconnFai() {
		mCmdHandler.removeCallbacks(timeoutRun);
		if (!isTimeOut) {
			callback.onReConnectFailed();
		}
	}

	/**
	 * Shows a dialog built on mContext. Pressing OK calls onReBindTip and then dismisses;
	 * cancelling calls onReBindTip through the cancel listener, so either path reports it once.
	 */
	private void onNeedReBind() {
		mCmdHandler.removeCallbacks(timeoutRun);
		if (!isTimeOut) {
			AlertDialog dialog = new AlertDialog.Builder(mContext)
					.setMessage(mContext.getString(R.string.connect_scode_fail))
					.setNegativeButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LogUtils.e("reconn_", "onNeedReBind onClick");
							callback.onReBindTip();
							dialog.dismiss();
						}
					})
					.create();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					LogUtils.e("reconn_", "onNeedReBind onCancel");
					callback.onReBindTip();
				}
			});
			dialog.show();
		}
	}
}
