/*
 * Builds the Room database and carries its schema from version 1 to version 5 with hand-written
 * migrations that run raw SQL. create registers all four, so Room can chain them and bring an
 * older file up to version 5 in a single open. Migration 3 to 4 also backfills data: it reads each
 * project's newest message and passes it through MessageContentTypeConverter and
 * ProjectNotificationInfoTypeConverter. Those converters' JSON formats therefore also shape what
 * this migration writes.
 */
package com.ixravel.m2service.client.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixravel.m2service.client.businessObject.ProjectNotificationInfo;
import com.ixravel.m2service.client.entity.content.MessageContent;

public class DatabaseHelper {
    /**
     * The private constructor allows no instances; only the static members are used.
     */
    private DatabaseHelper(){}

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Creates a table of project ids. The insert that follows copies every project flagged
            // project_isHide = 1, so after this step the table lists exactly the hidden projects.
            database.execSQL("CREATE TABLE ProjectStatus(" +
                    " project_status_projectId INTEGER PRIMARY KEY NOT NULL" +
                    ")");
            database.execSQL("INSERT INTO ProjectStatus(project_status_projectId)" +
                    " SELECT project_id FROM Project WHERE project_isHide = 1");
        }
    };
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `MessageReadStatus` (`messageReadStatus_messageId` INTEGER NOT NULL, " +
                    "`messageReadStatus_projectId` INTEGER NOT NULL, " +
                    "`messageReadStatus_count` INTEGER NOT NULL, " +
                    "`messageReadStatus_isAllRead` INTEGER, " +
                    "PRIMARY KEY(`messageReadStatus_messageId`))");
            // Every existing ProjectStatus row came from a hidden project in migration 1 to 2. So
            // after the column is added with default 0, the update below sets those rows to 1.
            database.execSQL("ALTER TABLE ProjectStatus" +
                    " ADD COLUMN project_status_state INTEGER NOT NULL DEFAULT 0");
            database.execSQL("UPDATE ProjectStatus set project_status_state = 1");
            // Projects not yet in ProjectStatus get a row here, and these new rows keep state 0.
            database.execSQL("INSERT INTO ProjectStatus(project_status_projectId)" +
                    " SELECT project_id FROM project WHERE project_id NOT IN (" +
                    "SELECT project_status_projectId FROM ProjectStatus)");

            // Every project then gets a settings row with no-disturb at its default of 0, so joins
            // on ProjectSettings find a row for each project that existed at migration time.
            database.execSQL("CREATE TABLE IF NOT EXISTS `ProjectSettings` " +
                    "(`project_settings_project_id` INTEGER NOT NULL , " +
                    "`project_settings_is_no_disturb` INTEGER NOT NULL DEFAULT 0, " +
                    " PRIMARY KEY(`project_settings_project_id`))");
            database.execSQL("INSERT INTO ProjectSettings(project_settings_project_id) " +
                    "SELECT project_id FROM project");

        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both views use inner joins. A project that lacks a row in ProjectNotification,
            // ProjectSettings or ProjectStatus therefore does not appear in ProjectView.
            database.execSQL("CREATE VIEW `ProjectMemberView` AS SELECT * FROM ProjectMember" +
                    " INNER JOIN Contact ON ProjectMember.projectMember_userId = Contact.contact_userId");
            database.execSQL("CREATE VIEW `ProjectView` AS SELECT * FROM Project" +
                    " INNER JOIN ProjectNotification ON project_id = projectNotification_projectId" +
                    " INNER JOIN ProjectSettings ON project_id = project_settings_project_id" +
                    " INNER JOIN ProjectStatus ON project_id = project_status_projectId");
            database.execSQL("ALTER TABLE ProjectLastMessage " +
                    "ADD COLUMN isAllLoaded INTEGER  NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE ProjectNotification " +
                    "ADD COLUMN projectNotification_info TEXT");


            // Fill the new notification info column from each project's latest message
            try (Cursor projectCursor =
                         database.query("SELECT projectNotification_projectId FROM ProjectNotification")) {
                // With no notification rows there is nothing to backfill. Returning here ends the
                // migration after the schema changes above have already been applied.
                if (projectCursor.getCount() <= 0) {
                    return;
                }
                while (projectCursor.moveToNext()) {
                    int projectId = projectCursor.getInt(projectCursor
                            .getColumnIndex("projectNotification_projectId"));
                    // Takes only the newest message for this project: ordered by creation time
                    // descending, with LIMIT 1. The id is an int read from the table and is
                    // concatenated into the SQL text.
                    try (Cursor messageCursor =
                                 database.query("SELECT message_creatorId ,message_content from Message" +
                                         " where message_projectId = "
                                         + projectId
                                         + " ORDER BY message_createTime DESC LIMIT 1")) {
                        // A project with no messages keeps a null projectNotification_info.
                        if (messageCursor.getCount() <= 0) {
                            continue;
                        }
                        // LIMIT 1 guarantees at most one row, and the count check above guarantees
                        // at least one, so this single move lands on that row.
                        messageCursor.moveToNext();
                        int creatorId = messageCursor
                                .getInt(messageCursor.getColumnIndex("message_creatorId"));
                        String messageContentString = messageCursor
                                .getString(messageCursor.getColumnIndex("message_content"));
                        // An empty content string, or an unrecognised type, yields null content.
                        // That null is still wrapped with the creator id and serialized.
                        MessageContent messageContent =
                                MessageContentTypeConverter.toMessageContent(messageContentString);
                        String notificationInfo = ProjectNotificationInfoTypeConverter
                                .toJson(new ProjectNotificationInfo(creatorId, messageContent));

                        ContentValues values = new ContentValues();
                        values.put("projectNotification_info", notificationInfo);
                        // Writes the JSON into this project's row only, matched through the bound
                        // id argument.
                        database.update("ProjectNotification",
                                SQLiteDatabase.CONFLICT_REPLACE,
                                values,
                                "projectNotification_projectId = ?",
                                new String[]{String.valueOf(projectId)});
                    }

                }
            }

        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The added columns have default 0, so existing rows read 0 for both retrieved flags.
            // estimates_uid has no default, so existing estimates read null.
            database.execSQL("ALTER TABLE Message " +
                    "ADD COLUMN message_isRetrieved INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE ProjectNotification " +
                    "ADD COLUMN projectNotification_isRetrieved INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE Estimate " +
                    "ADD COLUMN estimates_uid TEXT");
        }
    };

    /**
     * Builds the database but does not open it; Room runs any needed migrations when the database
     * is first accessed. No destructive fallback is configured, so an upgrade path not covered by
     * these four migrations makes Room throw on open.
     */
    public static ServicexDatabase create(Context context, String databaseName) {
        return Room.databaseBuilder(context, ServicexDatabase.class, databaseName)
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .build();
    }
}
