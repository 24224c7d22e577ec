/*
 * Stores and reads contacts in a Room-managed SQLite table named Contact. Each ContactEntity
 * becomes one row of eighteen columns: its own id and userId, followed by the fields of its nested
 * User and that User's Address, stored inline under contact_user_* and contact_user_address_*
 * names. The constructor prepares three insert adapters that differ only in their conflict clause,
 * a delete adapter and an update adapter keyed on contact_userId, and a shared statement that
 * empties the table. Each write method picks one of these and runs it inside a transaction on the
 * single RoomDatabase they all share. The read methods run a SELECT, find columns by name and
 * rebuild each entity, turning an all-NULL group of columns back into a null User or Address.
 * getContacts returns an RxJava Observable that re-runs its query whenever the Contact table
 * changes.
 */
package com.ixravel.m2service.client.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.entity.ContactEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields are declared with raw types, so passing ContactEntity values to their insert
 * and handle methods is unchecked; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class ContactDao_Impl extends ContactDao {
  /**
   * Database that every adapter, the shared delete statement and every read query are bound to;
   * each write method begins and ends its transaction on this same object.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter used by insert and both insertAll overloads. A constraint conflict
   * makes SQLite fail the statement with an exception, which leaves the enclosing transaction
   * unmarked so that it rolls back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContactEntity;

  /**
   * INSERT OR REPLACE adapter used by insertOrUpdate and both insertAllReplace overloads. On a
   * conflict SQLite deletes the existing row and inserts the new one, so every stored column
   * afterwards comes from the passed entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContactEntity_1;

  /**
   * INSERT OR IGNORE adapter used by insertOrIgnore and both insertAllIgnore overloads. A
   * conflicting row is skipped without an error, and the row already stored is kept unchanged.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContactEntity_2;

  /**
   * Delete adapter matching on contact_userId alone. No other field of the passed entity is read,
   * so any entity that carries the right userId removes the stored row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactEntity;

  /**
   * Update adapter that rewrites all eighteen columns of the rows whose contact_userId equals the
   * entity's userId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContactEntity;

  /**
   * Statement with no parameters that empties the whole table. deleteAll() acquires it and
   * releases it on every call so that its compiled form can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates all six statement holders against the same database, so that each write method only
   * has to choose one and run it.
   */
  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order in this statement fixes the placeholder indexes that bind fills.
        // Indexes 1 and 2 hold the contact's own id and userId, 3 to 13 hold the User fields, and
        // 14 to 18 hold the Address fields.
        return "INSERT OR ABORT INTO `Contact`(`contact_id`,`contact_userId`,`contact_user_id`,`contact_user_corpId`,`contact_user_iconUrl`,`contact_user_logo`,`contact_user_firstName`,`contact_user_lastName`,`contact_user_name`,`contact_user_email`,`contact_user_phone`,`contact_user_loginAccount`,`contact_user_state`,`contact_user_address_street`,`contact_user_address_city`,`contact_user_address_state`,`contact_user_address_country`,`contact_user_address_zipCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        // The contact's id and userId are bound with no null branch, so rows written through this
        // adapter always get a number in both columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // A null User does not skip the row. Instead, the else branch below binds every column
        // from 3 to 18 to NULL, and the readers later turn that back into a null User.
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          // A present User always has its id and corpId bound as numbers. A stored User therefore
          // never has all of its columns NULL, and that is what lets the readers tell a present
          // User from an absent one.
          stmt.bindLong(3, _tmpUser.getId());
          stmt.bindLong(4, _tmpUser.getCorpId());
          // A missing text field is bound with bindNull rather than passed to bindString, because
          // bindString rejects a null value.
          if (_tmpUser.getIconUrl() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpUser.getIconUrl());
          }
          if (_tmpUser.getLogo() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpUser.getLogo());
          }
          if (_tmpUser.getFirstName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpUser.getFirstName());
          }
          if (_tmpUser.getLastName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpUser.getLastName());
          }
          if (_tmpUser.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpUser.getName());
          }
          if (_tmpUser.getEmail() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser.getEmail());
          }
          if (_tmpUser.getPhone() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpUser.getPhone());
          }
          if (_tmpUser.getLoginAccount() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.getLoginAccount());
          }
          if (_tmpUser.getState() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.getState());
          }
          // Address fields go to indexes 14 to 18. A present Address whose five fields are all
          // null is stored as five NULLs, so it is read back as a null Address instead of an empty
          // one.
          final Address _tmpUserAddress = _tmpUser.getAddress();
          if (_tmpUserAddress != null) {
            if (_tmpUserAddress.getStreet() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpUserAddress.getStreet());
            }
            if (_tmpUserAddress.getCity() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpUserAddress.getCity());
            }
            if (_tmpUserAddress.getState() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpUserAddress.getState());
            }
            if (_tmpUserAddress.getCountry() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpUserAddress.getCountry());
            }
            if (_tmpUserAddress.getZipCode() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpUserAddress.getZipCode());
            }
          } else {
            // With no Address, its five placeholders are set to NULL explicitly, so every index
            // from 1 to 18 still has a value for this row.
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
          }
        } else {
          // With no User, even id and corpId become NULL here. This is the only path in these
          // binders that leaves those two columns empty.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    // Second copy of the bind layout, paired with the REPLACE clause. A change to the columns or
    // their indexes has to be made in this binder, in the ABORT and IGNORE binders, and in the
    // update binder alike.
    this.__insertionAdapterOfContactEntity_1 = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that conflicts on a unique or primary-key column is deleted before
        // this one is inserted, which is why insertOrUpdate works whether or not the contact
        // already exists.
        return "INSERT OR REPLACE INTO `Contact`(`contact_id`,`contact_userId`,`contact_user_id`,`contact_user_corpId`,`contact_user_iconUrl`,`contact_user_logo`,`contact_user_firstName`,`contact_user_lastName`,`contact_user_name`,`contact_user_email`,`contact_user_phone`,`contact_user_loginAccount`,`contact_user_state`,`contact_user_address_street`,`contact_user_address_city`,`contact_user_address_state`,`contact_user_address_country`,`contact_user_address_zipCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        // Indexes 1 and 2 again hold the contact's own id and userId, matching the first two
        // columns in the list above.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // When the User is null, this binder clears columns 3 to 18 in the same way as the ABORT
        // binder, so a replaced row loses any user data it held before.
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(3, _tmpUser.getId());
          stmt.bindLong(4, _tmpUser.getCorpId());
          if (_tmpUser.getIconUrl() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpUser.getIconUrl());
          }
          if (_tmpUser.getLogo() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpUser.getLogo());
          }
          if (_tmpUser.getFirstName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpUser.getFirstName());
          }
          if (_tmpUser.getLastName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpUser.getLastName());
          }
          if (_tmpUser.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpUser.getName());
          }
          if (_tmpUser.getEmail() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser.getEmail());
          }
          if (_tmpUser.getPhone() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpUser.getPhone());
          }
          if (_tmpUser.getLoginAccount() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.getLoginAccount());
          }
          if (_tmpUser.getState() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.getState());
          }
          // Address handling is the same as in the ABORT binder: a missing Address clears indexes
          // 14 to 18.
          final Address _tmpUserAddress = _tmpUser.getAddress();
          if (_tmpUserAddress != null) {
            if (_tmpUserAddress.getStreet() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpUserAddress.getStreet());
            }
            if (_tmpUserAddress.getCity() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpUserAddress.getCity());
            }
            if (_tmpUserAddress.getState() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpUserAddress.getState());
            }
            if (_tmpUserAddress.getCountry() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpUserAddress.getCountry());
            }
            if (_tmpUserAddress.getZipCode() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpUserAddress.getZipCode());
            }
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
          }
        } else {
          // A null User clears all sixteen user and address placeholders, and the replacing row is
          // written with those columns empty.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    // Third copy of the binder, paired with the IGNORE clause; the bind logic matches the other
    // two insert binders.
    this.__insertionAdapterOfContactEntity_2 = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a conflicting row is dropped without an error. SQLite inserts nothing for it,
        // and insertAndReturnIdsArray reports -1 as that row's id.
        return "INSERT OR IGNORE INTO `Contact`(`contact_id`,`contact_userId`,`contact_user_id`,`contact_user_corpId`,`contact_user_iconUrl`,`contact_user_logo`,`contact_user_firstName`,`contact_user_lastName`,`contact_user_name`,`contact_user_email`,`contact_user_phone`,`contact_user_loginAccount`,`contact_user_state`,`contact_user_address_street`,`contact_user_address_city`,`contact_user_address_state`,`contact_user_address_country`,`contact_user_address_zipCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // The null-User and null-Address branches below follow the same index layout as the other
        // insert binders.
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(3, _tmpUser.getId());
          stmt.bindLong(4, _tmpUser.getCorpId());
          if (_tmpUser.getIconUrl() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpUser.getIconUrl());
          }
          if (_tmpUser.getLogo() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpUser.getLogo());
          }
          if (_tmpUser.getFirstName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpUser.getFirstName());
          }
          if (_tmpUser.getLastName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpUser.getLastName());
          }
          if (_tmpUser.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpUser.getName());
          }
          if (_tmpUser.getEmail() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser.getEmail());
          }
          if (_tmpUser.getPhone() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpUser.getPhone());
          }
          if (_tmpUser.getLoginAccount() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.getLoginAccount());
          }
          if (_tmpUser.getState() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.getState());
          }
          // The Address is read once and checked once, so each of indexes 14 to 18 is bound
          // exactly one time per row.
          final Address _tmpUserAddress = _tmpUser.getAddress();
          if (_tmpUserAddress != null) {
            if (_tmpUserAddress.getStreet() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpUserAddress.getStreet());
            }
            if (_tmpUserAddress.getCity() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpUserAddress.getCity());
            }
            if (_tmpUserAddress.getState() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpUserAddress.getState());
            }
            if (_tmpUserAddress.getCountry() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpUserAddress.getCountry());
            }
            if (_tmpUserAddress.getZipCode() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpUserAddress.getZipCode());
            }
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
          }
        } else {
          // Without a User, all sixteen nested placeholders are bound to NULL so that the
          // statement has a value for every index.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    // The delete binder reads only getUserId from the entity passed to delete or deleteAll.
    this.__deletionAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // Only contact_userId appears in the WHERE clause, so a delete removes every row with that
        // userId whatever its contact_id is.
        return "DELETE FROM `Contact` WHERE `contact_userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        // Placeholder 1 is the entity's userId. An entity with userId 42 deletes the rows whose
        // contact_userId is 42.
        stmt.bindLong(1, value.getUserId());
      }
    };
    // The update binder repeats the insert bind layout for indexes 1 to 18 and then adds the key
    // at index 19.
    this.__updateAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // The eighteen SET placeholders follow the same order as the insert column lists, with a
        // nineteenth placeholder in the WHERE clause. OR ABORT makes a constraint conflict fail
        // the statement.
        return "UPDATE OR ABORT `Contact` SET `contact_id` = ?,`contact_userId` = ?,`contact_user_id` = ?,`contact_user_corpId` = ?,`contact_user_iconUrl` = ?,`contact_user_logo` = ?,`contact_user_firstName` = ?,`contact_user_lastName` = ?,`contact_user_name` = ?,`contact_user_email` = ?,`contact_user_phone` = ?,`contact_user_loginAccount` = ?,`contact_user_state` = ?,`contact_user_address_street` = ?,`contact_user_address_city` = ?,`contact_user_address_state` = ?,`contact_user_address_country` = ?,`contact_user_address_zipCode` = ? WHERE `contact_userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        // Indexes 1 to 18 are filled exactly as in the insert binders, so contact_id is
        // overwritten with the entity's value as well.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // A null User on update clears the stored user and address columns instead of leaving them
        // as they were.
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(3, _tmpUser.getId());
          stmt.bindLong(4, _tmpUser.getCorpId());
          if (_tmpUser.getIconUrl() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpUser.getIconUrl());
          }
          if (_tmpUser.getLogo() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpUser.getLogo());
          }
          if (_tmpUser.getFirstName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpUser.getFirstName());
          }
          if (_tmpUser.getLastName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpUser.getLastName());
          }
          if (_tmpUser.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpUser.getName());
          }
          if (_tmpUser.getEmail() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser.getEmail());
          }
          if (_tmpUser.getPhone() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpUser.getPhone());
          }
          if (_tmpUser.getLoginAccount() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.getLoginAccount());
          }
          if (_tmpUser.getState() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.getState());
          }
          // When the Address is null, the update clears only indexes 14 to 18 and still writes the
          // User's own fields.
          final Address _tmpUserAddress = _tmpUser.getAddress();
          if (_tmpUserAddress != null) {
            if (_tmpUserAddress.getStreet() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpUserAddress.getStreet());
            }
            if (_tmpUserAddress.getCity() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpUserAddress.getCity());
            }
            if (_tmpUserAddress.getState() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpUserAddress.getState());
            }
            if (_tmpUserAddress.getCountry() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpUserAddress.getCountry());
            }
            if (_tmpUserAddress.getZipCode() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpUserAddress.getZipCode());
            }
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
          }
        } else {
          // Clearing the columns from 3 to 18 here means that after the update the reader sees
          // this contact as having no User.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Index 19 is the WHERE value, taken from the same getUserId as index 2. The row is
        // therefore matched by its userId and keeps it: an entity with userId 42 binds 42 at both
        // index 2 and index 19.
        stmt.bindLong(19, value.getUserId());
      }
    };
    // The shared statement takes no arguments, so acquire can hand it out without any binding
    // step.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A DELETE with no WHERE clause removes every row in Contact.
        final String _query = "DELETE FROM Contact";
        return _query;
      }
    };
  }

  /**
   * Runs the ABORT insert inside a transaction. setTransactionSuccessful is reached only if the
   * insert returns, so on a conflict endTransaction rolls back and the exception propagates to the
   * caller.
   */
  @Override
  public void insert(final ContactEntity contactEntity) {
    // Room's guard against making this blocking call from inside a suspending transaction; every
    // method on this DAO checks it before touching the database, except save and update(User).
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity.insert(contactEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the entity whether or not a conflicting row exists. A conflicting row is deleted and
   * reinserted, not updated in place.
   */
  @Override
  public void insertOrUpdate(final ContactEntity contactEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity_1.insert(contactEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Leaves an existing conflicting row untouched. A skipped row is not an error, so the
   * transaction still commits.
   */
  @Override
  public void insertOrIgnore(final ContactEntity contactEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity_2.insert(contactEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of the IGNORE insert. All the given rows go into one transaction, and rows that are
   * skipped are not reported back.
   */
  @Override
  public void insertAllIgnore(final ContactEntity... contactEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity_2.insert(contactEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the IGNORE insert that also returns one row id per input element, in input order,
   * with -1 for the elements that were ignored. For example, three entities where the second one
   * conflicts yield [id1, -1, id3].
   */
  @Override
  public long[] insertAllIgnore(final List<ContactEntity> contactEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids array is produced inside the transaction but returned only after
      // setTransactionSuccessful, so the returned ids belong to rows that are committed when
      // endTransaction runs.
      long[] _result = __insertionAdapterOfContactEntity_2.insertAndReturnIdsArray(contactEntityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All the given entities are written with OR REPLACE in one transaction: either every entity is
   * applied, or, if one statement throws, none of them is.
   */
  @Override
  public void insertAllReplace(final ContactEntity... contactEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity_1.insert(contactEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insertAllReplace with the same single-transaction, all-or-nothing behaviour.
   */
  @Override
  public void insertAllReplace(final List<ContactEntity> contactEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity_1.insert(contactEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * ABORT inserts for several entities share one transaction. If the third of five conflicts, the
   * exception escapes before setTransactionSuccessful, and the first two are rolled back as well.
   */
  @Override
  public void insertAll(final ContactEntity... contactEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity.insert(contactEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insertAll; a conflict on any element rolls back the whole list.
   */
  @Override
  public void insertAll(final List<ContactEntity> contactEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity.insert(contactEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by the entity's userId. A missing row is not an error, and the affected-row count
   * returned by handle is discarded.
   */
  @Override
  public void delete(final ContactEntity contactEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContactEntity.handle(contactEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the delete statement once per entity, all within one transaction, so a failure part way
   * through restores the rows that were already deleted.
   */
  @Override
  public void deleteAll(final ContactEntity... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContactEntity.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of deleteAll with the same per-entity delete and single transaction.
   */
  @Override
  public void deleteAll(final List<ContactEntity> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContactEntity.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the rows whose contact_userId matches this entity. If none matches, nothing changes
   * and no error is raised.
   */
  @Override
  public void update(final ContactEntity contactEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContactEntity.handle(contactEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each entity is updated by its own userId inside one shared transaction. The count of changed
   * rows is discarded.
   */
  @Override
  public void updateAll(final ContactEntity... contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContactEntity.handleMultiple(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of updateAll; an ABORT conflict on any element rolls back the updates already made
   * to earlier elements.
   */
  @Override
  public void updateAll(final List<ContactEntity> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContactEntity.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent class's save in a transaction on __db, so the database work it does commits
   * together, and an exception from it rolls that work back.
   */
  @Override
  public void save(final ContactEntity contact) {
    __db.beginTransaction();
    try {
      super.save(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overload taking a User rather than a ContactEntity. The parent class's logic runs inside a
   * transaction in the same way as save.
   */
  @Override
  public void update(final User user) {
    __db.beginTransaction();
    try {
      super.update(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in its own transaction using the shared statement.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row. The SQL has no ORDER BY, so the list is in whatever order SQLite returns the
   * rows.
   */
  @Override
  public List<ContactEntity> getAll() {
    final String _sql = "SELECT * FROM Contact";
    // The pooled query object is taken with zero arguments and must be handed back with release,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read on the calling thread and outside any transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are found by name because SELECT * leaves their positions to the table definition.
      // A missing column makes getColumnIndexOrThrow throw an IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_userId");
      // The _1 suffix separates the nested User's id column from the contact's own userId column
      // on the line above.
      final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_id");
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
      // The list is presized to the row count. An empty table yields an empty list, not null.
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactEntity _item;
        final User _tmpUser;
        // A User is rebuilt unless all sixteen of its columns, address included, are NULL. A row
        // written with a User always has contact_user_id set, so it passes this test; a row
        // written with a null User fails it and gets a null User.
        if (!(_cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfCorpId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLoginAccount) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode))) {
          final Address _tmpUserAddress;
          // An Address is rebuilt only if at least one of its five columns is non-NULL. For
          // example, a row with a NULL street but a city set gives an Address whose street is
          // null.
          if (!(_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode))) {
            _tmpUserAddress = new Address();
            _tmpUserAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
            _tmpUserAddress.setCity(_cursor.getString(_cursorIndexOfCity));
            _tmpUserAddress.setState(_cursor.getString(_cursorIndexOfState_1));
            _tmpUserAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
            _tmpUserAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
          } else {
            _tmpUserAddress = null;
          }
          _tmpUser = new User();
          // The ids are read with getInt, so they come back as 32-bit ints even though they were
          // written with bindLong.
          _tmpUser.setId(_cursor.getInt(_cursorIndexOfUserId_1));
          _tmpUser.setCorpId(_cursor.getInt(_cursorIndexOfCorpId));
          _tmpUser.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
          _tmpUser.setLogo(_cursor.getString(_cursorIndexOfLogo));
          _tmpUser.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
          _tmpUser.setLastName(_cursor.getString(_cursorIndexOfLastName));
          _tmpUser.setName(_cursor.getString(_cursorIndexOfName));
          _tmpUser.setEmail(_cursor.getString(_cursorIndexOfEmail));
          _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhone));
          _tmpUser.setLoginAccount(_cursor.getString(_cursorIndexOfLoginAccount));
          _tmpUser.setState(_cursor.getString(_cursorIndexOfState));
          // The Address is attached last, and it may still be null even when the User is not.
          _tmpUser.setAddress(_tmpUserAddress);
        } else {
          _tmpUser = null;
        }
        // The contact's own id and userId are read outside the User test because the insert
        // binders always write those two columns.
        _item = new ContactEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setUser(_tmpUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, so an exception while
      // mapping does not leak either of them.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one contact by userId.
   */
  @Override
  public ContactEntity getContact(final int userId) {
    final String _sql = "SELECT * FROM Contact WHERE contact_userId = ?";
    // One placeholder, filled on the next lines with the requested userId at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_userId");
      final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_id");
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
      final ContactEntity _result;
      // Only the first matching row is mapped. With no match the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final ContactEntity _item;
        final User _tmpUser;
        // The same all-NULL rule as in getAll decides whether the returned contact carries a User.
        if (!(_cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfCorpId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLoginAccount) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode))) {
          final Address _tmpUserAddress;
          // The Address is built whenever any of its five columns has a value, and is left null
          // otherwise.
          if (!(_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode))) {
            _tmpUserAddress = new Address();
            _tmpUserAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
            _tmpUserAddress.setCity(_cursor.getString(_cursorIndexOfCity));
            _tmpUserAddress.setState(_cursor.getString(_cursorIndexOfState_1));
            _tmpUserAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
            _tmpUserAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
          } else {
            _tmpUserAddress = null;
          }
          _tmpUser = new User();
          _tmpUser.setId(_cursor.getInt(_cursorIndexOfUserId_1));
          _tmpUser.setCorpId(_cursor.getInt(_cursorIndexOfCorpId));
          _tmpUser.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
          _tmpUser.setLogo(_cursor.getString(_cursorIndexOfLogo));
          _tmpUser.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
          _tmpUser.setLastName(_cursor.getString(_cursorIndexOfLastName));
          _tmpUser.setName(_cursor.getString(_cursorIndexOfName));
          _tmpUser.setEmail(_cursor.getString(_cursorIndexOfEmail));
          _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhone));
          _tmpUser.setLoginAccount(_cursor.getString(_cursorIndexOfLoginAccount));
          _tmpUser.setState(_cursor.getString(_cursorIndexOfState));
          _tmpUser.setAddress(_tmpUserAddress);
        } else {
          _tmpUser = null;
        }
        // Fields outside the User come straight from the contact_id and contact_userId columns.
        _item = new ContactEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setUser(_tmpUser);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and statement are released in finally on both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the contacts whose contact_id is positive.
   */
  @Override
  public List<ContactEntity> getFriends() {
    // Filters on contact_id > 0, so rows with a contact_id of zero or below are left out. Apart
    // from this filter, the mapping is the same as in getAll.
    final String _sql = "SELECT * FROM Contact WHERE contact_id > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the caller's thread, as in getAll.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_userId");
      final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_id");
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
      // An empty list is returned when no row has a positive contact_id.
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactEntity _item;
        final User _tmpUser;
        // The User and Address are rebuilt by the same NULL tests as in the other readers.
        if (!(_cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfCorpId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLoginAccount) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode))) {
          final Address _tmpUserAddress;
          if (!(_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode))) {
            _tmpUserAddress = new Address();
            _tmpUserAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
            _tmpUserAddress.setCity(_cursor.getString(_cursorIndexOfCity));
            _tmpUserAddress.setState(_cursor.getString(_cursorIndexOfState_1));
            _tmpUserAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
            _tmpUserAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
          } else {
            _tmpUserAddress = null;
          }
          _tmpUser = new User();
          _tmpUser.setId(_cursor.getInt(_cursorIndexOfUserId_1));
          _tmpUser.setCorpId(_cursor.getInt(_cursorIndexOfCorpId));
          _tmpUser.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
          _tmpUser.setLogo(_cursor.getString(_cursorIndexOfLogo));
          _tmpUser.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
          _tmpUser.setLastName(_cursor.getString(_cursorIndexOfLastName));
          _tmpUser.setName(_cursor.getString(_cursorIndexOfName));
          _tmpUser.setEmail(_cursor.getString(_cursorIndexOfEmail));
          _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhone));
          _tmpUser.setLoginAccount(_cursor.getString(_cursorIndexOfLoginAccount));
          _tmpUser.setState(_cursor.getString(_cursorIndexOfState));
          _tmpUser.setAddress(_tmpUserAddress);
        } else {
          _tmpUser = null;
        }
        _item = new ContactEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setUser(_tmpUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are released after mapping, whether it succeeds or
      // fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a stream of the contacts whose userId is in the given list. The SQL text and the
   * argument bindings are fixed when this method is called, not when the stream is subscribed.
   */
  @Override
  public Observable<List<ContactEntity>> getContacts(final List<Integer> userIds) {
    // Builds one placeholder per requested id. For [3, 7, 9], the SQL ends in IN (?,?,?) and
    // _argCount is 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Contact WHERE contact_userId IN (");
    final int _inputSize = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The pooled query is sized to exactly the number of ids, so each list element gets its own
    // argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The ids are bound now, in list order starting at index 1, so changes made to userIds after
    // this call do not affect the stream.
    for (Integer _item : userIds) {
      // A null id is bound as NULL, and an IN comparison never matches NULL, so that element adds
      // no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The Observable runs the callable when subscribed and again whenever Room reports a change to
    // the Contact table, reusing the same bound statement each time. The false argument means the
    // query is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"Contact"}, new Callable<List<ContactEntity>>() {
      @Override
      public List<ContactEntity> call() throws Exception {
        // Each emission opens a fresh cursor. Only the cursor is closed below, because the
        // statement has to survive for the next re-query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_userId");
          final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_id");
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
          // When no userIds match, the result is an empty list, which is emitted like any other
          // list.
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Named _item_1 because the name _item is already taken by the loop variable of the
            // binding loop above.
            final ContactEntity _item_1;
            final User _tmpUser;
            // The User and Address are rebuilt by the same NULL tests used in getAll and
            // getContact.
            if (!(_cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfCorpId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLoginAccount) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode))) {
              final Address _tmpUserAddress;
              if (!(_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode))) {
                _tmpUserAddress = new Address();
                _tmpUserAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
                _tmpUserAddress.setCity(_cursor.getString(_cursorIndexOfCity));
                _tmpUserAddress.setState(_cursor.getString(_cursorIndexOfState_1));
                _tmpUserAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
                _tmpUserAddress.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
              } else {
                _tmpUserAddress = null;
              }
              _tmpUser = new User();
              _tmpUser.setId(_cursor.getInt(_cursorIndexOfUserId_1));
              _tmpUser.setCorpId(_cursor.getInt(_cursorIndexOfCorpId));
              _tmpUser.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
              _tmpUser.setLogo(_cursor.getString(_cursorIndexOfLogo));
              _tmpUser.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
              _tmpUser.setLastName(_cursor.getString(_cursorIndexOfLastName));
              _tmpUser.setName(_cursor.getString(_cursorIndexOfName));
              _tmpUser.setEmail(_cursor.getString(_cursorIndexOfEmail));
              _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhone));
              _tmpUser.setLoginAccount(_cursor.getString(_cursorIndexOfLoginAccount));
              _tmpUser.setState(_cursor.getString(_cursorIndexOfState));
              _tmpUser.setAddress(_tmpUserAddress);
            } else {
              _tmpUser = null;
            }
            // The contact's own id and userId are always read, outside the User test.
            _item_1 = new ContactEntity();
            _item_1.setId(_cursor.getInt(_cursorIndexOfId));
            _item_1.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item_1.setUser(_tmpUser);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing the cursor here frees it after each emission, while the statement stays bound
          // for the next run.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is finalized by the garbage
      // collector, since it stays in use for as long as the Observable can re-query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
