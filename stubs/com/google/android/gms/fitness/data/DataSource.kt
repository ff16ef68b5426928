// Stand-in for Google Fit's data source (play-services-fitness, not served): where a stream of data
// points comes from (an app's raw sensor stream or a derived one).
package com.google.android.gms.fitness.data

class DataSource private constructor(
    val appPackageName: String?,
    val dataType: DataType,
    val type: Int,
    val streamName: String
) {
    /** The derived stream Google Play services computes from every source of its data type. */
    internal val mergesAllSources: Boolean
        get() = type == TYPE_DERIVED && appPackageName == "com.google.android.gms"

    override fun equals(other: Any?) = other is DataSource && other.appPackageName == appPackageName &&
        other.dataType == dataType && other.type == type && other.streamName == streamName

    override fun hashCode() = listOf(appPackageName, dataType, type, streamName).hashCode()

    class Builder {
        private var appPackageName: String? = null
        private var dataType: DataType? = null
        private var type = TYPE_RAW
        private var streamName = ""

        fun setAppPackageName(packageName: String) = apply { appPackageName = packageName }
        fun setDataType(dataType: DataType) = apply { this.dataType = dataType }
        fun setType(type: Int) = apply { this.type = type }
        fun setStreamName(streamName: String) = apply { this.streamName = streamName }

        fun build(): DataSource {
            val dataType = checkNotNull(dataType) { "A data source needs a data type." }
            return DataSource(appPackageName, dataType, type, streamName)
        }
    }

    companion object {
        const val TYPE_RAW = 0
        const val TYPE_DERIVED = 1
    }
}
