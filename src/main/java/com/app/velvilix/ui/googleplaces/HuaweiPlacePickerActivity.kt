package com.app.velvilix.ui.googleplaces

import android.content.Intent
import android.location.Location
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.ActivityHuaweiPlacePickerBinding
import com.google.android.gms.maps.model.LatLng
import velvilix.Loader
import app.geo.Dismissible
import places.PlaceItem
import places.HuaweiPlacePickerBaseActivity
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

	override external fun initUserInterface()

	external fun initViews()

	external fun setupLocation()

	external fun checkLocationSettings()

	override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

	override external fun onClick(v: View)

	override external fun onCreateOptionsMenu(menu: Menu): Boolean

	override external fun onDestroy()

	override external fun onItemClick(position: Int, view: View)

	override external fun onItemLongClick(position: Int, view: View?)

	override external fun prepareAlert(alertCode: Int, alertType: Int, alertText: String)
	private external fun selectPlace(position: Int)

	external override fun setProgressVisibility(progressVisible: Int)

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

		@JvmStatic
		external fun requestLocationUpdates(activity: HuaweiPlacePickerActivity)

		@JvmStatic
		external suspend fun fetchPlaceDetails(activity: HuaweiPlacePickerActivity, latLng: LatLng)

		@JvmStatic
		external fun updateMapLocation(activity: HuaweiPlacePickerActivity, latitude: Double, longitude: Double)
	}
}
