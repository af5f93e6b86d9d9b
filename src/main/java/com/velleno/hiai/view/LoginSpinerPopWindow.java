/*
 * Supplies the row views for the popup list of SpinerPopWindowByFile, using the context, items and
 * adapter that it inherits.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.SharedPreferenceUtil;

import java.util.List;

/** The saved user names under the login field; each row's delete button forgets that name. */
public class LoginSpinerPopWindow extends SpinerPopWindowByFile<String> {

    public LoginSpinerPopWindow(Context context, List<String> names, AdapterView.OnItemClickListener listener) {
        super(context, names, listener);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, and inflates a new one only otherwise.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.login_list_item, parent, false);
        ((TextView) view.findViewById(R.id.tv_list_item)).setText(items.get(position));
        // The click handler captures the position from bind time, so it relies on
        // notifyDataSetChanged rebinding every row after a removal. It removes the name, saves the
        // remaining list, refreshes the rows and closes the popup once the last name is gone.
        view.findViewById(R.id.delete).setOnClickListener(v -> {
            items.remove(position);
            SharedPreferenceUtil.saveLoginArray(context, items);
            adapter.notifyDataSetChanged();
            if (items.isEmpty()) {
                dismiss();
            }
        });
        return view;
    }
}
