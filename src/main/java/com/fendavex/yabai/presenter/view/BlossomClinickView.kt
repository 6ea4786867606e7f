/*
 * Callbacks for the clinic list, city list, business-area list and clinic detail, all with empty
 * default bodies.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.BloClinicData
import com.fendavex.yabai.data.entity.BloClinicListData
import com.fendavex.yabai.data.entity.ClinicCbdOrderType
import com.fendavex.yabai.data.entity.ClinicCityOrderType

interface BlossomClinickView : BaseView {
    fun onGetClinicListResult(result: BloClinicListData) {}

    /**
     * Besides the city list, this receives a boolean show flag from the caller.
     */
    fun onGetCityListResult(result: List<ClinicCityOrderType>, show: Boolean) {}

    fun onGetCbdListResult(result: List<ClinicCbdOrderType>) {}

    fun onGetClinicDetail(result: BloClinicData) {}
}
