/*
 * Stores ProjectStatusEntity rows in the ProjectStatus table, pairing a project id with an integer
 * state, and supplies the single-row query that ProjectStatusDao's hide and pin logic reads back.
 * The constructor builds five statement adapters once; each write method wraps one adapter call in
 * its own transaction, and getProjectStatus reads through a pooled query object. The hide, unhide
 * and pin methods of ProjectStatusDao reach the table only through insertOrUpdate and
 * getProjectStatus.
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

import com.ixravel.m2service.client.entity.ProjectStatusEntity;

import java.util.List;

@SuppressWarnings("unchecked")
public final class ProjectStatusDao_Impl extends ProjectStatusDao {
  private final RoomDatabase __db;

  /**
   * Plain insert: a second row for a project id that conflicts with a stored one fails with a
   * constraint error and nothing is written.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectStatusEntity;

  /**
   * Replacing insert behind insertOrUpdate, which every status change in ProjectStatusDao goes
   * through; a stored row for the same id is swapped for the new one.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectStatusEntity_1;

  /**
   * Ignoring insert: a stored row for the same id wins and the new status is dropped silently.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectStatusEntity_2;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProjectStatusEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProjectStatusEntity;

  public ProjectStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectStatusEntity = new EntityInsertionAdapter<ProjectStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ProjectStatus`(`project_status_projectId`,`project_status_state`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectStatusEntity value) {
        stmt.bindLong(1, value.getProjectId());
        // The state goes in as the raw int from getStatus with no range check, so any value the
        // entity holds is written.
        stmt.bindLong(2, value.getStatus());
      }
    };
    this.__insertionAdapterOfProjectStatusEntity_1 = new EntityInsertionAdapter<ProjectStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProjectStatus`(`project_status_projectId`,`project_status_state`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectStatusEntity value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getStatus());
      }
    };
    this.__insertionAdapterOfProjectStatusEntity_2 = new EntityInsertionAdapter<ProjectStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ProjectStatus`(`project_status_projectId`,`project_status_state`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectStatusEntity value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getStatus());
      }
    };
    // Only the project id is bound, so the stored row goes whatever state the passed entity
    // carries.
    this.__deletionAdapterOfProjectStatusEntity = new EntityDeletionOrUpdateAdapter<ProjectStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProjectStatus` WHERE `project_status_projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectStatusEntity value) {
        stmt.bindLong(1, value.getProjectId());
      }
    };
    this.__updateAdapterOfProjectStatusEntity = new EntityDeletionOrUpdateAdapter<ProjectStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProjectStatus` SET `project_status_projectId` = ?,`project_status_state` = ? WHERE `project_status_projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectStatusEntity value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getStatus());
        // The WHERE key repeats the SET project id, so an update rewrites only the state of an
        // existing row and never changes its key.
        stmt.bindLong(3, value.getProjectId());
      }
    };
  }

  @Override
  public void insert(ProjectStatusEntity entity) {
    // Room guard against running this blocking write from a suspending transaction context; it
    // fails before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectStatusEntity.insert(entity);
      // Reached only when the write succeeds; on an exception, endTransaction in finally rolls the
      // write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(ProjectStatusEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE, a project already stored with state 2 and written again with state 1 ends
      // with one row holding 1, not two rows.
      __insertionAdapterOfProjectStatusEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(ProjectStatusEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectStatusEntity_2.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(ProjectStatusEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectStatusEntity_2.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllIgnore(List<ProjectStatusEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // New row ids come back in list order; an item dropped because its project already has a row
      // gets -1, for example [12, -1].
      long[] _result = __insertionAdapterOfProjectStatusEntity_2.insertAndReturnIdsArray(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(ProjectStatusEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectStatusEntity_1.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(List<ProjectStatusEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectStatusEntity_1.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(ProjectStatusEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One conflicting item throws before the transaction is marked successful, so items written
      // earlier in the same call are rolled back too.
      __insertionAdapterOfProjectStatusEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ProjectStatusEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectStatusEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ProjectStatusEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectStatusEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(ProjectStatusEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectStatusEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ProjectStatusEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectStatusEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ProjectStatusEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectStatusEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(ProjectStatusEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is updated by its own execution of the statement; items without a stored row are
      // passed over without error.
      __updateAdapterOfProjectStatusEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<ProjectStatusEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectStatusEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ProjectStatusEntity getProjectStatus(int projectId) {
    final String _sql = "SELECT * FROM ProjectStatus WHERE project_status_projectId = ?";
    // Borrows a pooled query object sized for one bound argument; release in finally hands it
    // back, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed in finally whether the mapping below succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are looked up by name before any row is read; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_projectId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_state");
      final ProjectStatusEntity _result;
      // Only the first row is read; a project id with no row yields null, which unHideProject
      // treats as nothing to do.
      if(_cursor.moveToFirst()) {
        _result = new ProjectStatusEntity();
        _result.setProjectId(_cursor.getInt(_cursorIndexOfProjectId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
