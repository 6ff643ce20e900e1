/*
 * Shows goods in a RecyclerView, one home_list_goods_item row per GoodsVo. onBindViewHolder loads
 * the picture and sets the name, a price with an enlarged integer part, a rating percentage and a
 * sales count. It then rebuilds the tag labels and makes the row open GoodsDetailsActivity with
 * the goods id. The list is held by reference, so the caller must notify the adapter when it
 * changes.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.bean.GoodsVo;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.widget.LabelViewGroup;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder>{

    private List<GoodsVo> mGoodList=null;
    private Context mContext;
    public GoodsAdapter(List<GoodsVo> goodsVoList,Context context) {
        mGoodList=goodsVoList;
        this.mContext=context;
    }

    @Override
    public int getItemCount() {
        return mGoodList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.name_tv)
            TextView tv_name;
            @BindView(R.id.thumb_image)
            ImageView iv_thumb;
            @BindView(R.id.price_tv)
            TextView tv_price;
            @BindView(R.id.total_sale_tv)
            TextView tv_total_sale;
            @BindView(R.id.comment_tv)
            TextView comment_tv;
            @BindView(R.id.labels_view_home)
            public LabelViewGroup labels_view;
        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_list_goods_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
            final GoodsVo itemShowVo = mGoodList.get(i);//得到每一个Item数据
            AsynImageUtil.display(itemShowVo.getPicture(),viewHolder.iv_thumb);
            viewHolder.tv_name.setText(itemShowVo.getName());
            // The price text is split at its first "." so the integer part is drawn 1.5 times
            // larger, e.g. 19.9 becomes "19" then ".9". A price without a "." is enlarged whole.
            String content1 = "" + itemShowVo.getPrice();
            int dot = content1.indexOf(".", 0);
            if (dot < 0) {
                dot = content1.length();
            }
            RxTextUtil.getBuilder(viewHolder.itemView.getContext(), "\uFFE5")
                    .append(content1.substring(0, dot)).setProportion(1.5f)
                    .append(content1.substring(dot, content1.length()))
                    .into(viewHolder.tv_price);
            // getStar must not return null, since it is unboxed for the multiply. Multiplying by
            // 20 turns e.g. 4.5 into 90.0, shown as 90.0%好评.
            Double star=itemShowVo.getStar();
            star=star*20;
            viewHolder.comment_tv.setText(star+"%好评");
            // A null total sale shows as 0; e.g. 12 gives 已售 12.
            Integer total=itemShowVo.getTotalSale()==null?0:itemShowVo.getTotalSale().intValue();
            viewHolder.tv_total_sale.setText("已售" + " " +total);
       // One wrap-content params object is shared by every label container added below.
       final LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        String tags=itemShowVo.getTags();
        // Cleared first because a recycled holder still carries the previous goods' labels.
        viewHolder.labels_view.removeAllViews();
        if(tags!=null){
            // Tags are split on runs of whitespace. A leading space yields an empty first entry,
            // which still gets its own label.
            String str_array[]=tags.split("\\s+");
            String str_array_sign[]={"特价","满减","赠"};
            for(int j=0;j<str_array.length;j++){
                final LinearLayout  linearLayout=new LinearLayout(mContext);
                final TextView label_tv=new TextView(mContext);
                label_tv.setText(str_array[j]);
                label_tv.setTextColor(Color.RED);
                label_tv.setBackground(mContext.getDrawable(R.drawable.bg_label));
                label_tv.setGravity(Gravity.CENTER);
                label_tv.setPadding(10,0,10,0);
                label_tv.setTextSize(10);
                // Width is 12 per character, e.g. a two-character tag gives 24 by 10. addView
                // below replaces these params with layoutParams.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(str_array[j].length()*12,10));
                // The margin is set after the label's first layout pass, and the listener removes
                // itself so it runs only once per label.
                label_tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        label_tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Tools.setViewMargin(linearLayout,0,10,0,0);
                    }
                });
                linearLayout.addView(label_tv);
                viewHolder.labels_view.addView(linearLayout,layoutParams);
            }
        }
        // The goods id is sent to the detail screen as a string extra named id.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(v.getContext(), GoodsDetailsActivity.class);
                    in.putExtra("id", itemShowVo.getId()+"");
                    v.getContext().startActivity(in);

                }
        });
    }
}
