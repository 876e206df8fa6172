/*
 * Renders RongIM chat messages of type GoodsMessage as a product card, and opens the product
 * detail page when the card is tapped. The message body is a JSON string that is parsed into
 * SimpleGoodsInfo on every bind and again on every click. newView builds the card and stores its
 * child views in a holder set as the view's tag, and bindView reads that holder back.
 */
package com.galmevex.rongim.msgitem;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.util.BaseUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Registers this provider as the renderer for GoodsMessage content.
 */
@ProviderTag(messageContent = GoodsMessage.class)
public class GoodsMessageProvider extends IContainerItemProvider.MessageProvider<GoodsMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_goods, null);
        // Caching the three child views here spares bindView a findViewById on each rebind of a
        // recycled card.
        ViewHolder holder = new ViewHolder();
        holder.mImage = view.findViewById(R.id.product_img);
        holder.mName = view.findViewById(R.id.product_name);
        holder.mPrice = view.findViewById(R.id.goods_price);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, GoodsMessage data, UIMessage message) {
        try {
            // Gson returns null for null or empty content, so that case exits before the views are
            // touched; malformed JSON throws and is logged below, leaving the card unbound.
            SimpleGoodsInfo info=new Gson().fromJson(data.getContent(),SimpleGoodsInfo.class);
            if(info==null){
                return;
            }
            ViewHolder holder = (ViewHolder) v.getTag();
            BaseUtils.glideGoodsImg(info.getGoods_img(),holder.mImage);
            holder.mName.setText(info.getGoods_name());
            // Adds the yuan sign in front of the price, so a price of 12.5 shows as ￥12.5.
            holder.mPrice.setText(String.format("￥%s",info.getPrice()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Spannable getContentSummary(GoodsMessage data) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Fixed summary text, the same for every goods message whatever product it carries.
        ssb.append("产品链接");
        return ssb;
    }

    @Override
    public void onItemClick(View view, int position, GoodsMessage content, UIMessage message) {
        // Parsed again because bindView keeps nothing; only the id is needed to open the detail
        // page.
        SimpleGoodsInfo info=new Gson().fromJson(content.getContent(),SimpleGoodsInfo.class);
        if(info==null){
            return;
        }
        GoodsDetailActivity.start(view.getContext(),info.getId());
    }

    private static class ViewHolder {
        ImageView mImage;
        TextView mName;
        TextView mPrice;
    }
}
