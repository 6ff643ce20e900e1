/*
 * Collects a goods item's properties through a form and passes the filled AddGoodsBean to
 * GoodsSkuSettings. The properties are a cover image, title, banner and detail images, two tag
 * texts, ship-from place, freight, virtual sale count, category and a hot flag. In edit mode the
 * bean is loaded from the server by the goodsId extra and fillView copies it into the form;
 * otherwise an empty bean is built at once. Picked images go from onActivityResult to an IRunnable
 * on a worker thread, which compresses and saves them, then to IHandler on the main thread, which
 * uploads them and swaps local paths for returned ones. Once set up, the banner and detail lists
 * end with the placeholder entry mPlusPath, and the code that joins, previews or drags them skips
 * that last entry.
 */
package io.dcloud.H5B3E0512.goods

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.itemlib.bean.AddGoodsBean
import com.example.itemlib.bean.ItemSkuCategoriesVo
import com.example.itemlib.bean.ItemSpecs
import com.example.itemlib.bean.StoreInfosBean
import com.example.mylib.HttpCore.ObjectHandler
import com.example.mylib.HttpCore.RequestParams
import com.example.mylib.LibUtils.AsynImageUtil
import com.example.mylib.LibUtils.Tools
import com.example.mylib.LibUtils.UITools
import com.example.mylib.base.BaseActivity
import com.hys.utils.AppUtils
import com.hys.utils.DensityUtils
import com.hys.utils.ImageUtils
import com.hys.utils.ScreenUtils
import com.hys.utils.SdcardUtils
import com.hys.utils.SizeUtils

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.adapter.GoodsDetailsImageAdapter
import io.dcloud.H5B3E0512.adapter.GoodsImageAdapter
import io.dcloud.H5B3E0512.adapter.base.RVItemClickListener
import io.dcloud.H5B3E0512.adapter.base.RVItemLongClickListener
import io.dcloud.H5B3E0512.manager.AppManager
import io.dcloud.H5B3E0512.model.DataControl
import io.dcloud.H5B3E0512.web.ImagePreviewActivity
import io.dcloud.H5B3E0512.web.WebViewFragment
import io.dcloud.H5B3E0512.widget.ItemDragCallback

import java.io.File
import java.lang.ref.WeakReference
import java.util.regex.Pattern

import me.nereo.multi_image_selector.MultiImageSelector

/**
 * 新增商品
 */
class AddGoodsActivity : BaseActivity(), View.OnClickListener, RVItemClickListener, RVItemLongClickListener {

    /**
     * Shared limit for the title and both tag fields; each EditTextWatcher trims input past it and
     * shows the "n/60" counter.
     */
    private val GOODS_NAME_MAX_LENGTH = 60

    /**
     * Only initialized in the constructor branch of initView or, when editing, after the detail
     * request succeeds; the next-step handler returns early until then.
     */
    private lateinit var mAddGoodsBean: AddGoodsBean
    private lateinit var mUserId: String
    private lateinit var mStoreId: String
    private var isEdit: Boolean = false

    //banner图片集合
    private lateinit var mBannerImages: ArrayList<String>
    private lateinit var mBannerAdapter: GoodsImageAdapter
    private lateinit var mBannerItemTouchHelper: ItemTouchHelper
    //商品详情集合
    private lateinit var mDetailsImages: ArrayList<String>
    private lateinit var mDetailsAdapter: GoodsDetailsImageAdapter
    private lateinit var mDetailsItemTouchHelper: ItemTouchHelper

    //封面图片
    private lateinit var mCoverThumbnail: ArrayList<String> //图片在上传成功之前是本地路径//

    /**
     * Request codes for the picker and classify screens, reused as Message.what codes so IHandler
     * knows which list to upload.
     */
    private val COVER_IMAGE = 1001//选择封面图片
    private val BANNER_IMAGE = 1002//选择banner图片
    private val DETAILS_IMAGE = 1003//选择商品详情图片
    private val GOODS_CLASSIFY = 1004//选择商品分类

    // 没有选中图片时的占位View的图片路径
    private lateinit var mPlusPath: String

    /**
     * Picker limits: a picker call for banner or detail images asks only for the slots still free,
     * computed from these totals and the current list size.
     */
    private val COVER_SIZE = 1    //图片选择张数
    private val BANNER_SIZE = 9
    private val DETAILS_SIZE = 30

    private lateinit var mStoreInfosBean: StoreInfosBean
    /**
     * Set from the classify screen's result or, when editing, from the loaded bean; copied into
     * itemCategoryId on next step.
     */
    private var mClassifyId : String = ""     //分类id
    private var mClassifyName : String = ""   //分类名称
    private lateinit var mItemSkuCategoriesVo: ArrayList<ItemSkuCategoriesVo>   //规格种类的集合
    private lateinit var mItemSpecsList: ArrayList<ItemSpecs>   //所有规格

    /**
     * Created with the activity on the main thread, so its messages are handled there.
     */
    private val mHandler: IHandler = IHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置键盘模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setContentView(R.layout.activity_add_goods)

        val titleTv = findViewById(R.id.tv_title) as TextView
        titleTv.text = "新增商品"

        // Placeholder path built from a string resource, the package name and the mipmap id; any
        // list entry containing that resource string is treated as the placeholder, not as an
        // image.
        mPlusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(this).packageName + "/mipmap/" + R.mipmap.pictures_no

        // Reads the launch extras; storeInfos supplies the category tree used by fillView and the
        // classify screen.
        mStoreInfosBean = intent.getSerializableExtra("storeInfos") as StoreInfosBean
        mUserId = intent.getStringExtra("userId")
        mStoreId = intent.getStringExtra("storeId")
        isEdit = intent.getBooleanExtra("isEdit", false)

        // initView must run before injectListener, since the watchers and click handlers rely on
        // views and lists it prepares.
        initView()

        injectListener()
    }

    private fun initView() {
        mCoverThumbnail = ArrayList()
        mBannerImages = ArrayList()
        mDetailsImages = ArrayList()
        mItemSkuCategoriesVo = ArrayList()
        mItemSpecsList = ArrayList()

        val titleLength = findViewById(R.id.title_limit_length) as TextView
        titleLength.text = "0/" + GOODS_NAME_MAX_LENGTH
        val homeTags = findViewById(R.id.home_tags_tv) as TextView
        homeTags.text = "0/" + GOODS_NAME_MAX_LENGTH
        val detailsTags = findViewById(R.id.details_tags_tv) as TextView
        detailsTags.text = "0/" + GOODS_NAME_MAX_LENGTH
        // In edit mode the adapters are set up only inside the success callback, after fillView;
        // if the request fails, the lists stay empty and the bean stays uninitialized.
        if (isEdit) {
            val params = RequestParams()
            params.put("itemId", intent.getStringExtra("goodsId"))
            DataControl.getStoreGoodsDetails(params, object : ObjectHandler<AddGoodsBean>() {
                override fun onFailur(msg: String, e: Exception) {
                    Tools.toast(this@AddGoodsActivity, msg)
                }

                override fun onSuccess(code: Int, entity: AddGoodsBean) {
                    mAddGoodsBean = entity
                    fillView(entity)
                }

            })
        } else {
            // New-item bean: the goodsId extra, user and store ids, nulls for the text fields, 0.0
            // and zeros for the numbers, and the same (empty) spec list instances held by this
            // activity.
            mAddGoodsBean = AddGoodsBean(intent.getStringExtra("goodsId"), mUserId, mStoreId, null, null, null, null,
                    null, null, 0.0, 0, null, null, 0, 0, 0, mItemSkuCategoriesVo, mItemSpecsList)

            // Each setup call appends the placeholder to an empty list, so a new item starts with
            // one "plus" tile per grid.
            setBannerAdapter()
            setDetailsAdapter()
        }
    }

    /**
     * 编辑商品填充数据
     */
    private fun fillView(entity: AddGoodsBean) {
        // The loaded cover is already a remote URL, so no upload runs for it unless a new cover is
        // picked.
        mCoverThumbnail.add(entity.picture!!)
        AsynImageUtil.display(mCoverThumbnail[0], findViewById(R.id.goods_cover_image) as ImageView)

        (findViewById(R.id.title_name) as EditText).setText(entity.name)

        // Banner URLs are stored comma-joined; e.g. "u1,u2" gives [u1, u2] before the placeholder
        // is appended.
        for (url in entity.pictures?.split(",")!!) {
            mBannerImages.add(url)
        }

        (findViewById(R.id.home_tags_et) as EditText).setText(entity.tags)
        (findViewById(R.id.details_tags_et) as EditText).setText(entity.mainTags)
        (findViewById(R.id.ship_address_et) as EditText).setText(entity.shipments)
        (findViewById(R.id.freight_et) as EditText).setText(entity.freight.toString())
        (findViewById(R.id.sale_count_et) as EditText).setText(entity.vSaleCount.toString())


        // Looks up the display name: a top-level category with a matching id sets it, otherwise
        // its sub-list is searched; the break stops only the sub-list loop, so forEach still
        // visits every top-level entry.
        mClassifyId = entity.itemCategoryId!!
        mStoreInfosBean.storeCategoriesVoList!!.forEach { storeCategoriesVo ->
            if (storeCategoriesVo!!.id == entity.itemCategoryId!!.toLong()) {
                (findViewById(R.id.goods_category_et) as EditText).setText(storeCategoriesVo.name)
            } else {
                for (categoriesVo in storeCategoriesVo.categoriesVoList!!) {
                    if (categoriesVo!!.id == entity.itemCategoryId!!.toLong()) {
                        (findViewById(R.id.goods_category_et) as EditText).setText(categoriesVo.name)
                        break
                    }
                }
            }
        }

        (findViewById(R.id.is_hot_cb) as CheckBox).isChecked = mAddGoodsBean.isHot == 1
        // Content is either comma-joined image URLs or HTML; with "<img" present, the URLs are
        // pulled out of the HTML instead.
        val html = entity.content
        if (!html.isNullOrEmpty()) {
            if (!html!!.contains("<img")) {
                for (url in html.split(",")) {
                    mDetailsImages.add(url)
                }
            } else {
                mDetailsImages.addAll(WebViewFragment.imageUrlsFromHtml(entity.content))
            }
        }

        // Called after the lists are filled so the placeholder lands after the loaded images.
        setBannerAdapter()
        setDetailsAdapter()
    }

    /**
     * banner图
     *
     */
    private fun setBannerAdapter() {
        // Placeholder goes last; the preview, next-step join and long-click checks all assume it
        // is the final element.
        mBannerImages.add(mPlusPath)
        mBannerAdapter = GoodsImageAdapter(this, R.layout.pure_image_layout, BANNER_SIZE)

        with(findViewById(R.id.banner_recycler_view) as RecyclerView) {
            // Banner images show in a three-column grid, and details in a single column below.
            layoutManager = GridLayoutManager(context, 3)
            itemAnimator = DefaultItemAnimator()

            adapter = mBannerAdapter

            // RecyclerView拖拽代码
            mBannerItemTouchHelper = ItemTouchHelper(ItemDragCallback(mBannerAdapter, SizeUtils.dp2px(context, -10f)))
            mBannerItemTouchHelper.attachToRecyclerView(this)
        }

        // The adapter is given the activity's own list, so later edits to mBannerImages show after
        // notifyDataSetChanged.
        mBannerAdapter.setData(mBannerImages)
        mBannerAdapter.setOnItemClickListener(this)
        mBannerAdapter.setOnItemLongClickListener(this)
    }

    /**
     * 详情图
     *
     */
    private fun setDetailsAdapter() {

        // Same placeholder rule as the banner list, with up to DETAILS_SIZE real images.
        mDetailsImages.add(mPlusPath)
        mDetailsAdapter = GoodsDetailsImageAdapter(this, R.layout.details_image_layout, DETAILS_SIZE)

        with(findViewById(R.id.details_recycler_view) as RecyclerView) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()

            adapter = mDetailsAdapter

            // RecyclerView拖拽代码
            mDetailsItemTouchHelper = ItemTouchHelper(ItemDragCallback(mDetailsAdapter, 0))
            mDetailsItemTouchHelper.attachToRecyclerView(this)
        }

        mDetailsAdapter.setData(mDetailsImages)
        mDetailsAdapter.setOnItemClickListener(this)
        mDetailsAdapter.setOnItemLongClickListener(this)
    }

    private fun injectListener() {
        val titleName = findViewById(R.id.title_name) as EditText
        // One watcher per field, each paired with its own counter TextView.
        val goodsNameWatcher = EditTextWatcher(this, GOODS_NAME_MAX_LENGTH, findViewById(R.id.title_name) as EditText, findViewById(R.id.title_limit_length) as TextView)
        titleName.addTextChangedListener(goodsNameWatcher)

        val homeTagsEt = findViewById(R.id.home_tags_et) as EditText
        val tagsWatcher = EditTextWatcher(this, GOODS_NAME_MAX_LENGTH, findViewById(R.id.home_tags_et) as EditText, findViewById(R.id.home_tags_tv) as TextView)
        homeTagsEt.addTextChangedListener(tagsWatcher)

        val detailsTagsEt = findViewById(R.id.details_tags_et) as EditText
        val detailsTagsWatcher = EditTextWatcher(this, GOODS_NAME_MAX_LENGTH, findViewById(R.id.details_tags_et) as EditText, findViewById(R.id.details_tags_tv) as TextView)
        detailsTagsEt.addTextChangedListener(detailsTagsWatcher)

        (findViewById(R.id.surface_plot_layout) as LinearLayout).setOnClickListener(this)
        (findViewById(R.id.goods_category_layout) as LinearLayout).setOnClickListener(this)
        (findViewById(R.id.next_step_btn) as Button).setOnClickListener(this)
        (findViewById(R.id.goods_category_et) as EditText).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.goods_category_et,
            R.id.goods_category_layout -> {
                // If the first store category's picture contains the placeholder resource string,
                // that entry is removed from the shared list before the category tree is handed to
                // GoodsClassifyActivity.
                if (mStoreInfosBean.storeCategoriesVoList!!.isNotEmpty() && mStoreInfosBean.storeCategoriesVoList!![0]!!.picture!!.contains(getString(R.string.glide_plus_icon_string))){
                    (mStoreInfosBean.storeCategoriesVoList as ArrayList).removeAt(0)
                }
                val intent = Intent(this, GoodsClassifyActivity::class.java)
                intent.putExtra("storeInfos", mStoreInfosBean)
                // The result comes back in onActivityResult under GOODS_CLASSIFY with classifyId
                // and classifyName.
                startActivityForResult(intent, GOODS_CLASSIFY)
            }
            R.id.surface_plot_layout -> {
                // Cover picker is limited to one image; the result replaces the current cover.
                MultiImageSelector.create().showCamera(true).count(COVER_SIZE).multi().start(this, COVER_IMAGE)
            }
            R.id.next_step_btn-> {
                // 下一步
                if (!::mAddGoodsBean.isInitialized) return

                var freight = 0.0
                // An empty or non-numeric field keeps the bean's current value: 0.0 for a new item,
                // the loaded value when editing.
                if (!(findViewById(R.id.freight_et) as EditText).text.isNullOrEmpty()){
                    // A parse failure falls back to the bean's current freight, e.g. "abc" keeps
                    // 0.0 for a new item.
                    freight = (findViewById(R.id.freight_et) as EditText).text.toString().toDoubleOrNull() ?: mAddGoodsBean.freight
                } else {
                    freight = mAddGoodsBean.freight
                }
                mAddGoodsBean.freight = freight
                var saleCount = 0
                // An empty field keeps the bean's current virtual sale count.
                if (!(findViewById(R.id.sale_count_et) as EditText).text.isNullOrEmpty()){
                    saleCount = (findViewById(R.id.sale_count_et) as EditText).text.toString().toInt()
                } else {
                    saleCount = mAddGoodsBean.vSaleCount
                }
                mAddGoodsBean.vSaleCount = saleCount

                // Steps run in form order and stop at the first missing value with a toast; fields
                // set before that stop stay written to the bean.
                if (mCoverThumbnail.isEmpty()){
                    Tools.toast(this, "请选择封面图")
                    return
                }
                // Until the cover upload succeeds, this entry is the local compressed path rather
                // than a returned string.
                mAddGoodsBean.picture = mCoverThumbnail[0]

                if ((findViewById(R.id.title_name) as EditText).text.toString().isEmpty()){
                    Tools.toast(this, "请输入商品标题")
                    return
                }
                mAddGoodsBean.name = (findViewById(R.id.title_name) as EditText).text.toString().trim()

                // Size 1 means only the placeholder is left, i.e. no real banner image.
                if (mBannerImages.isNotEmpty() && mBannerImages.size <= 1){
                    Tools.toast(this, "请选择轮播图")
                    return
                }
                val stringBuilder = StringBuffer()
                // Join example: [a, b, plus] becomes [a, b], then "a,b," and, after the trailing
                // comma is deleted, "a,b"; the placeholder is added back so the grid stays intact.
                mBannerImages.removeAt(mBannerImages.size - 1)  //移除最后一个加号
                for (str in mBannerImages){
                    stringBuilder.append(str).append(",")
                }
                mAddGoodsBean.pictures = stringBuilder.deleteCharAt(stringBuilder.length - 1).toString()
                mBannerImages.add(mPlusPath)

                if ((findViewById(R.id.home_tags_et) as EditText).text.toString().isEmpty()){
                    Tools.toast(this, "请输入首页标签")
                    return
                }
                mAddGoodsBean.tags = (findViewById(R.id.home_tags_et) as EditText).text.toString().trim()

                if ((findViewById(R.id.details_tags_et) as EditText).text.toString().isEmpty()){
                    Tools.toast(this, "请输入详情标签")
                    return
                }
                mAddGoodsBean.mainTags = (findViewById(R.id.details_tags_et) as EditText).text.toString().trim()

                if ((findViewById(R.id.ship_address_et) as EditText).text.toString().isEmpty()){
                    Tools.toast(this, "请输入发货地")
                    return
                }
                mAddGoodsBean.shipments = (findViewById(R.id.ship_address_et) as EditText).text.toString().trim()

                // Only blocks when both the shown name and the stored id are empty.
                if ((findViewById(R.id.goods_category_et) as EditText).text.toString().isEmpty()){
                    if (mClassifyId.isEmpty()){
                        Tools.toast(this, "请选择商品分类")
                        return
                    }
                }
                mAddGoodsBean.itemCategoryId = mClassifyId

                // Stored as 1 or 0, matching how fillView reads isHot.
                mAddGoodsBean.isHot = if ((findViewById(R.id.is_hot_cb) as CheckBox).isChecked) 1 else 0

                // Same placeholder-only check and join as for the banner, giving content as
                // comma-joined URLs, not HTML.
                if (mDetailsImages.isNotEmpty() && mDetailsImages.size <= 1){
                    Tools.toast(this, "请选择商品详情图")
                    return
                }
                val details = StringBuffer()
                mDetailsImages.removeAt(mDetailsImages.size - 1) //移除最后一个加号
                for (url in mDetailsImages){
                    details.append(url).append(",")
                }
                mAddGoodsBean.content = details.deleteCharAt(details.length - 1).toString()
                mDetailsImages.add(mPlusPath)  //移除后把加号添加回来

                val intent = Intent(this, GoodsSkuSettings::class.java)
                intent.putExtra("goodsProperty", mAddGoodsBean)
                intent.putExtra("userId", mUserId)
                intent.putExtra("storeId", mStoreId)
                intent.putExtra("isEdit", isEdit)
                // Registers this screen with AppManager before opening the SKU settings step.
                AppManager.getAppManager().addActivity(this)
                startActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled pickers or classify screens change nothing.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == COVER_IMAGE){
                val images = data!!.getStringArrayListExtra("select_result")
                // Clearing first means the cover list holds only the new image once the worker
                // thread adds it.
                mCoverThumbnail.clear()
                val thread = Thread(IRunnable(images, mCoverThumbnail, mHandler, requestCode, true)) //封面
                thread.start()
            } else if (requestCode == BANNER_IMAGE){
                val images = data!!.getStringArrayListExtra("select_result")
                // Without isAdd, new paths are inserted before the placeholder, keeping it last.
                val thread = Thread(IRunnable(images, mBannerImages, mHandler, requestCode)) //Banner图
                thread.start()
            } else if (requestCode == DETAILS_IMAGE){
                val images = data!!.getStringArrayListExtra("select_result")
                val thread = Thread(IRunnable(images, mDetailsImages, mHandler, requestCode)) //商品详情
                thread.start()
            } else if (requestCode == GOODS_CLASSIFY){
                // Overrides any category loaded in edit mode.
                mClassifyId = data!!.getStringExtra("classifyId")
                mClassifyName = data.getStringExtra("classifyName")
                (findViewById(R.id.goods_category_et) as EditText).setText(mClassifyName)
            }
        }
    }

    override fun onItemClick(view: View, postion: Int) {
        when (view.id){
            R.id.pure_image_layout-> {
                //Banner图
                if (mBannerImages[postion].contains(getString(R.string.glide_plus_icon_string))){
                    MultiImageSelector.create().showCamera(true).count(BANNER_SIZE - mBannerImages.size + 1).multi().start(this, BANNER_IMAGE)
                } else {
                    val intent = Intent(this, ImagePreviewActivity::class.java)
                    val array = java.util.ArrayList<String>()
                    array.addAll(mBannerImages)
                    // The placeholder is dropped from the preview copy, so position still indexes
                    // the same real image.
                    array.removeAt(array.size - 1)
                    intent.putExtra("imageUrls", array.toTypedArray())
                    intent.putExtra("position", postion)
                    startActivity(intent)
                }
            }
            R.id.details_image_layout-> {
                //详情图
                if (mDetailsImages[postion].contains(getString(R.string.glide_plus_icon_string))){
                    // Same slot formula with 30: e.g. 10 images plus placeholder (size 11) allows
                    // 30 - 11 + 1 = 20 more.
                    MultiImageSelector.create().showCamera(true).count(DETAILS_SIZE - mDetailsImages.size + 1).multi().start(this, DETAILS_IMAGE)
                } else {
                    val intent = Intent(this, ImagePreviewActivity::class.java)
                    val array = java.util.ArrayList<String>()
                    array.addAll(mDetailsImages)
                    array.removeAt(array.size - 1)
                    intent.putExtra("imageUrls", array.toTypedArray())
                    intent.putExtra("position", postion)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onItemLongClick(view: View, postion: Int) {
        when (view.id){
            R.id.pure_image_layout ->
                // Banner图
                if (postion != mBannerAdapter.dataList.size - 1) {
                    mBannerItemTouchHelper.startDrag(((findViewById(R.id.banner_recycler_view) as RecyclerView)).getChildViewHolder(view))
                }
            R.id.details_image_layout ->
                // 详情图
                if (postion != mDetailsAdapter.dataList.size - 1) {
                    mDetailsItemTouchHelper.startDrag(((findViewById(R.id.details_recycler_view) as RecyclerView)).getChildViewHolder(view))
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending upload message so no upload starts after the screen is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Receives the code posted by IRunnable and starts the matching upload: a single file for the
     * cover, a batch for banner or detail images.
     */
    inner class IHandler(activity: Activity) : Handler() {
        private val reference: WeakReference<Activity> = WeakReference(activity)
        override fun handleMessage(msg: Message?) {
            val activity = reference.get() as AddGoodsActivity

            when(msg!!.what){
                COVER_IMAGE->{
                    // By the time this runs, the compressed cover path has already been added on
                    // the main thread, so index 0 is the new local file.
                    uploadImage(mCoverThumbnail[0])  //封面
                }
                BANNER_IMAGE->{
                    uploadImages(mBannerImages, msg.what)   //Banner图
                }
                DETAILS_IMAGE->{
                    uploadImages(mDetailsImages, msg.what)  //商品详情
                }
            }
        }

    }

    /**
     * On success the local path is replaced with the returned string and shown in the cover view;
     * on failure the local path stays in the list.
     */
    private fun uploadImage(path: String){ //上传图片
        DataControl.uploadImage(File(path), object : ObjectHandler<String>(){
            override fun onFailur(msg: String, e: Exception) {
                Tools.toast(this@AddGoodsActivity, "上传图片失败！ " + msg)
            }

            override fun onSuccess(code: Int, s: String) {
                mCoverThumbnail.clear()
                mCoverThumbnail.add(s)
                // 封面图片加载
                AsynImageUtil.display(mCoverThumbnail[0], findViewById(R.id.goods_cover_image) as ImageView)
            }
        })
    }

    private fun uploadImages(path: ArrayList<String>, imageType: Int){ //上传图片
        val files = ArrayList<File>()
        for (str in path){
            // Only local files are uploaded; the placeholder and entries that are already http(s)
            // URLs are skipped.
            if (!(str.contains(getString(R.string.glide_plus_icon_string)) || matcherUrl(str))){
                files.add(File(str))
            }
        }
        DataControl.uploadImages(files, object : ObjectHandler<ArrayList<String>>(){
            override fun onFailur(msg: String, e: Exception) {
                Tools.toast(this@AddGoodsActivity, "上传图片失败！ " + msg)
            }

            // Rebuilds the list as existing URLs first, then the returned paths, then the
            // placeholder; e.g. [u1, local1, plus] with ["r1"] returned becomes [u1, r1, plus],
            // dropping local paths.
            override fun onSuccess(code: Int, paths: ArrayList<String>) {
                if (imageType == BANNER_IMAGE){
                    val images = ArrayList<String>()
                    for (s in mBannerImages){
                        if (matcherUrl(s)) {
                            images.add(s)
                        }
                    }
                    images.addAll(paths)
                    mBannerImages.clear()
                    mBannerImages.addAll(images)
                    mBannerImages.add(mPlusPath)
                    mBannerAdapter.notifyDataSetChanged()
                } else if (imageType == DETAILS_IMAGE){
                    val images = ArrayList<String>()
                    for (s in mDetailsImages){
                        if (matcherUrl(s)) {
                            images.add(s)
                        }
                    }
                    images.addAll(paths)
                    mDetailsImages.clear()
                    mDetailsImages.addAll(images)
                    mDetailsImages.add(mPlusPath)
                    mDetailsAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun matcherUrl(path: String): Boolean{
        val pattern = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*")
        val matcher = pattern.matcher(path)
        return matcher.matches()
    }

    /**
     * Runs off the main thread: compresses each picked image and saves it as a JPEG named from the
     * current millisecond, then posts imageType as the message code so the handler starts the
     * upload. With isAdd set (cover), paths are appended on the main thread; otherwise each is
     * inserted there at size - 1, just before the trailing plus entry.
     */
    inner class IRunnable(private val images: java.util.ArrayList<String>, private val thumbnail: java.util.ArrayList<String>, private val handler: Handler, private val imageType: Int, private val isAdd: Boolean = false) : Runnable {
        override fun run() {
            val utils = SdcardUtils()
            // Index loop over the picker result; placeholder entries are skipped, so only real
            // images are compressed.
            for (i in 0..images.size -1){
                if (!images[i].contains(getString(R.string.glide_plus_icon_string))){
                    // Scales to the screen width and a 280dp height before saving.
                    val bitmap: Bitmap = ImageUtils.compressScaleByWH(images.get(i), ScreenUtils.getScreenWidth(this@AddGoodsActivity), DensityUtils.dp2px(this@AddGoodsActivity, 280f))
                    val imagePath = utils.getSDPATH() + UITools.pageName + "/images/" + String.format("img_%d.jpg", System.currentTimeMillis())
                    ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.JPEG, true)
                    // The lists back the shown grids, so they change on the main thread only.
                    runOnUiThread {
                        if (isAdd) {
                            thumbnail.add(imagePath) //压缩之后再把数据写入数据源
                        } else {
                            thumbnail.add(thumbnail.size - 1, imagePath) //压缩之后再把数据写入数据源，插在加号之前
                        }
                    }
                }
            }
            // Sent once after all images are processed, even if none were saved.
            val message = Message()
            message.what = imageType
            handler.sendMessage(message)

        }

    }

    private class EditTextWatcher(private val mContent: Context, private val length: Int, private val inputEt: EditText, private val lengthTv: TextView) : TextWatcher {

        /**
         * The text length is the measure; the excess is deleted just before the cursor end. Typing
         * a 61st character at the end gives end = 61, so the range 60..61 is deleted and the text
         * goes back to 60 characters.
         */
        override fun afterTextChanged(s: Editable) {
            // Read after the change, so selectionEnd is where the new text ends when typing at the
            // cursor.
            var selectionStart = inputEt.selectionStart
            val selectionEnd = inputEt.selectionEnd
            if (s.length > length) {
                // 如果文本内容的长度大于规定的长度，删除光标前的字符并重设文字内容
                Tools.toast(mContent, "请保持在" + length + "个字以内");
                val excess = s.length - length
                // Clamped to zero so a cursor near the start never gives a negative range; pasting
                // 4 extra characters at the end of 60 gives 64, end = 64, so 60..64 is deleted.
                selectionStart = maxOf(0, selectionEnd - excess)
                s.delete(selectionStart, selectionStart + excess)
                // Reapplies the trimmed text while keeping the view's selection state.
                inputEt.setTextKeepState(s)
            }
            // Counter always shows the current length against the limit, e.g. "12/60".
            lengthTv.text = inputEt.text.toString().length.toString() + "/" + length
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    }
}
