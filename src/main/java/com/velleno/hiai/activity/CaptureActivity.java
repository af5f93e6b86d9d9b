package com.velleno.hiai.activity;

/**
 * QR scanner started for a result (extras SCAN_MODE, SCAN_ADD_MODE): the scanned device code comes
 * back with result code 200 in the extra "content", as ScanActivity gives it.
 */
public class CaptureActivity extends ScanActivity {
}
