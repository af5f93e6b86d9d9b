/*
 * Shows a page position in one strip of views. When there are fewer than five pages, four dot
 * images mark the page; otherwise a white "current/all" label replaces them. Every constructor
 * runs init, which builds the label and the four dots, all hidden. setPageInfo then picks which
 * set to show and keeps the last numbers and mode, so repeated calls do nothing and a change of
 * mode hides the other set.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorsView extends LinearLayout {
    /**
     * Pattern for the label: the one-based page, then the page count, so page index 2 of 7 reads
     * "3/7".
     */
    public static final String STRING_FORMAT = "%d/%d";
    private TextView m_textView;
    /**
     * Last page count and index given to setPageInfo; they start at 1 and 0, so a first call of
     * (0, 1) returns early and leaves everything hidden.
     */
    private int remAll = 1;
    private int remCurrent = 0;

    private List<ImageView> imageViews;
    /**
     * -1 before anything is shown, 0 while dots are shown, 1 while the label is shown; the other
     * set is hidden only when this changes.
     */
    private int lastMode = -1;

    public PageIndicatorsView(Context context) {
        super(context);
        init();
    }

    public PageIndicatorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageIndicatorsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts dip to pixels with the application's display density, adding 0.5 before truncating
     * to round; at density 2.75, 2 dip gives 5.5 + 0.5 = 6.
     */
    private static final int dip2px(float dipValue) {
        float scale = MyApplication.app.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    public void setPageInfo(int currentPage, int all) {
        if (remCurrent == currentPage && remAll == all) {
            return;
        } else {
            remCurrent = currentPage;
            remAll = all;
            // Up to four pages fit the four dots: for 3 pages at index 1, dots 0 and 2 are dark,
            // dot 1 is bright and dot 3 is gone. A count of zero or less hides every dot, and an
            // index outside the count leaves no dot bright.
            if (all < 5) {
                if (lastMode == 0) {
                    int i = 0;
                    for (ImageView imView : imageViews) {
                        if (i < all) {
                            if (i != currentPage) {
                                imView.setImageResource(R.drawable.liveview_skate_dark);
                            } else {
                                imView.setImageResource(R.drawable.liveview_skate_bright);
                            }
                            imView.setVisibility(VISIBLE);
                        } else {
                            imView.setVisibility(GONE);
                        }
                        i++;
                    }
                } else {
                    int i = 0;
                    for (ImageView imView : imageViews) {
                        if (i < all) {
                            if (i != currentPage) {
                                imView.setImageResource(R.drawable.liveview_skate_dark);
                            } else {
                                imView.setImageResource(R.drawable.liveview_skate_bright);
                            }
                            imView.setVisibility(VISIBLE);
                        } else {
                            imView.setVisibility(GONE);
                        }
                        i++;
                    }
                    // Coming from label mode, the label is hidden here; in dot mode it is already
                    // hidden.
                    m_textView.setVisibility(GONE);
                }
                lastMode = 0;
            } else {
                if (lastMode == 1) {
                    m_textView.setText(String.format(STRING_FORMAT, currentPage + 1, all));
                    m_textView.setVisibility(VISIBLE);
                } else {
                    m_textView.setText(String.format(STRING_FORMAT, currentPage + 1, all));
                    m_textView.setVisibility(VISIBLE);
                    // Dots are hidden only when leaving dot mode or on the first call, since label
                    // mode never shows them.
                    for (ImageView imView : imageViews) {
                        imView.setVisibility(GONE);
                    }
                }
                lastMode = 1;
            }
        }
    }

    private void init() {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        m_textView = new TextView(getContext());
        m_textView.setLayoutParams(param);
        m_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        m_textView.setTextColor(Color.WHITE);
        addView(m_textView);
        m_textView.setVisibility(GONE);

        imageViews = new ArrayList<>();
        // All four dots share one layout params object and start dark and gone, so setPageInfo
        // only needs to change images and visibility.
        for (int i = 0; i < 4; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(param);
            imageView.setPadding(dip2px(2), 0, dip2px(2), 0);
            imageView.setImageResource(R.drawable.liveview_skate_dark);
            imageViews.add(imageView);
            addView(imageView);
            imageView.setVisibility(GONE);
        }
    }
}
