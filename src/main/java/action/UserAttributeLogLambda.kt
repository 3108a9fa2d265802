/*
 * Supplies the fixed user-attribute log prefix as a lazily evaluated lambda.
 */
package action

fun UserAttributeLogLambda(): () -> String {
        return { "Core_ActionNotifier onUserAttributeTracked() : " }
    }
