/*
 * Collects the outcome of one sync run. The six counters start at zero and have no increment
 * method, so raising one takes a get followed by a set. Details keep the order of the addDetail
 * calls.
 */
package com.melnelor.dasc.sync.generic.impl.jpa;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次同步的日志：LDAP新增、删除、修改的成功数和失败数，以及按调用顺序记录的明细
 */
public class TaskLogEntity {
    protected int ldapAddSuccessCount;
    protected int ldapAddFailCount;
    protected int ldapDeleteSuccessCount;
    protected int ldapDeleteFailCount;
    protected int ldapModifySuccessCount;
    protected int ldapModifyFailCount;
    /**
     * Created together with the log, so addDetail works at once. getDetails hands out this same
     * list, so a caller sees later details and its own changes reach the log.
     */
    protected List<TaskLogDetailEntity> details = new ArrayList<>();

    /**
     * The ints are boxed into the detail's Integer fields, and nothing checks them against the
     * codes listed on the detail class.
     */
    public void addDetail(int type, int status, String oldValue, String newValue, String message) {
        details.add(new TaskLogDetailEntity(type, status, oldValue, newValue, message));
    }

    public List<TaskLogDetailEntity> getDetails() {
        return details;
    }

    public int getLdapAddSuccessCount() {
        return ldapAddSuccessCount;
    }

    public void setLdapAddSuccessCount(int ldapAddSuccessCount) {
        this.ldapAddSuccessCount = ldapAddSuccessCount;
    }

    public int getLdapAddFailCount() {
        return ldapAddFailCount;
    }

    public void setLdapAddFailCount(int ldapAddFailCount) {
        this.ldapAddFailCount = ldapAddFailCount;
    }

    public int getLdapDeleteSuccessCount() {
        return ldapDeleteSuccessCount;
    }

    public void setLdapDeleteSuccessCount(int ldapDeleteSuccessCount) {
        this.ldapDeleteSuccessCount = ldapDeleteSuccessCount;
    }

    public int getLdapDeleteFailCount() {
        return ldapDeleteFailCount;
    }

    public void setLdapDeleteFailCount(int ldapDeleteFailCount) {
        this.ldapDeleteFailCount = ldapDeleteFailCount;
    }

    public int getLdapModifySuccessCount() {
        return ldapModifySuccessCount;
    }

    public void setLdapModifySuccessCount(int ldapModifySuccessCount) {
        this.ldapModifySuccessCount = ldapModifySuccessCount;
    }

    public int getLdapModifyFailCount() {
        return ldapModifyFailCount;
    }

    public void setLdapModifyFailCount(int ldapModifyFailCount) {
        this.ldapModifyFailCount = ldapModifyFailCount;
    }
}
