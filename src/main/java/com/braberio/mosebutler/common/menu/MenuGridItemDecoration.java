/*
 * RecyclerView decoration for a menu grid that paints a solid horizontal bar under each visible
 * item. When the last row is short, it paints one more bar across the grid's width. The bars are
 * drawn in onDraw, beneath the items, with one Paint built in the constructor.
 */
package com.braberio.mosebutler.common.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braberio.mosebutler.R;

public class MenuGridItemDecoration extends RecyclerView.ItemDecoration {

    private int mDividerHight = 5;
    private Paint mColorPaint;
    private int colNum = 3;

    public MenuGridItemDecoration(Context context) {
        // Defaults are 10-pixel bars in R.color.divder over 3 columns; both constructors overwrite
        // the field's starting value of 5.
        this(context, 10, R.color.divder, 3);
    }

    public MenuGridItemDecoration(Context context, int dividerHight, int dividerColor, int colNum) {
        this.mDividerHight = dividerHight;
        this.colNum = colNum;
        mColorPaint = new Paint();
        mColorPaint.setColor(context.getResources().getColor(dividerColor));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDraw(c, parent, state);

        drawHorizontalDivider(c, parent);

    }

    private void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int right = 0,bottom = 0,dividerBottom = 0;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting mDividerHight to the left of the item also covers the gap before it, so the
            // bars of neighbouring items join into one line.
            int left = child.getLeft() - lp.leftMargin - mDividerHight;//left,满格
            right = child.getRight() + lp.rightMargin;//right
            bottom = child.getBottom() + lp.bottomMargin;//top
            dividerBottom = bottom + mDividerHight;//bottom
            if (mColorPaint != null) {
                c.drawRect(left, bottom, right, dividerBottom, mColorPaint);//实心的rect
            }
        }
        // childCount counts only attached views; with 7 of them and 3 columns, 7 % 3 = 1, so the
        // short last row gets a filler bar at the last item's bottom.
        if(childCount != 0 && childCount % colNum != 0){
            if(mColorPaint != null){
                c.drawRect(parent.getLeft() - right, bottom, parent.getRight(), dividerBottom, mColorPaint);//填补为满格
            }
        }
    }

}
