package app.di;

/**
 * Pairs the app component with an activity module; fields are final and neither is null-checked.
 */
public final class ComponentBuilderData {
  public final AppComponent componentBuilder;

  public final ActivityModule singletonImpl;

  public ComponentBuilderData(AppComponent componentBuilder, ActivityModule singletonImpl) {
    this.componentBuilder = componentBuilder;
    this.singletonImpl = singletonImpl;
  }
}
