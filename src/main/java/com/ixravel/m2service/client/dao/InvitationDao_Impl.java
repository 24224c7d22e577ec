/*
 * Stores and reads InvitationEntity rows in the Invitation table through a RoomDatabase, turning
 * each DAO call into a prepared SQL statement. The constructor builds five statement adapters once
 * and reuses them: three inserts that differ only in conflict policy (abort, ignore, replace), a
 * delete keyed by invitation_id, and a full-row update keyed by invitation_id. Each insert, delete
 * and update method opens a transaction, hands the entity or batch to one adapter, marks success
 * and ends the transaction in finally, so an exception rolls the whole call back. Two read queries
 * count unread rows and rebuild entities for a given read flag, turning 0/1 integers back into
 * booleans and stored longs into dates through DateTypeConverter.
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

import com.ixravel.m2service.client.database.DateTypeConverter;
import com.ixravel.m2service.client.entity.InvitationEntity;

import java.util.ArrayList;
import java.util.List;

public final class InvitationDao_Impl extends InvitationDao {
  /**
   * Database that owns the transactions and pooled statements, shared by every adapter and query
   * method below.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter: a row whose invitation_id already exists raises a constraint error,
   * and the calling method's transaction is rolled back.
   */
  private final EntityInsertionAdapter<InvitationEntity> __insertionAdapterOfInvitationEntity;

  /**
   * INSERT OR IGNORE adapter: a conflicting row is skipped and the existing row is kept.
   */
  private final EntityInsertionAdapter<InvitationEntity> __insertionAdapterOfInvitationEntity_1;

  /**
   * INSERT OR REPLACE adapter: SQLite deletes the conflicting row and inserts the new one, so all
   * nine columns come from the passed entity.
   */
  private final EntityInsertionAdapter<InvitationEntity> __insertionAdapterOfInvitationEntity_2;

  /**
   * Deletes match on invitation_id alone; the entity's other fields are not consulted.
   */
  private final EntityDeletionOrUpdateAdapter<InvitationEntity> __deletionAdapterOfInvitationEntity;

  /**
   * Rewrites all nine columns of the row whose invitation_id equals the entity's id; if no row
   * matches, nothing changes and no error is raised.
   */
  private final EntityDeletionOrUpdateAdapter<InvitationEntity> __updateAdapterOfInvitationEntity;

  public InvitationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvitationEntity = new EntityInsertionAdapter<InvitationEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match bind indices 1 to 9 below; adding a column means changing
        // the SQL and the bind calls together.
        return "INSERT OR ABORT INTO `Invitation`(`invitation_id`,`invitation_inviterCorpId`,`invitation_inviterUserId`,`invitation_inviteeCorpId`,`invitation_inviteeUserId`,`invitation_accepted`,`invitation_isRead`,`invitation_iconUserId`,`invitation_createdOn`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvitationEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getInviterCorpId());
        stmt.bindLong(3, value.getInviterUserId());
        stmt.bindLong(4, value.getInviteeCorpId());
        stmt.bindLong(5, value.getInviteeUserId());
        // Booleans are stored as 1 or 0; the read path treats any non-zero value as true.
        final int _tmp;
        _tmp = value.isAccepted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getIconUserId());
        // A null Long is bound as SQL NULL instead of being unboxed into bindLong, which takes a
        // primitive long.
        final Long _tmp_2 = DateTypeConverter.toLong(value.getCreatedOn());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfInvitationEntity_1 = new EntityInsertionAdapter<InvitationEntity>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the abort adapter; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `Invitation`(`invitation_id`,`invitation_inviterCorpId`,`invitation_inviterUserId`,`invitation_inviteeCorpId`,`invitation_inviteeUserId`,`invitation_accepted`,`invitation_isRead`,`invitation_iconUserId`,`invitation_createdOn`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvitationEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getInviterCorpId());
        stmt.bindLong(3, value.getInviterUserId());
        stmt.bindLong(4, value.getInviteeCorpId());
        stmt.bindLong(5, value.getInviteeUserId());
        final int _tmp;
        _tmp = value.isAccepted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getIconUserId());
        final Long _tmp_2 = DateTypeConverter.toLong(value.getCreatedOn());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfInvitationEntity_2 = new EntityInsertionAdapter<InvitationEntity>(__db) {
      @Override
      public String createQuery() {
        // Backs both insertAllReplace overloads and insertOrUpdate.
        return "INSERT OR REPLACE INTO `Invitation`(`invitation_id`,`invitation_inviterCorpId`,`invitation_inviterUserId`,`invitation_inviteeCorpId`,`invitation_inviteeUserId`,`invitation_accepted`,`invitation_isRead`,`invitation_iconUserId`,`invitation_createdOn`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvitationEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getInviterCorpId());
        stmt.bindLong(3, value.getInviterUserId());
        stmt.bindLong(4, value.getInviteeCorpId());
        stmt.bindLong(5, value.getInviteeUserId());
        final int _tmp;
        _tmp = value.isAccepted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getIconUserId());
        final Long _tmp_2 = DateTypeConverter.toLong(value.getCreatedOn());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfInvitationEntity = new EntityDeletionOrUpdateAdapter<InvitationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Invitation` WHERE `invitation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvitationEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInvitationEntity = new EntityDeletionOrUpdateAdapter<InvitationEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 10 feeds the WHERE clause with the same id as parameter 1, so the key column
        // is rewritten with its own value.
        return "UPDATE OR ABORT `Invitation` SET `invitation_id` = ?,`invitation_inviterCorpId` = ?,`invitation_inviterUserId` = ?,`invitation_inviteeCorpId` = ?,`invitation_inviteeUserId` = ?,`invitation_accepted` = ?,`invitation_isRead` = ?,`invitation_iconUserId` = ?,`invitation_createdOn` = ? WHERE `invitation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvitationEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getInviterCorpId());
        stmt.bindLong(3, value.getInviterUserId());
        stmt.bindLong(4, value.getInviteeCorpId());
        stmt.bindLong(5, value.getInviteeUserId());
        final int _tmp;
        _tmp = value.isAccepted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getIconUserId());
        final Long _tmp_2 = DateTypeConverter.toLong(value.getCreatedOn());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public void insert(final InvitationEntity entity) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls back; every write method below follows this pattern.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInvitationEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(final InvitationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInvitationEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final InvitationEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction, so any error other than an ignored conflict undoes the
      // whole batch.
      __insertionAdapterOfInvitationEntity_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllIgnore(final List<InvitationEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per list element, in order; a row skipped by IGNORE yields -1, e.g. two
      // new rows and one duplicate give two positive ids and -1 in the duplicate's slot.
      final long[] _result = __insertionAdapterOfInvitationEntity_1.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final InvitationEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting row is replaced rather than failing the batch.
      __insertionAdapterOfInvitationEntity_2.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<InvitationEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInvitationEntity_2.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final InvitationEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR ABORT over a batch: one duplicate id throws and rolls back every row of this
      // call, including those already inserted.
      __insertionAdapterOfInvitationEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<InvitationEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInvitationEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final InvitationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Despite the name, this runs INSERT OR REPLACE: an existing row is deleted and re-inserted,
      // not updated in place.
      __insertionAdapterOfInvitationEntity_2.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final InvitationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id has no row deletes nothing and does not fail.
      __deletionAdapterOfInvitationEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final InvitationEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same prepared DELETE runs once per entity inside one transaction.
      __deletionAdapterOfInvitationEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<InvitationEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInvitationEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final InvitationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInvitationEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final InvitationEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Batch updates share one transaction, so a constraint failure on any entity undoes rows
      // already updated in this call.
      __updateAdapterOfInvitationEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<InvitationEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInvitationEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAsReadInvitation(final List<InvitationEntity> invitationLists) {
    // Runs the superclass's read-marking logic inside one transaction so its changes commit
    // together, or are all rolled back if it throws.
    __db.beginTransaction();
    try {
      super.markAsReadInvitation(invitationLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getUnreadCount() {
    // COUNT(*) always yields one row, so the zero fallback below only guards an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM Invitation WHERE invitation_isRead = 0";
    // Pooled statement with no arguments; it is released in finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public List<InvitationEntity> getInvitationEntitys(final boolean isRead) {
    final String _sql = "SELECT * FROM Invitation WHERE invitation_isRead = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 or 0 to match how the insert and update adapters store it.
    final int _tmp = isRead ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name once before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_id");
      final int _cursorIndexOfInviterCorpId = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_inviterCorpId");
      final int _cursorIndexOfInviterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_inviterUserId");
      final int _cursorIndexOfInviteeCorpId = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_inviteeCorpId");
      final int _cursorIndexOfInviteeUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_inviteeUserId");
      final int _cursorIndexOfAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_accepted");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_isRead");
      final int _cursorIndexOfIconUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_iconUserId");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_createdOn");
      // Pre-sized to the row count; no matching rows gives an empty list, never null.
      final List<InvitationEntity> _result = new ArrayList<InvitationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InvitationEntity _item;
        _item = new InvitationEntity();
        // Numeric columns are read with getInt, so each value is taken as a 32-bit int.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setInviterCorpId(_cursor.getInt(_cursorIndexOfInviterCorpId));
        _item.setInviterUserId(_cursor.getInt(_cursorIndexOfInviterUserId));
        _item.setInviteeCorpId(_cursor.getInt(_cursorIndexOfInviteeCorpId));
        _item.setInviteeUserId(_cursor.getInt(_cursorIndexOfInviteeUserId));
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAccepted);
        _tmp_1 = _tmp_2 != 0;
        _item.setAccepted(_tmp_1);
        final boolean _tmp_3;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRead);
        _tmp_3 = _tmp_4 != 0;
        _item.setRead(_tmp_3);
        _item.setIconUserId(_cursor.getInt(_cursorIndexOfIconUserId));
        final java.util.Date _tmp_5;
        final Long _tmp_6;
        // Checked first so a stored NULL reaches the converter as null rather than as a number.
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _tmp_5 = DateTypeConverter.toDate(_tmp_6);
        _item.setCreatedOn(_tmp_5);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
