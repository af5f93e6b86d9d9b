/*
 * Flattens the header entries and the adapter's entries into one list of rows, each group led by a
 * title row, and shows it in a RecyclerView with a pinned title, a letter bar and a letter overlay
 * on top. rebuild recreates rows and letterRows from scratch whenever the data, headers, letter
 * mode or sort mode change, then refreshes the list, the bar and the pinned title. The row
 * adapter, the letter bar and the pinned title all read these two shared structures. Bar jumps and
 * the pinned title follow scrolling only under a LinearLayoutManager.
 */
package com.velleno.hiai.view.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A list filed under letters: header entries first, then the adapter's entries grouped A-Z and '#',
 * each group under a title row. The letter bar on the right jumps to a group and shows the letter
 * in a big overlay while touched.
 */
public class IndexableLayout extends FrameLayout {
    private static final String ALL_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final RecyclerView recyclerView;
    private final LetterBar letterBar;
    private final TextView overlay;
    private final TextView firstIndexBar;
    /**
     * Display order of the list: a row with a null entity is a title row, any other is an entry
     * row; originalPosition is the index in the adapter's datas, or -1.
     */
    private final List<Row> rows = new ArrayList<>();
    /**
     * Maps each bar letter or header index to the position of its title row in rows; its insertion
     * order is the bar's order when only used letters are shown.
     */
    private final Map<String, Integer> letterRows = new LinkedHashMap<>();
    private final List<SimpleHeaderAdapter<?>> headers = new ArrayList<>();
    private IndexableAdapter<?> adapter;
    private boolean showAllLetter = true;
    private boolean showFirstIndexBar = true;
    private int compareMode;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RowAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Views added later draw on top, so the pinned title, the letter bar and the overlay sit
        // over the list.
        firstIndexBar = new TextView(context);
        firstIndexBar.setBackgroundColor(Color.parseColor("#f0f0f0"));
        firstIndexBar.setPadding((int) (16 * density), (int) (4 * density), 0, (int) (4 * density));
        addView(firstIndexBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        letterBar = new LetterBar(context);
        addView(letterBar, new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(32);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams((int) (72 * density), (int) (72 * density), Gravity.CENTER));
        setOverlayStyle_MaterialDesign(Color.GRAY);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updateFirstIndexBar();
            }
        });
    }

    /**
     * With any manager other than LinearLayoutManager, the pinned title always shows the first
     * row's title and bar touches do not scroll.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        // From now on setDatas on this adapter rebuilds the rows; until an adapter is set, rebuild
        // leaves the list empty even if headers exist.
        adapter.onChanged = this::rebuild;
        rebuild();
    }

    public <T> void addHeaderAdapter(SimpleHeaderAdapter<T> header) {
        // Headers appear in the order added, above every letter group; their entries are drawn
        // with this layout's adapter, not the one the header holds.
        headers.add(header);
        rebuild();
    }

    /** true: the bar lists A-Z and '#'; false: only the letters that have entries. */
    public void showAllLetter(boolean show) {
        showAllLetter = show;
        rebuild();
    }

    /** Whether the title of the topmost group stays pinned above the list. */
    public void showFirstIndexBar(boolean show) {
        showFirstIndexBar = show;
        updateFirstIndexBar();
    }

    public void setOverlayStyle_MaterialDesign(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        overlay.setBackground(circle);
    }

    /** 0 keeps the given order inside a letter; any other mode sorts each letter's entries by name. */
    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    private static String letterOf(String name) {
        // Only the uppercased first character counts: "bob" files under B, while "3 pigs", a name
        // starting with 'é', or a null or empty name files under '#'.
        char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        rows.clear();
        letterRows.clear();
        if (adapter == null) {
            return;
        }
        for (SimpleHeaderAdapter header : headers) {
            // A header whose index is "" gets a title row but no bar letter and no jump target.
            if (!header.index.isEmpty()) {
                letterRows.put(header.index, rows.size());
            }
            // Header entries carry -1 as original position because they are not in the adapter's
            // datas.
            rows.add(new Row(header.indexTitle, null, -1));
            for (Object entity : header.datas) {
                rows.add(new Row(header.indexTitle, entity, -1));
            }
        }
        IndexableAdapter raw = adapter;
        // Letters sort in natural order with '#' after all of them, so keys B, #, A come out as A,
        // B, #.
        TreeMap<String, List<Integer>> groups = new TreeMap<>((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1) : b.equals("#") ? -1 : a.compareTo(b));
        for (int i = 0; i < raw.datas.size(); i++) {
            String name = raw.getIndexName(raw.datas.get(i));
            groups.computeIfAbsent(letterOf(name), k -> new ArrayList<>()).add(i);
        }
        for (Map.Entry<String, List<Integer>> group : groups.entrySet()) {
            List<Integer> members = group.getValue();
            if (compareMode != 0) {
                // The comparison is case-insensitive through uppercasing, and a null name compares
                // as "null". The sort is stable, so equal names keep their given order. For
                // example, "amy", "Adam" under A become "Adam", "amy".
                members.sort((a, b) -> String.valueOf(raw.getIndexName(raw.datas.get(a))).toUpperCase(Locale.ROOT)
                        .compareTo(String.valueOf(raw.getIndexName(raw.datas.get(b))).toUpperCase(Locale.ROOT)));
            }
            // A letter equal to a header's index replaces that header's jump target but keeps the
            // header's place in the bar's order.
            letterRows.put(group.getKey(), rows.size());
            rows.add(new Row(group.getKey(), null, -1));
            for (int original : members) {
                rows.add(new Row(group.getKey(), raw.datas.get(original), original));
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        letterBar.invalidate();
        updateFirstIndexBar();
    }

    private void updateFirstIndexBar() {
        // findFirstVisibleItemPosition gives -1 when no row is laid out; the clamp below turns
        // that into row 0.
        int first = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : 0;
        boolean show = showFirstIndexBar && !rows.isEmpty();
        firstIndexBar.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            // Title and entry rows both carry their group's title, so when the first visible row
            // is an entry under B, the pinned bar reads B.
            firstIndexBar.setText(rows.get(Math.max(0, Math.min(first, rows.size() - 1))).title);
        }
    }

    private String barLetters() {
        if (showAllLetter) {
            // All 27 marks show even without entries; touching one with no group shows the overlay
            // without scrolling.
            return ALL_LETTERS;
        }
        StringBuilder letters = new StringBuilder();
        for (String letter : letterRows.keySet()) {
            letters.append(letter);
        }
        return letters.toString();
    }

    private static class Row {
        final String title;
        final Object entity;
        final int originalPosition;

        Row(String title, Object entity, int originalPosition) {
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Type 0 is a title row and type 1 an entry row; RecyclerView pools holders per type,
            // so each type only reuses holders from its own create method.
            return rows.get(position).entity == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 0 ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            IndexableAdapter raw = adapter;
            if (row.entity == null) {
                raw.onBindTitleViewHolder(holder, row.title);
                holder.itemView.setOnClickListener(null);
                return;
            }
            raw.onBindContentViewHolder(holder, row.entity);
            // The listener is read at click time, so one set after binding still fires; the
            // current position is taken from the holder then and is -1 if the holder is no longer
            // bound.
            holder.itemView.setOnClickListener(v -> {
                if (raw.listener != null) {
                    raw.listener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : rows.size();
        }
    }

    /** The letters down the right edge. */
    private class LetterBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterBar(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.GRAY);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            String letters = barLetters();
            if (letters.isEmpty()) {
                return;
            }
            // Each letter gets an equal slot of the height. With 540 px and 27 letters a slot is
            // 20 px, the text size is at most 16 px, and A's baseline sits at 15 px.
            float step = getHeight() / (float) letters.length();
            paint.setTextSize(Math.min(step * 0.8f, getWidth() * 0.6f));
            for (int i = 0; i < letters.length(); i++) {
                canvas.drawText(String.valueOf(letters.charAt(i)), getWidth() / 2f, step * (i + 0.75f), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            String letters = barLetters();
            // Returning false on a down event means the bar gets none of that gesture's later
            // events.
            if (letters.isEmpty() || getHeight() == 0) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                overlay.setVisibility(GONE);
                return true;
            }
            // The touch's fraction of the height picks the letter, clamped so touches past either
            // end hit the first or last letter: y 100 of 540 with 27 letters gives index 5, letter
            // F.
            int index = Math.max(0, Math.min(letters.length() - 1, (int) (event.getY() / getHeight() * letters.length())));
            String letter = String.valueOf(letters.charAt(index));
            overlay.setText(letter);
            overlay.setVisibility(VISIBLE);
            // scrollToPositionWithOffset puts the group's title row at the top of the list.
            Integer row = letterRows.get(letter);
            if (row != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(row, 0);
            }
            return true;
        }
    }
}
