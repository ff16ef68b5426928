/*
 * Tracks whether the activity-recognition runtime permission and the Google Fit scopes are
 * granted, asks for them, and reads weight, height, blood pressure, daily steps and sleep
 * sessions. Each grant has its own private LiveData flag, and hasPermissions combines the two.
 * connectHealthData asks for the runtime permission first and starts the Fit consent dialog only
 * after that, so the host screen must forward its onActivityResult here for the access flag to be
 * set. The reads are suspend functions that await Play services tasks and catch every exception,
 * returning whatever list was built so far instead of throwing.
 */
package com.mitavik.ad.s1.presentation.fit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HealthDataTypes
import com.google.android.gms.fitness.data.HealthFields
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.firebase.auth.FirebaseAuth
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.fit.HealthData
import com.mitavik.ad.s1.domain.models.fit.SleepBucketData
import com.mitavik.ad.s1.domain.models.fit.SleepData
import com.mitavik.ad.s1.domain.models.fit.StepBucketData
import com.mitavik.ad.s1.domain.models.fit.StepData
import com.mitavik.ad.s1.domain.models.settings.HealthDataCredentials
import com.mitavik.ad.s1.util.CombineLiveData
import com.mitavik.ad.s1.util.getDateWithoutTimeUsingCalendar
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class GoogleFitManager(val context: Context) {

    /**
     * Built once and shared: account, the startup check and the consent request all use these same
     * options, so the granted scopes must match this set.
     */
    private val options by lazy {
        generateFitnessOption()
    }

    /**
     * The account bound to the options above; every history and sessions client here is created
     * with it.
     */
    private val account by lazy {
        GoogleSignIn.getAccountForExtension(context, options)
    }

    private val singnInOptions by lazy {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
    }

    /**
     * Set when the Fit scopes are granted, either found at startup or reported through
     * onActivityResult.
     */
    private val _hasAccess = MutableLiveData<Boolean>()
    /**
     * Set when the activity-recognition runtime permission is granted.
     */
    private val _hasPermission = MutableLiveData<Boolean>()

    /**
     * A null flag counts as false, so this stays false until both flags have been posted as true.
     */
    val hasPermissions: LiveData<Boolean> = CombineLiveData(_hasAccess, _hasPermission) { access, permission ->
        access == true && (permission == true)
    }

    /**
     * Gives both flags a value as soon as the manager exists; postValue delivers them later on the
     * main thread.
     */
    init {
        checkPermissions()
    }

    private fun checkPermissions() {
        _hasPermission.postValue(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED
        )
        _hasAccess.postValue(
            GoogleSignIn.hasPermissions(account, options)
        )
    }

    /**
     * Refreshes the flags, asks for the runtime permission, and only on success goes on to the Fit
     * consent dialog.
     */
    fun connectHealthData(activity: FragmentActivity) {
        checkPermissions()
        RxPermissions(activity)
            .request(
                Manifest.permission.ACTIVITY_RECOGNITION
            ).subscribe { isAllowed ->
                if (isAllowed || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (_hasPermission.value != true) {
                        _hasPermission.postValue(true)
                    }
                    if (_hasAccess.value != true) {
                        // The consent result comes back through the host's onActivityResult with
                        // request code 672.
                        requestGoogleFitPermission(activity)
                    }
                }
            }
    }

    private fun requestGoogleFitPermission(activity: FragmentActivity) {
        GoogleSignIn.requestPermissions(
            activity,
            GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
            account,
            options
        )
    }

    companion object {

        /**
         * Matched in onActivityResult to tell the Fit consent result apart from other results.
         */
        const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 672
        /**
         * Default cap on the number of data points one history read returns.
         */
        const val DATA_LIMIT = 1
        /**
         * One day in milliseconds, 86,400,000.
         */
        val REQUEST_DELTA = TimeUnit.DAYS.toMillis(1)


        /**
         * Signs out of Firebase only; the Fit flags and the Google account are left as they are.
         */
        fun singOut() {
            FirebaseAuth.getInstance().signOut()
        }
    }

    /**
     * On a successful Firebase sign-in this continues into connectHealthData.
     */
    fun signIn(activity: FragmentActivity, credentials: HealthDataCredentials) {
        firebaseAuthWithGoogle(activity, credentials)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, fragment: Fragment) {

        // Only a successful result for this request code sets access; a cancelled dialog leaves
        // the flag unchanged.
        if (resultCode == Activity.RESULT_OK &&
            GOOGLE_FIT_PERMISSIONS_REQUEST_CODE == requestCode
        ) {
            _hasAccess.postValue(true)
        }
    }

    private fun firebaseAuthWithGoogle(
        activity: FragmentActivity,
        credentials: HealthDataCredentials
    ) {
        val auth = FirebaseAuth.getInstance()
        // Without an email or a password this returns quietly, so no sign-in and no health
        // connection happen.
        val email = credentials.email ?: return
        val password = credentials.password ?: return
        auth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Signed in: continue with the health data connection
                    connectHealthData(activity)
                } else {
                    // A failed sign-in is only logged, and connectHealthData is not called.
                    Timber.w(task.exception)
                }
            }
    }

    /**
     * By default the range runs from 1 ms after the epoch to now, which covers the whole history,
     * and with DATA_LIMIT only one point comes back.
     */
    suspend fun getWeight(fromTimestamp: Long = 1, toTimestamp: Long = System.currentTimeMillis(), dataLimit: Int = DATA_LIMIT): List<HealthData> {
        return getHealthData(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, fromTimestamp, toTimestamp, dataLimit)
    }

    suspend fun getHeight(fromTimestamp: Long = 1, toTimestamp: Long = System.currentTimeMillis(), dataLimit: Int = DATA_LIMIT): List<HealthData> {
        return getHealthData(DataType.TYPE_HEIGHT, Field.FIELD_HEIGHT, fromTimestamp, toTimestamp, dataLimit)
    }

    suspend fun getSystolicBloodPressure(fromTimestamp: Long = 1, toTimestamp: Long = System.currentTimeMillis(), dataLimit: Int = DATA_LIMIT): List<HealthData> {
        return getHealthData(HealthDataTypes.TYPE_BLOOD_PRESSURE, HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, fromTimestamp, toTimestamp, dataLimit)
    }

    /**
     * Reads the same blood-pressure type as the systolic call but takes a different field, so each
     * call is a separate request.
     */
    suspend fun getDiastolicBloodPressure(fromTimestamp: Long = 1, toTimestamp: Long = System.currentTimeMillis(), dataLimit: Int = DATA_LIMIT): List<HealthData> {
        return getHealthData(HealthDataTypes.TYPE_BLOOD_PRESSURE, HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC, fromTimestamp, toTimestamp, dataLimit)
    }

    /**
     * Reads raw points of one type in the range and maps each one to its chosen field as a float,
     * stamped with its start time in milliseconds.
     */
    private suspend fun getHealthData(dataType: DataType, field: Field, fromTimestamp: Long, toTimestamp: Long, dataLimit: Int): List<HealthData> {
        val healthDataList = mutableListOf<HealthData>()
        try {
            val response = Fitness.getHistoryClient(context, account)
                .readData(
                    DataReadRequest.Builder()
                        .read(dataType)
                        .setTimeRange(fromTimestamp, toTimestamp, TimeUnit.MILLISECONDS)
                        .setLimit(dataLimit)
                        .build()
                ).await()

            response.dataSets.forEach { dataSet ->

                dataSet.dataPoints?.forEach { dataPoint ->
                    dataPoint.apply {
                        val healthData = HealthData(getValue(field).asFloat(), getStartTime(TimeUnit.MILLISECONDS))
                        healthDataList.add(healthData)
                    }
                }
            }

        } catch (e: Exception) {
            // Errors are swallowed; the caller gets the points collected before the failure,
            // possibly none.
            e.printStackTrace()
        }
        return healthDataList
    }

    /**
     * Builds the read window from getDateWithoutTimeUsingCalendar applied to now and to the same
     * moment one day later; the result is then bucketed by day.
     */
    suspend fun getStepData(): List<StepBucketData> {
        val cal: Date = getDateWithoutTimeUsingCalendar(Date())
        val startTime = cal.time
        val endCal =  Calendar.getInstance()
        // Moves the end point forward one calendar day from now before it is passed to
        // getDateWithoutTimeUsingCalendar.
        endCal.add(Calendar.DATE, 1)
        val endTime =  getDateWithoutTimeUsingCalendar(endCal.time).time
        val stepBucketList = mutableListOf<StepBucketData>()

        try {
            // Derived step stream computed by Google Play services
            val estimatedStepSource: DataSource = DataSource.Builder()
                .setAppPackageName("com.google.android.gms")
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .build()

            // Aggregates the estimated step stream into one-day buckets over that window.
            val response = Fitness.getHistoryClient(context, account)
                .readData(
                    DataReadRequest.Builder()
                        .aggregate(estimatedStepSource, DataType.AGGREGATE_STEP_COUNT_DELTA)
                        .bucketByTime(1, TimeUnit.DAYS)
                        .setTimeRange(
                            startTime,
                            endTime,
                            TimeUnit.MILLISECONDS
                        )
                        .build()
                ).await()

            response.buckets.forEach { bucket ->

                val bucketStartTime = bucket.getStartTime(TimeUnit.MILLISECONDS)
                val bucketEndTime = bucket.getEndTime(TimeUnit.MILLISECONDS)

                // Flattens every dataset in the bucket into StepData with its step count and its
                // own start and end times.
                val stepDataList = bucket.dataSets.flatMap { dataSet ->
                    dataSet.dataPoints.map { dataPoint ->

                        val startTime = dataPoint.getStartTime(TimeUnit.MILLISECONDS)
                        val endTime = dataPoint.getEndTime(TimeUnit.MILLISECONDS)
                        val step = dataPoint.getValue(Field.FIELD_STEPS).asInt()
                        StepData(step, startTime, endTime)
                    }
                }
                // A bucket is added even when it holds no points, so an empty bucket means zero
                // recorded steps.
                stepBucketList.add(StepBucketData(bucketStartTime, bucketEndTime, stepDataList))
            }
        } catch (e: Exception) {
            // On failure the buckets added so far are returned.
            e.printStackTrace()
        }
        return stepBucketList
    }

    suspend fun getSleepData(): List<SleepBucketData> {

        val cal: Date = getDateWithoutTimeUsingCalendar(Date())
        val startTime = cal.time
        val endCal =  Calendar.getInstance()
        endCal.add(Calendar.DATE, 1)
        val endTime =  getDateWithoutTimeUsingCalendar(endCal.time).time
        val sleepBucketList = mutableListOf<SleepBucketData>()

        try {
            // Reads sessions from all apps, with their activity segments, over the same window
            // used for steps.
            val response = Fitness.getSessionsClient(context, account)
                .readSession(
                    SessionReadRequest.Builder()
                        .readSessionsFromAllApps()
                        .read(DataType.TYPE_ACTIVITY_SEGMENT)
                        .setTimeInterval(
                            startTime,
                            endTime,
                            TimeUnit.MILLISECONDS
                        )
                        .build()
                ).await()

            // Keeps only sessions whose activity is "sleep"; every other session is dropped.
            response.sessions.stream().filter { it.activity == "sleep" }
                .forEach { session ->

                val bucketStartTime = session.getStartTime(TimeUnit.MILLISECONDS)
                val bucketEndTime = session.getEndTime(TimeUnit.MILLISECONDS)

                // Gets the activity-segment data for this session, and each point becomes
                // SleepData with its activity type and times.
                val sleepDataList =  response.getDataSet(session).flatMap { dataSet ->
                    dataSet.dataPoints.map { dataPoint ->

                        val startTime = dataPoint.getStartTime(TimeUnit.MILLISECONDS)
                        val endTime = dataPoint.getEndTime(TimeUnit.MILLISECONDS)
                        val type = dataPoint.getValue(Field.FIELD_ACTIVITY).asActivity()
                        SleepData(type, startTime, endTime)
                    }
                }
                sleepBucketList.add(SleepBucketData(bucketStartTime, bucketEndTime, sleepDataList))
            }
        } catch (e: Exception) {
            // On failure the sleep sessions added so far are returned.
            e.printStackTrace()
        }
        return sleepBucketList
    }

    /**
     * Weight and height get both read and write access, and blood pressure read access; the types
     * added without an access level use the library default, read.
     */
    private fun generateFitnessOption(): FitnessOptions {
        return FitnessOptions.builder()
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
            .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_ACTIVITY_SEGMENT)
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA)
            .addDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY)
            .addDataType(DataType.AGGREGATE_HEIGHT_SUMMARY)
            .addDataType(DataType.AGGREGATE_WEIGHT_SUMMARY)
            .build()
    }

    /**
     * Sets both flags to false, so hasPermissions turns false until checkPermissions or
     * connectHealthData sets them again.
     */
    fun onDestroy() {
        _hasAccess.postValue(false)
        _hasPermission.postValue(false)
    }

}
