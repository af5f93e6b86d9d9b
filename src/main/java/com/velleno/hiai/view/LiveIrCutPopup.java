package com.velleno.hiai.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;
import com.velleno.hiai.adapter.LiveIrCutAdapter;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.model.IrCutItem;

import java.util.List;

/**
 * A popup that lists IrCutItem entries in a vertical RecyclerView and has a cancel button. The
 * select listener and the list can be set before or after initData: each setter stores its value
 * and, if the adapter already exists, passes it on, and initData applies whatever was stored. The
 * adapter exists only after initData runs.
 */
public class LiveIrCutPopup extends BasePopupWindow {
    private RecyclerView recyclerView;
    private LiveIrCutAdapter adapter = null;
    private List<IrCutItem> mList = null;
    private LiveIrCutAdapter.OnItemSelectListener mListener = null;

    public interface OnSelectCallback {
        void onSelect(int index);
    }

    public LiveIrCutPopup(Context mContext, View view) {
        super(mContext, view);
    }

    /**
     * Stores the listener so a later initData can apply it, and forwards it now if the adapter
     * already exists.
     */
    public void setCallback(LiveIrCutAdapter.OnItemSelectListener listener) {
        this.mListener = listener;
        if (adapter != null) {
            adapter.setOnItemSelectListener(listener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_ircut_popup;
    }

    @Override
    protected void initData() {
        showBaseTitle(View.GONE);

        recyclerView = findViewById(R.id.live_ircut_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new LiveIrCutAdapter(mContext);
        if (mListener != null) {
            adapter.setOnItemSelectListener(mListener);
        }
        if (mList != null) {
            adapter.setList(mList);
        }
        hidelBtn();
        recyclerView.setAdapter(adapter);

        // Cancel only dismisses the popup and does not report a selection.
        findViewById(R.id.btn_ircut_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
    }

    /**
     * Stores the list reference as given, and forwards it to the adapter once one exists.
     */
    public void setList(List<IrCutItem> list) {
        this.mList = list;
        if (adapter != null) {
            adapter.setList(list);
        }
    }
}
