/*
 * Adds a goods button to the RongIM chat extension panel. Tapping it opens the shop goods list for
 * a result. The picked item is posted on the default EventBus as a RongImSendGoodsEvent instead of
 * being sent from here.
 */
package com.galmevex.rongim.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.event.RongImSendGoodsEvent;
import com.galmevex.global.ParamKey;
import com.galmevex.ui.activity.shop.ShopAllGoodsActivity;
import com.galmevex.util.PrefereUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import org.greenrobot.eventbus.EventBus;

public class GoodsPlugin implements IPluginModule {
    private Fragment mFragment;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.chat_goods);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        mFragment = fragment;

        Intent intent = new Intent(fragment.getActivity(), ShopAllGoodsActivity.class);
        // The shop id comes from PrefereUtils rather than from the conversation.
        intent.putExtra("shop_id", PrefereUtils.getInstance().getMyShopId());
        // Started through the fragment with REQUEST_CODE_SELECT_GOODS, the code that
        // onActivityResult checks for.
        fragment.startActivityForResult(intent, ParamKey.REQUEST_CODE_SELECT_GOODS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Cancelled picks, other request codes and a missing intent are ignored; the picked goods
        // arrive in the Serializable extra named data.
        if (resultCode == Activity.RESULT_OK && requestCode == ParamKey.REQUEST_CODE_SELECT_GOODS && null!=data) {
            SimpleGoodsInfo info = (SimpleGoodsInfo) data.getSerializableExtra("data");
            //直接发送即可
            EventBus.getDefault().post(new RongImSendGoodsEvent(info));
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "产品" ;
    }
}
