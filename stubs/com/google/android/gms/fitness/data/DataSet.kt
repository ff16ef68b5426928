// Stand-in for Google Fit's data set (play-services-fitness, not served): the points of one data type.
package com.google.android.gms.fitness.data

class DataSet internal constructor(val dataType: DataType, val dataPoints: List<DataPoint>)
