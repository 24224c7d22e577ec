/*
 * Stores and reads EstimateEntity rows in the Estimate table of a Room database. The constructor
 * builds every statement adapter and shared statement once against the same database. Each write
 * method wraps one adapter call in a transaction, and the two read methods map cursor columns onto
 * entity setters by name. The order detail is written as JSON text through DBEstimateTypeConverter
 * and parsed back on read. Every method first asserts that it is not running inside a suspending
 * transaction, so all of them must be called from blocking code.
 */
package com.ixravel.m2service.client.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixravel.m2service.client.database.DBEstimateTypeConverter;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete EstimateDao whose methods all share the one RoomDatabase passed in, through the
 * adapters and statements built in the constructor.
 */
@SuppressWarnings("unchecked")
public final class EstimateDao_Impl extends EstimateDao {
  /**
   * Source of every transaction, prepared statement and cursor used below; all adapters are bound
   * to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter used by insert and insertAll: a key conflict aborts the statement and
   * throws, which then rolls back the surrounding transaction.
   */
  private final EntityInsertionAdapter<EstimateEntity> __insertionAdapterOfEstimateEntity;

  /**
   * INSERT OR REPLACE adapter used by insertOrUpdate and insertAllReplace: a row with a
   * conflicting key is removed and the new row takes its place.
   */
  private final EntityInsertionAdapter<EstimateEntity> __insertionAdapterOfEstimateEntity_1;

  /**
   * INSERT OR IGNORE adapter used by insertOrIgnore and both insertAllIgnore overloads: a
   * conflicting row is skipped without an error.
   */
  private final EntityInsertionAdapter<EstimateEntity> __insertionAdapterOfEstimateEntity_2;

  /**
   * Deletes by estimates_id alone; used by delete(entity) and both deleteAll overloads that take
   * entities.
   */
  private final EntityDeletionOrUpdateAdapter<EstimateEntity> __deletionAdapterOfEstimateEntity;

  /**
   * Rewrites every column of the row whose estimates_id matches the entity; used by update and
   * updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<EstimateEntity> __updateAdapterOfEstimateEntity;

  /**
   * Reusable statement that empties the whole table, run by deleteAll().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that deletes one row by id, run by delete(int).
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds the three insert variants, which differ only in their conflict clause, plus the delete,
   * update and two shared statements; each holds its SQL text and prepares it against the database
   * when used.
   */
  public EstimateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEstimateEntity = new EntityInsertionAdapter<EstimateEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes placeholder indexes 1 to 16, which bind must follow exactly; a
        // new column has to be added to this list, to bind, and to the other two inserts and the
        // update in the same position.
        return "INSERT OR ABORT INTO `Estimate`(`estimates_id`,`estimates_number`,`estimates_status`,`corp_id`,`estimates_signature`,`estimates_status_time`,`estimates_status_mender`,`estimates_signer`,`estimates_parent`,`created_on`,`created_by`,`created_id`,`estimates_version`,`estimates_file_path`,`orderDetail`,`estimates_uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateEntity value) {
        // Primitive getters go straight to bindLong, so those columns are never NULL; each String
        // getter is checked first because bindString does not accept null, and a null field is
        // stored as SQL NULL.
        stmt.bindLong(1, value.getEstimateId());
        stmt.bindLong(2, value.getEstimateNumber());
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        stmt.bindLong(4, value.getCorpId());
        if (value.getSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSignature());
        }
        if (value.getStatusTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatusTime());
        }
        if (value.getStatusMender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatusMender());
        }
        stmt.bindLong(8, value.getSigner());
        stmt.bindLong(9, value.getParentId());
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedBy());
        }
        stmt.bindLong(12, value.getCreatorId());
        stmt.bindLong(13, value.getVersion());
        if (value.getFilePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFilePath());
        }
        final String _tmp;
        // The order detail object is turned into JSON text by the converter; a null result is
        // stored as NULL, and the read methods reverse this with toEstimateOrderDetailContent.
        _tmp = DBEstimateTypeConverter.toJson(value.getOrderDetail());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        if (value.getUid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUid());
        }
      }
    };
    this.__insertionAdapterOfEstimateEntity_1 = new EntityInsertionAdapter<EstimateEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column list and placeholders as the ABORT insert; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `Estimate`(`estimates_id`,`estimates_number`,`estimates_status`,`corp_id`,`estimates_signature`,`estimates_status_time`,`estimates_status_mender`,`estimates_signer`,`estimates_parent`,`created_on`,`created_by`,`created_id`,`estimates_version`,`estimates_file_path`,`orderDetail`,`estimates_uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateEntity value) {
        // Binding is the same as in the ABORT adapter, index for index; any change there must be
        // repeated here.
        stmt.bindLong(1, value.getEstimateId());
        stmt.bindLong(2, value.getEstimateNumber());
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        stmt.bindLong(4, value.getCorpId());
        if (value.getSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSignature());
        }
        if (value.getStatusTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatusTime());
        }
        if (value.getStatusMender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatusMender());
        }
        stmt.bindLong(8, value.getSigner());
        stmt.bindLong(9, value.getParentId());
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedBy());
        }
        stmt.bindLong(12, value.getCreatorId());
        stmt.bindLong(13, value.getVersion());
        if (value.getFilePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFilePath());
        }
        final String _tmp;
        _tmp = DBEstimateTypeConverter.toJson(value.getOrderDetail());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        if (value.getUid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUid());
        }
      }
    };
    this.__insertionAdapterOfEstimateEntity_2 = new EntityInsertionAdapter<EstimateEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column list again, with IGNORE so that conflicting rows are skipped.
        return "INSERT OR IGNORE INTO `Estimate`(`estimates_id`,`estimates_number`,`estimates_status`,`corp_id`,`estimates_signature`,`estimates_status_time`,`estimates_status_mender`,`estimates_signer`,`estimates_parent`,`created_on`,`created_by`,`created_id`,`estimates_version`,`estimates_file_path`,`orderDetail`,`estimates_uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateEntity value) {
        // Binding matches the other two insert adapters; keep all three in step.
        stmt.bindLong(1, value.getEstimateId());
        stmt.bindLong(2, value.getEstimateNumber());
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        stmt.bindLong(4, value.getCorpId());
        if (value.getSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSignature());
        }
        if (value.getStatusTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatusTime());
        }
        if (value.getStatusMender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatusMender());
        }
        stmt.bindLong(8, value.getSigner());
        stmt.bindLong(9, value.getParentId());
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedBy());
        }
        stmt.bindLong(12, value.getCreatorId());
        stmt.bindLong(13, value.getVersion());
        if (value.getFilePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFilePath());
        }
        final String _tmp;
        _tmp = DBEstimateTypeConverter.toJson(value.getOrderDetail());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        if (value.getUid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUid());
        }
      }
    };
    this.__deletionAdapterOfEstimateEntity = new EntityDeletionOrUpdateAdapter<EstimateEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is used, so the other fields of the passed entity have no effect on which
        // row goes.
        return "DELETE FROM `Estimate` WHERE `estimates_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateEntity value) {
        // The entity id fills the single placeholder; an id with no matching row deletes nothing
        // and raises no error.
        stmt.bindLong(1, value.getEstimateId());
      }
    };
    this.__updateAdapterOfEstimateEntity = new EntityDeletionOrUpdateAdapter<EstimateEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes estimates_id from the same entity value that the WHERE clause
        // matches, so this statement never moves a row to a new key; there are 17 placeholders in
        // total.
        return "UPDATE OR ABORT `Estimate` SET `estimates_id` = ?,`estimates_number` = ?,`estimates_status` = ?,`corp_id` = ?,`estimates_signature` = ?,`estimates_status_time` = ?,`estimates_status_mender` = ?,`estimates_signer` = ?,`estimates_parent` = ?,`created_on` = ?,`created_by` = ?,`created_id` = ?,`estimates_version` = ?,`estimates_file_path` = ?,`orderDetail` = ?,`estimates_uid` = ? WHERE `estimates_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateEntity value) {
        // Indexes 1 to 16 follow the insert binding exactly, so the SET columns line up with the
        // insert column list.
        stmt.bindLong(1, value.getEstimateId());
        stmt.bindLong(2, value.getEstimateNumber());
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        stmt.bindLong(4, value.getCorpId());
        if (value.getSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSignature());
        }
        if (value.getStatusTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatusTime());
        }
        if (value.getStatusMender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatusMender());
        }
        stmt.bindLong(8, value.getSigner());
        stmt.bindLong(9, value.getParentId());
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedBy());
        }
        stmt.bindLong(12, value.getCreatorId());
        stmt.bindLong(13, value.getVersion());
        if (value.getFilePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFilePath());
        }
        final String _tmp;
        _tmp = DBEstimateTypeConverter.toJson(value.getOrderDetail());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        if (value.getUid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUid());
        }
        // Placeholder 17 is the WHERE key: for an entity with id 42, every column is written into
        // the row whose estimates_id is 42, and if no such row exists nothing changes.
        stmt.bindLong(17, value.getEstimateId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM Estimate";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound by delete(int) before the statement runs.
        final String _query = "DELETE FROM Estimate WHERE estimates_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EstimateEntity entity) {
    // The guard is checked before the transaction opens; endTransaction commits only if
    // setTransactionSuccessful was reached, so an ABORT conflict thrown by the insert rolls the
    // transaction back and the exception reaches the caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final EstimateEntity entity) {
    // Uses the REPLACE adapter, so an entity whose key already exists overwrites that row instead
    // of failing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(final EstimateEntity entity) {
    // Uses the IGNORE adapter, so inserting an entity whose key already exists leaves the stored
    // row untouched and returns normally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateEntity_2.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final EstimateEntity... entities) {
    // All entities are inserted inside one transaction, so they are committed together at the end.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateEntity_2.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllIgnore(final List<EstimateEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity in list order, with -1 where IGNORE skipped a conflict; for
      // three entities where the second clashes, the array is [id, -1, id].
      long[] _result = __insertionAdapterOfEstimateEntity_2.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, which commits because the transaction
      // was marked successful first.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final EstimateEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity replaces any row with the same key, all within a single transaction.
      __insertionAdapterOfEstimateEntity_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<EstimateEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the replace batch; behaviour matches the varargs overload.
      __insertionAdapterOfEstimateEntity_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final EstimateEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With ABORT, a conflict on any entity throws before the transaction is marked successful,
      // so the whole batch rolls back and none of the earlier rows in it remain.
      __insertionAdapterOfEstimateEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<EstimateEntity> estimates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the ABORT batch: one conflicting key rolls back every insert in the list.
      __insertionAdapterOfEstimateEntity.insert(estimates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EstimateEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this entity; the number of rows affected is not passed on to
      // the caller.
      __deletionAdapterOfEstimateEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final EstimateEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by its id in turn, all committed in one transaction.
      __deletionAdapterOfEstimateEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<EstimateEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the batch delete, with the same single-transaction behaviour.
      __deletionAdapterOfEstimateEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EstimateEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are found by estimates_id, so an entity that was never inserted changes nothing
      // instead of being added.
      __updateAdapterOfEstimateEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final EstimateEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity updates its own row, and the whole batch commits or rolls back together.
      __updateAdapterOfEstimateEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<EstimateEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of updateAll, with the same single-transaction behaviour.
      __updateAdapterOfEstimateEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(final int estimateId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire and release pattern as deleteAll, but with the id bound to the single
    // placeholder before the transaction begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding; an id that matches no row deletes nothing.
    _stmt.bindLong(_argIndex, estimateId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<EstimateEntity> getAll() {
    // Rows come back newest id first, because they are ordered by estimates_id descending.
    final String _sql = "SELECT * FROM Estimate ORDER BY estimates_id DESC";
    // The pooled query is acquired with zero argument slots, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is read in place rather than copied first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw, so the table schema must match these names.
      final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_id");
      final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_status");
      final int _cursorIndexOfCorpId = CursorUtil.getColumnIndexOrThrow(_cursor, "corp_id");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_signature");
      final int _cursorIndexOfStatusTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_status_time");
      final int _cursorIndexOfStatusMender = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_status_mender");
      final int _cursorIndexOfSigner = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_signer");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_parent");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_version");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_file_path");
      final int _cursorIndexOfOrderDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDetail");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_uid");
      // The list is sized to the row count; an empty table gives an empty list, never null.
      final List<EstimateEntity> _result = new ArrayList<EstimateEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EstimateEntity _item;
        _item = new EstimateEntity();
        final int _tmpEstimateId;
        _tmpEstimateId = _cursor.getInt(_cursorIndexOfEstimateId);
        _item.setEstimateId(_tmpEstimateId);
        final int _tmpEstimateNumber;
        _tmpEstimateNumber = _cursor.getInt(_cursorIndexOfEstimateNumber);
        _item.setEstimateNumber(_tmpEstimateNumber);
        final String _tmpStatus;
        // String columns are copied as they are, so a NULL column becomes a null field on the
        // entity.
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpCorpId;
        _tmpCorpId = _cursor.getInt(_cursorIndexOfCorpId);
        _item.setCorpId(_tmpCorpId);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _item.setSignature(_tmpSignature);
        final String _tmpStatusTime;
        _tmpStatusTime = _cursor.getString(_cursorIndexOfStatusTime);
        _item.setStatusTime(_tmpStatusTime);
        final String _tmpStatusMender;
        _tmpStatusMender = _cursor.getString(_cursorIndexOfStatusMender);
        _item.setStatusMender(_tmpStatusMender);
        final int _tmpSigner;
        _tmpSigner = _cursor.getInt(_cursorIndexOfSigner);
        _item.setSigner(_tmpSigner);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        _item.setCreatorId(_tmpCreatorId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOrderDetail);
        // The stored JSON text is parsed back into the order detail object, which undoes the
        // toJson step in the adapters.
        _item.setOrderDetail(DBEstimateTypeConverter.toEstimateOrderDetailContent(_tmp));
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EstimateEntity getEstimates(final int estimates_id) {
    // Looks up one row by its key; the parameter is bound to the single placeholder.
    final String _sql = "SELECT * FROM Estimate WHERE estimates_id = ?";
    // The pooled query is acquired with one argument slot, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, estimates_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_id");
      final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_status");
      final int _cursorIndexOfCorpId = CursorUtil.getColumnIndexOrThrow(_cursor, "corp_id");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_signature");
      final int _cursorIndexOfStatusTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_status_time");
      final int _cursorIndexOfStatusMender = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_status_mender");
      final int _cursorIndexOfSigner = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_signer");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_parent");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_version");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_file_path");
      final int _cursorIndexOfOrderDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDetail");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates_uid");
      final EstimateEntity _result;
      // Only the first row is mapped; when no row has this id the method returns null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        _result = new EstimateEntity();
        final int _tmpEstimateId;
        _tmpEstimateId = _cursor.getInt(_cursorIndexOfEstimateId);
        _result.setEstimateId(_tmpEstimateId);
        final int _tmpEstimateNumber;
        _tmpEstimateNumber = _cursor.getInt(_cursorIndexOfEstimateNumber);
        _result.setEstimateNumber(_tmpEstimateNumber);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpCorpId;
        _tmpCorpId = _cursor.getInt(_cursorIndexOfCorpId);
        _result.setCorpId(_tmpCorpId);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _result.setSignature(_tmpSignature);
        final String _tmpStatusTime;
        _tmpStatusTime = _cursor.getString(_cursorIndexOfStatusTime);
        _result.setStatusTime(_tmpStatusTime);
        final String _tmpStatusMender;
        _tmpStatusMender = _cursor.getString(_cursorIndexOfStatusMender);
        _result.setStatusMender(_tmpStatusMender);
        final int _tmpSigner;
        _tmpSigner = _cursor.getInt(_cursorIndexOfSigner);
        _result.setSigner(_tmpSigner);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _result.setCreatedOn(_tmpCreatedOn);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        _result.setCreatorId(_tmpCreatorId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOrderDetail);
        // Same JSON-to-object conversion as in getAll, so a row read either way ends up with the
        // same order detail.
        _result.setOrderDetail(DBEstimateTypeConverter.toEstimateOrderDetailContent(_tmp));
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cleanup runs whether a row was found or not, and also when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
