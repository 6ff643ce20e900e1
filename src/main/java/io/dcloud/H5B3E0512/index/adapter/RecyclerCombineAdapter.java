/*
 * Shows recommended goods as a grid of cells. Each cell has a Glide picture with rounded corners,
 * a price with an enlarged integer part (given in units of 万 from 9999.99 up), a sales count, and
 * a height and corner background chosen by position. Cells 0 and 1 are laid out horizontally with
 * taller pictures, and later cells vertically with shorter ones. Clicks and long clicks go to
 * listeners set from outside. The adapter also implements both listener interfaces itself: a click
 * opens goods details with the item id, and a long click shows a toast. setmGoodsArray replaces
 * the data with up to six random distinct items, while the constructor keeps the list as given.
 */
package io.dcloud.H5B3E0512.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.widget.RecyclerExtras;
import io.dcloud.H5B3E0512.utils.RoundedCornersTransform;
import io.dcloud.H5B3E0512.view.bean.RecommendedItemBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * RecyclerView_Adapter类继承
 */

public class RecyclerCombineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        RecyclerExtras.OnItemClickListener, RecyclerExtras.OnItemLongClickListener{

    private static final String TAG = "RecyclerCombineAdapter" ;

    private Context mContext;
    //数据源
    public List<RecommendedItemBean> mGoodsArray;

    /**
     * Width in pixels, used to derive picture heights. It stays 0 until the caller sets it, so it
     * must be assigned before items are bound.
     */
    public int width;

    public  List<RecommendedItemBean> getmGoodsArray() {
        return mGoodsArray;
    }

    public void  setmGoodsArray(List<RecommendedItemBean> goodsArray) {
        // The list passed in is not shown as is: it is cut to a random pick, and a list of two or
        // fewer items becomes empty. Nothing is notified here, so the caller must refresh the view
        // afterwards.
        this.mGoodsArray =  recommendedItemVoList(goodsArray);
    }

    public RecyclerCombineAdapter(Context ctx, List<RecommendedItemBean> goodsArray)
    {
        this.mContext =ctx;
        // Unlike the setter, the constructor keeps the list unchanged, with no random pick.
        // getItemCount needs it to be non-null.
        this.mGoodsArray =goodsArray;
    }

    //随机获取六个数据

    private  List<RecommendedItemBean> recommendedItemVoList(List<RecommendedItemBean> sourcelist){
        // Stays empty when the source has two or fewer items, so such a source shows no cells at
        // all.
        List<RecommendedItemBean> resultList = new ArrayList<>();
        Random ra =new Random();
        int a = sourcelist.size();
        if(a > 2){
            // The set drops repeated picks (by the bean's equals/hashCode), so the loop keeps
            // drawing until it has min(6, number of distinct items) items. The result follows the
            // set's order, not the source order.
            Set<RecommendedItemBean> set = new HashSet<>();
            // Counting distinct items lets the loop finish. With 4 distinct items the target is 4,
            // not 6, so the loop does not keep waiting for picks that cannot come. With 8 items
            // where 3 are equal, the target is min(6, 6) = 6.
            int target = Math.min(6, new HashSet<>(sourcelist).size());
            while (set.size() < target) {
                int index = ra.nextInt(a);
                set.add(sourcelist.get(index));
            }
            resultList = new ArrayList<RecommendedItemBean>(set);
        }

        return resultList;
    }


    /**
     * 数据条数
     */
    @Override
    public int getItemCount() {
        return mGoodsArray.size();
    }

    /**
     * 根据数据源创建ViewHolder(被绑定的实体类)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params but does not attach, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_combine,parent,false);
        return new ItemHolder(view);
    }

    /**
     设置值（被绑定的实体类）
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        RecommendedItemBean RecommendedItemBean = mGoodsArray.get(position);

        // The 8dp radius is converted to pixels once per bind. It is shared by the picture
        // transform and the ll_bg background drawable.
        int corRadii = Tools.dip2px(mContext,8);
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransform(corRadii, corRadii,0,0));

        //展示价格
        BigDecimal itemPrice = RecommendedItemBean.getPrice();
        // Below 9999.99 the price is shown as is, with only the integer part enlarged: 12.50 gives
        // "￥" + "12" at 1.2× + ".50". A price without a decimal point is enlarged whole.
        if (itemPrice.compareTo(new BigDecimal("9999.99")) < 0){
            String sPrice =itemPrice.toString();
            int dot = sPrice.indexOf(".",0);
            if (dot < 0) {
                dot = sPrice.length();
            }
            RxTextUtil.getBuilder(  itemHolder.itemView.getContext(),"￥")
                    .append(sPrice.substring(0,dot))
                    .setProportion(1.2f)//1.2倍
                    .append(sPrice.substring(dot,sPrice.length()))
                    .into(itemHolder.tv_price);

        }else {
            // The price is divided by 10000 and rounded half-up to two places. For example,
            // 123456.78 becomes "12.35" and shows as ￥, then "12" enlarged, then ".35万". Exactly
            // 9999.99 also lands here and shows as ￥1.00万. Scale 2 always yields a dot, so indexOf
            // is never -1.
            String tempPrice = itemPrice.divide(new BigDecimal(10000),2,BigDecimal.ROUND_HALF_UP).toString();
            RxTextUtil.getBuilder(  itemHolder.itemView.getContext(),"￥")
                    .append(tempPrice.substring(0,tempPrice.indexOf(".",0)))
                    .setProportion(1.2f)//1.2倍
                    .append(tempPrice.substring(tempPrice.indexOf(".",0),tempPrice.length()))
                    .append("万")
                    .into(itemHolder.tv_price);
        }

        //展示人气（销售量）
        Integer  totalSaleNum =  RecommendedItemBean.getTotalSale();
        String mTotalSale = "";
        // Integer division truncates: 25000 gives "2万+人购买" and 9999 gives "9999+人购买". A null count
        // throws when unboxed.
        if (totalSaleNum < 10000){
            mTotalSale = totalSaleNum + "+人购买";
        }else {
            mTotalSale = (totalSaleNum/10000)+"万+人购买";
        }

        itemHolder.tv_totalSale.setText(mTotalSale);

        // No placeholder drawable, so a recycled image view shows no picture until the new one
        // loads, and stays empty when it fails.
        Glide.with(mContext)
                .load(RecommendedItemBean.getPicture())
                .apply(options
                        .placeholder((Drawable) null)
                )
                .into(itemHolder.iv_pic);



        // A new rounded drawable with a light blue-grey fill is built on every bind and set as the
        // ll_bg background.
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(corRadii);
        gd.setColor(Color.rgb(215,236,241));
        itemHolder.ll_bg.setBackground(gd);

       // These params are changed in place below and only take effect when they are set back on
       // the view after the background choice.
       ViewGroup.LayoutParams  layoutParams= itemHolder.iv_pic.getLayoutParams();
       //前两个吧高度设置为屏幕宽度一半  后四个吧高度宽度设置为1/4
        if (position == 0 || position ==1) {
            itemHolder.ll_goods_bt.setOrientation(LinearLayout.HORIZONTAL);
            // Example: with width 1080 at 3 px per dp, (1080 - 120) / 2 = 480 px of picture height
            // for each of the two top cells.
            layoutParams.height =( width -Tools.dip2px(mContext,40)) / 2;

        } else {
            itemHolder.ll_goods_bt.setOrientation(LinearLayout.VERTICAL);
            // Same example: (1080 - 150) / 4 = 232 px for each of the smaller cells.
            layoutParams.height =( width -Tools.dip2px(mContext,50)) / 4;
        }

        // Only the four outer corners of the grid get a rounded background here. Positions 3 and 4
        // keep the layout's own background.
        if (position ==0) {
            itemHolder.ll_item.setBackgroundResource(R.drawable.bg_fillet_10_top_left);
        }
        if (position ==1) {
            itemHolder.ll_item.setBackgroundResource(R.drawable.bg_fillet_10_top_right);
        }
        if (position ==2) {
            itemHolder.ll_item.setBackgroundResource(R.drawable.bg_fillet_10_btn_left);
        }
        if (position ==5) {
            itemHolder.ll_item.setBackgroundResource(R.drawable.bg_fillet_10_btn_right);
        }
        // The holder is recycled, so a cell reused from position 0 would keep its rounded corner
        // here unless the inflated background is put back.
        if (position ==3 || position ==4) {
            itemHolder.ll_item.setBackground(itemHolder.defaultBg);
        }

        // Applying the params again makes the image view lay out with the new height.
        itemHolder.iv_pic.setLayoutParams(layoutParams);

        // 给ItemView设置点击事件和长按事件
        itemHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position as captured at bind time. With no listener set, the click
                // does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        itemHolder.ll_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(v, position);
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

    }

    /**
     * 设置点击事件的接口对象
     */
    private RecyclerExtras.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(RecyclerExtras.OnItemClickListener listener) {

        mOnItemClickListener = listener;
    }
    /**
     * 设置长按事件的接口对象
     */
    private RecyclerExtras.OnItemLongClickListener mOnItemLongClickListener ;

    public void setOnItemLongClickListener(RecyclerExtras.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The goods id is passed as a string extra under "id".
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        intent.putExtra("id", "" + mGoodsArray.get(position).getId());
        mContext.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The position is shown counting from 1.
        String str = String.format("您长按了第%d项，推荐频道是%s",
                position + 1, mGoodsArray.get(position).getName());
        Tools.toast(mContext, str);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. Stable ids are not enabled here.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // All cells use one layout, so there is a single view type.
        return 0;
    }

    /*
    定义ItemView
     */
    public static class ItemHolder extends RecyclerView.ViewHolder{
        public LinearLayout ll_item ;
        public ImageView iv_pic;
        public TextView tv_price;
        public TextView tv_totalSale;
        public LinearLayout ll_goods_bt ;
        public LinearLayout ll_bg ;
        /**
         * The background from the inflated layout is captured before any bind changes it.
         * onBindViewHolder restores it for cells 3 and 4.
         */
        private final Drawable defaultBg;
        public ItemHolder(View view){
            super(view);
            ll_item = view.findViewById(R.id.ll_jgg_item);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_price = view.findViewById(R.id.tv_price);
            tv_totalSale = view.findViewById(R.id.tv_totalSale);
            ll_goods_bt = view.findViewById(R.id.ll_goods_bt);
            ll_bg = view.findViewById(R.id.ll_bg);
            defaultBg = ll_item.getBackground();
        }
    }

}
