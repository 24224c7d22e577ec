/*
 * Implements ContractDao against the Contract table through the RoomDatabase passed in. The
 * constructor prepares three insert statements that differ only in their conflict clause (ABORT,
 * REPLACE, IGNORE), a delete by id, an update by id and a shared delete-all statement. Each write
 * method opens a transaction, runs one of these on a single entity, an array or a list, and marks
 * success only if that call returns, so a batch that throws is rolled back as a whole. The two
 * readers build ContractEntity objects from a cursor, mapping contract_id to termId, contract_name
 * to name and contract_info to information.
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

import com.ixravel.m2service.client.entity.estimate.ContractEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ContractDao_Impl extends ContractDao {
  /**
   * Database that every statement runs against; its transaction calls bracket each write method
   * below.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter used by insert and insertAll: a row that breaks a table constraint
   * makes the statement throw, and the calling method then rolls back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContractEntity;

  /**
   * INSERT OR REPLACE adapter used by insertOrUpdate and insertAllReplace: a conflicting stored
   * row is removed and the new values are written in its place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContractEntity_1;

  /**
   * INSERT OR IGNORE adapter used by insertOrIgnore and both insertAllIgnore overloads: a
   * conflicting row is skipped without an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContractEntity_2;

  /**
   * Delete adapter keyed on contract_id alone, used by delete and both deleteAll overloads that
   * take entities.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContractEntity;

  /**
   * Update adapter keyed on contract_id, used by update and both updateAll overloads.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContractEntity;

  /**
   * Single reusable statement for the no-argument deleteAll; it is taken from a pool and must be
   * released after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContractDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContractEntity = new EntityInsertionAdapter<ContractEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Contract`(`contract_id`,`contract_name`,`contract_info`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractEntity value) {
        // Slot order must match the column list in createQuery: 1 is contract_id, 2 is
        // contract_name, 3 is contract_info.
        stmt.bindLong(1, value.getTermId());
        // bindString is only ever given non-null values; a null name or information is stored as
        // SQL NULL through bindNull.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getInformation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInformation());
        }
      }
    };
    this.__insertionAdapterOfContractEntity_1 = new EntityInsertionAdapter<ContractEntity>(__db) {
      @Override
      public String createQuery() {
        // Binds exactly like the ABORT adapter; only the conflict clause in the SQL differs.
        return "INSERT OR REPLACE INTO `Contract`(`contract_id`,`contract_name`,`contract_info`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractEntity value) {
        stmt.bindLong(1, value.getTermId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getInformation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInformation());
        }
      }
    };
    this.__insertionAdapterOfContractEntity_2 = new EntityInsertionAdapter<ContractEntity>(__db) {
      @Override
      public String createQuery() {
        // Binds exactly like the ABORT adapter; only the conflict clause in the SQL differs.
        return "INSERT OR IGNORE INTO `Contract`(`contract_id`,`contract_name`,`contract_info`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractEntity value) {
        stmt.bindLong(1, value.getTermId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getInformation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInformation());
        }
      }
    };
    this.__deletionAdapterOfContractEntity = new EntityDeletionOrUpdateAdapter<ContractEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Contract` WHERE `contract_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractEntity value) {
        // Only the key is bound, so the stored row is deleted even if its name or information
        // differ from the entity's; an id with no row deletes nothing.
        stmt.bindLong(1, value.getTermId());
      }
    };
    this.__updateAdapterOfContractEntity = new EntityDeletionOrUpdateAdapter<ContractEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Contract` SET `contract_id` = ?,`contract_name` = ?,`contract_info` = ? WHERE `contract_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractEntity value) {
        // termId fills both SET slot 1 and WHERE slot 4, so an update rewrites name and
        // information of the row with that id and never moves a row to a new id; an entity with no
        // stored row changes nothing.
        stmt.bindLong(1, value.getTermId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getInformation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInformation());
        }
        stmt.bindLong(4, value.getTermId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in Contract is removed.
        final String _query = "DELETE FROM Contract";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ContractEntity obj) {
    // Fails fast if the current thread is inside a suspending transaction, where this blocking
    // call must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContractEntity.insert(obj);
      // Reached only if the insert returned; if it threw, endTransaction below rolls the
      // transaction back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception, so the transaction is closed, either committed or rolled
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final ContractEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContractEntity_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(final ContractEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContractEntity_2.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final ContractEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is inserted in one transaction, skipping conflicting rows; the row ids are
      // discarded.
      __insertionAdapterOfContractEntity_2.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllIgnore(final List<ContractEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per element in list order; SQLite reports -1 for a row that the IGNORE clause
      // skipped, so callers can tell which rows were written. An empty list yields an empty array.
      long[] _result = __insertionAdapterOfContractEntity_2.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final ContractEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes through the REPLACE statement inside this one transaction.
      __insertionAdapterOfContractEntity_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<ContractEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContractEntity_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ContractEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With ABORT, one conflicting element throws, and the rollback also undoes the elements
      // already inserted in this call.
      __insertionAdapterOfContractEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ContractEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContractEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ContractEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity's termId and runs the DELETE once.
      __deletionAdapterOfContractEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final ContractEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per element, all inside this single transaction.
      __deletionAdapterOfContractEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<ContractEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContractEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContractEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds termId into both SET and WHERE slots and runs the UPDATE once.
      __updateAdapterOfContractEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final ContractEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per element inside this single transaction, so a failure undoes the
      // earlier updates.
      __updateAdapterOfContractEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<ContractEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContractEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the pool before the transaction opens and handed back in finally
    // after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ContractEntity> getAll() {
    // Newest-first by contract_id; the query has no parameters, so it is acquired with an argument
    // count of 0.
    final String _sql = "SELECT * FROM Contract ORDER BY contract_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of producing wrong fields.
      final int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_name");
      final int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_info");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<ContractEntity> _result = new ArrayList<ContractEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContractEntity _item;
        _item = new ContractEntity();
        final int _tmpTermId;
        // contract_id is read with getInt and stored as termId.
        _tmpTermId = _cursor.getInt(_cursorIndexOfTermId);
        _item.setTermId(_tmpTermId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpInformation;
        _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
        _item.setInformation(_tmpInformation);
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
  public ContractEntity getContract(int termId) {
    // For example, getContract(7) binds 7 to argument 1 and matches only rows whose contract_id is
    // 7.
    final String _sql = "SELECT * FROM Contract WHERE contract_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, termId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_name");
      final int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_info");
      final ContractEntity _result;
      // Only the first matching row is mapped; when nothing matches the method returns null, so
      // callers must check.
      if(_cursor.moveToFirst()) {
        _result = new ContractEntity();
        final int _tmpTermId;
        _tmpTermId = _cursor.getInt(_cursorIndexOfTermId);
        _result.setTermId(_tmpTermId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpInformation;
        _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
        _result.setInformation(_tmpInformation);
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
