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
     * modifyEntitys maps a key labelled as the task entity to the LDAP Entry. Attribute names and
     * object classes are passed as arrays.
     */
    int batchModify(Map<String/**task entity**/, Entry> modifyEntitys, String[] attrNames, String[] objectClass, List<FieldMap> memberFieldMaps, TaskLogEntity taskLog);
    int batchModify(LDAPConnection connection,Map<String/**task entity**/, Entry> modifyEntitys, String[] attrNames
            , String[] objectClass, List<FieldMap> memberFieldMaps, TaskLogEntity taskLog);

    int batchDelete(String memberDn, String memberRdnAttr, String memberClass, List<FieldMap> memberFieldMaps,TaskLogEntity taskLog);
    int batchDelete(LDAPConnection connection,String memberDn, String memberRdnAttr, String memberClass, List<FieldMap> memberFieldMaps,TaskLogEntity taskLog);
    int batchAdd(String entityDn, String entityRdnAttr, String entityClass, String[] attrName, List<FieldMap> memberFieldMaps, TaskLogEntity taskLog) ;
    int batchAdd(LDAPConnection connection,String entityDn, String entityRdnAttr, String entityClass, String[] attrName, List<FieldMap> memberFieldMaps, TaskLogEntity taskLog) ;

    /**
     * Member operations take RDN attributes for both the entity and the member, plus the attribute
     * that links them.
     */
    int batchDeleteMembers(String entityDn,String entityRdnAttr, String entityClass, String memberAttr, String memberRdnAttr, List<FieldMap> memberFieldMaps, TaskLogEntity taskLog) ;
    int batchDeleteMembers(LDAPConnection connection,String entityDn,String entityRdnAttr, String entityClass
            , String memberAttr, String memberRdnAttr, List<FieldMap> memberFieldMaps, TaskLogEntity taskLog) ;
    int batchAddMembers(String entityDn,String entityRdnAttr, String entityClass, String memberAttr
            , String memberRdnAttr, List<FieldMap> memberFieldMaps, TaskLogEntity taskLog) ;
    int batchAddMembers(LDAPConnection connection,String entityDn,String entityRdnAttr, String entityClass, String memberAttr
            , String memberRdnAttr, List<FieldMap> memberFieldMaps, TaskLogEntity taskLog) ;
}
