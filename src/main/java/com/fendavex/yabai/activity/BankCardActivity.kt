/*
 * Shows the user's saved bank cards and lets them add, edit or delete cards, or pick one when
 * opened with type 1. The presenter's callbacks write into the same list the adapter shows. Adding
 * or editing goes through AddBankCardActivity, and a return with result code 1112 clears the list
 * and reloads it.
 */
package com.fendavex.yabai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.BankCard
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.BankCardPresenter
import com.fendavex.yabai.presenter.view.BankCardView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_bank_card.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class BankCardActivity : BaseMvpActivity<BankCardPresenter>(),BankCardView {

    /**
     * Read from the "type" extra; 1 makes a row tap return that card, and any other value (default
     * 0) leaves row taps doing nothing.
     */
    private var type=0
    private lateinit var adapter: BaseQuickAdapter<BankCard, BaseViewHolder>
    /**
     * Listeners index this list by adapter position, so every change here is paired with an
     * adapter notify call.
     */
    private lateinit var list : MutableList<BankCard>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card)
        mTvAdd.onClick {
            startActivityForResult<AddBankCardActivity>(1112)
        }
        type = intent.getIntExtra("type",0)
        // Must run before getBanks, because onDataResult writes to the lateinit list and adapter
        // created here.
        initView()
        mPresenter.getBanks()
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(mActivityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        mPresenter.mView=this

    }

    private fun initView(){
        list= ArrayList<BankCard>()
        adapter = object : BaseQuickAdapter<BankCard, BaseViewHolder>(R.layout.layout_bank_card_item,list) {
            override fun convert(helper: BaseViewHolder, item: BankCard) {
                helper.setText(R.id.mTvName,item.bank_name)
                        .setText(R.id.mTvNumber,item.card_number)
                        .addOnClickListener(R.id.mTvEdit)
                        .addOnClickListener(R.id.mTvDelete)
            }
        }
        mRecycler.adapter = adapter
        // Shown while the list is empty; its own add button opens the add screen with the same
        // request code 1112.
        val empty = layoutInflater.inflate(R.layout.layout_empty_bank, null)
        adapter.emptyView = empty
        empty.findViewById<View>(R.id.mTvAddBank).onClick {
            startActivityForResult<AddBankCardActivity>(1112)
        }
        adapter.setOnItemClickListener { _, _, i ->
            // type 1: the screen was opened to pick a card
            if(type==1){
                // Returns the tapped card as "data" with result code 1002.
                setResult(1002, Intent().putExtra("data",list[i]))
                finish()
            }
        }
        adapter.setOnItemChildClickListener { _, view, i ->
            when(view.id){
                R.id.mTvEdit->{
                    startActivityForResult<AddBankCardActivity>(1112,"data" to list[i])
                }
                R.id.mTvDelete->{
                    // The row stays until onDeleteCard reports this id back.
                    mPresenter.deleteCard(list[i].id)
                }
            }
        }
    }

    override fun onDataResult(result: List<BankCard>) {
        if(result.isNotEmpty()){
            // The top add button is only ever made visible, and only when cards arrive.
            mTvAdd.setVisible(true)
        }
        // Appends, so a reload relies on onActivityResult clearing the list first.
        list.addAll(result)
        adapter.notifyDataSetChanged()
    }

    override fun onDeleteCard(cardId: Int) {

        if(list.isEmpty()){
            return
        }
        // Removes the first matching card and rebinds the rows after it; e.g. with 5 cards and
        // index 1 removed, 3 rows from position 1 rebind.
        for (i in 0 until list.size){
            if(list[i].id==cardId){
                list.removeAt(i)
                adapter.notifyItemRemoved(i)
                adapter.notifyItemRangeChanged(i,list.size-i)
                return
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Tests the result code, not the request code.
        if(resultCode==1112){
            list.clear()
            adapter.notifyDataSetChanged()
            mPresenter.getBanks()
        }
    }
}
