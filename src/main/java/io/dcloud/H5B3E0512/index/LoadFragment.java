/*
 * Asks the server for the user's store application status and fills its frame with the matching
 * child page: the join form, an audit page, or a web page for a passed audit. The lookup runs only
 * when the frame is empty. After that, onActivityResult passes activity results to the join form's
 * photo selector.
 */
package io.dcloud.H5B3E0512.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.itemlib.bean.CheckApplyBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.common.CustomWebViewFragment;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

public class LoadFragment extends Fragment{

    /**
     * Reloaded from local storage each time the view is built; its id is sent with the status
     * check and put into the audit web page URL.
     */
    private UserInfoBean mUserInfoBean=null;
    //是否创建
    boolean isCreate=false;
    /**
     * Kept so that onActivityResult can reach the join form's photo selector.
     */
    public DianPuJoinFragment mDianPuJoinFragment=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_load, null);//fragment引入的根节点
        //查询用户信息
        mUserInfoBean =  MyInfoUtils.getUserInfo(getContext());
        // A page restored into the frame (e.g. after a rotation) stays, and the join form is
        // taken back; only an empty frame asks for the status again.
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.frame_layout);
        if (shown instanceof DianPuJoinFragment) {
            mDianPuJoinFragment = (DianPuJoinFragment) shown;
        } else if (shown == null) {
            initData();
        }
        return view;
    }

    /**
     * 检查店铺申请状态
     */
    private void initData() {
        Log.i("获取FragmentTransaction对象","获取FragmentTransaction对象");

        // The user id is sent as a string; the reply arrives asynchronously, which is why both
        // callbacks check isAdded before touching the context or child fragments.
        DataControl.checkApply(mUserInfoBean.getId() + "", new ObjectHandler<CheckApplyBean>() {
            @Override
            public void onFailur(String message, Exception e) {
                if (isAdded()) Tools.toast(getContext(), message);
            }

            @Override
            public void onSuccess(int statusCode, CheckApplyBean result) {
               if(result!=null && isAdded()){
                   // -2 shows the join form. -1 and 1 show the auditSuccess web page for this
                   // user, and 0 shows the audit page. A null result, any other status or a reply
                   // after the screen has gone leaves the frame empty.
                   switch (result.getStatus()){
                       case -2://普通用户未申请
                           mDianPuJoinFragment = new DianPuJoinFragment();
                           // commitAllowingStateLoss lets the page be added even if the reply
                           // comes after the fragment's state has been saved.
                           getChildFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(R.id.frame_layout, mDianPuJoinFragment)
                                   .commitAllowingStateLoss();
                           break;
                       case -1://app待审核状态
                       case 1://PC通过了
                           FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                           // The audit web page URL is built by formatting the user id into the
                           // auditSuccess template.
                           beginTransaction.add(R.id.frame_layout,  CustomWebViewFragment.structure(String.format(WebRouter.auditSuccess,mUserInfoBean.getId()+"")))
                                   .commitAllowingStateLoss();
                           break;
                       case 0://待审核//pc审核状态
                           getChildFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(R.id.frame_layout, new AuditFragment())
                                   .commitAllowingStateLoss();
                           break;
                }
               }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only to the join form's photo selector, so this expects
        // mDianPuJoinFragment to be set, i.e. status -2 or a restored join form.
        mDianPuJoinFragment.mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }
}
