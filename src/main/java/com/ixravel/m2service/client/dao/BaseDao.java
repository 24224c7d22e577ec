/*
 * Declares the generic Room insert, update and delete operations that each entity DAO inherits;
 * the annotation on each method sets how Room handles a row whose primary key already exists.
 */
package com.ixravel.m2service.client.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

public interface BaseDao<T> {

    @Insert
    void insert(T t);

    @Insert
    void insertAll(T... items);

    @Insert
    void insertAll(List<T> items);

    /**
     * REPLACE deletes the conflicting row and writes this one in its place, which ContactDao
     * relies on for upserts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(T t);

    /**
     * IGNORE keeps the existing row and silently skips the new one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertOrIgnore(T t);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllReplace(T... items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllReplace(List<T> items);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAllIgnore(T... items);

    /**
     * Room returns one row id per item, with -1 for items skipped because of a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long[] insertAllIgnore(List<T> items);

    /**
     * Update and delete match rows by primary key; entities with no matching row change nothing.
     */
    @Update
    void update(T t);

    @Update
    void updateAll(T... tItem);

    @Update
    void updateAll(List<T> tItemList);

    @Delete
    void delete(T t);

    @Delete
    void deleteAll(T... items);

    @Delete
    void deleteAll(List<T> items);
}
