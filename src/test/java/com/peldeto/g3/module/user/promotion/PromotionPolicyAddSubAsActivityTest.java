/*
 * Exercises the promotion policy editor with no backend: add mode from an empty intent, edit mode
 * from a PromotionPolicySubVO passed as the "obj" extra. Its state is read through the
 * RecyclerView's adapter: types() joins every item's view type, so added, deleted or retyped rows
 * show up as changes in one string. Rows are reached by forcing a measure and layout of the list,
 * and dialog contents by walking the view tree for text and for the first GridView.
 */
package com.peldeto.g3.module.user.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldeto.g3.R;
import com.peldeto.g3.custom.view.MyGridViewDialog;
import com.peldeto.g3.vo.PromotionPolicySubVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The promotion policy editor in add and edit mode: rows, add, delete and the select dialog. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPolicyAddSubAsActivityTest {
    /**
     * Both fields are replaced on every start, so each test begins with the list of its own
     * activity.
     */
    private PromotionPolicyAddSubAsActivity activity;
    private RecyclerView list;

    private void start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), PromotionPolicyAddSubAsActivity.class);
        activity = Robolectric.buildActivity(PromotionPolicyAddSubAsActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    /**
     * Idles first so pending adapter updates are applied, then measures and lays out at 480 by
     * 4000 pixels. The tall height gives every row a view holder; a position outside the laid-out
     * rows returns a null holder and the itemView access throws.
     */
    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * For five items this gives a string like "2,1,1,2,1002".
     */
    private String types() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) sb.append(i > 0 ? "," : "").append(list.getAdapter().getItemViewType(i));
        return sb.toString();
    }

    /**
     * Each TextView's text is followed by "|", in depth-first order, so the first text in the tree
     * comes at the start of the string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /**
     * Returns the first GridView met depth-first, or null when there is none.
     */
    private static GridView grid(View v) {
        if (v instanceof GridView) return (GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }

    @Test
    public void addModeAddsDeletesAndSelects() {
        start(new Intent());
        assertEquals("新增促销政策", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mLoadView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mSwipeRefreshLayout).getVisibility());
        // Add mode starts with five items: four of types 2, 1, 1 and 2, then one row of type 1002.
        assertEquals("2,1,1,2,1002", types());
        // The first row's add control is hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.add_layout).getVisibility());

        // Add on row 3 appends another 1002 row, and delete on its row 4 removes it again.
        row(3).findViewById(R.id.add_layout).performClick();
        assertEquals("2,1,1,2,1002,1002", types());
        row(4).findViewById(R.id.delete).performClick();
        assertEquals("2,1,1,2,1002", types());

        row(1).findViewById(R.id.etPolicyName).performClick();
        MyGridViewDialog dialog = (MyGridViewDialog) ShadowDialog.getLatestDialog();
        // The choice dialog opens with the policy type heading, whose first option is the
        // full-amount reduction.
        assertTrue(texts(dialog.getWindow().getDecorView()).startsWith("政策类型：售价满额减|"));
        // Choosing item 0 turns the last row from type 1002 into 1001, renames row 1 and hides row
        // 3's add control.
        grid(dialog.getWindow().getDecorView()).performItemClick(null, 0, 0);
        assertEquals("2,1,1,2,1001", types());
        assertTrue(texts(row(1)).contains("售价折扣型"));
        assertEquals(View.GONE, row(3).findViewById(R.id.add_layout).getVisibility());

        row(2).findViewById(R.id.etPolicyName).performClick();
        // Item 1 of row 2's dialog puts the chosen-shop text into that row.
        grid(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        assertTrue(texts(row(2)).contains("指定门店"));

        activity.findViewById(R.id.btnTopBack).performClick();
        // The top back button only finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editModeShowsTheRowsOfTheVo() {
        PromotionPolicySubVO vo = new PromotionPolicySubVO();
        // Type 1016 with count 3 must yield three 1016 rows after the four fixed ones, with row 1
        // named by the type and row 2 showing the shop.
        vo.setType(1016);
        vo.setShop("指定门店");
        vo.setCount(3);
        start(new Intent().putExtra("obj", vo));
        assertEquals("编辑促销政策", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2,1,1,2,1016,1016,1016", types());
        assertTrue(texts(row(1)).contains("积分倍率型"));
        assertTrue(texts(row(2)).contains("指定门店"));
        // Unlike in add mode after a choice, row 3's add control is visible here.
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.add_layout).getVisibility());
    }
}
