/*
 * Holds one SKU string and its id, both nullable and serializable.
 */
package com.example.itemlib.bean

import java.io.Serializable

data class ItemSkus(
        var sku:String?,
        var id:String?
):Serializable
