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
import com.app.velvilix.databinding.ActivityGooglePlacePickerBinding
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

class GooglePlacePickerActivity : GooglePlacePickerBaseActivity(ActivityGooglePlacePickerBinding::inflate), AlertPresenter, OnMapReadyCallback, OnItemClickListener,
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
    override external fun onMapReady(googleMap: GoogleMap)

    override fun onItemClick(position: Int, view: View) {
        selectedPosition = position
        returnPlace(places[selectedPosition])
    }

    override external fun onItemLongClick(position: Int, view: View?)

    override external fun prepareAlert(alertCode: Int, alertType: Int, alertText: String)

    private fun initViews() {
        // The adapter binds its own item list and counts places: both are this screen's places.
        adapter = PlacesAdapter(this, places).also { it.setItems(places) }
        (viewDataBinding as ActivityGooglePlacePickerBinding).recyclerView.adapter = adapter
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

    override external fun setProgressVisibility(progressVisible: Int)

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun onClick(v: View)

    override external fun onCreateOptionsMenu(menu: Menu): Boolean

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

    external override fun onCameraIdle()

    external override fun onCameraMove()

    external override fun onCameraMoveStarted(reason: Int)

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

        external override fun onQueryTextSubmit(query: String?): Boolean

        external override fun onQueryTextChange(newText: String?): Boolean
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

        @JvmStatic
        external suspend fun getPlaceDetails(activity: GooglePlacePickerActivity, latLng: LatLng)
    }
}
