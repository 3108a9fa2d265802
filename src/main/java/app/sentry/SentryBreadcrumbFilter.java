/*
 * Implements io.sentry J2_2.c_2 with only a no-argument constructor and no members of its own.
 */
package app.sentry;

import io.sentry.J2_2;

public final class SentryBreadcrumbFilter implements J2_2.c_2 {
    public SentryBreadcrumbFilter() {
        super();
    }
}
