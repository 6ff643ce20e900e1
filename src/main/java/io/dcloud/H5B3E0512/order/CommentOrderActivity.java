/*
 * Lets a user rate an order, pick a label, write text and attach photos, then posts the review for
 * the order's first item. onCreate binds the views, fills the four labels and the image grid, sets
 * up the photo helper, then reads the OrderBean passed as the "data" extra. A photo is taken,
 * compressed with Luban and uploaded through DataControl.uploadImage. Each returned image string
 * is appended to imgList, which the grid shows after an "add" placeholder entry; tapping that
 * entry first checks camera and storage permission. postData joins the uploaded entries with
 * commas and sends them with the rating, tag and text through DataControl.commentOrder. On success
 * it posts to the "CORNER_MARK" EventBus tag and closes the screen.
 */
package io.dcloud.H5B3E0512.order;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.labels.LabelsView;
import com.example.itemlib.bean.OrderBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.gridView.ScrollViewGridView;
import com.example.mylib.View.imageview.BigBitmapsShowActivity;
import com.example.mylib.base.BaseActivity;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;
import com.example.mylib.photoselect.LQRPhotoSelectUtils;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.interf.DeleteItemIntf;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/*
   评论写界面
 */

public class CommentOrderActivity extends BaseActivity implements DeleteItemIntf {

    /**
     * Filled by CommentOrderActivity_ViewBinding during ButterKnife.bind in onCreate, so these are
     * null before that call and after unbind.
     */
    LabelsView labels;
    ImageView iv_commentorder_headimg;
    RatingBar rabar_commentorder_star;
    EditText et_commentorder_input;
    ScrollViewGridView gv_commentorder_shopimg;



    /**
     * Read once in onCreate; postData sends its id as userId.
     */
    UserInfoBean mUserInfoBean;
    /**
     * Label texts in display order. The label listener maps a position back to its text through
     * this list, so the list must match what was passed to setLabels.
     */
    ArrayList<String> arrayList; //评论
    MyAdapter mAdapter;
    String mTag;  //选择的评论标签
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Grid contents: index 0 is the "add" placeholder, and the rest are strings returned by
     * uploads, in upload order. Grid positions equal list positions, which the item click handler
     * and deleteItem both rely on.
     */
    ArrayList<String> imgList;
    /**
     * Order received as the "data" extra; only its id and its first detail entry are used.
     */
    OrderBean mData;
    int mType;
    long mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_order);
        // Binding must come before initView, which uses the bound label view and grid.
        ButterKnife.bind(this);
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
        initView();
        // The photo helper must exist before any grid tap can reach takePhoto. initData comes last
        // and reads the intent.
        initPhotoSelect();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            mData = (OrderBean) intent.getSerializableExtra("data");
        }
        // Only the first detail entry's picture is shown, which matches postData commenting on
        // that same first item.
        OrderBean.DetailVosBean bean = mData.getDetailVos().get(0);
        String picture = bean.getPicture();
        AsynImageUtil.display(picture,iv_commentorder_headimg);
    }

    private void initView() {
        LabelsView.OnLabelSelectChangeListener onLabelSelectChangeListener = new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // mTag keeps the text of the selected label; deselecting that label clears it.
                String text = arrayList.get(position);
                mTag = isSelect ? text : (TextUtils.equals(mTag, text) ? null : mTag);
            }
        };
        LabelsView.LabelTextProvider<String> labelTextProvider= new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        };
        setTitle("评价");
        arrayList = new ArrayList<>();
        arrayList.add("物流快");
        arrayList.add("服务态度好");
        arrayList.add("价格优惠");
        arrayList.add("商品质量好");

        //标签
        labels.setLabels(arrayList,labelTextProvider);
        labels.setOnLabelSelectChangeListener(onLabelSelectChangeListener);

        //选择的图片
        mAdapter= new MyAdapter(mContext,this);
        gv_commentorder_shopimg.setAdapter(mAdapter);
        gv_commentorder_shopimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The placeholder string marks the add cell. Any other entry is opened full screen
                // in BigBitmapsShowActivity under the "img" extra.
                if (imgList.get(pos).equals("add")){
                    showSelectDialog();
                }else {
                    Intent intent= new Intent(mContext, BigBitmapsShowActivity.class);
                    intent.putExtra("img",imgList.get(pos));
                    mContext.startActivity(intent);
                }
            }
        });
        // The adapter first receives a list holding only the placeholder, so the grid starts with
        // a single add cell.
        imgList= new ArrayList<>();
        imgList.add("add");
        mAdapter.setListDatas(imgList);
    }

    private void showSelectDialog() {
        // Storage and camera must both already be granted to go straight to the camera. Otherwise
        // both are requested with code 100, which onRequestPermissionsResult handles.
        int permission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission3 = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        if (permission == PackageManager.PERMISSION_GRANTED&&permission3 == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }else {
            String[] permission1={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(mContext,permission1,100);
        }
    }

    private void initPhotoSelect() {
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                // The progress dialog opened here is closed in the upload failure and success
                // callbacks and in the compression onError callback.
                showProgressDialog();
                outputFile.getAbsoluteFile();
                Log.e("图片大小", "压缩前： " + outputFile.length());
                // ignoreBy(100) leaves files under 100 KB uncompressed. The filter skips empty
                // paths and GIFs; for example, "a.GIF" is lowercased to "a.gif" and so left as it
                // is.
                Luban.with(mContext).load(outputFile).ignoreBy(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {

                                if (file != null) {
                                    Log.e("图片大小", "压缩后： " + file.length());
                                    file.getAbsolutePath();
                                    //上传图片
                                    DataControl.uploadImage(file, new ObjectHandler<String>() {
                                        @Override
                                        public void onFailur(String s, Exception e) {
                                            dissmissProgressDialog();
                                            Tools.toast(mContext, "上传图片失败！ " + s);
                                        }

                                        @Override
                                        public void onSuccess(int r, String img) {
                                            dissmissProgressDialog();
                                            // Each uploaded image is appended after the
                                            // placeholder, and the grid is refreshed by handing
                                            // the whole list back to the adapter.
                                            imgList.add(img);
                                            mAdapter.setListDatas(imgList);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dissmissProgressDialog();
                                Tools.toast(mContext, "图片压缩错误！" + e.toString());
                            }
                        }).launch();

            }
        }, false);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the photo helper, which is how the camera result
        // reaches onFinish.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }
    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }
    /**
     * Opens this app's details page in system settings through a "package:" URI so the user can
     * grant permissions there. The negative button only closes the dialog.
     */
    public void showPermissionsFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.create().show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode) {
            case 100:
                // Both results are checked: CAMERA and then storage, given the order of the request
                // array.
                if (grantResults.length > 1&& grantResults[0]== PackageManager.PERMISSION_GRANTED&& grantResults[1]== PackageManager.PERMISSION_GRANTED){
                    takePhoto();
                }else {
                    // The settings dialog appears when the system would no longer show a
                    // rationale for storage or camera.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        showPermissionsFailDialog();
                    }
                }
                break;
        }
    }

    @Override
    public void deleteItem(int pos) {
        // pos is the cell's bound position, which equals the list index because the adapter shows
        // imgList in order. The placeholder cell has no delete button, so index 0 is not removed
        // this way.
        imgList.remove(pos);
        mAdapter.setListDatas(imgList);
    }
    class MyAdapter extends BaseCommAdapter<String> {
        DeleteItemIntf mDeleteItemIntf;
        public MyAdapter(Context context,DeleteItemIntf deleteItemIntf) {
            super(context);
            mDeleteItemIntf = deleteItemIntf;
        }
        @Override
        public int getLVItemViewLayoutID() {
            return R.layout.item_approve_image_layout;
        }
        @Override
        public void bindView(final int position, String s, ViewHolder holder) {
            ImageView imageView= holder.getView(R.id.id_img);
            ImageView idDel= holder.getView(R.id.id_del);
            // The add cell hides the delete button and shows the box icon. Any other cell loads
            // its image string and shows a delete button wired to that cell's position.
            if (s.equals("add")){
                idDel.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.thebox);
            }else {
                AsynImageUtil.display(s,imageView);
                idDel.setVisibility(View.VISIBLE);
                idDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDeleteItemIntf.deleteItem(position);
                    }
                });
            }
        }
    }

    public void postData(){
        // Builds a comma-separated string of uploaded entries, skipping the placeholder. For
        // example, ["add","u1","u2"] gives "u1,u2", and a list holding only "add" leaves it empty.
        String imgs="";
        for(int i=0;i<imgList.size();i++){
            if (TextUtils.equals(imgList.get(i),"add")){

            }else {
                if (!TextUtils.isEmpty(imgs)){
                    imgs = imgs+","+imgList.get(i);
                }else {
                    imgs = imgList.get(i);
                }
            }
        }
        // The rating is truncated to an int, so 3.5 stars is sent as "3".
        int rating = (int) rabar_commentorder_star.getRating(); //获取评分
        String inputStr = et_commentorder_input.getText().toString(); //评论内容
        long orderId = mData.getId(); //订单号
        OrderBean.DetailVosBean bean = mData.getDetailVos().get(0); //第一件商品

        RequestParams map= new RequestParams();
        // Item and spec ids are turned into strings by concatenating them with "". userId and
        // orderId are put in as their own values.
        map.put("itemId",""+bean.getItemId());
        map.put("itemSpecId",""+bean.getItemSpecId());
        map.put("userId",mUserInfoBean.getId());
        map.put("orderId",orderId);
        map.put("star",""+rating);
        // mTag is null if no label is selected.
        map.put("tags",mTag);
        map.put("commentImages",""+imgs);
        map.put("comment",inputStr);
        // On failure the message is only shown as a toast, and the screen stays open so the user
        // can post again.
        DataControl.commentOrder(map, new ObjectHandler<JSONObject>() {
            @Override
            public void onFailur(String s, Exception e) {
                Tools.toast(mContext,s);
            }

            @Override
            public void onSuccess(int r, JSONObject jsonObject) {
                // On success the screen stays open until the dialog button is tapped. Only that
                // tap posts true to the "CORNER_MARK" tag and finishes the activity.
                Tools.msgbox(mContext,  "感谢您的评价", "评价成功！", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        EventBus.getDefault().post(true,"CORNER_MARK");
                        finish();
                    }
                } );
            }
        });


    }
}
