/*
 * Holds one goods record as mutable fields, with its SKU categories and specs nested as lists, and
 * implements Serializable so the whole graph can be written with Java serialization.
 */
package com.example.itemlib.bean

import java.io.Serializable

/**
 * Only the numeric fields have defaults of zero, so every nullable string and both non-null lists
 * must still be passed to the constructor.
 */
data class AddGoodsBean (

        var id:String?,
        var userId:String?,
        var storeId:String?,
        var picture:String?,
        var name:String?,
        var pictures:String?,
        var tags:String?,
        var mainTags:String?,
        var shipments:String?,
        var freight:Double = 0.0,
        var vSaleCount:Int = 0,
        var itemCategoryId:String?,
        var content:String?,
        var isHot:Int = 0,
        var isSale:Int = 0,
        var sort:Int = 0,

        val itemSkuCategoriesVoList:ArrayList<ItemSkuCategoriesVo>,

        var itemSpecsList:ArrayList<ItemSpecs>

):Serializable
