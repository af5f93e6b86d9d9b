package com.velleno.hiai.fragment;

/**
 * 分享管理 opened from the device list (TAG_SHARE): the same page as ShareManagementFragment.
 */
public class ShareFragment extends ShareManagementFragment {
}
