package com.example.itemlib.bean

import java.io.Serializable

/**
 * Implements Serializable, so every field must stay serializable; equals and hashCode cover all
 * fields, including the local sort selection flag, so selected and unselected copies compare
 * unequal.
 */
data class StoreGoodsListBean(
    var content: String?,//商品详情
    var discription: String?,//商品描述
    var id: Long?,
    var isGroup: Int?,//是否是团购,0-否，1-是
    var isHot: Int?,//是否热卖,0-否，1-是
    var isPop: Int?,//是否爆款,0-否，1-是
    var isSale: Int?,//是否出售,0-否（已删除），1-是
    var isTimeLimit: Int?,//是否限时,0-否，1-是
    var isWholesale: Int?,//是否是批发,0-否，1-是
    var itemCategoryId: Long?,//商品分类id
    var itemCategoryName: String?,//商品分类名称
    var mainTags: String?,//商品主标签(角标图片)
    var monthSale: Int?,//月销量
    var name: String?,//商品名称
    var picture: String?,//商品主图
    var pictures: String?,//商品轮播图,多个图片使用_连接
    var recommendCategoryId: Long?,//推荐的商品分类ID
    var recommendCategoryTitle: String?,//推荐的商品分类标题
    var shipments: String?,//原发货地
    var storeId: Int?,//所属商铺
    var tags: String?,//商品标签,多个标签_连接
    var totalSale: Int?,//总销量
    var sort: Int = 0,//自定义,0-普通，1-选中
    var limitEndTime: Long?,
    var isRank: Int=-1,
    var vSaleCount: Int?

) : Serializable
