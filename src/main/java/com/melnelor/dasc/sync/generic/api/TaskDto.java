/*
 * Value object that carries a Task across the API. It implements every Task accessor over plain
 * fields and adds a dn field and three display-name fields. copyProperties fills it from any Task
 * through the setters. The setters for syncType, syncDirection and syncConflitStrategy also derive
 * the matching name field, so the code and its label stay in step whenever the setter finishes.
 */
package com.melnelor.dasc.sync.generic.api;

import com.melnelor.bdf.base.common.vo.BaseVo;

import io.swagger.annotations.ApiModelProperty;

public class TaskDto extends BaseVo<Task> implements Task{
    private String dataNotifyUrl;
    private String syncFilterConditions;
    private String appGenerateTreeFieldMap;

    @ApiModelProperty("服务方式,用于同步的url，标准的rest接口方式,新增使用POST，删除是用Delete，修改使用PUT。请求方式是application/json" +
            "删除、修改请求url会在该值后面添加/${serviceDataIdFieldName},获取所有Entity的使用该链接，。")
    protected String syncRestServiceUrl;

    protected Integer id;
    protected String guid;
    protected String appGuid;
    /**
     * Not part of Task, so copyProperties leaves it alone; it can only be set through setDn.
     */
    protected String dn;

    protected String name;//任务名称
    protected String pinyinInitials;//名称首字母
    protected String remark;
    protected Integer syncType;//同步类型
    /**
     * Derived label with no setter; in this class only setSyncType writes it. It stays null until
     * that setter runs.
     */
    protected String syncTypeName;//同步类型
    protected Integer syncDirection;//同步方向
    /**
     * Derived label written only by setSyncDirection in this class.
     */
    protected String syncDirectionName;//同步方向

    protected Integer syncConflitStrategy;//同步过程中,出现目标冲突时的策略
    /**
     * Derived label written only by setSyncConflitStrategy in this class.
     */
    protected String syncConflitStrategyName;//同步过程中,出现目标冲突时的策略

    protected Boolean isEnabled;
    protected Integer sortNo;//排序号
    protected String dbTable;//数据库存储同步实体表
    protected String ldapEntityContainerDn;//关系同步时，该字段有效，表示关系实体的dn
    protected String ldapEntityClass;//实体同步时，该字段有效，表示实体所属的class名称
    protected String ldapEntityRdnAttr;//在同步实体时有效。ldap中同步实体一般都是使用cn作为rdn,但也有部分实体可能使用非cn的属性作为rdn。
    protected String entityMatchFieldsMap;//application和ldap之间匹配记录的字段设置（可以设置多个值），用于在记录同步时找到匹配的记录，可以设置多个字段的组合的
    protected String syncFieldMaps;//gson格式FieldMap的集合，用于application和ldap之间字段映射设置
    protected String ldapSpecialAttrs;//同步时需特别处理的ldap属性列表，多个用换行区隔，在默认的同步处理接口中不处理这些
    protected String dbSpecialColumns;//同步时需特别处理的数据库列列表，多个用换行区隔，在默认的同步处理接口中不处理这些

    //ldap成员设置
    protected String ldapEntityMemberAttr;//ldap关系同步时,关系实体与成员实体的关系属性
    protected String ldapMemberClass;//关系所指向的成员实体的ldap class
    protected String ldapMemberContainerDn;//关系所指向实体的ldap中成员的容器
    protected String ldapMemberRdnAttr;//成员同步时使用的属性。ldap中同步实体一般都是使用cn作为rdn,但也有部分实体可能使用非cn属性
    protected String memberMatchFieldsMap;//application和ldap之间匹配记录的字段设置（可以设置多个值），用于在记录同步时找到匹配的记录，可以设置多个字段的组合的


    /**
     * Copies through the setters rather than assigning fields directly. A null syncType,
     * syncDirection or syncConflitStrategy on the source throws NullPointerException inside the
     * setter's switch. dn is not copied and keeps its earlier value.
     * Returns this, so calls can be chained.
     */
    @Override
    public TaskDto copyProperties(Task task) {
        // Every getter of the Task interface is read here, one per line. A property added to Task
        // needs a line here as well, or copies will silently leave it at its previous value.
        setId(task.getId());
        setGuid(task.getGuid());
        setAppGuid(task.getAppGuid());
        setName(task.getName());
        setIsEnabled(task.getIsEnabled());
        setSortNo(task.getSortNo());
        // Going through the setter refreshes syncTypeName from the copied code. Task exposes no
        // label getters, so the source's labels are never read.
        setSyncType(task.getSyncType());
        // As with syncType, the setter recomputes syncDirectionName for the copied value.
        setSyncDirection(task.getSyncDirection());
        setPinyinInitials(task.getPinyinInitials());
        setRemark(task.getRemark());
        // Recomputes syncConflitStrategyName; a code of 4 from the source yields the fourth label
        // here.
        setSyncConflitStrategy(task.getSyncConflitStrategy());
        setDbTable(task.getDbTable());
        setLdapEntityContainerDn(task.getLdapEntityContainerDn());
        setLdapEntityClass(task.getLdapEntityClass());
        setLdapEntityRdnAttr(task.getLdapEntityRdnAttr());
        setSyncFieldMaps(task.getSyncFieldMaps());
        setEntityMatchFieldsMap(task.getEntityMatchFieldsMap());
        setLdapSpecialAttrs(task.getLdapSpecialAttrs());
        setDbSpecialColumns(task.getDbSpecialColumns());
        setLdapEntityMemberAttr(task.getLdapEntityMemberAttr());
        setLdapMemberClass(task.getLdapMemberClass());
        setLdapMemberContainerDn(task.getLdapMemberContainerDn());
        setLdapMemberRdnAttr(task.getLdapMemberRdnAttr());
        setMemberMatchFieldsMap(task.getMemberMatchFieldsMap());
        setSyncRestServiceUrl(task.getSyncRestServiceUrl());
        setDataNotifyUrl(task.getDataNotifyUrl());
        setSyncFilterConditions(task.getSyncFilterConditions());
        setAppGenerateTreeFieldMap(task.getAppGenerateTreeFieldMap());

        return this;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Exposed only on the DTO, not through Task.
     */
    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPinyinInitials() {
        return pinyinInitials;
    }

    @Override
    public void setPinyinInitials(String pinyinInitials) {
        this.pinyinInitials = pinyinInitials;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public Integer getSyncDirection() {
        return syncDirection;
    }

    @Override
    public void setSyncDirection(Integer syncDirection) {
        // The code is stored before its label is worked out. If the switch fails, syncDirection
        // has already changed while syncDirectionName keeps the earlier label.
        this.syncDirection = syncDirection;

        // Default label for any code that matches no case. For example, 0 or 4 leave this value in
        // place.
        String name="未知";
        // Switching on an Integer unboxes it, so only the int value is compared with the Task
        // constants.
        switch (syncDirection){
            case SYNC_DIRECTION_LDAP_TO_APP:
                name="ldap->应用";
                break;
            case SYNC_DIRECTION_APP_TO_LDAP:
                name="应用->ldap";
                break;
            case SYNC_DIRECTION_TWO_WAY:
                name="双向";
                break;
        }

        // Assigned after the switch so that every path, matched or not, replaces the previous
        // label.
        this.syncDirectionName = name ;
    }

    /**
     * Returns whatever label setSyncDirection last produced; there is no lookup at read time.
     */
    public String getSyncDirectionName() {
        return syncDirectionName;
    }

    @Override
    public String getEntityMatchFieldsMap() {
        return entityMatchFieldsMap;
    }

    @Override
    public void setEntityMatchFieldsMap(String entityMatchFieldsMap) {
        this.entityMatchFieldsMap = entityMatchFieldsMap;
    }

    @Override
    public String getSyncFieldMaps() {
        return syncFieldMaps;
    }

    @Override
    public void setSyncFieldMaps(String syncFieldMaps) {
        this.syncFieldMaps = syncFieldMaps;
    }

    @Override
    public Integer getSortNo() {
        return sortNo;
    }

    @Override
    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    @Override
    public String getAppGuid() {
        return appGuid;
    }

    @Override
    public void setAppGuid(String appGuid) {
        this.appGuid = appGuid;
    }

    @Override
    public Boolean getIsEnabled() {
        return isEnabled;
    }

    @Override
    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public String getDbTable() {
        return dbTable;
    }

    @Override
    public void setDbTable(String dbTable) {
        this.dbTable = dbTable;
    }

    @Override
    public String getLdapEntityContainerDn() {
        return ldapEntityContainerDn;
    }

    @Override
    public void setLdapEntityContainerDn(String ldapEntityContainerDn) {
        this.ldapEntityContainerDn = ldapEntityContainerDn;
    }

    @Override
    public String getLdapEntityClass() {
        return ldapEntityClass;
    }

    @Override
    public void setLdapEntityClass(String ldapEntityClass) {
        this.ldapEntityClass = ldapEntityClass;
    }

    @Override
    public String getLdapEntityRdnAttr() {
        return ldapEntityRdnAttr;
    }

    @Override
    public void setLdapEntityRdnAttr(String ldapEntityRdnAttr) {
        this.ldapEntityRdnAttr = ldapEntityRdnAttr;
    }

    @Override
    public String getLdapSpecialAttrs() {
        return ldapSpecialAttrs;
    }

    @Override
    public void setLdapSpecialAttrs(String ldapSpecialAttrs) {
        this.ldapSpecialAttrs = ldapSpecialAttrs;
    }

    @Override
    public String getDbSpecialColumns() {
        return dbSpecialColumns;
    }

    @Override
    public void setDbSpecialColumns(String dbSpecialColumns) {
        this.dbSpecialColumns = dbSpecialColumns;
    }

    @Override
    public Integer getSyncConflitStrategy() {
        return syncConflitStrategy;
    }

    @Override
    public void setSyncConflitStrategy(Integer syncConflitStrategy) {
        // Same order as the other coded setters: the raw code is kept first, then the label is
        // derived from it.
        this.syncConflitStrategy = syncConflitStrategy;
        // Codes outside 1 to 4, such as 5, end with this default label.
        String name="未知";
        // Each case ends in break, so exactly one label is chosen. Without a break, the later
        // cases would overwrite an earlier match.
        switch (syncConflitStrategy){
            case SYNC_CONFLIT_STRATEGY_LDAP_OVERWRITE_APP:
                name="ldap覆盖应用";
                break;
            case SYNC_CONFLIT_STRATEGY_APP_OVERWRITE_LDAP:
                name="应用覆盖ldap";
                break;
            case SYNC_CONFLIT_STRATEGY_CONFLIT_NOT_SYNC:
                name="冲突记录不同步";
                break;
            case SYNC_CONFLIT_STRATEGY_ALL_NOT_SYNC:
                name="所有记录不同步";
                break;
        }

        // The label is replaced on every successful call, including the default case.
        this.syncConflitStrategyName = name ;
    }

    /**
     * Holds the label for the strategy code most recently set, not one stored independently.
     */
    public String getSyncConflitStrategyName() {
        return syncConflitStrategyName;
    }

    @Override
    public String getLdapEntityMemberAttr() {
        return ldapEntityMemberAttr;
    }

    @Override
    public void setLdapEntityMemberAttr(String ldapEntityMemberAttr) {
        this.ldapEntityMemberAttr = ldapEntityMemberAttr;
    }

    @Override
    public String getLdapMemberContainerDn() {
        return ldapMemberContainerDn;
    }

    @Override
    public void setLdapMemberContainerDn(String ldapMemberContainerDn) {
        this.ldapMemberContainerDn = ldapMemberContainerDn;
    }

    @Override
    public String getLdapMemberRdnAttr() {
        return ldapMemberRdnAttr;
    }

    @Override
    public void setLdapMemberRdnAttr(String ldapMemberRdnAttr) {
        this.ldapMemberRdnAttr = ldapMemberRdnAttr;
    }

    @Override
    public String getMemberMatchFieldsMap() {
        return memberMatchFieldsMap;
    }

    @Override
    public void setMemberMatchFieldsMap(String memberMatchFieldsMap) {
        this.memberMatchFieldsMap = memberMatchFieldsMap;
    }

    @Override
    public Integer getSyncType() {
        return syncType;
    }

    @Override
    public void setSyncType(Integer syncType) {
        // The code is kept even when it matches neither constant. For example, 3 stays in syncType
        // while the label becomes the default.
        this.syncType = syncType;

        String name="未知";
        // Only the entity and relation codes, 1 and 2, get their own labels.
        switch (syncType){
            case SYNC_TYPE_ENTITY:
                name="实体";
                break;
            case SYNC_TYPE_RELATION:
                name="关系";
                break;
        }

        // Written once per call, after the switch, so the label always reflects the last code that
        // reached this line.
        this.syncTypeName = name ;
    }

    /**
     * Reflects the last successful setSyncType; it is null if that setter has never run.
     */
    public String getSyncTypeName() {
        return syncTypeName;
    }

    @Override
    public String getLdapMemberClass() {
        return ldapMemberClass;
    }

    @Override
    public void setLdapMemberClass(String ldapMemberClass) {
        this.ldapMemberClass = ldapMemberClass;
    }

    @Override
    public String getSyncFilterConditions() {
        return syncFilterConditions;
    }

    @Override
    public void setSyncFilterConditions(String syncFilterConditions) {
        this.syncFilterConditions = syncFilterConditions;
    }

    @Override
    public String getAppGenerateTreeFieldMap() {
        return appGenerateTreeFieldMap;
    }

    @Override
    public void setAppGenerateTreeFieldMap(String appGenerateTreeFieldMap) {
        this.appGenerateTreeFieldMap = appGenerateTreeFieldMap;
    }

    @Override
    public String getSyncRestServiceUrl() {
        return syncRestServiceUrl;
    }

    @Override
    public void setSyncRestServiceUrl(String syncRestServiceUrl) {
        this.syncRestServiceUrl = syncRestServiceUrl;
    }

    @Override
    public String getDataNotifyUrl() {
        return dataNotifyUrl;
    }

    @Override
    public void setDataNotifyUrl(String dataNotifyUrl) {
        this.dataNotifyUrl = dataNotifyUrl;
    }
}
