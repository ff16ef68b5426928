package com.mitavik.ad.s1.data.datasources.fit

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.dto.fit.SleepDataDto
import com.mitavik.ad.s1.data.dto.fit.StepDataDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Writes step and sleep readings to Firestore, skipping data equal to what this instance last
 * sent.
 */
class FireStoreStorageDataSource(preferencesDataSource: PreferencesDataSource) :
    FitStorageDataSource {
    private val firestoreDB: FirebaseFirestore by lazy {
        Firebase.firestore
    }

    private var lastSleepData: List<List<SleepDataDto>>? = null
    private var lastStepData: Int? = null
    private var lastSendingTime: Long? = null
    /**
     * Read once at construction, so later preference changes are not seen here.
     */
    private val patientId = preferencesDataSource.getIntFromPreferences("patient_id")

    override suspend fun sendStepsData(stepsData: StepDataDto) {
        // The first call always writes. The value is recorded before the write, so after a failed
        // write a repeat of the same value is skipped.
        if (lastStepData !== null && lastStepData == stepsData.value) {
            return
        } else {
            lastStepData = stepsData.value
        }

        saveDataToDB(
            hashMapOf(
                DB_DATE to getCurrentDate(),
                DB_PATIENT_ID to patientId,
                DB_VALUE to stepsData.value,
                DB_TRACKER_TYPE to STEPS
            )
        )
    }

    override suspend fun sendSleepData(sleepData: List<List<SleepDataDto>>) {

        // Each inner list becomes its own document.
        if (lastSleepData == null || sleepDataIsNotSame(sleepData)) {
            lastSleepData = sleepData
            sleepData.forEach { points ->
                saveDataToDB(
                    hashMapOf(
                        DB_DATE to getCurrentDate(),
                        DB_PATIENT_ID to patientId,
                        DB_POINTS to points,
                        DB_TRACKER_TYPE to SLEEP
                    )
                )

            }
        }

    }

    /**
     * Lists are compared by index, so the same lists in a different order count as changed.
     */
    private fun sleepDataIsNotSame(sleepData: List<List<SleepDataDto>>): Boolean {
        if (lastSleepData == null || lastSleepData?.size != sleepData.size) {
            return true
        }

        (sleepData).forEachIndexed { index, points ->

            if (lastSleepData != null && points != lastSleepData?.get(index))
                return true
        }
        return false
    }

    private fun sendMoreThatMinuteAgo(): Boolean {
        lastSendingTime?.let {
            return System.currentTimeMillis() - it > TimeUnit.MINUTES.toMillis(1)
        }
        return if (lastSendingTime == null) {
            true
        } else {
            false
        }
    }

    private suspend fun saveDataToDB(data: HashMap<String, *>) {
        return suspendCoroutine { continuation ->
            try {
                // For example, patient id 42 gives health-fit-prod/patient-42/data.
                firestoreDB.collection("$MAIN_COLLECTION/patient-$patientId/${PATIENT_COLLECTION}")
                    .add(data)
                    .addOnSuccessListener { documentReference ->
                        Timber.i("Document is created: ${documentReference.path}")
                        continuation.resume(Unit)
                    }
                    .addOnFailureListener { error ->
                        Timber.e(error)
                        // A failed write is rethrown from the suspending call.
                        continuation.resumeWithException(error)
                    }
            } catch (ignored: ExceptionInInitializerError) {
                //Do nothing
            }
        }
    }

    private fun getCurrentDate(): String {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        val sdf = SimpleDateFormat(SERVER_FORMAT_FULL, Locale.US)
        return sdf.format(Date())
    }


    companion object {

        /**
         * XXX gives the full offset, such as +02:00 or +05:30, and Z for UTC.
         */
        const val SERVER_FORMAT_FULL: String = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
        private val MAIN_COLLECTION = "health-fit-prod"
        private const val PATIENT_COLLECTION = "data"

        //Firestore document fields
        private const val DB_PATIENT_ID = "patientId"
        private const val DB_POINTS = "points"
        private const val DB_TRACKER_TYPE = "trackerType"
        private const val DB_VALUE = "value"
        private const val DB_DATE = "date"

        //tracker types
        private const val STEPS = "steps"
        private const val SLEEP = "sleep"
    }
}
