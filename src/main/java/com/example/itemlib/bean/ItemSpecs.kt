/*
 * Holds one item spec with its stock and three price tiers; because it is Serializable, any added
 * field must be serializable too.
 */
package com.example.itemlib.bean

import java.io.Serializable

data class ItemSpecs(
        var id: String? = null,
        var picture: String?,
        var price: Double = 0.toDouble(),
        var spec: String,
        var stock: Int = 0,
        var superVipPrice: Double = 0.toDouble(),
        var vipPrice: Double = 0.toDouble(),
        var specNo: String? = null
) : Serializable
