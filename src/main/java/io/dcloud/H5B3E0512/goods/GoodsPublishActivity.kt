package io.dcloud.H5B3E0512.goods

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView

import com.example.itemlib.bean.AddGoodsBean
import com.example.mylib.base.BaseActivity

import io.dcloud.H5B3E0512.R

class GoodsPublishActivity : BaseActivity(), View.OnClickListener ,CompoundButton.OnCheckedChangeListener  {
    private lateinit var  mAddGoodsBean:AddGoodsBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_publish)
        findViewById<TextView>(R.id.tv_title).setText("商品发布")
        // initView reads the bean, so it is set first.
        // Opened from the home menu grid, which hands over no product, it starts with a blank one.
        mAddGoodsBean =  intent.getSerializableExtra("goodsProperty") as AddGoodsBean? ?: AddGoodsBean(null, null, null, null,
                null, null, null, null, null, 0.0, 0, null, null, 0, 0, 0, arrayListOf(), arrayListOf())
        // Runs before injectListener, so setting the checkbox here does not reach onCheckedChanged
        // and leaves hot unchanged.
        initView()
        injectListener()
    }

    private fun injectListener() {
        findViewById<RadioGroup>(R.id.ranking_rg).setOnCheckedChangeListener { group, checkedId ->


        }

        findViewById<CheckBox>(R.id.is_hot_cb).setOnCheckedChangeListener(this)
    }

    private fun initView() {
        findViewById<CheckBox>(R.id.is_hot_cb).isChecked = mAddGoodsBean.isHot == 1
    }

    override fun onClick(v: View) {

    }

    override fun onCheckedChanged(checkBox: CompoundButton, checked: Boolean) {
        when(checkBox.id){
            R.id.is_hot_cb->{
                // isHot is stored as 1 when checked and 0 when unchecked.
                if (checked)mAddGoodsBean.isHot = 1
                else mAddGoodsBean.isHot = 0
            }
        }
    }
}
