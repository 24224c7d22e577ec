/*
 * Wraps a project-membership entity together with the member's contact entity as one chat user.
 * The id, project, join time and quit accessors pass straight through to the entity. Static
 * helpers build members from contacts alone and order a member list by contact name, optionally
 * moving the project creator to the front. The entity-backed accessors and getChatUserId read the
 * entity directly, so they need a non-null entity.
 */
package com.ixravel.m2service.client.businessObject;

import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.ProjectMemberEntity;
import com.ixravel.m2service.client.messageholder.IUser;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class ProjectMember implements IUser, Serializable {

    private ProjectMemberEntity entity;
    private ContactEntity contact;

    public int getId() {
        return getEntity().getId();
    }

    public void setId(int id) {
        getEntity().setId(id);
    }

    public int getUserId() {
        return getEntity().getUserId();
    }

    public void setUserId(int userId) {
        getEntity().setUserId(userId);
    }

    public int getProjectId() {
        return getEntity().getProjectId();
    }

    public void setProjectId(int projectId) {
        getEntity().setProjectId(projectId);
    }

    public Date getCreatedOn() {
        return getEntity().getCreatedOn();
    }

    public void setCreatedOn(Date createdOn) {
        getEntity().setCreatedOn(createdOn);
    }

    public Date getQuitTime() {
        return getEntity().getQuitTime();
    }

    public void setQuitTime(Date quitTime) {
        getEntity().setQuitTime(quitTime);
    }

    public boolean isQuit() {
        return getEntity().isQuit();
    }

    public void setQuit(boolean quit) {
        getEntity().setQuit(quit);
    }

    public ProjectMemberEntity getEntity() {
        return entity;
    }

    public void setEntity(ProjectMemberEntity entity) {
        this.entity = entity;
    }

    public ContactEntity getContact() {
        return contact;
    }

    public void setContact(ContactEntity contact) {
        this.contact = contact;
    }

    public ProjectMember(ProjectMemberEntity entity, ContactEntity contact) {
        this.entity = entity;
        this.contact = contact;
    }

    /**
     * Supplies the chat user id from the entity's user id, the same value that getUserId returns.
     */
    @Override
    public int getChatUserId() {
        return entity.getUserId();
    }

    /**
     * Create a list of project members from contacts.
     */
    public static List<ProjectMember> contactsToMembers(List<ContactEntity> contacts) {
        // Always returns a new list, which is empty when contacts is null or empty. Each member in
        // it has a null entity, so only its contact can be used until setEntity is called.
        List<ProjectMember> members = new LinkedList<>();
        if (contacts != null && contacts.size() != 0) {
            for (ContactEntity c : contacts) {
                members.add(new ProjectMember(null, c));
            }
        }
        return members;
    }

    /**
     * Put the project creator in the first position of the list
     */
    public static void sortByCreatorInFirstPosition(List<ProjectMember> members, int createrId) {
        // Lists with zero or one member need no reordering. Otherwise the list is first sorted by
        // contact name, and then the first member whose user id equals createrId moves to index 0
        // while the rest keep name order. For example, Brown (creator), Adams, Clark is sorted to
        // Adams, Brown, Clark and then becomes Brown, Adams, Clark. If no member matches, the list
        // is only sorted.
        if (members == null || members.size() == 0 || members.size() == 1) {
            return;
        }
        sortByContactLastName(members);
        for (ProjectMember member : members) {
            if (member.getUserId() == createrId) {
                // The break right after this change stops the loop before its iterator advances
                // over the modified list, which could otherwise throw
                // ConcurrentModificationException.
                members.remove(member);
                members.add(0, member);
                break;
            }
        }
    }

    /**
     * Sort by member name.
     */
    public static List<ProjectMember> sortByContactLastName(List<ProjectMember> members) {
        // Sorts the given list in place and returns that same list, with ordering delegated to
        // ContactEntity.compareContactName. Collections.sort is stable, so members that compare
        // equal keep their relative order.
        Collections.sort(members, new Comparator<ProjectMember>() {
            @Override
            public int compare(ProjectMember member1, ProjectMember member2) {
                return ContactEntity.compareContactName(member1.getContact(), member2.getContact());
            }
        });
        return members;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProjectMember that = (ProjectMember) o;
        // Two members are equal only when both their entities and their contacts are equal, with
        // null matching null.
        return Objects.equals(entity, that.entity) &&
                Objects.equals(contact, that.contact);
    }

    @Override
    public int hashCode() {
        return Objects.hash(entity, contact);
    }
}
