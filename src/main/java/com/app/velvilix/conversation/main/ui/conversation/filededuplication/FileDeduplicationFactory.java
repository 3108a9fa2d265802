/*
 * ViewModelProvider.Factory that returns a FileDeduplicationViewModel built on the use case passed
 * in at construction, whatever class is requested.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class FileDeduplicationFactory implements ViewModelProvider.Factory {

    private FileDeDuplicationUseCase fileDeDuplicationUseCase;

    public FileDeduplicationFactory(FileDeDuplicationUseCase fileDeDuplicationUseCase) {
        this.fileDeDuplicationUseCase = fileDeDuplicationUseCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Every view model this factory creates shares the same use case instance.
        return (T) new FileDeduplicationViewModel(fileDeDuplicationUseCase);
    }
}
