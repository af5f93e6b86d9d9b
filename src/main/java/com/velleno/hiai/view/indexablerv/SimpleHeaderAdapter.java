package com.velleno.hiai.view.indexablerv;

import java.util.List;

/**
 * Entries shown above the letters under their own title (such as recommended ones), drawn like the
 * adapter's entries; index is the mark for them in the letter bar ("" for none).
 */
public class SimpleHeaderAdapter<T> {
    final IndexableAdapter<T> adapter;
    final String index;
    final String indexTitle;
    final List<T> datas;

    public SimpleHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        this.adapter = adapter;
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }
}
