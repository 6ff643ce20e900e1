/*
 * Holds the addresses of the web pages that the app opens, one public static string per page, each
 * with a short label beside it. The values are only data: no method here builds or checks a URL,
 * so every screen that reads a field gets that string unchanged.
 */
package io.dcloud.H5B3E0512.model;

/**
 * None of the fields is final, so any code can reassign one at runtime, and every later reader in
 * the process then gets the new address instead of the one written here.
 */
public class WebUrlConfig {

 public static String yaoqingyoujiang = "http://203.0.113.10/fcm-web/app/invite.html";//邀请有奖
    /**
     * The string ends with an empty query key, so callers must append the parent id value straight
     * onto it, for example a parent id of 42 gives "...inviteTwo.html?parentId=42".
     */
    public static String yaoqingyoujiang2 = "http://www.service.example/fcm-web/app/inviteTwo.html?parentId=";
    public static   String shangjiaruzhu =   "http://203.0.113.10/fcm-web/app/shangjia.html";//商家入驻申领
   public static String qishouzhaomu =   "http://203.0.113.10/fcm-web/app/rider.html";//骑手招募
    /**
     * This field and the next use a host name with port 8080, while most other entries use the
     * bare IP with the default port.
     */
    public static String qiandao = "http://www.service.example:8080/fcm-web/app/qiandao.html";//签到
    public static String wodetuandui = "http://www.service.example:8080/fcm-web/app/team.html";//我的团队
    public static   String shoufeibiaozhunshouye =  "http://203.0.113.10/fcm-web/app/stand.html"; //收费标准首页
    public  static  String kaiyela            =  "http://203.0.113.10/fcm-web/app/kaiye.html ";  //开业啦！
    public static String jingqiangqida        =   "http://203.0.113.10/fcm-web/app/expect.html";//敬请期待
    public static  String guanyufengchimao    =  "http://203.0.113.10/fcm-web/app/about.html  ";//关于我们
    public static String  weikaifa            =    "http://203.0.113.10/fcm-web/app/weikaifang.html"; //未开放
    public static  String chengweihehuoren   =   "http://203.0.113.10/fcm-web/app/action.html"; //成为合伙人
    public static  String jingrong            =   "http://203.0.113.10/fcm-web/app/finance.html";//金融
    public static String yinsizhengce         =    "http://203.0.113.10/fcm-web/app/privacy.html";//隐私政策
    public static  String xiexi               =  "http://203.0.113.10/fcm-web/app/xieyi.html"; //协议
    public static  String woyaohezuo         =    "http://203.0.113.10/fcm-web/app/hezuo.html";//我要与我们合作
    public static  String daijinquan        =   "http://203.0.113.10/fcm-web/app/daijinquan.html";//代金券说明
    public static String zhengnengliang      =   "http://203.0.113.10/fcm-web/app/energy.html";//正能量
    public static  String  yuesao            =  "http://203.0.113.10/fcm-web/app/yuesao.html"; //月嫂
    public static     String  baomu          =  "http://203.0.113.10/fcm-web/app/baomu.html";//保姆
    public static  String  baojie            =  "http://203.0.113.10/fcm-web/app/baojie.html";//保洁
    public static   String qiyebanbanjia  =     "http://203.0.113.10/fcm-web/app/kaiye.html"; //企业搬办
    public static    String renxian     =     "http://203.0.113.10/fcm-web/app/people_risk.html ";//人险
    public static     String chexian    =   "http://203.0.113.10/fcm-web/app/insurance.html"; //车险

}
