/*
 * Lets a store request settlement of its sales amount, showing the fee percentage fetched from
 * DataControl and sending the entered amount with the store and user ids taken from the launching
 * intent. The fee lookup starts in onCreate and the submit click sends its own request; the two
 * calls run independently, so a user can submit before the fee text arrives or even if that lookup
 * fails. Each server reply appears as an alert dialog showing the returned text on success, or as
 * a toast on failure.
 */
package io.dcloud.H5B3E0512.goods

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.example.mylib.HttpCore.ObjectHandler
import com.example.mylib.HttpCore.RequestParams
import com.example.mylib.LibUtils.Tools
import com.example.mylib.base.BaseActivity
import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.model.DataControl
import io.dcloud.H5B3E0512.utils.UIUtils

class AccountApplyActivity : BaseActivity() {

    private var mStoreId: String? = null
    private var mUserId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_apply)
        findViewById<TextView>(R.id.tv_title).text = "结算申请"
        // The returned entity goes into the label unchanged, so a reply of 5 reads as a 5% fee.
        DataControl.getStoreWithdrawalCommission(object : ObjectHandler<String>() {
            override fun onSuccess(code: Int, entity: String) {
                findViewById<TextView>(R.id.service_charge_tv).text = "收取${entity}%的手续费"
            }

            override fun onFailur(msg: String, e: Exception) {
                Tools.toast(this@AccountApplyActivity, msg)
            }
        })
        findViewById<Button>(R.id.submit_btn).setOnClickListener {
            if (findViewById<EditText>(R.id.settlement_amount_et).text.toString().toDoubleOrNull() != null) {
                val params = RequestParams()
                params.put("unBanlancedSaleAmount", findViewById<EditText>(R.id.settlement_amount_et).text.toString().toDouble())
                // Both ids arrive as string extras and are parsed to the numeric types the request
                // carries, storeId as Int and userId as Long.
                params.put("storeId", intent.getStringExtra("storeId").toInt())
                params.put("userId", intent.getStringExtra("userId").toLong())
                DataControl.settlementAmount(params, object : ObjectHandler<String>() {
                    override fun onSuccess(code: Int, entity: String) {
                        // The server's text becomes the dialog message, and the activity stays
                        // open afterwards.
                        UIUtils.showAlertDialog(this@AccountApplyActivity, entity, "确定")
                    }

                    override fun onFailur(msg: String, e: Exception) {
                        Tools.toast(this@AccountApplyActivity, msg)
                    }
                })
            } else {
                // An empty or non-numeric amount never reaches the server.
                Tools.toast(this@AccountApplyActivity, "请输入结算金额")
            }
        }
    }

}
