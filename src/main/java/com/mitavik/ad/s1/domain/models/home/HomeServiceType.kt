/*
 * The two categories a HomeService can be tagged with.
 */
package com.mitavik.ad.s1.domain.models.home

enum class HomeServiceType {
    SPECIALTY_CARE,
    MENTAL_HEALTH,
}
