/*
 * Shows a number between two Buttons that step it down or up by one. The number stays between a
 * lower bound read from XML and an upper bound set in code, and an optional listener is told after
 * each click.
 */
package com.fendavex.yabai.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fendavex.yabai.R

class AmountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {


    private val mMinNum: Int
    /**
     * Upper bound for increments. Only the increase button checks it, so setting amount directly
     * can go past it.
     */
    private var goods_storage = 100000000
    var amount: Int = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.etAmount).text = "$field"
        }

    fun setGoods_storage(goods_storage: Int) {
        this.goods_storage = goods_storage
    }

    fun setOnAmountChangeListener(onAmountChangeListener: OnAmountChangeListener) {
        this.mListener = onAmountChangeListener
    }

    private var mListener: OnAmountChangeListener? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_amount, this)

        findViewById<Button>(R.id.btnDecrease).setOnClickListener(this)
        findViewById<Button>(R.id.btnIncrease).setOnClickListener(this)

        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView)
        // The attribute at index 2 of the AmountView styleable gives both the lower bound and the
        // starting value, or 0 when it is absent.
        mMinNum = typedArray.getInteger(2, 0)
        amount = mMinNum
        findViewById<TextView>(R.id.etAmount).text = "$amount"
        typedArray.recycle()


    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnDecrease -> {
                if (amount > mMinNum) {
                    amount = --amount
                    findViewById<TextView>(R.id.etAmount).text = "$amount"
                }
            }
            R.id.btnIncrease -> {
                if (amount < goods_storage) {
                    amount = ++amount
                    findViewById<TextView>(R.id.etAmount).text = "$amount"
                }
            }
        }

        // The listener runs after every click, even when a bound kept the amount unchanged. For
        // example, pressing decrease at the minimum reports the same value again.
        findViewById<TextView>(R.id.etAmount).clearFocus()
        mListener?.onAmountChange(this, amount)

    }

    //自定义接口
    fun interface OnAmountChangeListener {
        fun onAmountChange(view: View, amount: Int)
    }

}
