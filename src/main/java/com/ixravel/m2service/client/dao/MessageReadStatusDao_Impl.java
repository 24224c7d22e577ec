/*
 * Implements the DAO for the MessageReadStatus table on top of a RoomDatabase. The constructor
 * builds reusable statement adapters: one insert adapter per SQL conflict policy (abort, replace,
 * ignore), one delete and one update keyed on messageId, and one statement that empties the table.
 * Each write method opens a transaction on the shared database, runs one adapter, marks the
 * transaction successful and ends it in a finally block, so an exception rolls back every row of
 * that call. The read methods map columns by name into MessageReadStatusEntity. The nullable
 * Boolean allRead is stored as INTEGER 1, 0 or NULL.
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

import com.ixravel.m2service.client.entity.MessageReadStatusEntity;

import java.util.ArrayList;
import java.util.List;

public final class MessageReadStatusDao_Impl extends MessageReadStatusDao {
  /**
   * Database that every adapter is bound to; all transactions in this class begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter used by insert and insertAll: a row that breaks a unique or
   * primary-key constraint makes the statement fail with an exception.
   */
  private final EntityInsertionAdapter<MessageReadStatusEntity> __insertionAdapterOfMessageReadStatusEntity;

  /**
   * INSERT OR REPLACE adapter used by insertOrUpdate and insertAllReplace: SQLite deletes the
   * conflicting stored row and inserts the new one.
   */
  private final EntityInsertionAdapter<MessageReadStatusEntity> __insertionAdapterOfMessageReadStatusEntity_1;

  /**
   * INSERT OR IGNORE adapter used by insertOrIgnore and insertAllIgnore: a conflicting row is
   * skipped without an error and the stored row stays unchanged.
   */
  private final EntityInsertionAdapter<MessageReadStatusEntity> __insertionAdapterOfMessageReadStatusEntity_2;

  /**
   * Delete adapter that matches on messageId alone; the entity's other fields play no part in
   * choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<MessageReadStatusEntity> __deletionAdapterOfMessageReadStatusEntity;

  /**
   * Update adapter that rewrites every column of the row whose messageId equals the entity's
   * messageId.
   */
  private final EntityDeletionOrUpdateAdapter<MessageReadStatusEntity> __updateAdapterOfMessageReadStatusEntity;

  /**
   * Pooled statement for deleteAll; acquire and release must be called in pairs around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MessageReadStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageReadStatusEntity = new EntityInsertionAdapter<MessageReadStatusEntity>(__db) {
      @Override
            public String createQuery() {
        return "INSERT OR ABORT INTO `MessageReadStatus`(`messageReadStatus_messageId`,`messageReadStatus_projectId`,`messageReadStatus_count`,`messageReadStatus_isAllRead`) VALUES (?,?,?,?)";
      }

      @Override
            public void bind(SupportSQLiteStatement stmt, MessageReadStatusEntity value) {
        // Bind positions 1 to 4 follow the column order in the INSERT text above, so the two must
        // be changed together.
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getCount());
        // The nullable Boolean becomes a nullable Integer: null binds SQL NULL, true binds 1 and
        // false binds 0.
        final Integer _tmp;
        if (value.getAllRead() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAllRead() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfMessageReadStatusEntity_1 = new EntityInsertionAdapter<MessageReadStatusEntity>(__db) {
      @Override
            public String createQuery() {
        return "INSERT OR REPLACE INTO `MessageReadStatus`(`messageReadStatus_messageId`,`messageReadStatus_projectId`,`messageReadStatus_count`,`messageReadStatus_isAllRead`) VALUES (?,?,?,?)";
      }

      @Override
            public void bind(SupportSQLiteStatement stmt, MessageReadStatusEntity value) {
        // Same binding as the abort adapter; only the conflict clause of the SQL differs.
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getCount());
        final Integer _tmp;
        if (value.getAllRead() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAllRead() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfMessageReadStatusEntity_2 = new EntityInsertionAdapter<MessageReadStatusEntity>(__db) {
      @Override
            public String createQuery() {
        return "INSERT OR IGNORE INTO `MessageReadStatus`(`messageReadStatus_messageId`,`messageReadStatus_projectId`,`messageReadStatus_count`,`messageReadStatus_isAllRead`) VALUES (?,?,?,?)";
      }

      @Override
            public void bind(SupportSQLiteStatement stmt, MessageReadStatusEntity value) {
        // Same binding again, so one row produces identical column values under all three conflict
        // policies.
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getCount());
        final Integer _tmp;
        if (value.getAllRead() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAllRead() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfMessageReadStatusEntity = new EntityDeletionOrUpdateAdapter<MessageReadStatusEntity>(__db) {
      @Override
            public String createQuery() {
        return "DELETE FROM `MessageReadStatus` WHERE `messageReadStatus_messageId` = ?";
      }

      @Override
            public void bind(SupportSQLiteStatement stmt, MessageReadStatusEntity value) {
        // Only the key is bound. An entity with messageId 7 deletes the stored row with messageId
        // 7 whatever its count or flags.
        stmt.bindLong(1, value.getMessageId());
      }
    };
    this.__updateAdapterOfMessageReadStatusEntity = new EntityDeletionOrUpdateAdapter<MessageReadStatusEntity>(__db) {
      @Override
            public String createQuery() {
        return "UPDATE OR ABORT `MessageReadStatus` SET `messageReadStatus_messageId` = ?,`messageReadStatus_projectId` = ?,`messageReadStatus_count` = ?,`messageReadStatus_isAllRead` = ? WHERE `messageReadStatus_messageId` = ?";
      }

      @Override
            public void bind(SupportSQLiteStatement stmt, MessageReadStatusEntity value) {
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getCount());
        final Integer _tmp;
        if (value.getAllRead() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAllRead() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Parameter 5 is the WHERE key and takes the same messageId as parameter 1, so an update
        // never moves a row to a new id. If no row has that id, nothing changes.
        stmt.bindLong(5, value.getMessageId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageReadStatus";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MessageReadStatusEntity arg) {
    // Room's check, made before any statement runs, that this blocking call is not made while a
    // suspending transaction is in progress; it throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the work back.
      __insertionAdapterOfMessageReadStatusEntity.insert(arg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final MessageReadStatusEntity arg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageReadStatusEntity_1.insert(arg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(final MessageReadStatusEntity arg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageReadStatusEntity_2.insert(arg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final MessageReadStatusEntity... messageReadStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageReadStatusEntity_2.insert(messageReadStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllIgnore(final List<MessageReadStatusEntity> messageReadStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfMessageReadStatusEntity_2.insertAndReturnIdsArray(messageReadStatus);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final MessageReadStatusEntity... messageReadStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageReadStatusEntity_1.insert(messageReadStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<MessageReadStatusEntity> messageReadStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageReadStatusEntity_1.insert(messageReadStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final MessageReadStatusEntity... messageReadStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageReadStatusEntity.insert(messageReadStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MessageReadStatusEntity> messageReadStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageReadStatusEntity.insert(messageReadStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MessageReadStatusEntity arg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageReadStatusEntity.handle(arg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final MessageReadStatusEntity... messageReadStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageReadStatusEntity.handleMultiple(messageReadStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<MessageReadStatusEntity> messageReadStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageReadStatusEntity.handleMultiple(messageReadStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MessageReadStatusEntity arg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageReadStatusEntity.handle(arg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final MessageReadStatusEntity... messageReadStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageReadStatusEntity.handleMultiple(messageReadStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<MessageReadStatusEntity> messageReadStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageReadStatusEntity.handleMultiple(messageReadStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateStatus(final List<MessageReadStatusEntity> statusEntityList) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateStatus(statusEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of MessageReadStatus; an empty table is left as is.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MessageReadStatusEntity> getAll() {
    final String _sql = "SELECT * FROM MessageReadStatus";
    // Pooled query with zero bind arguments; it must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is used directly and is not copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_messageId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_projectId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_count");
      final int _cursorIndexOfIsAllRead = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_isAllRead");
      // Presized to the row count. An empty table gives an empty list, never null.
      final List<MessageReadStatusEntity> _result = new ArrayList<MessageReadStatusEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageReadStatusEntity _item;
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        // The entity is built from messageId and projectId, and count and allRead are set
        // afterwards through setters.
        _item = new MessageReadStatusEntity(_tmpMessageId,_tmpProjectId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final Boolean _tmpIsAllRead;
        final Integer _tmp;
        // Decodes the stored flag: NULL gives null, 0 gives false and any other integer, such as 1
        // or 2, gives true.
        if (_cursor.isNull(_cursorIndexOfIsAllRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAllRead);
        }
        if (_tmp == null) {
          _tmpIsAllRead = null;
        } else {
          _tmpIsAllRead = _tmp != 0;
        }
        _item.setAllRead(_tmpIsAllRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool; the released query must not be
      // used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageReadStatusEntity getMessageReadStatus(final int messageId) {
    final String _sql = "SELECT * FROM MessageReadStatus WHERE messageReadStatus_messageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is index 1, and messageId is bound as a long.
    _statement.bindLong(_argIndex, messageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_messageId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_projectId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_count");
      final int _cursorIndexOfIsAllRead = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_isAllRead");
      final MessageReadStatusEntity _result;
      // Only the first matching row is read. Any further rows with the same messageId are ignored.
      if(_cursor.moveToFirst()) {
        final MessageReadStatusEntity _tmpResult;
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _tmpResult = new MessageReadStatusEntity(_tmpMessageId,_tmpProjectId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _tmpResult.setCount(_tmpCount);
        final Boolean _tmpIsAllRead;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAllRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAllRead);
        }
        if (_tmp == null) {
          _tmpIsAllRead = null;
        } else {
          _tmpIsAllRead = _tmp != 0;
        }
        _tmpResult.setAllRead(_tmpIsAllRead);
        _result = _tmpResult;
      } else {
        // No matching row gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
