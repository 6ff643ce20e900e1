/*
 * Shows a full-screen dialog for editing the price, VIP price, super VIP price, stock and picture
 * of product specs. Type 0 writes the entered values to every entry of mItemSpecsList, and any
 * other type edits the single mItemSpecs after filling the fields from it. Tapping the image opens
 * a one-image picker. The picked file is scaled and saved as a JPEG on a worker thread, queued
 * into mGoodsImage through the main handler, then uploaded, and a successful upload replaces the
 * list with the returned string. Confirm does not dismiss the dialog; it writes the values and
 * hands control to the listener.
 */
package io.dcloud.H5B3E0512.widget

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.itemlib.bean.ItemSpecs
import com.example.mylib.HttpCore.ObjectHandler
import com.example.mylib.LibUtils.AsynImageUtil
import com.example.mylib.LibUtils.Tools
import com.example.mylib.LibUtils.UITools
import com.hys.utils.DensityUtils
import com.hys.utils.ImageUtils
import com.hys.utils.SdcardUtils

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.model.DataControl

import java.io.File

import me.nereo.multi_image_selector.MultiImageSelector
import me.nereo.multi_image_selector.MultiImageSelectorActivity

/**
 * With a nonzero type mItemSpecs must be non-null, and with type 0 mItemSpecsList must be non-null
 * by the time confirm runs, since both are dereferenced with !!.
 */
class GoodsGroupDialogFragment(private var type: Int, var mItemSpecsList: ArrayList<ItemSpecs>?,
                               var mItemSpecs: ItemSpecs?, private var listener: GoodsGroupDialog) : DialogFragment(), View.OnClickListener {


    companion object {
        const val TAG = "GoodsGroupDialogFragment"
    }

    /**
     * Serves both as the picker request code and as the message what that triggers an upload, so
     * onActivityResult, IRunnable and IHandler all rely on it.
     */
    private val GOODS_IMAGE = 0x3E9
    /**
     * Maximum number of images the picker lets the user choose.
     */
    private val GOODS_SIZE = 1
    /**
     * Holds the saved local paths awaiting upload and, after a successful upload, only the
     * returned string; index 0 becomes the spec picture on confirm.
     */
    private lateinit var mGoodsImage: ArrayList<String>
    private lateinit var mView: View
    /**
     * Built with the fragment, so it runs on the looper of the thread that constructs the
     * fragment; both list insertions and upload starts go through it.
     */
    private val mHandler = IHandler()
    /**
     * Incremented before each upload starts and decremented in either callback; confirm is refused
     * while it is above zero.
     */
    private var mUploadingCount = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullDialog);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.dialog_goods_group_layout, container, true)
        initView()//初始化界面
        return mView
    }

    /**
     * The dialog exists by this point, so its window can be made transparent and sized to fill the
     * screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog.window.setBackgroundDrawableResource(R.color.black_lucency)  //设置弹出框背景全透明
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) //设置弹出框全屏
    }

    /**
     * mGoodsImage starts empty each time the view is built; in single-spec mode the existing
     * picture is only displayed, not added to the list.
     */
    private fun initView() {
        mGoodsImage = ArrayList()
        // Type 0 hides the spec-name row because one edit applies to many specs.
        if (type == 0) {
            mView.findViewById<LinearLayout>(R.id.sku_group_name_layout).visibility = View.GONE
        } else {
            mView.findViewById<LinearLayout>(R.id.sku_group_name_layout).visibility = View.VISIBLE
            mView.findViewById<TextView>(R.id.sku_group_name).text = mItemSpecs!!.spec
            mView.findViewById<EditText>(R.id.price_et).setText(mItemSpecs!!.price.toString())
            mView.findViewById<EditText>(R.id.vip_price_et).setText(mItemSpecs!!.vipPrice.toString())
            mView.findViewById<EditText>(R.id.super_vip_price_et).setText(mItemSpecs!!.superVipPrice.toString())
            mView.findViewById<EditText>(R.id.stock_et).setText(mItemSpecs!!.stock.toString())
            AsynImageUtil.display(mItemSpecs!!.picture, mView.findViewById<ImageView>(R.id.goods_image))

        }
        mView.findViewById<ImageView>(R.id.goods_image).setOnClickListener(this)
        mView.findViewById<TextView>(R.id.confirm_btn).setOnClickListener(this)
        mView.findViewById<TextView>(R.id.close_btn).setOnClickListener(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_btn -> {
                dialog.dismiss()
            }
            R.id.confirm_btn -> {
                // Checked first so no values are written while an image is still uploading.
                if (mUploadingCount > 0) {
                    Tools.toast(dialog.context, "图片上传中，请稍候")
                    return
                }
                if (type == 0) {//编辑统一 规格
                    if (mGoodsImage.isEmpty()) {
                        Tools.toast(dialog.context, "请选择规格图片")
                        return
                    }
                    if (mGoodsImage.size <= 0) {
                        Tools.toast(dialog.context, "请选择规格图片")
                        return
                    }

                    mItemSpecsList!!.forEach { specs ->
                        specs.price = mView.findViewById<EditText>(R.id.price_et).text.let { if (it.isNullOrEmpty()) specs.price else it.toString().toDoubleOrNull() ?: specs.price }
                        specs.vipPrice = mView.findViewById<EditText>(R.id.vip_price_et).text.let { if (it.isNullOrEmpty()) specs.vipPrice else it.toString().toDoubleOrNull() ?: specs.vipPrice }
                        specs.superVipPrice = mView.findViewById<EditText>(R.id.super_vip_price_et).text.let { if (it.isNullOrEmpty()) specs.superVipPrice else it.toString().toDoubleOrNull() ?: specs.superVipPrice }
                        specs.stock = mView.findViewById<EditText>(R.id.stock_et).text.let { if (it.isNullOrEmpty()) specs.stock else it.toString().toIntOrNull() ?: specs.stock }
                        specs.picture = mGoodsImage[0]
                    }

                } else {
                    mItemSpecs!!.price = mView.findViewById<EditText>(R.id.price_et).text.let { if (it.isNullOrEmpty()) mItemSpecs!!.price else it.toString().toDoubleOrNull() ?: mItemSpecs!!.price }
                    mItemSpecs!!.vipPrice = mView.findViewById<EditText>(R.id.vip_price_et).text.let { if (it.isNullOrEmpty()) mItemSpecs!!.vipPrice else it.toString().toDoubleOrNull() ?: mItemSpecs!!.vipPrice }
                    mItemSpecs!!.superVipPrice = mView.findViewById<EditText>(R.id.super_vip_price_et).text.let { if (it.isNullOrEmpty()) mItemSpecs!!.superVipPrice else it.toString().toDoubleOrNull() ?: mItemSpecs!!.superVipPrice }
                    mItemSpecs!!.stock = mView.findViewById<EditText>(R.id.stock_et).text.let { if (it.isNullOrEmpty()) mItemSpecs!!.stock else it.toString().toIntOrNull() ?: mItemSpecs!!.stock }
                    // Unlike group mode, an image is optional here; without a new one the existing
                    // picture stays.
                    mItemSpecs!!.picture = if (mGoodsImage.size > 0) mGoodsImage[0] else mItemSpecs!!.picture
                }
                // The listener receives the button view and this fragment and decides what happens
                // next.
                listener.GoodsGroup(v, this)
            }
            R.id.goods_image -> {
                // Opens the picker with the camera enabled; its result returns to onActivityResult
                // under GOODS_IMAGE.
                MultiImageSelector.create().showCamera(true)
                        .count(GOODS_SIZE).multi().start(this@GoodsGroupDialogFragment, GOODS_IMAGE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves mGoodsImage unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GOODS_IMAGE) {
                //返回多选图片
                val resultList = data!!.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT)
                // Scaling and saving run off the main thread; isAdd true makes each saved path be
                // appended to mGoodsImage.
                Thread(IRunnable(resultList, mGoodsImage, mHandler, requestCode, true)).start()
            }
        }
    }

    private fun uploadImage(path: String) {
        mUploadingCount++
        DataControl.uploadImage(File(path), object : ObjectHandler<String>() {
            override fun onFailur(msg: String, e: java.lang.Exception) {
                mUploadingCount--
                mGoodsImage.remove(path)
                Tools.toast(dialog.context, "上传图片失败！ $msg")
            }

            override fun onSuccess(code: Int, obj: String) {
                mUploadingCount--
                mGoodsImage.clear()
                mGoodsImage.add(obj)
                AsynImageUtil.display(obj, mView.findViewById<ImageView>(R.id.goods_image))
            }
        })
    }


    inner class IHandler : Handler() {

        override fun handleMessage(msg: Message) {
            // Reads the last entry. This works because the post in IRunnable was queued before
            // this message on the same queue, so the path has already been appended.
            if (msg.what == GOODS_IMAGE) {
                // the newly selected image is appended after any earlier uploaded one
                uploadImage(mGoodsImage[mGoodsImage.size - 1])
            }
        }
    }

    inner class IRunnable(private val images: ArrayList<String>, private val thumbnail: ArrayList<String>,
                          private val handler: Handler, private val imageType: Int, private val isAdd: Boolean = false) : Runnable {

        /**
         * Walks the picked paths; entries containing the plus-icon marker are skipped and send no
         * message.
         */
        override fun run() {
            val sdcardUtils = SdcardUtils()
            images.let {
                var index = 0
                while (index < images.size) {
                    if (!images[index].contains(getString(R.string.glide_plus_icon_string))) {  //+号
                        val savedPath = resetImageThumbnail(images[index], sdcardUtils)//更新图片格式为 jpg
                        // The insertion is posted rather than done here, so mGoodsImage is only
                        // changed on the handler's thread.
                        handler.post {
                            if (isAdd) {
                                thumbnail.add(savedPath)
                            } else {
                                // Inserts the path before the current last entry.
                                thumbnail.add(thumbnail.size - 1, savedPath)
                            }
                        }
                        // Sent after the post, so the upload triggered in IHandler sees the path
                        // just added.
                        val message = Message()
                        message.what = imageType
                        handler.sendMessage(message)
                    }
                    index++
                }
            }
        }

        /**
         * 更新图片格式为 jpg，返回保存路径
         */
        private fun resetImageThumbnail(imagePath: String, sdcardUtils: SdcardUtils): String {
            //转换图片质量
            val bitmap = ImageUtils.compressScaleByWH(imagePath, DensityUtils.dp2px(context, 80F), DensityUtils.dp2px(context, 80F))
            // The bitmap has been scaled to fit 80 by 80 dp, converted to pixels for this context.
            // The target path sits under the app's images folder on the SD path and is named from
            // the current time in milliseconds.
            val savedPath = sdcardUtils.getSDPATH() + UITools.pageName + "/images/" + String.format("img_%d.jpg", System.currentTimeMillis())
            //更换格式jpg
            ImageUtils.save(bitmap, savedPath, Bitmap.CompressFormat.JPEG, true)
            // Returns the new JPEG path, which is what gets queued and uploaded instead of the
            // originally picked file.
            return savedPath
        }
    }
}
