/*
 * Carries one store's record, with its ids, profile, contact and hours, card details, sale and
 * balance amounts with flags, rating and category list; every field is a nullable var.
 */
package com.example.itemlib.bean

import java.io.Serializable

/**
 * As a data class, equality, hashCode and copy cover every constructor field, including the
 * category list.
 */
data class StoreInfosBean(
    var applyBalanceAmount: Double?,
    var bankCode: String?,
    var banlancedSaleAmount: Double?,
    var businessScopeName:String?,//主营范围
    var creationTime: String?,
    var customerServicePhone: String?,//客服电话
    var discription: String?,
    var endTime: String?,//营业时间
    var hasBalanceAlready: Int?,
    var hasBalanceApply: Int?,
    var id: Long?,
    var isInvalid: Int?,
    var isPayWallet: Int?,
    var isPt: Int?,
    var lastBalanceTime: String?,
    var name: String?,
    var picture: String?,//头像
    var saleAmount: Double?,
    var status: Int?,
    var storeAddress: String?,//详细地址
    var storeCardName: String?,
    var storeCardNumber: String?,
    var storeCategoriesVoList: List<StoreCategoriesVo?>?,
    var storeStar: Int?,
    var storeTotalSale: Int?,
    var unBanlancedSaleAmount: Double?,
    var userId: Long?
) : Serializable
