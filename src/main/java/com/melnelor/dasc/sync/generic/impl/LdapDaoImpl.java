/*
 * Applies batches of FieldMap records to an LDAP directory: deleting entries, adding entries,
 * modifying entries from a map of existing ones, and adding or removing member values on subject
 * entries. Each operation has a pair of overloads: one opens a connection with the inherited
 * getConnection and hands it to the other, which loops over the records. A failing record is
 * caught, written as a detail on the TaskLogEntity with its error message, and counted, so the
 * rest of the batch still runs. At the end the success and failure totals are stored on the log,
 * the elapsed time is logged, and the success count is returned.
 */
package com.melnelor.dasc.sync.generic.impl;

import com.alibaba.fastjson.JSON;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.common.jdbc.FieldMap;
import com.melnelor.bdf.util.base.DateUtil;
import com.melnelor.bdf.util.base.StringUtil;
import com.melnelor.dasc.ldap.LdapGenericDaoImpl;
import com.melnelor.dasc.ldap.LdapHelper;
import com.melnelor.dasc.sync.generic.api.LdapDao;
import com.melnelor.dasc.sync.generic.impl.jpa.TaskLogEntity;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/**
 * LDAP常用操作封装
 */
@Service
@Primary
public class LdapDaoImpl extends LdapGenericDaoImpl implements LdapDao {
    /**
     * Used only for the timing line at the end of each batch.
     */
    Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 批量删除
     *
     * @param dataList 数据List(含所有dn属性字段)
     * @return 成功数
     */
    @Override
    public int batchDelete(String parentDn, String objectClass, String rdnAttr, List<FieldMap> dataList, TaskLogEntity log) {
        // Try-with-resources closes the connection when the batch returns or throws, so callers
        // that reuse one connection across several batches should call the overload that takes it.
        try (LDAPConnection conn = getConnection();) {
            return batchDelete(conn, parentDn, objectClass, rdnAttr, dataList, log);
        }
    }

    @Override
    public int batchDelete(LDAPConnection conn, String parentDn, String objectClass, String rdnAttr, List<FieldMap> dataList, TaskLogEntity log) {
        // Elapsed time is logged in seconds as a float, e.g. 2500 ms becomes 2.5.
        Long startTime = DateUtil.now().getTime();
        int success = 0;
        int fail = 0;
        for (FieldMap record : dataList) {
            try {
                // The record must hold the RDN value under rdnAttr; a missing value throws inside
                // the try, so that record is logged as failed and the loop moves on.
                String value = (String) record.get(rdnAttr);
                if (value == null)
                    throw new BusinessException("缺少属性[{0}]", new Object[]{rdnAttr});
                String dn = LdapHelper.createDn(rdnAttr, value, parentDn);
                this.deleteByDn(conn, dn);
                // On success the built DN is logged; on failure the whole record is logged as
                // JSON, because the DN may never have been built.
                log.addDetail(13, 1, dn, null, null);
                success++;
            } catch (Exception e) {
                log.addDetail(13, 2, JSON.toJSONString(record), null, e.getMessage());
                fail++;
            }
        }
        // These totals cover only this call's records.
        log.setLdapDeleteSuccessCount(success);
        log.setLdapDeleteFailCount(fail);
        logger.info("batchDelete() count={}, time={}", dataList.size(), (DateUtil.now().getTime() - startTime) / 1000f);
        return success;
    }

    /**
     * @param rdnAttrName 新增记录dn相关rdn属性字段名
     * @param attrNames   新增记录所有属性字段(不含dn相关rdn字段),自动排除dataList中dn相关rdn字段.
     * @param dataList    数据List(不含objectClass中必须属性的字段)
     * @return 成功数
     */
    @Override
    public int batchAdd(String parentDn, String objectClass, String rdnAttrName, String[] attrNames, List<FieldMap> dataList, TaskLogEntity log) {
        try (LDAPConnection conn = getConnection()) {
            return batchAdd(conn, parentDn, objectClass, rdnAttrName, attrNames, dataList, log);
        }
    }

    /**
     * Unlike the other batches, this one logs elapsed time in raw milliseconds.
     */
    @Override
    public int batchAdd(LDAPConnection conn, String containerDn, String objectClass, String rdnAttrName, String[] attrNames, List<FieldMap> dataList, TaskLogEntity log) {
        Long startTime = System.currentTimeMillis();
        // The objectClass attributes are built once, before the loop, and shared by every added
        // entry.
        List<Attribute> attributes = genObjectClassAttributes(conn, objectClass);
        int success = 0;
        int fail = 0;
        //LDAP增加等异常时，是否需要重试？
        for (FieldMap record : dataList) {
            try {
                // The returned Entry is logged in full, so the detail shows exactly what was
                // written.
                Entry entry = add(conn, containerDn, attributes, rdnAttrName, attrNames, record);
                log.addDetail(12, 1, null, entry.toString(), null);
                success++;
            } catch (Exception e) {
                log.addDetail(12, 2, null, JSON.toJSONString(record), e.getMessage());
                fail++;
            }
        }
        log.setLdapAddSuccessCount(success);
        log.setLdapAddFailCount(fail);
        logger.info("batchAdd() count={}, time={}", dataList.size(), System.currentTimeMillis() - startTime);
        return success;
    }

    /**
     * @param oldEntryMap ldap原有数据map
     * @param matchAttrNames    匹配依据的dataList字段名数组
     * @param modifyAttrNames   数据源多余不同名字段名
     * @param dataList          数据源中相对ldap原有数据中多余和不同字段组成的可修改内容数据集合
     * @return 成功数
     */
    @Override
    public int batchModify(Map<String, Entry> oldEntryMap, String[] matchAttrNames, String[] modifyAttrNames, List<FieldMap> dataList, TaskLogEntity log) {
        // oldEntryMap must be keyed the same way the loop below builds its id from matchAttrNames.
        try (LDAPConnection conn = getConnection()) {
            return batchModify(conn, oldEntryMap, matchAttrNames, modifyAttrNames, dataList, log);
        }
    }

    @Override
    public int batchModify(LDAPConnection conn, Map<String, Entry> oldEntryMap, String[] matchAttrNames, String[] modifyAttrNames, List<FieldMap> dataList, TaskLogEntity log) {
        Long startTime = DateUtil.now().getTime();
        int success = 0;
        int fail = 0;
        for (FieldMap record : dataList) {
            // The id starts empty and each match attribute's value is folded in with
            // LdapHelper.concatKey, in the order given by matchAttrNames.
            String id = "";
            for (String name : matchAttrNames) {
                id = LdapHelper.concatKey(id, (String) record.get(name));
            }
            // If the combined id is empty or null, the record cannot be matched and is counted as
            // failed without any LDAP call.
            if (StringUtil.isEmpty(id)) {
                log.addDetail(10, 2, record.toString(), null, "由匹配串[" + Arrays.toString(matchAttrNames) + "]生成的id为空或null");
                fail++;
                continue;
            }
            // The looked-up entry is copied so that the original stays unchanged as the
            // before-image for modify and for the log.
            Entry oldEntry = oldEntryMap.get(id);
            Entry newEntry = oldEntry.duplicate();
            // Only the attributes named in modifyAttrNames are touched; every other attribute
            // keeps its existing value.
            for (String modifyAttrName : modifyAttrNames) {
                String value = (String) record.get(modifyAttrName);
                //新数据值为null表示需删除原值.只需删除原值即可,原数据也可能为null
                if (value == null) {
                    // A null source value removes the attribute from the copy, which also works
                    // when the old entry never had it.
                    newEntry.removeAttribute(modifyAttrName);
                } else {
                    newEntry.setAttribute(modifyAttrName, value);
                }
            }
            try {
                // modify is given both the before and after entries and works out the change from
                // them.
                modify(conn, oldEntry, newEntry);
                log.addDetail(14, 1, oldEntry.toString(), newEntry.toString(), null);
                success++;
            } catch (Exception e) {
                log.addDetail(14, 2, oldEntry.toString(), newEntry.toString(), e.getMessage());
                fail++;
            }
        }
        // Records rejected for an empty id count toward this failure total, together with LDAP
        // errors.
        log.setLdapModifySuccessCount(success);
        log.setLdapModifyFailCount(fail);
        logger.info("batchModify() count={}, time={}", dataList.size(), (DateUtil.now().getTime() - startTime) / 1000f);
        return success;
    }

    /**
     * Opens its own connection and closes it after the batch, like the other single-call
     * overloads.
     */
    @Override
    public int batchAddMembers(String subjectParentDn, String subjectDnName, String subjectMemberAttrName, String memberParentDn, String memberDnName, List<FieldMap> dataList, TaskLogEntity log) {
        try (LDAPConnection conn = getConnection()) {
            return batchAddMembers(conn, subjectParentDn, subjectDnName, subjectMemberAttrName, memberParentDn, memberDnName, dataList, log);
        }
    }

    @Override
    public int batchAddMembers(LDAPConnection conn, String subjectParentDn, String subjectDnName, String subjectMemberAttrName, String memberParentDn, String memberDnName, List<FieldMap> dataList, TaskLogEntity log) {
        Long startTime = DateUtil.now().getTime();
        int success = 0;
        int fail = 0;
        for (FieldMap record : dataList) {
            try {
                // Both DNs are read directly from the record under subjectDnName and memberDnName;
                // subjectParentDn and memberParentDn are not used in this loop.
                addMember(conn, (String) record.get(subjectDnName), (String) record.get(memberDnName), subjectMemberAttrName);
                // Successes and failures are logged with the same detail codes, and later stored
                // on the same add counters, that batchAdd uses.
                log.addDetail(12, 1, null, "dn=" + record.get(subjectDnName) + " " + subjectMemberAttrName + "=" + record.get(memberDnName), null);
                success++;
            } catch (Exception e) {
                log.addDetail(12, 2, null, JSON.toJSONString(record), e.getMessage());
                fail++;
            }
        }
        log.setLdapAddSuccessCount(success);
        log.setLdapAddFailCount(fail);
        logger.info("batchAddMembers() count={}, time={}", dataList.size(), (DateUtil.now().getTime() - startTime) / 1000f);
        return success;
    }

    /**
     * Mirrors batchAddMembers, but removes the member value instead.
     */
    @Override
    public int batchDeleteMembers(String subjectParentDn, String subjectDnName, String subjectMemberAttrName, String memberParentDn, String memberDnName, List<FieldMap> dataList, TaskLogEntity log) {
        try (LDAPConnection conn = getConnection()) {
            return batchDeleteMembers(conn, subjectParentDn, subjectDnName, subjectMemberAttrName, memberParentDn, memberDnName, dataList, log);
        }
    }

    @Override
    public int batchDeleteMembers(LDAPConnection conn, String subjectParentDn, String subjectDnName, String subjectMemberAttrName, String memberParentDn, String memberDnName, List<FieldMap> dataList, TaskLogEntity log) {
        Long startTime = DateUtil.now().getTime();
        int success = 0;
        int fail = 0;
        for (FieldMap record : dataList) {
            try {
                // Each record gives one subject DN and one member DN, and that member value is
                // removed from subjectMemberAttrName.
                deleteMember(conn, (String) record.get(subjectDnName), (String) record.get(memberDnName), subjectMemberAttrName);
                // The subject and member pair goes in the slot that batchDelete uses for the
                // deleted DN.
                log.addDetail(13, 1, "dn=" + record.get(subjectDnName) + " " + subjectMemberAttrName + "=" + record.get(memberDnName), null, null);
                success++;
            } catch (Exception e) {
                log.addDetail(13, 2, JSON.toJSONString(record), null, e.getMessage());
                fail++;
            }
        }
        // These are the same delete counters that batchDelete sets.
        log.setLdapDeleteSuccessCount(success);
        log.setLdapDeleteFailCount(fail);
        logger.info("batchDeleteMembers() count={}, time={}", dataList.size(), (DateUtil.now().getTime() - startTime) / 1000f);
        return success;
    }

}
