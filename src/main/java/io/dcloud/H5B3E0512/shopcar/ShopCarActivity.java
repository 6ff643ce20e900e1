/*
 * Shows the user's shopping cart as an expandable list, one group per entry in the server's cart
 * response, and reloads it from DataControl every time the activity resumes. mShopCarBean holds
 * the loaded cart and is the state every handler shares. Quantity edits and deletions change it in
 * memory first, then call the server, and undo or reload when the call fails. calculateAll and
 * doCheckAll rebuild the selected count and price from its chosen flags. jiesuan sends the chosen
 * line ids to settle and opens the order screen with the reply, while quguangguang opens
 * MainActivity.
 */
package io.dcloud.H5B3E0512.shopcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.adapter.ShopCarExtendableListViewAdapter;
import com.example.itemlib.bean.OrderConfigBean;
import com.example.itemlib.bean.ShopCarBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.order.GoodsOrderConfigActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ShopCarActivity extends BaseActivity {
    // Views are bound by ShopCarActivity_ViewBinding
    ExpandableListView expend_list;
    /**
     * The activity itself, used as the context for toasts, dialogs and intents inside the
     * anonymous callbacks.
     */
    Activity mContext;
    CheckBox cb_shopcar_all;
    TextView tv_shopcar_price;
    TextView tv_shopcar_wenzi;
    LinearLayout ll_shopcar_nodata;
    TextView tv_shopcar_totalcount;

    /**
     * Renders mShopCarBean; its callbacks report check changes, group deletes and quantity presses
     * back to this activity.
     */
    ShopCarExtendableListViewAdapter myExtendableListViewAdapter;
    /**
     * Cart from the last successful load, edited in place by the quantity, check and delete
     * handlers; null before the first load and after an empty cart, which calculateAll, doCheckAll
     * and jiesuan test for.
     */
    ShopCarBean mShopCarBean;
    UserInfoBean mUserInfo;

    /**
     * Both totals are reset to zero and rebuilt from scratch on each recalculation, never carried
     * across calls.
     */
    double totalPrice = 0;//购物车总价格
    int totalCount = 0;//购物车选中的总数量
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.bind(this);
        mContext = this;
        // Read once; initData and jiesuan send its id to the server.
        mUserInfo = MyInfoUtils.getUserInfo(this);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the cart always comes from the server. The adapter it fills is
        // created in initView, which onCreate has already run.
        initData();
    }

    private void initData() {
        showProgressDialog();
        DataControl.getShoppingCart(mUserInfo.getId()+"", new ObjectHandler<ShopCarBean>() {
            @Override
            public void onFailur(String result, Exception e) {
                Tools.toast(mContext,result);
                dissmissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, ShopCarBean result) {
                dissmissProgressDialog();
                // A null result leaves the current list and mShopCarBean as they were; the dialog
                // is already dismissed.
                if (result == null){
                    return;
                }
                ArrayList<ShopCarBean.ItemsBean> items = result.getItems();
                // On an empty cart the views switch and mShopCarBean is cleared.
                if (items == null || items.size() == 0){
                    mShopCarBean = null;
                    expend_list.setVisibility(View.GONE);
                    ll_shopcar_nodata.setVisibility(View.VISIBLE);
                }else {
                    expend_list.setVisibility(View.VISIBLE);
                    ll_shopcar_nodata.setVisibility(View.GONE);
                    mShopCarBean = result;
                    myExtendableListViewAdapter.setDataList(mShopCarBean);
                    int size = myExtendableListViewAdapter.getGroupCount();
                    // Every group is expanded because initListener swallows group clicks, so the
                    // user cannot open a collapsed group.
                    for (int i=0;i<size;i++){
                        expend_list.expandGroup(i);
                    }
                }
            }
        });
    }

    private void initView() {
        this.setTitle("购物车");
        myExtendableListViewAdapter = new ShopCarExtendableListViewAdapter();
        myExtendableListViewAdapter.setCheckInterface(new ShopCarExtendableListViewAdapter.CheckInterface() {
            @Override
            public void groupdelete(int groupPosition) {
                deleteItemData(groupPosition);
            }

            @Override
            public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
                // Redraws rows and rebuilds the totals from the beans' chosen flags.
                myExtendableListViewAdapter.notifyDataSetChanged();
                calculateAll();
            }
        });
        myExtendableListViewAdapter.setModifyCountInterface(new ShopCarExtendableListViewAdapter.ModifyCountInterface() {
            @Override
            public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
                // The new count is written to the bean and shown before the server answers;
                // onFailur below takes it back by one.
                ShopCarBean.ItemsBean.ShoppingCartItemsBean goodsBean = mShopCarBean.getItems().get(groupPosition).getShoppingCartItems().get(childPosition);
                int currentCount = goodsBean.getQty();
                currentCount++;
                goodsBean.setQty(currentCount);
                ((TextView) showCountView).setText(currentCount + "");
                myExtendableListViewAdapter.notifyDataSetChanged();
                long shoppingCardItemId = goodsBean.getId();
                showProgressDialog();
                DataControl.editShoppingCartItem(shoppingCardItemId+"", currentCount+"", "", new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String result, Exception e) {
                        Tools.toast(mContext,result);
                        dissmissProgressDialog();
                        // Undo reads the bean's current value, e.g. 3 raised to 4 locally, then
                        // the failure sets it back to 3.
                        goodsBean.setQty(goodsBean.getQty() - 1);
                        ((TextView) showCountView).setText(goodsBean.getQty() + "");
                        myExtendableListViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject result) {
                        dissmissProgressDialog();
                        // Only chosen lines count toward the totals, so an unchecked row's
                        // quantity change leaves them as they are.
                        if (isChecked) {
                            calculateAll();
                        }
                    }
                });
            }

            @Override
            public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
                ShopCarBean.ItemsBean.ShoppingCartItemsBean goodsBean = mShopCarBean.getItems().get(groupPosition).getShoppingCartItems().get(childPosition);
                int currentCount = goodsBean.getQty();
                // Quantity never drops below 1 here; pressing minus at 1 returns without a
                // request.
                if (currentCount <= 1) {
                    return;
                }
                currentCount--;
                goodsBean.setQty(currentCount);
                ((TextView) showCountView).setText(currentCount + "");
                myExtendableListViewAdapter.notifyDataSetChanged();
                long shoppingCardItemId = goodsBean.getId();
                showProgressDialog();
                DataControl.editShoppingCartItem(shoppingCardItemId+"", currentCount+"", "", new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String result, Exception e) {
                        Tools.toast(mContext,result);
                        dissmissProgressDialog();
                        goodsBean.setQty(goodsBean.getQty() + 1);
                        ((TextView) showCountView).setText(goodsBean.getQty() + "");
                        myExtendableListViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject result) {
                        dissmissProgressDialog();
                        if (isChecked) {
                            calculateAll();
                        }
                    }
                });
            }
        });
        expend_list.setAdapter(myExtendableListViewAdapter);
        expend_list.setGroupIndicator(null);
    }

    /**
     * Removes the chosen lines of one group from the local cart, drops the group if it is left
     * with no lines, then asks the server to delete them using the group's id as factoryQuoteID.
     */
    private void deleteItemData(int groupPosition) {

        ArrayList<ShopCarBean.ItemsBean> items = mShopCarBean.getItems();
        ShopCarBean.ItemsBean itemsBean = items.get(groupPosition);
        long factoryQuoteID = itemsBean.getId();

        ArrayList<ShopCarBean.ItemsBean.ShoppingCartItemsBean> shoppingCartItems = itemsBean.getShoppingCartItems();
        Iterator<ShopCarBean.ItemsBean.ShoppingCartItemsBean> its = shoppingCartItems.iterator();
        String itemIds = "";
        while (its.hasNext()) {// 判断是否还有下一个
            ShopCarBean.ItemsBean.ShoppingCartItemsBean itemsBean1 = its.next();
            if (itemsBean1.isChoosed()) {//记录用户选中的购物车商品 id
                itemIds = itemIds+","+itemsBean1.getId();
                // Removing through the iterator lets lines be dropped during the loop without a
                // ConcurrentModificationException.
                its.remove();
            }
        }
        // A group with no lines left is removed; otherwise the same list is stored back on the
        // group and cart.
        if (shoppingCartItems.size() == 0) {
            items.remove(groupPosition);
        }else {
            itemsBean.setShoppingCartItems(shoppingCartItems);
            items.set(groupPosition,itemsBean);
            mShopCarBean.setItems(items);
        }

        // With no chosen line, no request is sent and no dialog shown.
        if (!TextUtils.isEmpty(itemIds)) {
            itemIds = itemIds.substring(1);
            showProgressDialog();
            DataControl.removeShoppingCartItems(itemIds, factoryQuoteID+"", new ObjectHandler<JSONObject>() {
                @Override
                public void onFailur(String result, Exception e) {
                    dissmissProgressDialog();
                    Tools.toast(mContext,result);
                    // The local lists were already changed, so a failure reloads the whole cart
                    // from the server to restore them.
                    initData();
                }

                @Override
                public void onSuccess(int statusCode, JSONObject result) {
                    dissmissProgressDialog();
                    myExtendableListViewAdapter.notifyDataSetChanged();
                    calculateAll();
                    // When the last group is gone, select-all is unchecked and the empty view
                    // shown; mShopCarBean stays non-null with an empty list.
                    if (items.size() == 0) {
                        cb_shopcar_all.setChecked(false);
                        expend_list.setVisibility(View.GONE);
                        ll_shopcar_nodata.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Sums price times quantity over chosen lines only; totalCount counts lines, not units. E.g.
     * chosen lines at 10 x 3 and 2.5 x 2 give price 35 and count 2.
     */
    private void calculateAll() {
        totalCount = 0;
        totalPrice = 0;
        // With no cart the totals are zeroed but the price and count labels are left as they were.
        if (mShopCarBean == null){
            return;
        }
        ArrayList<ShopCarBean.ItemsBean> items = mShopCarBean.getItems();
        for (int i = 0; i < items.size(); i++) {
            ArrayList<ShopCarBean.ItemsBean.ShoppingCartItemsBean> shoppingCartItems = items.get(i).getShoppingCartItems();
            for (int j = 0; j < shoppingCartItems.size(); j++) {
                ShopCarBean.ItemsBean.ShoppingCartItemsBean goodsBean = shoppingCartItems.get(j);
                if (goodsBean.isChoosed()) {
                    double price = goodsBean.getPrice();
                    int qty = goodsBean.getQty();
                    totalPrice += price * qty;
                    totalCount++;
                }
            }
        }
        String formatMoney = Tools.formatMoney(totalPrice);
        tv_shopcar_price.setText("￥"+formatMoney);
        tv_shopcar_totalcount.setText("结算（"+totalCount+")");
        Tools.toast(mContext,totalPrice+"");
    }

    private void initListener() {
        expend_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so groups stay expanded.
                return true;
            }
        });

        cb_shopcar_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Fires on user taps and also on setChecked calls such as the one after the last
                // group is deleted.
                doCheckAll(b);
            }
        });
    }

    /**
     * Sets every line's chosen flag to isChecked and builds the totals in the same pass;
     * unchecking leaves both at zero. The label text then follows the new state.
     */
    private void doCheckAll(boolean isChecked) {
        if (mShopCarBean == null){
            return;
        }
        totalCount = 0;
        totalPrice = 0;
        ArrayList<ShopCarBean.ItemsBean> items = mShopCarBean.getItems();
        for (int i = 0; i < items.size(); i++) {
            ArrayList<ShopCarBean.ItemsBean.ShoppingCartItemsBean> shoppingCartItems = items.get(i).getShoppingCartItems();
            for (int j = 0; j < shoppingCartItems.size(); j++) {
                ShopCarBean.ItemsBean.ShoppingCartItemsBean goodsBean = shoppingCartItems.get(j);
                goodsBean.setChoosed(isChecked);
                if (isChecked){
                    double price = goodsBean.getPrice();
                    int qty = goodsBean.getQty();
                    totalPrice += price * qty;
                    totalCount++;
                }
            }
        }
        String formatMoney = Tools.formatMoney(totalPrice);
        tv_shopcar_price.setText("￥"+formatMoney);
        tv_shopcar_totalcount.setText("结算（"+totalCount+")");
        if (isChecked){
            tv_shopcar_wenzi.setText("取消全选");
        }else {
            tv_shopcar_wenzi.setText("全选");
        }
        myExtendableListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Gathers chosen line ids across all groups. factoryQuoteId ends up as the id of the last
     * group holding a chosen line, so ids from several groups are sent with that one group id.
     */
    public void jiesuan(){
        if (mShopCarBean == null){
            return;
        }
        ArrayList<ShopCarBean.ItemsBean> items = mShopCarBean.getItems();
        if (items == null || items.size() == 0){
            Tools.toast(mContext,"购物车商品");
            return;
        }
        String itemIds = "";
        long factoryQuoteId = -1;
        for (ShopCarBean.ItemsBean itemsBean : items) {
            ArrayList<ShopCarBean.ItemsBean.ShoppingCartItemsBean> shoppingCartItems = itemsBean.getShoppingCartItems();
            if (shoppingCartItems == null || shoppingCartItems.size() == 0){
                continue;
            }
            long id = itemsBean.getId();
            for (ShopCarBean.ItemsBean.ShoppingCartItemsBean shopCar : shoppingCartItems) {
                if (shopCar.isChoosed()) {
                    itemIds = itemIds +","+shopCar.getId();
                    factoryQuoteId = id;
                }
            }
        }
        // Nothing chosen: returns without a request or message.
        if (TextUtils.isEmpty(itemIds) || factoryQuoteId == -1){
            return;
        }
        itemIds = itemIds .substring(1);
        long userId = mUserInfo.getId();
        Tools.toast(mContext,itemIds);
        showProgressDialog();
        DataControl.settle(userId+"", itemIds, factoryQuoteId+"", new ObjectHandler<OrderConfigBean>() {
            @Override
            public void onFailur(String result, Exception e) {
                Tools.msgbox(mContext,result);
                dissmissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, OrderConfigBean result) {
                dissmissProgressDialog();
                Intent intent = new Intent(mContext,GoodsOrderConfigActivity.class);
                // The settle result is handed to GoodsOrderConfigActivity under the "data" key.
                intent.putExtra("data",result);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Opens MainActivity with a "banner" extra set to null.
     */
    public void quguangguang(){
        Intent intent = new Intent(mContext, MainActivity.class);
        Bundle bundle = new Bundle();
        Serializable serializable = null;

        bundle.putSerializable("banner", serializable);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
