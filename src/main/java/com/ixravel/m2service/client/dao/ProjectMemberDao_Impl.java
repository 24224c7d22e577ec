/*
 * Reads and writes rows of the ProjectMember table through Room on top of SQLite, carrying out the
 * ProjectMemberDao contract. The constructor builds one reusable statement adapter for each SQL
 * form: three inserts that differ only in conflict policy (abort, replace, ignore), a delete and
 * an update both keyed on projectMember_id, and a shared statement that empties the table. Each
 * entity write method follows the same order: assert it is not inside a suspending transaction,
 * begin a transaction, run the adapter, mark success, and end the transaction in finally, so an
 * exception rolls back the whole batch. Each read binds its arguments to a pooled RoomSQLiteQuery,
 * finds cursor columns by name, maps rows to entities, and closes the cursor and releases the
 * query in finally.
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

import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.database.DateTypeConverter;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.ProjectMemberEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the abstract ProjectMemberDao on top of one RoomDatabase; the adapters are built once
 * in the constructor and reused by every call.
 */
public final class ProjectMemberDao_Impl extends ProjectMemberDao {
  /**
   * Database that every adapter and query is bound to; it also supplies the beginTransaction,
   * setTransactionSuccessful and endTransaction calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter used by insert and insertAll; a clashing projectMember_id makes SQLite
   * abort the statement, so the exception propagates and the surrounding transaction rolls back.
   */
  private final EntityInsertionAdapter<ProjectMemberEntity> __insertionAdapterOfProjectMemberEntity;

  /**
   * INSERT OR REPLACE adapter used by insertOrUpdate and insertAllReplace; on a key clash SQLite
   * removes the old row and writes the new one.
   */
  private final EntityInsertionAdapter<ProjectMemberEntity> __insertionAdapterOfProjectMemberEntity_1;

  /**
   * INSERT OR IGNORE adapter used by insertOrIgnore and both insertAllIgnore overloads; clashing
   * rows are skipped without an error.
   */
  private final EntityInsertionAdapter<ProjectMemberEntity> __insertionAdapterOfProjectMemberEntity_2;

  /**
   * Delete adapter that matches only on projectMember_id, so the other fields of the entity passed
   * in play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<ProjectMemberEntity> __deletionAdapterOfProjectMemberEntity;

  /**
   * Update adapter that rewrites all six columns of the row whose projectMember_id equals the
   * entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ProjectMemberEntity> __updateAdapterOfProjectMemberEntity;

  /**
   * Shared compiled statement for deleteAll(); it is acquired and released around each use so the
   * compiled form can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProjectMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectMemberEntity = new EntityInsertionAdapter<ProjectMemberEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ProjectMember`(`projectMember_id`,`projectMember_userId`,`projectMember_projectId`,`projectMember_createdOn`,`projectMember_quitTime`,`projectMember_isQuit`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectMemberEntity value) {
        // Bind indexes are 1-based and must follow the column order in createQuery: id, userId,
        // projectId, createdOn, quitTime, isQuit.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getProjectId());
        // Dates are stored as Long through DateTypeConverter; a null result has to go through
        // bindNull, because passing a null Long to bindLong would fail when it is unboxed.
        final Long _tmp = DateTypeConverter.toLong(value.getCreatedOn());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = DateTypeConverter.toLong(value.getQuitTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // SQLite has no boolean type, so isQuit is stored as 1 for true and 0 for false; the
        // readers below read any nonzero value back as true.
        final int _tmp_2 = value.isQuit() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__insertionAdapterOfProjectMemberEntity_1 = new EntityInsertionAdapter<ProjectMemberEntity>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding order as the abort adapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `ProjectMember`(`projectMember_id`,`projectMember_userId`,`projectMember_projectId`,`projectMember_createdOn`,`projectMember_quitTime`,`projectMember_isQuit`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectMemberEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getProjectId());
        final Long _tmp = DateTypeConverter.toLong(value.getCreatedOn());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = DateTypeConverter.toLong(value.getQuitTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final int _tmp_2 = value.isQuit() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__insertionAdapterOfProjectMemberEntity_2 = new EntityInsertionAdapter<ProjectMemberEntity>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the other inserts; with IGNORE, a row whose key already
        // exists is left as stored.
        return "INSERT OR IGNORE INTO `ProjectMember`(`projectMember_id`,`projectMember_userId`,`projectMember_projectId`,`projectMember_createdOn`,`projectMember_quitTime`,`projectMember_isQuit`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectMemberEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getProjectId());
        final Long _tmp = DateTypeConverter.toLong(value.getCreatedOn());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = DateTypeConverter.toLong(value.getQuitTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final int _tmp_2 = value.isQuit() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__deletionAdapterOfProjectMemberEntity = new EntityDeletionOrUpdateAdapter<ProjectMemberEntity>(__db) {
      @Override
      public String createQuery() {
        // One placeholder, filled from the entity's id in bind.
        return "DELETE FROM `ProjectMember` WHERE `projectMember_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectMemberEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProjectMemberEntity = new EntityDeletionOrUpdateAdapter<ProjectMemberEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint violation aborts the statement and throws. The id appears
        // in both SET and WHERE.
        return "UPDATE OR ABORT `ProjectMember` SET `projectMember_id` = ?,`projectMember_userId` = ?,`projectMember_projectId` = ?,`projectMember_createdOn` = ?,`projectMember_quitTime` = ?,`projectMember_isQuit` = ? WHERE `projectMember_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectMemberEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getProjectId());
        final Long _tmp = DateTypeConverter.toLong(value.getCreatedOn());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = DateTypeConverter.toLong(value.getQuitTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final int _tmp_2 = value.isQuit() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // Index 7 fills the WHERE clause with the same id as index 1, so the row matched is the
        // one that already holds this entity's id. For id 5, the row with projectMember_id 5 gets
        // the new userId, projectId, dates and flag.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every ProjectMember row is removed.
        final String _query = "DELETE FROM ProjectMember";
        return _query;
      }
    };
  }

  /**
   * Adds one row with abort on conflict. A duplicate id throws before success is marked, so
   * endTransaction rolls back and nothing is written.
   */
  @Override
  public void insert(final ProjectMemberEntity projectMemberEntity) {
    // Room check that throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectMemberEntity.insert(projectMemberEntity);
      // Reached only if the insert did not throw; endTransaction in finally commits when this flag
      // is set and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes with REPLACE. If id 5 is already stored, the old row is deleted and all six columns
   * take the values of this entity; otherwise it is a plain insert.
   */
  @Override
  public void insertOrUpdate(final ProjectMemberEntity projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectMemberEntity_1.insert(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes with IGNORE. An existing id leaves the stored row untouched, and the caller gets no
   * signal that the write was skipped.
   */
  @Override
  public void insertOrIgnore(final ProjectMemberEntity projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectMemberEntity_2.insert(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every entity in one transaction; entities whose key clashes are skipped and the rest
   * are kept.
   */
  @Override
  public void insertAllIgnore(final ProjectMemberEntity... projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectMemberEntity_2.insert(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one value per input, in list order. Each value is the SQLite rowid of the inserted
   * row, or -1 where the row was ignored. For two inputs where the second clashes, the second slot
   * is -1.
   */
  @Override
  public long[] insertAllIgnore(final List<ProjectMemberEntity> allMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfProjectMemberEntity_2.insertAndReturnIdsArray(allMembers);
      __db.setTransactionSuccessful();
      // The return inside try still runs the finally block, so the transaction ends, and commits
      // because success was already marked.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch REPLACE in one transaction: each entity either overwrites the row with its id or adds a
   * new one.
   */
  @Override
  public void insertAllReplace(final ProjectMemberEntity... projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectMemberEntity_1.insert(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch REPLACE; an exception on any entity rolls back the entities written
   * before it.
   */
  @Override
  public void insertAllReplace(final List<ProjectMemberEntity> projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectMemberEntity_1.insert(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One transaction for the whole batch. If the third of five entities clashes, the abort throws
   * and the first two are rolled back as well.
   */
  @Override
  public void insertAll(final ProjectMemberEntity... projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectMemberEntity.insert(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the all-or-nothing abort insert.
   */
  @Override
  public void insertAll(final List<ProjectMemberEntity> projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectMemberEntity.insert(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the entity; an id with no row deletes nothing and raises no
   * error.
   */
  @Override
  public void delete(final ProjectMemberEntity projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectMemberEntity.handle(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the keyed delete once for each entity, all inside this one transaction.
   */
  @Override
  public void deleteAll(final ProjectMemberEntity... projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectMemberEntity.handleMultiple(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch delete; ids that are not present are passed over without error.
   */
  @Override
  public void deleteAll(final List<ProjectMemberEntity> projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectMemberEntity.handleMultiple(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row matching the entity's id; if no row has that id, nothing changes.
   */
  @Override
  public void update(final ProjectMemberEntity projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectMemberEntity.handle(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the keyed update once for each entity in one transaction; an abort on any of them rolls
   * back the updates before it.
   */
  @Override
  public void updateAll(final ProjectMemberEntity... projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectMemberEntity.handleMultiple(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch update, with the same all-or-nothing behaviour.
   */
  @Override
  public void updateAll(final List<ProjectMemberEntity> projectMemberEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectMemberEntity.handleMultiple(projectMemberEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's delete for the joined member object inside one transaction, so any
   * writes it makes on __db commit or roll back together.
   */
  @Override
  public void delete(final ProjectMember projectMember) {
    __db.beginTransaction();
    try {
      super.delete(projectMember);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one statement, whatever rows it holds.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in finally, so
    // it goes back for reuse even when execution throws.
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
   * Looks up one row by projectMember_id. Returns null when no row matches, otherwise a new entity
   * filled from that row.
   */
  @Override
  public ProjectMemberEntity getProjectMember(final int projectMemberId) {
    final String _sql = "SELECT * FROM ProjectMember WHERE projectMember_id = ?";
    // Pooled query sized for one bind argument; it must be released, which happens in finally
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectMemberId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are found by name once, before any row is read; if a name is missing from
      // the result, this throws instead of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_userId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_projectId");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_createdOn");
      final int _cursorIndexOfQuitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_quitTime");
      final int _cursorIndexOfIsQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_isQuit");
      final ProjectMemberEntity _result;
      // Only the first row is read; an empty cursor leads to null.
      if(_cursor.moveToFirst()) {
        _result = new ProjectMemberEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final Date _tmpCreatedOn;
        final Long _tmp;
        // isNull is checked first because getLong cannot report NULL, so a NULL createdOn stays
        // null through toDate instead of turning into a number.
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _tmpCreatedOn = DateTypeConverter.toDate(_tmp);
        _result.setCreatedOn(_tmpCreatedOn);
        final Date _tmpQuitTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQuitTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfQuitTime);
        }
        _tmpQuitTime = DateTypeConverter.toDate(_tmp_1);
        _result.setQuitTime(_tmpQuitTime);
        final boolean _tmpIsQuit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsQuit);
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        _tmpIsQuit = _tmp_2 != 0;
        _result.setQuit(_tmpIsQuit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the membership of one user in one project. Returns null when there is none, and only the
   * first row the cursor yields if the pair occurs more than once.
   */
  @Override
  public ProjectMemberEntity getProjectMember(final int projectId, final int userId) {
    final String _sql = "SELECT * FROM ProjectMember WHERE projectMember_projectId = ? AND projectMember_userId=?";
    // Arguments bind in placeholder order, project first and user second; swapping them would
    // silently look up a different pair.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_userId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_projectId");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_createdOn");
      final int _cursorIndexOfQuitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_quitTime");
      final int _cursorIndexOfIsQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_isQuit");
      final ProjectMemberEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ProjectMemberEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final Date _tmpCreatedOn;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _tmpCreatedOn = DateTypeConverter.toDate(_tmp);
        _result.setCreatedOn(_tmpCreatedOn);
        final Date _tmpQuitTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQuitTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfQuitTime);
        }
        _tmpQuitTime = DateTypeConverter.toDate(_tmp_1);
        _result.setQuitTime(_tmpQuitTime);
        final boolean _tmpIsQuit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsQuit);
        _tmpIsQuit = _tmp_2 != 0;
        _result.setQuit(_tmpIsQuit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the members of a project that have the given quit flag, each paired with its contact.
   * The inner join drops members with no Contact row whose contact_userId equals their userId, and
   * a member with two matching contacts appears twice.
   */
  @Override
  public List<ProjectMember> findProjectMember(final int project_id, final boolean is_quit) {
    final String _sql = "SELECT * FROM ProjectMember INNER JOIN Contact ON ProjectMember.projectMember_userId = Contact.contact_userId WHERE ProjectMember.projectMember_projectId = ? AND projectMember_isQuit =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, project_id);
    _argIndex = 2;
    // The flag is bound as 1 or 0 to match the encoding written by the insert and update adapters.
    final int _tmp = is_quit ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // SELECT * over the join returns the columns of both tables. Each column is found by its
      // prefixed name, so ProjectMember and Contact columns cannot be confused.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_userId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_projectId");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_createdOn");
      final int _cursorIndexOfQuitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_quitTime");
      final int _cursorIndexOfIsQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_isQuit");
      // Contact columns, including the embedded user and its address, which are stored flat under
      // the contact_user_ and contact_user_address_ prefixes.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_userId");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_id");
      final int _cursorIndexOfCorpId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_corpId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_iconUrl");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_logo");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_lastName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_phone");
      final int _cursorIndexOfLoginAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_loginAccount");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_state");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_address_street");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_address_city");
      final int _cursorIndexOfState_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_address_state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_address_country");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_address_zipCode");
      // The list is sized from the row count; when nothing matches, the result is an empty list,
      // not null.
      final List<ProjectMember> _result = new ArrayList<ProjectMember>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProjectMember _item;
        final ProjectMemberEntity _tmpProjectMember;
        // The entity is built unless all six of its columns are NULL. The join needs a non-null
        // projectMember_userId to match, so every joined row passes this test.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfQuitTime) && _cursor.isNull(_cursorIndexOfIsQuit))) {
          _tmpProjectMember = new ProjectMemberEntity();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpProjectMember.setId(_tmpId);
          final int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          _tmpProjectMember.setUserId(_tmpUserId);
          final int _tmpProjectId;
          _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
          _tmpProjectMember.setProjectId(_tmpProjectId);
          final Date _tmpCreatedOn;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedOn);
          }
          _tmpCreatedOn = DateTypeConverter.toDate(_tmp_1);
          _tmpProjectMember.setCreatedOn(_tmpCreatedOn);
          final Date _tmpQuitTime;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfQuitTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfQuitTime);
          }
          _tmpQuitTime = DateTypeConverter.toDate(_tmp_2);
          _tmpProjectMember.setQuitTime(_tmpQuitTime);
          final boolean _tmpIsQuit;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsQuit);
          _tmpIsQuit = _tmp_3 != 0;
          _tmpProjectMember.setQuit(_tmpIsQuit);
        }  else  {
          _tmpProjectMember = null;
        }
        final ContactEntity _tmpContactEntity;
        // The contact is null only if all its columns, nested ones included, are NULL. The join
        // needs a non-null contact_userId, so every joined row builds a ContactEntity here.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfCorpId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLoginAccount) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode))) {
          final User _tmpUser;
          // A User is built if any user or address column holds a value; when they are all NULL,
          // the contact is left with a null user.
          if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfCorpId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLoginAccount) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode))) {
            final Address _tmpAddress;
            // An Address is built when at least one of its five columns holds a value; a user with
            // no address data gets null rather than an empty Address.
            if (! (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode))) {
              _tmpAddress = new Address();
              final String _tmpStreet;
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
              _tmpAddress.setStreet(_tmpStreet);
              final String _tmpCity;
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
              _tmpAddress.setCity(_tmpCity);
              final String _tmpState;
              _tmpState = _cursor.getString(_cursorIndexOfState_1);
              _tmpAddress.setState(_tmpState);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              _tmpAddress.setCountry(_tmpCountry);
              final String _tmpZipCode;
              _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
              _tmpAddress.setZipCode(_tmpZipCode);
            }  else  {
              _tmpAddress = null;
            }
            // The address is resolved before the User is created so that it can be attached once
            // the user's own fields are set.
            _tmpUser = new User();
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_2);
            _tmpUser.setId(_tmpId_1);
            final int _tmpCorpId;
            _tmpCorpId = _cursor.getInt(_cursorIndexOfCorpId);
            _tmpUser.setCorpId(_tmpCorpId);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            _tmpUser.setIconUrl(_tmpIconUrl);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _tmpUser.setLogo(_tmpLogo);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _tmpUser.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _tmpUser.setLastName(_tmpLastName);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpUser.setName(_tmpName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _tmpUser.setEmail(_tmpEmail);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _tmpUser.setPhone(_tmpPhone);
            final String _tmpLoginAccount;
            _tmpLoginAccount = _cursor.getString(_cursorIndexOfLoginAccount);
            _tmpUser.setLoginAccount(_tmpLoginAccount);
            final String _tmpState_1;
            // The user's state comes from contact_user_state, which is separate from the address
            // state read from contact_user_address_state, hence the two state indexes.
            _tmpState_1 = _cursor.getString(_cursorIndexOfState);
            _tmpUser.setState(_tmpState_1);
            _tmpUser.setAddress(_tmpAddress);
          }  else  {
            _tmpUser = null;
          }
          // The contact is created after its user so the finished User, or null, can be set on it.
          _tmpContactEntity = new ContactEntity();
          final int _tmpId_2;
          _tmpId_2 = _cursor.getInt(_cursorIndexOfId_1);
          _tmpContactEntity.setId(_tmpId_2);
          final int _tmpUserId_1;
          _tmpUserId_1 = _cursor.getInt(_cursorIndexOfUserId_1);
          _tmpContactEntity.setUserId(_tmpUserId_1);
          _tmpContactEntity.setUser(_tmpUser);
        }  else  {
          _tmpContactEntity = null;
        }
        // Either half of the pair may be null when all of its columns were NULL; items are added
        // in cursor order.
        _item = new ProjectMember(_tmpProjectMember,_tmpContactEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the query is released back to its pool, on success and on
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }
}
