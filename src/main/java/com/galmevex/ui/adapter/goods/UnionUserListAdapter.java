/*
 * Binds one user of a union buy per list row through CommonListviewAdapter, with the row layout
 * supplied by the caller.
 */
package com.galmevex.ui.adapter.goods;

import android.content.Context;

import com.galmevex.R;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.TimeUtil;

import java.util.List;

/**
 * Users who joined a union buy: avatar, name, quantity and when they joined.
 */
public class UnionUserListAdapter extends CommonListviewAdapter<UnionGoods.UnionUser> {

    public UnionUserListAdapter(Context context, List<UnionGoods.UnionUser> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, UnionGoods.UnionUser item, int position) {
        BaseUtils.glideAvatar(item.getAvatar(), helper.getView(R.id.iv_avatar));
        // The nickname goes through BaseUtils.formatPhone. add_time is in seconds, and multiplying
        // by 1000L turns it into milliseconds, computed as a long, before formatting.
        helper.setText(R.id.tv_name, BaseUtils.formatPhone(item.getUser_nickname()))
                .setText(R.id.tv_num, "x" + item.getNum())
                .setText(R.id.tv_time, TimeUtil.transformLongTimeFormat(item.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm"));
    }
}
