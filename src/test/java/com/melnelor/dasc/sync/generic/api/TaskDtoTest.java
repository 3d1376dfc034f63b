/*
 * Checks TaskDto.copyProperties: plain fields must be copied unchanged, and each of the three
 * codes on the copy must get a display name. The task helper sets the three codes, so each test
 * only adds the fields it checks.
 */
package com.melnelor.dasc.sync.generic.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TaskDtoTest {
    private static TaskDto task(int syncType, int syncDirection, int syncConflitStrategy) {
        TaskDto task = new TaskDto();
        task.setSyncType(syncType);
        task.setSyncDirection(syncDirection);
        task.setSyncConflitStrategy(syncConflitStrategy);
        return task;
    }

    @Test
    void copyPropertiesCopiesFieldsAndNamesCodes() {
        // The relation type, two-way direction and conflict-not-synced strategy are expected to be
        // named 关系, 双向 and 冲突记录不同步.
        TaskDto source = task(Task.SYNC_TYPE_RELATION, Task.SYNC_DIRECTION_TWO_WAY, Task.SYNC_CONFLIT_STRATEGY_CONFLIT_NOT_SYNC);
        source.setGuid("g-1");
        source.setName("人员同步");
        source.setPinyinInitials("rytb");
        source.setRemark("每日同步");
        source.setLdapEntityContainerDn("ou=people,dc=example,dc=com");

        TaskDto copy = new TaskDto().copyProperties(source);

        assertEquals("g-1", copy.getGuid());
        assertEquals("人员同步", copy.getName());
        assertEquals("rytb", copy.getPinyinInitials());
        assertEquals("每日同步", copy.getRemark());
        assertEquals("ou=people,dc=example,dc=com", copy.getLdapEntityContainerDn());
        assertEquals(Task.SYNC_TYPE_RELATION, copy.getSyncType());
        assertEquals("关系", copy.getSyncTypeName());
        assertEquals("双向", copy.getSyncDirectionName());
        assertEquals("冲突记录不同步", copy.getSyncConflitStrategyName());
    }

    @Test
    void unknownCodesAreNamedUnknown() {
        // The test expects code 9 in all three fields to be named 未知.
        TaskDto copy = new TaskDto().copyProperties(task(9, 9, 9));

        assertEquals("未知", copy.getSyncTypeName());
        assertEquals("未知", copy.getSyncDirectionName());
        assertEquals("未知", copy.getSyncConflitStrategyName());
    }
}
