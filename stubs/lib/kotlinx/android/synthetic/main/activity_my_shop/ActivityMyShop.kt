// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic.main.activity_my_shop): the views of
// layout activity_my_shop as Activity properties, each found by its id.
package kotlinx.android.synthetic.main.activity_my_shop

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.view.GradeBar

/**
 * Each property read calls findViewById again; the Kotlin Android Extensions plugin instead caches
 * the views it finds per activity, so here every read is a fresh lookup.
 */
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.store_infos_layout: LinearLayout get() = findViewById(R.id.store_infos_layout)
val Activity.store_head_image: ImageView get() = findViewById(R.id.store_head_image)
val Activity.store_name_tv: TextView get() = findViewById(R.id.store_name_tv)
val Activity.grade_bar: GradeBar get() = findViewById(R.id.grade_bar)
val Activity.manage_type_tv: TextView get() = findViewById(R.id.manage_type_tv)
val Activity.total_sales_tv: TextView get() = findViewById(R.id.total_sales_tv)
val Activity.settled_sales_tv: TextView get() = findViewById(R.id.settled_sales_tv)
val Activity.unliquidated_sales_tv: TextView get() = findViewById(R.id.unliquidated_sales_tv)
val Activity.account_apply_tv: TextView get() = findViewById(R.id.account_apply_tv)
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
val Activity.add_goods_btn: Button get() = findViewById(R.id.add_goods_btn)
