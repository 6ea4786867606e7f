/*
 * Lists the user's saved addresses, loaded through the presenter. Depending on the "type" extra,
 * tapping a row either returns it to the caller or opens it in AddAddressActivity. The presenter
 * callbacks onResult and onDelResult rewrite the shared list that backs the adapter, and a return
 * with result code 1005 reloads it.
 */
package com.fendavex.yabai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.widgets.TemplateTitle
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.Address
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.ChoseAddressPresenter
import com.fendavex.yabai.presenter.view.ChoseAddressView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import java.io.Serializable

import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivityForResult

class ChoseAddressActivity : BaseMvpActivity<ChoseAddressPresenter>(), ChoseAddressView {
    /**
     * The adapter holds this same instance, so it is changed in place and never reassigned; both
     * presenter callbacks rely on that.
     */
    private lateinit var list: MutableList<Address>
    private lateinit var adapter: BaseQuickAdapter<Address, BaseViewHolder>
    private var jumpType =0 //0选择地址 1查看地址

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chose_address)
        if(intent!=null){
            // A missing extra keeps 0, the selection mode.
            jumpType = intent.getIntExtra("type",0)
        }
        if(jumpType==1){
            findViewById<TemplateTitle>(R.id.mActionBar).setTitleText("我的收货地址")
        }
        // Must run before getAddress so that list and adapter are initialized before onResult can
        // touch them.
        initView()
        mPresenter.getAddress()
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule())
            .build().inject(this)
        // Without this view reference, presenter results would not reach onResult or onDelResult.
        mPresenter.mView = this
    }

    private fun initView() {
        list = mutableListOf()
        adapter =
            object : BaseQuickAdapter<Address, BaseViewHolder>(R.layout.layout_address_item, list) {
                override fun convert(helper: BaseViewHolder, item: Address) {
                    helper.setText(R.id.mTvName, "${item.consignee}   ${item.mobile}")
                        .setText(R.id.mTvAddress, "${item.province}${item.city}${item.district}${item.address}")
                        .setGone(R.id.mIvDefault, item.is_default == 1)
                        .addOnClickListener(R.id.content).addOnClickListener(R.id.mTvDelete)
                }

            }
        findViewById<RecyclerView>(R.id.mRecycler).adapter = adapter
        // The adapter shows this view whenever the list is empty.
        adapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty, null))

        findViewById<TextView>(R.id.mTvAddAddress).onClick {
            startActivityForResult<AddAddressActivity>(1005)
        }

        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                if (view.id == R.id.content) {
                    if (jumpType == 0) {
                        // The caller receives the chosen address under "data" with result code
                        // 1001.
                        setResult(1001, Intent().putExtra("data", list[i] as Serializable))
                        finish()
                    } else {
                        // View mode sends the address for editing; a reload happens only if that
                        // screen returns result code 1005.
                        startActivityForResult<AddAddressActivity>(1005, "data" to list[i])
                    }

                } else if (view.id == R.id.mTvDelete) {
                    alert("是否要删除改地址？") {
                        positiveButton(android.R.string.yes) {
                            // The position is captured when the dialog opens and is passed back to
                            // onDelResult.
                            mPresenter.delAddress(list[i].id, i)
                        }
                    }.show()
                }

            }

        })
    }

    override fun onResult(result: List<Address>) {
        list.clear()
        list.addAll(result)
        adapter.notifyDataSetChanged()
    }

    override fun onDelResult(msg: BaseData, position: Int) {
        // Removes by the returned index, so deleting the third of five rows passes 2 and leaves
        // four.
        list.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This checks the result code, not the request code, so any screen returning 1005 triggers
        // a reload.
        if(resultCode == 1005){
            mPresenter.getAddress()
        }
    }

}
