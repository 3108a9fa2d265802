/*
 * Semantics builder that sets the captured content description on the scope it receives, gives it
 * role 5 and returns Unit.
 */
package app.ui.lambda;

import semantics.ComposerScope;
import semantics.ResourceKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldStyleLambda implements Function1 {
    public final String contentDescription;

    public TextFieldStyleLambda(String string) {
        this.contentDescription = string;
    }

    @Override
    public final Object invoke(Object obj) {
        ComposerScope composerScope = (ComposerScope) obj;
        ResourceKeys.setContentDescription(composerScope, this.contentDescription);
        // The role is passed as the raw value 5, on the same scope as the description.
        ResourceKeys.setRole(composerScope, 5);
        return Unit.INSTANCE;
    }
}
