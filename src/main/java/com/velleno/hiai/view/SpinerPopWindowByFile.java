/*
 * Wraps a list in a popup. The constructor inflates a layout holding a ListView and backs it with
 * an adapter that reads the shared items list by position. Row taps go straight to the caller's
 * listener. Rows come from getItemView, which subclasses can override to build a different row;
 * the default shows each item's String.valueOf text.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velleno.hiai.R;

import java.util.List;

/** A drop-down list of the items under a title; a tap on a row goes to the given listener. */
public class SpinerPopWindowByFile<T> extends PopupWindow {
    protected final Context context;
    protected final List<T> items;
    /**
     * The adapter reads the items field on every call instead of holding its own copy, so changes
     * to that list appear after notifyDataSetChanged. Item ids are just positions.
     */
    protected final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, convertView, parent);
        }
    };

    public SpinerPopWindowByFile(Context context, List<T> items, AdapterView.OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        View content = LayoutInflater.from(context).inflate(R.layout.login_window_layout, null, false);
        ListView listView = content.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup window gets key and touch focus while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Reuses convertView when the list offers one, and the cast requires it to be a TextView. A
     * null item shows as the text "null".
     */
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.simple_spinner_item2, parent, false);
        view.setText(String.valueOf(items.get(position)));
        return view;
    }
}
