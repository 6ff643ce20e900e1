/*
 * Feeds an expandable shopping cart list. Each group is a store from shoppingCartVoList with its
 * picture, name, a delete button and a title link. Each child is one cart line from that group's
 * getChildren(), with a checkbox, image, title, spec, price, quantity and minus/plus buttons. The
 * adapter keeps no totals. Every user action goes to a callback: CheckInterface handles group
 * delete, store navigation and checking a line, and ModifyCountInterface handles quantity changes
 * and opening goods. Both callbacks must be set before the list is used, since they are called
 * without null checks. Row views are recycled through holders kept in the view tags.
 */
package io.dcloud.H5B3E0512.index.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylib.LibUtils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.bean.ShoppingCartVo;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandbleListView数据适配器
 */

public class ShopCartExtendableListAdapter extends BaseExpandableListAdapter {

    /**
     * Starts empty, so the list shows no groups until setDataList is called.
     */
    List<ShoppingCartVo> shoppingCartVoList = new ArrayList<>();
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    public CheckInterface getCheckInterface() {
        return checkInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public ModifyCountInterface getModifyCountInterface() {
        return modifyCountInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    //设置数据并刷新
    public void setDataList(List<ShoppingCartVo> list) {
        // The list reference itself is kept. Later changes by the caller show after another
        // notifyDataSetChanged.
        this.shoppingCartVoList = list;
        notifyDataSetChanged();
    }

    //取得分组数
    @Override
    public int getGroupCount() {
        return shoppingCartVoList.size();
    }

    //取得指定分组的子元素数
    @Override
    public int getChildrenCount(int groupPosition) {
        return shoppingCartVoList.get(groupPosition).getChildren().size();
    }

    //取得指定分组的数据对象
    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's children list, not the store object itself.
        return shoppingCartVoList.get(groupPosition).getChildren();
    }

    //取得指定分组的子元素数据对象
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return shoppingCartVoList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the index within the group, so different groups reuse the same ids. For
        // this reason hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;

        // Inflates and caches a holder in the tag only for a new view. Recycled views reuse their
        // tag holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_view, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.store_title = convertView.findViewById(R.id.store_title);
            groupViewHolder.storeImg = convertView.findViewById(R.id.iv_store_img);
            groupViewHolder.item_shopcar_grou_name = convertView.findViewById(R.id.item_shopcar_grou_name);
            groupViewHolder.item_shopcar_grou_delete = convertView.findViewById(R.id.item_shopcar_grou_delete);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        ShoppingCartVo shoppingCartVo = shoppingCartVoList.get(groupPosition);

        final String storeName = shoppingCartVo.getStoreName();
        AsynImageUtil.display(shoppingCartVo.getStorePicture(),  groupViewHolder.storeImg);
        groupViewHolder.item_shopcar_grou_name.setText(storeName);
        //组删除点击
        groupViewHolder.item_shopcar_grou_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are set again on every bind, so a recycled row reports its current
                // group position, not an old one.
                checkInterface.groupdelete(groupPosition);
            }
        });

        groupViewHolder.store_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the store captured at this bind to navigate by its id.
                checkInterface.goStore(shoppingCartVo.getStoreId());
            }
        });

        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            //将布局加载到当前的Viewholder
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopcart_child_item_view, parent,false);

            childViewHolder = new ChildViewHolder();

            childViewHolder.mLongLine = convertView.findViewById(R.id.long_line);
            childViewHolder.mShortLine= convertView.findViewById(R.id.short_line);
            childViewHolder.cb_item_shopcar_child = convertView.findViewById(R.id.cb_item_shopcar_child);
            childViewHolder.iv_item_shopcar_child = convertView.findViewById(R.id.iv_item_shopcar_child);
            childViewHolder.tv_item_shopcar_child_title = convertView.findViewById(R.id.tv_item_shopcar_child_title);
            childViewHolder.tv_item_shopcar_child_guige = convertView.findViewById(R.id.tv_item_shopcar_child_guige);
            childViewHolder.tv_item_shopcar_child_price = convertView.findViewById(R.id.tv_item_shopcar_child_price);
            childViewHolder.tv_guigepw_jian = convertView.findViewById(R.id.tv_guigepw_jian);
            childViewHolder.tv_guigepw_jia =convertView.findViewById(R.id.tv_guigepw_jia);
            childViewHolder.tv_item_shopcar_child_num = convertView.findViewById(R.id.tv_item_shopcar_child_num);
            convertView.setTag(childViewHolder);


        } else {
            //通过当前的控件layout父类拿到子类的VIEW控件
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        //首个子元素显示长分割线
        if (childPosition !=0) {
            // Only the first child shows the long divider. Both branches are needed because
            // recycled views keep the old visibility.
            childViewHolder.mLongLine.setVisibility(View.GONE);
        }else {
            childViewHolder.mLongLine.setVisibility(View.VISIBLE);
        }

        //获得商品的数据
        List<ShoppingCartVo> childrenShoppingCartVos= shoppingCartVoList.get(groupPosition).getChildren();
        final ShoppingCartVo childrenShoppingCartVo = childrenShoppingCartVos.get(childPosition);
        // The short divider is hidden under the last line of the group, so a group of one line
        // shows the long divider but no short one.
        if (childPosition == childrenShoppingCartVos.size() - 1) {
            childViewHolder.mShortLine.setVisibility(View.GONE);

        }else {
            childViewHolder.mShortLine.setVisibility(View.VISIBLE);

        }
        //给数据赋值
        childViewHolder.cb_item_shopcar_child.setChecked(childrenShoppingCartVo.isChoose());
        // Images load asynchronously into the recycled image view.
        AsynImageUtil.display(childrenShoppingCartVo.getPicture(),  childViewHolder.iv_item_shopcar_child);
        childViewHolder.tv_item_shopcar_child_title.setText(childrenShoppingCartVo.getGoodsName());
        childViewHolder.tv_item_shopcar_child_guige.setText(childrenShoppingCartVo.getSpec());
        // The price is shown as its string form after ￥.
        childViewHolder.tv_item_shopcar_child_price.setText("￥" + childrenShoppingCartVo.getPrice() );
        childViewHolder.tv_item_shopcar_child_num.setText(""+ childrenShoppingCartVo.getQty());

        //商品去详情页
        childViewHolder.iv_item_shopcar_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Long goodsId ;
                goodsId = childrenShoppingCartVo.getGoodsId();
                modifyCountInterface.goGoodsDetail(goodsId);
            }
        });

//商品递减修改
        final ChildViewHolder childViewHolder1 = childViewHolder;
        // The listeners use the final copy childViewHolder1, because childViewHolder is assigned
        // in two branches and cannot be captured by the anonymous classes. The minus click is
        // ignored when the quantity is 1 or less, so the adapter never asks to go below 1.
        childViewHolder.tv_guigepw_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(childrenShoppingCartVo.getQty() <= 1){
                   return ;
                }
                // The adapter does not change the quantity itself. The callback gets the row's
                // count TextView to update and the checkbox state at click time.
                modifyCountInterface.doDecrease(groupPosition, childPosition,  childViewHolder1.tv_item_shopcar_child_num, childViewHolder1.cb_item_shopcar_child.isChecked());
            }
        });

        //商品递增修改
        childViewHolder.tv_guigepw_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is checked here, so any cap is up to the callback.
                modifyCountInterface.doIncrease(groupPosition, childPosition, childViewHolder1.tv_item_shopcar_child_num, childViewHolder1.cb_item_shopcar_child.isChecked());
            }
        });

        //子选择点击
        childViewHolder.cb_item_shopcar_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so this is the new
                // state. It is stored in the line before the host is told, so later rebinds show
                // it.
                boolean isChecked = childViewHolder1.cb_item_shopcar_child.isChecked();
                childrenShoppingCartVo.setChoose(isChecked);
                checkInterface.checkChild(groupPosition, childPosition, isChecked);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable. Clicks are handled by the views inside each row.
        return false;
    }

    /**
     * 组元素绑定器
     */
    static class GroupViewHolder {
        TextView item_shopcar_grou_name;
        TextView item_shopcar_grou_delete;
        CircleImageView item_team_tupian;
        ImageView storeImg;
        LinearLayout store_title;
    }


    /**
     * 子元素绑定器
     */
    static class ChildViewHolder {
        View mLongLine;
        View mShortLine;
        CheckBox cb_item_shopcar_child;
        ImageView iv_item_shopcar_child;
        TextView tv_item_shopcar_child_title;
        TextView tv_item_shopcar_child_guige;
        TextView tv_item_shopcar_child_price;
        TextView tv_guigepw_jian;
        TextView tv_guigepw_jia;
        TextView tv_item_shopcar_child_num;
    }

    /**
     * 店铺复选框接口
     */
    public  interface CheckInterface {
        /**
         * 删除整组时触发的事件
         * @param groupPosition
         */
        void groupdelete(int groupPosition);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);

        /**
         * Called with the store id when a group's title area is tapped.
         */
        void goStore(Integer storeId);
    }

    /**
     * 改变商品数量接口
     */
    public  interface ModifyCountInterface {

            /**
             * showCountView is the quantity TextView of the tapped line. isChecked is that line's
             * checkbox state at the click.
             */
            void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

            void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

            /**
             * Called with the line's goods id when its image is tapped.
             */
            void goGoodsDetail(Long goodsId);
    }
}
