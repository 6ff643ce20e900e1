/*
 * Holds one spec of a service item, with a nullable price; isSelect defaults to false.
 */
package com.example.itemlib.bean

import java.io.Serializable

 data class ServiceGoodSpecVo(
        var id: Long?,
        var itemId: Long?,
        var price: Double?,
        var spec: String?,
        var isSelect: Boolean = false
) : Serializable
