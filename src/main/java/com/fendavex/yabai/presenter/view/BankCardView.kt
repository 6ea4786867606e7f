/*
 * Delivers the bank card list and, after a delete request, the card id passed back.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.BankCard

interface BankCardView :BaseView{
   //列表结果
   fun onDataResult(result: List<BankCard>)
   //删除银行卡
   fun onDeleteCard(cardId: Int)
}
