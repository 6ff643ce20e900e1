/*
 * Shows HaoHuoShiPingBean entries as video cards with the nested item's name, picture and price
 * and the bean's play count. onBindViewHolder reads the item through getItem. It sends taps on the
 * play area and on the goods button to two separate ItemOnClickListener callbacks, each given the
 * position and the bean. A tap on the play area also raises the bean's play count by one and
 * redraws it before calling out. onItemClick, from RecyclerExtras.OnItemClickListener, opens the
 * details screen with the whole bean as JSON for a stored user with a nonzero id, or the login
 * screen otherwise.
 */
package io.dcloud.H5B3E0512.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.HaoHuoShiPingBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.itemlib.intf.ItemOnClickListener;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.widget.RecyclerExtras;
import io.dcloud.H5B3E0512.index.widget.RecyclerExtras.OnItemClickListener;
import io.dcloud.H5B3E0512.index.widget.RecyclerExtras.OnItemLongClickListener;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.ArrayList;

public class GoodsVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerExtras.OnItemClickListener {
    private static final String TAG = "GoodsStoreAdapter";
    private Context mContext;
    /**
     * Held by reference from the constructor, so changes made by the caller or by the play handler
     * show up in both places.
     */
    public ArrayList<HaoHuoShiPingBean> mGoodsArray;

    public GoodsVideoAdapter(Context context, ArrayList<HaoHuoShiPingBean> goodsVos) {
        this.mContext = context;
        this.mGoodsArray = goodsVos;
    }

    @Override
    public int getItemCount() {
        return mGoodsArray.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, and a single row type means viewType is ignored in
        // onCreateViewHolder.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_hhsp, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        HaoHuoShiPingBean hhspbean = mGoodsArray.get(position);
        // Name, picture and price come from this nested item, while the play count comes from the
        // outer bean.
        HaoHuoShiPingBean.ItemBean item = hhspbean.getItem();
        itemHolder.tv_hhsp_title.setText(item.getName());
        AsynImageUtil.display(item.getPicture(), itemHolder.iv_hhsp_image);
        // The price becomes text by string concatenation so it can be split at the decimal point.
        String good_price = item.getPrice() + "";
        // Example: a price text of "12.5" gives i = 2. "12" is appended after the "￥" prefix with
        // setProportion(1.5f), then ".5" is appended from the point onward.
        int i = good_price.indexOf(".", 0);
        RxTextUtil.getBuilder(mContext, "￥")
                .append(good_price.substring(0, i)).setProportion(1.5f)
                .append(good_price.substring(i, good_price.length())).into(itemHolder.iv_hhsp_good_price);
        // The count is shown followed by a fixed suffix.
        itemHolder.iv_hhsp_good_yuedu.setText(hhspbean.getPlaySum() + "次播放");
        itemHolder.rl_hhsp_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no video listener set, the tap does nothing, and the count is not raised
                // either.
                if (mVideoOnClickListener != null) {
                    // The bean in the shared list is updated, so the raised count survives a
                    // rebind of this row.
                    hhspbean.setPlaySum(hhspbean.getPlaySum() + 1);
                    itemHolder.iv_hhsp_good_yuedu.setText(hhspbean.getPlaySum() + "次播放");
                    // The listener receives the bean with its count already raised.
                    mVideoOnClickListener.onItemClick(position, hhspbean);
                }
            }
        });

        itemHolder.tv_hhsp_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods-button taps go only to their own listener, separate from the play-area
                // listener.
                if (mGoodsOnClickListener != null) {
                    mGoodsOnClickListener.onItemClick(position, hhspbean);
                }
            }
        });


    }

    //定义ViewHolder
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_hhsp_title;
        RelativeLayout rl_hhsp_play;
        ImageView iv_hhsp_image;
        TextView iv_hhsp_good_price;
        TextView iv_hhsp_good_yuedu;
        TextView tv_hhsp_good;

        public ItemHolder(View itemView) {
            super(itemView);
            //绑定item对象
            tv_hhsp_title = itemView.findViewById(R.id.tv_hhsp_title);
            rl_hhsp_play = itemView.findViewById(R.id.rl_hhsp_play);
            iv_hhsp_image = itemView.findViewById(R.id.iv_hhsp_image);
            iv_hhsp_good_price = itemView.findViewById(R.id.iv_hhsp_good_price);
            iv_hhsp_good_yuedu = itemView.findViewById(R.id.iv_hhsp_good_yuedu);
            tv_hhsp_good = itemView.findViewById(R.id.tv_hhsp_good);
        }
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Package-private and null until their setters are called; onBindViewHolder checks each before
     * use.
     */
    ItemOnClickListener<HaoHuoShiPingBean> mVideoOnClickListener;
    ItemOnClickListener<HaoHuoShiPingBean> mGoodsOnClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }


    @Override
    public void onItemClick(View view, int position) {
        HaoHuoShiPingBean haoHuoShiPingBean = mGoodsArray.get(position);
        UserInfoBean userInfo = MyInfoUtils.getUserInfo(mContext);
        // A missing user or an id of 0 opens the login screen instead of the details screen.
        if (userInfo != null && userInfo.getId() != 0) {
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            // The entire bean, including its nested item, is serialized under "goods".
            String goodsVo_Str = JSONObject.toJSONString(haoHuoShiPingBean);
            intent.putExtra("goods", goodsVo_Str);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PWSLoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    public ItemOnClickListener<HaoHuoShiPingBean> getmVideoOnClickListener() {
        return mVideoOnClickListener;
    }

    public void setmVideoOnClickListener(ItemOnClickListener<HaoHuoShiPingBean> mVideoOnClickListener) {
        this.mVideoOnClickListener = mVideoOnClickListener;
    }

    public ItemOnClickListener<HaoHuoShiPingBean> getmGoodsOnClickListener() {
        return mGoodsOnClickListener;
    }

    public void setmGoodsOnClickListener(ItemOnClickListener<HaoHuoShiPingBean> mGoodsOnClickListener) {
        this.mGoodsOnClickListener = mGoodsOnClickListener;
    }
}
