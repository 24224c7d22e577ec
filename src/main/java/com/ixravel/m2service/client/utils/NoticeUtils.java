/*
 * Sorts lists of Notice by operation string, exact payload class or ref type, and collects the
 * payloads cast without a check to the caller's type T. A wrong T only fails with
 * ClassCastException when an element is used as T. onProjectMemberDelete copies member data from
 * incoming projects into the matching projects already held in a SortedList.
 */
package com.ixravel.m2service.client.utils;

import androidx.recyclerview.widget.SortedList;

import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeUtils {
    private NoticeUtils(){}

    /**
     * A notice is kept only when both its operation and the exact runtime class of its payload
     * match, so a subclass of cls is not included. The result is a new list in input order and is
     * empty when nothing matches.
     */
    public static <T> List<T> filterData(List<Notice> noticeList, Class<T> cls, String operation){
        List<T> tList = new ArrayList<>();
        for (Notice notice : noticeList){
            if (isOperationEquals(notice, operation) &&
                    isClassEquals(notice, cls)){
                tList.add((T)notice.getNoticeObject());
            }
        }
        return tList;
    }

    /**
     * T comes from the caller's assignment. The cast is not checked here, so payloads of mixed
     * classes under one ref type all go into the list.
     */
    public static <T> List<T> filterDataType(List<Notice> noticeList, String noticeType){
        List<T> list = new ArrayList<>();
        for (Notice notice : noticeList){
            if(isRefTypeEquals(notice,noticeType)){
                list.add((T)notice.getNoticeObject());
            }
        }

        return list;
    }

    private static boolean isOperationEquals(Notice notice, String operation){
        return notice.getOperation().equals(operation);
    }

    /**
     * The map always holds the keys Create, Update and Delete, even when a list is empty. The
     * match is exact and case-sensitive, and any other operation is dropped. For example, [Create
     * A, Update B, Remove C] gives Create [A], Update [B] and Delete [].
     */
    public static <T> HashMap<String,List<T>> filterData(List<Notice> noticeList,String noticeType){
        List<T> createList = new ArrayList<>();
        List<T> updateList = new ArrayList<>();
        List<T> deleteList = new ArrayList<>();
        for(Notice notice : noticeList){
            if(!isRefTypeEquals(notice,noticeType)){
                continue;
            }

            switch (notice.getOperation()){
                case "Create": createList.add((T)notice.getNoticeObject());break;
                case "Update": updateList.add((T)notice.getNoticeObject());break;
                case "Delete": deleteList.add((T)notice.getNoticeObject());break;
            }
        }

        HashMap<String, List<T>> tHashMap = new HashMap<>();
        tHashMap.put("Create", createList);
        tHashMap.put("Update", updateList);
        tHashMap.put("Delete", deleteList);

        return tHashMap;
    }

    /**
     * Gives null for a null or empty input, otherwise a list of the held projects whose id
     * matched, which may be empty. Matching members replace their equal entries in those projects.
     * Members not already present are not added. The projects are changed in place without telling
     * the SortedList, so the returned list is what a caller can use to refresh them.
     */
    public static List<Project> onProjectMemberDelete(List<Project> projectMemberNoticeList, SortedList<Project> projectsList){
        if (projectMemberNoticeList == null || projectMemberNoticeList.size() < 1){
            return null;
        }

        List<Project> updateProjectList = new ArrayList<>();

        for (Project projectMember : projectMemberNoticeList){
            for (int i = 0; i < projectsList.size(); i++){
                Project project = projectsList.get(i);
                if (projectMember.getId() == project.getId()){
                    for (ProjectMember memberInfo : projectMember.getMembers()){
                        int index = project.getMembers().indexOf(memberInfo);
                        if (index != -1){
                            project.getMembers().set(index,memberInfo);
                        }
                    }

                    updateProjectList.add(project);
                    // Only the first held project with a matching id is updated for each incoming
                    // project.
                    break;
                }
            }
        }

        return updateProjectList;
    }

    private static boolean isClassEquals(Notice notice, Class cls){
        return notice.getNoticeObject().getClass().equals(cls);
    }


    private static boolean isRefTypeEquals(Notice notice, String refType){
        // Calling equals on the argument means a notice with a null ref type just fails to match.
        return refType.equals(notice.getRefType());
    }
}
