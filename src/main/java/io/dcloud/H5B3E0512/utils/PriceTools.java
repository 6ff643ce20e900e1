/*
 * Picks which of three goods prices, or which price label, to show for a member type code: 0
 * selects the first, 1 the second and any other value, including negatives, the third.
 */
package io.dcloud.H5B3E0512.utils;

public class PriceTools {

    int type;
    double zongjuli;


    public PriceTools(int type, double zongjuli) {
        this.type = type;
        this.zongjuli = zongjuli;
    }


    private String getPrice(){
        return "";
    }

    private String getPaoTuiPrice(){
        if(zongjuli<5||zongjuli<10||zongjuli<15){

        }else if(zongjuli<25||zongjuli==25){

        }else{

        }
        return "";
    }


    /*
    *
    * type 0 普通会员  1是vip会员  2是店长*/
    public static String getGoodsPriceString(int type,String puTongJiaGe,String vipJiaGe,String danZhangJiaGe){
        if(type == 0){
            // Appending an empty string leaves the text unchanged, but a null argument comes back
            // as the word null.
            return puTongJiaGe+"";
        }else if(type ==1){
            return vipJiaGe+"";
        }else {
            return  danZhangJiaGe+"";
        }
    }

    public static String getGoodsPrePriceString(int type,String puTongJiaGe,String vipJiaGe,String danZhangJiaGe){
        if(type == 0){
            return "普通会员价:￥" ;
        }else if(type ==1){
            return "VIP会员价￥";
        }else {
            return  "商城分红股东价￥";
        }
    }
}
