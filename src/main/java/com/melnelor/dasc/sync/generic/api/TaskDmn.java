/*
 * Domain interface over TaskEntity keyed by Integer. It takes Task values for add and modify,
 * builds a TaskHelper from a Task, and answers counts and delete checks across app guids.
 */
package com.melnelor.dasc.sync.generic.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.sync.generic.impl.TaskHelper;
import com.melnelor.dasc.sync.generic.impl.jpa.TaskEntity;

import java.util.Collection;
import java.util.List;

public interface TaskDmn extends GenericDmn<TaskEntity, Integer> {
    Task add(String orgCode, Task task);

    TaskHelper genHelper(Task task);

    Task duplicate(String guid);

    List getByAppGuid(String appGuid);

    Task modify(String guid, Task task);

    void addMember(String taskGuid, String byAddGuid);

    int countTaskChildrn(Collection<String> appGuids);

    void appDeleteCheck(Collection<String> childrenNodes);
}
