package com.melnelor.dasc.sync.generic.api;

import com.melnelor.bdf.common.jdbc.FieldMap;
import com.melnelor.dasc.ldap.LdapGenericDao;
import com.melnelor.dasc.sync.generic.impl.jpa.TaskLogEntity;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;

import java.util.List;
import java.util.Map;

/**
 * Each batch operation has two overloads: one takes an LDAPConnection from the caller and one does
 * not. Both receive the TaskLogEntity and return an int.
 */
public interface LdapDao extends LdapGenericDao {
    /**
     * oldEntryMap maps the key built from the matchAttrNames fields of a record to its LDAP Entry;
     * the modifyAttrNames fields of that record are written to the entry.
     */
    int batchModify(Map<String/**task entity**/, Entry> oldEntryMap, String[] matchAttrNames, String[] modifyAttrNames, List<FieldMap> dataList, TaskLogEntity taskLog);
    int batchModify(LDAPConnection connection,Map<String/**task entity**/, Entry> oldEntryMap, String[] matchAttrNames
            , String[] modifyAttrNames, List<FieldMap> dataList, TaskLogEntity taskLog);

    int batchDelete(String parentDn, String objectClass, String rdnAttr, List<FieldMap> dataList,TaskLogEntity taskLog);
    int batchDelete(LDAPConnection connection,String parentDn, String objectClass, String rdnAttr, List<FieldMap> dataList,TaskLogEntity taskLog);
    int batchAdd(String parentDn, String objectClass, String rdnAttrName, String[] attrNames, List<FieldMap> dataList, TaskLogEntity taskLog) ;
    int batchAdd(LDAPConnection connection,String parentDn, String objectClass, String rdnAttrName, String[] attrNames, List<FieldMap> dataList, TaskLogEntity taskLog) ;

    /**
     * Member operations read the subject's dn and the member's dn from the record fields
     * subjectDnName and memberDnName, and link them through subjectMemberAttrName.
     */
    int batchDeleteMembers(String subjectParentDn,String subjectDnName, String subjectMemberAttrName, String memberParentDn, String memberDnName, List<FieldMap> dataList, TaskLogEntity taskLog) ;
    int batchDeleteMembers(LDAPConnection connection,String subjectParentDn,String subjectDnName, String subjectMemberAttrName
            , String memberParentDn, String memberDnName, List<FieldMap> dataList, TaskLogEntity taskLog) ;
    int batchAddMembers(String subjectParentDn,String subjectDnName, String subjectMemberAttrName, String memberParentDn
            , String memberDnName, List<FieldMap> dataList, TaskLogEntity taskLog) ;
    int batchAddMembers(LDAPConnection connection,String subjectParentDn,String subjectDnName, String subjectMemberAttrName, String memberParentDn
            , String memberDnName, List<FieldMap> dataList, TaskLogEntity taskLog) ;
}
