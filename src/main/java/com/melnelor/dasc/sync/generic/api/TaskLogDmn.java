/*
 * Domain interface over TaskLogEntity keyed by Integer. It adds logs, lists or pages them by
 * entity guid and result or status, and fetches logs for several task guids at once.
 */
package com.melnelor.dasc.sync.generic.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.sync.generic.impl.jpa.TaskLogEntity;

import java.util.List;

import org.springframework.data.domain.Page;

public interface TaskLogDmn extends GenericDmn<TaskLogEntity, Integer>  {
    TaskLogEntity add(TaskLogEntity log);

    List list(String entityGuid, String result);

    Page page(int pageNo, int pageSize, String entityGuid, String status);

    List<TaskLogEntity> findByTaskGuidIn(List<String> taskGuids);
}
