/*
 * Background task that asks the server to delete one image, named by the first argument, then
 * reads the JSON reply's code. It yields true only for code 200; a network error, an unparsable
 * body or any other code yields null, never false.
 */
package io.dcloud.H5B3E0512.utils.task;

import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;

import java.text.MessageFormat;

public class DeleteImgTask extends AsyncTask<String,Void,Boolean> {

    /**
     * MessageFormat puts the image name in place of {0} as given, with no URL encoding.
     */
    private String addressUrl = InterfaceConfig.deleteImg+"?imgName={0}";

    @Override
    protected Boolean doInBackground(String... strings) {
        String url = MessageFormat.format(addressUrl,strings[0]);
        Log.i("请求",url);

        HttpReqData httpReqData = new HttpReqData(url);
        HttpRespData httpRespData = null;
        try {
            httpRespData = HttpRequestUtil.deleteData(httpReqData);
        } catch (Exception e) {
            Log.d("删除图片","网络错误");
        }
        // Reached when deleteData threw, since that exception is only logged, or when it returned
        // null.
        if (httpRespData == null) {
            return null;
        }
        int code;
        try {
            JSONObject jsonObject = JSONObject.parseObject(httpRespData.content);
            code = jsonObject.getIntValue("code");
        } catch (Exception e) {
            return null;
        }
        if(code==200){
            Log.d("删除图片","删除成功");
            return true;
        }else {
            return null;
        }
    }
}
