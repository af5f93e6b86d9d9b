/*
 * Splits a list of live-view function entries into pages of six. Each page is a RecyclerView in a
 * three-column grid, backed by its own LiveFuncAdapter. setList pads the list with placeholders to
 * a multiple of six, then builds or reuses a view and adapter for every page index; both are
 * cached by index and kept across calls. getCount is fixed at 1, so only the first page is built
 * and paged. setListener reaches only adapters that already exist, so it must run after setList.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.velleno.hiai.model.LiveFuncInfo;

import java.util.ArrayList;
import java.util.List;

public class DualLivePagerAdapter extends PagerAdapter {
    private final List<LiveFuncInfo> mList = new ArrayList<>();
    private final Context mContext;

    private final List<RecyclerView> views = new ArrayList<>();
    private final List<LiveFuncAdapter> adapters = new ArrayList<>();

    public DualLivePagerAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<LiveFuncInfo> list) {
        mList.clear();
        mList.addAll(list);
        completionFuncInfo();
        for (int i = 0; i < getCount(); i++) {
            getView(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Reuses the cached view and adapter at pos, or creates them, then hands the page its slice.
     * With 8 entries padded to 12, page 0 gets indexes 0 to 5. The shorter slice only occurs when
     * mList has fewer than (pos + 1) * 6 entries, such as an empty list.
     */
    private void getView(int pos) {
        RecyclerView recyclerView;
        LiveFuncAdapter adapter;
        if (views.size() > pos) {
            recyclerView = views.get(pos);
        } else {
            recyclerView = new RecyclerView(mContext);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(layoutManager);
            views.add(recyclerView);
        }
        if (adapters.size() > pos) {
            adapter = adapters.get(pos);
        } else {
            adapter = new LiveFuncAdapter(mContext);
            adapters.add(adapter);
        }
        recyclerView.setAdapter(adapter);
        // subList returns a view backed by mList, not a copy, so the page's entries are the same
        // objects that setItemSel changes.
        if (mList.size() >= (pos + 1) * 6) {
            adapter.setList(mList.subList(pos * 6, (pos + 1) * 6));
        } else {
            adapter.setList(mList.subList(pos * 6, mList.size()));
        }
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is keyed by its own RecyclerView, which instantiateItem returns, so an
        // identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position), position);
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    /**
     * Marks the first entry with this tag and refreshes every page, since the entry may sit on any
     * page; an unknown tag changes nothing.
     */
    public void setItemSel(String tag, boolean isChecked) {
        for (int i = 0; i < mList.size(); i++) {
            LiveFuncInfo info = mList.get(i);
            if (info.tag.equals(tag)) {
                info.isSel = isChecked;
                for (RecyclerView rv : views) {
                    if (rv.getAdapter() != null) {
                        rv.getAdapter().notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }

    public LiveFuncAdapter getViewAdapter(int i) {
        return adapters.get(i);
    }

    /**
     * Only adapters created so far receive the listener; pages built later have none until this is
     * called again.
     */
    public void setListener(LiveFuncAdapter.OnItemClickListener listener) {
        for (LiveFuncAdapter adapter : adapters) {
            adapter.setListener(listener);
        }
    }

    // Appends empty placeholder entries to the function list
    private void completionFuncInfo() {
        // n fills the last page up to six: 8 entries add 4 placeholders, 12 add none.
        int n = (6 - mList.size() % 6) % 6;
        for (int i = 0; i < n; i++) {
            LiveFuncInfo none = new LiveFuncInfo();
            none.imgId = 0;
            none.nameId = 0;
            none.tag = "NONE" + i;
            none.order = Integer.MAX_VALUE;
            mList.add(none);
        }
    }
}
