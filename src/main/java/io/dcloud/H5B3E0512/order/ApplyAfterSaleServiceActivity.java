/*
 * Lets a buyer file an after-sale request for one order line passed in through the intent: a
 * money-only refund, a return and refund, or an exchange. onCreate reads the extras, shows only
 * the form rows the request type needs, pre-fills the product and its full price, and prepares
 * photo capture. Each photo is captured or picked, compressed with Luban and uploaded, and the
 * returned URL is appended to imgList, which the grid adapter draws after a leading "add" tile.
 * applyForAfterSales validates the form and hands the values to an AsyncTask that posts them as an
 * encoded query string and closes the screen when the server answers true.
 */
package io.dcloud.H5B3E0512.order;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.example.mylib.HttpCore.ObjectHandler;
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
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.AfterSalesOrderDetailVo;
import io.dcloud.H5B3E0512.interf.DeleteItemIntf;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.task.DeleteImgTask;
import io.dcloud.H5B3E0512.view.AfterSaleDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements DeleteItemIntf so the grid adapter can call back into deleteItem with the position of
 * the tapped tile.
 */
public class ApplyAfterSaleServiceActivity extends BaseActivity implements DeleteItemIntf {
    /**
     * Holds the most recent choice dialog built by showSingleAlertDialog; each call replaces it.
     */
    public AlertDialog alertDialog2;
    /**
     * Base context set in onCreate and used for the validation toasts in applyForAfterSales.
     */
    public Context mContext;
    @BindView(R.id.stv_item_status_choose)
    SuperTextView stv_item_status_choose;
    @BindView(R.id.ll_parcel_express_number)
    LinearLayout ll_parcel_express_number;
    @BindView(R.id.et_refund_ship_no)
    EditText et_refund_ship_no;
    @BindView(R.id.stv_refund_reason)
    SuperTextView stv_refund_reason;
    @BindView(R.id.ll_refund_amount)
    LinearLayout ll_refund_amount;
    @BindView(R.id.et_refund_amount)
    EditText et_refund_amount;
    @BindView(R.id.stv_refund_item_type)
    SuperTextView stv_refund_item_type;
    @BindView(R.id.stv_exchange_choose)
    SuperTextView stv_exchange_choose;
    @BindView(R.id.ll_exchange_choose)
    LinearLayout ll_exchange_choose;
    @BindView(R.id.et_refund_remark)
    EditText et_refund_remark;
    @BindView(R.id.tv_after_sale_submit)
    TextView tv_after_sale_submit;
    @BindView(R.id.iv_item_picture)
    ImageView iv_item_picture;
    @BindView(R.id.tv_item_name)
    TextView tv_item_name;
    @BindView(R.id.tv_item_spec)
    TextView tv_item_spec;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.sgv_dianujoin_addzhengjian)
    ScrollViewGridView sgv_dianujoin_addzhengjian;
    @BindView(R.id.iv_choose_file)
    ImageView iv_choose_file;
    @BindView(R.id.tv_picture_num)
    TextView tv_picture_num;
    AfterSaleDialog afterSaleDialog;
    /**
     * Order line chosen on the previous screen; it supplies the product display, the refund
     * ceiling and the ids sent with the request.
     */
    private AfterSalesOrderDetailVo afterSalesOrderDetailVo = null;
    private Long userId;
    private int storeId;
    /**
     * Expected to be RefundMoney, RefundAll or Exchange; it decides which rows applyType reveals,
     * which reason row is read and the first value of the request.
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_after_sale_service);
        mContext=getBaseContext();
        // Binding has to come before initView, applyType and initData, which all touch the bound
        // views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras fall back to 1 for both storeId and userId.
        storeId = intent.getIntExtra("storeId",1);
        userId = intent.getLongExtra("userId",1);
        type =intent.getStringExtra("type");
        afterSalesOrderDetailVo = (AfterSalesOrderDetailVo) intent.getSerializableExtra("orderDetail");
        // initView builds imgList and the adapter that the upload and delete callbacks later
        // update.
        initView();
        applyType();
        initData();
        initPhotoSelect();
    }

    private void initView() {
        mAdapter = new MyAdapter(this,this);
        sgv_dianujoin_addzhengjian.setAdapter(mAdapter);
        sgv_dianujoin_addzhengjian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is always the placeholder tile; every other position holds an
                // uploaded URL and opens the full-screen viewer.
                if (imgList.get(position).equals("add")) {
                    // The size counts the placeholder, so the chooser opens only while at most two
                    // photos are uploaded; after a third the size is 4 and taps on the tile do
                    // nothing, capping the grid at three.
                    if (imgList.size() <= 3) {
                        showSelectDialog();
                    }
                } else {
                    Intent startIntent = new Intent(ApplyAfterSaleServiceActivity.this, BigBitmapsShowActivity.class);
                    startIntent.putExtra("img", imgList.get(position));
                    startActivity(startIntent);
                }
            }
        });
        imgList = new ArrayList();
        imgList.add("add");
        mAdapter.setListDatas(imgList);
    }

    private void applyType() {
        // Only reveals rows and never hides any, so rows outside the chosen case keep their layout
        // visibility; an unmatched type leaves the title and the remark label unchanged.
        switch (type) {
            case "RefundMoney":
                setTitle("申请退款");
                tv_remark.setText("退款说明：");
                setUI(stv_item_status_choose,stv_refund_reason,ll_refund_amount);
                break;
            case "RefundAll":
                setTitle("退货退款");
                tv_remark.setText("退货说明：");
                setUI(stv_refund_reason,ll_refund_amount,stv_refund_item_type,ll_parcel_express_number);
                break;
            case "Exchange":
                setTitle("申请换货");
                tv_remark.setText("换货说明：");
                setUI(ll_exchange_choose,ll_parcel_express_number);
                break;
        }
    }

    /**
     * Varargs let each request type list any number of rows to reveal.
     */
    private void setUI(View... views) {
        for(View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pre-fills the amount with the full line price, which is also the upper bound checked on
     * submit; a null order detail leaves the product row and the amount blank.
     */
    private void initData() {
        if(afterSalesOrderDetailVo !=null){
            String name = afterSalesOrderDetailVo.getName();
            String picture = afterSalesOrderDetailVo.getPicture();
            String spec = afterSalesOrderDetailVo.getSpec();
            BigDecimal price = afterSalesOrderDetailVo.getPrice();
            tv_item_name.setText(name);
            AsynImageUtil.display(picture,iv_item_picture);
            tv_item_spec.setText(spec);
            et_refund_amount.setText(price.toString());
        }
    }

    /**
     * Opens the same camera or gallery chooser as the placeholder tile, but without the
     * three-photo check.
     */
    public void addfengmian() {
        showSelectDialog();
    }
    /**
     * Every check runs before anything is decided, so one tap can raise several toasts; the
     * request starts only when all pass. The order of the execute arguments must match the params
     * indexes read in doInBackground.
     */
    public void applyForAfterSales() {
        String img ="";
        // The "add" placeholder at 0 is left out of the joined URLs (and stays in the grid for a
        // refused submission). The joined string keeps a trailing comma, e.g. two uploads give
        // "u1,u2,". An empty string means no picture was uploaded.
        if (imgList.size()> 1){
            String jsonPic = JSON.toJSONString(imgList);
            for (String pic : imgList.subList(1, imgList.size())) {
                img+=pic+",";
            }
        }
        Long itemId=afterSalesOrderDetailVo.getItemId();
        Long itemSpecId=afterSalesOrderDetailVo.getItemSpecId();
        Long orderDetailId=afterSalesOrderDetailVo.getId();
        boolean flag = true;
        if(img.equals("")) {
            flag = false;
            Tools.toast(mContext, "请上传商品相关图片！");
        }
        // Any missing id blocks submission; doInBackground would otherwise send a null id as the
        // text null.
        if(itemId == null||itemSpecId == null||orderDetailId == null){
            flag = false;
            Tools.toast(mContext, "请重新登录后重试！");
        }
        // Unparseable text, including an empty field, becomes zero and so fails the amount check
        // below.
        BigDecimal inputAmount;
        try {
            inputAmount = new BigDecimal(et_refund_amount.getText().toString());
        } catch (NumberFormatException e) {
            inputAmount = BigDecimal.ZERO;
        }
        BigDecimal maxAmount = afterSalesOrderDetailVo.getPrice();
        // Compared as doubles against the line price: with a price of 59.90, an input of 60 is
        // rejected, 59.9 passes, and 0 or a negative value is rejected.
        double doubleAccount = inputAmount.doubleValue();
        double doubleMax = maxAmount.doubleValue();
        if (doubleAccount <=0.0 || doubleAccount > doubleMax) {
            flag = false;
            Tools.toast(mContext, "请输入合法金额！");
        }
        String reason="";
        String tips="";
        String status="";
        switch (this.type) {
            case "Exchange":
                reason = stv_exchange_choose.getRightString();
                tips = "请选择换货原因！";
                break;
            case "RefundAll":
            case "RefundMoney":
                reason = stv_refund_reason.getRightString();
                tips = "请选择退款原因！";
                break;
        }
        // An empty label or the text 请选择 counts as no reason chosen, and the toast names the
        // reason field that belongs to the current type.
        if(reason.equals("") ||reason.equals("请选择")){
            flag = false;
            Tools.toast(mContext, tips);
        }
        // Only money-only refunds send an item status: the label 未收到货 maps to UnGet and any other
        // chosen label to Get. The other types leave status empty and send it as an empty value.
        if (this.type.equals("RefundMoney")) {
            status = stv_item_status_choose.getRightString();
            if (status.equals("") || status.equals("请选择")) {
                flag = false;
                Tools.toast(mContext, "货物状态！");
            } else if (status.equals("未收到货")) {
                status = "UnGet";
            }else{
                status = "Get";
            }
        }
        if (flag) {
            // img goes out as the vouchers value and the ship-number field as waybillNumber, even
            // for types whose ship row is hidden.
            new ApplyForAfterSalesService(afterSalesOrderDetailVo).execute(type,et_refund_amount.getText().toString(),reason,storeId+"",userId+"",img,et_refund_ship_no.getText().toString(),status);
        }
    }
    @OnClick({R.id.stv_exchange_choose,R.id.stv_refund_reason,R.id.stv_refund_item_type,R.id.stv_item_status_choose})
    public void onViewClicked(View view) {
        // Each row opens a single-choice list of fixed labels; the chosen label becomes the row's
        // right-hand text, which applyForAfterSales later reads and sends.
        switch (view.getId()) {
            case R.id.stv_refund_reason:
                String[] items_refund_reason = new String[]{"不喜欢/不想要", "空包裹", "快递/物流一直未送达", "货物破损已拒签"};
                showSingleAlertDialog(stv_refund_reason,"退款原因",items_refund_reason);
                break;
            case R.id.stv_item_status_choose:
                String[] items_item_status = new String[]{"已收到货", "未收到货"};
                showSingleAlertDialog(stv_item_status_choose,"货物状态",items_item_status);
                break;
            case R.id.stv_refund_item_type:
                String[] items_item_type = new String[]{"自行寄回"};
                showSingleAlertDialog(stv_refund_item_type,"退货方式",items_item_type);
                break;
            case R.id.stv_exchange_choose:
                String[] items_exchange_choose = new String[]{"质量问题", "商品与页面描述不符", "缺少件", "发错货", "商品损坏"};
                showSingleAlertDialog(stv_exchange_choose,"换货原因",items_exchange_choose);
                break;
            default:
                break;
        }

    }
    /**
     * Opens with nothing checked (index -1). Each tap writes its label straight into the target
     * row and does not close the dialog, so the last tap before the user dismisses it wins.
     */
    public void showSingleAlertDialog(SuperTextView view,String titleStr,String[] items) {
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(this);
        singleChoiceDialog.setTitle(titleStr);
        final String[] selected = {"请选择"};
        singleChoiceDialog.setSingleChoiceItems(items, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        view.setRightString(items[which]);
                        selected[0] = items[which];
                    }
                });

        alertDialog2 = singleChoiceDialog.create();
        alertDialog2.show();
    }


    /**
     * Created in initPhotoSelect; it drives capture and gallery picking and receives its results
     * through onActivityResult.
     */
    public LQRPhotoSelectUtils mLqrPhotoSelectUtils;

    MyAdapter mAdapter;
    /**
     * Index 0 is the add placeholder, followed by uploaded URLs in upload order; the adapter shows
     * this same list, so grid positions equal list indexes.
     */
    ArrayList<String> imgList;


    /*权限监听*/
    int requestCode_CAMERA = 100;
    /**
     * Request code for the gallery permission request; the camera request uses 100.
     */
    int requestCode_SelectImage = 110;


    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    /**
     * 从相册中选择照片
     */
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }

    /*显示选择图片*/
    private void showSelectDialog() {
        // Item 0 is the camera and any other item is the gallery. The camera needs storage write
        // plus camera access, the gallery storage write plus read; if either permission is
        // missing, both are requested and nothing opens on this tap.
        UITools.showAlertDialog(this, new String[]{"拍照", "相册"}, "", new UITools.CallBackOfSelectAlertDialogItem() {
            @Override
            public void onSelectItem(int which) {
                if (which == 0) {
                    int checkSelfPermission_SD = ContextCompat.checkSelfPermission(ApplyAfterSaleServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int checkSelfPermission_CAMERA = ContextCompat.checkSelfPermission(ApplyAfterSaleServiceActivity.this, Manifest.permission.CAMERA);
                    if (checkSelfPermission_SD != PackageManager.PERMISSION_GRANTED || checkSelfPermission_CAMERA != PackageManager.PERMISSION_GRANTED) {//没有授权就申请
                        ActivityCompat.requestPermissions(ApplyAfterSaleServiceActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode_CAMERA);
                    } else {
                        takePhoto();
                    }
                } else {//相册
                    int checkSelfPermission_SD = ContextCompat.checkSelfPermission(ApplyAfterSaleServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int checkSelfPermission_R = ContextCompat.checkSelfPermission(ApplyAfterSaleServiceActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (checkSelfPermission_SD != PackageManager.PERMISSION_GRANTED || checkSelfPermission_R != PackageManager.PERMISSION_GRANTED) {//没有授权就申请
                        ActivityCompat.requestPermissions(ApplyAfterSaleServiceActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode_SelectImage);
                    } else {
                        selectPhoto();
                    }
                }
            }
        });
    }

    /*tupian*/
    private void initPhotoSelect() {

        // Each photo the selector returns is compressed, then uploaded, and the returned URL is
        // appended to imgList; the upload success callback is the only place where images are
        // added.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(final File outputFile, Uri outputUri) {

                String pathss = outputFile.getAbsoluteFile() + "";
                Log.i("图片大小", "压缩前： "+outputFile.length());
                // Files under Luban's 100 KB ignore size are passed on uncompressed, and the
                // filter skips compression for empty paths and GIF paths.
                Luban.with(ApplyAfterSaleServiceActivity.this)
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
                                // A null file from the compressor means nothing is uploaded and no
                                // message is shown.
                                if (file != null) {
                                    Log.i("图片大小", "压缩后： "+file.length());
                                    String outfilepath = file.getAbsolutePath();

                                    //上传图片
                                    DataControl.uploadImage(file,new ObjectHandler<String>(){

                                        @Override
                                        public void onFailur(String msg, Exception e) {
                                            Tools.toast(ApplyAfterSaleServiceActivity.this, "上传图片失败！ " + msg);
                                        }
                                        @Override
                                        public void onSuccess(int statusCode, String url) {
                                            Log.i("图片大小", "上传成功后： "+url);
                                            imgList.add(url);
                                            // The counter leaves out the placeholder: the
                                            // placeholder plus two URLs shows 2/3.
                                            tv_picture_num.setText((imgList.size()-1)+"/3");
                                            mAdapter.setListDatas(imgList);
                                        }
                                    });

                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                Tools.toast(ApplyAfterSaleServiceActivity.this, "图片压缩错误！"+e.toString());
                            }

                        }).launch();
            }
        }, false);
    }

    /**
     * Called by a tile's delete icon with a grid position equal to the imgList index; the
     * placeholder at 0 never shows that icon. The local entry and the counter change at once, then
     * the stored file is removed in the background.
     */
    @Override
    public void deleteItem(int position) {
        String path = imgList.get(position);
        imgList.remove(position);
        tv_picture_num.setText((imgList.size()-1)+"/3");
        mAdapter.setListDatas(imgList);
        //删除已上传的图片
        String picPath = path.substring(path.indexOf(".com/") + 5);
        // The server key is the text after the first .com/ in the URL: a host ending in .com with
        // the path a/b.jpg yields a/b.jpg. Without .com/ the offset becomes 4, and only the first
        // four characters are dropped.
        DeleteImgTask deleteImgTask = new DeleteImgTask();
        deleteImgTask.execute(picPath);
    }

    /**
     * The add tile gets a fixed icon and no delete button; each URL tile loads its image and gets
     * a delete button that reports its position.
     */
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
        public void bindView(int position, String t, ViewHolder holder) {
            ImageView imgView = (ImageView) holder.getView(R.id.id_img);

            ImageView delView = (ImageView) holder.getView(R.id.id_del);

            if (t.equals("add")) {
                delView.setVisibility(View.GONE);
                imgView.setImageResource(R.mipmap.thebox);
            } else {
                AsynImageUtil.display(t, imgView);
                delView.setVisibility(View.VISIBLE);

                delView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when this tile was bound.
                        mDeleteItemIntf.deleteItem(position);
                    }
                });
            }
        }
    }

    /**
     * The selector receives the camera or gallery result only through this forwarding call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);

    }

    /**
     * Sends the request off the main thread and reports the outcome on it. A null result means no
     * usable answer and shows nothing, true confirms and closes the screen, and false says the
     * request is still under review.
     */
    private class ApplyForAfterSalesService extends AsyncTask<String, Void, Boolean> {
        /**
         * Fifteen MessageFormat slots, 0 to 14, are filled in doInBackground in the same order;
         * every argument is a String, so no number formatting applies.
         */
        private String addressUrl= InterfaceConfig.applyForAfterSalesService+"?afterSalesServiceTypeEnum={0}&amount={1}&itemId={2}&itemSpecId={3}&name={4}&orderDetailId={5}&picture={6}&qty={7}&reason={8}&spec={9}&storeId={10}&userId={11}&vouchers={12}&waybillNumber={13}&itemStatusEnum={14}";
        AfterSalesOrderDetailVo afterSalesOrderDetailVo;

        public ApplyForAfterSalesService(AfterSalesOrderDetailVo afterSalesOrderDetailVo) {
            this.afterSalesOrderDetailVo = afterSalesOrderDetailVo;
        }

        /**
         * String.valueOf turns a null field into the text null before encoding; Java always
         * supports UTF-8, so the wrapped exception is not expected.
         */
        private String encode(String value) {
            try {
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Indexes follow the execute call in applyForAfterSales; item ids, name, picture, qty
            // and spec come from the order detail instead.
            String afterSalesServiceTypeEnum = params[0];
            String amount = params[1];
            String itemId = afterSalesOrderDetailVo.getItemId() + "";
            String itemSpecId = afterSalesOrderDetailVo.getItemSpecId() + "";
            String name = afterSalesOrderDetailVo.getName();
            String orderDetailId = afterSalesOrderDetailVo.getId() + "";
            String picture = afterSalesOrderDetailVo.getPicture();
            String qty = afterSalesOrderDetailVo.getQty() + "";
            String spec = afterSalesOrderDetailVo.getSpec();
            String reason = params[2];
            String storeId = params[3];
            String userId = params[4];
            String vouchers = params[5];
            String waybillNumber = params[6];
            String itemStatusEnum = params[7];

            // Each value is URL-encoded, so the commas in the vouchers list and the Chinese reason
            // text arrive intact in the query string that the POST carries.
            String url = MessageFormat.format(this.addressUrl, encode(afterSalesServiceTypeEnum), encode(amount), encode(itemId), encode(itemSpecId), encode(name), encode(orderDetailId), encode(picture), encode(qty), encode(reason), encode(spec), encode(storeId), encode(userId), encode(vouchers), encode(waybillNumber), encode(itemStatusEnum));
            Log.i("请求",url);

            HttpReqData httpReqData = new HttpReqData(url);
            String jsonStr = HttpRequestUtil.postReq(httpReqData).content;
            JSONObject obj;
            try {
                // A body that cannot be parsed yields null, the same result as an empty one.
                obj = JSONObject.parseObject(jsonStr);
            } catch (Exception e) {
                return null;
            }
            if (obj == null) {
                return null;
            }
            // Only status 200 reads obj as a Boolean; any other status returns null, so the user
            // sees no message.
            int status = obj.getIntValue("status");
            Boolean users = null;
            if (status == 200) {
                Object object = obj.get("obj");
                String jsonString = JSON.toJSONString(object);
                users = JSONObject.parseObject(jsonString, Boolean.class);
            }
            return users;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            String tip="";
            if(success != null){
                if(success){
                    tip = "提交成功！";
                    Tools.toast(ApplyAfterSaleServiceActivity.this, tip);

                    // The screen closes only on true; after false or null the form stays filled in
                    // so the user can try again.
                    ApplyAfterSaleServiceActivity.this.finish();
                }else{
                    tip = "正在审核中,请稍后再试！";
                    Tools.toast(ApplyAfterSaleServiceActivity.this, tip);
                }
            }
        }
    }

}
