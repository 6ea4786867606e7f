/*
 * Single callback signalling that the account binding was submitted.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface BindAliAccountView :BaseView{
   fun onCommitResult()
}
