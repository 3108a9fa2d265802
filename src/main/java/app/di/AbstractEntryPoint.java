package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Smaller entry point for the component manager interfaces only.
 */
public abstract class AbstractEntryPoint implements Ju.a_2.a_3, Ju.c_2.c_3, GeneratedComponent {
}
