/*
 * Shows a fixed set of nine service entries. Each drawable in mServiceimages is paired with the
 * string at the same index of the my_service array. The count comes from the drawables, so the
 * array resource needs at least nine entries. Clicks go to an optional listener set through
 * setOnItemClickLitener.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H5B3E0512.R;

public class MyServiceAdapter extends RecyclerView.Adapter<MyServiceAdapter.ViewHolder> {

    private Context mContext = null;
    private String[] mServiceNames=null;
    private int[] mServiceimages;

    public MyServiceAdapter(Context context){
        this.mContext=context;
        mServiceimages= new int[]{R.drawable.ic_commission_ranking,
                R.drawable.ic_withdrawal_ranking,
                R.drawable.ic_points_ranking,
                R.drawable.ic_jin_dou_mall,
                R.drawable.ic_my_dp,
                R.drawable.ic_feed_back,
                R.drawable.ic_my_jin_dou,
                R.drawable.ic_my_commission,
                R.drawable.ic_my_red_envelope};
        // Read once here. Names are indexed by the same position as the drawables.
        mServiceNames=context.getResources().getStringArray(R.array.my_service);
    }
    @Override
    public int getItemCount() {
        return mServiceimages.length;
    }

    @NonNull
    @Override
    public MyServiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tools_layout, parent, false);
        MyServiceAdapter.ViewHolder viewHolder =new MyServiceAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The drawable is set as the ImageView's background, not its image source.
        holder.image.setBackgroundResource(mServiceimages[position]);
        holder.name.setText(mServiceNames[position]);
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // position is the value captured when the row was bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

        }
    }


    /**
     * Null until setOnItemClickLitener is called. Rows bound while it is null get no click
     * listener until they are bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_mune_image)
        ImageView image;
        @BindView(R.id.item_mune_name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
