/*
 * Screen offering four ways to add a device: manual entry, camera QR scan, LAN search, and
 * decoding a QR code from a gallery image. Each row starts a child activity for result. Scan, LAN
 * and gallery results all lead to goAddEquipment, which opens AddChannalByHandActivity with the
 * channel and device ids received in this screen's intent. Any row tap also registers a receiver
 * that closes the screen on the codec-config success broadcast, and onDestroy unregisters it.
 */
package com.velleno.hiai.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteren.gcd10000.core.entity.ChannalInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.RGBLuminanceSource;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.widget.XListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class AddChannalActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, XListView.IXListViewListener, View.OnClickListener {
    /**
     * Request codes are 0, 1000, 1002, 1003 and 10002, all distinct, so onActivityResult can tell
     * the flows apart.
     */
    private static final int CHOOSE_PIC = 0x000;

    private static final int REQUEST_CODE_CAMERA_ADD_BY_HAND = 10002;
    private static final int REQUEST_CODE_MANUALLY_ADD_DEV = 1000;// 手动添加设备
    private static final int REQUEST_CODE_LAN_SEARCH_DEV = 1003;// 局域网搜索设备
    private static final int REQUEST_CODE_QUCODE_ADD_DEV = 1002;// 扫码添加设备

    private XListView mListView;
    private ImageView mLeftBtn, mRightBtn;
    private TextView mTitle;

    private Context mContext;
    private String ch, did;
    private Activity mActivity;
    private SearchAdapter searchAdapter;

    /**
     * Filled once by initList with four labels whose order must match imageId and the cases in
     * onItemClick.
     */
    public List<String> searchList = Collections.synchronizedList(new ArrayList<String>());
    private boolean isRegFilter = false;
    public List<ChannalInfo> selectList;
    /**
     * Action the receiver listens for; the sender must broadcast this exact string for the screen
     * to close.
     */
    private String RET_SET_CODEC_CFG_SUCCESS = "AddChannalByHandActivity_RET_SET_CODEC_CFG_SUCCESS";

    //添加listview的图标
    private int[] imageId = new int[]{
            R.drawable.add_manual_icon_sel,
            R.drawable.add_scan_icon_sel,
            R.drawable.add_network_icon_sel,
            R.drawable.add_qrcode_icon_sel
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_channal);
        // The labels are filled before the adapter is created and attached. initView must precede
        // initDatas because initDatas uses the views it looks up.
        initList();
        initView();
        initDatas();
    }

    private void initList() {
        String[] array_list = {getString(R.string.add_device_manual), getString(R.string.scan), getString(R.string.add_new_Lan), getString(R.string.btnSearchByImage)};
        Collections.addAll(searchList, array_list);
    }

    private void initView() {
        mListView = findViewById(R.id.lv_cha_manager);
        mLeftBtn = findViewById(R.id.iv_left_back);
        mRightBtn = findViewById(R.id.iv_right_back);
        mTitle = findViewById(R.id.tv_top_title);
        mContext = this;
        searchAdapter = new SearchAdapter(mContext);
        mActivity = AddChannalActivity.this;
    }

    private void initDatas() {
        mTitle.setText(R.string.add_new_device);
        mRightBtn.setBackgroundResource(R.drawable.device_add_selector);
        // Pull-to-refresh, load-more and auto-load are all off, so the list acts as a fixed menu
        // and the refresh and load callbacks stay empty.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mListView.setAutoLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));

        mListView.setAdapter(searchAdapter);

        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        if (intent != null) {
            // Each extra may be null when the caller did not supply it. A null ch means the manual
            // flow and goAddEquipment attach no extras at all.
            ch = intent.getStringExtra("ch");
            did = intent.getStringExtra("did");
            // Unchecked cast of the serialized list; it stays null without a "list" extra, and
            // that null is forwarded to the LAN search screen.
            selectList = (List<ChannalInfo>) intent.getSerializableExtra("list");
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
    }

    @Override
    public void setUpView() {

    }

    @Override
    public void setUpListeners() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // XListView puts a header row at position 0, so adapter item i arrives at position i + 1.
        // For example, tapping the scan row at position 2 gives case 1.
        if (position == 0) {//listview 的第一条标题不点击

        } else {
            switch (position - 1) {
                case 0://手动添加
                    Intent intent = new Intent(mContext, AddChannalByHandActivity.class);
                    // The caller's device id goes under the key "mydid", not "did"; "did" is
                    // reserved for a scanned id in goAddEquipment.
                    if (ch != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ch", ch);
                        bundle.putString("mydid", did);
                        intent.putExtras(bundle);
                    }
                    startActivityForResult(intent, REQUEST_CODE_CAMERA_ADD_BY_HAND);
                    break;

                case 1://扫码
                    Intent intentScan = new Intent(mActivity, CaptureActivity.class);
                    // CaptureActivity's answer is handled in onActivityResult with result code 200
                    // and the "content" extra.
                    intentScan.putExtra("SCAN_MODE", "QR_CODE_MODE");//扫码模式
                    startActivityForResult(intentScan, REQUEST_CODE_QUCODE_ADD_DEV);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;

                case 2: //局域网
                    Intent intentAdd = new Intent(mContext, DeviceLanSearchActivity.class);
                    intentAdd.putExtra("list", (Serializable) selectList);
                    startActivityForResult(intentAdd, REQUEST_CODE_LAN_SEARCH_DEV);
                    break;
                case 3: //图像识别
                    Intent setIntent = new Intent();
                    setIntent.setAction(Intent.ACTION_PICK);
                    setIntent.setType("image/*");
                    // A chooser wraps ACTION_PICK for any image type; the picked item comes back
                    // under CHOOSE_PIC.
                    Intent wrapperIntent = Intent.createChooser(setIntent, getString(R.string.choose_album));
                    startActivityForResult(wrapperIntent, CHOOSE_PIC);
                    mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                default:
                    break;
            }
        }
        // Runs after every tap, the header row included, so the receiver is in place before any
        // child screen can broadcast.
        regFilter();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        // Debounces fast repeat taps before the back button is handled.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
        }
    }

    private class SearchAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public SearchAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list so the adapter can be queried safely.
            if (null == searchList) {
                return 0;
            }
            return searchList.size();
        }

        @Override
        public Object getItem(int position) {
            return searchList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder = null;
            String str_item = searchList.get(position);
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.search_item, null);
                holder = new ViewHolder();
                holder.search = convertView.findViewById(R.id.tv_ser_title);
                holder.mImageView = convertView.findViewById(R.id.iv_dev_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (holder != null) {
                holder.search.setText(str_item);
                // The icon is picked by adapter position; imageId and searchList both hold four
                // entries in matching order.
                holder.mImageView.setImageResource(imageId[position]);
            }
            return convertView;
        }
    }

    private class ViewHolder {
        TextView search;
        ImageView mImageView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10007 from the manual add screen closes this screen as well.
        if (requestCode == REQUEST_CODE_CAMERA_ADD_BY_HAND && resultCode == 10007) {
            finish();
        }
        // The scan screen reports success with code 200 and the text in "content"; an empty text
        // shows the add-failed toast, and null data is ignored.
        if (requestCode == REQUEST_CODE_QUCODE_ADD_DEV && resultCode == 200 && data != null) {
            String resultNum = data.getStringExtra("content");
            if (!TextUtils.isEmpty(resultNum)) {
                goAddEquipment(resultNum);
            } else {
                ToastUtil.showToast(mActivity, getString(R.string.add_fial));
            }
        }

        // The LAN search screen uses RESULT_OK and passes the chosen id in "DID".
        if (requestCode == REQUEST_CODE_LAN_SEARCH_DEV && resultCode == RESULT_OK && data != null) {
            String resultNum = data.getStringExtra("DID");
            if (!TextUtils.isEmpty(resultNum)) {
                goAddEquipment(resultNum);
            } else {
                ToastUtil.showToast(mActivity, getString(R.string.add_fial));
            }
        }
        // Any exception in this block, such as a null cursor or an undecodable file, ends with the
        // load-error toast.
        if (requestCode == CHOOSE_PIC && data != null) {
            try {
                // geturi turns a file URI into a MediaStore content URI when it can, so the query
                // below can read the DATA column.
                Uri selectedImage = geturi(data);
                String[] filePathColumns = {Media.DATA}; // 设置查找的索引
                // Cleared first so a path from an earlier pick is never decoded again.
                imgPath = null;
                Cursor c = mActivity.getContentResolver().query(selectedImage, filePathColumns, null, null, null); // 查找的类
                // imgPath is a field. If the cursor has no row, it stays null.
                try {
                    // moveToFirst returns false on an empty cursor, leaving imgPath null.
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(filePathColumns[0]); // 设置查找的列
                        imgPath = c.getString(columnIndex);// 获取图片路径
                    }
                } finally {
                    c.close(); // 关闭查找资源
                }
                Result zResult = parseQRcodeBitmap(imgPath);
                if (null != zResult) {
                    String strResult = zResult.toString();
                    // Only the text before the first comma is length-checked, but the full text
                    // goes on. For example, a 17-character id followed by ",x" passes the check
                    // and is forwarded with ",x" still attached.
                    if (strResult.contains(",")) {
                        String[] substr = strResult.split(",");
                        strResult = substr[0];
                    }
                    // Accepted id lengths are 17, 19 or 20 characters; any other length shows the
                    // id-error toast.
                    if (strResult.length() == 17 || strResult.length() == 19 || strResult.length() == 20) {
                        goAddEquipment(zResult.toString());
                    } else {
                        ToastUtil.showToast(this, getString(R.string.did_error));
                    }
                } else {
                    ToastUtil.showToast(mActivity, getString(R.string.load_two_dimensional_error));
                }

            } catch (Exception e) {
                Log.e("AddChannalActivity", "图片解析异常:" + e.toString());
                ToastUtil.showToast(mActivity, getString(R.string.load_two_dimensional_error));
            }
        }
    }

    /**
     * Only the first vararg is used. All extras, this id included, are attached only when ch is
     * non-null.
     */
    private void goAddEquipment(String... DID) {
        Intent intent = new Intent(mActivity, AddChannalByHandActivity.class);

        if (ch != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ch", ch);
            if (DID != null && DID.length != 0) {
                bundle.putString("did", DID[0]);
            }
            bundle.putString("mydid", did);
            intent.putExtras(bundle);
        }
        // Opens the manual add screen prefilled under request code 1000, with the same fade
        // transition as the scan and gallery flows.
        startActivityForResult(intent, REQUEST_CODE_MANUALLY_ADD_DEV);
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void regFilter() {
        // The flag tells onDestroy that a receiver was registered and must be removed.
        isRegFilter = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RET_SET_CODEC_CFG_SUCCESS);
        BroadcastUtils.regBroadcastReceiver(AddChannalActivity.this, receiver, intentFilter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Finishes this screen once the add flow reports success through the broadcast.
            if (intent.getAction().equals(RET_SET_CODEC_CFG_SUCCESS)) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only after regFilter ran, and clears the flag so a second call does nothing.
        if (isRegFilter) {
            isRegFilter = false;
            this.unregisterReceiver(receiver);
        }
    }

    private String imgPath = null;

    /**
     * 解析二维码图片
     */
    private Result parseQRcodeBitmap(String bitmapPath) {
        // Decodes in two passes. The first pass reads only the dimensions, the sample size is the
        // height divided by 400, and the second pass decodes the scaled bitmap. That bitmap is
        // binarized and read by QRCodeReader with a UTF-8 hint. A failed read returns null instead
        // of throwing.
        Hashtable<DecodeHintType, String> hashtable = new Hashtable<DecodeHintType, String>();
        hashtable.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码

        /** 防止读取的图片过大，引起的内存溢出 */
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 设置仅返回边框的大小，以防占用太多内存
        BitmapFactory.decodeFile(bitmapPath, options); // 获取到所需图片的边框
        // Integer division: a height of 1200 gives 3, which the decoder rounds down to 2. A height
        // under 400 gives 0, which is clamped to 1, meaning full size.
        options.inSampleSize = options.outHeight / 400; // 将图片的大小压缩 （3200 / 400 = 8）
        if (options.inSampleSize <= 0) {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath, options);

        RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(bitmap); // 获取到需要解析的图片
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));
        QRCodeReader qrCodeReader = new QRCodeReader();
        try {
            // The caller uses Result.toString, which returns the decoded text.
            return qrCodeReader.decode(binaryBitmap, hashtable);
        } catch (Exception e) {
            Log.e("AddChannalActivity", "图片解析异常:" + e.toString());
            return null;
        }
    }

    /**
     * A file URI with an image type is swapped for the matching MediaStore content URI. Content
     * URIs, and file URIs without such a type, are returned unchanged.
     */
    public Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        // This throws if the intent has no data URI; the caller's catch absorbs it. A file URI
        // with no type is used as it is.
        if (uri.getScheme().equals("file") && (type != null && type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = mActivity.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(Media.DATA).append("=?").append(")");
                // The decoded path is passed as a selection argument to "(_data=?)" instead of
                // being joined into the SQL text.
                Cursor cur = cr.query(Media.EXTERNAL_CONTENT_URI, new String[]{Media._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                // The loop keeps the _ID of the last matching row; 0 means no row matched and the
                // original URI is kept.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(Media._ID));
                    // set _id value
                }
                cur.close();
                if (index == 0) {
                    //do nothing
                } else {
                    Uri uri_temp = Uri.parse(Media.EXTERNAL_CONTENT_URI + "/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }
}
