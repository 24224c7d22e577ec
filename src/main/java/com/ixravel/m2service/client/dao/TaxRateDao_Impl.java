/*
 * Maps TaxRateEntity objects to and from the SQLite table TaxRate through Room, implementing the
 * abstract TaxRateDao. The constructor builds one prepared-statement adapter per write style
 * (abort, replace, ignore, delete by key, update by key) plus a shared DELETE-all statement. Every
 * public write wraps a single adapter call in its own transaction on the shared RoomDatabase, so a
 * batch either commits whole or rolls back. Reads run a query, look up column indexes by name, and
 * copy each row into a new entity.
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

import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every instance is bound to the one RoomDatabase passed to the constructor; all adapters and
 * statements below reuse it.
 */
@SuppressWarnings("unchecked")
public final class TaxRateDao_Impl extends TaxRateDao {
  private final RoomDatabase db;

  /**
   * Uses INSERT OR ABORT, so a row whose key already exists makes the statement throw, and the
   * enclosing transaction is rolled back.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Uses INSERT OR REPLACE: a conflicting existing row is removed and the new values are written
   * in its place.
   */
  private final EntityInsertionAdapter insertOrReplaceAdapter;

  /**
   * Uses INSERT OR IGNORE: a conflicting row is skipped silently and no exception reaches the
   * caller.
   */
  private final EntityInsertionAdapter insertOrIgnoreAdapter;

  /**
   * Matches rows by tax_id only, so other fields of the passed entity do not affect which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Rewrites all four columns of the row whose tax_id equals the entity's tax_id.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * A single compiled statement kept for reuse; callers must acquire it and release it afterwards.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public TaxRateDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<TaxRateEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TaxRate`(`tax_id`,`tax_name`,`tax_percent`,`tax_is_open`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxRateEntity value) {
        stmt.bindLong(1, value.getTaxId());
        // A null name is stored as SQL NULL rather than as an empty string.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindDouble(3, value.getPercent());
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The read
        // methods map any nonzero value back to true.
        _tmp = value.isOpen() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<TaxRateEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TaxRate`(`tax_id`,`tax_name`,`tax_percent`,`tax_is_open`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxRateEntity value) {
        stmt.bindLong(1, value.getTaxId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindDouble(3, value.getPercent());
        final int _tmp;
        _tmp = value.isOpen() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<TaxRateEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `TaxRate`(`tax_id`,`tax_name`,`tax_percent`,`tax_is_open`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxRateEntity value) {
        stmt.bindLong(1, value.getTaxId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindDouble(3, value.getPercent());
        final int _tmp;
        _tmp = value.isOpen() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TaxRateEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TaxRate` WHERE `tax_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxRateEntity value) {
        stmt.bindLong(1, value.getTaxId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TaxRateEntity>(__db) {
      @Override
      public String createQuery() {
        // The same tax_id is bound to the SET and WHERE clauses, so the key is rewritten with its
        // own value. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `TaxRate` SET `tax_id` = ?,`tax_name` = ?,`tax_percent` = ?,`tax_is_open` = ? WHERE `tax_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxRateEntity value) {
        stmt.bindLong(1, value.getTaxId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindDouble(3, value.getPercent());
        final int _tmp;
        _tmp = value.isOpen() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Parameter 5 feeds the WHERE clause. For example, an entity with id 7 updates the row
        // where tax_id = 7.
        stmt.bindLong(5, value.getTaxId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TaxRate";
        return _query;
      }
    };
  }

  @Override
  public void insert(TaxRateEntity entity) {
    // Refuses to run while a coroutine-based Room transaction is suspending on this thread,
    // because this blocking call would break it.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(entity);
      // Marked successful only after the insert returns; if the insert throws, this line is
      // skipped and endTransaction in finally rolls back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(TaxRateEntity entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertOrReplaceAdapter.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(TaxRateEntity entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertOrIgnoreAdapter.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(TaxRateEntity... entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All entities are inserted in one transaction; an empty array commits an empty transaction.
      insertOrIgnoreAdapter.insert(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long[] insertAllIgnore(List<TaxRateEntity> entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns one row id per list element, in list order, after the ignore-on-conflict insert.
      long[] _result = insertOrIgnoreAdapter.insertAndReturnIdsArray(entity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(TaxRateEntity... entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // One transaction covers the whole array, so a failure on any element undoes the
      // replacements already made.
      insertOrReplaceAdapter.insert(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(List<TaxRateEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertOrReplaceAdapter.insert(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(TaxRateEntity... entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Under the abort policy, one duplicate key throws and discards every row inserted earlier
      // in this call.
      insertAdapter.insert(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<TaxRateEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(TaxRateEntity entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Deleting an entity whose tax_id has no row changes nothing and does not throw.
      deleteAdapter.handle(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll(TaxRateEntity... entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs the keyed delete once per entity inside this single transaction.
      deleteAdapter.handleMultiple(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<TaxRateEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deleteAdapter.handleMultiple(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(TaxRateEntity entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Updating an entity with no matching tax_id leaves the table unchanged.
      updateAdapter.handle(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAll(TaxRateEntity... entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each entity is updated by its own tax_id; all updates commit together or not at all.
      updateAdapter.handleMultiple(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<TaxRateEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handleMultiple(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it returns to reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // Removes every row in the table regardless of content.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<TaxRateEntity> getAll() {
    // Rows come back sorted by name in ascending order; SQLite places NULL names before all others
    // in ascending order.
    final String _sql = "SELECT * FROM TaxRate ORDER BY tax_name ASC";
    // The query has no bind arguments, so zero parameters are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws
      // instead of reading wrong data.
      final int _cursorIndexOfTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_name");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_percent");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_is_open");
      // The list is sized to the row count so it does not grow while filling.
      final List<TaxRateEntity> _result = new ArrayList<TaxRateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaxRateEntity _item;
        _item = new TaxRateEntity();
        _item.setTaxId(_cursor.getInt(_cursorIndexOfTaxId));
        // A NULL name in the table comes back as a null string.
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
        _item.setOpen(_tmp != 0);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaxRateEntity getTaxRate(int taxId) {
    // Looks up a single rate by its id, bound as the only parameter.
    final String _sql = "SELECT * FROM TaxRate WHERE tax_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taxId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_name");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_percent");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_is_open");
      final TaxRateEntity _result;
      // Only the first matching row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TaxRateEntity();
        _result.setTaxId(_cursor.getInt(_cursorIndexOfTaxId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
        _result.setOpen(_tmp != 0);
      } else {
        // Returns null when no row has this id, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
