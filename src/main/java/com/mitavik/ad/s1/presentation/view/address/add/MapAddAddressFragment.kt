/*
 * Lets the user pick an address position on a map before going on to the address form.
 * onViewCreated sets up the toolbar, the map view, the location clients and a Places autocomplete
 * whose own controls are hidden. Once the map is ready, location permission is requested; if
 * granted, the location settings are checked and fused updates begin, and the first fix centers
 * the map and then stops further updates. Each time the camera stops, its target is written into
 * viewModel.latitude and viewModel.longitude and reverse-geocoded into viewModel.address. Next is
 * disabled while the camera moves and re-enabled after geocoding. A nonzero args.latLng overrides
 * the camera until changeLatLong becomes true.
 */
package com.mitavik.ad.s1.presentation.view.address.add

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.maps.android.SphericalUtil
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.alertOk
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.IOException

import kotlin.math.sqrt

import kotlinx.android.synthetic.main.fragment_map_add_address.*
import kotlinx.android.synthetic.main.fragment_map_add_address.view.*

import org.koin.android.ext.android.inject

import timber.log.Timber

/**
 * Request code for the location-settings resolution dialog; onActivityResult checks for it.
 */
const val REQUEST_CHECK_SETTINGS = 600

class MapAddAddressFragment : BaseFragment(R.layout.fragment_map_add_address),
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {

    private val viewModel: MapAddAddressViewModel by inject()
    private val args: MapAddAddressFragmentArgs by navArgs()

    private var googleMap: GoogleMap? = null

    private var autocompleteFragment: AutocompleteSupportFragment? = null

    private var fusedLocationClient: FusedLocationProviderClient? = null


    //location
    var mCurrentLocation: Location? = null
    /**
     * Asks for updates every 5000 ms, no faster than every 2000 ms, at high accuracy; the same
     * request also feeds the settings check in buildLocationSettingsRequest.
     */
    private val mLocationRequest: LocationRequest = LocationRequest.create().apply {
        interval = 5000
        fastestInterval = 2000
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private var placeAutocompleteSearchButton: AppCompatImageButton? = null

    lateinit var mSettingsClient: SettingsClient

    lateinit var mLocationSettingsRequest: LocationSettingsRequest

    /**
     * While false, the preset args.latLng wins over the camera target in moveMap and onCameraIdle.
     * The first camera idle that applies the args sets it to true, and so does a place selection;
     * each location result with nonzero args resets it to false.
     */
    private var changeLatLong = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setUpMap(savedInstanceState)
        setupLocation()
        setUpAutoCompletePlace()
        setActions()
        setObservers()
    }

    private fun setObservers() {
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        viewModel.selectAddressError.observe(viewLifecycleOwner, Observer {
            requireActivity().alertOk(
                getString(R.string.please_select_your_location)
            )
        })
    }

    private fun setActions() {
        // Forwards the click to the autocomplete fragment's built-in search button, which
        // setUpAutoCompletePlace hides.
        btnSearchPlace.setOnClickListener {
            placeAutocompleteSearchButton?.performClick()
        }
        btnNext.setOnClickListener {

            // In edit mode the existing addressInfo is passed through; otherwise a placeholder
            // Address made of zeros, false and empty strings is sent.
            viewModel.onNextButtonClick(
                args.isEdit, if (args.isEdit) args.addressInfo else Address(
                    0, false,
                    "", "", "", "", 0.0, 0.0,
                    false
                )
            )
        }
    }

    private fun setUpAutoCompletePlace() {
        // Places may only be initialized once per process, so later views of this screen skip the
        // call.
        if (!Places.isInitialized()) {
            Places.initialize(requireContext(), getString(R.string.google_api_key))
        }
        // Create a new Places client instance.
        Places.createClient(requireContext())
        autocompleteFragment =
            childFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment

        // The fragment's own search button and text input are hidden, so a search can start only
        // from btnSearchPlace.
        placeAutocompleteSearchButton =
            autocompleteFragment?.view?.findViewById(R.id.places_autocomplete_search_button)
        placeAutocompleteSearchButton?.visibility = View.GONE
        autocompleteFragment?.view?.findViewById<View>(R.id.places_autocomplete_search_input)?.visibility = View.GONE


        // Specify the types of place data to return.
        autocompleteFragment?.setPlaceFields(listOf(Place.Field.LAT_LNG))

        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment?.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            // changeLatLong is set first so that moveMap uses the selected place at zoom 18 rather
            // than the preset args position; the camera idle that follows then stores the new
            // coordinates.
            override fun onPlaceSelected(place: Place) {
                changeLatLong = true
                place.latLng?.let {
                    // This local shadows the mCurrentLocation field, so a selected place never
                    // replaces the stored device fix.
                    val mCurrentLocation = Location("gps")
                    mCurrentLocation.latitude = it.latitude
                    mCurrentLocation.longitude = it.longitude
                    moveMap(mCurrentLocation)
                }
            }

            override fun onError(status: Status) {
                Timber.e("status message ${status.statusMessage ?: " error in place"}")
            }
        })
    }


    private fun setUpMap(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        // The permission request waits until the map exists, because a grant immediately changes
        // googleMap's UI settings and its my-location layer.
        mapView.getMapAsync {
            googleMap = it
            googleMap?.setOnCameraMoveListener(this)
            googleMap?.setOnCameraIdleListener(this)
            requestPermission()
        }
    }


    /**
     * This must run before startLocationUpdates, which reads the lateinit mSettingsClient and
     * mLocationSettingsRequest.
     */
    private fun setupLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        mSettingsClient = LocationServices.getSettingsClient(requireActivity())
        buildLocationSettingsRequest()
    }

    /**
     * With both args coordinates nonzero, the screen switches to the edit title and uses the args
     * position; otherwise it uses the device fix. For example, args (0.0, 0.0) take the else
     * branch.
     */
    private val mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            mCurrentLocation = locationResult.lastLocation
            if (args.latLng.latitude != 0.0 && args.latLng.longitude != 0.0) {
                tvTitle.text = getString(R.string.edit_address)
                // Resetting the flag lets the next moveMap and camera idle apply the args position
                // again.
                changeLatLong = false
                viewModel.latitude = args.latLng.latitude
                viewModel.longitude = args.latLng.longitude
                getCompleteAddress(LatLng(args.latLng.latitude, args.latLng.longitude))
                setPlaceBias(LatLng(args.latLng.latitude, args.latLng.longitude))

            } else {
                mCurrentLocation?.let {
                    viewModel.latitude = it.latitude
                    viewModel.longitude = it.longitude
                    getCompleteAddress(LatLng(it.latitude, it.longitude))
                    setPlaceBias(LatLng(it.latitude, it.longitude))
                }

            }
            // updateLocationUI moves the camera and removes this callback, so further updates are
            // not processed after this result.
            updateLocationUI()
        }
    }

    /**
     * Example: in edit mode with args longitude 12.5 and no place picked yet, the camera goes to
     * the args at zoom 16 whatever location is passed; after a place is picked, the passed
     * location is used at zoom 18.
     */
    private fun moveMap(location: Location) {
        if (args.latLng.longitude != 0.0 && !changeLatLong) {
            val currentLocation = LatLng(args.latLng.latitude, args.latLng.longitude)
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16f))
        } else {
            val currentLocation = LatLng(location.latitude, location.longitude)
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 18f))
        }
    }

    /**
     * Next stays disabled until getCompleteAddress has run for the new camera position.
     */
    override fun onCameraMove() {
        btnNext.isEnabled = false
    }

    /**
     * In edit mode the first idle applies the args and sets changeLatLong to true, so every later
     * idle follows the camera target.
     */
    override fun onCameraIdle() {
        val middleLatLng = googleMap?.cameraPosition?.target
        middleLatLng?.let {

            if (args.latLng.longitude != 0.0 && !changeLatLong) {
                changeLatLong = true
                viewModel.latitude = args.latLng.latitude
                viewModel.longitude = args.latLng.longitude
                setPlaceBias(args.latLng)
                getCompleteAddress(args.latLng)
            } else {
                viewModel.latitude = it.latitude
                viewModel.longitude = it.longitude
                setPlaceBias(it)
                getCompleteAddress(it)
            }

        }
    }

    private fun setPlaceBias(latLng: LatLng) {
        // The radius is in meters, so the bias covers roughly a 100 km square around the position.
        val bounds = toBounds(latLng, 100000.0)
        autocompleteFragment?.setLocationBias(RectangularBounds.newInstance(bounds))
    }

    /**
     * A corner lies r·√2 from the center along headings 225° and 45°, which spans a square of side
     * 2r. For r = 100000, each corner is offset about 141421 m.
     */
    fun toBounds(center: LatLng, radiusInMeters: Double): LatLngBounds {
        val distanceFromCenterToCorner = radiusInMeters * sqrt(2.0)
        val southwestCorner =
            SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0)
        val northeastCorner =
            SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0)
        return LatLngBounds(southwestCorner, northeastCorner)
    }

    /**
     * Only the first geocoder result is kept. On IOException or an empty list, viewModel.address
     * keeps its previous value, yet Next is still re-enabled.
     */
    private fun getCompleteAddress(LatLong: LatLng) {

        val addressList: List<android.location.Address>?
        var address: android.location.Address? = null
        val geoCoder = Geocoder(requireContext())

        try {
            addressList = geoCoder.getFromLocation(LatLong.latitude, LatLong.longitude, 1)

            if (addressList != null && addressList.isNotEmpty()) {
                address = addressList.firstOrNull()
                viewModel.address = address
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        btnNext.isEnabled = true

    }


    /**
     * Does nothing until a fix has arrived, so the calls from startLocationUpdates only move the
     * map if a location is already stored.
     */
    private fun updateLocationUI() {
        mCurrentLocation?.let {
            moveMap(it)
            stopLocationUpdates()
        }

    }

    private fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(this.mLocationRequest)
        mLocationSettingsRequest = builder.build()
    }

    /**
     * On success, updates are requested with delivery on the main looper. On RESOLUTION_REQUIRED,
     * the system dialog is launched with REQUEST_CHECK_SETTINGS, and an OK result re-enters this
     * method through onActivityResult. Other failure codes only reach updateLocationUI.
     */
    private fun startLocationUpdates() {
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
            .addOnSuccessListener(requireActivity()) {
                this.fusedLocationClient?.requestLocationUpdates(
                    this.mLocationRequest,
                    this.mLocationCallback,
                    Looper.getMainLooper()
                )
                updateLocationUI()
            }
            .addOnFailureListener(requireActivity()) { e ->
                when ((e as ApiException).statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        try {
                            val rae = e as ResolvableApiException
                            if (activity != null)
                                startIntentSenderForResult(
                                    rae.resolution.intentSender,
                                    REQUEST_CHECK_SETTINGS,
                                    null,
                                    0,
                                    0,
                                    0,
                                    null
                                )
                        } catch (sie: Exception) {
                            //ignore
                        }
                }
                updateLocationUI()
            }

    }

    private fun stopLocationUpdates() {
        this.fusedLocationClient?.removeLocationUpdates(this.mLocationCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
            startLocationUpdates()
        }
    }

    /**
     * Reached from requestPermission after a grant, so the first branch is the usual path.
     */
    private fun invokeLocationAction() {
        if (isPermissionsGranted()) {
            startLocationUpdates()
        } else if (shouldShowRequestPermissionRationale()) {
            requireActivity().alertOk(
                getString(R.string.permission_location),
                true
            ) {
                requestPermission()
            }
        } else {
            requestPermission()
        }
    }

    /**
     * RxPermissions emits one Boolean that is true only when both permissions are granted; on
     * denial nothing else happens.
     */
    private fun requestPermission() {
        val rxPermissions = RxPermissions(this)
        rxPermissions
            .request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .subscribe {
                if (it) {
                    googleMap?.uiSettings?.isMyLocationButtonEnabled = true
                    googleMap?.uiSettings?.isZoomControlsEnabled = true
                    googleMap?.isMyLocationEnabled = true
                    invokeLocationAction()
                }
            }
    }

    /**
     * Only the fine-location permission is checked here, although both are requested.
     */
    private fun isPermissionsGranted() = ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    private fun shouldShowRequestPermissionRationale() =
        ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )



    override fun onPause() {
        super.onPause()
        view?.mapView?.let {
            it.onPause()
        }
    }

    /**
     * Location updates are removed here so that no callback touches the views after they are gone.
     */
    override fun onDestroyView() {
        view?.mapView?.onDestroy()
        super.onDestroyView()
        stopLocationUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.mapView?.let {
            it.onDestroy()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * Up navigation is tied to the nav graph with no drawer. The title is cleared after setup,
     * because setupWithNavController fills it from the destination label.
     */
    private fun setupToolbar() {
        val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        toolbar.setupWithNavController(
            findNavController(),
            appBarConfiguration
        )
        toolbar.title = null
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

}
