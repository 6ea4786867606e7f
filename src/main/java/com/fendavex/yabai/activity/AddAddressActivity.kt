/*
 * Adds a new shipping address or edits an existing one, depending on whether an Address arrives in
 * the intent. Province, city and district lists are parsed on a background thread into three
 * parallel nested lists, and a main-thread handler sets isLoaded once they are filled. Only then
 * does tapping the city field open the lazily built picker, whose selection fills province, city
 * and area. The commit button validates the text fields and calls the presenter's add or update,
 * and onCommitResult closes the screen.
 */
package com.fendavex.yabai.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.prinoza.baselibrary.ext.checkIsEmpty
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.utils.KeyboardUtil
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.Address
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.AddAddressPresenter
import com.fendavex.yabai.presenter.view.AddAddressView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.CityListLoader
import kotlinx.android.synthetic.main.activity_add_address.*

class AddAddressActivity : BaseMvpActivity<AddAddressPresenter>(), AddAddressView {


    // Called back by the presenter after a successful save; result code 1005 tells the caller that
    // an address changed.
    override fun onCommitResult() {
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
        setResult(1005)
        finish()
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule())
            .build().inject(this)
        // The presenter reports back through mView, so it must be set right after injection and
        // before any commit tap.
        mPresenter!!.mView = this
    }


    private var thread: Thread? = null
    // Parallel lists: options2Items[i] holds the cities of province i, and options3Items[i][j]
    // holds the districts of city j in province i.
    var options1Items = ArrayList<String>()
    val options2Items = ArrayList<ArrayList<String>>()
    val options3Items = ArrayList<ArrayList<ArrayList<String>>>()
    private val MSG_LOAD_SUCCESS = 0x0002
    private val MSG_LOAD_FAILED = 0x0003
    private var isLoaded = false


    // Created on the main thread during construction, so messages sent from initJsonData are
    // handled on the UI thread.
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOAD_SUCCESS
                -> isLoaded = true
                MSG_LOAD_FAILED
                -> Toast.makeText(this@AddAddressActivity, "解析数据失败", Toast.LENGTH_SHORT).show()
            }
        }
    }


    // Current selection; empty until filled from the edited address or from the picker.
    var province = ""

    var city = ""

    var area = ""

    private var address: Address? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        // A null extra means add mode, and a non-null one means edit mode with the fields
        // prefilled.
        address=intent.getSerializableExtra("data")as Address?
        if(address!=null){
            mActionBar.setTitleText("编辑地址")
            mEtName.setText(address!!.consignee)
            mEtMobile.setText(address!!.mobile)
            province= address!!.province
            city= address!!.city
            area= address!!.district
            mTvChoseCity.text="${province+city+address!!.district}"
            mEtAddress.setText(address!!.address)
            mCbDefault.isChecked=address!!.is_default==1
        }
        // Parsing runs off the UI thread; completion is signalled through mHandler, not through
        // the thread itself.
        Thread { run { initJsonData() } }.start()
        mTvCommit.onClick {
            // The save only goes ahead when all three checkIsEmpty calls return true, in order:
            // name, mobile, detailed address.
            if (mEtName.checkIsEmpty(this, mEtName.hint.toString()))
                if (mEtMobile.checkIsEmpty(this, mEtMobile.hint.toString()))
                    if (mEtAddress.checkIsEmpty(this, mEtAddress.hint.toString()))
                        // Edit mode sends the existing id so the presenter updates that record
                        // instead of creating one.
                        if (address==null){
                            mPresenter?.addAddress(
                                mEtName.text.toString(),
                                mEtMobile.text.toString(),
                                province,
                                city,
                                area,
                                mEtAddress.text.toString(),
                                if (mCbDefault.isChecked) 1 else 0
                            )
                        }else{
                            mPresenter?.updateAddress(
                                address!!.id,
                                mEtName.text.toString(),
                                mEtMobile.text.toString(),
                                province,
                                city,
                                area,
                                mEtAddress.text.toString(),
                                if (mCbDefault.isChecked) 1 else 0
                            )
                        }
        }
        mTvChoseCity.onClick {
            // Taps before loading finishes are ignored, so the picker is never built over
            // half-filled lists.
            if (isLoaded) {
                KeyboardUtil.hideSoftInput(this)
                cityChose.show()
            }
        }
    }


    /**
     * 城市选择器
     */
    private val cityChose: OptionsPickerView<String> by lazy {
        // Built on first use, which happens only after loading, so setPicker receives complete
        // lists. Choosing (0, 1, 2) shows province 0, city 1 of that province and district 2 of
        // that city joined without separators.
        val pvOptions =
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                mTvChoseCity.text = "${options1Items[options1]}${options2Items[options1][options2]}${options3Items[options1][options2][options3]}"
                province=options1Items[options1]
                city=options2Items[options1][options2]
                area=options3Items[options1][options2][options3]
            }).setTitleText("城市选择")
                .build<String>()
        pvOptions.setPicker(options1Items, options2Items.toList(), options3Items.toList())
        pvOptions
    }


    private fun initJsonData() {//解析数据
        val data = CityListLoader.getInstance().getProListData()
        // A null or empty result posts a failure toast and leaves isLoaded false, which keeps the
        // picker disabled.
        if (data.isNullOrEmpty()) {
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
            return
        }
        for (item1 in data) {//遍历省
            options1Items.add(item1.name)
            val CityList = ArrayList<String>()
            val Province_AreaList = ArrayList<ArrayList<String>>()//该省的所有地区列表（第三级）
            for (item2 in item1.cityList) {//遍历市
                CityList.add(item2.name)
                //该城市的所有地区列表
                val City_AreaList = ArrayList<String>()
                // A city without districts gets one empty entry, so index 0 still exists in the
                // third column and area becomes an empty string.
                if (item2.cityList.isNullOrEmpty())
                    City_AreaList.add("")
                else
                    for (item3 in item2.cityList) {//遍历区
                        City_AreaList.add(item3.name)
                    }
                Province_AreaList.add(City_AreaList)//添加城市所有地区数据
            }
            options2Items.add(CityList)
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList)

        }
        // Sent only after every province has been appended, so the handler sees the full lists.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }



}
