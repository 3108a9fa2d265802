/*
 * Stores and reads profile statuses in the app database. Each operation is wrapped as a function
 * of a SQLite connection and run through Room's DBUtil.performSuspending. Writes pass isReadOnly
 * false and inTransaction true, so each runs as a write inside a transaction; the read passes true
 * and false. Every method returns the suspend result, which is either the value or the coroutine
 * suspension marker.
 */
package app.blockedcontacts;

import com.data.local.VelvilixDatabase_Impl;

import contacts.UserStatus;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import kotlin.coroutines.Continuation;

public final class ProfileStatusRepository implements ContactSyncCallback {
    public final VelvilixDatabase_Impl database;
    public final ProfileStatusReplaceAdapter replaceAdapter;
    public final ProfileStatusInsertAdapter insertAdapter;

    public ProfileStatusRepository(VelvilixDatabase_Impl velvilixDatabase_Impl) {
        this.database = velvilixDatabase_Impl;
        this.replaceAdapter = new ProfileStatusReplaceAdapter();
        this.insertAdapter = new ProfileStatusInsertAdapter();
    }

    @Override
    public final Object insertStatus(UserStatus status, Continuation continuation) {
        InsertProfileStatusAction action = new InsertProfileStatusAction(this, status);
        return DBUtil.performSuspending(this.database, false, true, action, continuation);
    }

    @Override
    public final Object deleteStatuses(List arrayList, Continuation continuation) {
        // For three titles this builds "delete from profile_status where title in (?,?,?)". The
        // list is copied, so later changes to the caller's list cannot shift the bound values.
        StringBuilder builder = new StringBuilder("delete from profile_status where title in (");
        StringUtil.appendPlaceholders(builder, arrayList.size());
        String sql = builder.append(")").toString();
        DeleteInListQuery query = new DeleteInListQuery(sql, new ArrayList(arrayList));
        return DBUtil.performSuspending(this.database, false, true, query, continuation);
    }

    @Override
    public final Object getAllStatuses(Continuation continuation) {
        LoadProfileStatusesQuery query = new LoadProfileStatusesQuery();
        return DBUtil.performSuspending(this.database, true, false, query, continuation);
    }

    @Override
    public final Object insertStatuses(List arrayList, Continuation continuation) {
        // Passes kind 0, this repository and the list to ContactClickLambda, which is run as a
        // write in a transaction.
        ContactClickLambda contactClickLambda = new ContactClickLambda(0, this, arrayList);
        return DBUtil.performSuspending(this.database, false, true, contactClickLambda, continuation);
    }
}
