/*
 * Two symptom options, REFILL and NEW, with no attached data.
 */
package com.mitavik.ad.s1.domain.models.stigmatized_flow

enum class SymptomOptions {
    REFILL,
    NEW,
}
