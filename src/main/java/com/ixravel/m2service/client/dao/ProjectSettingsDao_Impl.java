/*
 * Maps ProjectSettingsEntity rows to the ProjectSettings table through five statement adapters
 * built once in the constructor: three inserts that differ only in their conflict clause (abort,
 * replace, ignore), one delete and one update, with the delete and update matching rows by project
 * id. Each public method runs one adapter call inside its own database transaction, so a batch
 * either commits as a whole or rolls back as a whole. The no-disturb flag is stored as an integer,
 * 1 for true and 0 for false.
 */
package com.ixravel.m2service.client.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixravel.m2service.client.entity.ProjectSettingsEntity;

import java.util.List;

@SuppressWarnings("unchecked")
public final class ProjectSettingsDao_Impl extends ProjectSettingsDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter: a row whose project id conflicts with a stored one raises a
   * constraint error instead of being written.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectSettingsEntity;

  /**
   * INSERT OR REPLACE adapter: the conflicting stored row is removed and the new values are
   * written in its place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectSettingsEntity_1;

  /**
   * INSERT OR IGNORE adapter: the conflicting stored row is kept as it was and the new row is
   * skipped without an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectSettingsEntity_2;

  /**
   * Deletes by project id alone; the no-disturb value of the passed entity plays no part in which
   * row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProjectSettingsEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProjectSettingsEntity;

  public ProjectSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectSettingsEntity = new EntityInsertionAdapter<ProjectSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ProjectSettings`(`project_settings_project_id`,`project_settings_is_no_disturb`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectSettingsEntity value) {
        stmt.bindLong(1, value.getProjectId());
        final int _tmp;
        // SQLite has no boolean column type, so the flag is bound as 1 or 0; every adapter that
        // writes this column repeats the same mapping.
        _tmp = value.isNoDisturb() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__insertionAdapterOfProjectSettingsEntity_1 = new EntityInsertionAdapter<ProjectSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProjectSettings`(`project_settings_project_id`,`project_settings_is_no_disturb`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectSettingsEntity value) {
        stmt.bindLong(1, value.getProjectId());
        final int _tmp;
        _tmp = value.isNoDisturb() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__insertionAdapterOfProjectSettingsEntity_2 = new EntityInsertionAdapter<ProjectSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ProjectSettings`(`project_settings_project_id`,`project_settings_is_no_disturb`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectSettingsEntity value) {
        stmt.bindLong(1, value.getProjectId());
        final int _tmp;
        _tmp = value.isNoDisturb() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfProjectSettingsEntity = new EntityDeletionOrUpdateAdapter<ProjectSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProjectSettings` WHERE `project_settings_project_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectSettingsEntity value) {
        stmt.bindLong(1, value.getProjectId());
      }
    };
    this.__updateAdapterOfProjectSettingsEntity = new EntityDeletionOrUpdateAdapter<ProjectSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProjectSettings` SET `project_settings_project_id` = ?,`project_settings_is_no_disturb` = ? WHERE `project_settings_project_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectSettingsEntity value) {
        stmt.bindLong(1, value.getProjectId());
        final int _tmp;
        _tmp = value.isNoDisturb() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The third placeholder is the WHERE key; binding the same id as the SET value means an
        // update never moves a row to another project id, and an entity whose id has no row
        // changes nothing.
        stmt.bindLong(3, value.getProjectId());
      }
    };
  }

  @Override
  public void insert(ProjectSettingsEntity entity) {
    // Room guard against running this blocking write from a suspending transaction context; it
    // fails before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectSettingsEntity.insert(entity);
      // Marked successful only after the insert returns; if the insert throws, endTransaction in
      // finally rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(ProjectSettingsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectSettingsEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(ProjectSettingsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectSettingsEntity_2.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(ProjectSettingsEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Batch insert under one transaction: with the ignore clause a conflicting item is skipped
      // and the remaining items are still written.
      __insertionAdapterOfProjectSettingsEntity_2.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllIgnore(List<ProjectSettingsEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row id per list element, in list order; SQLite reports -1 for an element skipped by
      // the ignore clause, so two new rows might give [4, 7] but [4, -1] if the second conflicts.
      long[] _result = __insertionAdapterOfProjectSettingsEntity_2.insertAndReturnIdsArray(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(ProjectSettingsEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replacing batch: a later item with the same project id as an earlier one in the same call
      // overwrites it, so the last one wins.
      __insertionAdapterOfProjectSettingsEntity_1.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(List<ProjectSettingsEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectSettingsEntity_1.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(ProjectSettingsEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With the abort clause one conflicting item throws before setTransactionSuccessful, so if
      // the third of three items conflicts the first two are rolled back as well.
      __insertionAdapterOfProjectSettingsEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ProjectSettingsEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectSettingsEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ProjectSettingsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once; a project id with no stored row is a no-op, not an error.
      __deletionAdapterOfProjectSettingsEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(ProjectSettingsEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item runs the same DELETE in turn, all inside this one transaction.
      __deletionAdapterOfProjectSettingsEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ProjectSettingsEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectSettingsEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ProjectSettingsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose project id has no row updates nothing and raises no error.
      __updateAdapterOfProjectSettingsEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(ProjectSettingsEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each item in turn; as with insertAll, a failure partway through rolls back the
      // items already updated.
      __updateAdapterOfProjectSettingsEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<ProjectSettingsEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectSettingsEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
