/*
 * Drives a two-level shopping cart list. Each group is one entry of the ShopCarBean's items, shown
 * with its name and a delete link. Each child is one cart item with a checkbox, image, name, spec,
 * price and a quantity stepper. The adapter shows data and writes only the checkbox state back to
 * the item bean. Deletes, checks and quantity taps go to the CheckInterface and
 * ModifyCountInterface, which are expected to be set before rows are tapped. setDataList replaces
 * the data and redraws the list.
 */
package com.example.itemlib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.ShopCarBean;
import com.example.mylib.LibUtils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 类说明：购物车适配器
 */
public class ShopCarExtendableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Starts empty, so the group count is 0 until setDataList runs.
     */
    ArrayList<ShopCarBean.ItemsBean> list = new ArrayList<>();
    ShopCarBean mDataBean;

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

    /**
     * Swaps in the bean's item list and notifies the view so groups and children are rebuilt from
     * it.
     */
    public void setDataList(ShopCarBean dataBean) {
        this.mDataBean=dataBean;
        this.list = dataBean.getItems();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count and child lookup both read the group's shopping cart item list, so positions
        // given to the callbacks index into that list.
        return list.get(groupPosition).getShoppingCartItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A group's object is its list of cart items, not the group bean itself.
        return list.get(groupPosition).getShoppingCartItems();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getShoppingCartItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not use these
        // ids to track rows across data changes.
        return groupPosition;

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        // Views are inflated once, and their children are cached in a holder stored as the tag, so
        // recycled views skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.group_item_view, parent, false);
            groupHolder = new GroupViewHolder();
            groupHolder.item_shopcar_grou_name = (TextView) convertView
                    .findViewById(R.id.item_shopcar_grou_name);
            groupHolder.item_shopcar_grou_delete = (TextView) convertView
                    .findViewById(R.id.item_shopcar_grou_delete);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        String name=list.get(groupPosition).getName();
        groupHolder.item_shopcar_grou_name.setText(name);
        // The delete listener is reset on every bind so a recycled group view reports its current
        // groupPosition, not the one it was first built for.
        groupHolder.item_shopcar_grou_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInterface.groupdelete(groupPosition);
            }
        });


        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.child_item_view, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.mLongLine=convertView.findViewById(R.id.long_line);
            childViewHolder.mShortLine=convertView.findViewById(R.id.short_line);
            childViewHolder.cb_item_shopcar_child = (CheckBox) convertView
                    .findViewById(R.id.cb_item_shopcar_child);
            childViewHolder.iv_item_shopcar_child = (ImageView) convertView
                    .findViewById(R.id.iv_item_shopcar_child);
            childViewHolder.tv_item_shopcar_child_title = (TextView) convertView
                    .findViewById(R.id.tv_item_shopcar_child_title);
            childViewHolder.tv_item_shopcar_child_guige = (TextView) convertView
                    .findViewById(R.id.tv_item_shopcar_child_guige);
            childViewHolder.tv_item_shopcar_child_price = (TextView) convertView
                    .findViewById(R.id.tv_item_shopcar_child_price);
            childViewHolder.tv_guigepw_jian = (TextView) convertView
                    .findViewById(R.id.tv_guigepw_jian);
            childViewHolder.tv_guigepw_jia = (TextView) convertView
                    .findViewById(R.id.tv_guigepw_jia);
            childViewHolder.tv_item_shopcar_child_num = (TextView) convertView
                    .findViewById(R.id.tv_item_shopcar_child_num);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The long line shows only above the first child of a group. Recycled views need both
        // branches, or a view reused lower down would keep the line.
        if(childPosition!=0){
            childViewHolder.mLongLine.setVisibility(View.GONE);
        }else {
            childViewHolder.mLongLine.setVisibility(View.VISIBLE);
        }


        final ArrayList<ShopCarBean.ItemsBean.ShoppingCartItemsBean> list1=list.get(groupPosition).getShoppingCartItems();
        final ShopCarBean.ItemsBean.ShoppingCartItemsBean shoppingCartItemsBean=list1.get(childPosition);
        // The short divider is hidden below the last child only: in a group of three it shows
        // after children 0 and 1 but not after child 2.
        if(childPosition==list1.size()-1){
            childViewHolder.mShortLine.setVisibility(View.GONE);
        }else {
            childViewHolder.mShortLine.setVisibility(View.VISIBLE);
        }
        // The check state comes from the bean's isChoosed on every bind, so a recycled view does
        // not keep another item's check.
        childViewHolder.cb_item_shopcar_child.setChecked(shoppingCartItemsBean.isChoosed());

        AsynImageUtil.display(shoppingCartItemsBean.getPicture(),childViewHolder.iv_item_shopcar_child);
        childViewHolder.tv_item_shopcar_child_title.setText(shoppingCartItemsBean.getName());//商品名
        childViewHolder.tv_item_shopcar_child_guige.setText(shoppingCartItemsBean.getSpec());//商品规格
        // Unlike the other adapters, the price here is plain text with no enlarged part.
        childViewHolder.tv_item_shopcar_child_price.setText("￥"+shoppingCartItemsBean.getPrice());
        childViewHolder.tv_item_shopcar_child_num.setText(shoppingCartItemsBean.getQty()+"");//产品数量

        final ChildViewHolder finalChildViewHolder = childViewHolder;
        childViewHolder.tv_guigepw_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A quantity of 1 or less ignores minus taps, so the adapter never asks to go
                // below 1. The plus button has no limit here.
                if(shoppingCartItemsBean.getQty()<=1){
                    return;
                }
                // The host gets the quantity TextView and the current check state so it can show
                // the new count itself; the adapter does not change qty on the bean.
                modifyCountInterface.doDecrease(groupPosition, childPosition, finalChildViewHolder.tv_item_shopcar_child_num,finalChildViewHolder.cb_item_shopcar_child.isChecked());

            }
        });
        childViewHolder.tv_guigepw_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                modifyCountInterface.doIncrease(groupPosition, childPosition, finalChildViewHolder.tv_item_shopcar_child_num,finalChildViewHolder.cb_item_shopcar_child.isChecked());
            }
        });

        // A click listener, not a check-change listener, is used, so setChecked during binding
        // does not trigger it. The new state is saved on the bean before the host is told, so a
        // later bind shows it.
        childViewHolder.cb_item_shopcar_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean bbb=finalChildViewHolder.cb_item_shopcar_child.isChecked();
                shoppingCartItemsBean.setChoosed(bbb);
                checkInterface.checkChild(groupPosition, childPosition, bbb);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as rows; all interaction goes through the checkbox and the
        // buttons.
        return false;
    }

    /**
     * Holds the group row's views and is kept as the convertView tag.
     */
    static class GroupViewHolder {
        CircleImageView item_team_tupian;
        TextView item_shopcar_grou_name;
        TextView item_shopcar_grou_delete;
    }

    /**
     * Holds the child row's views, including both divider lines, and is kept as the convertView
     * tag.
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
     * Implemented by the host to receive child check changes and group delete taps; both are
     * called from click listeners set during binding.
     */
    public interface CheckInterface {
        /**
         * 子项选中状态改变
         * @param groupPosition
         * @param childPosition
         * @param isChecked
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);

        void groupdelete(int groupPosition);
    }

    /**
     * showCountView is the row's quantity TextView, and isChecked is the row's checkbox state at
     * the moment of the tap.
     */
    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, View showCountView,boolean isChecked);
        void doDecrease(int groupPosition, int childPosition, View showCountView,boolean isChecked);
    }

    interface ShopCarListenerClick{
        void onChangeItemData(int gropuosition,int childposiotn,ShopCarBean.ItemsBean.ShoppingCartItemsBean data);
    }

}
