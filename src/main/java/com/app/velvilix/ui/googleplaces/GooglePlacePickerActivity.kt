package com.app.velvilix.ui.googleplaces

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import app.ui.binding.ProgressListBinding
import android.location.Geocoder
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.launch
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.karumi.dexter.Dexter
import adddetails.collectors.UiEventHandler
import velvilix.Loader
import app.call.bridge.DialogManager
import places.PlaceItem
import places.GooglePlacePickerBaseActivity
import places.GooglePermissionListener
import places.GooglePlaceSupplier
import places2.PlacesAdapter

class GooglePlacePickerActivity : GooglePlacePickerBaseActivity(ProgressListBinding::inflate), AlertPresenter, OnMapReadyCallback, OnItemClickListener,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveStartedListener, View.OnClickListener {
    private var googleMap: GoogleMap? = null
    private val viewModel by viewModels<LocationCommonViewModel>()
    internal var adapter: PlacesAdapter? = null
    private var alertDialog: AlertDialog? = null
    internal val places = ArrayList<PlaceItem>()
    /**
     * Index into places. It is meaningful only while places is non-empty.
     */
    private var selectedPosition = 0
    private var locationManager: LocationManager? = null
    var currentLocation: Location? = null

    override fun initUserInterface() {
        viewModel.geocoder = Geocoder(this)
        initViews()
        viewModel.locationLiveData.observe(this, UiEventHandler(this, 1)::invoke)
        setupLocation()
    }

    /**
     * The listener keeps a strong reference to this activity. It has to be unregistered from the
     * LocationManager before the activity is gone, or the activity stays reachable.
     */
    private val locationListener = LocationUpdateListener(this)

    /**
     * Lint's location-permission check is suppressed, so the map is never checked for location
     * permission at compile time. Permission has to be granted before this runs.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnCameraIdleListener(this)
        moveCameraToCurrentLocation()
    }

    override fun onItemClick(position: Int, view: View) {
        selectedPosition = position
        returnPlace(places[selectedPosition])
    }

    override external fun onItemLongClick(position: Int, view: View?)

    override external fun prepareAlert(alertCode: Int, alertType: Int, alertText: String)

    /** The header's toolbar carries the search; the map (a SupportMapFragment) hands itself over to onMapReady. */
    private fun initViews() {
        val binding = viewDataBinding as ProgressListBinding
        setSupportActionBar(binding.includedBinding.toolbar)
        // The adapter binds its own item list and counts places: both are this screen's places.
        adapter = PlacesAdapter(this, places).also { it.setItems(places) }
        binding.recyclerView.adapter = adapter
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync(this)
    }

    private fun setupLocation() {
        locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The supplier is a raw Java Function0; it runs once access is granted.
        @Suppress("UNCHECKED_CAST")
        checkPermission(GooglePlaceSupplier(this) as () -> Unit)
    }

    /**
     * The callback receives no result, so it presumably runs only on the path where the check
     * succeeds.
     */
    private fun checkPermission(callback: () -> Unit) {
        Dexter.withContext(this)
            .withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(GooglePermissionListener(callback as GooglePlaceSupplier))
            .check()
    }

    override fun setProgressVisibility(progressVisible: Int) {
        (viewDataBinding as ProgressListBinding).progressBar.visibility = progressVisible
    }

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun onClick(v: View)

    /** The search: a search field in the toolbar, whose query goes to QueryListener. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.place_picker_menu, menu)
        (menu.findItem(R.id.action_search).actionView as SearchView).setOnQueryTextListener(QueryListener(this))
        return true
    }

    override fun onDestroy() {
        locationManager?.removeUpdates(locationListener)
        super.onDestroy()
    }

    /**
     * As with onMapReady, the lint permission check is off here. Callers must make sure location
     * permission has already been granted.
     */
    @SuppressLint("MissingPermission")
    fun moveCameraToCurrentLocation() {
        val location = currentLocation ?: return
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
    }

    /**
     * The list for the current location: its first row is the location itself ("My location", its
     * coordinates). Nearby places would come from the Places SDK's current-place search, which this
     * host does not have.
     */
    fun loadNearbyPlaces() {
        val location = currentLocation ?: return
        places.clear()
        places.add(
            PlaceItem(
                getString(R.string.my_location), false, "${location.latitude}, ${location.longitude}", null,
                LatLng(location.latitude, location.longitude)
            )
        )
        adapter?.notifyDataSetChanged()
    }

    /** The camera stopped: the place at the map's centre is looked up (getPlaceDetails). */
    override fun onCameraIdle() {
        val target = googleMap?.cameraPosition?.target ?: return
        lifecycleScope.launch { getPlaceDetails(this@GooglePlacePickerActivity, target) }
    }

    /** Nothing to do while the camera moves: the place is looked up once it stops. */
    override fun onCameraMove() {
    }

    /** The map starts moving: the list is loading until the camera stops. */
    override fun onCameraMoveStarted(reason: Int) {
        setProgressVisibility(View.VISIBLE)
    }

    external fun showError(e: Exception?)

    /**
     * Nested classes run their own static initialiser on first use. This class's native members
     * depend on that initialiser having run.
     */
    private class LocationUpdateListener(private val activity: GooglePlacePickerActivity) : LocationListener {
        companion object {
            init {
                Loader.l(1923438915)
            }
        }

        override fun onLocationChanged(location: Location) {
            activity.viewModel.locationLiveData.value = location
        }

        // Provider and status changes carry no location; the list keeps the last one.
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    private class QueryListener(private val activity: GooglePlacePickerActivity) : SearchView.OnQueryTextListener {
        companion object {
            init {
                Loader.l(-1614906959)
            }
        }

        /** A submitted search lists the places the device's geocoder finds for it. */
        override fun onQueryTextSubmit(query: String?): Boolean {
            val geocoder = activity.viewModel.geocoder ?: return false
            activity.lifecycleScope.launch {
                val found = geocoder.search(query.orEmpty())
                activity.places.clear()
                activity.places.addAll(found)
                activity.adapter?.notifyDataSetChanged()
            }
            return true
        }

        /** The list changes only when a search is submitted. */
        override fun onQueryTextChange(newText: String?): Boolean = false
    }

    /**
     * Holds the action to run from a dialog button together with the owning activity. Both live as
     * long as the dialog keeps this listener.
     */
    private class DialogCallback(private val callback: () -> Unit, private val activity: GooglePlacePickerActivity) : DialogManager.DialogButtonListener {
        companion object {
            init {
                Loader.l(1571710114)
            }
        }

        external override fun onDialogDismissed()

        external override fun onPositiveButtonClicked()

        external override fun onNeutralButtonClicked()

        external override fun onNegativeButtonClicked()
    }

    companion object {
        @JvmField
        var requestCode = 0

        init {
            // The library must be loaded here, before any external member of this class or its
            // nested classes is called. Otherwise the first such call fails with
            // UnsatisfiedLinkError.
            System.loadLibrary("velvilix")
            Loader.l(-2014331290)
        }

        /**
         * The device's location from the platform's location manager: its last known one at once,
         * then each update through the activity's listener.
         */
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun requestLocationUpdates(activity: GooglePlacePickerActivity) {
            val locationManager = activity.locationManager ?: return
            (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER))
                ?.let { activity.viewModel.locationLiveData.value = it }
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, activity.locationListener)
        }

        /** The place at [latLng], where the map's camera stopped, as the device's geocoder names it, becomes the list's row. */
        @JvmStatic
        suspend fun getPlaceDetails(activity: GooglePlacePickerActivity, latLng: LatLng) {
            val place = activity.viewModel.geocoder?.placeAt(latLng)
            activity.setProgressVisibility(View.GONE)
            place ?: return
            activity.places.clear()
            activity.places.add(place)
            activity.adapter?.notifyDataSetChanged()
        }
    }
}
