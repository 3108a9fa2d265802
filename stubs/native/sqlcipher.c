/*
 * Stand-in for the native library "sqlcipher" (libsqlcipher.so) of net.zetetic:sqlcipher-android 4.6.1, which
 * ships for Android ABIs only. It gives the native members of net.zetetic.database.sqlcipher.SQLiteConnection
 * that its open, statement and query paths call their bodies over Debian's SQLCipher C library
 * (libsqlcipher-dev, <sqlcipher/sqlite3.h>, linked with -lsqlcipher).
 *
 * A connection pointer is the sqlite3 handle, a statement pointer the sqlite3_stmt handle. Errors are thrown as
 * the android.database.sqlite exception that matches the SQLite result code. Query results are written into the
 * android.database.CursorWindow through its Java methods.
 */
#define SQLITE_HAS_CODEC 1
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>
#include <sqlcipher/sqlite3.h>

/* SQLiteDatabase's open flags */
#define OPEN_READONLY 0x00000001
#define CREATE_IF_NECESSARY 0x10000000

#define DB(p) ((sqlite3 *) (intptr_t) (p))
#define STMT(p) ((sqlite3_stmt *) (intptr_t) (p))

static const char *exceptionClass(int code) {
    switch (code & 0xff) {
    case SQLITE_IOERR: return "android/database/sqlite/SQLiteDiskIOException";
    case SQLITE_CORRUPT:
    case SQLITE_NOTADB: return "android/database/sqlite/SQLiteDatabaseCorruptException";
    case SQLITE_CONSTRAINT: return "android/database/sqlite/SQLiteConstraintException";
    case SQLITE_ABORT: return "android/database/sqlite/SQLiteAbortException";
    case SQLITE_DONE: return "android/database/sqlite/SQLiteDoneException";
    case SQLITE_FULL: return "android/database/sqlite/SQLiteFullException";
    case SQLITE_MISUSE: return "android/database/sqlite/SQLiteMisuseException";
    case SQLITE_PERM: return "android/database/sqlite/SQLiteAccessPermException";
    case SQLITE_BUSY: return "android/database/sqlite/SQLiteDatabaseLockedException";
    case SQLITE_LOCKED: return "android/database/sqlite/SQLiteTableLockedException";
    case SQLITE_READONLY: return "android/database/sqlite/SQLiteReadOnlyDatabaseException";
    case SQLITE_CANTOPEN: return "android/database/sqlite/SQLiteCantOpenDatabaseException";
    case SQLITE_TOOBIG: return "android/database/sqlite/SQLiteBlobTooBigException";
    case SQLITE_RANGE: return "android/database/sqlite/SQLiteBindOrColumnIndexOutOfRangeException";
    case SQLITE_NOMEM: return "android/database/sqlite/SQLiteOutOfMemoryException";
    case SQLITE_MISMATCH: return "android/database/sqlite/SQLiteDatatypeMismatchException";
    case SQLITE_INTERRUPT: return "android/os/OperationCanceledException";
    default: return "android/database/sqlite/SQLiteException";
    }
}

/* Throws the exception for code, with the handle's message (if any) and what was being done. */
static void throwCode(JNIEnv *env, sqlite3 *db, int code, const char *what) {
    char msg[1024];
    const char *err = db ? sqlite3_errmsg(db) : sqlite3_errstr(code);
    if (what)
        snprintf(msg, sizeof msg, "%s (code %d)%s%s", err, code, ", while ", what);
    else
        snprintf(msg, sizeof msg, "%s (code %d)", err, code);
    jclass cls = (*env)->FindClass(env, exceptionClass(code));
    if (cls)
        (*env)->ThrowNew(env, cls, msg);
}

static void throwDb(JNIEnv *env, sqlite3 *db) {
    throwCode(env, db, sqlite3_extended_errcode(db), NULL);
}

static void throwMessage(JNIEnv *env, const char *cls, const char *msg) {
    jclass c = (*env)->FindClass(env, cls);
    if (c)
        (*env)->ThrowNew(env, c, msg);
}

/* ---- connection ---- */

JNIEXPORT jlong JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeOpen(
        JNIEnv *env, jclass cls, jstring path, jint openFlags, jstring label, jboolean trace, jboolean profile) {
    int flags;
    if (openFlags & CREATE_IF_NECESSARY)
        flags = SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE;
    else if (openFlags & OPEN_READONLY)
        flags = SQLITE_OPEN_READONLY;
    else
        flags = SQLITE_OPEN_READWRITE;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    sqlite3 *db = NULL;
    int rc = sqlite3_open_v2(p, &db, flags, NULL);
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (rc != SQLITE_OK) {
        throwCode(env, db, rc, "opening the database");
        sqlite3_close(db);
        return 0;
    }
    /* wait for other connections' locks rather than failing at once */
    sqlite3_busy_timeout(db, 2500);
    return (jlong) (intptr_t) db;
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeClose(
        JNIEnv *env, jclass cls, jlong conn) {
    if (sqlite3_close(DB(conn)) != SQLITE_OK)
        throwDb(env, DB(conn));
}

JNIEXPORT jint JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeKey(
        JNIEnv *env, jclass cls, jlong conn, jbyteArray key) {
    jsize n = (*env)->GetArrayLength(env, key);
    jbyte *k = (*env)->GetByteArrayElements(env, key, NULL);
    int rc = sqlite3_key(DB(conn), k, n);
    (*env)->ReleaseByteArrayElements(env, key, k, JNI_ABORT);
    return rc;
}

JNIEXPORT jboolean JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeHasCodec(
        JNIEnv *env, jclass cls) {
    return JNI_TRUE; /* the library is SQLCipher, built with its codec */
}

/* The "LOCALIZED" collation that REINDEX LOCALIZED names: plain binary order. */
static int compareLocalized(void *arg, int n1, const void *s1, int n2, const void *s2) {
    int c = memcmp(s1, s2, n1 < n2 ? n1 : n2);
    return c ? c : n1 - n2;
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeRegisterLocalizedCollators(
        JNIEnv *env, jclass cls, jlong conn, jstring locale) {
    if (sqlite3_create_collation(DB(conn), "LOCALIZED", SQLITE_UTF8, NULL, compareLocalized) != SQLITE_OK)
        throwDb(env, DB(conn));
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeCancel(
        JNIEnv *env, jclass cls, jlong conn) {
    sqlite3_interrupt(DB(conn)); /* the running step ends with SQLITE_INTERRUPT */
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeResetCancel(
        JNIEnv *env, jclass cls, jlong conn, jboolean cancelable) {
    /* sqlite3_interrupt only affects statements running at the time: nothing is left to reset */
}

/* ---- statements ---- */

JNIEXPORT jlong JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativePrepareStatement(
        JNIEnv *env, jclass cls, jlong conn, jstring sql) {
    jsize len = (*env)->GetStringLength(env, sql);
    const jchar *s = (*env)->GetStringChars(env, sql, NULL);
    sqlite3_stmt *stmt = NULL;
    int rc = sqlite3_prepare16_v2(DB(conn), s, len * (int) sizeof(jchar), &stmt, NULL);
    (*env)->ReleaseStringChars(env, sql, s);
    if (rc != SQLITE_OK) {
        const char *u = (*env)->GetStringUTFChars(env, sql, NULL);
        char what[768];
        snprintf(what, sizeof what, "compiling: %s", u);
        (*env)->ReleaseStringUTFChars(env, sql, u);
        throwCode(env, DB(conn), sqlite3_extended_errcode(DB(conn)), what);
        return 0;
    }
    return (jlong) (intptr_t) stmt;
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeFinalizeStatement(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt) {
    sqlite3_finalize(STMT(stmt));
}

JNIEXPORT jint JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeGetParameterCount(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt) {
    return sqlite3_bind_parameter_count(STMT(stmt));
}

JNIEXPORT jboolean JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeIsReadOnly(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt) {
    return sqlite3_stmt_readonly(STMT(stmt)) != 0;
}

JNIEXPORT jint JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeGetColumnCount(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt) {
    return sqlite3_column_count(STMT(stmt));
}

JNIEXPORT jstring JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeGetColumnName(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt, jint index) {
    const jchar *name = sqlite3_column_name16(STMT(stmt), index);
    if (!name)
        return NULL;
    jsize n = 0;
    while (name[n])
        n++;
    return (*env)->NewString(env, name, n);
}

static void checkBind(JNIEnv *env, jlong conn, int rc) {
    if (rc != SQLITE_OK)
        throwDb(env, DB(conn));
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeBindNull(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt, jint index) {
    checkBind(env, conn, sqlite3_bind_null(STMT(stmt), index));
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeBindLong(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt, jint index, jlong value) {
    checkBind(env, conn, sqlite3_bind_int64(STMT(stmt), index, value));
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeBindDouble(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt, jint index, jdouble value) {
    checkBind(env, conn, sqlite3_bind_double(STMT(stmt), index, value));
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeBindString(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt, jint index, jstring value) {
    jsize len = (*env)->GetStringLength(env, value);
    const jchar *s = (*env)->GetStringChars(env, value, NULL);
    int rc = sqlite3_bind_text16(STMT(stmt), index, s, len * (int) sizeof(jchar), SQLITE_TRANSIENT);
    (*env)->ReleaseStringChars(env, value, s);
    checkBind(env, conn, rc);
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeBindBlob(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt, jint index, jbyteArray value) {
    jsize len = (*env)->GetArrayLength(env, value);
    jbyte *b = (*env)->GetByteArrayElements(env, value, NULL);
    int rc = sqlite3_bind_blob(STMT(stmt), index, b, len, SQLITE_TRANSIENT);
    (*env)->ReleaseByteArrayElements(env, value, b, JNI_ABORT);
    checkBind(env, conn, rc);
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeResetStatementAndClearBindings(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt) {
    int rc = sqlite3_reset(STMT(stmt));
    if (rc == SQLITE_OK)
        rc = sqlite3_clear_bindings(STMT(stmt));
    if (rc != SQLITE_OK)
        throwDb(env, DB(conn));
}

/* ---- execution ---- */

/* Steps a statement that must not return rows; returns the step's result, or -1 with an exception pending. */
static int stepNoRows(JNIEnv *env, jlong conn, jlong stmt) {
    int rc = sqlite3_step(STMT(stmt));
    if (rc == SQLITE_ROW) {
        throwMessage(env, "android/database/sqlite/SQLiteException",
                     "Queries can be performed using SQLiteDatabase query or rawQuery methods only.");
        return -1;
    }
    if (rc != SQLITE_DONE) {
        throwDb(env, DB(conn));
        return -1;
    }
    return rc;
}

/* Steps a statement for its first row; returns SQLITE_ROW, or -1 with an exception pending (a query without
 * rows throws SQLiteDoneException, as the simpleQueryFor... callers expect). */
static int stepOneRow(JNIEnv *env, jlong conn, jlong stmt) {
    int rc = sqlite3_step(STMT(stmt));
    if (rc != SQLITE_ROW) {
        throwCode(env, DB(conn), rc == SQLITE_DONE ? rc : sqlite3_extended_errcode(DB(conn)), NULL);
        return -1;
    }
    return rc;
}

JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeExecute(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt) {
    stepNoRows(env, conn, stmt);
}

/* Runs a statement that may return rows (a PRAGMA, say): its rows are stepped over and dropped. */
JNIEXPORT void JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeExecuteRaw(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt) {
    int rc;
    while ((rc = sqlite3_step(STMT(stmt))) == SQLITE_ROW)
        ;
    if (rc != SQLITE_DONE)
        throwDb(env, DB(conn));
}

JNIEXPORT jint JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeExecuteForChangedRowCount(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt) {
    return stepNoRows(env, conn, stmt) == SQLITE_DONE ? sqlite3_changes(DB(conn)) : -1;
}

JNIEXPORT jlong JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeExecuteForLastInsertedRowId(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt) {
    if (stepNoRows(env, conn, stmt) == SQLITE_DONE && sqlite3_changes(DB(conn)) > 0)
        return sqlite3_last_insert_rowid(DB(conn));
    return -1;
}

JNIEXPORT jlong JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeExecuteForLong(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt) {
    if (stepOneRow(env, conn, stmt) == SQLITE_ROW && sqlite3_column_count(STMT(stmt)) >= 1)
        return sqlite3_column_int64(STMT(stmt), 0);
    return -1;
}

JNIEXPORT jstring JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeExecuteForString(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt) {
    if (stepOneRow(env, conn, stmt) == SQLITE_ROW && sqlite3_column_count(STMT(stmt)) >= 1) {
        const jchar *text = sqlite3_column_text16(STMT(stmt), 0);
        if (text)
            return (*env)->NewString(env, text, sqlite3_column_bytes16(STMT(stmt), 0) / (int) sizeof(jchar));
    }
    return NULL;
}

/* ---- cursor window ---- */

static jmethodID mClear, mSetNumColumns, mSetStartPosition, mAllocRow, mFreeLastRow;
static jmethodID mPutNull, mPutLong, mPutDouble, mPutString, mPutBlob;

static void findWindowMethods(JNIEnv *env, jobject window) {
    if (mPutBlob)
        return;
    jclass c = (*env)->GetObjectClass(env, window);
    mClear = (*env)->GetMethodID(env, c, "clear", "()V");
    mSetNumColumns = (*env)->GetMethodID(env, c, "setNumColumns", "(I)Z");
    mSetStartPosition = (*env)->GetMethodID(env, c, "setStartPosition", "(I)V");
    mAllocRow = (*env)->GetMethodID(env, c, "allocRow", "()Z");
    mFreeLastRow = (*env)->GetMethodID(env, c, "freeLastRow", "()V");
    mPutNull = (*env)->GetMethodID(env, c, "putNull", "(II)Z");
    mPutLong = (*env)->GetMethodID(env, c, "putLong", "(JII)Z");
    mPutDouble = (*env)->GetMethodID(env, c, "putDouble", "(DII)Z");
    mPutString = (*env)->GetMethodID(env, c, "putString", "(Ljava/lang/String;II)Z");
    mPutBlob = (*env)->GetMethodID(env, c, "putBlob", "([BII)Z");
    (*env)->DeleteLocalRef(env, c);
}

/* Empties the window and makes it start at row start; false if the columns do not fit. */
static jboolean resetWindow(JNIEnv *env, jobject window, int columns, int start) {
    (*env)->CallVoidMethod(env, window, mClear);
    (*env)->CallVoidMethod(env, window, mSetStartPosition, start);
    return (*env)->CallBooleanMethod(env, window, mSetNumColumns, columns);
}

/* Copies the statement's current row into the window as row (an absolute position); false if it did not fit. */
static jboolean copyRow(JNIEnv *env, sqlite3_stmt *st, jobject window, int columns, int row) {
    if (!(*env)->CallBooleanMethod(env, window, mAllocRow))
        return JNI_FALSE;
    for (int i = 0; i < columns; i++) {
        jboolean ok;
        switch (sqlite3_column_type(st, i)) {
        case SQLITE_INTEGER:
            ok = (*env)->CallBooleanMethod(env, window, mPutLong, (jlong) sqlite3_column_int64(st, i), row, i);
            break;
        case SQLITE_FLOAT:
            ok = (*env)->CallBooleanMethod(env, window, mPutDouble, sqlite3_column_double(st, i), row, i);
            break;
        case SQLITE_TEXT: {
            const jchar *text = sqlite3_column_text16(st, i);
            jstring s = (*env)->NewString(env, text, sqlite3_column_bytes16(st, i) / (int) sizeof(jchar));
            ok = (*env)->CallBooleanMethod(env, window, mPutString, s, row, i);
            (*env)->DeleteLocalRef(env, s);
            break;
        }
        case SQLITE_BLOB: {
            int n = sqlite3_column_bytes(st, i);
            jbyteArray b = (*env)->NewByteArray(env, n);
            (*env)->SetByteArrayRegion(env, b, 0, n, (const jbyte *) sqlite3_column_blob(st, i));
            ok = (*env)->CallBooleanMethod(env, window, mPutBlob, b, row, i);
            (*env)->DeleteLocalRef(env, b);
            break;
        }
        default:
            ok = (*env)->CallBooleanMethod(env, window, mPutNull, row, i);
        }
        if ((*env)->ExceptionCheck(env) || !ok) {
            if (!(*env)->ExceptionCheck(env))
                (*env)->CallVoidMethod(env, window, mFreeLastRow);
            return JNI_FALSE;
        }
    }
    return JNI_TRUE;
}

/*
 * Fills the window with the query's rows from startPos on, as many as fit. If the window fills before
 * requiredPos, it is emptied and filled again from the row that did not fit. Rows after a full window are only
 * counted when countAllRows. Returns the window's first row in the high 32 bits and the rows counted in the low.
 */
JNIEXPORT jlong JNICALL Java_net_zetetic_database_sqlcipher_SQLiteConnection_nativeExecuteForCursorWindow(
        JNIEnv *env, jclass cls, jlong conn, jlong stmt, jobject window, jint startPos, jint requiredPos,
        jboolean countAllRows) {
    sqlite3_stmt *st = STMT(stmt);
    int columns = sqlite3_column_count(st);
    findWindowMethods(env, window);
    if (!resetWindow(env, window, columns, startPos)) {
        if (!(*env)->ExceptionCheck(env))
            throwMessage(env, "android/database/sqlite/SQLiteException", "Could not set the window's column count.");
        return 0;
    }
    int total = 0, full = 0, rc;
    while ((rc = sqlite3_step(st)) == SQLITE_ROW) {
        if (!full && total >= startPos) {
            if (!copyRow(env, st, window, columns, total)) {
                if ((*env)->ExceptionCheck(env))
                    return 0;
                if (total <= requiredPos && total > startPos) {
                    /* the required row lies beyond a full window: start the window at this row */
                    startPos = total;
                    resetWindow(env, window, columns, startPos);
                    if (!copyRow(env, st, window, columns, total)) {
                        if (!(*env)->ExceptionCheck(env))
                            throwMessage(env, "android/database/sqlite/SQLiteBlobTooBigException",
                                         "Row too big to fit into CursorWindow");
                        return 0;
                    }
                } else if (total == startPos) {
                    throwMessage(env, "android/database/sqlite/SQLiteBlobTooBigException",
                                 "Row too big to fit into CursorWindow");
                    return 0;
                } else {
                    full = 1;
                    if (!countAllRows)
                        break;
                }
            }
        }
        total++;
    }
    if (rc != SQLITE_ROW && rc != SQLITE_DONE) {
        throwDb(env, DB(conn));
        return 0;
    }
    sqlite3_reset(st);
    return ((jlong) startPos << 32) | (jlong) (unsigned int) total;
}
