/*
 * Lists the user's saved addresses and serves two roles, chosen by the "status" extra. With status
 * 0 it manages addresses: a long press deletes an address. With any other value, tapping a row
 * returns that address to the caller and closes the screen. The list is reloaded on every resume.
 * Each server call that changes the list, whether loading, deleting or setting the default,
 * returns the full new list, which setUpData then shows and caches.
 */
package io.dcloud.H5B3E0512.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.itemlib.adapter.CommonAddressAdapter;
import com.example.itemlib.bean.AddressBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.itemlib.intf.ItemOnClickListener;
import com.example.itemlib.intf.ItemOnLongClickListener;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.recycleView.RecycleViewDivider;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.order.MyAddressDetailsActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.ArrayList;

public class CommonAddressActivity extends BaseActivity {

    RecyclerView recylv_myaddress_content;
    CommonAddressAdapter mAdapter;
    /**
     * Always replaced with the list the server returns, never edited in place. The edit listener
     * reads rows from it by position.
     */
    ArrayList<AddressBean> arrayList;
    int status = 0;   //0是管理
    /**
     * Loaded in initData, which runs from onResume. That happens before the user can tap a row, so
     * the delete and set-default handlers can rely on it.
     */
    UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_address);
        ButterKnife.bind(this);
        // If the intent has no status extra, the value stays 0, which is the manage mode.
        Intent intent = getIntent();
        if (intent != null) {
            status = intent.getIntExtra("status", 0);
        }
        setTitle("地址管理");
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched in onResume rather than onCreate, so changes made in
        // MyAddressDetailsActivity show up when the user comes back.
        initData();
    }

    private void initListener() {
        // Sends the row's address, taken from arrayList by position, to the detail screen for
        // editing. The screen's onResume then reloads the list.
        mAdapter.setmEditOnClickListener(new ItemOnClickListener<AddressBean>() {
            @Override
            public void onItemClick(int position, AddressBean mData) {
                Intent intent = new Intent(mContext, MyAddressDetailsActivity.class);
                intent.putExtra("data", arrayList.get(position));
                mContext.startActivity(intent);
            }
        });
        // Kept in a local variable so the manage-mode long press can reuse it. The ids are read
        // when the row is tapped, and the server call runs only after the user confirms the
        // dialog.
        ItemOnClickListener<AddressBean> delete = new ItemOnClickListener<AddressBean>() {
            @Override
            public void onItemClick(int position, AddressBean mData) {
                long users = userInfo.getId();
                long addressId = mData.getId();
                Tools.msgbox2(mContext, "删除", "是否删除地址", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DataControl.removeUserAddress(users+"",addressId+"",new ObjectHandler<ArrayList<AddressBean>>() {
                            @Override
                            public void onFailur(String message, Exception e) {
                                Tools.toast(mContext,message);
                            }

                            @Override
                            public void onSuccess(int rCode, ArrayList<AddressBean> result) {
                                // The server's reply is the new full list, which replaces the
                                // local one, so deleted rows disappear without another fetch.
                                arrayList = result;
                                setUpData();
                            }
                        });
                    }
                });
            }
        };
        mAdapter.setmDeleteOnClickListener(delete);
        mAdapter.setmSetDefultOnClickListener(new ItemOnClickListener<AddressBean>() {
            @Override
            public void onItemClick(int position, AddressBean mData) {
                long users = userInfo.getId();
                long addressId = mData.getId();
                DataControl.setDefaultUserAddress(users+"",addressId+"",new ObjectHandler<ArrayList<AddressBean>>() {
                    @Override
                    public void onFailur(String message, Exception e) {
                        Tools.toast(mContext,message);
                    }

                    @Override
                    public void onSuccess(int rCode, ArrayList<AddressBean> result) {
                        arrayList = result;
                        setUpData();
                    }
                });
            }
        });
        // Only one of the two row listeners is set. A long press to delete exists only in manage
        // mode, and a tap to select exists only in the other mode.
        if (status == 0) {
            mAdapter.setmItemOnLongClickListener(new ItemOnLongClickListener<AddressBean>() {
                @Override
                public void onItemLongClick(int position, AddressBean mData) {
                    delete.onItemClick(position, mData);
                }
            });
        } else {
            mAdapter.setmItemOnClickListener(new ItemOnClickListener<AddressBean>() {
                @Override
                public void onItemClick(int position, AddressBean data) {
                    // Reuses the intent that started this screen as the result data, puts the
                    // chosen address under "data" and returns result code 200 to the caller.
                    Intent intent = getIntent();
                    intent.putExtra("data", data);
                    setResult(200, intent);
                    finish();
                }
            });
        }
    }

    private void initData() {
        userInfo = MyInfoUtils.getUserInfo(mContext);
        DataControl.getAddressList(userInfo.getId() + "", new ObjectHandler<ArrayList<AddressBean>>() {
            @Override
            public void onFailur(String message, Exception e) {
                Tools.toast(mContext, message);
            }

            @Override
            public void onSuccess(int rCode, ArrayList<AddressBean> result) {
                arrayList = result;
                setUpData();
            }
        });

    }

    /**
     * Updates the adapter and saves the same list through MyInfoUtils, so the cached addresses
     * stay in step with what is shown.
     */
    public void setUpData() {
        mAdapter.setDataList(arrayList);
        MyInfoUtils.conserveUserAddresses(mContext, arrayList);
    }

    private void initView() {
        // The list and adapter are created here, before initListener, because initListener
        // attaches handlers to mAdapter. status is passed to the adapter as well.
        arrayList = new ArrayList<>();
        mAdapter = new CommonAddressAdapter(mContext, R.layout.item_commonaddress, arrayList, status);
        recylv_myaddress_content.setLayoutManager(new LinearLayoutManager(mContext));
        recylv_myaddress_content.setAdapter(mAdapter);
        recylv_myaddress_content.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
    }

    @OnClick(R.id.tv_myaddress_new)
    public void addNewAddress() {
        Intent intent = new Intent(mContext, MyAddressDetailsActivity.class);
        mContext.startActivity(intent);
    }
}
