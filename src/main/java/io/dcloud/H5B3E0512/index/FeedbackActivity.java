/*
 * Lets the user write a feedback text, attach up to six photos and send both to the server. Photos
 * come from the camera or the gallery through LQRPhotoSelectUtils, are compressed with Luban, then
 * uploaded with DataControl.uploadImage. The URL each upload returns goes into mImageList, which
 * the three-column grid displays. mImageList always ends with an "add picture" resource URI.
 * onViewClicked takes that placeholder off, joins the remaining URLs with commas for setFeedback,
 * then puts it back.
 */
package io.dcloud.H5B3E0512.index;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.LibUtils.UITools;
import com.example.mylib.base.BaseActivity;
import com.example.mylib.photoselect.LQRPhotoSelectUtils;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.base.BaseHolder;
import io.dcloud.H5B3E0512.adapter.base.RVItemClickListener;
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.widget.GridItemDecoration;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedbackActivity extends BaseActivity implements RVItemClickListener {

    /**
     * These three views are filled in by FeedbackActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so they are null before that call.
     */
    TextView mTitleTv;
    EditText mFeedbackEt;
    RecyclerView mRecyclerView;

    private RecycleViewSimpleAdapter mAdapter = null;

    /**
     * Uploaded image URLs in display order, followed by one placeholder URI as the last element;
     * every insert and removal keeps the placeholder last.
     */
    private ArrayList<String> mImageList = new ArrayList<>();

    /**
     * Goes with the CAMERA and WRITE_EXTERNAL_STORAGE request; the request for READ and WRITE
     * external storage uses 110 instead.
     */
    private int mRequestCodeCamera = 100;     //相机权限请求码
    private int mRequestCodeSelectImage = 110;     //共享存储器权限请求码

    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;

    /**
     * Read once in onCreate; setFeedback sends its id as userId.
     */
    private UserInfoBean mUserInfoBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must run before mTitleTv and mRecyclerView are used below.
        ButterKnife.bind(this);
        mUserInfoBean = MyInfoUtils.getUserInfo(this);
        mTitleTv.setText("意见反馈");
        initPhotoSelect();
        // This creates mAdapter, so it has to run before the setData call two lines down.
        initRecyclerView();
        // Seeds the list with the placeholder, so a fresh screen shows one tile that opens the
        // photo choice dialog.
        mImageList.add(imageTranslateUri(R.mipmap.ic_add_picture));
        mAdapter.setData(mImageList);
    }

    private void initPhotoSelect(){
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                // The progress dialog shown here is dismissed on every way out: upload success,
                // upload failure, a null compressed file, or a compression error.
                showProgressDialog();
                // Files under 100 KB are not compressed (Luban's ignoreBy unit is KB), and the
                // filter below keeps GIFs and empty paths uncompressed.
                Luban.with(mContext)
                        .load(outputFile)                   //传人要压缩的图片
                        .ignoreBy(100)                  //忽略不压缩图片的大小
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));//设置忽略不压缩图片格式规则
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI
                            }
                            @Override
                            public void onSuccess(File file) {
                                if (file != null){
                                    DataControl.uploadImage(file, new ObjectHandler<String>() {
                                        @Override
                                        public void onFailur(String result, Exception e) {
                                            dissmissProgressDialog();
                                            Tools.toast(mContext, "上传图片失败！ " + result);
                                        }

                                        @Override
                                        public void onSuccess(int statusCode, String url) {
                                            dissmissProgressDialog();
                                            // Inserts before the placeholder; for example, [u1,
                                            // add] becomes [u1, u2, add] when the new URL u2
                                            // arrives.
                                            mImageList.add(mImageList.size() - 1, url);
                                            mAdapter.setData(mImageList);
                                        }
                                    });
                                } else {
                                    dissmissProgressDialog();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                dissmissProgressDialog();
                                Tools.toast(mContext, "图片压缩错误！" + e.toString());
                            }
                        }).launch();    //启动压缩
            }
        }, false);
    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(50)
                .setVerticalSpan(10)
                .setColorResource(R.color.main_bg)
                .setShowLastLine(false)
                .build();
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        setAdapter();
    }

    private void setAdapter(){
        // Each tile shows an image and a delete badge; the last position is the placeholder tile,
        // so it gets no delete badge.
        mAdapter = new RecycleViewSimpleAdapter<String>(this,R.layout.pure_image_layout) {

            @Override
            protected void bindData(BaseHolder holder, String url) {
                ImageView imageView = holder.getView(R.id.pure_image);
                ImageView delImageView = holder.getView(R.id.delete_image);
                if(holder.getAdapterPosition() <= mImageList.size()){
                    if(holder.getAdapterPosition() == mImageList.size() - 1){
                        delImageView.setVisibility(View.GONE);
                        // Seven entries means six photos plus the placeholder, so the add tile is
                        // hidden at this limit.
                        if(mImageList.size() == 7){
                            imageView.setVisibility(View.GONE);
                        }else{
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        delImageView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
                // Remote URLs and the android.resource placeholder URI both load through the same
                // setImageURI call.
                holder.setImageURI(R.id.pure_image,url);
                holder.getView(R.id.delete_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the holder's current adapter position at click time rather than the
                        // position it was bound at, so the correct entry is removed after earlier
                        // deletions.
                        mImageList.remove(holder.getAdapterPosition());
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Called through the debounced submit button in FeedbackActivity_ViewBinding; the feedback
     * text is required, and pictures are optional.
     */
    public void onViewClicked() {
        String desc = mFeedbackEt.getText().toString().trim();
        if(!TextUtils.isEmpty(desc)){
            // A size of at least 2 means there is at least one uploaded URL besides the
            // placeholder.
            if(mImageList.size() >= 2){
                // Removes the placeholder so it is not sent; for example, [u1, u2, add] joins to
                // "u1,u2".
                mImageList.remove(mImageList.size() - 1);
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0;i < mImageList.size();i++){
                    stringBuffer.append(mImageList.get(i));
                    stringBuffer.append(",");
                }
                // Drops the trailing comma added after the last URL.
                stringBuffer.deleteCharAt(stringBuffer.length()-1);
                // Puts the placeholder back so the grid keeps its add tile after sending.
                mImageList.add(imageTranslateUri(R.mipmap.ic_add_picture));
                setFeedback(stringBuffer.toString(),desc);
            }else{
                setFeedback(null,desc);
            }
        }else {
            Tools.toast(FeedbackActivity.this, "请输入您想反馈的问题或意见！");
        }

    }

    @Override
    public void onItemClick(View parentView, int position) {
        // Only the placeholder tile opens the dialog, and only at positions 0 to 5; with six
        // photos the placeholder sits at 6 and is ignored.
        if(position < 6){
            if(position == mImageList.size() - 1)
                showSelectDialog();
        }

    }

    private void showSelectDialog(){
        String[] itemName = new String[]{"拍照","相册"};
        UITools.showAlertDialog(mContext, itemName, "", new UITools.CallBackOfSelectAlertDialogItem() {
            @Override
            public void onSelectItem(int which) {
                // Item 0 is the camera and item 1 is the gallery, matching the order of itemName.
                if(0 == which){
                    int permission_storage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permission_camera = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
                    if (permission_storage == PackageManager.PERMISSION_GRANTED && permission_camera == PackageManager.PERMISSION_GRANTED){         //已有权限
                        takePhoto();
                    }else {                                                                           //申请权限
                        // Asks for both permissions under code 100; the photo is not taken during
                        // this call.
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, mRequestCodeCamera);
                    }
                }else{
                    int permission_storage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permission_storage_two = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permission_storage == PackageManager.PERMISSION_GRANTED && permission_storage_two == PackageManager.PERMISSION_GRANTED){         //已有权限
                        selectPhoto();
                    }else {                                                                           //申请权限
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, mRequestCodeSelectImage);
                    }
                }

            }
        });
    }

    /**
     * 调用照相功能
     */
    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    /**
     * 调用相册功能
     */
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the photo helper, which is how camera and gallery results reach
        // the onFinish listener set up in initPhotoSelect.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    private String imageTranslateUri(int id) {
        Resources r = getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                r.getResourcePackageName(id) + "/" +
                r.getResourceTypeName(id) + "/" +
                r.getResourceEntryName(id));
        return uri.toString();
    }

    private void setFeedback(String urls,String desc){
        RequestParams params = new RequestParams();
        params.put("userId",""+mUserInfoBean.getId());
        params.put("complainType",4);
        params.put("description",desc);
        // Null when no photo was attached, as in the else branch of onViewClicked.
        params.put("picture",urls);
        DataControl.setFeedback(params, new ObjectHandler<String>() {
            @Override
            public void onFailur(String result, Exception e) {
                Tools.toast(FeedbackActivity.this, result);
            }

            @Override
            public void onSuccess(int statusCode, String result) {
                // Broadcasts true under the "HOME_MESSAGE" tag to any EventBus subscriber after a
                // successful submit.
                EventBus.getDefault().post(true,"HOME_MESSAGE");
                AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
                builder.setMessage("谢谢你在百忙之中为我们提出反馈意见");
                builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the confirm button closes this screen; cancel just dismisses the
                        // dialog.
                        finish();
                    }
                });
                builder.create().show();
            }
        });
    }


}
