/*
 * Binds order-line items into item_order_goods rows through BaseCommAdapter's bindView. Each bind
 * shows store name and icon, goods picture, title, spec, freight and quantity. It then shows
 * either a points cost or a money price. GetStoreInfoBeanTask fetches a store by id off the main
 * thread and writes its name and icon into store_name and store_icon. Those fields hold the views
 * of the most recently bound row.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.OrderConfigBean;
import com.example.itemlib.bean.StoreInfoBean;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;

import java.text.MessageFormat;

public class GoodsListAdater extends BaseCommAdapter<OrderConfigBean.OrderDetailsBean> {
    /**
     * Reassigned on every bindView, so they point at the last bound row's views, not at any fixed
     * position.
     */
    ImageView store_icon;
    TextView  store_name;
    public GoodsListAdater(Context ctx) {
        super(ctx);
    }

    @Override
    public void bindView(int position, OrderConfigBean.OrderDetailsBean itemData, ViewHolder holder) {
        store_icon=(ImageView)holder.getView(R.id.store_icon);
        store_name=(TextView)holder.getView(R.id.store_name);
        String store_icon_url=itemData.getStoreIcon();
        String storename=itemData.getStoreName();
        // Name and icon are set only when present. A null value clears the view.
        if(storename!=null){
            store_name.setText(storename);
        }else{
            store_name.setText("");
        }
        if(store_icon_url!=null){
            AsynImageUtil.display(store_icon_url,store_icon);
        }else{
            store_icon.setImageDrawable(null);
        }
        ImageView iv_goods_headimg = (ImageView) holder.getView(R.id.iv_goods_headimg);
        TextView tv_goods_title = (TextView) holder.getView(R.id.tv_goods_title);
        TextView tv_goods_guige = (TextView) holder.getView(R.id.tv_goods_guige);
        TextView tv_freight = (TextView) holder.getView(R.id.freight_tv);
        TextView tv_golden_beans = (TextView) holder.getView(R.id.tv_golden_beans);
        // Hidden at the start of each bind so a recycled row does not keep it. Only the store id
        // 66 branch shows it again.
        tv_golden_beans.setVisibility(View.GONE);
        TextView tv_goods_jiage = (TextView) holder.getView(R.id.tv_goods_jiage);
        TextView tv_goods_number = (TextView) holder.getView(R.id.tv_goods_number);
        AsynImageUtil.display(itemData.getPicture(),iv_goods_headimg);
        tv_goods_title.setText(itemData.getName());
        tv_goods_guige.setText(itemData.getSpec());
        RxTextUtil.getBuilder(holder.getConvertView().getContext(),"运费：")
                .append(""+itemData.getFreight()).setProportion(1.4f)
                .setForegroundColor(ContextCompat.getColor(holder.getConvertView().getContext(),R.color.tabdefult))
                .into(tv_freight);
        // A positive points cost with a zero total price shows points, e.g. points 300 and total 0
        // give 所需积分 300. Any other case shows the money price.
        if(itemData.getPoints()>0&&itemData.getTotalPrice()==0){
            RxTextUtil.getBuilder(holder.getConvertView().getContext(),"所需积分 ")
                    .setForegroundColor(ContextCompat.getColor(holder.getConvertView().getContext(),R.color.font_dark))
                    .append(""+itemData.getPoints()).setProportion(1.4f)
                    .into(tv_goods_jiage);
        }else{
            String content = ""+itemData.getPrice();
            // For store id 66 the price is plain text beside tv_golden_beans. Other stores get the
            // prefix and an integer part enlarged 1.4 times, e.g. 19.9 drawn as 19 then .9.
            if(itemData.getStoreId()==66){
                tv_golden_beans.setVisibility(View.VISIBLE);
                tv_goods_jiage.setText(content);
            }else{
                RxTextUtil.getBuilder(holder.getConvertView().getContext(),"￥")
                        .append(content.substring(0,content.indexOf(".",0))).setProportion(1.4f)
                        .append(content.substring(content.indexOf(".",0),content.length()))
                        .into(tv_goods_jiage);
            }

        }
        // Quantity shown with an x prefix, e.g. 2 gives x2.
        tv_goods_number.setText("x"+itemData.getQty());


    }
    private class GetStoreInfoBeanTask extends AsyncTask<String,Void,StoreInfoBean> {
        /**
         * {0} is filled with the store id string by MessageFormat.
         */
        private String addressUrl = InterfaceConfig.getStoreInfo+"?storeId={0}";
        @Override
        protected StoreInfoBean doInBackground(String... params) {
            String storeId=params[0];
            String url= MessageFormat.format(addressUrl,storeId);
            HttpReqData httpReqData=new HttpReqData(url);
            HttpRespData httpRespData=null;
            StoreInfoBean obj=null;
            try {
                // This request is a GET. An exception from it returns null.
                httpRespData= HttpRequestUtil.getData(httpReqData);
            } catch (Exception e) {
                return obj;
            }
            JSONObject json = JSONObject.parseObject(httpRespData.content);
            // Only status 200 parses obj into a StoreInfoBean. Any other status returns null, and
            // the views stay unchanged.
            int code = json.getIntValue("status");
            if (code == 200){
                String inString = JSON.toJSONString(json.get("obj"));
                Log.d("下订单订单",inString);
                obj = JSON.parseObject(inString,StoreInfoBean.class);
            }
            return obj;
        }
        @Override
        protected void onPostExecute(StoreInfoBean str) {
            if(str!=null){
                String icon=str.getPicture();
                // Writes into the last bound row's views, since the fields hold only those.
                store_name.setText(str.getName());
                AsynImageUtil.display(icon,store_icon);
            }
        }
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_order_goods;
    }
}
