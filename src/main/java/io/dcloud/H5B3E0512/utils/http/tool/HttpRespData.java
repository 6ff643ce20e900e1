/*
 * Public mutable holder for an HTTP response: the text body, an optional image, the returned
 * cookie and an error message.
 */
package io.dcloud.H5B3E0512.utils.http.tool;

import android.graphics.Bitmap;

public class HttpRespData {

    public String content = "";
    public Bitmap bitmap = null;
    //返回的cookie
    public String cookie = "";
    //返回的错误信息
    public String err_msg = "";

}
