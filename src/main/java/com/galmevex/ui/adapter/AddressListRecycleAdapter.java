/*
 * Shows shipping addresses in a RecyclerView, one row per AddressInfo with consignee, mobile, full
 * address and a default badge. Rows are bound straight from the list given to the constructor, so
 * the caller owns that list and must notify the adapter when it changes. A tap has an effect only
 * while the activity reports select mode: the tapped address is handed back as the activity result
 * and the activity closes.
 */
package com.galmevex.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.user.AddressInfo;
import com.galmevex.ui.activity.mine.AddressListActivity;

import java.util.List;

/**
 * Address rows. In select mode a tap returns the address to the caller in "data".
 */
public class AddressListRecycleAdapter extends RecyclerView.Adapter<AddressListRecycleAdapter.Holder> {
    private final AddressListActivity mActivity;
    private final List<AddressInfo> mList;
    private final View mContentView;

    public AddressListRecycleAdapter(AddressListActivity activity, List<AddressInfo> list, View contentView) {
        mActivity = activity;
        mList = list;
        mContentView = contentView;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mActivity).inflate(R.layout.address_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The listener below captures this row's item, so a recycled holder returns the address it
        // currently shows.
        final AddressInfo info = mList.get(position);
        holder.name.setText(info.getConsignee());
        holder.mobile.setText(info.getMobile());
        holder.address.setText(info.getArea_text() + info.getAddress());
        // Only is_default == 1 shows the badge; any other value uses GONE, so the row closes up.
        holder.isDefault.setVisibility(info.getIs_default() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity.isIs_select()) {
                    // The caller reads the address back from the extra key "data" with RESULT_OK;
                    // setResult is called before finish so the result goes out with it.
                    Intent intent = new Intent();
                    intent.putExtra("data", info);
                    mActivity.setResult(android.app.Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView mobile;
        final TextView address;
        final TextView isDefault;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.address_name);
            mobile = itemView.findViewById(R.id.address_mobile);
            address = itemView.findViewById(R.id.address_detail);
            isDefault = itemView.findViewById(R.id.address_default);
        }
    }
}
