/*
 * One Function1 class serves two screens, chosen by classId. For 0 it shows a loaded Bitmap in the
 * QR fragment's form icon. For any other value it turns a fetched place into a PlaceItem, adds it
 * to the picker activity's list, and notifies the adapter. Both branches ignore null input and
 * return Unit.
 */
package app.transfer.callbacks;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.app.velvilix.ui.apptransfer.qr.AppTransferQRFragment;
import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import app.ui.binding.MapPanelBinding;
import places.PlaceItem;
import places2.PlacesAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QrAndPlaceCallback implements Function1<Object, Unit> {
    public final int classId;
    public final Object target;

    public QrAndPlaceCallback(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        Object target = this.target;
        // target's runtime type must match classId, since each branch casts it without checking.
        switch (this.classId) {
            case 0:
                Bitmap it = (Bitmap) obj;
                // A null bitmap leaves the icon as it was.
                if (it != null) {
                    ((AppTransferQRFragment) target).getViewDataBinding().form.icon.setImageBitmap(it);
                }
                return Unit.INSTANCE;
            default:
                FetchPlaceResponse fetchPlaceResponse = (FetchPlaceResponse) obj;
                // On a null response the loading bar stays visible and the list is unchanged.
                if (fetchPlaceResponse != null) {
                    HuaweiPlacePickerActivity huaweiPlacePickerActivity = (HuaweiPlacePickerActivity) target;
                    ((MapPanelBinding) huaweiPlacePickerActivity.getViewDataBinding()).loadingBar.setVisibility(View.GONE);
                    // Name, address and location are passed through as the Place returns them,
                    // including nulls.
                    Place place = fetchPlaceResponse.getPlace();
                    ArrayList<PlaceItem> arrayList = huaweiPlacePickerActivity.getPlaces();
                    String name = place.getDisplayName();
                    String address = place.getFormattedAddress();
                    List<String> attributions = place.getAttributions();
                    // Attributions are joined with single spaces, so ["A", "B"] becomes "A B". A
                    // null list gives null, and an empty list gives "".
                    String attr = attributions != null ? TextUtils.join(" ", attributions) : null;
                    LatLng latLng = place.getLocation();
                    // Every fetched place is added with false as its second PlaceItem argument.
                    arrayList.add(new PlaceItem(name, false, address, attr, latLng));
                    PlacesAdapter placesAdapter = huaweiPlacePickerActivity.getAdapter();
                    // Notifies at the last index of the adapter list after the add, assuming
                    // the adapter shares the activity's places list; otherwise the inserted index
                    // may be off by one.
                    if (placesAdapter != null) {
                        // With three items after the add, getItemCount gives 3 and position 2 is
                        // notified. A null adapter skips notification but keeps the added item.
                        placesAdapter.notifyItemInserted(placesAdapter.getItemCount() - 1);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
