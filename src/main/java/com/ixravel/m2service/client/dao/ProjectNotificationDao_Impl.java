/*
 * Stores one notification row per project, holding its unread count, last message uid, time, event
 * log, @-mention flag, retrieved flag and an info object as JSON, and reads rows back. The
 * constructor builds three insertion adapters that share one bind order and differ only in their
 * conflict clause, plus a delete and an update adapter matched on the project id, and one reusable
 * delete-all statement. Each write asserts no suspending transaction, begins a transaction, runs
 * its adapter, marks success and ends the transaction in finally. The three queries bind the
 * project id into a pooled statement, map columns through the same converters the writes use, and
 * release cursor and statement afterwards.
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

import com.ixravel.m2service.client.database.DateTypeConverter;
import com.ixravel.m2service.client.database.ProjectNotificationInfoTypeConverter;
import com.ixravel.m2service.client.entity.ProjectNotificationEntity;

import java.util.List;

/**
 * Room DAO for ProjectNotification rows keyed by projectNotification_projectId, written against
 * the table that ServicexDatabase_Impl creates. Each write runs in its own transaction, so a batch
 * is applied in full or not at all.
 */
@SuppressWarnings("unchecked")
public final class ProjectNotificationDao_Impl extends ProjectNotificationDao {
  /**
   * Database that every adapter and statement is bound to; its transaction wraps each write below.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert and insertAll. With OR ABORT, a conflicting row throws and the surrounding
   * transaction is rolled back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectNotificationEntity;

  /**
   * Used by insertOrUpdate, which backs saveProjectNotification and saveAtNotification. With OR
   * REPLACE, the existing row of the project is overwritten.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectNotificationEntity_1;

  /**
   * Used by insertOrIgnore and insertAllIgnore. A conflicting row is skipped and the stored
   * notification is kept.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectNotificationEntity_2;

  /**
   * Used by delete and both deleteAll overloads. Only the project id of the passed entity is read,
   * so its other fields need not match the stored row, and an id without a row deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProjectNotificationEntity;

  /**
   * Used by update and updateAll. All eight columns are rewritten from the entity, so a field left
   * null or zero in it replaces the stored value rather than keeping it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProjectNotificationEntity;

  /**
   * The one statement behind deleteAll(); it is acquired and released around each call so it can
   * be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProjectNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectNotificationEntity = new EntityInsertionAdapter<ProjectNotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders, filled by bind() in this column order. The info column holds the JSON
        // of ProjectNotificationInfoTypeConverter.
        return "INSERT OR ABORT INTO `ProjectNotification`(`projectNotification_projectId`,`projectNotification_unreadMessageCount`,`projectNotification_messageUid`,`projectNotification_time`,`projectNotification_event_log`,`isHaveAtMe`,`projectNotification_isRetrieved`,`projectNotification_info`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Bind indexes must follow the column list of createQuery. Nullable strings go through
      // bindNull instead of bindString when they are null.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectNotificationEntity value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getUnreadMessageCount());
        if (value.getMessageUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageUid());
        }
        final Long _tmp;
        // The Date is turned into a Long by DateTypeConverter; a null result is stored as NULL.
        _tmp = DateTypeConverter.toLong(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getEventLog() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventLog());
        }
        final int _tmp_1;
        // The primitive flag is never NULL: true becomes 1 and false becomes 0.
        _tmp_1 = value.isHaveAtMe() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final Integer _tmp_2;
        // Retrieved is a Boolean with three states: null is stored as NULL, true as 1 and false as
        // 0, so an unset value stays apart from false.
        _tmp_2 = value.getRetrieved() == null ? null : (value.getRetrieved() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final String _tmp_3;
        // Info becomes JSON text here, and getNotification parses it back with fromJson of the
        // same converter.
        _tmp_3 = ProjectNotificationInfoTypeConverter.toJson(value.getInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
      }
    };
    // OR REPLACE removes the conflicting row and inserts the new one, so every column, including
    // the unread count and both flags, takes the entity's value; nothing is merged from the old
    // row.
    this.__insertionAdapterOfProjectNotificationEntity_1 = new EntityInsertionAdapter<ProjectNotificationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProjectNotification`(`projectNotification_projectId`,`projectNotification_unreadMessageCount`,`projectNotification_messageUid`,`projectNotification_time`,`projectNotification_event_log`,`isHaveAtMe`,`projectNotification_isRetrieved`,`projectNotification_info`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Same bind order and conversions as the OR ABORT adapter; a change to one bind has to be
      // made in all four adapters that write these columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectNotificationEntity value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getUnreadMessageCount());
        if (value.getMessageUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageUid());
        }
        final Long _tmp;
        _tmp = DateTypeConverter.toLong(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getEventLog() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventLog());
        }
        final int _tmp_1;
        _tmp_1 = value.isHaveAtMe() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final Integer _tmp_2;
        _tmp_2 = value.getRetrieved() == null ? null : (value.getRetrieved() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ProjectNotificationInfoTypeConverter.toJson(value.getInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
      }
    };
    // OR IGNORE drops a conflicting row silently, leaving the stored row untouched and reporting
    // -1 as its row id.
    this.__insertionAdapterOfProjectNotificationEntity_2 = new EntityInsertionAdapter<ProjectNotificationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ProjectNotification`(`projectNotification_projectId`,`projectNotification_unreadMessageCount`,`projectNotification_messageUid`,`projectNotification_time`,`projectNotification_event_log`,`isHaveAtMe`,`projectNotification_isRetrieved`,`projectNotification_info`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectNotificationEntity value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getUnreadMessageCount());
        if (value.getMessageUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageUid());
        }
        final Long _tmp;
        _tmp = DateTypeConverter.toLong(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getEventLog() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventLog());
        }
        final int _tmp_1;
        _tmp_1 = value.isHaveAtMe() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final Integer _tmp_2;
        _tmp_2 = value.getRetrieved() == null ? null : (value.getRetrieved() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ProjectNotificationInfoTypeConverter.toJson(value.getInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
      }
    };
    // Deletes by key alone; handle and handleMultiple run this statement once per entity.
    this.__deletionAdapterOfProjectNotificationEntity = new EntityDeletionOrUpdateAdapter<ProjectNotificationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProjectNotification` WHERE `projectNotification_projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectNotificationEntity value) {
        stmt.bindLong(1, value.getProjectId());
      }
    };
    // UPDATE OR ABORT: a constraint violation throws and rolls back the surrounding transaction,
    // undoing earlier rows of an updateAll batch too.
    this.__updateAdapterOfProjectNotificationEntity = new EntityDeletionOrUpdateAdapter<ProjectNotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 9 feeds the WHERE clause and carries the same project id as parameter 1. If no
        // row matches, nothing is updated.
        return "UPDATE OR ABORT `ProjectNotification` SET `projectNotification_projectId` = ?,`projectNotification_unreadMessageCount` = ?,`projectNotification_messageUid` = ?,`projectNotification_time` = ?,`projectNotification_event_log` = ?,`isHaveAtMe` = ?,`projectNotification_isRetrieved` = ?,`projectNotification_info` = ? WHERE `projectNotification_projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectNotificationEntity value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getUnreadMessageCount());
        if (value.getMessageUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageUid());
        }
        final Long _tmp;
        _tmp = DateTypeConverter.toLong(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getEventLog() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventLog());
        }
        final int _tmp_1;
        _tmp_1 = value.isHaveAtMe() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final Integer _tmp_2;
        _tmp_2 = value.getRetrieved() == null ? null : (value.getRetrieved() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ProjectNotificationInfoTypeConverter.toJson(value.getInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        // SET and WHERE both take the entity's own id, so update can never move a row to another
        // project id.
        stmt.bindLong(9, value.getProjectId());
      }
    };
    // Takes no parameters and removes every row of the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProjectNotification";
        return _query;
      }
    };
  }

  @Override
  public void insert(ProjectNotificationEntity entity) {
    // Throws if the calling thread is inside a suspending Room transaction, where this blocking
    // write must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectNotificationEntity.insert(entity);
      // Reached only when the insert returns normally; if it throws, success is never marked and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Creates the project's row or overwrites it whole through the OR REPLACE adapter.
   */
  @Override
  public void insertOrUpdate(ProjectNotificationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectNotificationEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the row only when the project has none yet; an existing notification wins.
   */
  @Override
  public void insertOrIgnore(ProjectNotificationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectNotificationEntity_2.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch form of insertOrIgnore: conflicting rows are skipped while the others are kept, all in
   * one transaction.
   */
  @Override
  public void insertAllIgnore(ProjectNotificationEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectNotificationEntity_2.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllIgnore(List<ProjectNotificationEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row id per element in list order, -1 for an element that OR IGNORE skipped.
      long[] _result = __insertionAdapterOfProjectNotificationEntity_2.insertAndReturnIdsArray(data);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, which commits because success was
      // marked first.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each entity overwrites its project's row; of two entities with the same project id, the later
   * one in the array ends up stored.
   */
  @Override
  public void insertAllReplace(ProjectNotificationEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectNotificationEntity_1.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the same batch replace, applied in list order.
   */
  @Override
  public void insertAllReplace(List<ProjectNotificationEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectNotificationEntity_1.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One conflicting entity makes the OR ABORT insert throw, so none of the batch is kept,
   * including entities written before it.
   */
  @Override
  public void insertAll(ProjectNotificationEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectNotificationEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form with the same all-or-nothing behaviour on a conflict.
   */
  @Override
  public void insertAll(List<ProjectNotificationEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectNotificationEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose project id matches the entity's.
   */
  @Override
  public void delete(ProjectNotificationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectNotificationEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row in one transaction; ids without rows are passed over.
   */
  @Override
  public void deleteAll(ProjectNotificationEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectNotificationEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ProjectNotificationEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectNotificationEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updating a project with no stored row changes nothing and raises no error; insertOrUpdate
   * covers the case where the row may be missing.
   */
  @Override
  public void update(ProjectNotificationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectNotificationEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies every update in one transaction, so a constraint failure on any entity leaves all rows
   * as they were.
   */
  @Override
  public void updateAll(ProjectNotificationEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectNotificationEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<ProjectNotificationEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectNotificationEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in finally after
    // it ends, so it goes back for reuse even when the delete throws.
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

  /**
   * Null when the project has no notification row.
   */
  @Override
  public ProjectNotificationEntity getNotification(int projectId) {
    // SELECT * is read by column name below, so the table's column order does not matter.
    final String _sql = "SELECT * FROM ProjectNotification WHERE projectNotification_projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Looking up indexes by name throws when a column is missing, so a schema mismatch shows up
      // here instead of as wrong data.
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_projectId");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_unreadMessageCount");
      final int _cursorIndexOfMessageUid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_messageUid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_time");
      final int _cursorIndexOfEventLog = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_event_log");
      final int _cursorIndexOfIsHaveAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isHaveAtMe");
      final int _cursorIndexOfIsRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_isRetrieved");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_info");
      final ProjectNotificationEntity _result;
      // Only the first row is read; rows keyed by project id give at most one.
      if(_cursor.moveToFirst()) {
        _result = new ProjectNotificationEntity();
        _result.setProjectId(_cursor.getInt(_cursorIndexOfProjectId));
        _result.setUnreadMessageCount(_cursor.getInt(_cursorIndexOfUnreadMessageCount));
        // getString yields null for a NULL column, matching what bind writes for a null uid; the
        // event log behaves the same way.
        _result.setMessageUid(_cursor.getString(_cursorIndexOfMessageUid));
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTime);
        }
        // A NULL time is handed to DateTypeConverter as null rather than read as 0.
        _result.setTime(DateTypeConverter.toDate(_tmp));
        _result.setEventLog(_cursor.getString(_cursorIndexOfEventLog));
        final boolean _tmpIsHaveAtMe;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHaveAtMe);
        // Nonzero means true, so a stored 1 reads back as the true that bind wrote.
        _tmpIsHaveAtMe = _tmp_1 != 0;
        _result.setHaveAtMe(_tmpIsHaveAtMe);
        // NULL stays null, 0 is false and any other number is true.
        final Boolean _tmpIsRetrieved;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsRetrieved)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRetrieved);
        }
        _tmpIsRetrieved = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setRetrieved(_tmpIsRetrieved);
        // The info text is parsed back into an object by the converter that wrote it.
        _result.setInfo(ProjectNotificationInfoTypeConverter.fromJson(_cursor.getString(_cursorIndexOfInfo)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run even when mapping throws; release returns the statement to the RoomSQLiteQuery
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * SUM over no rows is NULL, which getInt reads as 0.
   */
  @Override
  public int getUnreadCountByProjectId(int projectId) {
    // Example: a project whose row holds 4 unread messages returns 4, and an id with no row
    // returns 0.
    final String _sql = "SELECT SUM(projectNotification_unreadMessageCount) FROM ProjectNotification WHERE projectNotification_projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column, the SUM.
        _result = _cursor.getInt(0);
      } else {
        // An aggregate without GROUP BY always returns one row, so this 0 is only a fallback.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnreadCount() {
    // Totals all projects: rows with 2, 0 and 5 unread give 7, and an empty table gives NULL, read
    // as 0.
    final String _sql = "SELECT SUM(projectNotification_unreadMessageCount) FROM ProjectNotification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
}
