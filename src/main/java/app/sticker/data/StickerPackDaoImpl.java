/*
 * Implements the sticker-pack DAO by turning each call into a Function1 job and passing it, with
 * the database, to Room's DBUtil.performSuspending, which runs it on a connection and completes
 * the continuation. Bulk inserts and the pack delete go through the three adapters built in the
 * constructor. Single-column updates and lookups use standalone statement classes. Several jobs
 * receive this DAO so they can reach its adapters or converter.
 */
package app.sticker.data;

import androidx.room.util.DBUtil;
import com.data.local.VelvilixDatabase_Impl;
import com.velvilix.data.local.entity.stickers.StickersPack;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import phoneverification.DispatchLambda;
import sharedtasks.StringArgTask;
import app.sticker2.Sticker;

// Every call runs through DBUtil.performSuspending: reads pass (true, false), writes pass (false, true).
public final class StickerPackDaoImpl implements StickerPackDao {
  /**
   * Handed to every DBUtil.performSuspending call in this class.
   */
  public final VelvilixDatabase_Impl __db;

  /**
   * Writes whole StickersPack rows with INSERT OR REPLACE; reached by
   * InsertStickersPacksTransaction.
   */
  public final StickersPackInsertAdapter __insertAdapterOfStickersPack;

  /**
   * Reached by InsertStickersTransaction for bulk sticker inserts.
   */
  public final StickerInsertionAdapter __insertAdapterOfSticker;

  /**
   * Deletes a pack row by its id; reached by DeleteStickersPackTransaction.
   */
  public final StickersPackDeleteAdapter __deleteAdapterOfStickersPack;

  /**
   * Kept per instance; StickerInsertionAdapter and the sticker queries get `this` and convert tags through it.
   */
  public final Converters converter = new Converters();

  /**
   * Field initializers run before this body, so converter already exists when
   * StickerInsertionAdapter receives this.
   */
  public StickerPackDaoImpl(final VelvilixDatabase_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfStickersPack = new StickersPackInsertAdapter();
    this.__insertAdapterOfSticker = new StickerInsertionAdapter(this);
    this.__deleteAdapterOfStickersPack = new StickersPackDeleteAdapter();
  }

  @Override
  public final Object insertStickersPacks(final List<StickersPack> stickersPacks,
      final Continuation<? super Unit> continuation) {
    // The whole list is written in one transaction, so a failure partway leaves no rows from this
    // call.
    return DBUtil.performSuspending(__db, false, true, new InsertStickersPacksTransaction(this, stickersPacks), continuation);
  }

  @Override
  public final Object insertStickers(final List<Sticker> stickers,
      final Continuation<? super Unit> continuation) {
    // A list of stickers gets the same single-transaction treatment; an empty list writes nothing.
    return DBUtil.performSuspending(__db, false, true, new InsertStickersTransaction(this, stickers), continuation);
  }

  @Override
  public final Object deleteStickersPack(final StickersPack stickersPack,
      final Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(__db, false, true, new DeleteStickersPackTransaction(this, stickersPack), continuation);
  }

  @Override
  public final Object deleteStickersByPackId(final String id,
      final Continuation<? super Unit> continuation) {
    // deleteStickersByPackId, setStickersPackDownloaded and deleteFavoriteSticker all use
    // StringArgTask and differ only in the second argument, 1, 2 or 3, so that number is what
    // keeps the three writes apart.
    return DBUtil.performSuspending(__db, false, true, new StringArgTask(id, 1), continuation);
  }

  @Override
  public final Object setStickersPackDownloaded(final String packId,
      final Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(__db, false, true, new StringArgTask(packId, 2), continuation);
  }

  @Override
  public final Object deleteFavoriteSticker(final String iconStoragePath,
      final Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(__db, false, true, new StringArgTask(iconStoragePath, 3), continuation);
  }

  @Override
  public final Object getDownloadedStickerPacks(
      final Continuation<? super List<StickersPack>> continuation) {
    // Read-only job with no parameters; the list reaches the caller through the continuation.
    return DBUtil.performSuspending(__db, true, false, new GetDownloadedStickerPacksQuery(), (Continuation) continuation);
  }

  @Override
  public final Object getDefaultStickerPacks(final boolean isDefault,
      final Continuation<? super List<StickersPack>> continuation) {
    // isDefault is captured in the query object at call time; the query runs later on Room's
    // connection.
    return DBUtil.performSuspending(__db, true, false, new GetDefaultStickerPacksQuery(isDefault), (Continuation) continuation);
  }

  @Override
  public final Object getPackNameById(final String id,
      final Continuation<? super String> continuation) {
    // Kind 0 selects PackNameQuery's database branch with id as its target; the result is null
    // when no pack has that id.
    return DBUtil.performSuspending(__db, true, false, new PackNameQuery(id, 0), continuation);
  }

  @Override
  public final Object getStickersByPackId(final String packId,
      final Continuation<? super List<Sticker>> continuation) {
    return DBUtil.performSuspending(__db, true, false, new GetStickersByPackIdQuery(this, packId), (Continuation) continuation);
  }

  @Override
  public final Object getStickerByUrl(final String url,
      final Continuation<? super Sticker> continuation) {
    // Runs read-only; the url is held in the query object along with this DAO.
    return DBUtil.performSuspending(__db, true, false, new GetStickerByUrlQuery(this, url), continuation);
  }

  @Override
  public final Object getStickerLocalPath(final String networkUrl,
      final Continuation<? super String> continuation) {
    // The first commit's generated query for it (DispatchLambda's sticker icon query): the sticker's kept file.
    return DBUtil.performSuspending(__db, true, false, (kotlin.jvm.functions.Function1) new DispatchLambda(networkUrl, 1), continuation);
  }

  @Override
  public final Object updatePackIconPath(final String packId, final String path,
      final Continuation<? super Unit> continuation) {
    // The query takes (path, packId), the order the UPDATE binds them: path first, then the id.
    return DBUtil.performSuspending(__db, false, true, new UpdatePackIconQuery(path, packId), continuation);
  }

  @Override
  public final Object updateSticker(final String id, final String path,
      final Continuation<? super Unit> continuation) {
    // The query takes (path, id), matching the order of the UPDATE's two placeholders.
    return DBUtil.performSuspending(__db, false, true, new UpdateStickerIconQuery(path, id), continuation);
  }
}
