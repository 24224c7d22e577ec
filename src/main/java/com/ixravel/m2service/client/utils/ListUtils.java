/*
 * Replaces or appends list items by equals, one item at a time or over a whole list.
 */
package com.ixravel.m2service.client.utils;

import java.util.List;

public class ListUtils {
    private ListUtils(){}

    /**
     * indexOf matches by equals, so only the first equal element is replaced. For example, with
     * [A, B] and an item equal to B, the list becomes [A, item]. With no match, the item is
     * appended at the end.
     */
    public static <T> void addOrUpdate(List<T> list, T item){
        int index = list.indexOf(item);
        if (index >= 0){
            list.set(index, item);
        }else{
            list.add(item);
        }
    }

    /**
     * Items that have no equal element in the list are ignored.
     */
    public static <T> void update(List<T> list, T item){
        int index = list.indexOf(item);
        if (index >= 0){
            list.set(index, item);
        }
    }

    public static <T> void updateAll(List<T> list, List<T> items){
        for (T item : items){
            update(list, item);
        }
    }

    public static <T> void addOrUpdateAll(List<T> list, List<T> items){
        for (T item : items){
            addOrUpdate(list, item);
        }
    }
}
