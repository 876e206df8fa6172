package com.galmevex.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmevex.R;
import com.galmevex.bean.TopicInfoResponse;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.TimeUtil;

import java.util.List;

/**
 * The replies of a topic (TopicDetailActivity puts the topic itself above them as a header).
 */
public class TopicDetailAdapter2 extends BaseQuickAdapter<TopicInfoResponse.TopicInfo, BaseViewHolder> {

    public TopicDetailAdapter2(int layoutResId, List<TopicInfoResponse.TopicInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicInfoResponse.TopicInfo item) {
        // add_time is in seconds, like the topic's own
        String time = TextUtils.isEmpty(item.getAdd_time()) ? "" : TimeUtil.getStandardDate(Long.parseLong(item.getAdd_time()) * 1000L);
        helper.setText(R.id.eva_name, BaseUtils.formatPhone(item.getUser_nickname()))
                .setText(R.id.eva_time, time)
                .setText(R.id.eva_content, item.getContent());
        BaseUtils.glideAvatar(item.getAvatar(), helper.getView(R.id.eva_avatar));
    }
}
