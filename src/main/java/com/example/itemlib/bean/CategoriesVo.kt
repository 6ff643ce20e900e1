/*
 * Holds one category's id, name, picture and parent id, all nullable.
 */
package com.example.itemlib.bean

import java.io.Serializable

data class CategoriesVo(
        var id:Long?,
        var name:String?,
        var picture:String?,
        var parentId:Long?
):Serializable
