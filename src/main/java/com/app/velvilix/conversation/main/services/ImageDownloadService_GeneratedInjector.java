/*
 * Contract the Hilt component fulfills so Hilt_ImageDownloadService can cast to it and inject
 * itself.
 */
package com.app.velvilix.conversation.main.services;

public interface ImageDownloadService_GeneratedInjector {
    void injectImageDownloadService(ImageDownloadService imageDownloadService);
}
