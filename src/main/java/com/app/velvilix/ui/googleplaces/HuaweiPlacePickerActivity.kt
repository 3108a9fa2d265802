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
import app.ui.binding.MapPanelBinding
import android.location.Geocoder
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.GeoPoint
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

class HuaweiPlacePickerActivity : HuaweiPlacePickerBaseActivity(MapPanelBinding::inflate), AlertPresenter, View.OnClickListener, OnItemClickListener {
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
		viewModel.geocoder = Geocoder(this)
		initViews()
		checkLocationSettings()
	}

	/** The header's toolbar carries the search; once the map stops moving, the place at its centre is looked up. */
	fun initViews() {
		val binding = viewDataBinding as MapPanelBinding
		setSupportActionBar(binding.headerBinding.toolbar)
		// The adapter binds its own item list and counts places: both are this screen's places.
		adapter = PlacesAdapter(this, places).also { it.setItems(places) }
		binding.itemList.adapter = adapter
		binding.mapView.addMapListener(DelayedMapListener(object : MapListener {
			override fun onScroll(event: ScrollEvent): Boolean {
				val centre = binding.mapView.mapCenter
				lifecycleScope.launch { fetchPlaceDetails(this@HuaweiPlacePickerActivity, LatLng(centre.latitude, centre.longitude)) }
				return true
			}

			override fun onZoom(event: ZoomEvent): Boolean = false
		}))
		mapReady = true
	}

	/** Asks for location access; once granted the supplier reads the device's location. */
	fun setupLocation() {
		Dexter.withContext(this)
			.withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
			.withListener(HuaweiPermissionListener(HuaweiPlaceSupplier(this)))
			.check()
	}

	/** With the device's location on, location access is asked for; else its settings open once, and on their return it is asked for only if the location was turned on. */
	fun checkLocationSettings() {
		locationEnabled = (getSystemService(LOCATION_SERVICE) as LocationManager).isLocationEnabled
		if (locationEnabled) setupLocation()
		else startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), HuaweiPlacePickerActivity.requestCode)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == HuaweiPlacePickerActivity.requestCode) {
			locationEnabled = (getSystemService(LOCATION_SERVICE) as LocationManager).isLocationEnabled
			if (locationEnabled) setupLocation()
		}
	}

	override external fun onClick(v: View)

	/** The search: a search field in the toolbar, whose query goes to QueryListener. */
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(com.app.velvilix.R.menu.place_picker_menu, menu)
		(menu.findItem(com.app.velvilix.R.id.action_search).actionView as SearchView).setOnQueryTextListener(QueryListener(this))
		return true
	}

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
		(viewDataBinding as MapPanelBinding).loadingBar.visibility = progressVisible
	}

	private class QueryListener(private val activity: HuaweiPlacePickerActivity) : SearchView.OnQueryTextListener {
		companion object {
			init {
				Loader.l(1848385822)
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

		/** The place at [latLng], the map's centre, as the device's geocoder names it, becomes the list's row. */
		@JvmStatic
		suspend fun fetchPlaceDetails(activity: HuaweiPlacePickerActivity, latLng: LatLng) {
			val place = activity.viewModel.geocoder?.placeAt(latLng) ?: return
			activity.setProgressVisibility(View.GONE)
			activity.places.clear()
			activity.places.add(place)
			activity.adapter?.notifyDataSetChanged()
		}

		/** The map shows the device's location. */
		@JvmStatic
		fun updateMapLocation(activity: HuaweiPlacePickerActivity, latitude: Double, longitude: Double) {
			val map = (activity.viewDataBinding as MapPanelBinding).mapView
			map.controller.setZoom(17.0)
			map.controller.setCenter(GeoPoint(latitude, longitude))
		}
	}
}
