package com.velleno.hiai.fragment;

/**
 * 报警邮箱 of shaking-head cameras (TAG_EMAIL with isShakingHead "true"): the same /Network/Email
 * page; DeviceEditActivity reads the returned "mEmail" for these cameras.
 */
public class OutlookFragment extends DeviceEmailFragment {
}
