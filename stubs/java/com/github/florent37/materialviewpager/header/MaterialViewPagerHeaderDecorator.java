/*
 * Stand-in for the MaterialViewPager library's list decoration: a small gap above the first row.
 */
package com.github.florent37.materialviewpager.header;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MaterialViewPagerHeaderDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 16;
        }
    }
}
