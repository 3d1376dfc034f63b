/*
 * Domain interface over TaskLogDetailEntity keyed by Integer. It finds or pages details by log
 * guid, entity guid and result or status, and deletes details in bulk by log guids.
 */
package com.melnelor.dasc.sync.generic.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.sync.generic.impl.jpa.TaskLogDetailEntity;

import java.util.List;

import org.springframework.data.domain.Page;

public interface TaskLogDetailDmn extends GenericDmn<TaskLogDetailEntity, Integer> {
    List find(String logGuid, String entityGuid, String result);

    Page page(int pageNo, int pageSize, String logGuid, String entityGuid, String status);

    void deleteByLogGuids(List<String> logGuids);
}
