/*
 * Checks that the divider decoration gives every row after the first a top offset, using either a
 * default height or a per-position override. It also checks that the decoration paints one band
 * per gap, in that gap's height and colour. A three-row list is measured and laid out so that the
 * decoration works on real child views. The offsets are read first, and then onDraw runs against a
 * canvas that records what it is asked to draw.
 */
package com.peldeto.g3.module.common.home.content.stores;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorDividerItemDecorationTest {

    @Test
    public void offsetsAndBandsFollowPositionOverrides() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = new View(parent.getContext());
                // Each row is 100 wide and 10 tall, so all three fit in the 100px list and exist
                // as children after layout; getChildAt below depends on that.
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() { return 3; }
        });
        // Every position uses height 4 and colour 0xFF0000FF, except position 2, which overrides
        // both with 8 and 0xFFFF0000.
        ColorDividerItemDecoration decoration = new ColorDividerItemDecoration()
                .setColor(0xFF0000FF).setDividerHeight(4).addDividerHeight(2, 8).addDividerColor(2, 0xFFFF0000);
        list.addItemDecoration(decoration);
        // Without a measure and layout pass the list would have no children, and getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);

        int[] tops = new int[3];
        for (int i = 0; i < 3; i++) {
            Rect r = new Rect();
            // The state argument is null, so the test relies on the decoration not reading it when
            // it computes offsets.
            decoration.getItemOffsets(r, list.getChildAt(i), list, null);
            tops[i] = r.top;
        }
        // Row 0 gets no gap above it, row 1 gets the default 4, and row 2 gets its override of 8.
        assertEquals(0, tops[0]);
        assertEquals(4, tops[1]);
        assertEquals(8, tops[2]);

        List<String> bands = new ArrayList<>();
        // drawRect is overridden to record the band height and hex colour instead of drawing, so
        // the bands can be compared as strings.
        decoration.onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                bands.add((int) (bottom - top) + ":" + Integer.toHexString(paint.getColor()));
            }
        }, list, null);
        // Two bands in child order, with none above row 0, the default one above row 1 and the
        // overridden one above row 2.
        assertEquals(Arrays.asList("4:ff0000ff", "8:ffff0000"), bands);
    }
}
