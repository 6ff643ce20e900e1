/*
 * Each row shows the receiver, phone, address and a default marker, and forwards its clicks to
 * five optional listeners along with the row position and its AddressBean. A listener left unset
 * makes its action do nothing. The handlers read the listener fields at click time, so listeners
 * may be set after construction. The status is fixed for the adapter's whole life, and only the
 * value 0 makes the manage bar visible.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.AddressBean;
import com.example.itemlib.intf.ItemOnClickListener;
import com.example.itemlib.intf.ItemOnLongClickListener;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;

import java.util.ArrayList;

/**
 * The user's addresses. status 0 manages them (set default, edit, delete, long-press); any other
 * status picks one with a tap.
 */
public class CommonAddressAdapter extends CommonAdapter<AddressBean> {

    /**
     * The value 0 shows the manage bar on every row, and any other value hides it on every row.
     */
    private final int mStatus;
    /**
     * All five listeners start as null, which means the matching click is ignored.
     */
    private ItemOnClickListener<AddressBean> mEditOnClickListener;
    private ItemOnClickListener<AddressBean> mDeleteOnClickListener;
    private ItemOnClickListener<AddressBean> mSetDefultOnClickListener;
    private ItemOnClickListener<AddressBean> mItemOnClickListener;
    private ItemOnLongClickListener<AddressBean> mItemOnLongClickListener;

    public CommonAddressAdapter(Context context, int layoutId, ArrayList<AddressBean> datas, int status) {
        super(context, layoutId, datas);
        mStatus = status;
    }

    public void setmEditOnClickListener(ItemOnClickListener<AddressBean> editOnClickListener) {
        mEditOnClickListener = editOnClickListener;
    }

    public void setmDeleteOnClickListener(ItemOnClickListener<AddressBean> deleteOnClickListener) {
        mDeleteOnClickListener = deleteOnClickListener;
    }

    public void setmSetDefultOnClickListener(ItemOnClickListener<AddressBean> setDefultOnClickListener) {
        mSetDefultOnClickListener = setDefultOnClickListener;
    }

    public void setmItemOnClickListener(ItemOnClickListener<AddressBean> itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
    }

    public void setmItemOnLongClickListener(ItemOnLongClickListener<AddressBean> itemOnLongClickListener) {
        mItemOnLongClickListener = itemOnLongClickListener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final AddressBean address, final int position) {
        TextView tvReceiver = viewHolder.getView(R.id.tv_commonaddress_receiver);
        TextView tvPhone = viewHolder.getView(R.id.tv_commonaddress_phone);
        TextView tvAddress = viewHolder.getView(R.id.tv_commonaddress_address);
        View llManage = viewHolder.getView(R.id.ll_commonaddress_manage);
        TextView tvDefault = viewHolder.getView(R.id.tv_commonaddress_default);
        tvReceiver.setText(address.getReceiver());
        tvPhone.setText(address.getReceiverPhone());
        // Stored as "area @detail".
        String receiverAddress = address.getReceiverAddress();
        // Every "@" is dropped, so "area @detail" reads as "area detail", and a null address shows
        // as empty text.
        tvAddress.setText(receiverAddress == null ? "" : receiverAddress.replace("@", ""));
        // Only the value 1 marks the default address; 0 or any other value counts as not default.
        boolean isDefault = address.getIsDefault() == 1;
        // The default row reads 默认地址 in red, and every other row reads 设为默认 in the dark font and
        // acts as a button.
        tvDefault.setText(isDefault ? "默认地址" : "设为默认");
        tvDefault.setTextColor(ContextCompat.getColor(mContext, isDefault ? R.color.red : R.color.font_dark));
        llManage.setVisibility(mStatus == 0 ? View.VISIBLE : View.GONE);

        tvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the marker of the default row does nothing, whatever listener is set,
                // so an address that is already default is never set again.
                if (!isDefault && mSetDefultOnClickListener != null) {
                    mSetDefultOnClickListener.onItemClick(position, address);
                }
            }
        });
        viewHolder.getView(R.id.tv_commonaddress_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditOnClickListener != null) {
                    mEditOnClickListener.onItemClick(position, address);
                }
            }
        });
        viewHolder.getView(R.id.tv_commonaddress_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteOnClickListener != null) {
                    mDeleteOnClickListener.onItemClick(position, address);
                }
            }
        });
        // The row tap is wired whatever the status is, and it only has an effect once a listener
        // is set.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(position, address);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when no listener is set leaves the long press unconsumed;
                // returning true after calling the listener consumes it.
                if (mItemOnLongClickListener == null) {
                    return false;
                }
                mItemOnLongClickListener.onItemLongClick(position, address);
                return true;
            }
        });
    }
}
