/*
 * Collects a store-opening application: text fields, an authentication type, a business scope, a
 * bank, a rent plan, a cover image and up to five certificate images, and gathers the chosen
 * values in the shared mRequestParams. Loading runs as two parallel chains. One loads the rent
 * plans. The other loads the business scopes, then the banks (whether or not the scopes loaded),
 * then builds the bank picker and, in edit mode, fills the form from the saved store. Picked
 * photos are compressed, uploaded, and the returned URL goes to the cover or to imgList depending
 * on mSelectImgType. Submitting validates every field, asks for a pay type, registers the store
 * and starts payment.
 */
package io.dcloud.H5B3E0512.index;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;
import com.example.mylib.photoselect.LQRPhotoSelectUtils;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.interf.DeleteItemIntf;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.AppUtils;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.task.DeleteImgTask;
import io.dcloud.H5B3E0512.view.PayTypeDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 申请加入商城
 */
public class DianPuJoinFragment extends Fragment implements DeleteItemIntf {


    @BindView(R.id.et_dianujoin_name)
    EditText et_dianujoin_name;//店铺名称
    @BindView(R.id.et_dianujoin_phone)
    EditText et_dianujoin_phone;//店铺电话
    @BindView(R.id.tv_dianujoin_renzhengtype)
    TextView tv_dianujoin_renzhengtype;//认证类型
    @BindView(R.id.tv_explain)
    TextView mExplainTv;//提示信息
    @BindView(R.id.IdCardTv)
    TextView IdCardTv;//身份证
    @BindView(R.id.sgv_dianujoin_addzhengjian)
    ScrollViewGridView sgv_dianujoin_addzhengjian;
    @BindView(R.id.tv_dianujoin_yingyetype)
    TextView tv_dianujoin_yingyetype;//经营类型
    @BindView(R.id.iv_dianujoin_addfengmian)
    ImageView iv_dianujoin_addfengmian;//添加商铺封面
    @BindView(R.id.et_dianujoin_address)
    EditText et_dianujoin_address;//店铺地址
    @BindView(R.id.et_dianujoin_jianjie)
    EditText et_dianujoin_jianjie;//商城简介
    @BindView(R.id.shop_image_amount)
    TextView shop_image_amount;
    @BindView(R.id.tv_dianujoin_selectbank)
    TextView tv_dianujoin_selectbank;
    @BindView(R.id.et_dianujoin_cardname)
    EditText et_dianujoin_cardname;//银行卡绑定的姓名
    @BindView(R.id.et_dianujoin_cardcode)
    EditText et_dianujoin_cardcode;//银行卡卡号
    @BindView(R.id.tv_dianujoin_zujintype)
    TextView tv_dianujoin_zujintype;
    @BindView(R.id.tv_dianujoin_postdata)
    TextView tv_dianujoin_postdata;
    PayTypeDialogFragment mPayTypeDialogFragment;
    MyAdapter mAdapter;
    /**
     * Read only when an upload finishes, so the type that is current at that moment decides
     * whether the URL becomes the cover or a certificate image.
     */
    int mSelectImgType = 0;//0=默认值  1=封面  2=证件
    /**
     * Always starts with the "add" placeholder at index 0, followed by certificate image URLs, so
     * the real image count is size() - 1.
     */
    ArrayList<String> imgList;
    /**
     * Every selection and validated field is written here, and postdata reads the selections back
     * out of mStringParams to check them.
     */
    RequestParams mRequestParams;//上传的数据参数
    UserInfoBean mUserInfoBean;
    /**
     * getStoreInfo fetches and fills the form only while this is true.
     */
    private boolean isEdit = false;//默认为false  如果当前是修改  需要把它改成true
    ArrayList<BanksBean.ItemsBean> mItems;//银行集合
    /**
     * Maps a bank code to its bank name, so fillView can show the name for a saved code.
     */
    private Map<Integer, String> mBanksMap = new HashMap<>();//银行信息
    /**
     * Maps a business scope id to its name, so fillView can show the name for a saved id.
     */
    private Map<Long, String> mBusinessScopeMap = new HashMap<>();//企业类型信息
    ArrayList<EnableStore.ItemBean> allEnableStoreBeans;//店铺租金类型
    ArrayList<EnableBusinessScopeBean> allenableBusinessScopeBeans;//企业类型
    private OptionsPickerView pickerView;
    int mSelect = -1;


    String[] renzhengArray = {"身份证", "营业执照"};
    /**
     * Stays empty until the business scope fetch succeeds; index i names the same entry as
     * allenableBusinessScopeBeans.get(i), which yingyetype relies on.
     */
    String jingyingArray[] = new String[]{};//经营（企业类型）
    /**
     * Stays empty until the rent plan fetch returns a non-empty list; indexes line up with
     * allEnableStoreBeans.
     */
    String zujintypeArray[] = new String[]{};

    /**
     * Passed with the camera permission request; onRequestPermissionsResult matches the literal
     * 100 to resume taking a photo.
     */
    int requestCode_CAMERA = 100;
    int requestCode_SelectImage = 110;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resizing keeps focused fields above the keyboard, and the hidden state keeps the
        // keyboard closed when the page opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        View view = inflater.inflate(R.layout.fragment_dian_pu_join, null);
        ButterKnife.bind(this, view);

        // A fresh parameter set per view, so selections from an earlier view are not carried over.
        mRequestParams = new RequestParams();

        // Its id is sent as userId when the form is submitted.
        mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
        // Creates imgList and mAdapter, which fillView and the upload callback both use, so this
        // runs before any request that can call them.
        initView();
        // Starts the scope, then banks, then store info chain; getEnableStoreRegisterInfo runs
        // alongside it independently.
        getgetEnableBusinessScope();
        getEnableStoreRegisterInfo();
        // Creates mLqrPhotoSelectUtils, which onActivityResult and the photo methods use without a
        // null check.
        initPhotoSelect();

        return view;

    }

    //企业类型
    private void getgetEnableBusinessScope() {
        // Both callbacks continue with getBanks, so banks and store info still load when the
        // scopes fail to load.
        DataControl.getEnableBusinessScope(new ObjectHandler<ArrayList<EnableBusinessScopeBean>>() {
            @Override
            public void onFailur(String Msg, Exception e) {
                Tools.toast(getContext(), Msg + e);
                getBanks();
            }

            @Override
            public void onSuccess(int Code, ArrayList<EnableBusinessScopeBean> enableBusinessScopeBeans) {
                getBanks();
                allenableBusinessScopeBeans = enableBusinessScopeBeans;
                // A null list leaves jingyingArray empty and mBusinessScopeMap unfilled.
                if (allenableBusinessScopeBeans == null) {
                    return;
                }
                //新建
                jingyingArray = new String[allenableBusinessScopeBeans.size()];
                for (int i = 0; i < allenableBusinessScopeBeans.size(); i++) {
                    jingyingArray[i] = allenableBusinessScopeBeans.get(i).getName();
                    // A duplicate id keeps the name of the later entry in the map.
                    mBusinessScopeMap.put(allenableBusinessScopeBeans.get(i).getId(), allenableBusinessScopeBeans.get(i).getName());
                }
            }
        });
    }

    //银行
    private void getBanks() {
        // The failure path still calls getStoreInfo, but it builds no picker, so pickerView stays
        // null and selectbank does nothing.
        DataControl.getBanks(new ObjectHandler<BanksBean>() {
            @Override
            public void onFailur(String Msg, Exception e) {
                getStoreInfo();
                Tools.toast(getContext(), Msg);
            }

            @Override
            public void onSuccess(int Code, BanksBean banksBean) {
                mItems = banksBean.getItems();
                for (int i = 0; i < mItems.size(); i++) {
                    mBanksMap.put(mItems.get(i).getBankCode(), mItems.get(i).getBankName());
                }
                // The store info request starts before the picker is built. Both depend on mItems
                // and mBanksMap, which are filled just above.
                getStoreInfo();
                setPickerView();
            }
        });
    }

    /**
     * Loads the rent plans independently of the other chain. Names are copied in list order into
     * zujintypeArray, so a dialog index maps straight back to allEnableStoreBeans. A null or empty
     * list leaves the array empty.
     */
    private void getEnableStoreRegisterInfo() {
        DataControl.getEnableStoreRegisterInfo(new ObjectHandler<EnableStore>() {
            @Override
            public void onFailur(String Msg, Exception e) {
                Tools.toast(getContext(), Msg);
            }

            @Override
            public void onSuccess(int code, EnableStore enableStore) {
                allEnableStoreBeans = enableStore.getItem();
                if (allEnableStoreBeans == null || allEnableStoreBeans.size() == 0) {
                    return;
                }
                zujintypeArray = new String[allEnableStoreBeans.size()];
                for (int i = 0; i < allEnableStoreBeans.size(); i++) {
                    zujintypeArray[i] = allEnableStoreBeans.get(i).getName();
                }
            }
        });
    }

    private void getStoreInfo() {
        // In create mode nothing is fetched and the form stays blank.
        if (isEdit) {
            DataControl.getStoreInfo(new RequestParams(), new ObjectHandler<StoreInfoBean>() {
                @Override
                public void onFailur(String Msg, Exception e) {
                    Tools.toast(getContext(), Msg);
                }

                @Override
                public void onSuccess(int code, StoreInfoBean storeInfoBean) {
                    // fillView can throw partway, for example on a null auth type or a bank code
                    // that parseInt rejects. The catch leaves the fields already filled in place
                    // and skips the rest.
                    try {
                        fillView(storeInfoBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Copies a saved store into the widgets and puts authType, businessScopeId, picture and
     * bankCode into mRequestParams, so postdata accepts them without re-selecting. storeRegisterId
     * is not seeded, so the rent plan still has to be chosen.
     */
    private void fillView(StoreInfoBean storeInfoBean) {
        et_dianujoin_name.setText(storeInfoBean.getName());
        et_dianujoin_phone.setText(storeInfoBean.getCustomerServicePhone());
        tv_dianujoin_renzhengtype.setText(storeInfoBean.getAuthType());
        mRequestParams.put("authType", storeInfoBean.getAuthType());
        mExplainTv.setVisibility(View.VISIBLE);
        // Only an exact match with renzhengArray[0] gets the ID-card hint; any other value gets
        // the business-licence hint, as in renzhengtype.
        if (storeInfoBean.getAuthType().equals("身份证")) {
            mExplainTv.setText("*需要上传手持正反身份证照各一张");
        } else {
            mExplainTv.setText("*需要上传营业执照、正反身份证照各一张");
        }


        if (!TextUtils.isEmpty(storeInfoBean.getCertImages())) {
            // The saved list is comma-separated and is appended after the placeholder; for example
            // "a,b" gives imgList ["add","a","b"] and the counter "2/5".
            String[] split = storeInfoBean.getCertImages().split(",");
            for (int i = 0; i < split.length; i++) {
                imgList.add(split[i]);
            }
            IdCardTv.setText((imgList.size()-1) + "/5");
            mAdapter.setListDatas(imgList);//身份证
        }
        // Shows a name only if the scope list has already filled mBusinessScopeMap; an unknown id
        // yields null.
        tv_dianujoin_yingyetype.setText(mBusinessScopeMap.get(Long.valueOf(storeInfoBean.getBusinessScopeId())));
        mRequestParams.put("businessScopeId", storeInfoBean.getBusinessScopeId());

        et_dianujoin_address.setText(storeInfoBean.getStoreAddress());
        et_dianujoin_jianjie.setText(storeInfoBean.getDiscription());
        AsynImageUtil.display(storeInfoBean.getPicture(), iv_dianujoin_addfengmian);//封面
        shop_image_amount.setText("1/1");
        mRequestParams.mStringParams.put("picture", storeInfoBean.getPicture());

        // mBanksMap has Integer keys, so the stored code string is parsed to look up the name,
        // while the request keeps the string form.
        tv_dianujoin_selectbank.setText(mBanksMap.get(Integer.parseInt(storeInfoBean.getBankCode())));
        mRequestParams.mStringParams.put("bankCode", storeInfoBean.getBankCode());
        et_dianujoin_cardname.setText(storeInfoBean.getStoreCardName());//银行卡
        et_dianujoin_cardcode.setText(storeInfoBean.getStoreCardNumber());//卡号
    }

    /**
     * Built once, after the banks load, over mItems. The callback's first-level index picks the
     * bank, shows its name and stores its code. Later bank loads are not applied because this is
     * not called again.
     */
    private void setPickerView() {
        //选择器配置
        pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                BanksBean.ItemsBean itemsBean = mItems.get(options1);
                String bankName = itemsBean.getBankName();
                mSelect = options1;
                tv_dianujoin_selectbank.setText(bankName);
                // Appending "" turns the bank code into a String before it is stored.
                mRequestParams.put("bankCode", itemsBean.getBankCode() + "");

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("银行选择")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setContentTextSize(16)//设置滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();//配置
        // The picker has a single level; the other two option indexes in the callback are ignored.
        pickerView.setPicker(mItems);//一级选择器
    }

    /**
     * The display text itself is stored as authType, which is the same text fillView compares when
     * it restores a saved store.
     */
    @OnClick(R.id.tv_dianujoin_renzhengtype)
    public void renzhengtype() {
        UITools.showAlertDialog(getContext(), renzhengArray, "请选择认证类型", new UITools.CallBackOfSelectAlertDialogItem() {

            @Override
            public void onSelectItem(int selectItem) {
                mExplainTv.setVisibility(View.VISIBLE);
                // Index 0 is the ID card; index 1 is the business licence, which also needs ID
                // photos.
                if (selectItem == 0) {
                    mExplainTv.setText("*需要上传手持正反身份证照各一张");
                } else {
                    mExplainTv.setText("*需要上传营业执照、正反身份证照各一张");
                }

                tv_dianujoin_renzhengtype.setText(renzhengArray[selectItem]);
                mRequestParams.put("authType", renzhengArray[selectItem]);
            }
        });
    }

    /**
     * The dialog position indexes allenableBusinessScopeBeans directly because jingyingArray was
     * built from it in the same order; the id is sent, not the name.
     */
    @OnClick(R.id.tv_dianujoin_yingyetype)
    public void yingyetype() {
        UITools.showAlertDialog(getContext(), jingyingArray, "请选择经营类型", new UITools.CallBackOfSelectAlertDialogItem() {

            @Override
            public void onSelectItem(int selectItem) {
                tv_dianujoin_yingyetype.setText(jingyingArray[selectItem]);
                EnableBusinessScopeBean enableBusinessScopeBean = allenableBusinessScopeBeans.get(selectItem);
                mRequestParams.put("businessScopeId", enableBusinessScopeBean.getId());
            }
        });
    }


    /**
     * A tap is ignored until the bank list has loaded and setPickerView has run.
     */
    @OnClick(R.id.tv_dianujoin_selectbank)
    public void selectbank() {
        if (pickerView != null) {
            pickerView.show();
        }
    }

    /**
     * The only place storeRegisterId is set, so a rent plan must be picked here in both create and
     * edit mode before postdata proceeds.
     */
    @OnClick(R.id.tv_dianujoin_zujintype)
    public void zujintype() {
        UITools.showAlertDialog(getContext(), zujintypeArray, "请选择店铺租金类型", new UITools.CallBackOfSelectAlertDialogItem() {

            @Override
            public void onSelectItem(int selectItem) {
                tv_dianujoin_zujintype.setText(zujintypeArray[selectItem]);
                EnableStore.ItemBean itemBean = allEnableStoreBeans.get(selectItem);
                mRequestParams.put("storeRegisterId", itemBean.getId());
            }
        });
    }


    /**
     * Marks the next upload as the cover before the camera-or-album dialog opens.
     */
    @OnClick(R.id.iv_dianujoin_addfengmian)
    public void addfengmian() {
        mSelectImgType = 1;
        showSelectDialog();
    }

    private void initView() {
        mAdapter = new MyAdapter(getContext(), this);
        sgv_dianujoin_addzhengjian.setAdapter(mAdapter);
        sgv_dianujoin_addzhengjian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder opens selection only while at most four images exist: four
                // images make size 5 and are allowed, five make size 6 and the tap is ignored. Any
                // other tile opens its URL full-size.
                if (imgList.get(position).equals("add")) {
                    if (imgList.size() <= 5) {
                        mSelectImgType = 2;
                        showSelectDialog();
                    }
                } else {
                    Intent intent = new Intent(getContext(), BigBitmapsShowActivity.class);
                    intent.putExtra("img", imgList.get(position));
                    startActivity(intent);
                }
            }
        });

        // The placeholder goes in first so it stays at index 0, where the adapter draws it without
        // a delete button.
        imgList = new ArrayList<>();
        imgList.add("add");
        mAdapter.setListDatas(imgList);
    }


    /**
     * Choice 0 is the camera and 1 is the album. Each checks its two permissions against 0, which
     * is PERMISSION_GRANTED, and asks the host activity for them when either is missing instead of
     * proceeding.
     */
    private void showSelectDialog() {
        UITools.showAlertDialog(getContext(), new String[]{"拍照", "相册"}, "",
                new UITools.CallBackOfSelectAlertDialogItem() {

                    @Override
                    public void onSelectItem(int selectItem) {
                        //0 拍照  1 相册
                        if (selectItem == 0) {
                            int permission1 = ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                            int permission2 = ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA");
                            if (permission1 == 0 && permission2 == 0) {
                                takePhoto();
                            } else {
                                // CAMERA is listed first, so grantResults[0] in
                                // onRequestPermissionsResult refers to it.
                                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode_CAMERA);
                            }
                        } else {
                            int permission1 = ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                            int permission2 = ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE");
                            if (permission1 == 0 && permission2 == 0) {
                                selectPhoto();
                            } else {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode_SelectImage);
                            }
                        }
                    }
                });
    }


    /**
     * 图片选择
     */
    public LQRPhotoSelectUtils mLqrPhotoSelectUtils;

    /**
     * The finished file goes to Luban for compression. Paths that are empty or end in .gif are
     * excluded by the filter, and ignoreBy(100) sets the size threshold below which Luban leaves a
     * file uncompressed. The compressed file is uploaded, and the URL from the server is routed by
     * mSelectImgType.
     */
    private void initPhotoSelect() {
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(getActivity(), new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                File file = outputFile.getAbsoluteFile();
                Log.e("图片大小", "压缩前： " + outputFile.length());
                Luban.with(getContext())
                        .load(outputFile)
                        .ignoreBy(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // A null result from compression skips the upload silently.
                                if (file != null) {
                                    Log.e("图片大小", "压缩后： " + file.length());
                                    String absolutePath = file.getAbsolutePath();
                                    DataControl.uploadImage(file, new ObjectHandler<String>() {
                                        @Override
                                        public void onFailur(String Msg, Exception e) {
                                            Tools.toast(getContext(), "上传图片失败！ " + Msg);
                                        }

                                        @Override
                                        public void onSuccess(int Code, String Result) {
                                            // With mSelectImgType still 0, the uploaded URL is not
                                            // used anywhere.
                                            if (mSelectImgType == 1) {
                                                shop_image_amount.setText("1/1");
                                                AsynImageUtil.display(Result, iv_dianujoin_addfengmian);
                                                mRequestParams.put("picture", Result);
                                            } else if (mSelectImgType == 2) {
                                                // Appended after the placeholder; the counter shows
                                                // size minus the placeholder, for example
                                                // ["add","a"] shows "1/5".
                                                imgList.add(Result);
                                                IdCardTv.setText((imgList.size()-1) + "/5");
                                                mAdapter.setListDatas(imgList);//身份证
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Tools.toast(getContext(), "图片压缩错误！" + e.toString());
                            }
                        }).launch();

            }
        }, false);

    }

    /**
     * Forwards every result so the photo utility can finish the camera or album flow and call
     * onFinish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }


    /**
     * The positive button opens this app's details page in system settings, where camera and
     * storage permissions can be granted by hand.
     */
    public void showPermissionsFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");

        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getContext().getPackageName());
                intent.setData(uri);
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
     * Only code 100 is handled, and only the first result, CAMERA, is checked before taking a
     * photo.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                showPermissionsFailDialog();
            }
        }
    }


    /**
     * Draws imgList: the "add" entry shows the placeholder image with no delete button, and every
     * other entry loads its URL and shows a delete button. The button reports the row position,
     * which is an imgList index, back through DeleteItemIntf.
     */
    class MyAdapter extends BaseCommAdapter<String> {
        DeleteItemIntf mDeleteItemIntf;

        public MyAdapter(Context context, DeleteItemIntf deleteItemIntf) {
            super(context);
            this.mDeleteItemIntf = deleteItemIntf;
        }

        @Override
        public int getLVItemViewLayoutID() {
            return R.layout.item_approve_image_layout;
        }

        @Override
        public void bindView(final int position, String item, ViewHolder holder) {
            ImageView idImg = holder.getView(R.id.id_img);
            ImageView idDel = holder.getView(R.id.id_del);
            if (item.equals("add")) {
                idDel.setVisibility(View.GONE);
                idImg.setImageResource(R.mipmap.thebox);//不管是封面  还是身份证  都用这张图片
            } else {
                AsynImageUtil.display(item, idImg);
                idDel.setVisibility(View.VISIBLE);
                // The listener is set again on each bind, so a reused row reports its current
                // position and not the one it had before.
                idDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDeleteItemIntf.deleteItem(position);
                    }
                });
            }
        }
    }

    //删除照片
    @Override
    public void deleteItem(int position) {
        // The position is at least 1, because the placeholder row has no delete button, so the
        // placeholder is never removed here.
        String imgUrl = imgList.remove(position);

        // The grid and counter update right away, before the remote delete below runs.
        IdCardTv.setText((imgList.size()-1) + "/5");
        mAdapter.setListDatas(imgList);//身份证
        //删除图片
        String imgName = imgUrl.substring(imgUrl.indexOf(".com/") + 5);
        // The name sent is the text after the first ".com/" in the URL; if the URL has no such
        // marker, indexOf returns -1 and the first four characters are dropped instead.
        new DeleteImgTask().execute(new String[]{imgName});
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast. Text fields are
     * put into mRequestParams as each passes, so a later failure leaves the earlier ones stored.
     * At least one certificate image (imgList size of 2 or more) and a cover are required.
     */
    @OnClick(R.id.tv_dianujoin_postdata)
    public void postdata() {
        String name = et_dianujoin_name.getText().toString();
        String phone = et_dianujoin_phone.getText().toString();
        String storeAddress = et_dianujoin_address.getText().toString();
        String jianjie = et_dianujoin_jianjie.getText().toString();
        String cardname = et_dianujoin_cardname.getText().toString();
        String cardcode = et_dianujoin_cardcode.getText().toString();

        // These come from earlier dialog and picker choices or from fillView, never from the
        // widgets' text.
        String authType = mRequestParams.mStringParams.get("authType");
        String businessScopeId = mRequestParams.mStringParams.get("businessScopeId");
        String bankCode = mRequestParams.mStringParams.get("bankCode");
        String storeRegisterId = mRequestParams.mStringParams.get("storeRegisterId");
        String picture = mRequestParams.mStringParams.get("picture");

        if (Tools.isEmpty(name)) {
            Tools.toast(getContext(), "店铺名称不能为空！");
            return;
        } else {
            mRequestParams.put("name", name);
        }
        if (Tools.isEmpty(phone)) {
            Tools.toast(getContext(), "店铺电话号码不能为空！");
            return;
        } else {
            mRequestParams.put("customerServicePhone", phone);
        }
        if (Tools.isEmpty(storeAddress)) {
            Tools.toast(getContext(), "店铺地址不能为空！");
            return;
        } else {
            mRequestParams.put("storeAddress", storeAddress);
        }
        if (Tools.isEmpty(jianjie)) {
            Tools.toast(getContext(), "商城简介不能为空！");
            return;
        } else {
            mRequestParams.put("discription", jianjie);
        }
        if (Tools.isEmpty(cardname)) {
            Tools.toast(getContext(), "银行卡绑定的姓名不能为空！");
            return;
        } else {
            mRequestParams.put("storeCardName", cardname);
        }
        if (Tools.isEmpty(cardcode)) {
            Tools.toast(getContext(), "银行卡卡号不能为空！");
            return;
        } else {
            mRequestParams.put("storeCardNumber", cardcode);
        }
        if (Tools.isEmpty(authType)) {
            Tools.toast(getContext(), "认证类型不能为空！");
            return;
        }
        if (Tools.isEmpty(businessScopeId)) {
            Tools.toast(getContext(), "经营类型不能为空！");
            return;
        }
        if (Tools.isEmpty(bankCode)) {
            Tools.toast(getContext(), "请选择银行");
            return;
        }
        if (Tools.isEmpty(storeRegisterId)) {
            Tools.toast(getContext(), "请选择店铺租金类型");
            return;
        }
        // A size of 1 means only the placeholder is present and no certificate image has been
        // uploaded.
        if (imgList.size() < 2) {
            Tools.toast(getContext(), "请上传本人手持身份证/营业执照图片");
            return;
        }
        if (Tools.isEmpty(picture)) {
            Tools.toast(getContext(), "请上传商城封面图");
            return;
        }
        // Drops the sentinel so certImages holds only uploaded URLs. It is put back at index 0
        // once certImages is built.
        imgList.remove("add");

        //上传结果
        String certImages = "";
        // Joins the URLs with commas, for example ["a","b"] gives "a,b", the same format fillView
        // splits.
        for (String aim : imgList) {
            if (TextUtils.isEmpty(certImages)) {
                certImages = aim;
            } else {
                certImages += "," + aim;
            }
        }
        imgList.add(0, "add");
        mRequestParams.put("certImages", certImages);
        // The id comes from the user info read when the view was created.
        mRequestParams.put("userId", mUserInfoBean.getId());

        setPayDialogView();
    }

    //支付方式弹窗
    private void setPayDialogView() {
        // A new dialog is built on each submit, and its listener performs the registration.
        mPayTypeDialogFragment = PayTypeDialogFragment.newInstance((double) 380, "0");
        mPayTypeDialogFragment.setmSelectLocationDialogListener(new PayTypeDialogFragment.SelectLocationDialogListener() {
            @Override
            public void onItemClickListener(final int position) {
                // Position 0 sends WechatAppPay and 1 sends AliPay; any other position sends an
                // empty payType.
                String type = position == 0 ? "WechatAppPay" : position == 1 ? "AliPay" : "";
                mRequestParams.put("payType", type);
                // Sends every accumulated parameter together with payType; payment starts only
                // after the server accepts the registration.
                DataControl.registerStore(mRequestParams, new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String Msg, Exception e) {
                        Tools.toast(getContext(), "失败了！！" + Msg);
                    }

                    @Override
                    public void onSuccess(int Code, JSONObject jsonObject) {

                        // The chosen dialog position and the server's JSON response decide which
                        // payment flow AppUtils starts.
                        AppUtils.StartPay(position, getActivity(), jsonObject, true);
                    }
                });
            }
        });

        // Shown with the child fragment manager, so this fragment hosts the dialog.
        mPayTypeDialogFragment.show(getChildFragmentManager(), "mPayTypeDialogFragment");
    }

}
