package com.ixravel.m2service.client.dao;

import androidx.room.Dao;

import com.ixravel.m2service.client.entity.ProjectSettingsEntity;

/**
 * Per-project settings rows (do not disturb). Only the generic writes of BaseDao are used.
 */
@Dao
public abstract class ProjectSettingsDao extends BaseDaoImpl<ProjectSettingsEntity> {
}
