/*
 * Defines the SQLite schema of fourteen tables and two join views. Opens the database through
 * Room's RoomOpenHelper and hands out one lazily built DAO per entity. createOpenHelper wires up a
 * delegate with three jobs: createAllTables builds the schema for a new file, validateMigration
 * checks each table and view against its expected shape after an upgrade, and onOpen records the
 * opened connection and starts invalidation tracking. createInvalidationTracker tells Room which
 * tables feed each view, so observers of a view hear about writes to its source tables.
 * clearAllTables empties every entity table in one transaction, then checkpoints the log and
 * compacts the file, while the DAO accessors build each DAO at most once, passing this instance as
 * its database.
 */
package com.ixravel.m2service.client.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixravel.m2service.client.dao.ContactDao;
import com.ixravel.m2service.client.dao.ContactDao_Impl;
import com.ixravel.m2service.client.dao.ContractDao;
import com.ixravel.m2service.client.dao.ContractDao_Impl;
import com.ixravel.m2service.client.dao.EstimateDao;
import com.ixravel.m2service.client.dao.EstimateDao_Impl;
import com.ixravel.m2service.client.dao.EstimateItemDao;
import com.ixravel.m2service.client.dao.EstimateItemDao_Impl;
import com.ixravel.m2service.client.dao.InvitationDao;
import com.ixravel.m2service.client.dao.InvitationDao_Impl;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.dao.MessageDao_Impl;
import com.ixravel.m2service.client.dao.MessageReadStatusDao;
import com.ixravel.m2service.client.dao.MessageReadStatusDao_Impl;
import com.ixravel.m2service.client.dao.MessageRequestStatusDao;
import com.ixravel.m2service.client.dao.MessageRequestStatusDao_Impl;
import com.ixravel.m2service.client.dao.ProjectDao;
import com.ixravel.m2service.client.dao.ProjectDao_Impl;
import com.ixravel.m2service.client.dao.ProjectMemberDao;
import com.ixravel.m2service.client.dao.ProjectMemberDao_Impl;
import com.ixravel.m2service.client.dao.ProjectNotificationDao;
import com.ixravel.m2service.client.dao.ProjectNotificationDao_Impl;
import com.ixravel.m2service.client.dao.ProjectSettingsDao;
import com.ixravel.m2service.client.dao.ProjectSettingsDao_Impl;
import com.ixravel.m2service.client.dao.ProjectStatusDao;
import com.ixravel.m2service.client.dao.ProjectStatusDao_Impl;
import com.ixravel.m2service.client.dao.TaxRateDao;
import com.ixravel.m2service.client.dao.TaxRateDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ServicexDatabase_Impl extends ServicexDatabase {
  /**
   * Each of the fourteen DAO caches starts null and is filled on first request. The fields are
   * volatile so the unlocked null check in each accessor sees a fully constructed instance
   * published by another thread, never a half-built one.
   */
  private volatile MessageDao _messageDao;

  private volatile ContactDao _contactDao;

  private volatile ProjectMemberDao _projectMemberDao;

  private volatile ProjectNotificationDao _projectNotificationDao;

  private volatile ProjectDao _projectDao;

  private volatile EstimateDao _estimateDao;

  private volatile EstimateItemDao _estimateItemDao;

  private volatile TaxRateDao _taxRateDao;

  private volatile ContractDao _contractDao;

  private volatile InvitationDao _invitationDao;

  private volatile MessageRequestStatusDao _messageRequestStatusDao;

  private volatile ProjectStatusDao _projectStatusDao;

  private volatile MessageReadStatusDao _messageReadStatusDao;

  private volatile ProjectSettingsDao _projectSettingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 5, which RoomOpenHelper compares with the version
    // stored in the file to choose between creating, migrating or plainly opening. The two strings
    // after the delegate are the identity hashes the helper checks against room_master_table when
    // opening. The first is the same literal written by createAllTables, so a freshly created file
    // matches it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs only for a brand-new file, before onCreate. Tables use IF NOT EXISTS, but the two
      // CREATE VIEW statements do not, so running this twice on the same file would fail at the
      // first view. Tables come first because the views read from them.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Message is keyed by the text column message_uid rather than the integer message_id, so
        // two rows may share a message_id as long as their uid differs. Columns without NOT NULL
        // here must stay nullable, or validateMigration rejects the table after an upgrade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`message_uid` TEXT NOT NULL, `message_id` INTEGER NOT NULL, `message_projectId` INTEGER NOT NULL, `message_createTime` INTEGER, `message_isRead` INTEGER, `message_log_type` TEXT, `message_creatorId` INTEGER NOT NULL, `message_status` INTEGER NOT NULL, `message_content` TEXT, `message_createdBy` TEXT, `message_isRetrieved` INTEGER, PRIMARY KEY(`message_uid`))");
        // Contact's primary key is contact_userId, the column ProjectMemberView joins on;
        // contact_id and the nullable contact_user_id are ordinary columns. Inserting a second row
        // with the same contact_userId therefore conflicts with the first, even if contact_id
        // differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`contact_id` INTEGER NOT NULL, `contact_userId` INTEGER NOT NULL, `contact_user_id` INTEGER, `contact_user_corpId` INTEGER, `contact_user_iconUrl` TEXT, `contact_user_logo` TEXT, `contact_user_firstName` TEXT, `contact_user_lastName` TEXT, `contact_user_name` TEXT, `contact_user_email` TEXT, `contact_user_phone` TEXT, `contact_user_loginAccount` TEXT, `contact_user_state` TEXT, `contact_user_address_street` TEXT, `contact_user_address_city` TEXT, `contact_user_address_state` TEXT, `contact_user_address_country` TEXT, `contact_user_address_zipCode` TEXT, PRIMARY KEY(`contact_userId`))");
        // One row per membership, keyed by projectMember_id, so the same user may appear in many
        // rows, one per project. projectMember_isQuit is required while both time columns may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectMember` (`projectMember_id` INTEGER NOT NULL, `projectMember_userId` INTEGER NOT NULL, `projectMember_projectId` INTEGER NOT NULL, `projectMember_createdOn` INTEGER, `projectMember_quitTime` INTEGER, `projectMember_isQuit` INTEGER NOT NULL, PRIMARY KEY(`projectMember_id`))");
        // One row per project, keyed by projectNotification_projectId. isHaveAtMe is the only
        // column here without the table prefix, and queries and the validation map must use that
        // exact name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectNotification` (`projectNotification_projectId` INTEGER NOT NULL, `projectNotification_unreadMessageCount` INTEGER NOT NULL, `projectNotification_messageUid` TEXT, `projectNotification_time` INTEGER, `projectNotification_event_log` TEXT, `isHaveAtMe` INTEGER NOT NULL, `projectNotification_isRetrieved` INTEGER, `projectNotification_info` TEXT, PRIMARY KEY(`projectNotification_projectId`))");
        // project_latitude and project_longitude are REAL NOT NULL, so a project without
        // coordinates must still store a number. The address parts are nullable text columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Project` (`project_id` INTEGER NOT NULL, `project_title` TEXT, `project_status` TEXT, `project_creatorId` INTEGER NOT NULL, `project_createTime` INTEGER, `project_latitude` REAL NOT NULL, `project_longitude` REAL NOT NULL, `project_isHide` INTEGER NOT NULL, `project_address_street` TEXT, `project_address_city` TEXT, `project_address_state` TEXT, `project_address_country` TEXT, `project_address_zipCode` TEXT, PRIMARY KEY(`project_id`))");
        // Several Estimate columns (corp_id, created_on, created_by, created_id, orderDetail)
        // carry no table prefix. Because ProjectView and ProjectMemberView do not touch Estimate,
        // the bare names clash with nothing in SQLite. Time values here are TEXT, unlike the
        // INTEGER times in the message and project tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Estimate` (`estimates_id` INTEGER NOT NULL, `estimates_number` INTEGER NOT NULL, `estimates_status` TEXT, `corp_id` INTEGER NOT NULL, `estimates_signature` TEXT, `estimates_status_time` TEXT, `estimates_status_mender` TEXT, `estimates_signer` INTEGER NOT NULL, `estimates_parent` INTEGER NOT NULL, `created_on` TEXT, `created_by` TEXT, `created_id` INTEGER NOT NULL, `estimates_version` INTEGER NOT NULL, `estimates_file_path` TEXT, `orderDetail` TEXT, `estimates_uid` TEXT, PRIMARY KEY(`estimates_id`))");
        // Quantity, rate, tax and cost figures are all REAL NOT NULL; taxs is free text.
        // estimate_item_id alone is the key, so nothing in the schema itself links an item to an
        // estimate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EstimateItem` (`estimate_item_id` INTEGER NOT NULL, `estimate_item_name` TEXT, `estimate_item_describe` TEXT, `estimate_item_quantity` REAL NOT NULL, `taxs` TEXT, `estimate_item_rate` REAL NOT NULL, `estimate_item_unit` TEXT, `estimate_item_corp_id` INTEGER NOT NULL, `estimate_item_creator_id` INTEGER NOT NULL, `estimate_item_created_on` TEXT, `estimate_item_total_tax` REAL NOT NULL, `estimate_item_cost` REAL NOT NULL, `estimate_item_tax_cost` REAL NOT NULL, `total` REAL NOT NULL, PRIMARY KEY(`estimate_item_id`))");
        // TaxRate: tax_percent is a required REAL and tax_is_open a required INTEGER, keyed by
        // tax_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaxRate` (`tax_id` INTEGER NOT NULL, `tax_name` TEXT, `tax_percent` REAL NOT NULL, `tax_is_open` INTEGER NOT NULL, PRIMARY KEY(`tax_id`))");
        // Contract is keyed by contract_id, with nullable name and info text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contract` (`contract_id` INTEGER NOT NULL, `contract_name` TEXT, `contract_info` TEXT, PRIMARY KEY(`contract_id`))");
        // One row per projectId with lastMessageId and isAllLoaded, both required. The entity
        // mapped to this table is named MessageRequestStatus in the validation message, so the
        // table and entity names differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectLastMessage` (`projectId` INTEGER NOT NULL, `lastMessageId` INTEGER NOT NULL, `isAllLoaded` INTEGER NOT NULL, PRIMARY KEY(`projectId`))");
        // Every Invitation column except invitation_createdOn is NOT NULL; invitation_id is the
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Invitation` (`invitation_id` INTEGER NOT NULL, `invitation_inviterCorpId` INTEGER NOT NULL, `invitation_inviterUserId` INTEGER NOT NULL, `invitation_inviteeCorpId` INTEGER NOT NULL, `invitation_inviteeUserId` INTEGER NOT NULL, `invitation_accepted` INTEGER NOT NULL, `invitation_isRead` INTEGER NOT NULL, `invitation_iconUserId` INTEGER NOT NULL, `invitation_createdOn` INTEGER, PRIMARY KEY(`invitation_id`))");
        // A single required integer state per project, keyed by the project id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectStatus` (`project_status_projectId` INTEGER NOT NULL, `project_status_state` INTEGER NOT NULL, PRIMARY KEY(`project_status_projectId`))");
        // A single required do-not-disturb flag per project, keyed by the project id; ProjectView
        // joins on this key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectSettings` (`project_settings_project_id` INTEGER NOT NULL, `project_settings_is_no_disturb` INTEGER NOT NULL, PRIMARY KEY(`project_settings_project_id`))");
        // Keyed by messageReadStatus_messageId, so each message has at most one read-status row;
        // messageReadStatus_isAllRead is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageReadStatus` (`messageReadStatus_messageId` INTEGER NOT NULL, `messageReadStatus_projectId` INTEGER NOT NULL, `messageReadStatus_count` INTEGER NOT NULL, `messageReadStatus_isAllRead` INTEGER, PRIMARY KEY(`messageReadStatus_messageId`))");
        // Inner join: a member whose projectMember_userId has no Contact row drops out of the
        // view. A contact linked to three memberships appears three times. SELECT * brings both
        // tables' columns, and their distinct prefixes keep the names from colliding.
        _db.execSQL("CREATE VIEW `ProjectMemberView` AS SELECT * FROM ProjectMember INNER JOIN Contact ON ProjectMember.projectMember_userId = Contact.contact_userId");
        // Inner joins mean a project appears only if it has a row in each of ProjectNotification,
        // ProjectSettings and ProjectStatus. For example, Project 7 with notification and status
        // rows but no ProjectSettings row for 7 is absent from the view. The unqualified join
        // columns resolve because each carries a table-specific prefix.
        _db.execSQL("CREATE VIEW `ProjectView` AS SELECT * FROM Project INNER JOIN ProjectNotification ON project_id = projectNotification_projectId INNER JOIN ProjectSettings ON project_id = project_settings_project_id INNER JOIN ProjectStatus ON project_id = project_status_projectId");
        // Room's own bookkeeping table is created with the schema. It is neither dropped by
        // dropAllTables nor emptied by clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row, overwriting any earlier
        // hash instead of adding a second. This literal must stay identical to the first hash
        // passed to RoomOpenHelper, or the next open reports an identity mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef02708996f0bc889d62baef70ab796e')");
      }

      // Removes every entity table and both views but leaves room_master_table. IF EXISTS turns
      // each statement into a no-op for a missing object, so it also works on a partly built file.
      // Room calls this when it rebuilds the schema instead of migrating it.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Message`");
        _db.execSQL("DROP TABLE IF EXISTS `Contact`");
        _db.execSQL("DROP TABLE IF EXISTS `ProjectMember`");
        _db.execSQL("DROP TABLE IF EXISTS `ProjectNotification`");
        _db.execSQL("DROP TABLE IF EXISTS `Project`");
        _db.execSQL("DROP TABLE IF EXISTS `Estimate`");
        _db.execSQL("DROP TABLE IF EXISTS `EstimateItem`");
        _db.execSQL("DROP TABLE IF EXISTS `TaxRate`");
        _db.execSQL("DROP TABLE IF EXISTS `Contract`");
        _db.execSQL("DROP TABLE IF EXISTS `ProjectLastMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `Invitation`");
        _db.execSQL("DROP TABLE IF EXISTS `ProjectStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `ProjectSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageReadStatus`");
        _db.execSQL("DROP VIEW IF EXISTS `ProjectMemberView`");
        _db.execSQL("DROP VIEW IF EXISTS `ProjectView`");
      }

      // Runs once, right after createAllTables has built a new schema. It forwards to each
      // registered callback in list order; the inherited callback list may be null, which is why
      // it is checked first.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migrate step. mDatabase is set first, then the
      // invalidation tracker is prepared on this connection, and only then do user callbacks run.
      // A callback that queries or registers observers therefore already sees a working database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops any full-text-search sync triggers before migration steps run, so those steps work
      // on tables without such triggers attached.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // After migrations finish, reads each table's actual shape from the file and compares it
      // with the expected one. The first mismatch throws IllegalStateException naming the entity,
      // with Expected and Found dumps, and the open fails. Tables are checked in creation order,
      // then the two views.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column holds the name, the declared type, whether it is NOT NULL, and its position
        // in the primary key, where 0 means not part of the key and 1 the first key column. The
        // map is keyed by name, so the physical column order does not matter. The initial capacity
        // of 11 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(11);
        // Key position 1 matches PRIMARY KEY(`message_uid`); moving the key to message_id would
        // require changing both this entry and the DDL.
        _columnsMessage.put("message_uid", new TableInfo.Column("message_uid", "TEXT", true, 1));
        _columnsMessage.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 0));
        _columnsMessage.put("message_projectId", new TableInfo.Column("message_projectId", "INTEGER", true, 0));
        // Nullable because the DDL omits NOT NULL. Suppose a migration added message_createTime as
        // INTEGER NOT NULL: TableInfo.read would report notNull true against false here, equals
        // would fail, and the open would throw.
        _columnsMessage.put("message_createTime", new TableInfo.Column("message_createTime", "INTEGER", false, 0));
        _columnsMessage.put("message_isRead", new TableInfo.Column("message_isRead", "INTEGER", false, 0));
        _columnsMessage.put("message_log_type", new TableInfo.Column("message_log_type", "TEXT", false, 0));
        _columnsMessage.put("message_creatorId", new TableInfo.Column("message_creatorId", "INTEGER", true, 0));
        _columnsMessage.put("message_status", new TableInfo.Column("message_status", "INTEGER", true, 0));
        _columnsMessage.put("message_content", new TableInfo.Column("message_content", "TEXT", false, 0));
        _columnsMessage.put("message_createdBy", new TableInfo.Column("message_createdBy", "TEXT", false, 0));
        _columnsMessage.put("message_isRetrieved", new TableInfo.Column("message_isRetrieved", "INTEGER", false, 0));
        // Empty foreign-key and index sets record that the entity declares none; the comparison
        // covers these alongside the columns, so they must agree with the live table too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "Message");
        // equals compares the table name, the column map and the foreign keys, and also the
        // indices when both sides carry them. Any difference lands in the exception below, with
        // both dumps for comparison.
        if (!_infoMessage.equals(_existingMessage)) {
          throw new IllegalStateException("Migration didn't properly handle Message(com.ixravel.m2service.client.entity.MessageEntity).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Eighteen columns are expected. Key position 1 sits on contact_userId, not contact_id,
        // matching the DDL; only the two id columns are required.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(18);
        _columnsContact.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0));
        _columnsContact.put("contact_userId", new TableInfo.Column("contact_userId", "INTEGER", true, 1));
        _columnsContact.put("contact_user_id", new TableInfo.Column("contact_user_id", "INTEGER", false, 0));
        _columnsContact.put("contact_user_corpId", new TableInfo.Column("contact_user_corpId", "INTEGER", false, 0));
        _columnsContact.put("contact_user_iconUrl", new TableInfo.Column("contact_user_iconUrl", "TEXT", false, 0));
        _columnsContact.put("contact_user_logo", new TableInfo.Column("contact_user_logo", "TEXT", false, 0));
        _columnsContact.put("contact_user_firstName", new TableInfo.Column("contact_user_firstName", "TEXT", false, 0));
        _columnsContact.put("contact_user_lastName", new TableInfo.Column("contact_user_lastName", "TEXT", false, 0));
        _columnsContact.put("contact_user_name", new TableInfo.Column("contact_user_name", "TEXT", false, 0));
        _columnsContact.put("contact_user_email", new TableInfo.Column("contact_user_email", "TEXT", false, 0));
        _columnsContact.put("contact_user_phone", new TableInfo.Column("contact_user_phone", "TEXT", false, 0));
        _columnsContact.put("contact_user_loginAccount", new TableInfo.Column("contact_user_loginAccount", "TEXT", false, 0));
        _columnsContact.put("contact_user_state", new TableInfo.Column("contact_user_state", "TEXT", false, 0));
        _columnsContact.put("contact_user_address_street", new TableInfo.Column("contact_user_address_street", "TEXT", false, 0));
        _columnsContact.put("contact_user_address_city", new TableInfo.Column("contact_user_address_city", "TEXT", false, 0));
        _columnsContact.put("contact_user_address_state", new TableInfo.Column("contact_user_address_state", "TEXT", false, 0));
        _columnsContact.put("contact_user_address_country", new TableInfo.Column("contact_user_address_country", "TEXT", false, 0));
        _columnsContact.put("contact_user_address_zipCode", new TableInfo.Column("contact_user_address_zipCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(_db, "Contact");
        if (!_infoContact.equals(_existingContact)) {
          throw new IllegalStateException("Migration didn't properly handle Contact(com.ixravel.m2service.client.entity.ContactEntity).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // projectMember_isQuit is required while the created and quit times may be null. The key
        // is projectMember_id, not the user or project id.
        final HashMap<String, TableInfo.Column> _columnsProjectMember = new HashMap<String, TableInfo.Column>(6);
        _columnsProjectMember.put("projectMember_id", new TableInfo.Column("projectMember_id", "INTEGER", true, 1));
        _columnsProjectMember.put("projectMember_userId", new TableInfo.Column("projectMember_userId", "INTEGER", true, 0));
        _columnsProjectMember.put("projectMember_projectId", new TableInfo.Column("projectMember_projectId", "INTEGER", true, 0));
        _columnsProjectMember.put("projectMember_createdOn", new TableInfo.Column("projectMember_createdOn", "INTEGER", false, 0));
        _columnsProjectMember.put("projectMember_quitTime", new TableInfo.Column("projectMember_quitTime", "INTEGER", false, 0));
        _columnsProjectMember.put("projectMember_isQuit", new TableInfo.Column("projectMember_isQuit", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectMember = new TableInfo("ProjectMember", _columnsProjectMember, _foreignKeysProjectMember, _indicesProjectMember);
        final TableInfo _existingProjectMember = TableInfo.read(_db, "ProjectMember");
        if (!_infoProjectMember.equals(_existingProjectMember)) {
          throw new IllegalStateException("Migration didn't properly handle ProjectMember(com.ixravel.m2service.client.entity.ProjectMemberEntity).\n"
                  + " Expected:\n" + _infoProjectMember + "\n"
                  + " Found:\n" + _existingProjectMember);
        }
        // One row per project. The unread count and isHaveAtMe are required, and everything else
        // may be null.
        final HashMap<String, TableInfo.Column> _columnsProjectNotification = new HashMap<String, TableInfo.Column>(8);
        _columnsProjectNotification.put("projectNotification_projectId", new TableInfo.Column("projectNotification_projectId", "INTEGER", true, 1));
        _columnsProjectNotification.put("projectNotification_unreadMessageCount", new TableInfo.Column("projectNotification_unreadMessageCount", "INTEGER", true, 0));
        _columnsProjectNotification.put("projectNotification_messageUid", new TableInfo.Column("projectNotification_messageUid", "TEXT", false, 0));
        _columnsProjectNotification.put("projectNotification_time", new TableInfo.Column("projectNotification_time", "INTEGER", false, 0));
        _columnsProjectNotification.put("projectNotification_event_log", new TableInfo.Column("projectNotification_event_log", "TEXT", false, 0));
        // Stored without the table prefix, exactly as in the DDL; the map key and the column name
        // must both read isHaveAtMe.
        _columnsProjectNotification.put("isHaveAtMe", new TableInfo.Column("isHaveAtMe", "INTEGER", true, 0));
        _columnsProjectNotification.put("projectNotification_isRetrieved", new TableInfo.Column("projectNotification_isRetrieved", "INTEGER", false, 0));
        _columnsProjectNotification.put("projectNotification_info", new TableInfo.Column("projectNotification_info", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectNotification = new TableInfo("ProjectNotification", _columnsProjectNotification, _foreignKeysProjectNotification, _indicesProjectNotification);
        final TableInfo _existingProjectNotification = TableInfo.read(_db, "ProjectNotification");
        if (!_infoProjectNotification.equals(_existingProjectNotification)) {
          throw new IllegalStateException("Migration didn't properly handle ProjectNotification(com.ixravel.m2service.client.entity.ProjectNotificationEntity).\n"
                  + " Expected:\n" + _infoProjectNotification + "\n"
                  + " Found:\n" + _existingProjectNotification);
        }
        // Thirteen columns. Only id, creator, both coordinates and project_isHide are required.
        final HashMap<String, TableInfo.Column> _columnsProject = new HashMap<String, TableInfo.Column>(13);
        _columnsProject.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 1));
        _columnsProject.put("project_title", new TableInfo.Column("project_title", "TEXT", false, 0));
        _columnsProject.put("project_status", new TableInfo.Column("project_status", "TEXT", false, 0));
        _columnsProject.put("project_creatorId", new TableInfo.Column("project_creatorId", "INTEGER", true, 0));
        _columnsProject.put("project_createTime", new TableInfo.Column("project_createTime", "INTEGER", false, 0));
        // REAL with notNull true matches `REAL NOT NULL` in the DDL; declaring it as INTEGER here
        // or there would make the check fail even with identical data.
        _columnsProject.put("project_latitude", new TableInfo.Column("project_latitude", "REAL", true, 0));
        _columnsProject.put("project_longitude", new TableInfo.Column("project_longitude", "REAL", true, 0));
        _columnsProject.put("project_isHide", new TableInfo.Column("project_isHide", "INTEGER", true, 0));
        _columnsProject.put("project_address_street", new TableInfo.Column("project_address_street", "TEXT", false, 0));
        _columnsProject.put("project_address_city", new TableInfo.Column("project_address_city", "TEXT", false, 0));
        _columnsProject.put("project_address_state", new TableInfo.Column("project_address_state", "TEXT", false, 0));
        _columnsProject.put("project_address_country", new TableInfo.Column("project_address_country", "TEXT", false, 0));
        _columnsProject.put("project_address_zipCode", new TableInfo.Column("project_address_zipCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProject = new TableInfo("Project", _columnsProject, _foreignKeysProject, _indicesProject);
        final TableInfo _existingProject = TableInfo.read(_db, "Project");
        if (!_infoProject.equals(_existingProject)) {
          throw new IllegalStateException("Migration didn't properly handle Project(com.ixravel.m2service.client.entity.ProjectEntity).\n"
                  + " Expected:\n" + _infoProject + "\n"
                  + " Found:\n" + _existingProject);
        }
        // Sixteen columns, including the unprefixed corp_id, created_on, created_by, created_id
        // and orderDetail. Those names must appear here exactly as in the DDL.
        final HashMap<String, TableInfo.Column> _columnsEstimate = new HashMap<String, TableInfo.Column>(16);
        _columnsEstimate.put("estimates_id", new TableInfo.Column("estimates_id", "INTEGER", true, 1));
        _columnsEstimate.put("estimates_number", new TableInfo.Column("estimates_number", "INTEGER", true, 0));
        _columnsEstimate.put("estimates_status", new TableInfo.Column("estimates_status", "TEXT", false, 0));
        _columnsEstimate.put("corp_id", new TableInfo.Column("corp_id", "INTEGER", true, 0));
        _columnsEstimate.put("estimates_signature", new TableInfo.Column("estimates_signature", "TEXT", false, 0));
        _columnsEstimate.put("estimates_status_time", new TableInfo.Column("estimates_status_time", "TEXT", false, 0));
        _columnsEstimate.put("estimates_status_mender", new TableInfo.Column("estimates_status_mender", "TEXT", false, 0));
        _columnsEstimate.put("estimates_signer", new TableInfo.Column("estimates_signer", "INTEGER", true, 0));
        _columnsEstimate.put("estimates_parent", new TableInfo.Column("estimates_parent", "INTEGER", true, 0));
        _columnsEstimate.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0));
        _columnsEstimate.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0));
        _columnsEstimate.put("created_id", new TableInfo.Column("created_id", "INTEGER", true, 0));
        _columnsEstimate.put("estimates_version", new TableInfo.Column("estimates_version", "INTEGER", true, 0));
        _columnsEstimate.put("estimates_file_path", new TableInfo.Column("estimates_file_path", "TEXT", false, 0));
        _columnsEstimate.put("orderDetail", new TableInfo.Column("orderDetail", "TEXT", false, 0));
        _columnsEstimate.put("estimates_uid", new TableInfo.Column("estimates_uid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstimate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstimate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstimate = new TableInfo("Estimate", _columnsEstimate, _foreignKeysEstimate, _indicesEstimate);
        final TableInfo _existingEstimate = TableInfo.read(_db, "Estimate");
        if (!_infoEstimate.equals(_existingEstimate)) {
          throw new IllegalStateException("Migration didn't properly handle Estimate(com.ixravel.m2service.client.entity.estimate.EstimateEntity).\n"
                  + " Expected:\n" + _infoEstimate + "\n"
                  + " Found:\n" + _existingEstimate);
        }
        // Fourteen columns. Every numeric amount is a required REAL, while names, unit, creation
        // time and taxs are nullable text.
        final HashMap<String, TableInfo.Column> _columnsEstimateItem = new HashMap<String, TableInfo.Column>(14);
        _columnsEstimateItem.put("estimate_item_id", new TableInfo.Column("estimate_item_id", "INTEGER", true, 1));
        _columnsEstimateItem.put("estimate_item_name", new TableInfo.Column("estimate_item_name", "TEXT", false, 0));
        _columnsEstimateItem.put("estimate_item_describe", new TableInfo.Column("estimate_item_describe", "TEXT", false, 0));
        _columnsEstimateItem.put("estimate_item_quantity", new TableInfo.Column("estimate_item_quantity", "REAL", true, 0));
        _columnsEstimateItem.put("taxs", new TableInfo.Column("taxs", "TEXT", false, 0));
        _columnsEstimateItem.put("estimate_item_rate", new TableInfo.Column("estimate_item_rate", "REAL", true, 0));
        _columnsEstimateItem.put("estimate_item_unit", new TableInfo.Column("estimate_item_unit", "TEXT", false, 0));
        _columnsEstimateItem.put("estimate_item_corp_id", new TableInfo.Column("estimate_item_corp_id", "INTEGER", true, 0));
        _columnsEstimateItem.put("estimate_item_creator_id", new TableInfo.Column("estimate_item_creator_id", "INTEGER", true, 0));
        _columnsEstimateItem.put("estimate_item_created_on", new TableInfo.Column("estimate_item_created_on", "TEXT", false, 0));
        _columnsEstimateItem.put("estimate_item_total_tax", new TableInfo.Column("estimate_item_total_tax", "REAL", true, 0));
        _columnsEstimateItem.put("estimate_item_cost", new TableInfo.Column("estimate_item_cost", "REAL", true, 0));
        _columnsEstimateItem.put("estimate_item_tax_cost", new TableInfo.Column("estimate_item_tax_cost", "REAL", true, 0));
        _columnsEstimateItem.put("total", new TableInfo.Column("total", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstimateItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstimateItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstimateItem = new TableInfo("EstimateItem", _columnsEstimateItem, _foreignKeysEstimateItem, _indicesEstimateItem);
        final TableInfo _existingEstimateItem = TableInfo.read(_db, "EstimateItem");
        if (!_infoEstimateItem.equals(_existingEstimateItem)) {
          throw new IllegalStateException("Migration didn't properly handle EstimateItem(com.ixravel.m2service.client.entity.estimate.EstimateItemEntity).\n"
                  + " Expected:\n" + _infoEstimateItem + "\n"
                  + " Found:\n" + _existingEstimateItem);
        }
        // Four columns keyed by tax_id. tax_percent is REAL and tax_is_open INTEGER, both
        // required.
        final HashMap<String, TableInfo.Column> _columnsTaxRate = new HashMap<String, TableInfo.Column>(4);
        _columnsTaxRate.put("tax_id", new TableInfo.Column("tax_id", "INTEGER", true, 1));
        _columnsTaxRate.put("tax_name", new TableInfo.Column("tax_name", "TEXT", false, 0));
        _columnsTaxRate.put("tax_percent", new TableInfo.Column("tax_percent", "REAL", true, 0));
        _columnsTaxRate.put("tax_is_open", new TableInfo.Column("tax_is_open", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaxRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaxRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaxRate = new TableInfo("TaxRate", _columnsTaxRate, _foreignKeysTaxRate, _indicesTaxRate);
        final TableInfo _existingTaxRate = TableInfo.read(_db, "TaxRate");
        if (!_infoTaxRate.equals(_existingTaxRate)) {
          throw new IllegalStateException("Migration didn't properly handle TaxRate(com.ixravel.m2service.client.entity.estimate.TaxRateEntity).\n"
                  + " Expected:\n" + _infoTaxRate + "\n"
                  + " Found:\n" + _existingTaxRate);
        }
        // Three columns keyed by contract_id, with nullable name and info.
        final HashMap<String, TableInfo.Column> _columnsContract = new HashMap<String, TableInfo.Column>(3);
        _columnsContract.put("contract_id", new TableInfo.Column("contract_id", "INTEGER", true, 1));
        _columnsContract.put("contract_name", new TableInfo.Column("contract_name", "TEXT", false, 0));
        _columnsContract.put("contract_info", new TableInfo.Column("contract_info", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContract = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContract = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContract = new TableInfo("Contract", _columnsContract, _foreignKeysContract, _indicesContract);
        final TableInfo _existingContract = TableInfo.read(_db, "Contract");
        if (!_infoContract.equals(_existingContract)) {
          throw new IllegalStateException("Migration didn't properly handle Contract(com.ixravel.m2service.client.entity.estimate.ContractEntity).\n"
                  + " Expected:\n" + _infoContract + "\n"
                  + " Found:\n" + _existingContract);
        }
        // The table is named ProjectLastMessage while the message names the MessageRequestStatus
        // entity. Any rename must keep the DDL, this check, dropAllTables, clearAllTables and the
        // tracker list in agreement.
        final HashMap<String, TableInfo.Column> _columnsProjectLastMessage = new HashMap<String, TableInfo.Column>(3);
        _columnsProjectLastMessage.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 1));
        _columnsProjectLastMessage.put("lastMessageId", new TableInfo.Column("lastMessageId", "INTEGER", true, 0));
        _columnsProjectLastMessage.put("isAllLoaded", new TableInfo.Column("isAllLoaded", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectLastMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectLastMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectLastMessage = new TableInfo("ProjectLastMessage", _columnsProjectLastMessage, _foreignKeysProjectLastMessage, _indicesProjectLastMessage);
        final TableInfo _existingProjectLastMessage = TableInfo.read(_db, "ProjectLastMessage");
        if (!_infoProjectLastMessage.equals(_existingProjectLastMessage)) {
          throw new IllegalStateException("Migration didn't properly handle ProjectLastMessage(com.ixravel.m2service.client.entity.MessageRequestStatus).\n"
                  + " Expected:\n" + _infoProjectLastMessage + "\n"
                  + " Found:\n" + _existingProjectLastMessage);
        }
        // Nine columns, all required except invitation_createdOn, keyed by invitation_id.
        final HashMap<String, TableInfo.Column> _columnsInvitation = new HashMap<String, TableInfo.Column>(9);
        _columnsInvitation.put("invitation_id", new TableInfo.Column("invitation_id", "INTEGER", true, 1));
        _columnsInvitation.put("invitation_inviterCorpId", new TableInfo.Column("invitation_inviterCorpId", "INTEGER", true, 0));
        _columnsInvitation.put("invitation_inviterUserId", new TableInfo.Column("invitation_inviterUserId", "INTEGER", true, 0));
        _columnsInvitation.put("invitation_inviteeCorpId", new TableInfo.Column("invitation_inviteeCorpId", "INTEGER", true, 0));
        _columnsInvitation.put("invitation_inviteeUserId", new TableInfo.Column("invitation_inviteeUserId", "INTEGER", true, 0));
        _columnsInvitation.put("invitation_accepted", new TableInfo.Column("invitation_accepted", "INTEGER", true, 0));
        _columnsInvitation.put("invitation_isRead", new TableInfo.Column("invitation_isRead", "INTEGER", true, 0));
        _columnsInvitation.put("invitation_iconUserId", new TableInfo.Column("invitation_iconUserId", "INTEGER", true, 0));
        _columnsInvitation.put("invitation_createdOn", new TableInfo.Column("invitation_createdOn", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvitation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvitation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvitation = new TableInfo("Invitation", _columnsInvitation, _foreignKeysInvitation, _indicesInvitation);
        final TableInfo _existingInvitation = TableInfo.read(_db, "Invitation");
        if (!_infoInvitation.equals(_existingInvitation)) {
          throw new IllegalStateException("Migration didn't properly handle Invitation(com.ixravel.m2service.client.entity.InvitationEntity).\n"
                  + " Expected:\n" + _infoInvitation + "\n"
                  + " Found:\n" + _existingInvitation);
        }
        // Two required integers, keyed by project_status_projectId.
        final HashMap<String, TableInfo.Column> _columnsProjectStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsProjectStatus.put("project_status_projectId", new TableInfo.Column("project_status_projectId", "INTEGER", true, 1));
        _columnsProjectStatus.put("project_status_state", new TableInfo.Column("project_status_state", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectStatus = new TableInfo("ProjectStatus", _columnsProjectStatus, _foreignKeysProjectStatus, _indicesProjectStatus);
        final TableInfo _existingProjectStatus = TableInfo.read(_db, "ProjectStatus");
        if (!_infoProjectStatus.equals(_existingProjectStatus)) {
          throw new IllegalStateException("Migration didn't properly handle ProjectStatus(com.ixravel.m2service.client.entity.ProjectStatusEntity).\n"
                  + " Expected:\n" + _infoProjectStatus + "\n"
                  + " Found:\n" + _existingProjectStatus);
        }
        // Two required integers, keyed by project_settings_project_id.
        final HashMap<String, TableInfo.Column> _columnsProjectSettings = new HashMap<String, TableInfo.Column>(2);
        _columnsProjectSettings.put("project_settings_project_id", new TableInfo.Column("project_settings_project_id", "INTEGER", true, 1));
        _columnsProjectSettings.put("project_settings_is_no_disturb", new TableInfo.Column("project_settings_is_no_disturb", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectSettings = new TableInfo("ProjectSettings", _columnsProjectSettings, _foreignKeysProjectSettings, _indicesProjectSettings);
        final TableInfo _existingProjectSettings = TableInfo.read(_db, "ProjectSettings");
        if (!_infoProjectSettings.equals(_existingProjectSettings)) {
          throw new IllegalStateException("Migration didn't properly handle ProjectSettings(com.ixravel.m2service.client.entity.ProjectSettingsEntity).\n"
                  + " Expected:\n" + _infoProjectSettings + "\n"
                  + " Found:\n" + _existingProjectSettings);
        }
        // Four columns keyed by message id; messageReadStatus_isAllRead is the only one marked
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsMessageReadStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsMessageReadStatus.put("messageReadStatus_messageId", new TableInfo.Column("messageReadStatus_messageId", "INTEGER", true, 1));
        _columnsMessageReadStatus.put("messageReadStatus_projectId", new TableInfo.Column("messageReadStatus_projectId", "INTEGER", true, 0));
        _columnsMessageReadStatus.put("messageReadStatus_count", new TableInfo.Column("messageReadStatus_count", "INTEGER", true, 0));
        _columnsMessageReadStatus.put("messageReadStatus_isAllRead", new TableInfo.Column("messageReadStatus_isAllRead", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageReadStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageReadStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageReadStatus = new TableInfo("MessageReadStatus", _columnsMessageReadStatus, _foreignKeysMessageReadStatus, _indicesMessageReadStatus);
        final TableInfo _existingMessageReadStatus = TableInfo.read(_db, "MessageReadStatus");
        if (!_infoMessageReadStatus.equals(_existingMessageReadStatus)) {
          throw new IllegalStateException("Migration didn't properly handle MessageReadStatus(com.ixravel.m2service.client.entity.MessageReadStatusEntity).\n"
                  + " Expected:\n" + _infoMessageReadStatus + "\n"
                  + " Found:\n" + _existingMessageReadStatus);
        }
        // Views are checked by SQL text rather than by columns: ViewInfo.read fetches the stored
        // CREATE VIEW statement for the name. Even a whitespace difference between this literal
        // and the DDL in createAllTables makes the comparison fail, so the two must be edited
        // together.
        final ViewInfo _infoProjectMemberView = new ViewInfo("ProjectMemberView", "CREATE VIEW `ProjectMemberView` AS SELECT * FROM ProjectMember INNER JOIN Contact ON ProjectMember.projectMember_userId = Contact.contact_userId");
        final ViewInfo _existingProjectMemberView = ViewInfo.read(_db, "ProjectMemberView");
        if (!_infoProjectMemberView.equals(_existingProjectMemberView)) {
          throw new IllegalStateException("Migration didn't properly handle ProjectMemberView(com.ixravel.m2service.client.businessObject.ProjectMember).\n"
                  + " Expected:\n" + _infoProjectMemberView + "\n"
                  + " Found:\n" + _existingProjectMemberView);
        }
        // Same text comparison for ProjectView. A migration that recreates this view must use
        // exactly this statement, joins and spacing included.
        final ViewInfo _infoProjectView = new ViewInfo("ProjectView", "CREATE VIEW `ProjectView` AS SELECT * FROM Project INNER JOIN ProjectNotification ON project_id = projectNotification_projectId INNER JOIN ProjectSettings ON project_id = project_settings_project_id INNER JOIN ProjectStatus ON project_id = project_status_projectId");
        final ViewInfo _existingProjectView = ViewInfo.read(_db, "ProjectView");
        if (!_infoProjectView.equals(_existingProjectView)) {
          throw new IllegalStateException("Migration didn't properly handle ProjectView(com.ixravel.m2service.client.businessObject.Project).\n"
                  + " Expected:\n" + _infoProjectView + "\n"
                  + " Found:\n" + _existingProjectView);
        }
      }

      // Nothing runs after migration beyond the validation above.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "ef02708996f0bc889d62baef70ab796e", "f4573b93a8d795855388ef0c17bf8cbb");
    // The helper opens the file named by configuration.name (Room uses a null name for an
    // in-memory database) and runs the open callback built above on first access.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the configuration decides which SQLite implementation backs the
    // helper. Create, migrate and open all happen lazily, the first time a readable or writable
    // database is requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that notifies observers when tables change. Views are not tables, so they
   * are mapped onto the tables they read; an observer of a view is then told about writes to any
   * source table.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The map stays empty because no table here has shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Keys are lowercase view names, the form the tracker uses when it looks names up. Each value
    // is the set of tables that feed the view.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    HashSet<String> _set_ProjectMemberView = new HashSet<String>(2);
    _set_ProjectMemberView.add("ProjectMember");
    _set_ProjectMemberView.add("Contact");
    _viewTables.put("projectmemberview", _set_ProjectMemberView);
    // A write to any of these four tables invalidates observers of projectview. For example,
    // changing project_settings_is_no_disturb for one project refreshes queries on ProjectView,
    // even though Project itself is untouched.
    HashSet<String> _set_ProjectView = new HashSet<String>(4);
    _set_ProjectView.add("Project");
    _set_ProjectView.add("ProjectNotification");
    _set_ProjectView.add("ProjectSettings");
    _set_ProjectView.add("ProjectStatus");
    _viewTables.put("projectview", _set_ProjectView);
    // The tracked list names all fourteen entity tables; a table left out would never notify its
    // observers. The list order sets each table's position in the tracker's internal bookkeeping.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Message","Contact","ProjectMember","ProjectNotification","Project","Estimate","EstimateItem","TaxRate","Contract","ProjectLastMessage","Invitation","ProjectStatus","ProjectSettings","MessageReadStatus");
  }

  /**
   * Deletes every row from the fourteen entity tables while keeping the schema, both views and
   * room_master_table. It must not run on the main thread; assertNotMainThread throws there unless
   * main-thread queries were allowed in the configuration.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database may itself trigger the create or migrate steps above if
    // nothing has opened the file yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any statement throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every delete back, leaving the tables as they were. No
      // foreign keys are declared, so the delete order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Message`");
      _db.execSQL("DELETE FROM `Contact`");
      _db.execSQL("DELETE FROM `ProjectMember`");
      _db.execSQL("DELETE FROM `ProjectNotification`");
      _db.execSQL("DELETE FROM `Project`");
      _db.execSQL("DELETE FROM `Estimate`");
      _db.execSQL("DELETE FROM `EstimateItem`");
      _db.execSQL("DELETE FROM `TaxRate`");
      _db.execSQL("DELETE FROM `Contract`");
      _db.execSQL("DELETE FROM `ProjectLastMessage`");
      _db.execSQL("DELETE FROM `Invitation`");
      _db.execSQL("DELETE FROM `ProjectStatus`");
      _db.execSQL("DELETE FROM `ProjectSettings`");
      _db.execSQL("DELETE FROM `MessageReadStatus`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even when a delete fails,
      // before any cleanup below touches the connection.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead log pages into the main file so that the VACUUM that
      // follows can shrink it. The cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had an outer transaction
      // open, endTransaction closed only the inner level, inTransaction stays true, and compaction
      // is skipped while the deletes stay pending with the outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The fast path reads the volatile field without locking. On null
   * it locks the database instance and checks again, so two racing threads build only one
   * MessageDao_Impl, and later calls return that cached instance.
   */
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  /**
   * Same lazy pattern as messageDao. Every accessor locks on the database object, so first calls
   * to different DAOs from different threads briefly wait on one another, while later calls take
   * the unlocked path.
   */
  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  /**
   * Builds ProjectMemberDao_Impl once, bound to this database and therefore to the same
   * connection, transactions and invalidation tracker as every other DAO.
   */
  @Override
  public ProjectMemberDao projectMemberDao() {
    if (_projectMemberDao != null) {
      return _projectMemberDao;
    } else {
      synchronized(this) {
        if(_projectMemberDao == null) {
          _projectMemberDao = new ProjectMemberDao_Impl(this);
        }
        return _projectMemberDao;
      }
    }
  }

  /**
   * One ProjectNotificationDao_Impl per database instance. The recheck inside the lock matters
   * because another thread may have filled the field between the outer check and taking the lock.
   */
  @Override
  public ProjectNotificationDao projectNotificationDao() {
    if (_projectNotificationDao != null) {
      return _projectNotificationDao;
    } else {
      synchronized(this) {
        if(_projectNotificationDao == null) {
          _projectNotificationDao = new ProjectNotificationDao_Impl(this);
        }
        return _projectNotificationDao;
      }
    }
  }

  /**
   * Same double-checked pattern for the Project DAO; the instance lives as long as this database
   * object.
   */
  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  /**
   * Lazily builds the Estimate DAO under the shared lock; returning the field from inside the
   * synchronized block guarantees the caller gets the instance that is actually stored.
   */
  @Override
  public EstimateDao estimateDao() {
    if (_estimateDao != null) {
      return _estimateDao;
    } else {
      synchronized(this) {
        if(_estimateDao == null) {
          _estimateDao = new EstimateDao_Impl(this);
        }
        return _estimateDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation for the EstimateItem DAO.
   */
  @Override
  public EstimateItemDao estimateItemDao() {
    if (_estimateItemDao != null) {
      return _estimateItemDao;
    } else {
      synchronized(this) {
        if(_estimateItemDao == null) {
          _estimateItemDao = new EstimateItemDao_Impl(this);
        }
        return _estimateItemDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation for the TaxRate DAO, tied to this database.
   */
  @Override
  public TaxRateDao taxRateDao() {
    if (_taxRateDao != null) {
      return _taxRateDao;
    } else {
      synchronized(this) {
        if(_taxRateDao == null) {
          _taxRateDao = new TaxRateDao_Impl(this);
        }
        return _taxRateDao;
      }
    }
  }

  /**
   * Builds the Contract DAO on first use; later calls skip the lock once the volatile field is
   * non-null.
   */
  @Override
  public ContractDao contractDao() {
    if (_contractDao != null) {
      return _contractDao;
    } else {
      synchronized(this) {
        if(_contractDao == null) {
          _contractDao = new ContractDao_Impl(this);
        }
        return _contractDao;
      }
    }
  }

  /**
   * Same pattern for the Invitation DAO; passing this gives it the shared connection and tracker.
   */
  @Override
  public InvitationDao invitationDao() {
    if (_invitationDao != null) {
      return _invitationDao;
    } else {
      synchronized(this) {
        if(_invitationDao == null) {
          _invitationDao = new InvitationDao_Impl(this);
        }
        return _invitationDao;
      }
    }
  }

  /**
   * Returns the DAO for the MessageRequestStatus entity, which is stored in the ProjectLastMessage
   * table, built once under the shared lock.
   */
  @Override
  public MessageRequestStatusDao messageRequestStatusDao() {
    if (_messageRequestStatusDao != null) {
      return _messageRequestStatusDao;
    } else {
      synchronized(this) {
        if(_messageRequestStatusDao == null) {
          _messageRequestStatusDao = new MessageRequestStatusDao_Impl(this);
        }
        return _messageRequestStatusDao;
      }
    }
  }

  /**
   * Same lazy creation for the ProjectStatus DAO, whose table also feeds ProjectView.
   */
  @Override
  public ProjectStatusDao projectStatusDao() {
    if (_projectStatusDao != null) {
      return _projectStatusDao;
    } else {
      synchronized(this) {
        if(_projectStatusDao == null) {
          _projectStatusDao = new ProjectStatusDao_Impl(this);
        }
        return _projectStatusDao;
      }
    }
  }

  /**
   * Same lazy creation for the MessageReadStatus DAO.
   */
  @Override
  public MessageReadStatusDao messageReadStatusDao() {
    if (_messageReadStatusDao != null) {
      return _messageReadStatusDao;
    } else {
      synchronized(this) {
        if(_messageReadStatusDao == null) {
          _messageReadStatusDao = new MessageReadStatusDao_Impl(this);
        }
        return _messageReadStatusDao;
      }
    }
  }

  /**
   * Same lazy creation for the ProjectSettings DAO; writes through it also invalidate ProjectView
   * observers via the tracker mapping.
   */
  @Override
  public ProjectSettingsDao projectSettingsDao() {
    if (_projectSettingsDao != null) {
      return _projectSettingsDao;
    } else {
      synchronized(this) {
        if(_projectSettingsDao == null) {
          _projectSettingsDao = new ProjectSettingsDao_Impl(this);
        }
        return _projectSettingsDao;
      }
    }
  }
}
