package cropper.binding;

import android.view.View;

import com.canhub.cropper.CropImageView;

/**
 * Binding holding two crop views; the first is the layout root that getRoot returns.
 */
public final class CropImageViewBinding implements b4.a_2 {
	public final CropImageView root;
	public final CropImageView secondaryCropImageView;

	public CropImageViewBinding(CropImageView cropImageView, CropImageView cropImageView2) {
		this.root = cropImageView;
		this.secondaryCropImageView = cropImageView2;
	}

	@Override
	public final View getRoot() {
		return this.root;
	}
}
