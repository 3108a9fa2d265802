package database;

import app.db.driver.SqliteDriver;
import app.db.sqlite.SqlConnection;
import app.db.sqlite.SqlStatements;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a connection opened for one SQL string and switched to read-only before any caller can
 * use it.
 */
public final class ReadOnlyQuerySupplier implements Function0 {
	public final SqliteDriver.Opener queryFactory;
	public final String sql;

	public ReadOnlyQuerySupplier(SqliteDriver.Opener queryFactory, String sql) {
		this.queryFactory = queryFactory;
		this.sql = sql;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		SqlConnection connection = this.queryFactory.open(this.sql);
		// Set before the connection is handed out, so no write can run on it, even briefly.
		SqlStatements.execute(connection, "PRAGMA query_only = 1");
		return connection;
	}
}
