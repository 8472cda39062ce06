package com.peldeto.g3.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.peldeto.g3.R;
import com.peldeto.g3.custom.adapter.MyMainMenuAdapter;
import com.peldeto.g3.mvp.base.util.ViewUtil;
import com.peldeto.g3.net.UrlType;
import com.peldeto.g3.ui.common.BaseFragmentActivity;
import com.peldeto.g3.utils.CacheResUtil;
import com.peldeto.g3.utils.CacheStaticUtil;
import com.peldeto.g3.utils.JsonUtils;
import com.peldeto.g3.utils.PromptUtil;
import com.peldeto.g3.vo.AuthorizeMenuVO;
import com.peldeto.g3.vo.AuthorizeTitleVO;
import com.peldeto.g3.vo.BaseVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 子菜单页面: the menus of one authorised title (extra "menuId" is the title id, "menuName" its
 * name) in rows of three. Only the menus the home grid shows are listed: each build of the grid
 * caches a title and then the menus it shows under it. A menu opens as on the home grid: menu 181
 * asks the server to correct the data and shows the reply, any other opens FragmentActivity with
 * the menu id as its action and writes the operation log; taps on the same cell within 3000 ms
 * are ignored.
 */
public class SubMenuActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_host);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("menuName"));
        findViewById(R.id.layoutTopBack).setOnClickListener(v -> finish());

        String titleId = getIntent().getStringExtra("menuId");
        // Filled with shown menus, then padded with blank BaseVO cells to a multiple of three so
        // every row is full, e.g. 7 menus become 9 cells.
        final ArrayList<BaseVO> menus = new ArrayList<>();
        // Every title with this id contributes its shown menus, in cache order.
        for (AuthorizeTitleVO titleVO : CacheStaticUtil.getInstall().getListAuthorizeTitle()) {
            if (titleVO.getId().equals(titleId) && titleVO.getMenus() != null) {
                for (AuthorizeMenuVO menuVO : titleVO.getMenus()) {
                    if (CacheResUtil.getInstance().isSubMenuShown(titleId, menuVO.getMenuId())) menus.add(menuVO);
                }
            }
        }
        while (menus.size() % 3 != 0) menus.add(new BaseVO());

        GridView grid = new GridView(this);
        grid.setId(R.id.gridview);
        grid.setNumColumns(3);
        // The transparent selector hides the press highlight.
        grid.setSelector(new ColorDrawable(0));
        grid.setAdapter(new MyMainMenuAdapter(this, menus));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // Blank padding cells do nothing; a tap within 3000 ms of the last accepted tap on the
            // same cell view is ignored.
            if (!(menus.get(position) instanceof AuthorizeMenuVO) || ViewUtil.isDoubleClick(view, 3000)) return;
            String menuId = ((AuthorizeMenuVO) menus.get(position)).getMenuId();
            // Menu 181 stays on this page; the reply comes to onUploadFinish.
            if ("181".equals(menuId)) {
                request("", UrlType.CLEAN_SYSTEM_CACHE, "...");
                return;
            }
            // parseInt requires a numeric menu id.
            startActivity(new Intent(this, FragmentActivity.class).putExtra("action", Integer.parseInt(menuId)));
            writeLogFile(menuId);
        });
        ((ViewGroup) findViewById(R.id.layoutFragment)).addView(grid);
    }

    /** 数据校正的结果 */
    @Override
    public void onUploadFinish(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // A null map counts as failure.
        boolean state = map != null && Boolean.TRUE.equals(map.get("state"));
        String msg = map == null ? null : (String) map.get("msg");
        // A message from the server wins; otherwise a default for the state is shown.
        if (TextUtils.isEmpty(msg)) msg = state ? "数据校正成功" : "数据校正失败";
        PromptUtil.getInstance().showPrompts(this, msg);
    }

    @Override
    protected int getActivityCode() {
        return 1430;
    }
}
