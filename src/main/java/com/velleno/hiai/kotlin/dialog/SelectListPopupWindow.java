/*
 * Popup that lists SelectBean items in a vertical RecyclerView, built on BasePopupWindow with its
 * title bar and button row hidden. initData, called by show, creates the adapter and gives it any
 * list and callback set earlier. Later setList and setCallback calls go straight to the adapter.
 * The list height is capped only when the list is present at show time.
 */
package com.velleno.hiai.kotlin.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.adapter.select.SelectBean;
import com.velleno.hiai.kotlin.adapter.select.SelectDialogAdapter;
import com.velleno.hiai.kotlin.listeners.OnSelectCallback;
import com.velleno.hiai.utils.ScreenUtils;

import java.util.List;

public class SelectListPopupWindow extends BasePopupWindow {

    private RecyclerView recyclerSelect;
    private SelectDialogAdapter adapter = null;

    private List<SelectBean> mList = null;

    private OnSelectCallback callback;

    /**
     * A string resource id; zero or less leaves the layout's title text unchanged.
     */
    private int mTitleId;

    public SelectListPopupWindow(Context context, View parent) {
        super(context, parent);
    }

    public SelectListPopupWindow(Context context, View parent, int titleId) {
        super(context, parent);
        mTitleId = titleId;
    }

    public void setCallback(OnSelectCallback callback){
        this.callback = callback;
        if(adapter != null)
            adapter.setCallback(callback);
    }

    @Override
    protected void initData() {
        showBaseTitle(View.GONE);
        if (mTitleId > 0)
            ((TextView) findViewById(R.id.tv_title)).setText(mTitleId);
        ll_btn.setVisibility(View.GONE);
        recyclerSelect = findViewById(R.id.recycler_select);
        recyclerSelect.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectDialogAdapter(mContext);
        if (callback != null)
            adapter.setCallback(callback);
        if (mList != null){
            // The height is sized only here, so a list supplied after show is not measured again.
            setRecyclerHeight(mList.size());
            adapter.setList(mList);
        }
        recyclerSelect.setAdapter(adapter);
    }

    public void setList(List<SelectBean> list){
        mList = list;
        if (adapter != null)
            adapter.setList(list);
    }

    // Caps the list height at two fifths of the screen
    private void setRecyclerHeight(int size){
        // Rows are taken as 50 dp each. At density 2 that is 100 px, so 10 rows need 1000 px; on a
        // 1920 px screen the cap is 768 px, so the height is set to 768. Lists under the cap keep
        // the layout's own height.
        float itemHeightDp = 50.0F;
        int itemHeight = ScreenUtils.dip2px(mContext, itemHeightDp);
        int totalHeight = itemHeight * size;
        int maxHeight = ScreenUtils.getScreenHeight(mContext) * 2 / 5;
        if (totalHeight > maxHeight){
            ViewGroup.LayoutParams p = recyclerSelect.getLayoutParams();
            p.height = maxHeight;
            recyclerSelect.setLayoutParams(p);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select;
    }
}
