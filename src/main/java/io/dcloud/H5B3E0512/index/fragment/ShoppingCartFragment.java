/*
 * Shows the signed-in user's shopping cart as an expandable list, with one group per store and
 * that store's items as its children. The user can select items, change quantities, delete a
 * store's selected items and settle. The cart is fetched into shoppingCartVoList each time the
 * fragment becomes visible once its view exists. The adapter's callbacks call back into this
 * fragment, which edits that same list, calls the server through DataControl and recomputes the
 * selected count and total. One progress dialog is shared by every request: it is shown before
 * each call and dismissed in each success and failure callback.
 */
package io.dcloud.H5B3E0512.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.OrderConfigBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.MDProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.ShoppingCartVo;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.adapter.ShopCartExtendableListAdapter;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.order.GoodsOrderConfigActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ShoppingCartFragment extends Fragment {

    @BindView(R.id.expend_list)
    ExpandableListView expend_list;  //展开的list
    @BindView(R.id.tv_shopcar_totalcount)
    TextView tv_shopcar_totalcount; //结算
    @BindView(R.id.tv_shopcar_price)
    TextView tv_shopcar_price; //合计
    @BindView(R.id.tv_shopcar_wenzi)
    TextView tv_shopcar_wenzi; // 全选
    @BindView(R.id.cb_shopcar_all)
    CheckBox cb_shopcar_all; //全选
    @BindView(R.id.ll_shopcar_nodata)
    LinearLayout ll_shopcar_nodata; //空购物车

    /**
     * Store groups, each holding its items in getChildren(). The list is replaced on each load and
     * is edited in place by deletes and quantity changes. The adapter receives it through
     * setDataList, so the positions the adapter reports index straight into this list.
     */
    List<ShoppingCartVo> shoppingCartVoList = new ArrayList<>();
    private ShopCartExtendableListAdapter myExtendableListViewAdapter;
    private UserInfoBean mUserInfo;
    /**
     * Set only after onCreateView has bound the views. setUserVisibleHint can fire earlier, and
     * initData would then call setChecked on a null CheckBox, so loading waits until the fragment
     * is next shown.
     */
    boolean isCreate = false;
    private MDProgressDialog wattingDialog;


    /**
     * 获取是否可见,当可见时,去请求数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            // User info is read again on every show, so the cart request always uses the current
            // user's id.
            mUserInfo = MyInfoUtils.getUserInfo(getContext());
            initData();
        }
    }

    /**
     * calculateAll and doCheckAll reset both values and rebuild them from scratch; nothing updates
     * them step by step.
     */
    int totalCount = 0;  //总数量
    BigDecimal totalPrice = new BigDecimal(0); //合计


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_shop_car, null);
        ButterKnife.bind(this, view);

        // One dialog is created per view creation and reused by every request in this fragment.
        wattingDialog = new MDProgressDialog(getContext());
        isCreate = true;
        initView();
        initListener();

        return view;
    }


    private void initData() {
        // The footer and the select-all box are reset to an empty selection before the list is
        // replaced with the server's copy.
        cb_shopcar_all.setChecked(false);
        tv_shopcar_price.setText("￥0");
        tv_shopcar_totalcount.setText("结算(0)");
        tv_shopcar_wenzi.setText("全选");
        showProgressDialog();
        OkGo.<String>get(String.format(InterfaceConfig.getShoppingCartVo, mUserInfo.getId()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getInteger("status") == 200) {
                            dissmissProgressDialog();
                            String obj = jsonObject.getString("obj");
                            // The obj field holds a JSON array of store groups.
                            shoppingCartVoList = JSONObject.parseArray(obj, ShoppingCartVo.class);
                            // An empty or null cart shows the empty layout instead of the list,
                            // and the adapter is not handed a new list.
                            if (shoppingCartVoList == null || shoppingCartVoList.size() == 0) {
                                expend_list.setVisibility(View.GONE);
                                ll_shopcar_nodata.setVisibility(View.VISIBLE);
                            } else {
                                expend_list.setVisibility(View.VISIBLE);
                                ll_shopcar_nodata.setVisibility(View.GONE);
                                myExtendableListViewAdapter.setDataList(shoppingCartVoList);
                                int groupCount = myExtendableListViewAdapter.getGroupCount();
                                // Every group is expanded because initListener consumes group
                                // clicks, so the user cannot open a group themselves.
                                for (int i = 0; i < groupCount; i++) {
                                    expend_list.expandGroup(i);
                                }

                            }

                        } else {
                            dissmissProgressDialog();
                            Tools.toast(getContext(), "接口返回错误");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dissmissProgressDialog();
                        Tools.toast(getContext(), "接口返回错误");
                    }
                });


    }


    /**
     * 展开数据
     */
    private void initView() {
        // Connects the adapter's two callback interfaces to this fragment. CheckInterface handles
        // group delete, selection and store navigation; ModifyCountInterface handles quantity
        // changes and goods navigation.
        myExtendableListViewAdapter = new ShopCartExtendableListAdapter();
        myExtendableListViewAdapter.setCheckInterface(new ShopCartExtendableListAdapter.CheckInterface() {
            @Override
            public void groupdelete(int groupPosition) {
                deleteItemData(groupPosition);
            }

            /**
             * 选择
             */
            @Override
            public void checkChild(int goodId, int childPosition, boolean isChecked) {
                // calculateAll reads each item's isChoose, so the new selection must already be
                // stored on the item when this runs.
                myExtendableListViewAdapter.notifyDataSetChanged();
                calculateAll();
            }

            /**
             * 去店铺详情
             */
            @Override
            public void goStore(Integer storeId) {
                Intent intent = new Intent(getContext(), StoreActivity.class);
                intent.putExtra("storeId", storeId);
                startActivity(intent);
            }
        });
        /**
         * 加减改变数量
         */
        myExtendableListViewAdapter.setModifyCountInterface(new ShopCartExtendableListAdapter.ModifyCountInterface() {

            /**
             * 增加
             * @param groupPosition 组元素的位置
             * @param childPosition 子元素的位置
             * @param showCountView 用于展示变化后数量的View
             * @param isChecked     子元素选中与否
             */
            @Override
            public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
                // groupPosition and childPosition index shoppingCartVoList and the group's
                // children directly, so they must match what the adapter displays.
                List<ShoppingCartVo> children = shoppingCartVoList.get(groupPosition).getChildren();
                ShoppingCartVo shoppingCartVo = children.get(childPosition);
                int currentCount = shoppingCartVo.getQty();
                // The count and its view change before the server call and are rolled back if
                // the call fails.
                currentCount++;
                shoppingCartVo.setQty(currentCount);
                ((TextView) showCountView).setText(currentCount + "");
                myExtendableListViewAdapter.notifyDataSetChanged();
                long id = shoppingCartVo.getId();
                showProgressDialog();
                // The new absolute quantity is sent, not a change: for example, qty 2 becomes 3
                // and "3" is sent for that item's id.
                DataControl.editShoppingCartItem(id + "", (currentCount + ""), "", new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String msg, Exception e) {
                        Tools.toast(getContext(), msg);
                        // On failure the quantity drops back by one, for example from 3 to 2.
                        shoppingCartVo.setQty(shoppingCartVo.getQty() - 1);
                        myExtendableListViewAdapter.notifyDataSetChanged();
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onSuccess(int code, JSONObject object) {
                        dissmissProgressDialog();
                        // Totals are recomputed only for a selected row, because unselected items
                        // add nothing to totalPrice.
                        if (isChecked) {
                            calculateAll();
                        }
                    }
                });


            }

            @Override
            public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
                List<ShoppingCartVo> children = shoppingCartVoList.get(groupPosition).getChildren();
                ShoppingCartVo shoppingCartVo = children.get(childPosition);
                int currentCount = shoppingCartVo.getQty();
                // A quantity of 1 is the floor, and no request is sent at it, so an item can only
                // leave the cart through the group delete.
                if (currentCount <= 1) {
                    return;
                }
                currentCount--;
                shoppingCartVo.setQty(currentCount);
                ((TextView) showCountView).setText(currentCount + "");
                myExtendableListViewAdapter.notifyDataSetChanged();
                long id = shoppingCartVo.getId();
                showProgressDialog();
                DataControl.editShoppingCartItem(id + "", (currentCount + ""), "", new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String msg, Exception e) {
                        Tools.toast(getContext(), msg);
                        // The rollback adds one back, for example from 2 to 3.
                        shoppingCartVo.setQty(shoppingCartVo.getQty() + 1);
                        myExtendableListViewAdapter.notifyDataSetChanged();
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onSuccess(int code, JSONObject object) {
                        dissmissProgressDialog();
                        if (isChecked) {
                            calculateAll();

                        }
                    }
                });

            }

            /**
             * 去商品详情
             */
            @Override
            public void goGoodsDetail(Long goodsId) {
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                // The goods id is passed as a string extra under "id", while goStore passes
                // storeId as an Integer extra.
                intent.putExtra("id", goodsId + "");
                startActivity(intent);
            }
        });
        // 配置适配器
        expend_list.setAdapter(myExtendableListViewAdapter);
        // 去掉默认带的箭头
        expend_list.setGroupIndicator(null);
    }

    /**
     * 删除要的数据
     */
    private void deleteItemData(int groupPosition) {
        // Only the group at groupPosition is touched; selected items in other stores stay in the
        // cart.
        ShoppingCartVo shoppingCartVo = shoppingCartVoList.get(groupPosition);
        long storeId = shoppingCartVo.getStoreId();
        List<ShoppingCartVo> children = shoppingCartVo.getChildren();
        Iterator<ShoppingCartVo> iterator = children.iterator();
        // The ids of the selected items are joined with a leading comma: selected ids 7 and 9 give
        // ",7,9", which is trimmed to "7,9" before sending.
        String id = "";
        while (iterator.hasNext()) {
            ShoppingCartVo next = iterator.next();
            if (next.isChoose()) {
                id = id + "," + next.getId();
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // children are being walked.
                iterator.remove();
            }
        }
        // A store left with no items is dropped from the list, so no empty group header remains.
        if (children.size() == 0) {
            shoppingCartVoList.remove(groupPosition);
        } else {
            shoppingCartVo.setChildren(children);
            shoppingCartVoList.set(groupPosition, shoppingCartVo);
        }

        // The local list is trimmed before the request is sent, but the adapter is only refreshed
        // once the server answers; a failed request reloads the cart from the server. With nothing
        // selected, no request is sent at all.
        if (!TextUtils.isEmpty(id)) {
            id = id.substring(1);
            showProgressDialog();
            // storeId is sent with the ids, so one request covers the items of a single store.
            DataControl.removeShoppingCartItems(id, storeId + "", new ObjectHandler<JSONObject>() {
                @Override
                public void onFailur(String msg, Exception e) {
                    dissmissProgressDialog();
                    Tools.toast(getContext(), msg);
                    myExtendableListViewAdapter.notifyDataSetChanged();
                    initData();
                }

                @Override
                public void onSuccess(int code, JSONObject object) {
                    dissmissProgressDialog();
                    myExtendableListViewAdapter.notifyDataSetChanged();
                    // Every removed item was selected and counted, so the totals must be rebuilt
                    // without them.
                    calculateAll();
                }
            });
        }
    }

    /**
     * 选中
     */
    private void calculateAll() {
        // Rebuilds the count and total from every selected item across all stores. totalCount
        // counts selected rows, not units. Example: price 12.50 at qty 2 plus price 3.00 at qty 1
        // gives a total of 28.00 and a count of 2.
        totalCount = 0;
        totalPrice = new BigDecimal("0.00");
        if (shoppingCartVoList == null) {
            return;
        }

        // Every item's flag is kept so the select-all box can be set after the totals are shown.
        List<Boolean> isChooseIsChoose = new ArrayList<>();
        for (int i = 0; i < shoppingCartVoList.size(); i++) {
            List<ShoppingCartVo> shoppingCartVo = this.shoppingCartVoList.get(i).getChildren();
            for (int j = 0; j < shoppingCartVo.size(); j++) {
                ShoppingCartVo cartVo = shoppingCartVo.get(j);
                boolean isChoose = cartVo.isChoose();
                isChooseIsChoose.add(isChoose);
                if (isChoose) {
                    // The sum is kept in BigDecimal so it stays exact; it becomes a double only
                    // for formatting below.
                    BigDecimal price = cartVo.getPrice();
                    int qty = cartVo.getQty();
                    //原来的总价+
                    BigDecimal bigDecimal = new BigDecimal(qty);
                    BigDecimal multiply = price.multiply(bigDecimal);
                    totalPrice = totalPrice.add(multiply);

                    totalCount++;
                }
            }
        }
        String s = Tools.formatMoney(totalPrice.doubleValue());
        tv_shopcar_price.setText("￥" + s);
        tv_shopcar_totalcount.setText("结算（" + totalCount + ")");

        // The "select all" box ends up checked only when items exist and none in any store is
        // unselected.
        for (int i = 0; i < isChooseIsChoose.size(); i++) {
            if (isChooseIsChoose.get(i) == false) {
                cb_shopcar_all.setChecked(false);
                return;
            }
        }
        cb_shopcar_all.setChecked(!isChooseIsChoose.isEmpty());
    }

    /**
     * 全选和反选
     * 这里的cb_shopcar_all点击后的状态已经发生改变
     * cb_shopcar_all.isChecked() true表示全选， false表示反选
     */
    private void initListener() {
        // Returning true consumes the click, so a group can never be collapsed after initData
        // expands it.
        expend_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });

        // This is a click listener rather than a change listener, so the setChecked calls in
        // calculateAll and initData do not start a select-all.
        cb_shopcar_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCheckAll(cb_shopcar_all.isChecked());
            }
        });

    }

    // 全选
    private void doCheckAll(boolean isChecked) {
        // Writes the new state into every item's choose flag. When selecting, it sums price times
        // quantity the same way calculateAll does; when clearing, the totals stay at zero. Unlike
        // calculateAll, it also switches the caption next to the box.
        if (shoppingCartVoList == null) {
            return;
        }
        totalCount = 0;
        totalPrice = new BigDecimal("0.00");
        for (int i = 0; i < shoppingCartVoList.size(); i++) {
            List<ShoppingCartVo> shoppingCartVo = this.shoppingCartVoList.get(i).getChildren();
            for (int j = 0; j < shoppingCartVo.size(); j++) {
                ShoppingCartVo cartVo = shoppingCartVo.get(j);
                cartVo.setChoose(isChecked);

                if (isChecked) {
                    BigDecimal price = cartVo.getPrice();
                    int qty = cartVo.getQty();
                    //原来的总价+
                    BigDecimal bigDecimal = new BigDecimal(qty);
                    BigDecimal multiply = price.multiply(bigDecimal);
                    totalPrice = totalPrice.add(multiply);
                    totalCount++;
                }
            }
        }

        String s = Tools.formatMoney(totalPrice.doubleValue());
        tv_shopcar_price.setText("￥" + s);
        tv_shopcar_totalcount.setText("结算（" + totalCount + ")");
        if (isChecked) {
            tv_shopcar_wenzi.setText("取消全选");
        } else {
            tv_shopcar_wenzi.setText("全选");
        }
        // Refreshes the rows so their check boxes show the flags just written.
        myExtendableListViewAdapter.notifyDataSetChanged();

    }

    /**
     * Gathers the ids of every selected item across all stores into one comma list and settles
     * them under a single store id. When nothing is selected, no request is sent. On success the
     * order screen receives the returned OrderConfigBean and the store id as a string.
     */
    @OnClick(R.id.tv_shopcar_totalcount)
    public void jiesuan() {
        if (shoppingCartVoList == null) {
            return;
        }
        if (shoppingCartVoList == null || shoppingCartVoList.size() == 0) {
            Tools.toast(getContext(), "购物车商品");
            return;
        }
        // -1 marks that no selected item has been found yet.
        long storeId = -1;
        String id = "";
        for (int i = 0; i < shoppingCartVoList.size(); i++) {
            ShoppingCartVo shoppingCartVo = this.shoppingCartVoList.get(i);
            List<ShoppingCartVo> children = shoppingCartVo.getChildren();
            // Groups without children are skipped, so their store id never becomes the settle
            // store.
            if (children == null || children.size() == 0) {
                continue;
            }
            long groupStoreId = shoppingCartVo.getStoreId();
            for (int j = 0; j < children.size(); j++) {
                ShoppingCartVo cartVo = children.get(j);
                boolean isChoose = cartVo.isChoose();
                if (isChoose) {
                    id = id + "," + cartVo.getId();
                    // 店铺id取自最后一个有选中商品的店铺
                    storeId = groupStoreId;
                }
            }
        }
        if (!TextUtils.isEmpty(id) && storeId != -1) {
            id = id.substring(1);
            long id1 = mUserInfo.getId();
            final String settleStoreId = storeId + "";
            showProgressDialog();
            // The user id, the item ids and the store id are all sent as strings.
            DataControl.settle(id1 + "", id, settleStoreId, new ObjectHandler<OrderConfigBean>() {
                @Override
                public void onFailur(String msg, Exception e) {
                    Tools.msgbox(getContext(), msg);
                    dissmissProgressDialog();
                }

                @Override
                public void onSuccess(int code, OrderConfigBean orderConfigBean) {
                    dissmissProgressDialog();
                    // The cart is fetched again and its footer reset before the order screen
                    // opens.
                    initData();
                    Intent intent = new Intent(getContext(), GoodsOrderConfigActivity.class);
                    intent.putExtra("data", orderConfigBean);
                    intent.putExtra("storeId", settleStoreId);
                    startActivity(intent);

                }
            });

        }

    }

    @OnClick(R.id.tv_shopcar_quguangguang)
    public void quguangguang() {
        // Posts 0 with the tag "INDEX" on the default EventBus; whatever subscribes to that tag
        // decides what happens.
        EventBus.getDefault().post(0, "INDEX");
    }


    /**
     * Returns early if the host activity is finishing or the dialog is already showing, so
     * overlapping requests share one dialog. show() runs through runOnUiThread so network
     * callbacks can call this method too.
     */
    public void showProgressDialog() {
        if (getActivity().isFinishing()) {
            return;
        }
        if (wattingDialog.isShowing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wattingDialog.show();
            }
        });
    }


    public void dissmissProgressDialog() {
        // The getActivity() check covers callbacks that arrive after the fragment is detached. A
        // single dismiss closes the shared dialog even while another request is still pending.
        if (wattingDialog.isShowing() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wattingDialog.dismiss();
                }
            });

        }
    }
}
