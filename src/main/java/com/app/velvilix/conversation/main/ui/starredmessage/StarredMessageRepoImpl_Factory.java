/*
 * Dagger factory for the starred message repository, which takes no dependencies. get and
 * newInstance each build a fresh repository, while create always returns one shared factory held
 * by a nested holder class and created when that class first loads.
 */
package com.app.velvilix.conversation.main.ui.starredmessage;

import dagger.internal.Factory;

public final class StarredMessageRepoImpl_Factory implements Factory<StarredMessageRepoImpl> {
  @Override
  public StarredMessageRepoImpl get() {
    return newInstance();
  }

  public static StarredMessageRepoImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static StarredMessageRepoImpl newInstance() {
    return new StarredMessageRepoImpl();
  }

  public static final class InstanceHolder {
    private static final StarredMessageRepoImpl_Factory INSTANCE = new StarredMessageRepoImpl_Factory();

    private InstanceHolder() {
    }

    public static StarredMessageRepoImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
