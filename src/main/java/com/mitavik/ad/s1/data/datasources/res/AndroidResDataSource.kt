/*
 * Generic contract that turns an Android resource id into a value of type Type.
 */
package com.mitavik.ad.s1.data.datasources.res

interface AndroidResDataSource<Type> {
    fun getResource(resId: Int): Type
}
