/*
 * Shows LiveRoom entries as cards with a cover picture, a title, the host's nickname and a rounded
 * avatar, with the images loaded through Glide. A tap on a card passes its position to the single
 * LiveRoomAdapterInterface callback set through setLiveRoomAdapterInterface; with no callback set,
 * taps do nothing.
 */
package io.dcloud.H5B3E0512.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.bean.LiveRoom;
import io.dcloud.H5B3E0512.utils.RoundedCornersTransform;

import java.util.ArrayList;

public class LiveRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LiveRoomAdapter";
    private Context mContext;
    /**
     * Public and held by reference, not copied, so the caller's list is the one displayed.
     */
    public ArrayList<LiveRoom> liveRooms;

    public LiveRoomAdapter(Context context, ArrayList<LiveRoom> liveRooms) {
        this.mContext = context;
        this.liveRooms = liveRooms;
    }

    @Override
    public int getItemCount() {
        return liveRooms.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, and there is one row type, so onCreateViewHolder ignores
        // viewType.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_live_room_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        LiveRoom liveRoom = liveRooms.get(position);
        String img = liveRoom.getImg();
        String title = liveRoom.getTitle();
        String detail = liveRoom.getDetail();
        String usr_avatar_path = liveRoom.getAvatar();
        String usr_name = liveRoom.getNickname();
        // 8dp converted to pixels, passed as the first two radii of RoundedCornersTransform, while
        // the last two are 0.
        int radius = Tools.dip2px(mContext, 8);
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .transform(new RoundedCornersTransform(radius, radius, 0, 0));
        Glide.with(itemHolder.iv_pic).load(img).apply(requestOptions).into(itemHolder.iv_pic);
        // 60dp converted to pixels, used as the corner radius applied to the avatar bitmap.
        int av_size = Tools.dip2px(mContext, 60);
        Glide.with(itemHolder.usr_avatar).load(usr_avatar_path).apply(RequestOptions.bitmapTransform(new RoundedCorners(av_size))).into(itemHolder.usr_avatar);
        itemHolder.tv_title.setText(title);
        itemHolder.tv_username.setText(usr_name);
        // Only the bind-time position reaches the callback; the callback looks up the LiveRoom
        // itself if it needs one.
        itemHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveSettingAdapterInterface != null) {
                    liveSettingAdapterInterface.clickOne(position);
                }
            }
        });


    }

    //定义ViewHolder
    public class ItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout ll_item;
        public ImageView iv_pic;
        public TextView tv_title;
        public ImageView usr_avatar;
        public TextView tv_username;

        public ItemHolder(View itemView) {
            super(itemView);
            //绑定item对象
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            // This id is resolved through the other library's R class, not this app's R class.
            tv_title = itemView.findViewById(com.example.itemlib.R.id.tv_title);
            tv_username = itemView.findViewById(R.id.tv_username);
            usr_avatar = itemView.findViewById(R.id.usr_avatar);
        }
    }


    /**
     * Null until setLiveRoomAdapterInterface is called, which the click handler checks before use.
     */
    private LiveRoomAdapterInterface liveSettingAdapterInterface;

    public void setLiveRoomAdapterInterface(LiveRoomAdapterInterface liveSettingAdapterInterface) {
        this.liveSettingAdapterInterface = liveSettingAdapterInterface;
    }


    /**
     * Implemented by the screen that owns the list, to react to a tap on the card at the given
     * position.
     */
    public interface LiveRoomAdapterInterface {
        void clickOne(int position);
    }
}
