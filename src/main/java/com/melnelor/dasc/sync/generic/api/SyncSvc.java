/*
 * Declares the synchronization service operations: adding and modifying tasks, syncing one task by
 * guid into a single log or by org code into a list of logs, and deleting logs and tasks.
 */
package com.melnelor.dasc.sync.generic.api;

import com.melnelor.dasc.sync.generic.impl.jpa.TaskLogEntity;

import java.util.List;

/**
 * LDAP数据同步服务
 *
 */
public interface SyncSvc {
    Task add(String orgCode, Task task);

    Task modify(String guid, Task task);

    TaskLogEntity sync(String guid);

    List<TaskLogEntity> syncApp(String orgCode);

    void deleteLog(List<String> logGuids);

    void deleteTaskByGuids(List<String> guids);

    String prepareTask(String taskName);
}
