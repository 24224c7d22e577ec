package com.ixravel.m2service.client.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.ProjectEntity;
import com.ixravel.m2service.client.entity.ProjectMemberEntity;
import com.ixravel.m2service.client.entity.ProjectNotificationEntity;
import com.ixravel.m2service.client.entity.ProjectSettingsEntity;
import com.ixravel.m2service.client.entity.ProjectStatusEntity;
import com.ixravel.m2service.client.entity.content.MessageContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens the real ServicexDatabase as UserContext does and reads back what the DAOs wrote. Room
 * refuses queries on the main thread, so every call runs on a worker thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServicexDatabaseTest {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private ServicexDatabase database;

    @Before
    public void setUp() {
        database = DatabaseHelper.create(RuntimeEnvironment.getApplication(), "test42");
    }

    @After
    public void tearDown() {
        database.close();
        worker.shutdown();
    }

    private <T> T onWorker(Callable<T> callable) throws Exception {
        return worker.submit(callable).get();
    }

    @Test
    public void savesAndReadsProjectMessageAndNotification() throws Exception {
        Project saved = createProject();
        onWorker(() -> {
            database.saveProject(saved);
            return null;
        });

        List<Project> projects = onWorker(() -> database.projectDao().getProjects());
        assertEquals(1, projects.size());
        Project project = projects.get(0);
        assertEquals(7, project.getId());
        assertEquals("Kitchen", project.getEntity().getTitle());
        assertEquals("Springfield", project.getEntity().getAddress().getCity());
        assertEquals(new Date(1000), project.getNotifyTime());
        assertTrue(project.getSettings().isNoDisturb());
        assertEquals(ProjectStatusEntity.STATUS_STICK_TOP, project.getStatusEntity().getStatus());
        assertEquals(1, project.getMembers().size());
        ProjectMember member = project.getMembers().get(0);
        assertEquals(42, member.getUserId());
        assertEquals("Ann Lee", member.getContact().getUser().getFullName());

        MessageEntity message = MessageEntity.createText("hello", 7, 42);
        MessageEntity stored = onWorker(() -> {
            database.messageDao().insertOrUpdate(message);
            return database.messageDao().getMessage(message.getUid());
        });
        assertEquals(MessageContent.MESSAGE_TYPE_TEXT, stored.getType());
        assertEquals("hello", stored.getContent().getText());
        assertEquals("text", stored.getLogType());
        assertEquals(1, stored.getStatus());
        assertEquals(0, stored.getId());
        assertFalse(stored.getRetrieved());

        ProjectNotification notification = new ProjectNotification.Builder()
                .setProjectId(7)
                .setUnreadMessageCount(2)
                .setNotificationInfo(stored)
                .create();
        ProjectNotificationEntity readBack = onWorker(() -> {
            database.projectNotificationDao().insertOrUpdate(notification.getEntity());
            return database.projectNotificationDao().getNotification(7);
        });
        assertEquals(2, readBack.getUnreadMessageCount());
        assertEquals(stored.getCreatedTime(), readBack.getTime());
        assertEquals(42, readBack.getInfo().getSendId());
        assertEquals("hello", readBack.getInfo().getMessageContent().getText());
        assertEquals(2, (int) onWorker(() -> database.projectNotificationDao().getUnreadCount()));
        assertNull(onWorker(() -> database.projectNotificationDao().getNotification(8)));
    }

    private Project createProject() {
        Address address = new Address();
        address.setCity("Springfield");
        ProjectEntity entity = new ProjectEntity();
        entity.setId(7);
        entity.setTitle("Kitchen");
        entity.setCreatorId(42);
        entity.setAddress(address);

        User user = new User();
        user.setId(42);
        user.setFirstName("Ann");
        user.setLastName("Lee");
        ContactEntity contact = new ContactEntity();
        contact.setId(5);
        contact.setUserId(42);
        contact.setUser(user);
        ProjectMemberEntity memberEntity = new ProjectMemberEntity();
        memberEntity.setId(1);
        memberEntity.setUserId(42);
        memberEntity.setProjectId(7);

        Project project = new Project();
        project.setEntity(entity);
        project.setNotification(new ProjectNotification.Builder()
                .setProjectId(7)
                .setUnreadMessageCount(3)
                .setTime(new Date(1000))
                .create());
        project.setSettings(new ProjectSettingsEntity(7, true));
        project.setStatusEntity(new ProjectStatusEntity(7, ProjectStatusEntity.STATUS_STICK_TOP));
        project.setMembers(Collections.singletonList(new ProjectMember(memberEntity, contact)));
        return project;
    }
}
