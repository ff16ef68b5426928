/*
 * Fun interface, so a lambda can serve as the Symptom click callback.
 */
package com.mitavik.ad.s1.presentation.view.symptoms

import com.mitavik.ad.s1.domain.models.symptoms.Symptom

fun interface SymptomsListener {
    fun onOptionClick(symptom: Symptom)
}
