/*
 * Builds a report for a timed-out connection acquisition that names the reader or writer role and
 * appends the state of both pools. It then raises the report through SqlStatements.throwSqlError
 * with code 5.
 */
package database;

import android.database.SQLException;

import app.db.sqlite.SqlStatements;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PoolTimeoutReporter implements Function0 {
	public final ConnectionPoolManager pools;
	public final boolean reader;

	public PoolTimeoutReporter(ConnectionPoolManager pools, boolean reader) {
		this.pools = pools;
		this.reader = reader;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		ConnectionPoolManager pools = this.pools;
		// Example: reader = true gives "Timed out attempting to acquire a reader connection."
		// followed by the writer pool and then the reader pool.
		String kind = this.reader ? "reader" : "writer";
		StringBuilder builder = new StringBuilder();
		builder.append("Timed out attempting to acquire a " + kind + " connection.");
		builder.append("\n\nWriter pool:\n");
		pools.writerPool.appendTo(builder);
		builder.append("Reader pool:");
		builder.append('\n');
		pools.readerPool.appendTo(builder);
		String message = builder.toString();
		// An SQLException from throwSqlError is printed and swallowed, so the caller receives
		// Unit, not an exception.
		try {
			SqlStatements.throwSqlError(5, message);
			throw null;
		} catch (SQLException e) {
			e.printStackTrace();
			return Unit.INSTANCE;
		}
	}
}
