package com.ixravel.m2service.client.businessObject;

/**
 * What a login yields: the user, the user's company and the id of the latest event log at login
 * time, from which message syncing starts.
 */
public class LoginModel {

    private User user;

    private Company company;

    private int syncId;

    public LoginModel(User user, Company company) {
        this.user = user;
        this.company = company;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public int getSyncId() {
        return syncId;
    }

    public void setSyncId(int syncId) {
        this.syncId = syncId;
    }
}
