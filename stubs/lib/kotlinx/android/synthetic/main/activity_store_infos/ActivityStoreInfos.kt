// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic.main.activity_store_infos): the views of
// layout activity_store_infos as Activity properties, each found by its id.
package kotlinx.android.synthetic.main.activity_store_infos

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import io.dcloud.H5B3E0512.R

/**
 * Each read runs findViewById anew, where the plugin's properties reuse views cached per activity.
 */
val Activity.title_cb: CheckBox get() = findViewById(R.id.title_cb)
val Activity.head_image_layout: LinearLayout get() = findViewById(R.id.head_image_layout)
val Activity.store_head_image: ImageView get() = findViewById(R.id.store_head_image)
val Activity.head_arrow_image: ImageView get() = findViewById(R.id.head_arrow_image)
val Activity.cardholder_name_et: EditText get() = findViewById(R.id.cardholder_name_et)
val Activity.bank_name_layout: LinearLayout get() = findViewById(R.id.bank_name_layout)
val Activity.bank_name_et: TextView get() = findViewById(R.id.bank_name_et)
val Activity.bank_code_et: EditText get() = findViewById(R.id.bank_code_et)
val Activity.phone_et: EditText get() = findViewById(R.id.phone_et)
val Activity.store_address_et: EditText get() = findViewById(R.id.store_address_et)
val Activity.store_describe_et: EditText get() = findViewById(R.id.store_describe_et)
val Activity.creation_time: TextView get() = findViewById(R.id.creation_time)
val Activity.end_time: TextView get() = findViewById(R.id.end_time)
