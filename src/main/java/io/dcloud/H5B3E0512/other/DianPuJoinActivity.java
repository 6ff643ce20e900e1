/*
 * Runs a merchant store sign-up form that collects store details, a business scope, a bank, a rent
 * type, a cover image and up to five certificate images, then registers the store and starts
 * payment. onCreate builds the form and chains the loads: business scopes first, then banks,
 * started from either outcome, then, when the intent carries isEdit, the saved store. The saved
 * store is filled in using the id-to-name maps that the earlier loads built. Dialog choices,
 * picker choices and uploaded image URLs accumulate in the shared mRequestParams, and postdata
 * checks them before a pay-type dialog sends registerStore. Photos pass through a permission
 * check, LQRPhotoSelectUtils, Luban compression and an upload, and mSelectImgType tells the upload
 * callback whether the result is the cover or a certificate.
 */
package io.dcloud.H5B3E0512.other;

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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.itemlib.bean.BanksBean;
import com.example.itemlib.bean.EnableBusinessScopeBean;
import com.example.itemlib.bean.EnableStore;
import com.example.itemlib.bean.StoreInfoBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.LibUtils.UITools;
import com.example.mylib.View.gridView.ScrollViewGridView;
import com.example.mylib.View.imageview.BigBitmapsShowActivity;
import com.example.mylib.base.BaseActivity;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;
import com.example.mylib.photoselect.LQRPhotoSelectUtils;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.interf.DeleteItemIntf;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.AppUtils;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.view.PayTypeDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements DeleteItemIntf so the certificate grid's adapter can hand removals back to the
 * activity, which owns imgList.
 */
public class DianPuJoinActivity extends BaseActivity implements DeleteItemIntf {


    @BindView(R.id.et_dianujoin_name)
    EditText et_dianujoin_name;
    @BindView(R.id.et_dianujoin_phone)
    EditText et_dianujoin_phone;
    @BindView(R.id.tv_dianujoin_renzhengtype)
    TextView tv_dianujoin_renzhengtype;
    @BindView(R.id.tv_dianujoin_yingyetype)
    TextView tv_dianujoin_yingyetype;
    @BindView(R.id.et_dianujoin_jianjie)
    EditText et_dianujoin_jianjie;
    @BindView(R.id.et_dianujoin_address)
    EditText et_dianujoin_address;
    @BindView(R.id.tv_dianujoin_selectbank)
    TextView tv_dianujoin_selectbank;
    @BindView(R.id.et_dianujoin_cardname)
    EditText et_dianujoin_cardname;
    @BindView(R.id.et_dianujoin_cardcode)
    EditText et_dianujoin_cardcode;
    @BindView(R.id.tv_dianujoin_zujintype)
    TextView tv_dianujoin_zujintype;
    @BindView(R.id.sgv_dianujoin_addzhengjian)
    ScrollViewGridView sgv_dianujoin_addzhengjian;
    @BindView(R.id.iv_dianujoin_addfengmian)
    ImageView iv_dianujoin_addfengmian;
    @BindView(R.id.tv_dianujoin_postdata)
    TextView tv_dianujoin_postdata;
    @BindView(R.id.shop_image_amount)
    TextView shop_image_amount;
    @BindView(R.id.tv_imgcard_amount)
    TextView IdCardTv;
    @BindView(R.id.tv_explain)
    TextView mExplainTv;

    MyAdapter mAdapter;
    /**
     * Holds the certificate grid: the "add" tile sits at index 0 and uploaded image URLs follow
     * it, so the shown image count is size minus one.
     */
    ArrayList<String> imgList;
    int mSelectImgType = 0;//选择图片类型：1 封面图片，2 证件图片
    UserInfoBean mUserInfoBean;
    private boolean isEdit = false;//是否是编辑状态
    /**
     * Maps bank code to bank name; getBanks fills it and fillView reads it to show the saved
     * bank's name.
     */
    private Map<Integer,String> mBanksMap=new HashMap<>();
    /**
     * Maps business scope id to scope name; the scope load fills it and fillView reads it to show
     * the saved scope.
     */
    private Map<Long,String> mBusinessScopeMap=new HashMap<>();

    /**
     * Collects every value sent by registerStore; dialog choices, uploads, fillView and postdata
     * all write into this one instance, and postdata reads the chosen keys back from its
     * mStringParams to validate them.
     */
    RequestParams mRequestParams;


    PayTypeDialogFragment mPayTypeDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the layout when the keyboard opens and keeps the keyboard hidden when the screen
        // first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_dian_pu_join);
        ButterKnife.bind(this);
        mRequestParams = new RequestParams();
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
        // initView has to run before the loads start, because fillView appends to imgList and
        // passes it to mAdapter, and initView creates both.
        initView();
        // Starts the chain of scopes, then banks, then store info; the rent-type load below runs
        // separately and its result is not needed by fillView.
        getgetEnableBusinessScope();
        getEnableStoreRegisterInfo();
        initPhotoSelect();
    }

    private void getgetEnableBusinessScope() {

        DataControl.getEnableBusinessScope(new ObjectHandler<ArrayList<EnableBusinessScopeBean>>() {
            @Override
            public void onFailur(String message, Exception e) {
                Tools.toast(mContext, message + e);
                // A failed scope load still moves on to banks, so the chain continues, but
                // fillView then finds no scope names to show.
                getBanks();
            }

            @Override
            public void onSuccess(int code, ArrayList<EnableBusinessScopeBean> allenableBusinessScopeBeans) {
                getBanks();
                DianPuJoinActivity.this.allenableBusinessScopeBeans = allenableBusinessScopeBeans;
                if (DianPuJoinActivity.this.allenableBusinessScopeBeans == null) {
                    return;
                }
                // jingyingArray and allenableBusinessScopeBeans share indexes, which yingyetype
                // relies on when it maps a chosen row back to its id.
                jingyingArray = new String[DianPuJoinActivity.this.allenableBusinessScopeBeans.size()];
                for (int i = 0; i < DianPuJoinActivity.this.allenableBusinessScopeBeans.size(); i++) {
                    jingyingArray[i] = DianPuJoinActivity.this.allenableBusinessScopeBeans.get(i).getName();
                    mBusinessScopeMap.put(DianPuJoinActivity.this.allenableBusinessScopeBeans.get(i).getId(),DianPuJoinActivity.this.allenableBusinessScopeBeans.get(i).getName());
                }
            }
        });

    }

    private void getBanks() {
        DataControl.getBanks(new ObjectHandler<BanksBean>() {
            @Override
            public void onFailur(String message, Exception e) {
                dissmissProgressDialog();
                // Store info is still loaded after a bank failure, but the picker is not built, so
                // selectbank then does nothing.
                getStoreInfo();
                Tools.toast(mContext, message);
            }

            @Override
            public void onSuccess(int code, BanksBean object) {
                dissmissProgressDialog();
                mItems= object.getItems();
                // Each bank's code becomes a key to its name; a repeated code keeps the last name
                // seen.
                for (int i = 0; i < mItems.size(); i++) {
                    mBanksMap.put(mItems.get(i).getBankCode(),mItems.get(i).getBankName());
                }
                getStoreInfo();
                // The bank picker is built only here, after mItems is known, because setPicker
                // needs the loaded list.
                setPickerView();
            }
        });
    }

    private void getEnableStoreRegisterInfo() {

        DataControl.getEnableStoreRegisterInfo(new ObjectHandler<EnableStore>() {
            @Override
            public void onFailur(String message, Exception e) {
                Tools.toast(mContext, message);
            }

            @Override
            public void onSuccess(int code, EnableStore object) {
                allEnableStoreBeans = object.getItem();
                // A null or empty list leaves zujintypeArray empty, so zujintype then offers no
                // choices and storeRegisterId stays unset.
                if (allEnableStoreBeans == null) {
                    return;
                }
                if (allEnableStoreBeans.size() == 0) {
                    return;
                }
                zujintypeArray = new String[allEnableStoreBeans.size()];
                for (int i = 0; i < allEnableStoreBeans.size(); i++) {
                    zujintypeArray[i] = allEnableStoreBeans.get(i).getName();
                }
            }
        });
    }

    /**
     * 获取编辑店铺的信息
     */
    private void getStoreInfo() {
        // Without the isEdit extra the form starts blank and no saved store is requested.
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        if (isEdit){
            RequestParams requestParams1=new RequestParams();
            // The web page's reapplyStore hands the store id over as text.
            requestParams1.put("storeId",getIntent().getStringExtra("storeId"));
            DataControl.getStoreInfo(requestParams1, new ObjectHandler<StoreInfoBean>() {
                @Override
                public void onFailur(String message, Exception e) {
                    Tools.toast(mContext, message);
                }

                @Override
                public void onSuccess(int code, StoreInfoBean object) {
                    // Any exception while filling, such as a null auth type or a non-numeric bank
                    // code, is only printed, and the fields after the failing step stay unfilled.
                    try {
                        fillView(object);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 填充View
     */
    private void fillView(StoreInfoBean object) {
        et_dianujoin_name.setText(object.getName());
        et_dianujoin_phone.setText(object.getCustomerServicePhone());
        tv_dianujoin_renzhengtype.setText(object.getAuthType());
        mRequestParams.put("authType",object.getAuthType());
        mExplainTv.setVisibility(View.VISIBLE);
        // Compares against the first renzhengArray label, so the explanation matches the one
        // renzhengtype shows for index 0; a null auth type throws here.
        if ((object.getAuthType()).equals("身份证")){
            mExplainTv.setText("*需要上传手持正反身份证照各一张");
        }else {
            mExplainTv.setText("*需要上传营业执照、正反身份证照各一张");
        }

        if (!TextUtils.isEmpty(object.getCertImages())){
            // Saved certificate URLs arrive comma separated and each is appended after the "add"
            // tile, so "a,b" gives [add, a, b] and the counter reads 2/5.
            String[] split = object.getCertImages().split(",");
            for (int i=0;i<split.length;i++){
                imgList.add(split[i]);
            }
            IdCardTv.setText((imgList.size()-1) + "/5");
            mAdapter.setListDatas(imgList);
        }
        // The name comes from the scope map, so it is found only if the scope load succeeded; a
        // missing id yields null text.
        tv_dianujoin_yingyetype.setText(mBusinessScopeMap.get(Long.valueOf(object.getBusinessScopeId())));
        mRequestParams.put("businessScopeId",object.getBusinessScopeId());
        et_dianujoin_address.setText(object.getStoreAddress());
        et_dianujoin_jianjie.setText(object.getDiscription());
        AsynImageUtil.display(object.getPicture(),iv_dianujoin_addfengmian);
        shop_image_amount.setText("1/1");
        // picture and bankCode are written straight into mStringParams, the same map postdata
        // reads back to validate them.
        mRequestParams.mStringParams.put("picture",object.getPicture());
        // parseInt turns the stored code into the Integer key of mBanksMap; a non-numeric code
        // throws and ends fillView before the card fields are set.
        tv_dianujoin_selectbank.setText(mBanksMap.get(Integer.parseInt(object.getBankCode())));
        mRequestParams.mStringParams.put("bankCode",object.getBankCode());
        et_dianujoin_cardname.setText(object.getStoreCardName());
        et_dianujoin_cardcode.setText(object.getStoreCardNumber());
    }

    ArrayList<BanksBean.ItemsBean> mItems;
    ArrayList<EnableStore.ItemBean> allEnableStoreBeans;
    ArrayList<EnableBusinessScopeBean> allenableBusinessScopeBeans;
    private OptionsPickerView pickerView;

    private void setPickerView() {
        pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes mItems directly because setPicker was given that same list.
                BanksBean.ItemsBean bean = mItems.get(options1);
                String bankName = bean.getBankName();
                mSelect = options1;
                tv_dianujoin_selectbank.setText(bankName);
                // The numeric bank code is stored as text by concatenating it with an empty
                // string.
                mRequestParams.put("bankCode",""+ bean.getBankCode());

            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("银行选择")
                .setSubCalSize(16)
                .setTitleSize(16)
                .setContentTextSize(16)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isRestoreItem(true)
                .build();
        pickerView.setPicker(mItems);
    }

    /**
     * Index of the last bank chosen in the picker; it stays -1 until the user confirms a choice.
     */
    int mSelect = -1;

    /**
     * 选择认证类型
     */
    String[] renzhengArray=new String[]{"身份证", "营业执照"};
    /**
     * Index 0 asks for handheld ID photos and index 1 for a business licence plus ID photos; the
     * chosen label itself is sent as authType.
     */
    public void renzhengtype() {
        UITools.showAlertDialog(mContext, renzhengArray, "请选择认证类型", new UITools.CallBackOfSelectAlertDialogItem() {
            @Override
            public void onSelectItem(int i) {
                mExplainTv.setVisibility(View.VISIBLE);
                if (i==0){
                    mExplainTv.setText("*需要上传手持正反身份证照各一张");
                }else {
                    mExplainTv.setText("*需要上传营业执照、正反身份证照各一张");
                }
                tv_dianujoin_renzhengtype.setText(renzhengArray[i]);
                mRequestParams.put("authType",renzhengArray[i]);
            }
        });
    }


    /**
     * 选择经营类型
     */
    String[] jingyingArray = new String[]{};

    /**
     * Until the scope load succeeds jingyingArray is empty, so no choice can be made and
     * businessScopeId stays unset.
     */
    public void yingyetype() {
        UITools.showAlertDialog(mContext, jingyingArray, "请选择经营类型", new UITools.CallBackOfSelectAlertDialogItem() {
            @Override
            public void onSelectItem(int i) {
                tv_dianujoin_yingyetype.setText(jingyingArray[i]);
                EnableBusinessScopeBean enableBusinessScopeBean = allenableBusinessScopeBeans.get(i);
                mRequestParams.put("businessScopeId", enableBusinessScopeBean.getId());
            }
        });
    }

    /**
     * 选择银行
     */
    public void selectbank() {
        // pickerView exists only after banks load; before that, or after a failed load, the tap is
        // ignored.
        if (pickerView!=null)
            pickerView.show();
    }

    /**
     * 选择租金类型
     */
    String[] zujintypeArray = new String[]{};

    /**
     * Row i maps to allEnableStoreBeans.get(i), whose id is sent as storeRegisterId; the two share
     * indexes because both were built in one loop.
     */
    public void zujintype() {
        UITools.showAlertDialog(mContext, zujintypeArray, "请选择店铺租金类型", new UITools.CallBackOfSelectAlertDialogItem() {
            @Override
            public void onSelectItem(int i) {
                tv_dianujoin_zujintype.setText(zujintypeArray[i]);
                EnableStore.ItemBean itemBean = allEnableStoreBeans.get(i);
                mRequestParams.put("storeRegisterId", itemBean.getId());
            }
        });
    }

    /**
     * 添加封面图片
     */
    public void addfengmian() {
        // Marks the next upload as the cover; the upload callback reads this flag only after the
        // asynchronous compress and upload end.
        mSelectImgType = 1;
        showSelectDialog();
    }


    private void initView() {
        setTitle("商家入驻");
        mAdapter = new MyAdapter(mContext, this);
        sgv_dianujoin_addzhengjian.setAdapter(mAdapter);
        sgv_dianujoin_addzhengjian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The "add" tile opens the image source dialog; any other tile opens the full-size
                // viewer with that tile's URL.
                if (imgList.get(position).equals("add")) {
                    // With five images plus the "add" tile the size is 6, so further additions are
                    // refused.
                    if (imgList.size() > 5) {
                        return;
                    } else {
                        mSelectImgType = 2;
                        showSelectDialog();
                    }
                } else {
                    Intent intent = new Intent(mContext, BigBitmapsShowActivity.class);
                    intent.putExtra("img", imgList.get(position));
                    mContext.startActivity(intent);
                }
            }
        });
        imgList = new ArrayList<>();
        // Seeds the sentinel tile that the adapter draws as a placeholder and that postdata strips
        // before building certImages.
        imgList.add("add");
        mAdapter.setListDatas(imgList);
    }

    private void showSelectDialog() {
        UITools.showAlertDialog(mContext, new String[]{"拍照", "相册"}, "", new UITools.CallBackOfSelectAlertDialogItem() {
            @Override
            public void onSelectItem(int i) {
                // The camera needs camera and write-storage permission, while the album needs read
                // and write storage; if either is missing the request goes out and
                // onRequestPermissionsResult resumes the action.
                if (i == 0) {

                    int permission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permission1 = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);

                    if(permission == PackageManager.PERMISSION_GRANTED && permission1 == PackageManager.PERMISSION_GRANTED){
                        takePhoto();
                    }else {
                        // CAMERA is requested first, so its result is index 0 when the camera
                        // request code comes back.
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode_CAMERA);
                    }
                } else {
                    int permission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permission1 = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    if(permission == PackageManager.PERMISSION_GRANTED && permission1 == PackageManager.PERMISSION_GRANTED){
                        selectPhoto();
                    }else {
                        // READ_EXTERNAL_STORAGE is listed first, so its result is the index 0 that
                        // onRequestPermissionsResult inspects for this code.
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode_SelectImage);
                    }
                }
            }
        });
    }

    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;

    /**
     * Each photo is compressed, uploaded, and then placed according to mSelectImgType. The
     * progress dialog opened here is closed when the upload ends or the compression fails.
     */
    private void initPhotoSelect() {
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                showProgressDialog();
                File imgfile = outputFile.getAbsoluteFile();
                Log.e("图片大小", "压缩前： " + outputFile.length());
                // Luban leaves files below the ignoreBy size of 100 KB uncompressed, and the
                // filter keeps empty paths and GIFs out of compression.
                Luban
                        .with(mContext)
                        .load(outputFile)                                   // 传入要压缩的图片文件
                        .ignoreBy(100)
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
                                    String absolutePath = file.getAbsolutePath();



                                    DataControl.uploadImage(file, new ObjectHandler<String>() {
                                        @Override
                                        public void onFailur(String message, Exception e) {
                                            dissmissProgressDialog();
                                            Tools.toast(mContext, "上传图片失败！ " + message);
                                        }

                                        @Override
                                        public void onSuccess(int code, String object) {
                                            dissmissProgressDialog();
                                            // The flag still holds the value set when the picker
                                            // was opened, so a cover upload replaces the one
                                            // picture value while a certificate upload adds to the
                                            // list.
                                            if (mSelectImgType == 1) {
                                                shop_image_amount.setText("1/1");
                                                AsynImageUtil.display(object, iv_dianujoin_addfengmian);
                                                mRequestParams.put("picture",object);
                                            } else if (mSelectImgType == 2) {
                                                // New certificate URLs go after the "add" tile; a
                                                // third upload, for example, makes the size 4 and
                                                // the counter 3/5.
                                                imgList.add(object);
                                                IdCardTv.setText((imgList.size()-1) + "/5");
                                                mAdapter.setListDatas(imgList);
                                            }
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
        // Forwards camera and album results to the photo helper, which then calls onFinish with
        // the chosen file.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    /**
     * 从相册获取图片
     */
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();

    }

    /**
     * Opens this app's details page in system settings, where the denied permissions can be
     * granted; the cancel button only closes the dialog.
     */
    public void showPermissionsFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * These codes tie each permission request to the action that onRequestPermissionsResult
     * resumes when access is granted.
     */
    int requestCode_CAMERA = 100;
    int requestCode_SelectImage = 110;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == requestCode_CAMERA) {
            // Both results, CAMERA and then WRITE_EXTERNAL_STORAGE, are checked before taking the
            // photo.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                showPermissionsFailDialog();
            }
            return;
        }
        if (requestCode == requestCode_SelectImage) {
            // For the album only the first result, READ_EXTERNAL_STORAGE, decides whether the
            // picker opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPhoto();
            } else {
                showPermissionsFailDialog();
            }
            return;
        }
    }


    /**
     * Draws each imgList entry as a grid tile, either the add placeholder or an uploaded image
     * with a delete button.
     */
    class MyAdapter extends BaseCommAdapter<String> {

        DeleteItemIntf mDeleteItemIntf;

        public MyAdapter(Context context, DeleteItemIntf deleteItemIntf) {
            super(context);
            mDeleteItemIntf = deleteItemIntf;
        }

        @Override
        public void bindView(int position, String object, ViewHolder holder) {
            ImageView img = (ImageView) holder.getView(R.id.id_img);
            ImageView del = (ImageView) holder.getView(R.id.id_del);
            // The "add" tile shows the placeholder and hides its delete button, so deleteItem
            // cannot reach it from the grid.
            if (object.equals("add")) {
                del.setVisibility(View.GONE);
                img.setImageResource(R.mipmap.thebox);
            } else {
                AsynImageUtil.display(object, img);
                del.setVisibility(View.VISIBLE);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the position captured at bind time, which indexes the same
                        // imgList the adapter was handed.
                        mDeleteItemIntf.deleteItem(position);
                    }
                });
            }
        }

        @Override
        public int getLVItemViewLayoutID() {
            return R.layout.item_approve_image_layout;
        }
    }

    @Override
    public void deleteItem(int position) {
        // remove(int) drops the URL at the grid position, which matches imgList because the
        // adapter was given that list; the counter and grid are then refreshed.
        imgList.remove(position);
        IdCardTv.setText((imgList.size()-1) + "/5");
        mAdapter.setListDatas(imgList);
    }

    /**
     * 提交数据
     */
    public void postdata() {
        String name = et_dianujoin_name.getText().toString();
        String phone = et_dianujoin_phone.getText().toString();
        String address = et_dianujoin_address.getText().toString();
        String discription = et_dianujoin_jianjie.getText().toString();
        String cardName = et_dianujoin_cardname.getText().toString();
        String cardNumber = et_dianujoin_cardcode.getText().toString();

        // These five values come only from earlier selections, uploads or fillView, not from the
        // text fields.
        String authType = mRequestParams.mStringParams.get("authType");
        String businessScopeId = mRequestParams.mStringParams.get("businessScopeId");
        String bankCode = mRequestParams.mStringParams.get("bankCode");
        String storeRegisterId = mRequestParams.mStringParams.get("storeRegisterId");
        String picture = mRequestParams.mStringParams.get("picture");

        // Checks run in form order and stop at the first failure; text values that pass are
        // already stored, so they stay set in mRequestParams for the next attempt.
        if (Tools.isEmpty(name)) {
            Tools.toast(mContext, "店铺名称不能为空！");
            return;
        } else {
            mRequestParams.put("name", name);
        }

        if (Tools.isEmpty(phone)) {
            Tools.toast(mContext, "店铺电话号码不能为空！");
            return;
        } else {
            mRequestParams.put("customerServicePhone", phone);
        }

        if (Tools.isEmpty(address)) {
            Tools.toast(mContext, "店铺地址不能为空！");
            return;
        } else {
            mRequestParams.put("storeAddress", address);
        }

        if (Tools.isEmpty(discription)) {
            Tools.toast(mContext, "商城简介不能为空！");
            return;
        } else {
            mRequestParams.put("discription", discription);
        }

        if (Tools.isEmpty(cardName)) {
            Tools.toast(mContext, "银行卡绑定的姓名不能为空！");
            return;
        } else {
            mRequestParams.put("storeCardName", cardName);
        }

        if (Tools.isEmpty(cardNumber)) {
            Tools.toast(mContext, "银行卡卡号不能为空！");
            return;
        } else {
            mRequestParams.put("storeCardNumber", cardNumber);
        }

        if (Tools.isEmpty(authType)) {
            Tools.toast(mContext, "认证类型不能为空！");
            return;
        }

        if (Tools.isEmpty(businessScopeId)) {
            Tools.toast(mContext, "经营类型不能为空！");
            return;
        }

        if (Tools.isEmpty(bankCode)) {
            Tools.toast(mContext, "请选择银行");
            return;
        }

        if (Tools.isEmpty(storeRegisterId)) {
            Tools.toast(mContext, "请选择店铺租金类型");
            return;
        }

        if (Tools.isEmpty(picture)) {
            Tools.toast(mContext, "请上传商城封面图");
            return;
        }

        // A size below 2 means only the "add" tile is present and no certificate has been
        // uploaded.
        if (imgList.size() < 2) {
            Tools.toast(mContext, "请上传本人手持身份证/营业执照图片");
            return;
        } else {
            // Drops the "add" tile so it is not sent in certImages. It is put back at index 0 once
            // certImages is built.
            imgList.remove("add");
        }

        // Joins the remaining URLs with commas; for example [a, b] gives "a,b".
        String s = "";
        for (String str : imgList) {
            if (TextUtils.isEmpty(s)) {
                s = str;
            } else {
                s = s + "," + str;
            }
        }
        imgList.add(0, "add");

        mRequestParams.put("certImages", s);
        // The logged-in user's id, read in onCreate, is sent with the store data.
        mRequestParams.put("userId",mUserInfoBean.getId());

        // Submission itself waits for the pay-type choice in this dialog.
        setPayDialogView();

    }

    private void setPayDialogView() {
        mPayTypeDialogFragment = PayTypeDialogFragment.newInstance(380.0,"0");
        mPayTypeDialogFragment.setmSelectLocationDialogListener(new PayTypeDialogFragment.SelectLocationDialogListener() {
            @Override
            public void onItemClickListener(int position) {
                // Position 0 sends WechatAppPay and 1 sends AliPay; any other position leaves
                // payType empty.
                String payType = "";
                switch (position){
                    case 0:
                        payType = "WechatAppPay";
                        break;
                    case 1:
                        payType = "AliPay";
                        break;
                }

                mRequestParams.put("payType",payType);

                DataControl.registerStore(mRequestParams, new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String message, Exception e) {
                        dissmissProgressDialog();
                        Tools.toast(mContext, "失败了！！" + message);
                    }

                    @Override
                    public void onSuccess(int code, JSONObject object) {
                        dissmissProgressDialog();
                        // The same position and the server's JSON reply are passed on to start the
                        // matching payment.
                        AppUtils.StartPay(position,mContext,object,true);
                    }
                });

            }
        });
        mPayTypeDialogFragment.show(getSupportFragmentManager(), "mPayTypeDialogFragment");
    }
}
