package com.app.velvilix.ui.googleplaces

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.ActivityHuaweiPlacePickerBinding
import com.google.android.gms.maps.model.LatLng
import com.karumi.dexter.Dexter
import velvilix.Loader
import app.geo.Dismissible
import places.PlaceItem
import places.HuaweiPlacePickerBaseActivity
import places.HuaweiPermissionListener
import places.HuaweiPlaceFunction
import places.HuaweiPlaceSupplier
import places2.PlacesAdapter

class HuaweiPlacePickerActivity : HuaweiPlacePickerBaseActivity(ActivityHuaweiPlacePickerBinding::inflate), AlertPresenter, View.OnClickListener, OnItemClickListener {
	/**
	 * Declared lateinit, so reading it before assignment throws. mapReady tracks whether the map
	 * can be used.
	 */
	private lateinit var map: Dismissible
	private var mapReady: Boolean = false
	var adapter: PlacesAdapter? = null
	private val viewModel by viewModels<LocationCommonViewModel>()
	val places = ArrayList<PlaceItem>()
	private var currentLocation: Location? = null

	/**
	 * Starts as true, so location is treated as enabled until a check says otherwise.
	 */
	private var locationEnabled = true

	override fun initUserInterface() {
		initViews()
		setupLocation()
	}

	fun initViews() {
		// The adapter binds its own item list and counts places: both are this screen's places.
		adapter = PlacesAdapter(this, places).also { it.setItems(places) }
		(viewDataBinding as ActivityHuaweiPlacePickerBinding).itemList.adapter = adapter
	}

	/** Asks for location access; once granted the supplier reads the device's location. */
	fun setupLocation() {
		Dexter.withContext(this)
			.withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
			.withListener(HuaweiPermissionListener(HuaweiPlaceSupplier(this)))
			.check()
	}

	external fun checkLocationSettings()

	override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

	override external fun onClick(v: View)

	override external fun onCreateOptionsMenu(menu: Menu): Boolean

	override fun onDestroy() {
		super.onDestroy()
	}

	override fun onItemClick(position: Int, view: View) {
		selectPlace(position)
	}

	override external fun onItemLongClick(position: Int, view: View?)

	override external fun prepareAlert(alertCode: Int, alertType: Int, alertText: String)
	private fun selectPlace(position: Int) {
		returnPlace(places[position])
	}

	override fun setProgressVisibility(progressVisible: Int) {
		(viewDataBinding as ActivityHuaweiPlacePickerBinding).loadingBar.visibility = progressVisible
	}

	private class QueryListener(private val activity: HuaweiPlacePickerActivity) : SearchView.OnQueryTextListener {
		companion object {
			init {
				Loader.l(1848385822)
			}
		}

		external override fun onQueryTextSubmit(query: String?): Boolean

		external override fun onQueryTextChange(newText: String?): Boolean
	}

	companion object {
		@JvmField
		var requestCode = 0

		init {
			// Load the native library before any external member of this activity is invoked.
			// Without this, those calls throw UnsatisfiedLinkError.
			System.loadLibrary("velvilix")
			Loader.l(-175697117)
		}

		/** The device's last known location (the platform's location manager) goes to the location handler. */
		@SuppressLint("MissingPermission")
		@JvmStatic
		fun requestLocationUpdates(activity: HuaweiPlacePickerActivity) {
			val locationManager = activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
			val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
				?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
			HuaweiPlaceFunction(activity).invoke(location)
		}

		@JvmStatic
		external suspend fun fetchPlaceDetails(activity: HuaweiPlacePickerActivity, latLng: LatLng)

		@JvmStatic
		external fun updateMapLocation(activity: HuaweiPlacePickerActivity, latitude: Double, longitude: Double)
	}
}
