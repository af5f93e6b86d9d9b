/*
 * Lists the people the camera has stored and lets the user rename one. load replaces the members
 * list with the parsed reply and refreshes the adapter, which binds directly to that same list.
 * Renaming changes the chosen FAMILY in place and then PUTs the whole list rebuilt by
 * getFamilyXml, so every entry, not only the renamed one, goes back to the camera. The layout's
 * second recycler is hidden.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.FAMILY;
import com.velleno.hiai.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

import static com.velleno.hiai.model.xmlconfig.PutXMLString.leaf;
import static com.velleno.hiai.model.xmlconfig.PutXMLString.tag;

/**
 * 家庭成员: the faces the camera knows (/System/ImagePersonMapList). Tapping a member renames it on
 * the camera.
 */
public class FamilyMembersFragment extends DeviceCgiFragment {
    static final String CMD_FAMILY = "/System/ImagePersonMapList";
    /**
     * Shared by the adapter and the XML builder; it is cleared and refilled in place, so the
     * adapter keeps the same list instance.
     */
    private final List<FAMILY> members = new ArrayList<>();
    private final MemberAdapter adapter = new MemberAdapter();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_members, container, false);
        RecyclerView rvKnown = view.findViewById(R.id.family_recycle_know);
        rvKnown.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        rvKnown.setAdapter(adapter);
        // Only the list of known members is shown.
        view.findViewById(R.id.family_recycle_notKnow).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void load() {
        get("GET " + CMD_FAMILY, xml -> {
            List<FAMILY> list = XmlUtils.parseFamilyList(xml);
            // The list is cleared even when parsing fails, so a bad reply shows an empty list
            // instead of stale members.
            members.clear();
            if (list != null) {
                members.addAll(list);
            }
            adapter.notifyDataSetChanged();
        });
    }

    private void rename(FAMILY member) {
        EditText etName = new EditText(mActivity);
        etName.setText(member.PersonName);
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.family_member)
                .setView(etName)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    // The name changes in the shared list before the request is sent; the adapter
                    // redraws in the put callback.
                    member.PersonName = etName.getText().toString().trim();
                    put("PUT " + CMD_FAMILY, getFamilyXml(members), adapter::notifyDataSetChanged);
                })
                .show();
    }

    /**
     * Each member becomes one ImagePersonMap element with ItemIndex, PersonName, ImageName and
     * Remark, all wrapped in one ImagePersonMapList; an empty list gives the wrapper with no
     * items. ItemIndex is passed as it is, while the other three go through nz.
     */
    static String getFamilyXml(List<FAMILY> list) {
        StringBuilder items = new StringBuilder();
        for (FAMILY f : list) {
            items.append(tag("ImagePersonMap", leaf("ItemIndex", f.ItemIndex), leaf("PersonName", nz(f.PersonName)),
                    leaf("ImageName", nz(f.ImageName)), leaf("Remark", nz(f.Remark))));
        }
        return tag("ImagePersonMapList", items.toString());
    }

    private class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform two-line row: text1 shows the name and text2 the remark.
            View item = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // An empty anonymous holder is enough, because onBindViewHolder looks the text views
            // up on each bind.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FAMILY member = members.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(nz(member.PersonName));
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(nz(member.Remark));
            // The click captures this row's member, so the dialog edits that exact object in
            // members.
            holder.itemView.setOnClickListener(v -> rename(member));
        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }
}
