/*
 * Is a plain class rather than a data class, so two instances with equal desc are still unequal.
 */
package com.fendavex.yabai.event

class LoadDoctorIntro(
        var desc: String
)
