/*
 * Maps an image painter state to the one that should be shown. This lets callers swap in their own
 * painters while the load result is kept.
 */
package app.ui.lambda;

import coil.compose.AsyncImagePainter.State;
import coil.request.NullRequestDataException;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.painter.Painter;

// Replaces the painter of a loading or failed state with the placeholder, fallback or error painter when one is set.
public final class ErrorStateTransformer implements Function1 {
    public final Painter placeholder;
    public final Painter fallback;
    public final Painter error;

    public ErrorStateTransformer(Painter placeholder, Painter fallback, Painter error) {
        this.placeholder = placeholder;
        this.fallback = fallback;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj) {
        State state = (State) obj;
        boolean isLoading = state instanceof State.Loading;
        Painter placeholder = this.placeholder;
        if (isLoading) {
            // The loading painter is replaced outright, not copied, so any painter carried by the
            // original loading state is dropped.
            return placeholder != null ? new State.Loading(placeholder) : state;
        }
        if (!(state instanceof State.Error)) {
            // Success and empty states pass through untouched.
            return state;
        }
        // A NullRequestDataException means the request had no data, so the fallback painter is
        // used instead of the error painter. If fallback is null, the state is returned unchanged,
        // even when an error painter is set.
        if (((State.Error)state).getResult().getThrowable() instanceof NullRequestDataException) {
            Painter fallback = this.fallback;
            return fallback != null ? ((State.Error)state).copy(fallback, ((State.Error)state).getResult()) : state;
        }
        Painter error = this.error;
        return error != null ? ((State.Error)state).copy(error, ((State.Error)state).getResult()) : state;
    }
}
