package com.app.velvilix.ui.googleplaces

import android.annotation.SuppressLint
import android.app.AlertDialog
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
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.ActivityGooglePlacePickerBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import velvilix.Loader
import app.call.bridge.DialogManager
import places.PlaceItem
import places.GooglePlacePickerBaseActivity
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

    override external fun initUserInterface()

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

    override external fun onItemClick(position: Int, view: View)

    override external fun onItemLongClick(position: Int, view: View?)

    override external fun prepareAlert(alertCode: Int, alertType: Int, alertText: String)

    private external fun initViews()

    private external fun setupLocation()

    /**
     * The callback receives no result, so it presumably runs only on the path where the check
     * succeeds.
     */
    private external fun checkPermission(callback: () -> Unit)

    override external fun setProgressVisibility(progressVisible: Int)

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun onClick(v: View)

    override external fun onCreateOptionsMenu(menu: Menu): Boolean

    override external fun onDestroy()

    /**
     * As with onMapReady, the lint permission check is off here. Callers must make sure location
     * permission has already been granted.
     */
    @SuppressLint("MissingPermission")
    external fun moveCameraToCurrentLocation()

    external fun loadNearbyPlaces()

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

        external override fun onLocationChanged(location: Location)

        external override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?)

        external override fun onProviderEnabled(provider: String)

        external override fun onProviderDisabled(provider: String)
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

        @JvmStatic
        external fun requestLocationUpdates(activity: GooglePlacePickerActivity)

        @JvmStatic
        external suspend fun getPlaceDetails(activity: GooglePlacePickerActivity, latLng: LatLng)
    }
}
