/*
 * Grid layout manager that sizes its span count to fit a fixed column width. setColumnWidth only
 * stores a positive new width and flags a change. The next onLayoutChildren divides the padded-in
 * width (vertical) or height (horizontal) by that width, sets the spans once, and then lays out as
 * a normal grid.
 */
package com.prinenor.schoolmanageent.customs;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    private int columnWidth;
    /**
     * Starts true so the first layout pass computes spans from the width given to the constructor.
     */
    private boolean columnWidthChanged = true;

    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        super(context, 1);

        setColumnWidth(columnWidth);
    }


    public void setColumnWidth(int newColumnWidth) {

        // Zero, negative or unchanged widths are ignored, so they never trigger a recompute.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {

            columnWidth = newColumnWidth;

            columnWidthChanged = true;
        }
    }


    @Override

    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (columnWidthChanged && columnWidth > 0) {
            int totalSpace;

            if (getOrientation() == RecyclerView.VERTICAL) {

                totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();

            } else {

                totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();

            }

            // Integer division floors, and max keeps at least one span: 1080 px over a 300 px
            // column gives 3, while 200 px gives 1.
            int spanCount = Math.max(1, totalSpace / columnWidth);

            setSpanCount(spanCount);

            columnWidthChanged = false;

        }

        super.onLayoutChildren(recycler, state);
    }
}
