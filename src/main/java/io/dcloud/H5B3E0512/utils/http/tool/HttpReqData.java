/*
 * Plain holder for an outgoing HTTP request: the URL, header values such as cookie, referer and
 * content type, a growable parameter buffer, the charset and a multipart boundary, all public and
 * mutable.
 */
package io.dcloud.H5B3E0512.utils.http.tool;

public class HttpReqData {


    //请求地址
    public String url = "";
    //cookie
    public String cookie = "";
    //请求来源
    public String referer = "";
    //请求类型
    public String content_type = "";
    //xml http request
    public String x_requested_with = "";
    //请求参数
    public StringBuffer params = new StringBuffer();
    //编码格式
    public String charset = "utf-8";
    //边界标识
    public String boundary = "";

    public HttpReqData() {

    }

    public HttpReqData(String url) {
        this();
        this.url = url;
    }

}
