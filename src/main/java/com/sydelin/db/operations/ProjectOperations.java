/*
 * Stores project records from the server in the local greenDAO Projects table and reads them back
 * by id, by name or all at once. Each instance opens its own DaoSession at construction and keeps
 * the Context for building file paths. updateTable later replaces a project's stored icon
 * reference with the Uri of a downloaded file, choosing the field by matching the stored icon
 * value.
 */
package com.sydelin.db.operations;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.Projects;
import com.sydelin.db.dao.ProjectsDao;
import com.sydelin.gson.Project;
import com.sydelin.utils.FileManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.List;

public class ProjectOperations {
    private final Context context;
    private DaoSession daoSession;

    public ProjectOperations(Context context) {
        this.context = context;
        daoSession = MyApplication.getDaoMaster(context).newSession();
    }

    /**
     * insertOrReplace makes this an upsert: a row with the same key is overwritten in full rather
     * than merged, so an icon path set earlier by updateTable is replaced by the server value. The
     * id string must parse as a long.
     */
    public void insertOrUpdateProject(Project project) {
        ProjectsDao projectsDao = daoSession.getProjectsDao();
        Projects projects = new Projects();
        projects.setProjectId(Long.parseLong(project.getId()));
        projects.setProjectName(project.getProject());
        projects.setDisplayName(project.getDisplayName());
        projects.setMapIcon(project.getMapIcon());
        projects.setPackageName(project.getPackageName());
        projects.setWhiteMapIcon(project.getWhiteMapIcon());
        projects.setIosAppId(project.getIosAppId());
        projects.setIosUrl(project.getIosUrl());
        projects.setPlayStoreUrl(project.getAndroidUrl());
        projectsDao.insertOrReplace(projects);
    }

    /**
     * Returns the first project with this id, or null when none exists.
     */
    public Projects getProjectData(Integer projectId) {
        ProjectsDao projectsDao = daoSession.getProjectsDao();
        QueryBuilder<Projects> projectsQuery = projectsDao.queryBuilder();
        projectsQuery.where(ProjectsDao.Properties.ProjectId.eq(projectId));
        List<Projects> projectsList = projectsQuery.list();
        if (projectsList.size() > 0) {
            return projectsList.get(0);
        } else {
            return null;
        }
    }

    public List<Projects> getAllProjectData() {
        ProjectsDao projectsDao = daoSession.getProjectsDao();
        return projectsDao.loadAll();
    }

    /**
     * Looks the project up by name; returns the first match, or null.
     */
    public Projects getProjectData(String projectName) {
        ProjectsDao projectsDao = daoSession.getProjectsDao();
        QueryBuilder<Projects> projectsQuery = projectsDao.queryBuilder();
        projectsQuery.where(ProjectsDao.Properties.ProjectName.eq(projectName));
        List<Projects> projectsList = projectsQuery.list();
        if (projectsList.size() > 0) {
            return projectsList.get(0);
        } else {
            return null;
        }
    }

    /**
     * iconType is compared with the stored icon values, not with a type label. When it equals the
     * current map icon, that field becomes the Uri of main's directory joined with fileName;
     * otherwise the white map icon is checked the same way. The map icon is updated if both match,
     * and when neither matches the row is written back unchanged. Nothing is written for an
     * unknown project id.
     */
    public void updateTable(String projectId, String main, String fileName, String iconType) {
        ProjectsDao projectsDao = daoSession.getProjectsDao();
        QueryBuilder<Projects> projectsQueryBuilder = projectsDao.queryBuilder();
        projectsQueryBuilder.where(ProjectsDao.Properties.ProjectId.eq(Integer.parseInt(projectId)));
        List<Projects> projectsList = projectsQueryBuilder.list();
        if (projectsList.size() > 0) {
            if (iconType.equals(projectsList.get(0).getMapIcon())) {
                projectsList.get(0).setMapIcon(FileManager.getUri(FileManager.getDirectory(context,main).toString()+File.separator+fileName));
            } else if (iconType.equals(projectsList.get(0).getWhiteMapIcon())) {
                projectsList.get(0).setWhiteMapIcon(FileManager.getUri(FileManager.getDirectory(context,main).toString()+File.separator+fileName));
            }
            projectsDao.update(projectsList.get(0));
        }
    }
}
