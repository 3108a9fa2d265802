package app.upload;

import com.app.velvilix.util.imageUploadUtils.UploadProfileImageService;

public interface UploadServiceInjector {
    void injectUploadProfileImageService(UploadProfileImageService uploadProfileImageService);
}
