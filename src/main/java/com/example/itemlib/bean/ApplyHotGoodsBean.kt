/*
 * Pairs one SKU with its spec values and a selection flag that starts false.
 */
package com.example.itemlib.bean

import java.io.Serializable

data class ApplyHotGoodsBean (

        var id:Long?,
        var serviceGoodSpecVos:List<ServiceGoodSpecVo>,
        var sku:String?,
        var isSelect:Boolean = false

):Serializable
