/*
 * Stores and loads EstimateItemEntity rows in the EstimateItem table of a Room database, as the
 * concrete EstimateItemDao. The constructor builds one adapter per kind of write: three inserts
 * that differ only in their SQLite conflict clause (ABORT, REPLACE, IGNORE), a delete and an
 * update that both match on estimate_item_id, and a reusable DELETE of every row. Each write
 * method wraps its adapter call in begin, setTransactionSuccessful and end on the shared
 * RoomDatabase, so a batch either commits as a whole or rolls back as a whole. The three read
 * methods run a SELECT, map each column to a setter by name, and turn the taxs text back into a
 * list through DBEstimateItemTypeConverter, the same converter the writers use to serialize it.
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

import com.ixravel.m2service.client.database.DBEstimateItemTypeConverter;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method goes through the single RoomDatabase held in __db. The adapters and the shared
 * statement are created once in the constructor and reused for the life of the object, so they are
 * tied to that one database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EstimateItemDao_Impl extends EstimateItemDao {
  private final RoomDatabase __db;

  // Plain insert using INSERT OR ABORT. A row whose estimate_item_id already exists makes SQLite
  // throw a constraint error instead of overwriting the row, and the calling method's transaction
  // is then rolled back. Used by insert and both insertAll overloads.
  private final EntityInsertionAdapter __insertionAdapterOfEstimateItemEntity;

  // INSERT OR REPLACE variant, used by insertOrUpdate and insertAllReplace. On a key clash SQLite
  // deletes the old row and writes the new one, so every column comes from the passed entity and
  // nothing is merged from the stored row.
  private final EntityInsertionAdapter __insertionAdapterOfEstimateItemEntity_1;

  // INSERT OR IGNORE variant, used by insertOrIgnore and both insertAllIgnore overloads. A
  // clashing row is skipped silently and the stored row is left unchanged.
  private final EntityInsertionAdapter __insertionAdapterOfEstimateItemEntity_2;

  // Deletes by estimate_item_id alone. Every other field of the passed entity is ignored, and an
  // id that has no row is a no-op.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEstimateItemEntity;

  // Full-row update keyed on estimate_item_id; used by update and both updateAll overloads.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEstimateItemEntity;

  // One compiled DELETE FROM EstimateItem that is shared between calls of the no-argument
  // deleteAll. It must be acquired and released in pairs so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EstimateItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEstimateItemEntity = new EntityInsertionAdapter<EstimateItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter positions 1 to 14 in bind follow the order of the column list in this INSERT.
        // Adding or reordering a column means changing this SQL, the other two INSERT strings, the
        // UPDATE and all four bind methods together.
        return "INSERT OR ABORT INTO `EstimateItem`(`estimate_item_id`,`estimate_item_name`,`estimate_item_describe`,`estimate_item_quantity`,`taxs`,`estimate_item_rate`,`estimate_item_unit`,`estimate_item_corp_id`,`estimate_item_creator_id`,`estimate_item_created_on`,`estimate_item_total_tax`,`estimate_item_cost`,`estimate_item_tax_cost`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateItemEntity value) {
        // Numeric getters are bound directly with no null check. Each String value is checked
        // first and bound as SQL NULL when it is absent.
        stmt.bindLong(1, value.getEstimateId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescribe() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescribe());
        }
        stmt.bindDouble(4, value.getQuantity());
        final String _tmp;
        // The tax list is stored in one TEXT column: fromTaxRateList turns it into a string, and a
        // null result is written as NULL. The readers below reverse this with toTaxRateList.
        _tmp = DBEstimateItemTypeConverter.fromTaxRateList(value.getTaxs());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindDouble(6, value.getRate());
        if (value.getUnit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnit());
        }
        stmt.bindLong(8, value.getCorpId());
        stmt.bindLong(9, value.getCreatorId());
        // createdOn is held as plain text. It is written and read back as a string with no date
        // conversion.
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        stmt.bindDouble(11, value.getTotalTax());
        stmt.bindDouble(12, value.getCost());
        stmt.bindDouble(13, value.getTaxCost());
        stmt.bindDouble(14, value.getTotal());
      }
    };
    // Same 14-parameter binding as the ABORT adapter; only the conflict clause in the SQL differs.
    // The three insert bind methods must therefore stay identical.
    this.__insertionAdapterOfEstimateItemEntity_1 = new EntityInsertionAdapter<EstimateItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EstimateItem`(`estimate_item_id`,`estimate_item_name`,`estimate_item_describe`,`estimate_item_quantity`,`taxs`,`estimate_item_rate`,`estimate_item_unit`,`estimate_item_corp_id`,`estimate_item_creator_id`,`estimate_item_created_on`,`estimate_item_total_tax`,`estimate_item_cost`,`estimate_item_tax_cost`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateItemEntity value) {
        stmt.bindLong(1, value.getEstimateId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescribe() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescribe());
        }
        stmt.bindDouble(4, value.getQuantity());
        final String _tmp;
        _tmp = DBEstimateItemTypeConverter.fromTaxRateList(value.getTaxs());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindDouble(6, value.getRate());
        if (value.getUnit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnit());
        }
        stmt.bindLong(8, value.getCorpId());
        stmt.bindLong(9, value.getCreatorId());
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        stmt.bindDouble(11, value.getTotalTax());
        stmt.bindDouble(12, value.getCost());
        stmt.bindDouble(13, value.getTaxCost());
        stmt.bindDouble(14, value.getTotal());
      }
    };
    this.__insertionAdapterOfEstimateItemEntity_2 = new EntityInsertionAdapter<EstimateItemEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE a clashing row produces no write, and insertAndReturnIdsArray reports
        // that element as -1.
        return "INSERT OR IGNORE INTO `EstimateItem`(`estimate_item_id`,`estimate_item_name`,`estimate_item_describe`,`estimate_item_quantity`,`taxs`,`estimate_item_rate`,`estimate_item_unit`,`estimate_item_corp_id`,`estimate_item_creator_id`,`estimate_item_created_on`,`estimate_item_total_tax`,`estimate_item_cost`,`estimate_item_tax_cost`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateItemEntity value) {
        stmt.bindLong(1, value.getEstimateId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescribe() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescribe());
        }
        stmt.bindDouble(4, value.getQuantity());
        final String _tmp;
        _tmp = DBEstimateItemTypeConverter.fromTaxRateList(value.getTaxs());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindDouble(6, value.getRate());
        if (value.getUnit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnit());
        }
        stmt.bindLong(8, value.getCorpId());
        stmt.bindLong(9, value.getCreatorId());
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        stmt.bindDouble(11, value.getTotalTax());
        stmt.bindDouble(12, value.getCost());
        stmt.bindDouble(13, value.getTaxCost());
        stmt.bindDouble(14, value.getTotal());
      }
    };
    this.__deletionAdapterOfEstimateItemEntity = new EntityDeletionOrUpdateAdapter<EstimateItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EstimateItem` WHERE `estimate_item_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateItemEntity value) {
        // Only the id is read from the entity, so an entity with just its id set is enough to
        // delete a row.
        stmt.bindLong(1, value.getEstimateId());
      }
    };
    this.__updateAdapterOfEstimateItemEntity = new EntityDeletionOrUpdateAdapter<EstimateItemEntity>(__db) {
      @Override
      public String createQuery() {
        // estimate_item_id appears twice. Position 1 rewrites it in SET and position 15 selects
        // the row in WHERE, and both take their value from getEstimateId(), so this statement
        // never changes a key. UPDATE OR ABORT makes a constraint failure throw, which rolls back
        // the caller's transaction. An id with no row changes nothing and raises no error.
        return "UPDATE OR ABORT `EstimateItem` SET `estimate_item_id` = ?,`estimate_item_name` = ?,`estimate_item_describe` = ?,`estimate_item_quantity` = ?,`taxs` = ?,`estimate_item_rate` = ?,`estimate_item_unit` = ?,`estimate_item_corp_id` = ?,`estimate_item_creator_id` = ?,`estimate_item_created_on` = ?,`estimate_item_total_tax` = ?,`estimate_item_cost` = ?,`estimate_item_tax_cost` = ?,`total` = ? WHERE `estimate_item_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateItemEntity value) {
        stmt.bindLong(1, value.getEstimateId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescribe() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescribe());
        }
        stmt.bindDouble(4, value.getQuantity());
        final String _tmp;
        _tmp = DBEstimateItemTypeConverter.fromTaxRateList(value.getTaxs());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindDouble(6, value.getRate());
        if (value.getUnit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnit());
        }
        stmt.bindLong(8, value.getCorpId());
        stmt.bindLong(9, value.getCreatorId());
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        stmt.bindDouble(11, value.getTotalTax());
        stmt.bindDouble(12, value.getCost());
        stmt.bindDouble(13, value.getTaxCost());
        stmt.bindDouble(14, value.getTotal());
        // Position 15 feeds the WHERE clause. If it were left unbound, SQLite would treat it as
        // NULL and the statement would match no row.
        stmt.bindLong(15, value.getEstimateId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM EstimateItem";
        return _query;
      }
    };
  }

  // Runs a single ABORT insert in its own transaction. If the id already exists, the constraint
  // exception propagates and setTransactionSuccessful is skipped, so endTransaction in finally
  // rolls the write back.
  @Override
  public void insert(final EstimateItemEntity entity) {
    // Room's guard that this blocking call is not made from inside a suspending coroutine
    // transaction; in that case it throws instead of running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateItemEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Example: row 7 exists with name A, and the entity has id 7 and name B. Afterward row 7 holds B
  // and every other column from the entity, because the old row was deleted rather than patched.
  @Override
  public void insertOrUpdate(final EstimateItemEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateItemEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns nothing, so the caller cannot tell whether the row was written or skipped. Only the
  // List overload of insertAllIgnore reports per-row results.
  @Override
  public void insertOrIgnore(final EstimateItemEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateItemEntity_2.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All entities go through the IGNORE statement in one transaction. Clashing ones are skipped and
  // the rest are kept.
  @Override
  public void insertAllIgnore(final EstimateItemEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateItemEntity_2.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one id per list element, in list order, with -1 wherever a row was skipped. For
  // example, inserting entities with ids 1 and 2 when 2 already exists gives a row id for the
  // first and -1 for the second. The array is captured before the commit path in finally runs and
  // is returned afterward.
  @Override
  public long[] insertAllIgnore(final List<EstimateItemEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[]_result = __insertionAdapterOfEstimateItemEntity_2.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces any rows that share an id with the passed entities, all within one transaction. A
  // failure partway through leaves none of the batch applied.
  @Override
  public void insertAllReplace(final EstimateItemEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateItemEntity_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the replace batch with the same semantics. An empty list runs no statements and
  // commits an empty transaction.
  @Override
  public void insertAllReplace(final List<EstimateItemEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateItemEntity_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // ABORT semantics over a batch. One existing id rolls back the whole batch, including rows
  // inserted before it, because the exception skips setTransactionSuccessful.
  @Override
  public void insertAll(final EstimateItemEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateItemEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch rule as the varargs form, but taking a List.
  @Override
  public void insertAll(final List<EstimateItemEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstimateItemEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row that matches the entity's id. The affected-row count that handle returns is
  // discarded.
  @Override
  public void delete(final EstimateItemEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstimateItemEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity's row by id in one transaction; ids that match nothing are skipped without
  // error. Don't confuse this with the no-argument deleteAll, which empties the whole table.
  @Override
  public void deleteAll(final EstimateItemEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstimateItemEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the per-entity delete, with the same single-transaction behavior.
  @Override
  public void deleteAll(final List<EstimateItemEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstimateItemEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row whose id matches. An entity that has no stored row is not
  // inserted.
  @Override
  public void update(final EstimateItemEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEstimateItemEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update once per entity inside one transaction. Either every update commits, or on an
  // exception none of them do.
  @Override
  public void updateAll(final EstimateItemEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEstimateItemEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of updateAll with the same single-transaction behavior.
  @Override
  public void updateAll(final List<EstimateItemEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEstimateItemEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table using the shared prepared DELETE.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction. This means it is never handed to another caller while this one is still
    // executing it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Loads every row of EstimateItem into a new list. The order is whatever SQLite returns, since
  // there is no ORDER BY. An empty table yields an empty list, never null.
  @Override
  public List<EstimateItemEntity> getAll() {
    final String _sql = "SELECT * FROM EstimateItem";
    // RoomSQLiteQuery objects come from a shared pool; the 0 is the number of bind arguments.
    // release() in finally hands the object back, so it must not be used after this method
    // returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing from the result, which surfaces a table that no longer matches
      // these names.
      final int _cursorIndexOfEstimateItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_id");
      final int _cursorIndexOfEstimateItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_name");
      final int _cursorIndexOfEstimateItemDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_describe");
      final int _cursorIndexOfEstimateItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_quantity");
      final int _cursorIndexOfTaxs = CursorUtil.getColumnIndexOrThrow(_cursor, "taxs");
      final int _cursorIndexOfEstimateItemRate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_rate");
      final int _cursorIndexOfEstimateItemUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_unit");
      final int _cursorIndexOfEstimateItemCorpId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_corp_id");
      final int _cursorIndexOfEstimateItemCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_creator_id");
      final int _cursorIndexOfEstimateItemCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_created_on");
      final int _cursorIndexOfEstimateItemTotalTax = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_total_tax");
      final int _cursorIndexOfEstimateItemCost = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_cost");
      final int _cursorIndexOfEstimateItemTaxCost = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_tax_cost");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      // getCount sizes the list up front so it does not have to grow while rows are added.
      final List<EstimateItemEntity> _result = new ArrayList<EstimateItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EstimateItemEntity _item;
        _item = new EstimateItemEntity();
        final int _tmpEstimateId;
        _tmpEstimateId = _cursor.getInt(_cursorIndexOfEstimateItemId);
        _item.setEstimateId(_tmpEstimateId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfEstimateItemName);
        _item.setName(_tmpName);
        final String _tmpDescribe;
        _tmpDescribe = _cursor.getString(_cursorIndexOfEstimateItemDescribe);
        _item.setDescribe(_tmpDescribe);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfEstimateItemQuantity);
        _item.setQuantity(_tmpQuantity);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTaxs);
        // The stored TEXT, which may be NULL, is turned back into the tax list by the converter
        // that wrote it. How NULL or malformed text is handled is decided inside
        // DBEstimateItemTypeConverter.
        _item.setTaxs(DBEstimateItemTypeConverter.toTaxRateList(_tmp));
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfEstimateItemRate);
        _item.setRate(_tmpRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfEstimateItemUnit);
        _item.setUnit(_tmpUnit);
        final int _tmpCorpId;
        _tmpCorpId = _cursor.getInt(_cursorIndexOfEstimateItemCorpId);
        _item.setCorpId(_tmpCorpId);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfEstimateItemCreatorId);
        _item.setCreatorId(_tmpCreatorId);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfEstimateItemCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final double _tmpTotalTax;
        _tmpTotalTax = _cursor.getDouble(_cursorIndexOfEstimateItemTotalTax);
        _item.setTotalTax(_tmpTotalTax);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfEstimateItemCost);
        _item.setCost(_tmpCost);
        final double _tmpTaxCost;
        _tmpTaxCost = _cursor.getDouble(_cursorIndexOfEstimateItemTaxCost);
        _item.setTaxCost(_tmpTaxCost);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released whether the mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by id and returns it mapped, or null when no row matches. The id arrives as a
  // String and is bound as text, and SQLite's type affinity rules decide how it compares with
  // estimate_item_id. A null id is bound as NULL, and because = NULL is never true the method then
  // returns null.
  @Override
  public EstimateItemEntity getEstimateItem(final String estimateId) {
    final String _sql = "SELECT * FROM EstimateItem WHERE estimate_item_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (estimateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, estimateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfEstimateItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_id");
      final int _cursorIndexOfEstimateItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_name");
      final int _cursorIndexOfEstimateItemDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_describe");
      final int _cursorIndexOfEstimateItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_quantity");
      final int _cursorIndexOfTaxs = CursorUtil.getColumnIndexOrThrow(_cursor, "taxs");
      final int _cursorIndexOfEstimateItemRate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_rate");
      final int _cursorIndexOfEstimateItemUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_unit");
      final int _cursorIndexOfEstimateItemCorpId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_corp_id");
      final int _cursorIndexOfEstimateItemCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_creator_id");
      final int _cursorIndexOfEstimateItemCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_created_on");
      final int _cursorIndexOfEstimateItemTotalTax = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_total_tax");
      final int _cursorIndexOfEstimateItemCost = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_cost");
      final int _cursorIndexOfEstimateItemTaxCost = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_tax_cost");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final EstimateItemEntity _result;
      // moveToFirst reads only the first row, so any further matches are ignored. An empty result
      // leaves _result as null.
      if(_cursor.moveToFirst()) {
        _result = new EstimateItemEntity();
        final int _tmpEstimateId;
        _tmpEstimateId = _cursor.getInt(_cursorIndexOfEstimateItemId);
        _result.setEstimateId(_tmpEstimateId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfEstimateItemName);
        _result.setName(_tmpName);
        final String _tmpDescribe;
        _tmpDescribe = _cursor.getString(_cursorIndexOfEstimateItemDescribe);
        _result.setDescribe(_tmpDescribe);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfEstimateItemQuantity);
        _result.setQuantity(_tmpQuantity);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTaxs);
        _result.setTaxs(DBEstimateItemTypeConverter.toTaxRateList(_tmp));
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfEstimateItemRate);
        _result.setRate(_tmpRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfEstimateItemUnit);
        _result.setUnit(_tmpUnit);
        final int _tmpCorpId;
        _tmpCorpId = _cursor.getInt(_cursorIndexOfEstimateItemCorpId);
        _result.setCorpId(_tmpCorpId);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfEstimateItemCreatorId);
        _result.setCreatorId(_tmpCreatorId);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfEstimateItemCreatedOn);
        _result.setCreatedOn(_tmpCreatedOn);
        final double _tmpTotalTax;
        _tmpTotalTax = _cursor.getDouble(_cursorIndexOfEstimateItemTotalTax);
        _result.setTotalTax(_tmpTotalTax);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfEstimateItemCost);
        _result.setCost(_tmpCost);
        final double _tmpTaxCost;
        _tmpTaxCost = _cursor.getDouble(_cursorIndexOfEstimateItemTaxCost);
        _result.setTaxCost(_tmpTaxCost);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _result.setTotal(_tmpTotal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose name matches the LIKE pattern exactly as the caller passes it, because
  // no % or _ wildcards are added here. For example, "bolt" matches only names equal to it
  // (SQLite's default LIKE ignores ASCII case), while "%bolt%" matches any name that contains it.
  // A null name matches nothing and gives an empty list.
  @Override
  public List<EstimateItemEntity> searchByNameEstimateItems(final String name) {
    // The upper-case table name still resolves to EstimateItem because SQLite identifiers are
    // case-insensitive.
    final String _sql = "SELECT * FROM ESTIMATEITEM WHERE estimate_item_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfEstimateItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_id");
      final int _cursorIndexOfEstimateItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_name");
      final int _cursorIndexOfEstimateItemDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_describe");
      final int _cursorIndexOfEstimateItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_quantity");
      final int _cursorIndexOfTaxs = CursorUtil.getColumnIndexOrThrow(_cursor, "taxs");
      final int _cursorIndexOfEstimateItemRate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_rate");
      final int _cursorIndexOfEstimateItemUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_unit");
      final int _cursorIndexOfEstimateItemCorpId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_corp_id");
      final int _cursorIndexOfEstimateItemCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_creator_id");
      final int _cursorIndexOfEstimateItemCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_created_on");
      final int _cursorIndexOfEstimateItemTotalTax = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_total_tax");
      final int _cursorIndexOfEstimateItemCost = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_cost");
      final int _cursorIndexOfEstimateItemTaxCost = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_item_tax_cost");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final List<EstimateItemEntity> _result = new ArrayList<EstimateItemEntity>(_cursor.getCount());
      // Each matching row becomes a fresh entity filled through its setters, in the same column
      // order and with the same tax-list conversion as getAll.
      while(_cursor.moveToNext()) {
        final EstimateItemEntity _item;
        _item = new EstimateItemEntity();
        final int _tmpEstimateId;
        _tmpEstimateId = _cursor.getInt(_cursorIndexOfEstimateItemId);
        _item.setEstimateId(_tmpEstimateId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfEstimateItemName);
        _item.setName(_tmpName);
        final String _tmpDescribe;
        _tmpDescribe = _cursor.getString(_cursorIndexOfEstimateItemDescribe);
        _item.setDescribe(_tmpDescribe);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfEstimateItemQuantity);
        _item.setQuantity(_tmpQuantity);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTaxs);
        _item.setTaxs(DBEstimateItemTypeConverter.toTaxRateList(_tmp));
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfEstimateItemRate);
        _item.setRate(_tmpRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfEstimateItemUnit);
        _item.setUnit(_tmpUnit);
        final int _tmpCorpId;
        _tmpCorpId = _cursor.getInt(_cursorIndexOfEstimateItemCorpId);
        _item.setCorpId(_tmpCorpId);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfEstimateItemCreatorId);
        _item.setCreatorId(_tmpCreatorId);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfEstimateItemCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final double _tmpTotalTax;
        _tmpTotalTax = _cursor.getDouble(_cursorIndexOfEstimateItemTotalTax);
        _item.setTotalTax(_tmpTotalTax);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfEstimateItemCost);
        _item.setCost(_tmpCost);
        final double _tmpTaxCost;
        _tmpTaxCost = _cursor.getDouble(_cursorIndexOfEstimateItemTaxCost);
        _item.setTaxCost(_tmpTaxCost);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
