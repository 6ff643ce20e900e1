/*
 * Renders user comments as rows that show the name, date, star rating, bought spec, a rounded
 * avatar, a three-column grid of comment images and an optional reply. The adapter keeps
 * commentsVoList by reference rather than copying it, so changes to that list appear after a
 * notify. Each ItemHolder owns its own image list and image adapter, and onBindViewHolder refills
 * them for that row's comment. The nested StringAdapter draws rounded images from a list of URLs.
 */
package io.dcloud.H5B3E0512.goods.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.UserCommentsVoAdapter;
import io.dcloud.H5B3E0512.bean.UserCommentsVo;
import io.dcloud.H5B3E0512.index.widget.RecyclerExtras;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;
import io.dcloud.H5B3E0512.utils.RoundedCornersTransform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CommentsStaggeredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "RecyclerStaggeredAdapter";
    private Context mContext;
    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    public List<UserCommentsVo> commentsVoList;

    private RecyclerExtras.OnItemClickListener mOnItemClickListener;
    private RecyclerExtras.OnItemLongClickListener mOnItemLongClickListener;

    public CommentsStaggeredAdapter(Context context, List<UserCommentsVo> commentsVoList_) {
        this.mContext = context;
        this.commentsVoList = commentsVoList_;
    }

    @Override
    public int getItemCount() {
        return commentsVoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses this one row layout, which matches the constant view type below.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_comments, parent, false);
        RecyclerView.ViewHolder holder = new ItemHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // The values are used as returned. createTime, star, commentImages, userName and hasReply
        // must not be null, or binding this row throws.
        UserCommentsVo userCommentsVo = commentsVoList.get(position);
        String avatar = userCommentsVo.getAvatar();
        String comment = userCommentsVo.getComment();
        String commentImages = userCommentsVo.getCommentImages();
        Date createTime = userCommentsVo.getCreationTime();
        String buySpec = userCommentsVo.getSpec();
        Integer star = userCommentsVo.getStar();
        String userName = userCommentsVo.getUserName();
        // 用户名有两个字的，则最后面多加一个空格
        if (userName.length() == 2) {
            userName = userName + " ";
        }

        itemHolder.comments_comment.setText(comment);
        // Prints year-month-day with a zero-padded month and day, in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        itemHolder.comments_time.setText(sdf.format(createTime));
        itemHolder.comments_user_name.setText(userName);
        // The Integer is unboxed and widened to a float rating.
        itemHolder.comments_star.setRating(star);
        itemHolder.comments_spec.setText(buySpec);
        // 20 dp converted to pixels for the current screen density, used as all four corner radii
        // of the avatar.
        int round_radius = Tools.dip2px(mContext, 20);
        RequestOptions mRequestOptions = new RequestOptions().fitCenter().transform(new RoundedCornersTransform(round_radius, round_radius, round_radius, round_radius));
        // No placeholder drawable, so a recycled row shows no avatar until the new one loads, and
        // stays empty when the avatar is null or fails to load.
        Glide.with(itemHolder.comments_avatar).load(avatar).apply(mRequestOptions.placeholder((Drawable) null)).into(itemHolder.comments_avatar);

        // a recycled holder still holds the previous comment's images
        itemHolder.strings.clear();
        // For example, "a.jpg,b.jpg" adds two entries. An empty string adds none, so the grid
        // shows no cells.
        if (!commentImages.equals("")) {
            String[] split = commentImages.split(",");
            itemHolder.strings.addAll(Arrays.asList(split));
        }
        // The image adapter was built over this same strings list, so notifying it is enough to
        // redraw the grid.
        itemHolder.stringAdapter.notifyDataSetChanged();

        // The reply block shows only when getHasReply() equals the boxed Byte 1. Any other value
        // hides it and clears its text, so a recycled row keeps no old reply.
        if (userCommentsVo.getHasReply().equals((byte)1)) {
            itemHolder.ll_comments_reply_comment.setVisibility(View.VISIBLE);
            itemHolder.comments_reply_comment.setText(userCommentsVo.getReplyComment());
        } else {
            itemHolder.ll_comments_reply_comment.setVisibility(View.GONE);
            itemHolder.comments_reply_comment.setText("");
        }
    }

    public void setOnItemClickListener(RecyclerExtras.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(RecyclerExtras.OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }


    /**
     * The id is the position itself, so a row's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so every holder is an ItemHolder and the cast in
        // onBindViewHolder holds.
        return 0;
    }

    /**
     * Adapter over the image URLs of one comment. It keeps the given list by reference and reads
     * it on each bind.
     */
    static class StringAdapter extends RecyclerView.Adapter<StringAdapter.ImgViewHolder>{
        List<String> images = null;
        Context mContext;
        public StringAdapter(List<String> images, Context mContext) {
            this.images = images;
            this.mContext = mContext;
        }

        //需要继承已有的 ViewHolder
        class ImgViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_comment_img)
            ImageView iv_comment_img;

            public ImgViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imageview_flow, parent,false);
            return new ImgViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImgViewHolder holder, int position) {
            AsynImageUtil.display(images.get(position),holder.iv_comment_img);
            // 8 dp converted to pixels, used as the radius for all four corners.
            int round_radius = Tools.dip2px(mContext, 8);
            RequestOptions mRequestOptions = new RequestOptions().transform(new RoundedCornersTransform(round_radius, round_radius, round_radius, round_radius));
            // Uses whatever drawable the view holds at this moment as the placeholder, after
            // AsynImageUtil has been called on the same view.
            Glide.with(holder.iv_comment_img).load(images.get(position)).apply(mRequestOptions.placeholder(holder.iv_comment_img.getDrawable())).into(holder.iv_comment_img);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }


    public class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Owned by each holder and filled in onBindViewHolder. The image adapter below is built
         * over this same list instance.
         */
        List<String> strings = new ArrayList<>();
        UserCommentsVoAdapter.StringAdapter stringAdapter = new UserCommentsVoAdapter.StringAdapter(strings);

        public LinearLayout ll_comments_reply_comment;
        public ImageView comments_avatar;
        public TextView comments_user_name;
        public TextView comments_reply_comment;
        public TextView comments_time;
        public TextView comments_spec;
        public TextView comments_comment;
        public RatingBar comments_star;
        public RecyclerView comments_images;

        public ItemHolder(View itemView) {
            super(itemView);
            ll_comments_reply_comment = itemView.findViewById(R.id.ll_comments_reply_comment);
            comments_avatar = itemView.findViewById(R.id.comments_avatar);
            comments_user_name = itemView.findViewById(R.id.comments_user_name);
            comments_reply_comment = itemView.findViewById(R.id.comments_reply_comment);
            comments_time = itemView.findViewById(R.id.comments_time);
            comments_spec = itemView.findViewById(R.id.comments_spec);
            comments_comment = itemView.findViewById(R.id.comments_comment);
            comments_star = itemView.findViewById(R.id.comments_star);
            comments_images = itemView.findViewById(R.id.comments_images);

            // ItemHolder is an inner class, so mContext is the outer adapter's context. The grid
            // has three vertical columns.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            comments_images.setLayoutManager(layoutManager);
            comments_images.setAdapter(stringAdapter);
            // The decoration is added only here, once per holder, so rebinding a recycled row does
            // not stack decorations.
            comments_images.addItemDecoration(new SpacesItemDecoration(8));
        }
    }
}
