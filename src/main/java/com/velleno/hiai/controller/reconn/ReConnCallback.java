/*
 * Default listener for ReConnectManager; each of its four hooks only logs its own name under the
 * "reconn_" tag.
 */
package com.velleno.hiai.controller.reconn;

import com.velleno.hiai.utils.LogUtils;

public class ReConnCallback {
	public void onReConnectSuccess() {
		LogUtils.e("reconn_", "onReConnectSuccess");
	}

	public void onReConnectFailed() {
		LogUtils.e("reconn_", "onReConnectFailed");
	}

	public void onReBindTip() {
		LogUtils.e("reconn_", "onReBindTip");
	}

	public void onTimeOut() {
		LogUtils.e("reconn_", "onTimeOut");
	}
}
