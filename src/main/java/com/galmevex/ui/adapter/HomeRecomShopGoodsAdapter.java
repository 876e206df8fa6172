/*
 * Builds the home page's recommended-shop rows. Each row takes a SimpleShopInfo and shows its name
 * and the first of its pictures at the banner ratio. Up to four of the shop's goods go into fixed
 * slots ll_content1 to ll_content4, and goods beyond the fourth are not shown. All four slots are
 * hidden first and then revealed one by one as the goods list is long enough, each with a
 * GoodsClickListener carrying that goods id. Tapping the shop picture opens the shop detail
 * screen, and tapping a goods slot opens that goods' detail screen.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.bean.shop.SimpleShopInfo;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.util.BaseUtils;

import java.util.List;

/**
 * 首页显示
 */

public class HomeRecomShopGoodsAdapter extends CommonAdapter {

    public HomeRecomShopGoodsAdapter(Context context, List<?> list) {
        super(context, list);
    }

    /**
     * Stores the chosen position in the inherited field and redraws the visible rows through
     * notifyDataSetChanged; getView here does not read it.
     */
    @Override
    public void setSelectPosition(int position){
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_home_pictures, null);
        }
        final SimpleShopInfo data = (SimpleShopInfo)mList.get(position);

        LinearLayout shopContainer = (LinearLayout) findViewById(convertView,
                R.id.shop_layout);
        TextView shopName = (TextView) findViewById(convertView, R.id.tv_shop_name);

        // The shop header block, and the type label further down, are hidden, so a row shows only
        // the name, picture and goods.
        shopContainer.setVisibility(View.GONE);

        shopName.setText(data.getShop_name());

        ImageView shopPic = (ImageView) findViewById(convertView, R.id.iv_pic1);

        BaseUtils.setViewHeightRatio(mContext, shopPic, BaseUtils.getBannerRatio());
        String[] ads = null;

        // only the first of the comma-separated pictures is shown
        String pic = data.getPic();
        // A null picture string, or one without a comma, is passed through unchanged;
        // "a.jpg,b.jpg" becomes "a.jpg".
        if (pic!=null && pic.contains(",")){
            ads = pic.split(",");
            pic = ads[0];
        }

        BaseUtils.glideAdImage(pic, shopPic);
        shopPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.start(mContext, data.getId());
            }
        });
        ((ViewGroup.MarginLayoutParams)shopPic.getLayoutParams()).topMargin = 0;

        findViewById(convertView, R.id.tv_type).setVisibility(View.GONE);

        LinearLayout ll_content1, ll_content2, ll_content3, ll_content4;
        ll_content1 = (LinearLayout)findViewById(convertView, R.id.ll_content1);
        ll_content2 = (LinearLayout)findViewById(convertView, R.id.ll_content2);
        ll_content3 = (LinearLayout)findViewById(convertView, R.id.ll_content3);
        ll_content4 = (LinearLayout)findViewById(convertView, R.id.ll_content4);

        // Slots are made invisible on every call because the view may be recycled from a shop with
        // more goods. Without this, a shop with two goods would still show the third and fourth
        // slots of the previous row. INVISIBLE, unlike GONE, keeps the empty slots' space in the
        // layout.
        ll_content1.setVisibility(View.INVISIBLE);
        ll_content2.setVisibility(View.INVISIBLE);
        ll_content3.setVisibility(View.INVISIBLE);
        ll_content4.setVisibility(View.INVISIBLE);

        List<SimpleGoodsInfo> goodsList = data.getGoods_list();
        int size = goodsList.size();
        // The checks below are cumulative: size 3 fills slots 1 to 3 and leaves slot 4 invisible,
        // while size 0 hides the whole goods container instead.
        if (size > 0){
            findViewById(convertView, R.id.goods_container).setVisibility(View.VISIBLE);

            SimpleGoodsInfo goodsInfo = goodsList.get(0);

            ImageView product_img1 = (ImageView) findViewById(convertView, R.id.iv_picture1);
            TextView product_name1  = (TextView) findViewById(convertView,R.id.tv_goodsname1);
            TextView product_price1  = (TextView) findViewById(convertView,R.id.tv_goodsprice1);
            product_price1.setText(goodsInfo.getPrice());

            BaseUtils.glideGoodsImg(goodsInfo.getGoods_img(),product_img1);
            product_name1.setText(goodsInfo.getGoods_name());

            ll_content1.setVisibility(View.VISIBLE);
            ll_content1.setOnClickListener(new GoodsClickListener(goodsInfo.getId()));
        } else {
            findViewById(convertView, R.id.goods_container).setVisibility(View.GONE);
        }

        if (size > 1) {
            SimpleGoodsInfo goodsInfo = goodsList.get(1);

            ImageView product_img2 = (ImageView) findViewById(convertView, R.id.iv_picture2);
            TextView product_name2  = (TextView) findViewById(convertView,R.id.tv_goodsname2);
            TextView product_price2  = (TextView) findViewById(convertView,R.id.tv_goodsprice2);
            product_price2.setText(goodsInfo.getPrice());
            BaseUtils.glideGoodsImg(goodsInfo.getGoods_img(),product_img2);
            product_name2.setText(goodsInfo.getGoods_name());

            ll_content2.setVisibility(View.VISIBLE);
            ll_content2.setOnClickListener(new GoodsClickListener(goodsInfo.getId()));
        }

        if (size > 2){
            SimpleGoodsInfo goodsInfo = goodsList.get(2);

            ImageView product_img3 = (ImageView) findViewById(convertView, R.id.iv_picture3);
            TextView product_name3  = (TextView) findViewById(convertView,R.id.tv_goodsname3);
            TextView product_price3  = (TextView) findViewById(convertView,R.id.tv_goodsprice3);
            product_price3.setText(goodsInfo.getPrice());
            BaseUtils.glideGoodsImg(goodsInfo.getGoods_img(),product_img3);
            product_name3.setText(goodsInfo.getGoods_name());

            ll_content3.setVisibility(View.VISIBLE);
            ll_content3.setOnClickListener(new GoodsClickListener(goodsInfo.getId()));
        }

        if (size > 3){
            SimpleGoodsInfo goodsInfo = goodsList.get(3);

            ImageView product_img4 = (ImageView) findViewById(convertView, R.id.iv_picture4);
            TextView product_name4  = (TextView) findViewById(convertView,R.id.tv_goodsname4);
            TextView product_price4  = (TextView) findViewById(convertView,R.id.tv_goodsprice4);

            product_price4.setText(goodsInfo.getPrice());
            BaseUtils.glideGoodsImg(goodsInfo.getGoods_img(),product_img4);
            product_name4.setText(goodsInfo.getGoods_name());

            ll_content4.setVisibility(View.VISIBLE);
            ll_content4.setOnClickListener(new GoodsClickListener(goodsInfo.getId()));
        }


        return convertView;
    }

    /**
     * Holds one goods id per slot so each slot's tap opens the right item. A new listener replaces
     * the old one each time a slot is bound.
     */
    private class GoodsClickListener implements View.OnClickListener{

        private int id;

        public GoodsClickListener(int id){
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            GoodsDetailActivity.start(mContext, id);
        }
    }
}
