/*
 * Groups a non-null list of SKUs under one name and nullable id.
 */
package com.example.itemlib.bean

import java.io.Serializable

data class ItemSkuCategoriesVo(

        var itemSkusList:ArrayList<ItemSkus> ,
        var name:String?,
        var id:String?

):Serializable
