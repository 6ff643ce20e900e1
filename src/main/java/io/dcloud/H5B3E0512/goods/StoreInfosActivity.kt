/*
 * Shows a store's saved details, lets the user edit them and pick a new head picture, and sends
 * the changes to the server. onCreate reads the StoreInfosBean from the intent and requests the
 * bank list; initView fills the fields and wires the checkbox only after that request returns,
 * whether it succeeds or fails. The bank picker, the picture upload and the edited text all write
 * into the shared mParams, and the checkbox's checked branch sends it in one modify call. A picked
 * image goes from onActivityResult to a worker thread that compresses it, then through IHandler
 * back to the main thread, which uploads it.
 */
package io.dcloud.H5B3E0512.goods

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.itemlib.bean.BanksBean
import com.example.itemlib.bean.StoreInfosBean
import com.example.mylib.HttpCore.ObjectHandler
import com.example.mylib.HttpCore.RequestParams
import com.example.mylib.LibUtils.AsynImageUtil
import com.example.mylib.LibUtils.Tools
import com.example.mylib.LibUtils.UITools
import com.example.mylib.base.BaseActivity
import com.hys.utils.DensityUtils
import com.hys.utils.ImageUtils
import com.hys.utils.ScreenUtils
import com.hys.utils.SdcardUtils

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.model.DataControl

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_store_infos.*
import me.nereo.multi_image_selector.MultiImageSelector

class StoreInfosActivity : BaseActivity() {

    internal lateinit var mStoreInfosBean: StoreInfosBean
    /**
     * Receives bankCode from initView and later from the picker, then the remaining fields at
     * submit time; the modify call sends whatever it holds at that moment.
     */
    internal lateinit var mParams: RequestParams
    /**
     * Holds the local path of the compressed head image until the upload succeeds; after that it
     * holds only the string the server returned.
     */
    internal lateinit var mHeadList: ArrayList<String>
    /**
     * Null until an upload succeeds, and reset each time the image picker opens, so a failed
     * upload leaves the stored picture in effect.
     */
    private var mUploadedPicture: String? = null

    /**
     * Index into mItems of the last bank picked, or -1 before any pick.
     */
    private var mSelect = -1
    private lateinit var mItems: ArrayList<BanksBean.ItemsBean>
    /**
     * Maps bank code to bank name so the stored bankCode can be shown by name; if two items share
     * a code, the later one wins.
     */
    private val mBanksMap: HashMap<Int, String> = HashMap()
    /**
     * Built only when the bank list loads, so it stays uninitialized after a failed request.
     */
    internal lateinit var mPickerView: OptionsPickerView<BanksBean.ItemsBean>

    /**
     * Used both as the image selector's request code and as the message what that IHandler
     * dispatches on.
     */
    internal val HEAD_IMAGE = 1001
    /**
     * Largest number of images the selector lets the user pick.
     */
    internal val HEAD_SIZE = 1

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there.
     */
    private val mHandler = IHandler(this@StoreInfosActivity)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_infos)

        val tv_title: TextView = findViewById(R.id.tv_title)
        tv_title.text = "店铺信息"

        // The cast throws if the extra is missing or of another type.
        mStoreInfosBean = intent.getSerializableExtra("storeInfos") as StoreInfosBean
        mParams = RequestParams()
        mHeadList = ArrayList()
        // initView is called from getBanks's callbacks rather than here, because the bank name
        // lookup needs mBanksMap filled first.
        getBanks()
        injectListener()
    }

    private fun initView() {
        AsynImageUtil.display(mStoreInfosBean.picture, store_head_image)
        cardholder_name_et.setText(mStoreInfosBean.storeCardName)
        // A missing or non-numeric bankCode leaves the bank name empty.
        val code: Int? = mStoreInfosBean.bankCode?.toIntOrNull()
        // For example, bankCode "12" becomes 12 and shows the mapped name, or nothing if no bank
        // has that code.
        bank_name_et.text = code?.let { mBanksMap[it] }
        // Seeds bankCode with the stored value, so a submit without a picker choice still sends
        // the current bank.
        mParams.put("bankCode", mStoreInfosBean.bankCode)
        bank_code_et.setText(mStoreInfosBean.storeCardNumber)
        phone_et.setText(mStoreInfosBean.customerServicePhone)
        store_address_et.setText(mStoreInfosBean.storeAddress)
        store_describe_et.setText(mStoreInfosBean.discription)
        creation_time.text = mStoreInfosBean.creationTime
        end_time.text = mStoreInfosBean.endTime

        var change = title_cb as CheckBox
        change.text = "修改"
        // The checked branch submits the edits; the unchecked branch makes the fields editable and
        // attaches the picker and image listeners.
        title_cb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    title_cb.text = "修改"
                    head_arrow_image.visibility = View.GONE

                    // id identifies the store being modified.
                    mParams.put("id", mStoreInfosBean.id)

                    // Empty fields fall back to the values already stored
                    var picture: String? = mUploadedPicture ?: mStoreInfosBean.picture
                    // mUploadedPicture holds the string returned by the server, set only once the
                    // upload succeeds, so a local file path is never sent.
                    mParams.put("picture", picture)

                    // Each field falls back to its stored value when left empty: a blank
                    // cardholder box sends mStoreInfosBean.storeCardName unchanged.
                    var storeCardName: String? = if (cardholder_name_et.getText().isNullOrEmpty()) mStoreInfosBean.storeCardName else cardholder_name_et.getText().toString()
                    mParams.put("storeCardName", storeCardName)

                    var storeCardNumber: String? = if (bank_code_et.getText().isNullOrEmpty()) mStoreInfosBean.storeCardNumber else bank_code_et.getText().toString()
                    mParams.put("storeCardNumber", storeCardNumber)

                    var customerServicePhone: String? = if (phone_et.getText().isNullOrEmpty()) mStoreInfosBean.customerServicePhone else phone_et.getText().toString()
                    mParams.put("customerServicePhone", customerServicePhone)

                    var storeAddress: String? = if (store_address_et.getText().isNullOrEmpty()) mStoreInfosBean.storeAddress else store_address_et.getText().toString()
                    mParams.put("storeAddress", storeAddress)

                    var discription: String? = if (store_describe_et.getText().isNullOrEmpty()) mStoreInfosBean.discription else store_describe_et.getText().toString()
                    mParams.put("discription", discription)



                    // On success the activity finishes with RESULT_OK; on failure it only shows
                    // the message and stays open.
                    DataControl.modifyMyStoreInfo(mParams, object : ObjectHandler<String>(){
                        override fun onFailur(msg: String, e: Exception) {
                            Tools.toast(this@StoreInfosActivity, msg)
                        }

                        override fun onSuccess(code: Int, t: String) {
                            Tools.toast(this@StoreInfosActivity, "修改成功")
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                    })

                } else{
                    title_cb.text = "确定"
                    head_arrow_image.visibility = View.VISIBLE

                    // The edit fields accept touch focus only from this point on.
                    cardholder_name_et.setFocusableInTouchMode(true)
                    bank_code_et.setFocusableInTouchMode(true)
                    phone_et.setFocusableInTouchMode(true)
                    store_address_et.setFocusableInTouchMode(true)
                    store_describe_et.setFocusableInTouchMode(true)


                    // This listener and the head image one exist only after the box has been
                    // unchecked at least once, so taps before that do nothing.
                    bank_name_layout.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            // Guarded because the picker is never built when the bank request
                            // fails.
                            if (::mPickerView.isInitialized) mPickerView.show()
                        }

                    })

                    head_image_layout.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            // Clearing first makes the new compressed path land at index 0, which
                            // the handler uploads.
                            mHeadList.clear()
                            mUploadedPicture = null
                            MultiImageSelector.create().showCamera(true).count(HEAD_SIZE).multi().start(this@StoreInfosActivity, HEAD_IMAGE)
                        }

                    })



                }
            }

        })

    }

    /**
     * Both callbacks end in initView, so the screen is filled even when the bank list fails to
     * load, just without bank names or a picker.
     */
    private fun getBanks() {
        DataControl.getBanks(object : ObjectHandler<BanksBean>() {
            override fun onFailur(msg: String, e: Exception) {
                initView()
                Tools.toast(this@StoreInfosActivity, msg)
            }

            override fun onSuccess(code: Int, banksBean: BanksBean) {
                mItems = banksBean.items
                var size = mItems.size
                // Walks every bank item to fill mBanksMap.
                for (i in 0 until size) {
                    mBanksMap.put(mItems[i].bankCode, mItems[i].bankName)
                }
                // Builds the picker before initView so the bank layout's click can open it.
                setPickerView()
                initView()
            }
        })
    }

    /**
     * Requires mItems to be set, since the picker shows it as a single level of options.
     */
    private fun setPickerView() {
        //条件选择器初始化
        mPickerView =
            OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
                override fun onOptionsSelect(
                    options1: Int,
                    option2: Int,
                    options3: Int,
                    v: View?
                ) {
                    // options1 indexes mItems directly because setPicker was given only that one
                    // list.
                    val bean = mItems[options1]
                    val tx = bean.bankName
                    mSelect = options1
                    bank_name_et.text = tx
                    // Puts the chosen bank's code in place of the one seeded by initView.
                    mParams.put("bankCode", bean.bankCode)
                }
            })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("银行选择")
                .setSubCalSize(16)
                .setTitleSize(16)
                .setContentTextSize(16)
                .isCenterLabel(false) //是否只显示中间的label，默认显示三个
                .setCyclic(false, false, false) //是否循环滚动
                .setSelectOptions(0, 0, 0)//设置默认选中项
                .setOutSideCancelable(false) //点击外部dismiss default true
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build()

        mPickerView.setPicker(mItems)
    }


    private fun injectListener() {

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data is only dereferenced on RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == HEAD_IMAGE) {
            // select_result holds the paths of the chosen images.
            val images = data!!.getStringArrayListExtra("select_result")
            // isAdd true appends each compressed path to mHeadList.
            var runnable = IRunnable(images, mHeadList, mHandler, requestCode, true )
            // Compression runs off the main thread, and the result comes back to it through
            // mHandler.
            Thread(runnable).start()

        }
    }



    // Compresses the selected images into the app's image folder, then notifies the handler
    inner class IRunnable(
        private var images: ArrayList<String>,
        private var thumbnail: ArrayList<String>,
        private var handler: Handler,
        private var imageType: Int,
        private var isAdd: Boolean = false
    ) : Runnable {
        /**
         * Writes into the shared list from the worker thread; the handler reads it only after the
         * message below arrives.
         */
        override fun run() {
            val utils = SdcardUtils()
            for (i in 0 until images.size) {
                // Skips entries whose path contains the plus icon string.
                if (images[i].contains(this@StoreInfosActivity.getString(R.string.glide_plus_icon_string))) {
                    continue
                }
                // Scales the bitmap to the screen width and a 100dp height bound.
                var bitmap = ImageUtils.compressScaleByWH(
                    images[i], ScreenUtils.getScreenWidth(this@StoreInfosActivity),
                    DensityUtils.dp2px(this@StoreInfosActivity, 100f)
                )
                    val sdpath: String = utils.sdpath + UITools.pageName + "/images/"
                    // Names the file by the current time in milliseconds, e.g.
                    // img_1700000000000.jpg.
                    val path =
                        sdpath + java.lang.String.format("img_%d.jpg", System.currentTimeMillis())
                    ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG, true)

                    if (isAdd) {
                        thumbnail.add(path)
                    } else {
                        // Inserts before the last entry: with three entries, the new path goes to
                        // index 2, so the old last entry stays at the end.
                        thumbnail.add(thumbnail.size - 1, path)
                    }
            }
            // Sent after the loop, so the handler sees every saved path.
            val message = Message()
            message.what = imageType
            handler.sendMessage(message)
        }


    }



    /**
     * Keeps the activity only through a weak reference.
     */
    inner class IHandler(activity: Activity) : Handler() {
        private val reference: WeakReference<Activity>

        init {
            reference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            val activity = reference.get() as StoreInfosActivity

            when (msg.what) {
                // Uploads the first path in mHeadList, which is the newly compressed file.
                HEAD_IMAGE -> uploadImage(mHeadList[0])

            }
        }
    }

    /**
     * Sends the file to the server; on failure mUploadedPicture stays null, so a submit keeps the
     * stored picture.
     */
    private fun uploadImage(path: String) {

        DataControl.uploadImage(File(path), object : ObjectHandler<String>() {
            override fun onFailur(msg: String, e: java.lang.Exception) {
                Tools.toast(this@StoreInfosActivity, "上传图片失败！ " + msg)
            }

            override fun onSuccess(code: Int, s: String) {
                // Replaces the local path with the server's string, which the submit branch then
                // sends as picture.
                mHeadList.clear()

                mHeadList.add(s)
                mUploadedPicture = s

                AsynImageUtil.display(mHeadList[0], store_head_image)


            }

        })
    }


}
