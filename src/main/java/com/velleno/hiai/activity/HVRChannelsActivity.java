/*
 * Lets the user pick a channel number from a plain list and returns the choice to the caller. The
 * caller supplies the channel count as a string extra and the current 0-based selection as an int.
 * The inner adapter shows rows numbered 1 to that count and marks the current one, and a tap
 * returns the 1-based number as "channel" with RESULT_OK.
 */
package com.velleno.hiai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.DoubleClickAble;

public class HVRChannelsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mLeftBtn, mRightBtn;
    private TextView mTitle;
    private ListView mLv;
    String count = "";
    private int index = 0;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hvr_channel);
    }

    @Override
    public void setUpView() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mRightBtn = findViewById(R.id.iv_right_back);
        mTitle = findViewById(R.id.tv_top_title);
        mLv = findViewById(R.id.hvr_lv);
    }

    @Override
    public void setUpListeners() {
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setVisibility(View.GONE);
        mTitle.setText(getString(R.string.ple_select_channel));
        count = getIntent().getStringExtra("channelSize");
        index = getIntent().getIntExtra("index", 0);
        // Integer.parseInt throws NumberFormatException when channelSize is missing or not
        // numeric, so the caller must send it as a digit string such as "4".
        ChannelAdapter adapter = new ChannelAdapter(this, Integer.parseInt(count));
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent=new Intent();
                // Rows are 0-based but channels 1-based: with channelSize "4" and index 2, the
                // third row shows the icon, and tapping the first row returns channel 1.
                intent.putExtra("channel",position+1);
                setResult(RESULT_OK,intent);
                finish();

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (DoubleClickAble.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.iv_left_back:
                this.finish();
                break;
            default:
                break;
        }
    }
    class ChannelAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater inflater;

        public ChannelAdapter(Context context,int len) {
            this.mContext = context;
            this.size = len;
            inflater=LayoutInflater.from(context);
        }

        private int size;

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int position) {
            // Returns the row count for every position rather than per-row data; the click handler
            // uses only the position.
            return size;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each row is inflated fresh and starts from the layout's
            // own icon visibility; only the row equal to index is made visible.
            View view = inflater.inflate(
                    R.layout.item_listview_hvr_channel, null);
            TextView tvTitle = view.findViewById(R.id.item_hvr_channel);
            ImageView ivIcon = view.findViewById(R.id.item_lv_sub_iv);
            if (index == position) {
                ivIcon.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(position + 1 + "");
            return view;
        }
    }
}
