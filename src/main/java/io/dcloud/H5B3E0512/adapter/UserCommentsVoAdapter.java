/*
 * Renders a list of user comments, each with a name, avatar, star rating, text, spec, date and a
 * two-column grid of comment images. Every ViewHolder owns a strings list and a StringAdapter that
 * reads that same list. Binding a comment clears the list, refills it from the comma-separated
 * image field, and notifies the nested adapter. The nested grid is therefore built once per holder
 * and only its data changes as the holder is recycled.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.mylib.LibUtils.AsynImageUtil;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.bean.UserCommentsVo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class UserCommentsVoAdapter extends RecyclerView.Adapter<UserCommentsVoAdapter.ViewHolder>{

    Context context=null;
    public List<UserCommentsVo> userCommentsVoList =null;
    public UserCommentsVoAdapter(List<UserCommentsVo>userCommentsVoList){
        this.userCommentsVoList =userCommentsVoList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The latest parent context is stored and handed to the ViewHolder so that its grid layout
        // manager can be created.
        context=parent.getContext();
        View view=LayoutInflater.from(context).inflate(R.layout.comment_item,parent,false);
        return new ViewHolder(view,context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserCommentsVo userCommentsVo = userCommentsVoList.get(position);
        String avatar = userCommentsVo.getAvatar();
        final String comment = userCommentsVo.getComment();
        final String commentImages = userCommentsVo.getCommentImages();
        final Date creationTime = userCommentsVo.getCreationTime();
        final String spec = userCommentsVo.getSpec();
        Integer star = userCommentsVo.getStar();
        String userName = userCommentsVo.getUserName();
        // pad two-character names so they line up with longer ones
        if(userName.length()==2){
            userName=userName+" ";
        }

        holder.tv_comment.setText(comment);
        // The date is shown as year-month-day with zero-padded month and day, in the device's
        // default time zone.
        DateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        holder.tv_date.setText(format.format(creationTime));
        holder.tv_comment_name.setText(userName);
        // The Integer star count is unboxed and widened to the float rating, so 4 becomes 4.0
        // stars.
        holder.rb_comment_star.setRating(star);
        holder.tv_item_spec.setText(spec);
        AsynImageUtil.display(avatar,holder.item_iv_comment_head_img);

        // recycled holders still carry the previous comment's images
        holder.strings.clear();
        // An empty field leaves the list empty. "a.jpg,b.jpg" splits into two entries, which fill
        // one row of the two-column grid.
        if(!commentImages.equals("")){
        String[] imgs = commentImages.split(",");

            holder.strings.addAll(Arrays.asList(imgs));
        }
        // strings is the very list StringAdapter holds, so this notify is what makes the nested
        // grid redraw with the new entries.
        holder.stringAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return userCommentsVoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_comment_name;
        ImageView item_iv_comment_head_img;
        RatingBar rb_comment_star;
        TextView tv_comment;
        RecyclerView fv_comment_images;
        TextView tv_item_spec;
        TextView tv_date;

        StringAdapter stringAdapter;
        /**
         * This list is shared by reference with stringAdapter and is mutated in place on each bind
         * rather than replaced.
         */
        List<String> strings=new ArrayList<>();
        public ViewHolder(final View view, Context context){
            super(view);
            // The adapter needs only strings, so it can be built before bind. fv_comment_images
            // stays null until ButterKnife.bind runs, so the grid setup must come after it.
            stringAdapter = new StringAdapter(strings);
            ButterKnife.bind(this,view);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            fv_comment_images.setLayoutManager(gridLayoutManager);
            fv_comment_images.setAdapter(stringAdapter);
        }

    }

    /**
     * Shows one image cell per string in images, loading each one through AsynImageUtil.display.
     */
    public static class StringAdapter extends RecyclerView.Adapter<StringAdapter.ImgViewHolder>{
        List<String>images=null;
        public StringAdapter(List<String> images){
            this.images=images;
        }
        @Override
        public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.imageview_flow,parent,false);
            return new ImgViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImgViewHolder holder, int position) {
            // The string at this position is passed to AsynImageUtil.display as the image source
            // for the cell.
            AsynImageUtil.display(images.get(position), holder.iv_comment_img);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        public class ImgViewHolder extends RecyclerView.ViewHolder{
            ImageView iv_comment_img;
            public ImgViewHolder(View view){
                super(view);
                ButterKnife.bind(this,view);
            }
        }
    }

}
