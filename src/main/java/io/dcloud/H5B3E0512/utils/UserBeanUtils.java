/*
 * Copies a UserInfoBean field by field into the share_login preferences file and rebuilds a new
 * bean from it, letting the signed-in user's data outlast the process. getInstance must run before
 * the instance methods, because the constructor is what sets the static SharedPreferences handle
 * they both read; every call builds a new object and replaces that handle. Each field has its own
 * key, and the save and load methods must keep the same key names and value types, since reading a
 * key as another type than it was written throws ClassCastException.
 */
package io.dcloud.H5B3E0512.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.itemlib.bean.UserInfoBean;

public class UserBeanUtils {
    /**
     * Static, so all instances use the handle set by the most recent constructor call.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Replaced on every getInstance call rather than returned when already set.
     */
    private static UserBeanUtils userBeanUtils;

    private UserBeanUtils(Context context){
        sharedPreferences = context.getSharedPreferences("share_login",Context.MODE_PRIVATE);
    }

    public static UserBeanUtils  getInstance(Context context){
        // Any Context of the same app opens the same share_login file, so callers may pass
        // whichever Context they hold.
        userBeanUtils = new UserBeanUtils(context);
        return  userBeanUtils;
    }

    /**
     * Queues all fields on one editor and saves them together; a null userInfo throws
     * NullPointerException at the first getter.
     */
    public void conserveUserInfo(UserInfoBean userInfo){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("isPromotion",userInfo.getIsPromotion() );
        edit.putLong("creationTime",userInfo.getCreationTime() );
        edit.putLong("lastModificationTime",userInfo.getLastModificationTime() );
        // SharedPreferences treats putString with null as removing the key, so a null text field
        // reads back as an empty string from getUserInfo.
        edit.putString("openId",userInfo.getOpenId() );
        edit.putString("partnerRole",userInfo.getPartnerRole() );
        edit.putInt("isPhoneNumberConfirmed",userInfo.getIsPhoneNumberConfirmed() );
        edit.putString("passwordResetCode",userInfo.getPasswordResetCode() );
        // Commission, wallet and red packet are stored as text, so the doubles come back exactly.
        edit.putString("commision", String.valueOf(userInfo.getCommision()) );
        edit.putInt("isActive",userInfo.getIsActive() );
        edit.putInt("isLockoutEnabled",userInfo.getIsLockoutEnabled() );
        edit.putString("userAge",userInfo.getUserAge() );
        edit.putString("userWallet", String.valueOf(userInfo.getUserWallet()));
        edit.putInt("points",userInfo.getPoints() );
        edit.putInt("isTwoFactorEnabled",userInfo.getIsTwoFactorEnabled() );
        edit.putString("trueName",userInfo.getTrueName() );
        edit.putInt("vipLevel",userInfo.getVipLevel() );
        edit.putString("emailAddress",userInfo.getEmailAddress() );
        edit.putInt("isDeleted",userInfo.getIsDeleted() );
        edit.putInt("accessFailedCount",userInfo.getAccessFailedCount() );
        edit.putLong("id",userInfo.getId() );
        edit.putString("userSex",userInfo.getUserSex() );
        edit.putString("authenticationSource",userInfo.getAuthenticationSource() );
        edit.putInt("agencyLevel",userInfo.getAgencyLevel() );
        edit.putString("emailConfirmationCode",userInfo.getEmailConfirmationCode() );
        edit.putString("userLocation",userInfo.getUserLocation() );
        edit.putString("avatar",userInfo.getAvatar() );
        edit.putInt("isAdmin",userInfo.getIsAdmin() );
        edit.putString("userName",userInfo.getUserName() );
        edit.putInt("isVip",userInfo.getIsVip() );
        edit.putInt("userIncome",userInfo.getUserIncome());
        edit.putLong("lastLoginTime",userInfo.getLastLoginTime() );
        edit.putString("userIdCardNo",userInfo.getUserIdCardNo() );
        edit.putString("phoneNumber",userInfo.getPhoneNumber() );
        edit.putString("userRedPacket", String.valueOf(userInfo.getUserRedPacket()));
        edit.putString("name",userInfo.getName() );
        edit.putInt("tenantId",userInfo.getTenantId());
        edit.putString("idCardImg",userInfo.getIdCardImg() );
        edit.putString("securityStamp",userInfo.getSecurityStamp() );
        edit.putInt("isEmailConfirmed",userInfo.getIsEmailConfirmed());
        edit.putLong("managerUserId",userInfo.getManagerUserId());
        // apply updates the in-memory values at once and writes to disk in the background, so
        // getUserInfo right after sees the new data even before the write finishes.
        edit.apply() ;
    }


    /**
     * Returns a fresh bean each call; changes to it stay unsaved until it is passed back to
     * conserveUserInfo. Keys never saved fall back to 0 for numbers and an empty string for text.
     */
    public UserInfoBean getUserInfo(){
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setIsPromotion(sharedPreferences.getInt("isPromotion",0));
        userInfo.setCreationTime(sharedPreferences.getLong("creationTime",0));
        userInfo.setLastModificationTime(sharedPreferences.getLong("lastModificationTime",0));
        userInfo.setOpenId(sharedPreferences.getString("openId",""));
        userInfo.setPartnerRole(sharedPreferences.getString("partnerRole",""));
        userInfo.setIsPhoneNumberConfirmed(sharedPreferences.getInt("isPhoneNumberConfirmed",0));
        userInfo.setPasswordResetCode(sharedPreferences.getString("passwordResetCode",""));
        // Missing keys default to the text 0, which parses to 0.0; a stored string that is not a
        // number throws NumberFormatException.
        userInfo.setCommision(Double.parseDouble(sharedPreferences.getString("commision","0")));
        userInfo.setIsActive(sharedPreferences.getInt("isActive",0));
        userInfo.setIsLockoutEnabled(sharedPreferences.getInt("isLockoutEnabled",0));
        userInfo.setUserAge(sharedPreferences.getString("userAge",""));
        userInfo.setUserWallet(Double.parseDouble(sharedPreferences.getString("userWallet","0")));
        userInfo.setPoints(sharedPreferences.getInt("points",0));
        userInfo.setIsTwoFactorEnabled(sharedPreferences.getInt("isTwoFactorEnabled",0));
        userInfo.setTrueName(sharedPreferences.getString("trueName",""));
        userInfo.setVipLevel(sharedPreferences.getInt("vipLevel",0));
        userInfo.setEmailAddress(sharedPreferences.getString("emailAddress",""));
        // Unlike the other flags, an absent isDeleted reads as 1.
        userInfo.setIsDeleted(sharedPreferences.getInt("isDeleted",1));
        userInfo.setAccessFailedCount(sharedPreferences.getInt("accessFailedCount",0));
        // An id of 0 comes back both when 0 was saved and when nothing was saved yet.
        userInfo.setId(sharedPreferences.getLong("id",0));
        userInfo.setUserSex(sharedPreferences.getString("userSex",""));
        userInfo.setAuthenticationSource(sharedPreferences.getString("authenticationSource",""));
        userInfo.setAgencyLevel(sharedPreferences.getInt("agencyLevel",0));
        userInfo.setEmailConfirmationCode(sharedPreferences.getString("emailConfirmationCode",""));
        userInfo.setUserLocation(sharedPreferences.getString("userLocation",""));
        userInfo.setAvatar(sharedPreferences.getString("avatar",""));
        userInfo.setIsAdmin(sharedPreferences.getInt("isAdmin",0));
        userInfo.setUserName(sharedPreferences.getString("userName",""));
        userInfo.setIsVip(sharedPreferences.getInt("isVip",0));
        userInfo.setUserIncome(sharedPreferences.getInt("userIncome",0));
        userInfo.setLastLoginTime(sharedPreferences.getLong("lastLoginTime",0));
        userInfo.setUserIdCardNo(sharedPreferences.getString("userIdCardNo",""));
        userInfo.setPhoneNumber(sharedPreferences.getString("phoneNumber",""));
        userInfo.setUserRedPacket(Double.parseDouble(sharedPreferences.getString("userRedPacket","0")));
        userInfo.setName(sharedPreferences.getString("name",""));
        userInfo.setTenantId(sharedPreferences.getInt("tenantId",0));
        userInfo.setIdCardImg(sharedPreferences.getString("idCardImg",""));
        userInfo.setSecurityStamp(sharedPreferences.getString("securityStamp",""));
        userInfo.setIsEmailConfirmed(sharedPreferences.getInt("isEmailConfirmed",0));
        userInfo.setManagerUserId(sharedPreferences.getLong("managerUserId",0));
        return  userInfo;
    }
}
