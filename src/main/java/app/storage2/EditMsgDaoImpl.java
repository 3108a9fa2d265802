/*
 * Implements EditMessageStore by building one small query object per call and handing it to Room's
 * DBUtil together with the database. The boolean pair marks either a read-only call without a
 * transaction (getValue) or a writing call inside a transaction (all the others). Four methods
 * block the calling thread, while deleteAllEditMessageData suspends instead.
 */
package app.storage2;

import com.data.local.VelvilixDatabase_Impl;

import androidx.room.util.DBUtil;

import com.app.velvilix.conversation.main.editmessage.EditMessageId;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EditMsgDaoImpl implements EditMessageStore {
  public final VelvilixDatabase_Impl __db;

  /**
   * One adapter is shared by all inserts, reached through InsertEditMsg's reference to this DAO.
   */
  public final EditMsgInsertAdapter insertAdapter;

  public EditMsgDaoImpl(VelvilixDatabase_Impl __db) {
    this.__db = __db;
    this.insertAdapter = new EditMsgInsertAdapter();
  }

  @Override // EditMessageStore
  public final void setExpiry(long timestamp) {
    DeleteEditMsgsBefore query = new DeleteEditMsgsBefore(timestamp);
    DBUtil.performBlocking(__db, false, true, query);
  }

  @Override // EditMessageStore
  public final void saveValue(String editMsgIdLast, String value) {
    // The argument order swaps here: value becomes the new lastEditMsgId, and editMsgIdLast is the
    // value matched in existing rows.
    UpdateLastEditMsgId query = new UpdateLastEditMsgId(value, editMsgIdLast);
    DBUtil.performBlocking(__db, false, true, query);
  }

  @Override // EditMessageStore
  public final void registerListener(EditMessageId editMessageId) {
    InsertEditMsg query = new InsertEditMsg(this, editMessageId);
    DBUtil.performBlocking(__db, false, true, query);
  }

  @Override // EditMessageStore
  public final String getValue(String msgKey) {
    // Returns null when no row matches the key or when the matching row's lastEditMsgId is NULL.
    FindLastEditMsgId query = new FindLastEditMsgId(msgKey);
    return (String) DBUtil.performBlocking(__db, true, false, query);
  }

  @Override // EditMessageStore
  public final Object deleteAllEditMessageData(Continuation<? super Unit> $completion) {
    DeleteAllEditMsgs query = new DeleteAllEditMsgs();
    return DBUtil.performSuspending(__db, false, true, query, $completion);
  }
}
