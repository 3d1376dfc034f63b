/*
 * Describes the configuration of one sync task as paired getters and setters, shared by the DTO
 * and other implementations. It covers the LDAP entity and member settings, the database table and
 * field mappings, and the REST and notify URLs. Three properties hold integer codes taken from the
 * constants below. Callers compare against these constants rather than literal numbers.
 */
package com.melnelor.dasc.sync.generic.api;

/**
 * 同步组任务，表示对应的树的同步任务，包含引用一组同步实体列表和成员列表,以及对应的任务执行计划
 */

public interface Task{
    /**
     * Codes for getSyncType. TaskDto labels 1 and 2 and falls back to a default label for any
     * other value.
     */
    int SYNC_TYPE_ENTITY = 1;
    int SYNC_TYPE_RELATION = 2;

    /**
     * Codes for getSyncDirection, numbered 1 to 3. The two-way code is distinct from either
     * one-way code, not their sum.
     */
    int SYNC_DIRECTION_LDAP_TO_APP = 1;
    int SYNC_DIRECTION_APP_TO_LDAP = 2;
    int SYNC_DIRECTION_TWO_WAY = 3;

    /**
     * Codes for getSyncConflitStrategy, numbered 1 to 4, which TaskDto maps to display labels. The
     * interface itself does not check that a value set falls in this range.
     */
    int SYNC_CONFLIT_STRATEGY_LDAP_OVERWRITE_APP = 1;
    int SYNC_CONFLIT_STRATEGY_APP_OVERWRITE_LDAP = 2;
    int SYNC_CONFLIT_STRATEGY_CONFLIT_NOT_SYNC = 3;
    int SYNC_CONFLIT_STRATEGY_ALL_NOT_SYNC = 4;

    Integer getId();

    void setId(Integer id);

    String getGuid();

    void setGuid(String guid);

    String getName();

    void setName(String name);

    String getPinyinInitials();

    void setPinyinInitials(String pinyinInitials);

    String getRemark();

    void setRemark(String remark);


    Integer getSortNo();

    void setSortNo(Integer sortNo);

    Boolean getIsEnabled();

    void setIsEnabled(Boolean isEnabled);

    String getAppGuid();

    void setAppGuid(String appGuid);

    Integer getSyncDirection();

    void setSyncDirection(Integer syncDirection);

    String getEntityMatchFieldsMap();

    void setEntityMatchFieldsMap(String entityMatchFieldsMap);

    String getSyncFieldMaps();

    void setSyncFieldMaps(String syncFieldMaps);

    String getDbTable();

    void setDbTable(String dbTable);

    String getLdapEntityContainerDn();

    void setLdapEntityContainerDn(String ldapEntityContainerDn);

    String getLdapEntityClass();

    void setLdapEntityClass(String ldapEntityClass);

    String getLdapEntityRdnAttr();

    void setLdapEntityRdnAttr(String ldapEntityRdnAttr);

    String getLdapSpecialAttrs();

    void setLdapSpecialAttrs(String ldapSpecialAttrs);

    String getDbSpecialColumns();

    void setDbSpecialColumns(String dbSpecialColumns);

    Integer getSyncConflitStrategy();

    void setSyncConflitStrategy(Integer syncConflitStrategy);

    Integer getSyncType();

    void setSyncType(Integer syncType);

    String getLdapEntityMemberAttr();

    void setLdapEntityMemberAttr(String ldapEntityMemberAttr);

    String getLdapMemberContainerDn();

    void setLdapMemberContainerDn(String ldapMemberContainerDn);

    String getLdapMemberRdnAttr();

    void setLdapMemberRdnAttr(String ldapMemberRdnAttr);

    String getMemberMatchFieldsMap();

    void setMemberMatchFieldsMap(String memberMatchFieldsMap);

    String getLdapMemberClass();

    void setLdapMemberClass(String ldapMemberClass);

    /**
     * The two URL getters have their setters declared at the end of the interface, so
     * implementations must provide both pairs.
     */
    String getSyncRestServiceUrl();
    String getDataNotifyUrl();

    String getSyncFilterConditions();

    void setSyncFilterConditions(String syncFilterConditions);

    String getAppGenerateTreeFieldMap();

    void setAppGenerateTreeFieldMap(String appGenerateTreeFieldMap);


    void setDataNotifyUrl(String dataNotifyUrl);
    void setSyncRestServiceUrl(String syncRestServiceUrl);
}
