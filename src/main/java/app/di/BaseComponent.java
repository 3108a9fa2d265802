package app.di;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Exposes only the view-model factories entry point, tagged with GeneratedComponent.
 */
public abstract class BaseComponent implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
