/*
 * Marker interface that makes every Vendor implementation, such as Laboratory, a Parcelable.
 */
package com.mitavik.ad.s1.domain.models.order

import android.os.Parcelable

interface Vendor: Parcelable
