// Stand-in for Google Fit's history read result (play-services-fitness, not served).
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet

/**
 * This has no `getStatus` or `getDataSet(DataType)`, unlike Google Fit's response.
 */
class DataReadResponse internal constructor(val dataSets: List<DataSet>, val buckets: List<Bucket>)
