/*
 * Describes one category group and its nested CategoriesVo list; every field is nullable and has
 * no default, so all must be passed.
 */
package com.example.itemlib.bean

import java.io.Serializable

data class StoreCategoriesVo
(
        var categoriesVoList: List<CategoriesVo>?,
        /**
         * 类目组id
         */
        var id: Long?,
        /**
         * 类目组名称
         */
        var name: String?,

        /**
         * 父类id
         */
        var parentId: Int?,

        /**
         * 类目组图片
         */
        var picture: String?
):Serializable
