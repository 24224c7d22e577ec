/*
 * Stores and loads chat-style message rows in the SQLite table Message for the MessageDao
 * contract, through one RoomDatabase handle that every member shares. Writes go through insert,
 * update and delete adapters and shared statements built once in the constructor. Each write binds
 * values by position and runs in its own transaction, which commits only when the statement
 * finishes without throwing. Reads bind arguments to a pooled query, walk the cursor, and rebuild
 * entities column by column, turning stored numbers back into dates and booleans and stored text
 * back into message content. Some reads join MessageReadStatus or Contact, so each row yields a
 * Message or JobsiteDocument that holds the message and its related entity, or null for that part
 * when the join found nothing. Every read closes its cursor and releases its query in a finally
 * block.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.businessObject.JobsiteDocument;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.database.DateTypeConverter;
import com.ixravel.m2service.client.database.MessageContentTypeConverter;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.MessageReadStatusEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageDao with the SQL shown here for every override except
 * updateMessageContent(List), which runs the superclass's logic inside a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl extends MessageDao {
  // Database handle used by every adapter, shared statement and query in this class; it compiles
  // the SQL and provides the transactions that each write wraps itself in.
  private final RoomDatabase __db;

  // Inserter with INSERT OR ABORT: a constraint conflict makes the statement throw, and because
  // the calling method then never marks its transaction successful, every row of that call's batch
  // is rolled back.
  private final EntityInsertionAdapter __insertionAdapterOfMessageEntity;

  // Inserter with INSERT OR REPLACE: on a constraint conflict SQLite deletes the clashing row and
  // writes the new one in its place; insertOrUpdate and both insertAllReplace overloads use it.
  private final EntityInsertionAdapter __insertionAdapterOfMessageEntity_1;

  // Inserter with INSERT OR IGNORE: a conflicting row is skipped without an error and the rest of
  // a batch still goes in; insertOrIgnore and both insertAllIgnore overloads use it.
  private final EntityInsertionAdapter __insertionAdapterOfMessageEntity_2;

  // Deleter that finds rows by message_uid alone; none of the entity's other fields affect which
  // row goes.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessageEntity;

  // Updater that rewrites all eleven message columns of the row whose message_uid equals the
  // entity's uid.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessageEntity;

  // Compiled once and reused by deleteAll(), which takes it with acquire and returns it with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement for the single-row content update in updateMessageContent(String, String).
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageContent;

  // Reusable statement for recallMessage(int); the retrieved value 1 is fixed in its SQL, so only
  // the id is bound.
  private final SharedSQLiteStatement __preparedStmtOfRecallMessage;

  // Builds every write adapter and shared statement against the given database once, so that later
  // calls only bind values and execute. The SQL for each is supplied through its createQuery
  // override.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indexes used below: 1 uid, 2 id, 3 projectId, 4
        // createTime, 5 isRead, 6 log_type, 7 creatorId, 8 status, 9 content, 10 createdBy, 11
        // isRetrieved. Changing the order on one side without the other stores values in the wrong
        // columns, and the other two inserters and the updater repeat this same list.
        return "INSERT OR ABORT INTO `Message`(`message_uid`,`message_id`,`message_projectId`,`message_createTime`,`message_isRead`,`message_log_type`,`message_creatorId`,`message_status`,`message_content`,`message_createdBy`,`message_isRetrieved`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        // The numeric id is written as given; rows written with id 0 are the ones
        // getIncompleteMessage and getIncompleteMessages later select.
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getProjectId());
        final Long _tmp;
        // The creation date is turned into a Long by DateTypeConverter, and a null result is
        // stored as NULL rather than as a number. The paging query compares this stored value with
        // a raw long, so both must use the same unit.
        _tmp = DateTypeConverter.toLong(value.getCreatedTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        // The nullable Boolean becomes 1, 0 or NULL. For example, TRUE binds 1 and a missing value
        // binds NULL. Reads turn any non-zero value back into true.
        _tmp_1 = value.getRead() == null ? null : (value.getRead() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // Log type is stored as plain text. Several queries match it exactly, for example the
        // 'jsonedEstimate' and 'signEstimate' literals in the estimate lookups.
        if (value.getLogType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogType());
        }
        // creatorId is the column that getProjectDocumentsByLogType joins to contact_user_id, and
        // that the unread and mark-as-read queries filter on.
        stmt.bindLong(7, value.getCreatorId());
        stmt.bindLong(8, value.getStatus());
        final String _tmp_2;
        // Content is serialized to a JSON string by MessageContentTypeConverter. The reads reverse
        // this with toMessageContent, and the estimate lookups search this text with LIKE.
        _tmp_2 = MessageContentTypeConverter.toJson(value.getContent());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        final Integer _tmp_3;
        // The retrieved flag uses the same 1, 0 or NULL mapping. recallMessage and recallMessages
        // set this column to 1 directly in SQL, without going through an entity.
        _tmp_3 = value.getRetrieved() == null ? null : (value.getRetrieved() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
      }
    };
    // Replacing inserter; apart from the conflict clause its query and binding match the aborting
    // inserter index for index.
    this.__insertionAdapterOfMessageEntity_1 = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE rewrites the whole row, so a field left unset on the entity overwrites the
        // stored value with NULL instead of keeping the old one.
        return "INSERT OR REPLACE INTO `Message`(`message_uid`,`message_id`,`message_projectId`,`message_createTime`,`message_isRead`,`message_log_type`,`message_creatorId`,`message_status`,`message_content`,`message_createdBy`,`message_isRetrieved`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        // Numeric id and project id are bound unconditionally. A replaced row therefore takes
        // whatever id the entity carries, including 0.
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getProjectId());
        final Long _tmp;
        _tmp = DateTypeConverter.toLong(value.getCreatedTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getRead() == null ? null : (value.getRead() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getLogType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogType());
        }
        stmt.bindLong(7, value.getCreatorId());
        stmt.bindLong(8, value.getStatus());
        final String _tmp_2;
        _tmp_2 = MessageContentTypeConverter.toJson(value.getContent());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        final Integer _tmp_3;
        _tmp_3 = value.getRetrieved() == null ? null : (value.getRetrieved() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
      }
    };
    // Ignoring inserter; same column list and binding as the other two, differing only in conflict
    // handling.
    this.__insertionAdapterOfMessageEntity_2 = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a constraint. Through insertAndReturnIdsArray,
        // each skipped row reports -1 in place of a row id.
        return "INSERT OR IGNORE INTO `Message`(`message_uid`,`message_id`,`message_projectId`,`message_createTime`,`message_isRead`,`message_log_type`,`message_creatorId`,`message_status`,`message_content`,`message_createdBy`,`message_isRetrieved`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getProjectId());
        final Long _tmp;
        _tmp = DateTypeConverter.toLong(value.getCreatedTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getRead() == null ? null : (value.getRead() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getLogType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogType());
        }
        stmt.bindLong(7, value.getCreatorId());
        stmt.bindLong(8, value.getStatus());
        final String _tmp_2;
        _tmp_2 = MessageContentTypeConverter.toJson(value.getContent());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        final Integer _tmp_3;
        _tmp_3 = value.getRetrieved() == null ? null : (value.getRetrieved() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
      }
    };
    // Deleter bound to a single placeholder, the uid.
    this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Delete by uid only. A null uid binds NULL, and since message_uid = NULL is never true in
        // SQL, such an entity deletes nothing.
        return "DELETE FROM `Message` WHERE `message_uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
    // Updater that binds twelve values: the eleven new column values, then the uid used to find
    // the row.
    this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The eleven SET placeholders come first and the WHERE uid is placeholder 12, so the
        // binder writes the uid twice. The row is found by the entity's uid and keeps that same
        // uid.
        return "UPDATE OR ABORT `Message` SET `message_uid` = ?,`message_id` = ?,`message_projectId` = ?,`message_createTime` = ?,`message_isRead` = ?,`message_log_type` = ?,`message_creatorId` = ?,`message_status` = ?,`message_content` = ?,`message_createdBy` = ?,`message_isRetrieved` = ? WHERE `message_uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getProjectId());
        final Long _tmp;
        _tmp = DateTypeConverter.toLong(value.getCreatedTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getRead() == null ? null : (value.getRead() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getLogType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogType());
        }
        stmt.bindLong(7, value.getCreatorId());
        stmt.bindLong(8, value.getStatus());
        final String _tmp_2;
        _tmp_2 = MessageContentTypeConverter.toJson(value.getContent());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        final Integer _tmp_3;
        _tmp_3 = value.getRetrieved() == null ? null : (value.getRetrieved() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        // Placeholder 12 feeds the WHERE clause. With a null uid no row matches, and the update
        // changes nothing.
        if (value.getUid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUid());
        }
      }
    };
    // Shared statement behind deleteAll(); it takes no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The DELETE has no WHERE clause, so it removes every row of Message.
        final String _query = "DELETE FROM Message";
        return _query;
      }
    };
    // Shared statement behind updateMessageContent(String, String).
    this.__preparedStmtOfUpdateMessageContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new content text and parameter 2 the uid, the reverse of the method's
        // argument order. The method binds them accordingly.
        final String _query = "UPDATE Message SET message_content = ? WHERE message_uid = ?";
        return _query;
      }
    };
    // Shared statement behind recallMessage(int).
    this.__preparedStmtOfRecallMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks retrieval by message_id, not by uid, and leaves the content untouched.
        // getProjectDocumentsByLogType and getProjectMessageByLogType then leave such rows out.
        final String _query = "UPDATE Message SET message_isRetrieved = 1 WHERE message_id = ?";
        return _query;
      }
    };
  }

  // Adds one message using the aborting inserter inside its own transaction. On a conflict the
  // exception leaves the method, and the finally block ends the transaction without committing.
  @Override
  public void insert(MessageEntity message) {
    // Fails fast when called from inside a suspending transaction, which this blocking method
    // cannot take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(message);
      // Marking success before endTransaction is what makes the insert commit. If an exception
      // skips this line, endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one message with REPLACE. An existing row that clashes is deleted and the entity is
  // written in its place with all its fields, including NULLs, so it acts as an upsert of the
  // whole row.
  @Override
  public void insertOrUpdate(MessageEntity message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity_1.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one message only if it does not clash with a stored row. A clash leaves the stored row
  // unchanged and raises no error.
  @Override
  public void insertOrIgnore(MessageEntity message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity_2.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts each message in array order within one transaction and skips those that conflict.
  // Unlike the List overload, it does not return the row ids.
  @Override
  public void insertAllIgnore(MessageEntity... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity_2.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one entry per input message in list order: the new row id, or -1 where OR IGNORE
  // skipped the row. For example, inserting [new, duplicate, new] gives an array shaped like [57,
  // -1, 58].
  @Override
  public long[] insertAllIgnore(List<MessageEntity> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfMessageEntity_2.insertAndReturnIdsArray(messages);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs finally, so the commit happens after
      // setTransactionSuccessful and before the caller gets the array.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces or adds every message in one transaction. If any write throws, none of the batch is
  // kept.
  @Override
  public void insertAllReplace(MessageEntity... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity_1.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the replacing batch. An empty list opens and commits a transaction that writes
  // nothing.
  @Override
  public void insertAllReplace(List<MessageEntity> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity_1.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Batch insert with ABORT. The first conflict throws, the transaction is never marked
  // successful, and rows already inserted from the same array are rolled back along with it.
  @Override
  public void insertAll(MessageEntity... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of insertAll, with the same all-or-nothing outcome when any element conflicts.
  @Override
  public void insertAll(List<MessageEntity> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose uid matches this entity's uid. A uid not present in the table is not an
  // error; nothing changes.
  @Override
  public void delete(MessageEntity message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageEntity.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given message by uid in one transaction. Unlike the no-argument deleteAll, rows
  // that are not listed stay in place.
  @Override
  public void deleteAll(MessageEntity... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageEntity.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the uid-based batch delete; each element is handled in iteration order within one
  // transaction.
  @Override
  public void deleteAll(List<MessageEntity> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageEntity.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the entity's uid with every field of the entity. If no row
  // has that uid, nothing is written and no row is created, unlike insertOrUpdate.
  @Override
  public void update(MessageEntity message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageEntity.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the full-row update to each array element in order, all within one transaction.
  @Override
  public void updateAll(MessageEntity... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageEntity.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of updateAll. If two elements share a uid, both updates run and the later one's
  // values remain.
  @Override
  public void updateAll(List<MessageEntity> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageEntity.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass's logic for the whole list inside one transaction, so every write it makes
  // commits together, or all roll back if it throws.
  @Override
  public void updateMessageContent(List<MessageEntity> messages) {
    __db.beginTransaction();
    try {
      super.updateMessageContent(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the Message table with the shared statement. The statement is acquired before the
  // transaction starts and returned in finally, even when the delete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of affected rows that executeUpdateDelete returns is not passed back to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Replaces only the stored content text of the row with this uid and leaves every other column
  // as it is. The text is stored verbatim, without passing through MessageContentTypeConverter,
  // and later reads parse it with toMessageContent.
  @Override
  public void updateMessageContent(String messageUid, String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageContent.acquire();
    int _argIndex = 1;
    // A null content sets the column to NULL. A null uid, bound at index 2, matches no row, so the
    // call then changes nothing.
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    // Index 2 is the WHERE uid, following the placeholder order of the shared statement's SQL.
    _argIndex = 2;
    if (messageUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is handed back even when the update
      // or the commit throws.
      __preparedStmtOfUpdateMessageContent.release(_stmt);
    }
  }

  // Flags every row whose message_id equals the argument as retrieved, and leaves all other
  // columns alone. An id with no row is a no-op. Several rows sharing an id, such as rows at id 0,
  // are all flagged by one call.
  @Override
  public void recallMessage(int messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRecallMessage.acquire();
    int _argIndex = 1;
    // The int id is bound as a long for the single placeholder.
    _stmt.bindLong(_argIndex, messageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRecallMessage.release(_stmt);
    }
  }

  // Loads every message row in the order SQLite returns them, with no sorting. An empty table
  // gives an empty list, never null.
  @Override
  public List<MessageEntity> getAll() {
    final String _sql = "SELECT * FROM Message";
    // Pooled query object declared with zero arguments. It must go back to the pool after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag hands back the database cursor itself rather than a copied one, so this
    // method must close it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // at once when a column is missing, instead of letting the loop read the wrong position.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      // The list is sized to the row count up front, so adding rows never has to grow it.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final Long _tmp;
        // isNull is checked first so that a NULL createTime reaches toDate as null, not as
        // whatever number getLong would produce.
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _item.setCreatedTime(DateTypeConverter.toDate(_tmp));
        final Boolean _tmpRead;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        }
        // Any non-zero stored value reads back as true. For example, 1 gives true, 0 false and
        // NULL null.
        _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setRead(_tmpRead);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _item.setLogType(_tmpLogType);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        _item.setCreatorId(_tmpCreatorId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp_2;
        // Stored JSON text is parsed back into a content object. A NULL column hands null to the
        // converter.
        _tmp_2 = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final Boolean _tmpRetrieved;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
        }
        _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setRetrieved(_tmpRetrieved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally even if a converter throws partway
      // through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one message by uid and returns null when no row matches. If several rows had the same
  // uid, only the first one the cursor yields is returned.
  @Override
  public MessageEntity getMessage(String messageUid) {
    final String _sql = "SELECT * FROM Message WHERE message_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, and since message_uid = NULL is never true, the method then returns
    // null.
    if (messageUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageUid);
    }
    // The guard runs after binding but before the query reaches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      final MessageEntity _result;
      // moveToFirst is false on an empty result, which leads to the null return below. Only the
      // first row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _result.setCreatedTime(DateTypeConverter.toDate(_tmp));
        final Boolean _tmpRead;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        }
        _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setRead(_tmpRead);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _result.setLogType(_tmpLogType);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        _result.setCreatorId(_tmpCreatorId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final Boolean _tmpRetrieved;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
        }
        _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setRetrieved(_tmpRetrieved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by numeric message_id rather than uid. If several rows share the id, only the first
  // the cursor yields is returned; for example, with two rows at id 0, getMessage(0) gives one of
  // them.
  @Override
  public MessageEntity getMessage(int messageId) {
    final String _sql = "SELECT * FROM Message WHERE message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only one placeholder, so the id is bound at index 1.
    _statement.bindLong(_argIndex, messageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      final MessageEntity _result;
      // No row means null; the caller must check for null before using the result.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _result.setCreatedTime(DateTypeConverter.toDate(_tmp));
        final Boolean _tmpRead;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        }
        _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setRead(_tmpRead);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _result.setLogType(_tmpLogType);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        _result.setCreatorId(_tmpCreatorId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final Boolean _tmpRetrieved;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
        }
        _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setRetrieved(_tmpRetrieved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every message of the project paired with its MessageReadStatus row, if it has one. The
  // LEFT OUTER JOIN keeps messages that have no status row, and a message matching two status rows
  // appears twice.
  @Override
  public List<Message> getMessagesByProjectId(int projectId) {
    // The query has no ORDER BY, so rows come in whatever order SQLite produces, unlike the paged
    // variants below.
    final String _sql = "SELECT * FROM Message LEFT OUTER JOIN MessageReadStatus ON message_id = messageReadStatus_messageId WHERE message_projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      // The read-status columns carry their own messageReadStatus_ prefix, so SELECT * across both
      // tables gives every column a distinct name to look up.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_messageId");
      final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_projectId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_count");
      final int _cursorIndexOfIsAllRead = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_isAllRead");
      // One Message per cursor row, including repeated messages when the join matched more than
      // one status row.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final MessageEntity _tmpMessage;
        // The message part is set to null only when all eleven message columns are NULL. A single
        // non-NULL column is enough to build it.
        if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfRead) && _cursor.isNull(_cursorIndexOfLogType) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = new MessageEntity();
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          _tmpMessage.setUid(_tmpUid);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpMessage.setId(_tmpId);
          final int _tmpProjectId;
          _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
          _tmpMessage.setProjectId(_tmpProjectId);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
          }
          _tmpMessage.setCreatedTime(DateTypeConverter.toDate(_tmp));
          final Boolean _tmpRead;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRead)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
          }
          _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
          _tmpMessage.setRead(_tmpRead);
          final String _tmpLogType;
          _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
          _tmpMessage.setLogType(_tmpLogType);
          final int _tmpCreatorId;
          _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
          _tmpMessage.setCreatorId(_tmpCreatorId);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _tmpMessage.setStatus(_tmpStatus);
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfContent);
          _tmpMessage.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _tmpMessage.setCreatedBy(_tmpCreatedBy);
          final Boolean _tmpRetrieved;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfRetrieved)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
          }
          _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
          _tmpMessage.setRetrieved(_tmpRetrieved);
        }
        // The message part is attached first; the status part is decided independently from its
        // own four columns.
        _item.setMessage(_tmpMessage);
        final MessageReadStatusEntity _tmpReadStatusEntity;
        // A message with no status row gets NULL in all four status columns from the outer join.
        // Its readStatusEntity is then null, not an object filled with zeros.
        if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfProjectId_1) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfIsAllRead)) {
          _tmpReadStatusEntity = null;
        } else {
          final int _tmpMessageId;
          _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
          final int _tmpProjectId_1;
          _tmpProjectId_1 = _cursor.getInt(_cursorIndexOfProjectId_1);
          // Message id and project id go through the constructor, while count and the all-read
          // flag are set afterwards.
          _tmpReadStatusEntity = new MessageReadStatusEntity(_tmpMessageId,_tmpProjectId_1);
          final int _tmpCount;
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          _tmpReadStatusEntity.setCount(_tmpCount);
          final Boolean _tmpIsAllRead;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsAllRead)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsAllRead);
          }
          // isAllRead uses the same rule as the other flags: non-zero gives true, zero false and
          // NULL null.
          _tmpIsAllRead = _tmp_4 == null ? null : _tmp_4 != 0;
          _tmpReadStatusEntity.setAllRead(_tmpIsAllRead);
        }
        _item.setReadStatusEntity(_tmpReadStatusEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most count messages of the project, newest createTime first, each with its read
  // status. For example, count 20 on a project with 50 messages returns the 20 latest.
  @Override
  public List<Message> getMessagesByProjectIdLimit(int projectId, int count) {
    // In a descending sort SQLite treats NULL as smaller than any number, so messages with no
    // createTime come after all dated ones.
    final String _sql = "SELECT * FROM Message LEFT OUTER JOIN MessageReadStatus ON message_id = messageReadStatus_messageId WHERE message_projectId = ? ORDER BY message_createTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    // LIMIT takes the bound count. In SQLite a negative limit means no upper bound, so -1 returns
    // every message of the project, and 0 returns none.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_messageId");
      final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_projectId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_count");
      final int _cursorIndexOfIsAllRead = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_isAllRead");
      // Row building below matches getMessagesByProjectId; only the filter, order and limit
      // differ.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final MessageEntity _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfRead) && _cursor.isNull(_cursorIndexOfLogType) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = new MessageEntity();
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          _tmpMessage.setUid(_tmpUid);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpMessage.setId(_tmpId);
          final int _tmpProjectId;
          _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
          _tmpMessage.setProjectId(_tmpProjectId);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
          }
          _tmpMessage.setCreatedTime(DateTypeConverter.toDate(_tmp));
          final Boolean _tmpRead;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRead)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
          }
          _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
          _tmpMessage.setRead(_tmpRead);
          final String _tmpLogType;
          _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
          _tmpMessage.setLogType(_tmpLogType);
          final int _tmpCreatorId;
          _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
          _tmpMessage.setCreatorId(_tmpCreatorId);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _tmpMessage.setStatus(_tmpStatus);
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfContent);
          _tmpMessage.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _tmpMessage.setCreatedBy(_tmpCreatedBy);
          final Boolean _tmpRetrieved;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfRetrieved)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
          }
          _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
          _tmpMessage.setRetrieved(_tmpRetrieved);
        }
        _item.setMessage(_tmpMessage);
        final MessageReadStatusEntity _tmpReadStatusEntity;
        if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfProjectId_1) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfIsAllRead)) {
          _tmpReadStatusEntity = null;
        } else {
          final int _tmpMessageId;
          _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
          final int _tmpProjectId_1;
          _tmpProjectId_1 = _cursor.getInt(_cursorIndexOfProjectId_1);
          _tmpReadStatusEntity = new MessageReadStatusEntity(_tmpMessageId,_tmpProjectId_1);
          final int _tmpCount;
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          _tmpReadStatusEntity.setCount(_tmpCount);
          final Boolean _tmpIsAllRead;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsAllRead)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsAllRead);
          }
          _tmpIsAllRead = _tmp_4 == null ? null : _tmp_4 != 0;
          _tmpReadStatusEntity.setAllRead(_tmpIsAllRead);
        }
        _item.setReadStatusEntity(_tmpReadStatusEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages backwards. It returns up to count messages whose createTime is strictly below time,
  // newest first. Passing the createTime of the oldest message from the previous page fetches the
  // next older page; for example, a page ending at 1000 is followed by a call with time 1000,
  // which starts at 999 or below.
  @Override
  public List<Message> getMessagesByProjectIdLimit(int projectId, long time, int count) {
    // Rows whose createTime is NULL never satisfy the < comparison, so this paging query never
    // returns them.
    final String _sql = "SELECT * FROM Message LEFT OUTER JOIN MessageReadStatus ON message_id = messageReadStatus_messageId WHERE message_projectId = ? AND message_createTime < ? ORDER BY message_createTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    // time is compared with the stored long as it is, so it must be in the same unit that
    // DateTypeConverter.toLong writes.
    _statement.bindLong(_argIndex, time);
    _argIndex = 3;
    // Index 3 is the LIMIT, bound after the project id and the time bound, in placeholder order.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_messageId");
      final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_projectId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_count");
      final int _cursorIndexOfIsAllRead = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReadStatus_isAllRead");
      // Same row-to-Message mapping as the unbounded project query, including a null
      // readStatusEntity for messages without a status row.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final MessageEntity _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfRead) && _cursor.isNull(_cursorIndexOfLogType) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = new MessageEntity();
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          _tmpMessage.setUid(_tmpUid);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpMessage.setId(_tmpId);
          final int _tmpProjectId;
          _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
          _tmpMessage.setProjectId(_tmpProjectId);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
          }
          _tmpMessage.setCreatedTime(DateTypeConverter.toDate(_tmp));
          final Boolean _tmpRead;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRead)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
          }
          _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
          _tmpMessage.setRead(_tmpRead);
          final String _tmpLogType;
          _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
          _tmpMessage.setLogType(_tmpLogType);
          final int _tmpCreatorId;
          _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
          _tmpMessage.setCreatorId(_tmpCreatorId);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _tmpMessage.setStatus(_tmpStatus);
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfContent);
          _tmpMessage.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _tmpMessage.setCreatedBy(_tmpCreatedBy);
          final Boolean _tmpRetrieved;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfRetrieved)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
          }
          _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
          _tmpMessage.setRetrieved(_tmpRetrieved);
        }
        _item.setMessage(_tmpMessage);
        final MessageReadStatusEntity _tmpReadStatusEntity;
        if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfProjectId_1) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfIsAllRead)) {
          _tmpReadStatusEntity = null;
        } else {
          final int _tmpMessageId;
          _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
          final int _tmpProjectId_1;
          _tmpProjectId_1 = _cursor.getInt(_cursorIndexOfProjectId_1);
          _tmpReadStatusEntity = new MessageReadStatusEntity(_tmpMessageId,_tmpProjectId_1);
          final int _tmpCount;
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          _tmpReadStatusEntity.setCount(_tmpCount);
          final Boolean _tmpIsAllRead;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsAllRead)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsAllRead);
          }
          _tmpIsAllRead = _tmp_4 == null ? null : _tmp_4 != 0;
          _tmpReadStatusEntity.setAllRead(_tmpIsAllRead);
        }
        _item.setReadStatusEntity(_tmpReadStatusEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the row with this uid only while its message_id is still 0. Once the row carries any
  // other id, the method returns null even though the uid is stored.
  @Override
  public MessageEntity getIncompleteMessage(String uid) {
    final String _sql = "SELECT * FROM Message WHERE message_id = 0 AND message_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL and never matches, so the result is null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      final MessageEntity _result;
      // Only the first matching row is turned into an entity.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _result.setCreatedTime(DateTypeConverter.toDate(_tmp));
        final Boolean _tmpRead;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        }
        _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setRead(_tmpRead);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _result.setLogType(_tmpLogType);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        _result.setCreatorId(_tmpCreatorId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final Boolean _tmpRetrieved;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
        }
        _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setRetrieved(_tmpRetrieved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Batch form of getIncompleteMessage. It returns the id-0 rows whose uid is in the list, in
  // SQLite's order rather than list order. Uids with no such row are simply absent, so the result
  // can be shorter than the input.
  @Override
  public List<MessageEntity> getIncompleteMessages(List<String> uids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL text changes with the list size, so it is built per call instead of being a fixed
    // string.
    _stringBuilder.append("SELECT * FROM Message WHERE message_id = 0 AND message_uid IN (");
    // The list's size is read before anything else, so a null list throws here.
    final int _inputSize = uids.size();
    // One ? is appended per uid; for example, three uids build IN (?,?,?) with an argument count
    // of 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is acquired with exactly as many arguments as placeholders were appended.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uids) {
      // A null entry binds NULL, which matches no uid.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Indexes advance in iteration order, so list entry k binds placeholder k+1.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      // Result rows are mapped exactly as in getAll; the loop variable is _item_1 because _item
      // already names the bound uid above.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item_1;
        _item_1 = new MessageEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _item_1.setProjectId(_tmpProjectId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _item_1.setCreatedTime(DateTypeConverter.toDate(_tmp));
        final Boolean _tmpRead;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        }
        _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
        _item_1.setRead(_tmpRead);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _item_1.setLogType(_tmpLogType);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        _item_1.setCreatorId(_tmpCreatorId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfContent);
        _item_1.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item_1.setCreatedBy(_tmpCreatedBy);
        final Boolean _tmpRetrieved;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
        }
        _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
        _item_1.setRetrieved(_tmpRetrieved);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the ids of the given creator's messages in the project that are not fully read. These
  // are messages whose status row has isAllRead = 0 and messages with no status row at all, which
  // the outer join returns as NULL. Ids of 0 or below are left out.
  @Override
  public List<Integer> getUnReadMessageId(int projectId, int creatorId) {
    // Only message_id is selected, so the value is read by position from column 0 rather than by
    // column name.
    final String _sql = "SELECT Message.message_id FROM Message LEFT OUTER JOIN MessageReadStatus ON message_id = messageReadStatus_messageId WHERE message_projectId = ? AND message_creatorId = ? AND message_id > 0 AND (messageReadStatus_isAllRead = 0 OR messageReadStatus_isAllRead is null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, creatorId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // A message matching several status rows that pass the filter would add its id more than
      // once.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // The id is boxed and a NULL would become a null list element. Because the WHERE clause
        // requires message_id > 0, every matched row carries a number.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the project's messages of one log type that are not flagged retrieved, newest first,
  // each paired with the contact whose contact_user_id equals the message's creator id. The INNER
  // JOIN drops messages whose creator has no Contact row. A creator with two Contact rows makes
  // the message appear twice.
  @Override
  public List<JobsiteDocument> getProjectDocumentsByLogType(int projectId, String logType) {
    // message_isRetrieved != 1 also leaves out rows where the flag is NULL, because a comparison
    // with NULL is never true.
    final String _sql = "SELECT * FROM Message INNER JOIN Contact ON message_creatorId = contact_user_id WHERE message_projectId=? AND message_log_type=? AND message_isRetrieved != 1 ORDER by message_createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    // A null logType binds NULL, and message_log_type = NULL matches nothing, so the list comes
    // back empty.
    if (logType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, logType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      // contact_userId and contact_user_id are different columns. The first fills ContactEntity's
      // userId, the second the embedded User's id, and only the second is the join key.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_userId");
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
      // The state column is looked up twice under different names: contact_user_address_state for
      // the address here, and contact_user_state for the user, stored at the earlier index.
      final int _cursorIndexOfState_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_address_state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_address_country");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_user_address_zipCode");
      // Each cursor row becomes one JobsiteDocument holding a message part and a contact part.
      final List<JobsiteDocument> _result = new ArrayList<JobsiteDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JobsiteDocument _item;
        _item = new JobsiteDocument();
        final MessageEntity _tmpMessage;
        // The message part is null only when all eleven message columns are NULL.
        if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfRead) && _cursor.isNull(_cursorIndexOfLogType) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = new MessageEntity();
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          _tmpMessage.setUid(_tmpUid);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpMessage.setId(_tmpId);
          final int _tmpProjectId;
          _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
          _tmpMessage.setProjectId(_tmpProjectId);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
          }
          _tmpMessage.setCreatedTime(DateTypeConverter.toDate(_tmp));
          final Boolean _tmpRead;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRead)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
          }
          _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
          _tmpMessage.setRead(_tmpRead);
          final String _tmpLogType;
          _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
          _tmpMessage.setLogType(_tmpLogType);
          final int _tmpCreatorId;
          _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
          _tmpMessage.setCreatorId(_tmpCreatorId);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _tmpMessage.setStatus(_tmpStatus);
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfContent);
          _tmpMessage.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _tmpMessage.setCreatedBy(_tmpCreatedBy);
          final Boolean _tmpRetrieved;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfRetrieved)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
          }
          _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
          _tmpMessage.setRetrieved(_tmpRetrieved);
        }
        _item.setMessage(_tmpMessage);
        final ContactEntity _tmpContactEntity;
        // The contact is null only when all eighteen contact, user and address columns are NULL.
        // Under the INNER JOIN, contact_user_id equals a creator id and so is never NULL, which
        // means the contact is built for every row.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfCorpId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLoginAccount) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpContactEntity = null;
        } else {
          final User _tmpUser;
          // The embedded User needs just one of its sixteen columns to be non-NULL. contact_id and
          // contact_userId are not part of this check.
          if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfCorpId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLoginAccount) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
            _tmpUser = null;
          } else {
            final Address _tmpAddress;
            // The Address is built when any of its five columns holds a value; otherwise the
            // user's address stays null.
            if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = new Address();
              final String _tmpStreet;
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
              _tmpAddress.setStreet(_tmpStreet);
              final String _tmpCity;
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
              _tmpAddress.setCity(_tmpCity);
              final String _tmpState;
              // This reads the address's own state column, not the user's state, which is filled
              // further down from the other index.
              _tmpState = _cursor.getString(_cursorIndexOfState_1);
              _tmpAddress.setState(_tmpState);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              _tmpAddress.setCountry(_tmpCountry);
              final String _tmpZipCode;
              _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
              _tmpAddress.setZipCode(_tmpZipCode);
            }
            // The user is created after its address so the finished address can be attached at the
            // end. Its numeric ids are read with getInt without a NULL check.
            _tmpUser = new User();
            _tmpUser.setId(_cursor.getInt(_cursorIndexOfId_2));
            _tmpUser.setCorpId(_cursor.getInt(_cursorIndexOfCorpId));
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
            _tmpState_1 = _cursor.getString(_cursorIndexOfState);
            _tmpUser.setState(_tmpState_1);
            _tmpUser.setAddress(_tmpAddress);
          }
          // The contact's own id and userId come from the contact_ columns, separate from the
          // nested user's id used for the join.
          _tmpContactEntity = new ContactEntity();
          _tmpContactEntity.setId(_cursor.getInt(_cursorIndexOfId_1));
          _tmpContactEntity.setUserId(_cursor.getInt(_cursorIndexOfUserId));
          _tmpContactEntity.setUser(_tmpUser);
        }
        _item.setContact(_tmpContactEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter and order as getProjectDocumentsByLogType but without the contact join. A message
  // therefore appears even if its creator has no Contact row, and each matching row appears
  // exactly once.
  @Override
  public List<MessageEntity> getProjectMessageByLogType(int projectId, String logType) {
    final String _sql = "SELECT * FROM Message WHERE message_projectId=? AND message_log_type=? AND message_isRetrieved != 1 ORDER by message_createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    // As with the document query, a null logType can match no row.
    if (logType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, logType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      // Rows are turned into bare MessageEntity objects with no related status or contact.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _item.setCreatedTime(DateTypeConverter.toDate(_tmp));
        final Boolean _tmpRead;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        }
        _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setRead(_tmpRead);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _item.setLogType(_tmpLogType);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        _item.setCreatorId(_tmpCreatorId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final Boolean _tmpRetrieved;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
        }
        _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setRetrieved(_tmpRetrieved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the project's messages written by anyone other than the given creator whose isRead is
  // stored as 0. Rows with NULL isRead are not returned, because NULL = 0 is not true, and rows
  // with a NULL creator fail the != test the same way.
  @Override
  public List<MessageEntity> getShouldMarkAsReadMessages(int projectId, int creatorId) {
    // The creator argument is excluded rather than matched. For example, creatorId 7 returns
    // unread rows from creators 3 and 9 but none of creator 7's own rows.
    final String _sql = "SELECT * FROM Message WHERE message_projectId = ? AND message_creatorId != ? AND message_isRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, creatorId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _item.setCreatedTime(DateTypeConverter.toDate(_tmp));
        final Boolean _tmpRead;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        }
        _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setRead(_tmpRead);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _item.setLogType(_tmpLogType);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        _item.setCreatorId(_tmpCreatorId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final Boolean _tmpRetrieved;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
        }
        _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setRetrieved(_tmpRetrieved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one message of type jsonedEstimate in the project whose stored JSON content contains the
  // text "RefId": followed by the estimate id. Returns null when none matches, and the first match
  // the cursor yields when several do.
  @Override
  public MessageEntity getJsonedEstimateMessage(int projectId, int estimateId) {
    // The pattern is built in SQL by concatenation: for estimateId 42 it becomes %"RefId":42%. A
    // match therefore needs the content text to have RefId directly followed by a colon with no
    // space. SQLite's LIKE also ignores ASCII letter case.
    final String _sql = "SELECT * FROM Message WHERE message_projectId = ? AND message_log_type = 'jsonedEstimate' AND message_content LIKE '%\"RefId\":'|| ? ||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    // The id is bound as an integer, and SQLite turns it into its decimal text when it is
    // concatenated into the pattern.
    _statement.bindLong(_argIndex, estimateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      final MessageEntity _result;
      // Only the first matching row is read, so the order in which SQLite returns rows decides
      // which message wins when several match.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _result.setCreatedTime(DateTypeConverter.toDate(_tmp));
        final Boolean _tmpRead;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        }
        _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setRead(_tmpRead);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _result.setLogType(_tmpLogType);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        _result.setCreatorId(_tmpCreatorId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final Boolean _tmpRetrieved;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
        }
        _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setRetrieved(_tmpRetrieved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same content-search lookup with log type signEstimate. A jsonedEstimate message and a
  // signEstimate message for the same estimate are told apart only by message_log_type.
  @Override
  public MessageEntity getSignEstimateMessage(int projectId, int estimateId) {
    final String _sql = "SELECT * FROM Message WHERE message_projectId = ? AND message_log_type = 'signEstimate' AND message_content LIKE '%\"RefId\":'|| ? ||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    // Index 2 feeds the concatenated LIKE pattern, exactly as in getJsonedEstimateMessage.
    _statement.bindLong(_argIndex, estimateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_projectId");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRead");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_log_type");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "message_createdBy");
      final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "message_isRetrieved");
      final MessageEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _result.setCreatedTime(DateTypeConverter.toDate(_tmp));
        final Boolean _tmpRead;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        }
        _tmpRead = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setRead(_tmpRead);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _result.setLogType(_tmpLogType);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        _result.setCreatorId(_tmpCreatorId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(MessageContentTypeConverter.toMessageContent(_tmp_2));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final Boolean _tmpRetrieved;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRetrieved)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRetrieved);
        }
        _tmpRetrieved = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setRetrieved(_tmpRetrieved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the smallest positive message id of the project; the > 0 filter keeps id-0 rows out of
  // the minimum. For example, ids {0, 14, 9} give 9.
  @Override
  public int getMinMessageIdByProjectId(int projectId) {
    final String _sql = "SELECT min(message_id) FROM Message WHERE message_projectId=? AND message_id > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // An aggregate query returns one row even when nothing matches, so the 0 fallback applies
      // only if the cursor has no row at all.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the aggregate returns.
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

  // Returns the largest message id across all projects, with no filter. For example, stored ids
  // {0, 5, 12} give 12.
  @Override
  public int getMaxMessageId() {
    final String _sql = "SELECT MAX(message_id) FROM Message";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // Like the minimum query, the aggregate yields a single row; 0 is returned only if the
      // cursor is empty.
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

  // Flags every message whose id is in the list as retrieved, using one statement in one
  // transaction. Ids with no row are ignored.
  @Override
  public void recallMessages(List<Integer> ids) {
    // The guard runs before any SQL is built.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder count depends on the list size, so the SQL is built and compiled on every
    // call instead of using a shared statement. For example, ids [3, 8] produce IN (?,?).
    _stringBuilder.append("UPDATE Message SET message_isRetrieved = 1 WHERE message_id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id binds NULL, which matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // One executeUpdateDelete covers the whole list, so either all listed rows are flagged or,
      // if it throws, none are.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
