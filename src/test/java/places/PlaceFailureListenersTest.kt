package places

import com.app.velvilix.ui.googleplaces.LocationCommonViewModel
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A failed place search, autocomplete or detail task hands its exception to the place pickers' view model. */
@RunWith(RobolectricTestRunner::class)
class PlaceFailureListenersTest {
    @Test
    fun failedPlaceTasksReachTheErrorLiveData() {
        val viewModel = LocationCommonViewModel()
        val searchError = RuntimeException("search")
        Tasks.forException<Any>(searchError).addOnFailureListener(SearchFailureListener(viewModel))
        ShadowLooper.idleMainLooper()
        assertSame(searchError, viewModel.errorLiveData.value)

        val autocompleteError = IllegalStateException("autocomplete")
        AutocompleteFailureListener(viewModel).onFailure(autocompleteError)
        assertSame(autocompleteError, viewModel.errorLiveData.value)

        val detailError = IllegalArgumentException("detail")
        DetailFailureListener(viewModel).onFailure(detailError)
        assertSame(detailError, viewModel.errorLiveData.value)
    }
}
