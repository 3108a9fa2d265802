/*
 * A view binding over two CropImageView references. getRoot exposes the first; the second is
 * reachable only through its public field.
 */
package cropper.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.canhub.cropper.CropImageView;

public final class CropImageViewBinding implements ViewBinding {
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
