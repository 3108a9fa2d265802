package app.di;

import app.component.ComponentMarker;

import app.lifecycle.internal.ViewModelFactory;

/**
 * Exposes only the view-model factories entry point, tagged with ComponentMarker.
 */
public abstract class BaseComponent implements ViewModelFactory.FactoriesEntryPoint, ComponentMarker {
}
