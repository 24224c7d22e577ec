/*
 * Stores and reads one loading-status row per project in the ProjectLastMessage table: the last
 * message id and whether all messages are loaded. The constructor builds five statement adapters:
 * three inserts that differ only in conflict policy (abort, replace, ignore), a delete keyed on
 * projectId and an update keyed on projectId. Each write method wraps a single adapter call in a
 * transaction that commits only if the call returns normally. The three readers bind projectId,
 * read only the first row, and fall back to 0, null or false when nothing matches.
 */
package com.ixravel.m2service.client.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixravel.m2service.client.entity.MessageRequestStatus;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageRequestStatusDao_Impl extends MessageRequestStatusDao {
  private final RoomDatabase __db;

  // Abort-on-conflict insert used by insert and insertAll; a constraint conflict throws, so the
  // transaction is never marked successful and is rolled back.
  private final EntityInsertionAdapter __insertionAdapterOfMessageRequestStatus;

  // Replace-on-conflict insert used by insertOrUpdate and insertAllReplace; a conflicting existing
  // row is replaced by the new values.
  private final EntityInsertionAdapter __insertionAdapterOfMessageRequestStatus_1;

  // Ignore-on-conflict insert used by insertOrIgnore and both insertAllIgnore overloads; a
  // conflicting row is skipped without an error.
  private final EntityInsertionAdapter __insertionAdapterOfMessageRequestStatus_2;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessageRequestStatus;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessageRequestStatus;

  public MessageRequestStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageRequestStatus = new EntityInsertionAdapter<MessageRequestStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ProjectLastMessage`(`projectId`,`lastMessageId`,`isAllLoaded`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageRequestStatus value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getLastMessageId());
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false; the readers turn any
        // nonzero value back into true.
        _tmp = value.isAllLoaded() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfMessageRequestStatus_1 = new EntityInsertionAdapter<MessageRequestStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProjectLastMessage`(`projectId`,`lastMessageId`,`isAllLoaded`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageRequestStatus value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getLastMessageId());
        final int _tmp;
        _tmp = value.isAllLoaded() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfMessageRequestStatus_2 = new EntityInsertionAdapter<MessageRequestStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ProjectLastMessage`(`projectId`,`lastMessageId`,`isAllLoaded`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageRequestStatus value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getLastMessageId());
        final int _tmp;
        _tmp = value.isAllLoaded() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfMessageRequestStatus = new EntityDeletionOrUpdateAdapter<MessageRequestStatus>(__db) {
      @Override
      public String createQuery() {
        // Only projectId is matched, so the other fields of the passed object have no effect on
        // which row is removed.
        return "DELETE FROM `ProjectLastMessage` WHERE `projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageRequestStatus value) {
        stmt.bindLong(1, value.getProjectId());
      }
    };
    this.__updateAdapterOfMessageRequestStatus = new EntityDeletionOrUpdateAdapter<MessageRequestStatus>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProjectLastMessage` SET `projectId` = ?,`lastMessageId` = ?,`isAllLoaded` = ? WHERE `projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageRequestStatus value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getLastMessageId());
        final int _tmp;
        _tmp = value.isAllLoaded() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // projectId is bound twice, as the new value and in the WHERE clause, so an update
        // rewrites the key with its own value; if no row has that projectId, nothing changes and
        // no error is raised.
        stmt.bindLong(4, value.getProjectId());
      }
    };
  }

  @Override
  public void insert(final MessageRequestStatus messageRequestStatus) {
    // Blocking calls like this are rejected if made inside a suspending transaction, so the check
    // runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageRequestStatus.insert(messageRequestStatus);
      // Marked successful only after the insert returns; if it throws, endTransaction in the
      // finally block rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final MessageRequestStatus messageRequestStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageRequestStatus_1.insert(messageRequestStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(final MessageRequestStatus messageRequestStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageRequestStatus_2.insert(messageRequestStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final MessageRequestStatus... messageRequestStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageRequestStatus_2.insert((Object[]) messageRequestStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllIgnore(final List<MessageRequestStatus> messageRequestStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row id is returned per list element, in order; with OR IGNORE an ignored row yields -1
      // instead of an id.
      long[] _result = __insertionAdapterOfMessageRequestStatus_2.insertAndReturnIdsArray(messageRequestStatuses);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final MessageRequestStatus... messageRequestStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageRequestStatus_1.insert((Object[]) messageRequestStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<MessageRequestStatus> messageRequestStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageRequestStatus_1.insert(messageRequestStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final MessageRequestStatus... messageRequestStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array shares one transaction, so with the abort policy one conflicting element
      // throws and undoes the inserts of all earlier elements too.
      __insertionAdapterOfMessageRequestStatus.insert((Object[]) messageRequestStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MessageRequestStatus> messageRequestStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageRequestStatus.insert(messageRequestStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MessageRequestStatus messageRequestStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row that does not exist simply affects nothing; no exception follows.
      __deletionAdapterOfMessageRequestStatus.handle(messageRequestStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final MessageRequestStatus... messageRequestStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete runs once per element inside the single surrounding transaction, so the batch
      // is all or nothing if a statement throws.
      __deletionAdapterOfMessageRequestStatus.handleMultiple(messageRequestStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<MessageRequestStatus> messageRequestStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageRequestStatus.handleMultiple(messageRequestStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MessageRequestStatus messageRequestStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageRequestStatus.handle(messageRequestStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final MessageRequestStatus... messageRequestStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated by its own projectId within the one transaction; elements without
      // a matching row are silently skipped.
      __updateAdapterOfMessageRequestStatus.handleMultiple(messageRequestStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<MessageRequestStatus> messageRequestStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageRequestStatus.handleMultiple(messageRequestStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getProjectLastMessageId(final int projectId) {
    // Returns 0 when the project has no row, which cannot be told apart from a stored
    // lastMessageId of 0.
    final String _sql = "SELECT lastMessageId FROM ProjectLastMessage WHERE projectId = ?";
    // The pooled statement holds one argument slot; it is released in the finally block so it
    // returns to the pool even on error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is safe here because the query selects only lastMessageId.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageRequestStatus getProjectLastMessage(final int projectId) {
    final String _sql = "SELECT * FROM ProjectLastMessage WHERE projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up by name because the query uses SELECT *; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfIsAllLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllLoaded");
      final MessageRequestStatus _result;
      // Only the first row is read, and null is returned when the project has no row, so callers
      // must check for null.
      if(_cursor.moveToFirst()) {
        _result = new MessageRequestStatus();
        _result.setProjectId(_cursor.getInt(_cursorIndexOfProjectId));
        _result.setLastMessageId(_cursor.getInt(_cursorIndexOfLastMessageId));
        final boolean _tmpIsAllLoaded;
        // Any nonzero stored value becomes true, matching the 1/0 encoding used by the writers.
        _tmpIsAllLoaded = _cursor.getInt(_cursorIndexOfIsAllLoaded) != 0;
        _result.setAllLoaded(_tmpIsAllLoaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean getProjectMessageLoadStatus(final int projectId) {
    final String _sql = "SELECT isAllLoaded FROM ProjectLastMessage WHERE projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // False is returned both when no row exists and when the stored flag is 0.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
