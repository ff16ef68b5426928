/*
 * Merges the user, app version and country endpoint interfaces into one type, kept apart from
 * AuthApiFunctions.
 */
package com.mitavik.ad.s1.data.datasources.api.rest

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appVersion.AppVersionApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.countries.CountryApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.PublicUserApi

interface PublicApiFunctions : PublicUserApi,AppVersionApi, CountryApi
