package com.velleno.hiai.activity;

/**
 * QR scanner of the device list (extra SCAN_MODE): the scanned device code or share invitation
 * comes back in the extra "content", as ScanActivity gives it.
 */
public class FourWayPreviewActivity extends ScanActivity {
}
