package db.reflection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The reflective lookups for starting a transaction on the database's thread session, each run
 * once on first use: SQLiteDatabase.getThreadSession, then beginTransaction on the type it returns.
 * Either is null when the platform lacks it.
 */
public final class BackupServiceBase {
    public static final Lazy threadSessionMethod = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ThreadSessionMethodFinder());

    public static final Lazy beginTransactionMethod = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BeginTransactionMethodFinder());

    private BackupServiceBase() {
    }
}
