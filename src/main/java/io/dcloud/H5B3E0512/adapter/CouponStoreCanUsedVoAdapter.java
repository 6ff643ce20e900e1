/*
 * Shows a list of store coupons in a RecyclerView and lets the user claim one. onBindViewHolder
 * fills a row from the coupon's amount, condition and exist flag, and wires the claim button. For
 * an unclaimed coupon, a click starts GetReceiveCouponTask with the coupon id and the adapter's
 * user id. The task posts to the claim endpoint off the main thread. On a non-null result it shows
 * that result as a toast, sets the coupon's exist flag to 1 and redraws the row, so the list and
 * its items are state shared between binding and the task.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.CouponStoreCanUsedVo;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.List;

public class CouponStoreCanUsedVoAdapter extends RecyclerView.Adapter<CouponStoreCanUsedVoAdapter.ViewHolder> {

    Context  context =null;
    private Long userId=null;
    /**
     * Held by reference. getItemCount and the task's indexOf both read it, so it must not be null.
     */
    private List<CouponStoreCanUsedVo> couponStoreCanUsedVos =null;

    public CouponStoreCanUsedVoAdapter(List<CouponStoreCanUsedVo> couponStoreCanUsedVos, Long userId, Context context){
       this.couponStoreCanUsedVos=couponStoreCanUsedVos;
       this.userId=userId;
       this.context=context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(context).inflate(R.layout.item_coupon_layout1, parent, false);
        ViewHolder viewHolder = new ViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        CouponStoreCanUsedVo couponStoreCanUsedVo=couponStoreCanUsedVos.get(position);
        final BigDecimal amount=couponStoreCanUsedVo.getAmount();
        BigDecimal condition=couponStoreCanUsedVo.getCondition();
        final Long id=couponStoreCanUsedVo.getId();
        final byte  exist=couponStoreCanUsedVo.getExist();
        // Copied into final locals so the click listener can use them. A null id or user id
        // reaches the query as the text "null", through String.valueOf.
        final Long userIds=userId;
        // condition and amount are turned into text with no null check, so each coupon needs both;
        // e.g. condition 50 gives "满 50元使用".
        viewHolder.tv_condition.setText("满 "+condition.toString()+"元使用");
        viewHolder.tv_money.setText("\uFFE5"+amount.toString());
        // An exist value of 1 marks a coupon already claimed, and its row is drawn in the grey
        // claimed style; a reused row of an unclaimed one gets the plain look back.
        if(exist==1){
            changeStyle(viewHolder);
        }else{
            viewHolder.tv_re_coupon.setText("领取");
            viewHolder.tv_re_coupon.setBackgroundResource(0);
            // Copying tv_money's colours undoes the grey name colour that changeStyle sets.
            viewHolder.tv_coupon_name.setTextColor(viewHolder.tv_money.getTextColors());
            viewHolder.ll_coupon_left.setBackgroundResource(0);
        }
        // exist is captured at bind time. After a claim the row is bound again, so its new
        // listener sees 1 and only toasts.
        viewHolder.tv_re_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(exist==1){
                    Tools.toast(context,"已领取");
                }else{
                    new GetReceiveCouponTask(couponStoreCanUsedVo).execute(""+String.valueOf(id),""+String.valueOf(userIds));
                }
            }
        });

    }

    /**
     * Applies the claimed look to four things: label text, button background, name colour and
     * left-side background. The else branch in onBindViewHolder undoes each of them.
     */
    private void  changeStyle(ViewHolder holder){
        holder.tv_re_coupon.setText("已领取");
        holder.tv_re_coupon.setBackgroundResource(R.drawable.shape_coupon_gray_solid_normal);
        holder.tv_coupon_name.setTextColor(context.getResources().getColor(R.color.line_change_coupon_row_normal));
        holder.ll_coupon_left.setBackgroundResource(R.drawable.line_change_coupon_row_normal);
    }

    @Override
    public int getItemCount() {
        return couponStoreCanUsedVos.size();
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_condition)
        TextView tv_condition;
        @BindView(R.id.ll_coupon_left)
        LinearLayout ll_coupon_left;
        @BindView(R.id.tv_coupon_name)
        TextView tv_coupon_name;
        @BindView(R.id.tv_re_coupon)
        TextView tv_re_coupon;
        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private class GetReceiveCouponTask extends AsyncTask<String,Void,String>{
        /**
         * couponId and userId fill {0} and {1} in order. Both arrive as strings, so MessageFormat
         * inserts them without number grouping.
         */
        private String addressUrl = InterfaceConfig.receiveCoupon+"?couponId={0}&userId={1}";
        private CouponStoreCanUsedVo coupon=null;
        public GetReceiveCouponTask(CouponStoreCanUsedVo coupon){
          this.coupon=coupon;
        }
        @Override
        protected String doInBackground(String... params) {
            String couponId=params[0];
            String userId=params[1];
            String url= MessageFormat.format(addressUrl,couponId,userId);
            HttpReqData httpReqData=new HttpReqData(url);
            HttpRespData httpRespData=null;
            String obj=null;
            // A failed request or an unparsable body returns null, which onPostExecute ignores.
            try {
                 httpRespData= HttpRequestUtil.postData(httpReqData);
            } catch (Exception e) {
                 return obj;
            }
            JSONObject json;
            try {
                json = JSONObject.parseObject(httpRespData.content);
            } catch (Exception e) {
                return obj;
            }
            // Only status 200 yields a message; a null body gives code 0. obj is serialised and
            // parsed back as a String, e.g. obj "ok" comes back as ok.
            int code = json == null ? 0 : json.getIntValue("status");
            if (code == 200){
                String inString = JSON.toJSONString(json.get("obj"));
                obj = JSON.parseObject(inString,String.class);
            }
            return obj;
        }
        @Override
        protected void onPostExecute(String str) {
            // This runs on the main thread: the claimed coupon is marked and its row, wherever it
            // is now, is drawn again.
            if(str!=null){
                Tools.toast(context,str);
                coupon.setExist((byte)1);
                notifyItemChanged(couponStoreCanUsedVos.indexOf(coupon));
            }
        }
    }
}
