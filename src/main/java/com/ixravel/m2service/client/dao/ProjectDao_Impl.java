/*
 * Stores and reads Project rows through Room. Three insert adapters bind the same 13 columns and
 * differ only in their SQLite conflict clause (ABORT, REPLACE, IGNORE). Delete and update adapters
 * key on project_id. Every write method opens a transaction, runs one adapter, marks success and
 * ends the transaction in a finally block. Plain reads map the Project table into ProjectEntity
 * objects. The richer reads query ProjectView, walk the cursor once to collect project ids, fill
 * member lists with one relationship query, then walk the cursor again to build Project objects
 * with entity, notification, settings, status and members.
 */
package com.ixravel.m2service.client.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.database.DateTypeConverter;
import com.ixravel.m2service.client.database.ProjectNotificationInfoTypeConverter;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.ProjectEntity;
import com.ixravel.m2service.client.entity.ProjectMemberEntity;
import com.ixravel.m2service.client.entity.ProjectNotificationEntity;
import com.ixravel.m2service.client.entity.ProjectSettingsEntity;
import com.ixravel.m2service.client.entity.ProjectStatusEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Concrete ProjectDao bound to one RoomDatabase. All adapters and the shared delete statement are
 * created in the constructor and reused by every call, so a DAO instance holds compiled state for
 * its database and must not be shared across databases.
 */
public final class ProjectDao_Impl extends ProjectDao {
  /**
   * Database that every method goes through: it owns the transactions, the pooled query objects
   * and the connection the adapters compile their statements on.
   */
  private final RoomDatabase __db;

  /**
   * Plain insert. A clash on project_id aborts the statement and throws. The enclosing transaction
   * then ends without being marked successful, so it rolls back.
   */
  private final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity;

  /**
   * Insert that replaces. When a row already has this project_id, SQLite removes that row and
   * inserts the new one, so the row takes all 13 values from the entity.
   */
  private final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity_1;

  /**
   * Insert that skips on conflict. An existing row with the same project_id stays as it was, and
   * the new entity is dropped without an exception.
   */
  private final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity_2;

  /**
   * Deletes by project_id only. It binds nothing else from the entity.
   */
  private final EntityDeletionOrUpdateAdapter<ProjectEntity> __deletionAdapterOfProjectEntity;

  /**
   * Rewrites every Project column of the row matched by project_id.
   */
  private final EntityDeletionOrUpdateAdapter<ProjectEntity> __updateAdapterOfProjectEntity;

  /**
   * Parameterless DELETE FROM Project, shared so that repeated table clears reuse one compiled
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds each adapter once per DAO. The SQL text is handed to the library, which compiles the
   * statement when it is first used and hands the compiled form back on later calls.
   */
  public ProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectEntity = new EntityInsertionAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: 1 id, 2 title, 3 status, 4
        // creatorId, 5 createTime, 6 latitude, 7 longitude, 8 isHide, and 9 to 13 for street,
        // city, state, country and zipCode. Reordering this list without renumbering the binds
        // would write values into the wrong columns.
        return "INSERT OR ABORT INTO `Project`(`project_id`,`project_title`,`project_status`,`project_creatorId`,`project_createTime`,`project_latitude`,`project_longitude`,`project_isHide`,`project_address_street`,`project_address_city`,`project_address_state`,`project_address_country`,`project_address_zipCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
        // The id is bound unconditionally, so whatever id the entity carries, zero included, is
        // the id stored. SQLite never picks one on this path.
        stmt.bindLong(1, value.getId());
        // A null string must go through bindNull, because the platform's bindString rejects a null
        // argument with an exception.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        stmt.bindLong(4, value.getCreatorId());
        // The converter turns createTime into a Long. A null result is stored as SQL NULL, and the
        // read paths turn that NULL back into a null Long before calling toDate.
        final Long _tmp = DateTypeConverter.toLong(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // Latitude and longitude are primitive doubles, so they are always bound and can never be
        // NULL in the table from this path.
        stmt.bindDouble(6, value.getLatitude());
        stmt.bindDouble(7, value.getLongitude());
        // The boolean is stored as 1 or 0. The readers treat any non-zero value as true.
        final int _tmp_1 = value.isHide() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The embedded address is flattened into columns 9 to 13. A null Address and an Address
        // whose five fields are all null both end up as five NULLs. Both read back as a null
        // address, because the readers build an Address only when at least one of those columns is
        // non-null.
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getCity() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAddress.getCity());
          }
          if (_tmpAddress.getState() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAddress.getState());
          }
          if (_tmpAddress.getCountry() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAddress.getCountry());
          }
          if (_tmpAddress.getZipCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAddress.getZipCode());
          }
        } else {
          // These five are bound even without an address because the compiled statement is reused.
          // An unbound slot would keep whatever value the previous entity left there.
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    // Same 13-column binding as the plain insert. Only the conflict clause in the SQL differs, so
    // the three insert adapters must keep identical bind layouts.
    this.__insertionAdapterOfProjectEntity_1 = new EntityInsertionAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Project`(`project_id`,`project_title`,`project_status`,`project_creatorId`,`project_createTime`,`project_latitude`,`project_longitude`,`project_isHide`,`project_address_street`,`project_address_city`,`project_address_state`,`project_address_country`,`project_address_zipCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
        // Bind index 1 is the key the REPLACE clause resolves conflicts on. Two entities with the
        // same id in one batch leave only the values of the later one.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        stmt.bindLong(4, value.getCreatorId());
        // A null date is stored as NULL here as well. A replacing insert with a null createTime
        // therefore clears a time the old row had, rather than keeping it.
        final Long _tmp = DateTypeConverter.toLong(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        stmt.bindDouble(6, value.getLatitude());
        stmt.bindDouble(7, value.getLongitude());
        final int _tmp_1 = value.isHide() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // A null address on a replacing insert clears all five stored address columns, because the
        // old row is removed entirely and nothing is merged.
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getCity() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAddress.getCity());
          }
          if (_tmpAddress.getState() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAddress.getState());
          }
          if (_tmpAddress.getCountry() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAddress.getCountry());
          }
          if (_tmpAddress.getZipCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAddress.getZipCode());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    // The IGNORE clause covers any constraint the Project table declares, not only the key. Any
    // row that would violate one is skipped silently.
    this.__insertionAdapterOfProjectEntity_2 = new EntityInsertionAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Project`(`project_id`,`project_title`,`project_status`,`project_creatorId`,`project_createTime`,`project_latitude`,`project_longitude`,`project_isHide`,`project_address_street`,`project_address_city`,`project_address_state`,`project_address_country`,`project_address_zipCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
        // The same id binding decides whether the row is new. If project_id is already taken, the
        // remaining binds below have no effect on the table.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        stmt.bindLong(4, value.getCreatorId());
        final Long _tmp = DateTypeConverter.toLong(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        stmt.bindDouble(6, value.getLatitude());
        stmt.bindDouble(7, value.getLongitude());
        final int _tmp_1 = value.isHide() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // Address handling matches the other inserts, so an ignored insert never changes the
        // address of the existing row.
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getCity() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAddress.getCity());
          }
          if (_tmpAddress.getState() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAddress.getState());
          }
          if (_tmpAddress.getCountry() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAddress.getCountry());
          }
          if (_tmpAddress.getZipCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAddress.getZipCode());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    // Only the id is bound, so the other fields of the passed entity do not matter. An entity
    // whose id has no row deletes nothing and raises no error.
    this.__deletionAdapterOfProjectEntity = new EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Project` WHERE `project_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Updates by key. The values come from the entity, and the row is found by the same entity's
    // id.
    this.__updateAdapterOfProjectEntity = new EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // SET project_id = ? writes the key back with the same value that position 14 uses in the
        // WHERE clause, so this path can never move a row to a new id. OR ABORT makes any
        // constraint failure throw.
        return "UPDATE OR ABORT `Project` SET `project_id` = ?,`project_title` = ?,`project_status` = ?,`project_creatorId` = ?,`project_createTime` = ?,`project_latitude` = ?,`project_longitude` = ?,`project_isHide` = ?,`project_address_street` = ?,`project_address_city` = ?,`project_address_state` = ?,`project_address_country` = ?,`project_address_zipCode` = ? WHERE `project_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        stmt.bindLong(4, value.getCreatorId());
        final Long _tmp = DateTypeConverter.toLong(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        stmt.bindDouble(6, value.getLatitude());
        stmt.bindDouble(7, value.getLongitude());
        final int _tmp_1 = value.isHide() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getCity() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAddress.getCity());
          }
          if (_tmpAddress.getState() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAddress.getState());
          }
          if (_tmpAddress.getCountry() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAddress.getCountry());
          }
          if (_tmpAddress.getZipCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAddress.getZipCode());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // Position 14 feeds the WHERE clause from getId(), the same value as position 1. An entity
        // whose id matches no row updates nothing.
        stmt.bindLong(14, value.getId());
      }
    };
    // The table-wide delete takes no parameters, so nothing is bound between acquire and execute.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Project";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity with the ABORT adapter in its own transaction. A key clash propagates as an
   * exception after the transaction rolls back.
   */
  @Override
  public void insert(ProjectEntity entity) {
    // Room's check that no suspending transaction is active on this thread. It runs before
    // anything else, so a misuse throws without touching the database.
    __db.assertNotSuspendingTransaction();
    // beginTransaction nests inside any transaction the caller already holds, so callers can group
    // several of these writes. If an inner call fails without marking success, the outer
    // transaction rolls back as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntity.insert(entity);
      // Marked only after the adapter returns. An exception skips this line, and endTransaction
      // then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Always reached, committing or rolling back. Without it the connection would stay inside an
      // open transaction and later work would join it.
      __db.endTransaction();
    }
  }

  /**
   * Goes through the REPLACE adapter. A new id adds a row. An existing id has its row removed and
   * reinserted with all 13 columns from the entity, so fields left null in the entity become NULL
   * in the table.
   */
  @Override
  public void insertOrUpdate(ProjectEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the IGNORE adapter. An existing id leaves the stored row untouched and this call returns
   * normally, so the caller cannot tell an insert from a skip.
   */
  @Override
  public void insertOrIgnore(ProjectEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntity_2.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts each entity in array order with the IGNORE statement inside one transaction. For ids
   * 5, 7, 5 the table gains rows 5 and 7 holding the first entity 5, because the second 5 clashes
   * and is skipped. An empty array commits an empty transaction.
   */
  @Override
  public void insertAllIgnore(ProjectEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntity_2.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs form, but returns one value per entity in list order. Each value is the
   * rowid SQLite reports for that insert, or -1 where the IGNORE clause skipped it. For ids 5 and
   * 9 with 5 already stored, the first entry is -1.
   */
  @Override
  public long[] insertAllIgnore(List<ProjectEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids array is filled inside the transaction. It is returned after the finally block has
      // ended the transaction, so a failed commit throws instead of returning ids.
      long[] _result = __insertionAdapterOfProjectEntity_2.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces row by row in array order inside one transaction. For ids 5, 7, 5 the final row 5
   * holds the third entity's values, because the third insert replaces the row the first one
   * wrote.
   */
  @Override
  public void insertAllReplace(ProjectEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntity_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the replacing batch. It follows the list's iteration order, so with duplicate ids
   * the later element always wins.
   */
  @Override
  public void insertAllReplace(List<ProjectEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntity_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the ABORT adapter for the whole array in one transaction, so the batch is all-or-nothing.
   * If the third of five entities clashes, the exception propagates, the first two inserts roll
   * back and the last two never run.
   */
  @Override
  public void insertAll(ProjectEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form with the same all-or-nothing rule. A single existing id anywhere in the list means
   * no element is stored.
   */
  @Override
  public void insertAll(List<ProjectEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose project_id equals the entity's id. The adapter's affected-row count is
   * not returned, so a missing row is indistinguishable from a deleted one.
   */
  @Override
  public void delete(ProjectEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by id in one transaction. A call written as deleteAll() with no arguments
   * resolves to the table-wide overload, not to this one with an empty array, because Java prefers
   * the non-varargs method.
   */
  @Override
  public void deleteAll(ProjectEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch delete. An empty list runs no statement, unlike the no-argument
   * deleteAll, which clears the table.
   */
  @Override
  public void deleteAll(List<ProjectEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all columns of the existing row with the entity's id. Unlike insertOrUpdate, it never
   * creates a row when the id is absent.
   */
  @Override
  public void update(ProjectEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All updates share one transaction, so an ABORT failure on any entity also undoes the updates
   * already applied to earlier entities in the array.
   */
  @Override
  public void updateAll(ProjectEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch update, applied in list order with the same rollback rule.
   */
  @Override
  public void updateAll(List<ProjectEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the Project table with the shared statement. This touches only Project, not the tables
   * that the views below join.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the shared statement goes back to its slot whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed. This method discards that count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads the raw Project table, not ProjectView, so no notification, settings, status or member
   * data is loaded. No transaction is opened because only one query runs and the cursor is walked
   * once.
   */
  @Override
  public List<ProjectEntity> getAll() {
    final String _sql = "SELECT * FROM Project";
    // Takes a pooled query object sized for zero arguments. The finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The copy flag is false here. It is true only in the queries that walk the cursor twice and
    // run a second query in between.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved once by name before the loop. getColumnIndexOrThrow throws
      // when a column is absent, so a schema mismatch fails here rather than producing shifted
      // data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "project_title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_creatorId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "project_createTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_longitude");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "project_isHide");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_street");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_country");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_zipCode");
      // Presized to the row count. An empty table gives an empty list, never null.
      final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProjectEntity _item;
        final Address _tmpAddress;
        // The Address is null only when all five address columns are NULL. A row with only city
        // set produces an Address with city filled in and the other four fields null.
        if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = new Address();
          _tmpAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
          _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
          _tmpAddress.setState(_cursor.getString(_cursorIndexOfState));
          _tmpAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
          _tmpAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        }
        _item = new ProjectEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setCreatorId(_cursor.getInt(_cursorIndexOfCreatorId));
        final Long _tmp;
        // A NULL createTime becomes a null Long before conversion, so the converter sees null
        // rather than a zero timestamp.
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(DateTypeConverter.toDate(_tmp));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        final boolean _tmpIsHide;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
        // Any non-zero stored value means hidden. A stored 2 would read as true, just like 1.
        _tmpIsHide = _tmp_1 != 0;
        _item.setHide(_tmpIsHide);
        _item.setAddress(_tmpAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the Project-table row for one id as a ProjectEntity, or null when no row has that id.
   * It reads the table directly, so no related data is attached.
   */
  @Override
  public ProjectEntity getProject(int projectId) {
    final String _sql = "SELECT * FROM Project WHERE project_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding into the single placeholder.
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "project_title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_creatorId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "project_createTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_longitude");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "project_isHide");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_street");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_country");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_zipCode");
      final ProjectEntity _result;
      // moveToFirst is false for an empty result, which selects the null branch. Otherwise only
      // the first row is mapped.
      if (_cursor.moveToFirst()) {
        final Address _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = new Address();
          _tmpAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
          _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
          _tmpAddress.setState(_cursor.getString(_cursorIndexOfState));
          _tmpAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
          _tmpAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        }
        _result = new ProjectEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setCreatorId(_cursor.getInt(_cursorIndexOfCreatorId));
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(DateTypeConverter.toDate(_tmp));
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        final boolean _tmpIsHide;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_1 != 0;
        _result.setHide(_tmpIsHide);
        _result.setAddress(_tmpAddress);
      } else {
        // No matching row gives null rather than an empty entity, so callers must check before
        // use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists at most two projects the given user still belongs to, meaning a ProjectMember row with
   * isQuit 0. Projects whose status state is 1 are skipped, and the rest come newest notification
   * time first, each with its member list attached.
   */
  @Override
  public List<Project> getExistProjects(int userId) {
    // A row whose project_status_state is NULL fails the != 1 test, because comparing with NULL
    // yields NULL, so it is dropped here; the NOT IN test on ids in getProjects would keep it.
    // Under DESC, SQLite places NULL notification times last. LIMIT 2 applies after sorting.
    final String _sql = "SELECT * FROM ProjectView WHERE project_status_state != 1 AND project_id IN (SELECT DISTINCT projectMember_projectId FROM ProjectMember WHERE projectMember_userId = ? AND projectMember_isQuit = 0 )  ORDER by projectNotification_time DESC LIMIT 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The user id is the only parameter. It goes into the membership subquery, not into a
    // ProjectView column.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // The view query and the member query run in one transaction, so both read the same state of
    // the database even though nothing is written.
    __db.beginTransaction();
    try {
      // The copy flag is true in this two-pass read, where the cursor is walked twice and another
      // query runs between the walks.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        // ProjectView must expose all 25 columns named below, including the unprefixed isHaveAtMe.
        // A missing one throws before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "project_title");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status");
        final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_creatorId");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "project_createTime");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_longitude");
        final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "project_isHide");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_street");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_city");
        final int _cursorIndexOfStState = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_state");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_country");
        final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_zipCode");
        // This ProjectId index is the notification's project id. The _1 and _2 variants below are
        // the settings and status copies, and the project's own id stays at _cursorIndexOfId.
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_projectId");
        final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_unreadMessageCount");
        final int _cursorIndexOfMessageUid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_messageUid");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_time");
        final int _cursorIndexOfEventLog = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_event_log");
        final int _cursorIndexOfIsHaveAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isHaveAtMe");
        final int _cursorIndexOfIsRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_isRetrieved");
        final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_info");
        final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_settings_project_id");
        final int _cursorIndexOfIsNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "project_settings_is_no_disturb");
        final int _cursorIndexOfProjectId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_projectId");
        final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_state");
        // Maps project id to member list. Every key gets its empty list before the relationship
        // fetch, which only appends to lists already present.
        final LongSparseArray<ArrayList<ProjectMember>> _collectionMembers = new LongSparseArray<ArrayList<ProjectMember>>();
        // First pass: one empty list per distinct non-null project id. A second row with the same
        // id finds the existing list, so duplicates share one list and send one key to the member
        // query.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ProjectMember> _tmpMembersCollection = _collectionMembers.get(_tmpKey);
            if (_tmpMembersCollection == null) {
              _tmpMembersCollection = new ArrayList<ProjectMember>();
              _collectionMembers.put(_tmpKey, _tmpMembersCollection);
            }
          }
        }
        // Rewinds to before the first row so that the second loop's moveToNext starts at row one.
        // Without it the second loop would see no rows, because the cursor sits past the end.
        _cursor.moveToPosition(-1);
        // Fills every list with one IN query, or several when there are many ids, instead of one
        // query per project.
        __fetchRelationshipProjectMemberViewAscomIxravelM2serviceClientBusinessObjectProjectMember(_collectionMembers);
        final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Project _item;
          final ProjectEntity _tmpEntity;
          // The project entity is null only when all 13 project columns are NULL. A row with any
          // project column set yields an entity, with the unset fields left as read.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfIsHide) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
            _tmpEntity = null;
          } else {
            final Address _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = new Address();
              _tmpAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
              _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
              _tmpAddress.setState(_cursor.getString(_cursorIndexOfStState));
              _tmpAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
              _tmpAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
            }
            _tmpEntity = new ProjectEntity();
            _tmpEntity.setId(_cursor.getInt(_cursorIndexOfId));
            _tmpEntity.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _tmpEntity.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _tmpEntity.setCreatorId(_cursor.getInt(_cursorIndexOfCreatorId));
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _tmpEntity.setCreateTime(DateTypeConverter.toDate(_tmp));
            _tmpEntity.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _tmpEntity.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            final boolean _tmpIsHide;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
            _tmpIsHide = _tmp_1 != 0;
            _tmpEntity.setHide(_tmpIsHide);
            _tmpEntity.setAddress(_tmpAddress);
          }
          final ProjectNotification _tmpNotification;
          // The notification is null only when all eight notification columns are NULL. Otherwise
          // a ProjectNotification wraps the entity built below.
          if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUnreadMessageCount) && _cursor.isNull(_cursorIndexOfMessageUid) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfEventLog) && _cursor.isNull(_cursorIndexOfIsHaveAtMe) && _cursor.isNull(_cursorIndexOfIsRetrieved) && _cursor.isNull(_cursorIndexOfInfo)) {
            _tmpNotification = null;
          } else {
            final ProjectNotificationEntity _tmpEntity_1;
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUnreadMessageCount) && _cursor.isNull(_cursorIndexOfMessageUid) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfEventLog) && _cursor.isNull(_cursorIndexOfIsHaveAtMe) && _cursor.isNull(_cursorIndexOfIsRetrieved) && _cursor.isNull(_cursorIndexOfInfo)) {
              _tmpEntity_1 = null;
            } else {
              _tmpEntity_1 = new ProjectNotificationEntity();
              _tmpEntity_1.setProjectId(_cursor.getInt(_cursorIndexOfProjectId));
              _tmpEntity_1.setUnreadMessageCount(_cursor.getInt(_cursorIndexOfUnreadMessageCount));
              // The message uid is read as a string and may be null. Only the time and isRetrieved
              // columns get explicit NULL handling.
              _tmpEntity_1.setMessageUid(_cursor.getString(_cursorIndexOfMessageUid));
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpEntity_1.setTime(DateTypeConverter.toDate(_tmp_2));
              _tmpEntity_1.setEventLog(_cursor.getString(_cursorIndexOfEventLog));
              final boolean _tmpIsHaveAtMe;
              final int _tmp_3;
              // isHaveAtMe is a plain boolean: non-zero is true and zero is false.
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsHaveAtMe);
              _tmpIsHaveAtMe = _tmp_3 != 0;
              _tmpEntity_1.setHaveAtMe(_tmpIsHaveAtMe);
              final Boolean _tmpIsRetrieved;
              final Integer _tmp_4;
              // isRetrieved keeps three states: NULL gives null, 0 gives false and any other value
              // gives true. Callers must handle the null case.
              if (_cursor.isNull(_cursorIndexOfIsRetrieved)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRetrieved);
              }
              _tmpIsRetrieved = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpEntity_1.setRetrieved(_tmpIsRetrieved);
              // The stored info text is passed to the converter exactly as read from the cursor.
              _tmpEntity_1.setInfo(ProjectNotificationInfoTypeConverter.fromJson(_cursor.getString(_cursorIndexOfInfo)));
            }
            _tmpNotification = new ProjectNotification();
            _tmpNotification.setEntity(_tmpEntity_1);
          }
          final ProjectSettingsEntity _tmpSettings;
          // Settings are null only when both settings columns are NULL. One of them set is enough
          // to build the entity.
          if (_cursor.isNull(_cursorIndexOfProjectId_1) && _cursor.isNull(_cursorIndexOfIsNoDisturb)) {
            _tmpSettings = null;
          } else {
            _tmpSettings = new ProjectSettingsEntity();
            _tmpSettings.setProjectId(_cursor.getInt(_cursorIndexOfProjectId_1));
            final boolean _tmpIsNoDisturb;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoDisturb);
            _tmpIsNoDisturb = _tmp_6 != 0;
            _tmpSettings.setNoDisturb(_tmpIsNoDisturb);
          }
          final ProjectStatusEntity _tmpStatusEntity;
          // The status entity follows the same rule: it is built whenever either the project id or
          // the state column is non-null.
          if (_cursor.isNull(_cursorIndexOfProjectId_2) && _cursor.isNull(_cursorIndexOfStatus_1)) {
            _tmpStatusEntity = null;
          } else {
            _tmpStatusEntity = new ProjectStatusEntity();
            _tmpStatusEntity.setProjectId(_cursor.getInt(_cursorIndexOfProjectId_2));
            _tmpStatusEntity.setStatus(_cursor.getInt(_cursorIndexOfStatus_1));
          }
          // A row with a NULL project id gets a fresh empty list, as does any id the first pass
          // did not record, so results from here never carry a null member list.
          ArrayList<ProjectMember> _tmpMembersCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            // Rows that share an id receive the same list object, so their Project objects see the
            // same members.
            _tmpMembersCollection_1 = _collectionMembers.get(_tmpKey_1);
          }
          if (_tmpMembersCollection_1 == null) {
            _tmpMembersCollection_1 = new ArrayList<ProjectMember>();
          }
          _item = new Project();
          _item.setEntity(_tmpEntity);
          _item.setNotification(_tmpNotification);
          _item.setSettings(_tmpSettings);
          _item.setStatusEntity(_tmpStatusEntity);
          _item.setMembers(_tmpMembersCollection_1);
          _result.add(_item);
        }
        // Marked before returning so that endTransaction commits. There are no writes to keep, but
        // an unmarked transaction would be rolled back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every project from the view except those whose id has a ProjectStatus row with state
   * 1, each with its members. There is no row limit.
   */
  @Override
  public List<Project> getProjects() {
    // The first sort key is the expression project_status_state = 2: it is 1 for state 2 and 0 for
    // other states, and NULL sorts after both under DESC. Ties then go newest notification first.
    // States 2, 0 and NULL with times 5, 9 and 7 come out in that order: 2, 0, NULL.
    final String _sql = "SELECT * FROM ProjectView WHERE project_id NOT IN (SELECT project_status_projectId FROM ProjectStatus where project_status_state = 1)  ORDER by project_status_state = 2 DESC, projectNotification_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // One transaction spans the view query and the member fetch, keeping the two consistent, as in
    // getExistProjects.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        // The column list matches the other view reads, so a change to ProjectView must keep these
        // names in step in every one of them.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "project_title");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status");
        final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_creatorId");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "project_createTime");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_longitude");
        final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "project_isHide");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_street");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_city");
        final int _cursorIndexOfStState = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_state");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_country");
        final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_zipCode");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_projectId");
        final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_unreadMessageCount");
        final int _cursorIndexOfMessageUid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_messageUid");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_time");
        final int _cursorIndexOfEventLog = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_event_log");
        final int _cursorIndexOfIsHaveAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isHaveAtMe");
        final int _cursorIndexOfIsRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_isRetrieved");
        final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_info");
        final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_settings_project_id");
        final int _cursorIndexOfIsNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "project_settings_is_no_disturb");
        final int _cursorIndexOfProjectId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_projectId");
        final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_state");
        // The keys are project ids as long, matching the projectMember_projectId values the
        // relationship fetch reads back.
        final LongSparseArray<ArrayList<ProjectMember>> _collectionMembers = new LongSparseArray<ArrayList<ProjectMember>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ProjectMember> _tmpMembersCollection = _collectionMembers.get(_tmpKey);
            if (_tmpMembersCollection == null) {
              _tmpMembersCollection = new ArrayList<ProjectMember>();
              _collectionMembers.put(_tmpKey, _tmpMembersCollection);
            }
          }
        }
        // Rewinds to before the first row so the building loop sees every row again, after the
        // member lists exist.
        _cursor.moveToPosition(-1);
        __fetchRelationshipProjectMemberViewAscomIxravelM2serviceClientBusinessObjectProjectMember(_collectionMembers);
        final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Project _item;
          final ProjectEntity _tmpEntity;
          // The same null rules apply as in getExistProjects: an all-NULL project part gives a
          // null entity inside an otherwise built Project.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfIsHide) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
            _tmpEntity = null;
          } else {
            final Address _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = new Address();
              _tmpAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
              _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
              _tmpAddress.setState(_cursor.getString(_cursorIndexOfStState));
              _tmpAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
              _tmpAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
            }
            _tmpEntity = new ProjectEntity();
            _tmpEntity.setId(_cursor.getInt(_cursorIndexOfId));
            _tmpEntity.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _tmpEntity.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _tmpEntity.setCreatorId(_cursor.getInt(_cursorIndexOfCreatorId));
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _tmpEntity.setCreateTime(DateTypeConverter.toDate(_tmp));
            _tmpEntity.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _tmpEntity.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            final boolean _tmpIsHide;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
            _tmpIsHide = _tmp_1 != 0;
            _tmpEntity.setHide(_tmpIsHide);
            _tmpEntity.setAddress(_tmpAddress);
          }
          final ProjectNotification _tmpNotification;
          if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUnreadMessageCount) && _cursor.isNull(_cursorIndexOfMessageUid) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfEventLog) && _cursor.isNull(_cursorIndexOfIsHaveAtMe) && _cursor.isNull(_cursorIndexOfIsRetrieved) && _cursor.isNull(_cursorIndexOfInfo)) {
            _tmpNotification = null;
          } else {
            final ProjectNotificationEntity _tmpEntity_1;
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUnreadMessageCount) && _cursor.isNull(_cursorIndexOfMessageUid) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfEventLog) && _cursor.isNull(_cursorIndexOfIsHaveAtMe) && _cursor.isNull(_cursorIndexOfIsRetrieved) && _cursor.isNull(_cursorIndexOfInfo)) {
              _tmpEntity_1 = null;
            } else {
              _tmpEntity_1 = new ProjectNotificationEntity();
              _tmpEntity_1.setProjectId(_cursor.getInt(_cursorIndexOfProjectId));
              _tmpEntity_1.setUnreadMessageCount(_cursor.getInt(_cursorIndexOfUnreadMessageCount));
              _tmpEntity_1.setMessageUid(_cursor.getString(_cursorIndexOfMessageUid));
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpEntity_1.setTime(DateTypeConverter.toDate(_tmp_2));
              _tmpEntity_1.setEventLog(_cursor.getString(_cursorIndexOfEventLog));
              final boolean _tmpIsHaveAtMe;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsHaveAtMe);
              _tmpIsHaveAtMe = _tmp_3 != 0;
              _tmpEntity_1.setHaveAtMe(_tmpIsHaveAtMe);
              final Boolean _tmpIsRetrieved;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfIsRetrieved)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRetrieved);
              }
              _tmpIsRetrieved = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpEntity_1.setRetrieved(_tmpIsRetrieved);
              _tmpEntity_1.setInfo(ProjectNotificationInfoTypeConverter.fromJson(_cursor.getString(_cursorIndexOfInfo)));
            }
            _tmpNotification = new ProjectNotification();
            _tmpNotification.setEntity(_tmpEntity_1);
          }
          final ProjectSettingsEntity _tmpSettings;
          if (_cursor.isNull(_cursorIndexOfProjectId_1) && _cursor.isNull(_cursorIndexOfIsNoDisturb)) {
            _tmpSettings = null;
          } else {
            _tmpSettings = new ProjectSettingsEntity();
            _tmpSettings.setProjectId(_cursor.getInt(_cursorIndexOfProjectId_1));
            final boolean _tmpIsNoDisturb;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoDisturb);
            _tmpIsNoDisturb = _tmp_6 != 0;
            _tmpSettings.setNoDisturb(_tmpIsNoDisturb);
          }
          final ProjectStatusEntity _tmpStatusEntity;
          if (_cursor.isNull(_cursorIndexOfProjectId_2) && _cursor.isNull(_cursorIndexOfStatus_1)) {
            _tmpStatusEntity = null;
          } else {
            _tmpStatusEntity = new ProjectStatusEntity();
            _tmpStatusEntity.setProjectId(_cursor.getInt(_cursorIndexOfProjectId_2));
            _tmpStatusEntity.setStatus(_cursor.getInt(_cursorIndexOfStatus_1));
          }
          ArrayList<ProjectMember> _tmpMembersCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpMembersCollection_1 = _collectionMembers.get(_tmpKey_1);
          }
          if (_tmpMembersCollection_1 == null) {
            _tmpMembersCollection_1 = new ArrayList<ProjectMember>();
          }
          _item = new Project();
          _item.setEntity(_tmpEntity);
          _item.setNotification(_tmpNotification);
          _item.setSettings(_tmpSettings);
          _item.setStatusEntity(_tmpStatusEntity);
          _item.setMembers(_tmpMembersCollection_1);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns projects whose title contains searchStr anywhere, newest notification first, with
   * members attached. Status is not filtered here, so projects with state 1 are included.
   */
  @Override
  public List<Project> searchProject(String searchStr) {
    // The pattern is built in SQL as '%' + searchStr + '%', so % and _ inside searchStr still act
    // as wildcards. SQLite's LIKE ignores case for ASCII letters by default, so 'ab' matches 'Lab
    // test'. An empty string matches every non-null title, and a NULL title never matches.
    final String _sql = "SELECT * FROM ProjectView WHERE project_title  LIKE '%' || ? || '%' ORDER by projectNotification_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null searchStr binds NULL. Concatenating with NULL gives NULL and LIKE NULL is never true,
    // so the result is an empty list.
    if (searchStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchStr);
    }
    __db.assertNotSuspendingTransaction();
    // The search runs in a transaction for the same reason as the other view reads: the member
    // query must see the same rows.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "project_title");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status");
        final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_creatorId");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "project_createTime");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_longitude");
        final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "project_isHide");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_street");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_city");
        final int _cursorIndexOfStState = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_state");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_country");
        final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_zipCode");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_projectId");
        final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_unreadMessageCount");
        final int _cursorIndexOfMessageUid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_messageUid");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_time");
        final int _cursorIndexOfEventLog = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_event_log");
        final int _cursorIndexOfIsHaveAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isHaveAtMe");
        final int _cursorIndexOfIsRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_isRetrieved");
        final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_info");
        final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_settings_project_id");
        final int _cursorIndexOfIsNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "project_settings_is_no_disturb");
        final int _cursorIndexOfProjectId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_projectId");
        final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_state");
        final LongSparseArray<ArrayList<ProjectMember>> _collectionMembers = new LongSparseArray<ArrayList<ProjectMember>>();
        // The first pass over search hits registers each matching project id once, even if the
        // view repeats it.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ProjectMember> _tmpMembersCollection = _collectionMembers.get(_tmpKey);
            if (_tmpMembersCollection == null) {
              _tmpMembersCollection = new ArrayList<ProjectMember>();
              _collectionMembers.put(_tmpKey, _tmpMembersCollection);
            }
          }
        }
        // The rewind is needed before the second loop, as in the other view reads.
        _cursor.moveToPosition(-1);
        __fetchRelationshipProjectMemberViewAscomIxravelM2serviceClientBusinessObjectProjectMember(_collectionMembers);
        // Sized from the row count, so every row of the search becomes one Project, duplicates
        // included.
        final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Project _item;
          final ProjectEntity _tmpEntity;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfIsHide) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
            _tmpEntity = null;
          } else {
            final Address _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = new Address();
              _tmpAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
              _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
              _tmpAddress.setState(_cursor.getString(_cursorIndexOfStState));
              _tmpAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
              _tmpAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
            }
            _tmpEntity = new ProjectEntity();
            _tmpEntity.setId(_cursor.getInt(_cursorIndexOfId));
            _tmpEntity.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _tmpEntity.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _tmpEntity.setCreatorId(_cursor.getInt(_cursorIndexOfCreatorId));
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _tmpEntity.setCreateTime(DateTypeConverter.toDate(_tmp));
            _tmpEntity.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _tmpEntity.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            final boolean _tmpIsHide;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
            _tmpIsHide = _tmp_1 != 0;
            _tmpEntity.setHide(_tmpIsHide);
            _tmpEntity.setAddress(_tmpAddress);
          }
          final ProjectNotification _tmpNotification;
          if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUnreadMessageCount) && _cursor.isNull(_cursorIndexOfMessageUid) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfEventLog) && _cursor.isNull(_cursorIndexOfIsHaveAtMe) && _cursor.isNull(_cursorIndexOfIsRetrieved) && _cursor.isNull(_cursorIndexOfInfo)) {
            _tmpNotification = null;
          } else {
            final ProjectNotificationEntity _tmpEntity_1;
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUnreadMessageCount) && _cursor.isNull(_cursorIndexOfMessageUid) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfEventLog) && _cursor.isNull(_cursorIndexOfIsHaveAtMe) && _cursor.isNull(_cursorIndexOfIsRetrieved) && _cursor.isNull(_cursorIndexOfInfo)) {
              _tmpEntity_1 = null;
            } else {
              _tmpEntity_1 = new ProjectNotificationEntity();
              _tmpEntity_1.setProjectId(_cursor.getInt(_cursorIndexOfProjectId));
              _tmpEntity_1.setUnreadMessageCount(_cursor.getInt(_cursorIndexOfUnreadMessageCount));
              _tmpEntity_1.setMessageUid(_cursor.getString(_cursorIndexOfMessageUid));
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpEntity_1.setTime(DateTypeConverter.toDate(_tmp_2));
              _tmpEntity_1.setEventLog(_cursor.getString(_cursorIndexOfEventLog));
              final boolean _tmpIsHaveAtMe;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsHaveAtMe);
              _tmpIsHaveAtMe = _tmp_3 != 0;
              _tmpEntity_1.setHaveAtMe(_tmpIsHaveAtMe);
              final Boolean _tmpIsRetrieved;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfIsRetrieved)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRetrieved);
              }
              _tmpIsRetrieved = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpEntity_1.setRetrieved(_tmpIsRetrieved);
              _tmpEntity_1.setInfo(ProjectNotificationInfoTypeConverter.fromJson(_cursor.getString(_cursorIndexOfInfo)));
            }
            _tmpNotification = new ProjectNotification();
            _tmpNotification.setEntity(_tmpEntity_1);
          }
          final ProjectSettingsEntity _tmpSettings;
          if (_cursor.isNull(_cursorIndexOfProjectId_1) && _cursor.isNull(_cursorIndexOfIsNoDisturb)) {
            _tmpSettings = null;
          } else {
            _tmpSettings = new ProjectSettingsEntity();
            _tmpSettings.setProjectId(_cursor.getInt(_cursorIndexOfProjectId_1));
            final boolean _tmpIsNoDisturb;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoDisturb);
            _tmpIsNoDisturb = _tmp_6 != 0;
            _tmpSettings.setNoDisturb(_tmpIsNoDisturb);
          }
          final ProjectStatusEntity _tmpStatusEntity;
          if (_cursor.isNull(_cursorIndexOfProjectId_2) && _cursor.isNull(_cursorIndexOfStatus_1)) {
            _tmpStatusEntity = null;
          } else {
            _tmpStatusEntity = new ProjectStatusEntity();
            _tmpStatusEntity.setProjectId(_cursor.getInt(_cursorIndexOfProjectId_2));
            _tmpStatusEntity.setStatus(_cursor.getInt(_cursorIndexOfStatus_1));
          }
          ArrayList<ProjectMember> _tmpMembersCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpMembersCollection_1 = _collectionMembers.get(_tmpKey_1);
          }
          if (_tmpMembersCollection_1 == null) {
            _tmpMembersCollection_1 = new ArrayList<ProjectMember>();
          }
          _item = new Project();
          _item.setEntity(_tmpEntity);
          _item.setNotification(_tmpNotification);
          _item.setSettings(_tmpSettings);
          _item.setStatusEntity(_tmpStatusEntity);
          _item.setMembers(_tmpMembersCollection_1);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the projects whose ids appear in projectIds, with members. The SQL has no ORDER BY, so
   * results come in SQLite's scan order, not array order, and a repeated id matches its row once.
   */
  @Override
  public List<Project> getProjects(int[] projectIds) {
    // The IN list gets one placeholder per element. For {3, 8, 8} the SQL ends with IN (?,?,?) and
    // the binds are 3, 8 and 8.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ProjectView WHERE project_id IN (");
    // projectIds must be non-null because its length is read directly. An empty array yields IN
    // (), which SQLite accepts and which matches nothing, so the result is an empty list.
    final int _inputSize = projectIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count. The pooled query object is sized from it,
    // and binding past it would fail.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds run in array order from index 1, matching the placeholders left to right.
    for (int _projectId : projectIds) {
      _statement.bindLong(_argIndex, _projectId);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The view query runs inside the transaction, and the member fetch reuses it before the
      // cursor is walked a second time.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "project_title");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status");
        final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_creatorId");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "project_createTime");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_longitude");
        final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "project_isHide");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_street");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_city");
        final int _cursorIndexOfStState = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_state");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_country");
        final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_zipCode");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_projectId");
        final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_unreadMessageCount");
        final int _cursorIndexOfMessageUid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_messageUid");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_time");
        final int _cursorIndexOfEventLog = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_event_log");
        final int _cursorIndexOfIsHaveAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isHaveAtMe");
        final int _cursorIndexOfIsRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_isRetrieved");
        final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_info");
        final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_settings_project_id");
        final int _cursorIndexOfIsNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "project_settings_is_no_disturb");
        final int _cursorIndexOfProjectId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_projectId");
        final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_state");
        final LongSparseArray<ArrayList<ProjectMember>> _collectionMembers = new LongSparseArray<ArrayList<ProjectMember>>();
        // Ids collected here are the ones actually found, so requested ids with no project row
        // never reach the member query.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ProjectMember> _tmpMembersCollection = _collectionMembers.get(_tmpKey);
            if (_tmpMembersCollection == null) {
              _tmpMembersCollection = new ArrayList<ProjectMember>();
              _collectionMembers.put(_tmpKey, _tmpMembersCollection);
            }
          }
        }
        // The rewind lets the second walk rebuild every found row after the lists are filled.
        _cursor.moveToPosition(-1);
        __fetchRelationshipProjectMemberViewAscomIxravelM2serviceClientBusinessObjectProjectMember(_collectionMembers);
        final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Project _item;
          final ProjectEntity _tmpEntity;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfIsHide) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
            _tmpEntity = null;
          } else {
            final Address _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfStState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = new Address();
              _tmpAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
              _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
              _tmpAddress.setState(_cursor.getString(_cursorIndexOfStState));
              _tmpAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
              _tmpAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
            }
            _tmpEntity = new ProjectEntity();
            _tmpEntity.setId(_cursor.getInt(_cursorIndexOfId));
            _tmpEntity.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _tmpEntity.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _tmpEntity.setCreatorId(_cursor.getInt(_cursorIndexOfCreatorId));
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _tmpEntity.setCreateTime(DateTypeConverter.toDate(_tmp));
            _tmpEntity.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _tmpEntity.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            final boolean _tmpIsHide;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
            _tmpIsHide = _tmp_1 != 0;
            _tmpEntity.setHide(_tmpIsHide);
            _tmpEntity.setAddress(_tmpAddress);
          }
          final ProjectNotification _tmpNotification;
          if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUnreadMessageCount) && _cursor.isNull(_cursorIndexOfMessageUid) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfEventLog) && _cursor.isNull(_cursorIndexOfIsHaveAtMe) && _cursor.isNull(_cursorIndexOfIsRetrieved) && _cursor.isNull(_cursorIndexOfInfo)) {
            _tmpNotification = null;
          } else {
            final ProjectNotificationEntity _tmpEntity_1;
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUnreadMessageCount) && _cursor.isNull(_cursorIndexOfMessageUid) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfEventLog) && _cursor.isNull(_cursorIndexOfIsHaveAtMe) && _cursor.isNull(_cursorIndexOfIsRetrieved) && _cursor.isNull(_cursorIndexOfInfo)) {
              _tmpEntity_1 = null;
            } else {
              _tmpEntity_1 = new ProjectNotificationEntity();
              _tmpEntity_1.setProjectId(_cursor.getInt(_cursorIndexOfProjectId));
              _tmpEntity_1.setUnreadMessageCount(_cursor.getInt(_cursorIndexOfUnreadMessageCount));
              _tmpEntity_1.setMessageUid(_cursor.getString(_cursorIndexOfMessageUid));
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpEntity_1.setTime(DateTypeConverter.toDate(_tmp_2));
              _tmpEntity_1.setEventLog(_cursor.getString(_cursorIndexOfEventLog));
              final boolean _tmpIsHaveAtMe;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsHaveAtMe);
              _tmpIsHaveAtMe = _tmp_3 != 0;
              _tmpEntity_1.setHaveAtMe(_tmpIsHaveAtMe);
              final Boolean _tmpIsRetrieved;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfIsRetrieved)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRetrieved);
              }
              _tmpIsRetrieved = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpEntity_1.setRetrieved(_tmpIsRetrieved);
              _tmpEntity_1.setInfo(ProjectNotificationInfoTypeConverter.fromJson(_cursor.getString(_cursorIndexOfInfo)));
            }
            _tmpNotification = new ProjectNotification();
            _tmpNotification.setEntity(_tmpEntity_1);
          }
          final ProjectSettingsEntity _tmpSettings;
          if (_cursor.isNull(_cursorIndexOfProjectId_1) && _cursor.isNull(_cursorIndexOfIsNoDisturb)) {
            _tmpSettings = null;
          } else {
            _tmpSettings = new ProjectSettingsEntity();
            _tmpSettings.setProjectId(_cursor.getInt(_cursorIndexOfProjectId_1));
            final boolean _tmpIsNoDisturb;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoDisturb);
            _tmpIsNoDisturb = _tmp_6 != 0;
            _tmpSettings.setNoDisturb(_tmpIsNoDisturb);
          }
          final ProjectStatusEntity _tmpStatusEntity;
          if (_cursor.isNull(_cursorIndexOfProjectId_2) && _cursor.isNull(_cursorIndexOfStatus_1)) {
            _tmpStatusEntity = null;
          } else {
            _tmpStatusEntity = new ProjectStatusEntity();
            _tmpStatusEntity.setProjectId(_cursor.getInt(_cursorIndexOfProjectId_2));
            _tmpStatusEntity.setStatus(_cursor.getInt(_cursorIndexOfStatus_1));
          }
          ArrayList<ProjectMember> _tmpMembersCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpMembersCollection_1 = _collectionMembers.get(_tmpKey_1);
          }
          if (_tmpMembersCollection_1 == null) {
            _tmpMembersCollection_1 = new ArrayList<ProjectMember>();
          }
          _item = new Project();
          _item.setEntity(_tmpEntity);
          _item.setNotification(_tmpNotification);
          _item.setSettings(_tmpSettings);
          _item.setStatusEntity(_tmpStatusEntity);
          _item.setMembers(_tmpMembersCollection_1);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one project from the view with its members, or null when the id matches no row.
   */
  @Override
  public Project getProjectById(int projectId) {
    final String _sql = "SELECT * FROM ProjectView WHERE project_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for its single placeholder.
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "project_title");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status");
        final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_creatorId");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "project_createTime");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "project_longitude");
        final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "project_isHide");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_street");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_city");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_state");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_country");
        final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_address_zipCode");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_projectId");
        final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_unreadMessageCount");
        final int _cursorIndexOfMessageUid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_messageUid");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_time");
        final int _cursorIndexOfEventLog = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_event_log");
        final int _cursorIndexOfIsHaveAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isHaveAtMe");
        final int _cursorIndexOfIsRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_isRetrieved");
        final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNotification_info");
        final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_settings_project_id");
        final int _cursorIndexOfIsNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "project_settings_is_no_disturb");
        final int _cursorIndexOfProjectId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_projectId");
        final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status_state");
        final LongSparseArray<ArrayList<ProjectMember>> _collectionMembers = new LongSparseArray<ArrayList<ProjectMember>>();
        // The first pass still walks every row. If the view returned several rows for this id,
        // members are fetched once for that id and only the first row becomes the result.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ProjectMember> _tmpMembersCollection = _collectionMembers.get(_tmpKey);
            if (_tmpMembersCollection == null) {
              _tmpMembersCollection = new ArrayList<ProjectMember>();
              _collectionMembers.put(_tmpKey, _tmpMembersCollection);
            }
          }
        }
        // Resets the cursor before the member fetch. The moveToFirst below then positions it on
        // the first row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipProjectMemberViewAscomIxravelM2serviceClientBusinessObjectProjectMember(_collectionMembers);
        final Project _result;
        // moveToFirst returns false on an empty result, which gives null.
        if (_cursor.moveToFirst()) {
          final ProjectEntity _tmpEntity;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfIsHide) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
            _tmpEntity = null;
          } else {
            final Address _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = new Address();
              _tmpAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
              _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
              _tmpAddress.setState(_cursor.getString(_cursorIndexOfState));
              _tmpAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
              _tmpAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
            }
            _tmpEntity = new ProjectEntity();
            _tmpEntity.setId(_cursor.getInt(_cursorIndexOfId));
            _tmpEntity.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _tmpEntity.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _tmpEntity.setCreatorId(_cursor.getInt(_cursorIndexOfCreatorId));
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _tmpEntity.setCreateTime(DateTypeConverter.toDate(_tmp));
            _tmpEntity.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _tmpEntity.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            final boolean _tmpIsHide;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
            _tmpIsHide = _tmp_1 != 0;
            _tmpEntity.setHide(_tmpIsHide);
            _tmpEntity.setAddress(_tmpAddress);
          }
          final ProjectNotification _tmpNotification;
          if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUnreadMessageCount) && _cursor.isNull(_cursorIndexOfMessageUid) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfEventLog) && _cursor.isNull(_cursorIndexOfIsHaveAtMe) && _cursor.isNull(_cursorIndexOfIsRetrieved) && _cursor.isNull(_cursorIndexOfInfo)) {
            _tmpNotification = null;
          } else {
            final ProjectNotificationEntity _tmpEntity_1;
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUnreadMessageCount) && _cursor.isNull(_cursorIndexOfMessageUid) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfEventLog) && _cursor.isNull(_cursorIndexOfIsHaveAtMe) && _cursor.isNull(_cursorIndexOfIsRetrieved) && _cursor.isNull(_cursorIndexOfInfo)) {
              _tmpEntity_1 = null;
            } else {
              _tmpEntity_1 = new ProjectNotificationEntity();
              _tmpEntity_1.setProjectId(_cursor.getInt(_cursorIndexOfProjectId));
              _tmpEntity_1.setUnreadMessageCount(_cursor.getInt(_cursorIndexOfUnreadMessageCount));
              _tmpEntity_1.setMessageUid(_cursor.getString(_cursorIndexOfMessageUid));
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpEntity_1.setTime(DateTypeConverter.toDate(_tmp_2));
              _tmpEntity_1.setEventLog(_cursor.getString(_cursorIndexOfEventLog));
              final boolean _tmpIsHaveAtMe;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsHaveAtMe);
              _tmpIsHaveAtMe = _tmp_3 != 0;
              _tmpEntity_1.setHaveAtMe(_tmpIsHaveAtMe);
              final Boolean _tmpIsRetrieved;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfIsRetrieved)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRetrieved);
              }
              _tmpIsRetrieved = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpEntity_1.setRetrieved(_tmpIsRetrieved);
              _tmpEntity_1.setInfo(ProjectNotificationInfoTypeConverter.fromJson(_cursor.getString(_cursorIndexOfInfo)));
            }
            _tmpNotification = new ProjectNotification();
            _tmpNotification.setEntity(_tmpEntity_1);
          }
          final ProjectSettingsEntity _tmpSettings;
          if (_cursor.isNull(_cursorIndexOfProjectId_1) && _cursor.isNull(_cursorIndexOfIsNoDisturb)) {
            _tmpSettings = null;
          } else {
            _tmpSettings = new ProjectSettingsEntity();
            _tmpSettings.setProjectId(_cursor.getInt(_cursorIndexOfProjectId_1));
            final boolean _tmpIsNoDisturb;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoDisturb);
            _tmpIsNoDisturb = _tmp_6 != 0;
            _tmpSettings.setNoDisturb(_tmpIsNoDisturb);
          }
          final ProjectStatusEntity _tmpStatusEntity;
          if (_cursor.isNull(_cursorIndexOfProjectId_2) && _cursor.isNull(_cursorIndexOfStatus_1)) {
            _tmpStatusEntity = null;
          } else {
            _tmpStatusEntity = new ProjectStatusEntity();
            _tmpStatusEntity.setProjectId(_cursor.getInt(_cursorIndexOfProjectId_2));
            _tmpStatusEntity.setStatus(_cursor.getInt(_cursorIndexOfStatus_1));
          }
          ArrayList<ProjectMember> _tmpMembersCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpMembersCollection_1 = _collectionMembers.get(_tmpKey_1);
          }
          if (_tmpMembersCollection_1 == null) {
            _tmpMembersCollection_1 = new ArrayList<ProjectMember>();
          }
          _result = new Project();
          _result.setEntity(_tmpEntity);
          _result.setNotification(_tmpNotification);
          _result.setSettings(_tmpSettings);
          _result.setStatusEntity(_tmpStatusEntity);
          // The list comes from the map filled before, so it holds every member row the view has
          // for this id.
          _result.setMembers(_tmpMembersCollection_1);
        } else {
          _result = null;
        }
        // Success is marked even when null is returned. The transaction changed nothing either
        // way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills each list in _map with ProjectMember objects for the project id that keys it, reading
   * ProjectMemberView rows whose projectMember_projectId is among the keys. Lists for ids without
   * member rows stay empty, and rows whose key is NULL or not in the map are skipped.
   */
  private void __fetchRelationshipProjectMemberViewAscomIxravelM2serviceClientBusinessObjectProjectMember(
      final LongSparseArray<ArrayList<ProjectMember>> _map) {
    // An empty map needs no query. Returning here also avoids sending an empty IN list.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunk maps hold the same list objects as _map, so filling a chunk fills the caller's
      // lists. With a limit of 999, 2,100 keys run as recursive calls of 999, 999 and 102 keys,
      // each small enough to take the direct query path.
      LongSparseArray<ArrayList<ProjectMember>> _tmpInnerMap = new LongSparseArray<ArrayList<ProjectMember>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // LongSparseArray keeps its keys sorted, so keyAt walks ids in ascending order and each
        // chunk covers a contiguous range of ids.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried and a fresh map started. Reusing the old map would send its ids
        // again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipProjectMemberViewAscomIxravelM2serviceClientBusinessObjectProjectMember(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ProjectMember>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Runs the leftover keys after the last full chunk. It is skipped when the key count divides
      // evenly by the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipProjectMemberViewAscomIxravelM2serviceClientBusinessObjectProjectMember(_tmpInnerMap);
      }
      // Returns so the oversized map is not also sent as one query that would exceed the parameter
      // limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The 24 columns are listed by name, not with *, so the indexes below resolve against exactly
    // these. There is no ORDER BY, so members are appended in SQLite's order. There is also no
    // isQuit filter, so every row the view holds for a project is attached.
    _stringBuilder.append("SELECT `projectMember_id`,`projectMember_userId`,`projectMember_projectId`,`projectMember_createdOn`,`projectMember_quitTime`,`projectMember_isQuit`,`contact_id`,`contact_userId`,`contact_user_id`,`contact_user_corpId`,`contact_user_iconUrl`,`contact_user_logo`,`contact_user_firstName`,`contact_user_lastName`,`contact_user_name`,`contact_user_email`,`contact_user_phone`,`contact_user_loginAccount`,`contact_user_state`,`contact_user_address_street`,`contact_user_address_city`,`contact_user_address_state`,`contact_user_address_country`,`contact_user_address_zipCode` FROM `ProjectMemberView` WHERE `projectMember_projectId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One parameter per map key. The size check above keeps this at or under the bind limit.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in ascending order, the order the sparse array stores them in.
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here. The callers shown run this inside their own transaction, so
    // it reads the same state as their view query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The key column is looked up leniently. If it is absent the method returns and the lists
      // stay empty, instead of throwing as the lookups below would.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectMember_projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_userId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_projectId");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_createdOn");
      final int _cursorIndexOfQuitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_quitTime");
      final int _cursorIndexOfQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "projectMember_isQuit");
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
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // Rows with a NULL project id cannot be matched to a list and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // An id not present in this map returns null, so the row is ignored. This cannot happen
          // with the IN filter unless the view changes the value.
          final ArrayList<ProjectMember> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ProjectMemberEntity _tmpEntity;
            // The member entity is null only when all six projectMember columns are NULL.
            // Otherwise it is built from whatever is set.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfQuitTime) && _cursor.isNull(_cursorIndexOfQuit)) {
              _tmpEntity = null;
            } else {
              _tmpEntity = new ProjectMemberEntity();
              _tmpEntity.setId(_cursor.getInt(_cursorIndexOfId));
              _tmpEntity.setUserId(_cursor.getInt(_cursorIndexOfUserId));
              _tmpEntity.setProjectId(_cursor.getInt(_cursorIndexOfProjectId));
              final Date _tmpCreatedOn;
              final Long _tmp;
              // A NULL createdOn becomes a null Long, so the converter receives null rather than a
              // zero timestamp.
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreatedOn);
              }
              _tmpCreatedOn = DateTypeConverter.toDate(_tmp);
              _tmpEntity.setCreatedOn(_tmpCreatedOn);
              final Date _tmpQuitTime;
              final Long _tmp_1;
              // quitTime gets the same treatment: NULL stays null through the converter.
              if (_cursor.isNull(_cursorIndexOfQuitTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfQuitTime);
              }
              _tmpQuitTime = DateTypeConverter.toDate(_tmp_1);
              _tmpEntity.setQuitTime(_tmpQuitTime);
              final boolean _tmpIsQuit;
              final int _tmp_2;
              // isQuit is stored as an integer. Any non-zero value marks the member as quit.
              _tmp_2 = _cursor.getInt(_cursorIndexOfQuit);
              _tmpIsQuit = _tmp_2 != 0;
              _tmpEntity.setQuit(_tmpIsQuit);
            }
            final ContactEntity _tmpContactEntity;
            // The contact is null only when all 18 contact columns are NULL. A row with just
            // contact_id set yields a ContactEntity whose user is null.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfCorpId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLoginAccount) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpContactEntity = null;
            } else {
              final User _tmpPUser;
              // This check leaves out contact_id and contact_userId, so a contact with its own ids
              // but all 16 user columns NULL gets a null user.
              if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfCorpId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLoginAccount) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
                _tmpPUser = null;
              } else {
                final Address _tmpAddress;
                // The user's address comes from the contact_user_address_* columns.
                // _cursorIndexOfState_1 is the address state, while _cursorIndexOfState is the
                // user's own state column.
                if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
                  _tmpAddress = null;
                } else {
                  _tmpAddress = new Address();
                  _tmpAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
                  _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
                  _tmpAddress.setState(_cursor.getString(_cursorIndexOfState_1));
                  _tmpAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
                  _tmpAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
                }
                _tmpPUser = new User();
                _tmpPUser.setId(_cursor.getInt(_cursorIndexOfId_2));
                _tmpPUser.setCorpId(_cursor.getInt(_cursorIndexOfCorpId));
                _tmpPUser.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                _tmpPUser.setLogo(_cursor.getString(_cursorIndexOfLogo));
                _tmpPUser.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
                _tmpPUser.setLastName(_cursor.getString(_cursorIndexOfLastName));
                _tmpPUser.setName(_cursor.getString(_cursorIndexOfName));
                _tmpPUser.setEmail(_cursor.getString(_cursorIndexOfEmail));
                _tmpPUser.setPhone(_cursor.getString(_cursorIndexOfPhone));
                _tmpPUser.setLoginAccount(_cursor.getString(_cursorIndexOfLoginAccount));
                // setState reads contact_user_state, not the address state. Swapping the two
                // indexes would mix the values.
                _tmpPUser.setState(_cursor.getString(_cursorIndexOfState));
                _tmpPUser.setAddress(_tmpAddress);
              }
              _tmpContactEntity = new ContactEntity();
              _tmpContactEntity.setId(_cursor.getInt(_cursorIndexOfId_1));
              _tmpContactEntity.setUserId(_cursor.getInt(_cursorIndexOfUserId_1));
              _tmpContactEntity.setUser(_tmpPUser);
            }
            // The member entity or the contact may be null. The ProjectMember is added either way,
            // so a list entry can hold null parts.
            final ProjectMember _item_1 = new ProjectMember(_tmpEntity, _tmpContactEntity);
            // Appending to the shared list fills the Project that the caller builds later, because
            // the caller looks up the same list object by id.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even when mapping a row throws, so the member query never leaves an
      // open cursor behind.
      _cursor.close();
    }
  }
}
