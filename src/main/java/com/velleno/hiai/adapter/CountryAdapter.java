/*
 * Supplies the area picker's indexable list. Each country gets an index key from
 * CharacterParserUtil's spelling of its name. Header rows show the index title, and content rows
 * show the name and area code, all with one plain holder type.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleno.countrycode.Tools.CharacterParserUtil;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.country.CountryBean;
import com.velleno.hiai.view.indexablerv.IndexableAdapter;

/** The countries of the area picker, filed by the spelling of their names, with their dialling code. */
public class CountryAdapter extends IndexableAdapter<CountryBean> {
    /**
     * Built once from the context given to the constructor and used for both row layouts.
     */
    private final LayoutInflater inflater;

    public CountryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public String getIndexName(CountryBean entity) {
        String name = entity.getCountryName();
        // A country with no name gets the empty index key instead of being passed to the parser.
        return name == null ? "" : CharacterParserUtil.getInstance().getSelling(name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_index_country, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView.findViewById(R.id.tv_index)).setText(indexTitle);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CountryBean entity) {
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(entity.getCountryName());
        ((TextView) holder.itemView.findViewById(R.id.tv_mobile)).setText(entity.getAreaCode());
    }

    /**
     * Holds only the row view; the bind methods look up their TextViews on each bind.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
