/*
 * Reads and writes the signed-in user's data. User info goes through the UserBeanUtils singleton,
 * and addresses are kept in ACache under KEY_Address. removeUserInfo clears the cached user entry
 * and the whole "share_login" preferences file. It does not touch saved addresses.
 */
package io.dcloud.H5B3E0512.utils;

import android.app.Activity;
import android.content.Context;

import com.example.itemlib.bean.AddressBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.LibUtils.ACache;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.apption.InterfaceConfig;

import java.util.ArrayList;

public class MyInfoUtils {



    /**
     * 更新用户信息
     */
    public static void conserveUserInfo(Context context, UserInfoBean infoBean) {
        UserBeanUtils.getInstance(context).conserveUserInfo(infoBean);
    }

    /**
     * 删除当前保存的用户信息
     */
    public static void removeUserInfo(Context context) {
        ACache.get(context).remove(InterfaceConfig.KEY_USERINFO);
        // clear() removes every key in "share_login", and apply() writes the change
        // asynchronously.
        context.getSharedPreferences("share_login", Context.MODE_PRIVATE).edit().clear().apply();
    }


    public static UserInfoBean getUserInfo(Context context) {
        return UserBeanUtils.getInstance(context).getUserInfo();

    }

    /**
     * Does the same as the Context overload; a call with an Activity simply picks this one.
     */
    public static UserInfoBean getUserInfo(Activity context) {
        return UserBeanUtils.getInstance(context).getUserInfo();

    }


    /**
     * 更新用户地址信息
     */
    public static void conserveUserAddresses(Context context, ArrayList<AddressBean> addressBeans) {
        if (addressBeans != null) {
            // A null list is not stored; a toast is shown and any addresses cached earlier stay in
            // place.
            ACache.get(context).put(InterfaceConfig.KEY_Address, addressBeans);
        }else {
            Tools.toast(context,"数据保存错误！");
        }

    }

    /**
     * 得到地址信息
     */
    public static ArrayList<AddressBean> getUserAddresses(Context context) {
        // The cast assumes that only ArrayList<AddressBean> is stored under KEY_Address. Returns
        // null when nothing is cached.
        ArrayList<AddressBean> userAddresses = (ArrayList<AddressBean>) ACache.get(context).getAsObject(InterfaceConfig.KEY_Address);
        if (userAddresses != null) return userAddresses;
        return null;
    }

}
