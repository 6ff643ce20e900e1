/*
 * Shows a full-screen dialog where the user picks a location from mApplyHotGoods, then one of that
 * location's day specs, then a payment option, and confirms. Each selection is written into the
 * shared mParams (locationId, onDayId, payType) and mirrored in the beans' isSelect flags, which
 * the two grid adapters read when binding. Picking a location swaps the day grid to that
 * location's specs and preselects the first one. fillMoney redraws the amount label whenever the
 * chosen spec changes. Confirm hands mParams and mPosition to the PutawayDialog listener, and the
 * close icon dismisses.
 */
package io.dcloud.H5B3E0512.widget

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.example.itemlib.bean.ApplyHotGoodsBean
import com.example.itemlib.bean.ServiceGoodSpecVo
import com.example.itemlib.utils.RxTextUtil
import com.example.mylib.HttpCore.RequestParams
import com.example.mylib.LibUtils.Tools

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.adapter.base.BaseHolder
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter

@Suppress("UNCHECKED_CAST")
class PutawayDialogFragment(var mApplyHotGoods: ArrayList<ApplyHotGoodsBean>,
                            private val listener: PutawayDialog) : DialogFragment(),
        View.OnClickListener {
    private lateinit var mView: View
    lateinit var mRankingAdapter: RecycleViewSimpleAdapter<ApplyHotGoodsBean>
    lateinit var mTimeAdapter: RecycleViewSimpleAdapter<ServiceGoodSpecVo>
    /**
     * 0 while the WeChat radio is chosen, which is the default, and 1 for Alipay; it is passed to
     * the listener on confirm.
     */
    private var mPosition: Int = 0
    /**
     * Created in initView, then overwritten key by key as the selections change, so it always
     * holds the latest choice for each key.
     */
    lateinit var mParams: RequestParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_putaway_dialog, container, true)
        // initView runs before injectListener so that mParams and the adapters exist before any
        // listener can fire.
        initView()
        injectListener()
        return mView
    }

    /**
     * initView 初始化View
     */
    private fun initView() {
        mParams = RequestParams()
        // Both adapters are lateinit, so they must be built before the RecyclerView blocks below
        // assign them.
        setRankingAdapter()
        setTimeAdapter()
        mView.findViewById<RecyclerView>(R.id.ranking_recycler_view).apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridItemDecoration.Builder(context)
                    .setHorizontalSpan(20f)
                    .setVerticalSpan(20f)
                    .setColorResource(R.color.white)
                    .setShowLastLine(false)
                    .build())
            itemAnimator = DefaultItemAnimator()
            adapter = mRankingAdapter
        }
        mView.findViewById<RecyclerView>(R.id.time_recycler_view).apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridItemDecoration.Builder(context)
                    .setHorizontalSpan(20f)
                    .setVerticalSpan(20f)
                    .setColorResource(R.color.white)
                    .setShowLastLine(false)
                    .build())
            itemAnimator = DefaultItemAnimator()
            adapter = mTimeAdapter
        }
        // Precondition: mApplyHotGoods and the first location's spec list are non-empty and the
        // first price is non-null, because index 0 and !! are used without checks. The first
        // location and its first spec start out selected.
        mRankingAdapter.setAddData(mApplyHotGoods)
        mApplyHotGoods[0].isSelect = true
        mParams.put("locationId", mApplyHotGoods[0].id)
        mTimeAdapter.setAddData(mApplyHotGoods[0].serviceGoodSpecVos)
        mApplyHotGoods[0].serviceGoodSpecVos[0].isSelect = true
        mParams.put("onDayId", mApplyHotGoods[0].serviceGoodSpecVos[0].id)
        fillMoney(mApplyHotGoods[0].serviceGoodSpecVos[0].price!!)
        // payType starts at 5 to match mPosition 0, the WeChat radio.
        mParams.put("payType", 5)
    }

    /**
     * injectListener 注入监听
     */
    private fun injectListener() {
        mView.findViewById<TextView>(R.id.confirm_btn).setOnClickListener(this)
        mView.findViewById<ImageView>(R.id.close_image).setOnClickListener(this)
        // Each radio keeps mPosition and payType in step: alipay_rb gives 1 and 2, wechat_rb gives
        // 0 and 5.
        mView.findViewById<RadioGroup>(R.id.pay_way_rg).setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.alipay_rb -> {
                    mPosition = 1
                    mParams.put("payType", 2)
                }
                R.id.wechat_rb -> {
                    mPosition = 0
                    mParams.put("payType", 5)
                }
                else -> {
                }
            }
        }
    }

    private fun setRankingAdapter() {
        mRankingAdapter =
                object : RecycleViewSimpleAdapter<ApplyHotGoodsBean>(context,
                        R.layout.ranking_list_item) {
                    override fun bindData(holder: BaseHolder,
                                          t: ApplyHotGoodsBean) {
                        // The CheckBox shows the location's sku. Its checked state comes only from
                        // isSelect, so the click handler changes the flags and then redraws.
                        val rankingRb = holder.getView<CheckBox>(R.id.ranking_rb)
                        rankingRb.text = t.sku
                        rankingRb.isChecked = t.isSelect
                        rankingRb.setOnClickListener {
                            // Single selection: every location flag is cleared, the tapped one is
                            // marked, and that location's specs are reset so that only the first
                            // is selected. For example, tapping position 2 sets locationId to
                            // mApplyHotGoods[2].id and onDayId to the id of its first spec.
                            if (it.isClickable) {
                                for (applyGoodsBean in mApplyHotGoods) {
                                    applyGoodsBean.isSelect = false
                                }
                                // adapterPosition is read at click time. It indexes mApplyHotGoods
                                // correctly because the adapter was filled from that same list in
                                // initView.
                                mApplyHotGoods[holder.adapterPosition].isSelect = true
                                mParams.put("locationId",
                                        mApplyHotGoods[holder.adapterPosition].id)
                                for (vo in mApplyHotGoods[holder.adapterPosition].serviceGoodSpecVos) {
                                    vo.isSelect = false
                                }
                                // The day grid is given the new location's spec list, which
                                // replaces the previous location's entries.
                                mTimeAdapter.clearAddData(mApplyHotGoods[holder.adapterPosition].serviceGoodSpecVos)
                                mApplyHotGoods[holder.adapterPosition].serviceGoodSpecVos[0].isSelect =
                                        true
                                mParams.put("onDayId",
                                        mApplyHotGoods[holder.adapterPosition].serviceGoodSpecVos[0].id)
                                fillMoney(mApplyHotGoods[holder.adapterPosition].serviceGoodSpecVos[0].price!!)
                                // Redraws every location checkbox from the updated isSelect flags.
                                mRankingAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
    }

    private fun setTimeAdapter() {
        mTimeAdapter =
                object : RecycleViewSimpleAdapter<ServiceGoodSpecVo>(context,
                        R.layout.time_list_item) {
                    override fun bindData(holder: BaseHolder,
                                          t: ServiceGoodSpecVo) {
                        val timeRb = holder.getView<CheckBox>(R.id.time_rb)
                        timeRb.text = t.spec + "天"
                        // The label is the spec value followed by "天", and the checked state
                        // mirrors isSelect.
                        timeRb.isChecked = t.isSelect
                        timeRb.setOnClickListener {
                            if (it.isClickable) {
                                // dataList is the day adapter's own list, which is the spec list
                                // of the currently selected location.
                                for (serviceGoodSpecVo in dataList) {
                                    serviceGoodSpecVo.isSelect = false
                                }
                                dataList[holder.adapterPosition].isSelect = true
                                mParams.put("onDayId", dataList[holder.adapterPosition].id)
                                // The price shown always follows the spec just tapped.
                                fillMoney(dataList[holder.adapterPosition].price!!)
                                mTimeAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
    }

    /**
     * Confirm only notifies the listener and leaves the dialog open. The listener receives this
     * fragment, so it can dismiss it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.example.itemlib.R.id.confirm_btn -> {
                listener.putawayGoods(this@PutawayDialogFragment, mPosition, mParams)
            }
            R.id.close_image -> dismiss()
            else -> {
            }
        }
    }

    /**
     * Splits the formatted amount at its first dot. The integer part is enlarged and drawn red,
     * the dot and decimals are drawn red, and " 元" follows. For example, if the formatted text is
     * "12.50", "12" is large and red and ".50" is red. The formatted text must contain a dot, or
     * substring receives -1.
     */
    fun fillMoney(price: Double) {
        val money = Tools.formatMoney(price)
        RxTextUtil.getBuilder(context, "你需要支付 ").append(money.substring(0, money.indexOf(".")))
                .setProportion(1.6f)
                .setProportion(1.6f)
                .setForegroundColor(ContextCompat.getColor(context!!, R.color.red))
                .append(money.substring(money.indexOf("."), money.length))
                .setForegroundColor(ContextCompat.getColor(context!!, R.color.red))
                .append(" 元")
                .into(mView.findViewById(R.id.pay_money_tv))
    }
}
