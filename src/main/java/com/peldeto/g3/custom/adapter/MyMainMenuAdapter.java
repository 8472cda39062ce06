/*
 * Builds an item_main_menu cell for each list item and picks the cache lookups by the item's
 * runtime type. Every call sets the icon, the text and the background again, so a recycled cell
 * keeps nothing from the item it showed before.
 */
package com.peldeto.g3.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeto.g3.R;
import com.peldeto.g3.utils.CacheResUtil;
import com.peldeto.g3.vo.AuthorizeMenuVO;
import com.peldeto.g3.vo.AuthorizeTitleVO;
import com.peldeto.g3.vo.BaseVO;

import java.util.ArrayList;

/**
 * 主菜单格子: a title cell or a menu cell with the icon and background colour cached in
 * CacheResUtil under its id, or a blank filler cell for a plain BaseVO. The adapter reads the
 * caller's list, not a copy.
 */
public class MyMainMenuAdapter extends BaseAdapter {
    /**
     * Parsed once and shared by every cell that has no cached colour.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#629ce2");
    private final Context mContext;
    private final ArrayList<BaseVO> mListData;

    public MyMainMenuAdapter(Context context, ArrayList<BaseVO> listData) {
        mContext = context;
        mListData = listData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_menu, parent, false);
        }
        ImageView icon = convertView.findViewById(R.id.imgMenuIcon);
        TextView name = convertView.findViewById(R.id.tvMenuName);
        BaseVO vo = mListData.get(position);
        CacheResUtil cache = CacheResUtil.getInstance();
        // Null means the cache had no entry, or the item is a filler. The text starts empty, so a
        // filler shows no name.
        Integer resId = null, color = null;
        String text = "";
        if (vo instanceof AuthorizeTitleVO) {
            AuthorizeTitleVO titleVO = (AuthorizeTitleVO) vo;
            resId = cache.getMainMenuDrawableId(titleVO.getId());
            color = cache.getMenuBackgroundId(titleVO.getId());
            text = titleVO.getTitle();
        } else if (vo instanceof AuthorizeMenuVO) {
            AuthorizeMenuVO menuVO = (AuthorizeMenuVO) vo;
            resId = cache.getSubMenuDrableId(menuVO.getMenuId());
            color = cache.getSubMenuBackgroundId(menuVO.getMenuId());
            text = menuVO.getMenuName();
        }
        boolean filler = !(vo instanceof AuthorizeTitleVO || vo instanceof AuthorizeMenuVO);
        // Both null and 0 mean no icon. Clearing the drawable stops a recycled cell from showing
        // an old icon.
        if (resId != null && resId != 0) {
            icon.setImageResource(resId);
        } else {
            icon.setImageDrawable(null);
        }
        name.setText(text);
        // Example: a title item with no cached colour gets DEFAULT_COLOR. A plain BaseVO gets
        // white even though color is null.
        convertView.setBackgroundColor(filler ? Color.WHITE : color != null ? color : DEFAULT_COLOR);
        return convertView;
    }
}
