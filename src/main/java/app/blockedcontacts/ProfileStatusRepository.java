package app.blockedcontacts;

import com.data.local.VelvilixDatabase_Impl;

import contacts.UserStatus;

import java.util.ArrayList;

import outline.StringBuilders;

import roomutil.Placeholders;
import roomutil.RoomDatabaseHelper;

import status.DeleteContinuation;
import status.SaveStatusContinuation;
import status.SaveStatusesContinuation;
import status.StatusLoader;

public final class ProfileStatusRepository implements ContactSyncCallback {
    public final VelvilixDatabase_Impl database;
    public final ProfileStatusReplaceAdapter replaceAdapter;
    public final ProfileStatusInsertAdapter insertAdapter;

    public ProfileStatusRepository(VelvilixDatabase_Impl velvilixDatabase_Impl) {
        this.database = velvilixDatabase_Impl;
        // Both adapters are built here; only the insert adapter is used by the methods shown.
        this.replaceAdapter = new ProfileStatusReplaceAdapter();
        this.insertAdapter = new ProfileStatusInsertAdapter();
    }

    @Override
    public final Object fetchContacts(UserStatus status, SaveStatusContinuation continuation) {
        InsertProfileStatusAction action = new InsertProfileStatusAction(this, status);
        // The last two flags mark this as a write inside a transaction, unlike the read in sync.
        return RoomDatabaseHelper.performSuspending(this.database, continuation, action, false, true);
    }

    @Override
    public final Object saveContacts(ArrayList arrayList, DeleteContinuation continuation) {
        StringBuilder builder = StringBuilders.create("delete from profile_status where title in (");
        // Adds one placeholder per title: three titles give "... in (?,?,?)".
        Placeholders.append(arrayList.size(), builder);
        // An empty list gives "in ()", so callers should not pass an empty list.
        String sql = builder.append(")").toString();
        DeleteInListQuery query = new DeleteInListQuery(sql, arrayList);
        return RoomDatabaseHelper.performSuspending(this.database, continuation, query, false, true);
    }

    @Override
    public final Object sync(StatusLoader.QueryContinuation continuation) {
        LoadProfileStatusesQuery query = new LoadProfileStatusesQuery();
        // The flags are swapped here compared with the writes, marking this as a read-only query.
        return RoomDatabaseHelper.performSuspending(this.database, continuation, query, true, false);
    }

    @Override
    public final Object removeContacts(ArrayList arrayList, SaveStatusesContinuation continuation) {
        // Delegates to a lambda of kind 0 bound to this repository and the list; it runs as a
        // write.
        ContactClickLambda contactClickLambda = new ContactClickLambda(0, this, arrayList);
        return RoomDatabaseHelper.performSuspending(this.database, continuation, contactClickLambda, false, true);
    }
}
