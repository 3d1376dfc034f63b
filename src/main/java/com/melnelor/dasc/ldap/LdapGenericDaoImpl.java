/*
 * Implements those operations with the UnboundID SDK. getConnection opens a connection that the
 * caller owns and must close, and every other method only uses it. add takes objectClass
 * attributes such as genObjectClassAttributes builds, and it names the new entry with
 * LdapHelper.createDn.
 */
package com.melnelor.dasc.ldap;

import com.melnelor.bdf.common.jdbc.FieldMap;
import com.melnelor.bdf.util.base.StringUtil;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPRuntimeException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.schema.ObjectClassDefinition;
import com.unboundid.ldap.sdk.schema.Schema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Repository;

/**
 * LDAP通用操作实现，连接参数取自ldap.host、ldap.port、ldap.bindDn、ldap.password
 */
@Repository
public class LdapGenericDaoImpl implements LdapGenericDao {
    /**
     * Missing properties fall back to localhost, port 389 and an empty bind DN. An empty bind DN
     * makes getConnection open an anonymous connection and ignore the password.
     */
    @Value("${ldap.host:localhost}")
    protected String host;
    @Value("${ldap.port:389}")
    protected int port;
    @Value("${ldap.bindDn:}")
    protected String bindDn;
    @Value("${ldap.password:}")
    protected String password;

    @Override
    public LDAPConnection getConnection() {
        try {
            if (StringUtil.isEmpty(bindDn)) {
                return new LDAPConnection(host, port);
            }
            return new LDAPConnection(host, port, bindDn, password);
        } catch (LDAPException e) {
            // Wrapped as unchecked so that the method needs no throws clause.
            throw new LDAPRuntimeException(e);
        }
    }

    @Override
    public void deleteByDn(LDAPConnection conn, String dn) throws LDAPException {
        conn.delete(dn);
    }

    /**
     * objectClass属性，含服务器schema中的所有上级类
     */
    @Override
    public List<Attribute> genObjectClassAttributes(LDAPConnection conn, String objectClass) {
        List<String> classes = new ArrayList<>();
        classes.add(objectClass);
        try {
            Schema schema = conn.getSchema();
            ObjectClassDefinition definition = schema == null ? null : schema.getObjectClass(objectClass);
            if (definition != null) {
                // With recursion on, every ancestor is added, so inetOrgPerson also gets
                // organizationalPerson, person and top. With no schema, or a class the schema
                // doesn't know, only the given name remains.
                for (ObjectClassDefinition superior : definition.getSuperiorClasses(schema, true)) {
                    classes.add(superior.getNameOrOID());
                }
            }
        } catch (LDAPException e) {
            throw new LDAPRuntimeException(e);
        }
        return Collections.singletonList(new Attribute("objectClass", classes));
    }

    @Override
    public Entry add(LDAPConnection conn, String containerDn, List<Attribute> objectClassAttributes, String rdnAttrName, String[] attrNames, FieldMap record) throws LDAPException {
        String rdnValue = (String) record.get(rdnAttrName);
        Entry entry = new Entry(LdapHelper.createDn(rdnAttrName, rdnValue, containerDn), objectClassAttributes);
        // The RDN attribute is added once here, so the loop below skips it however its name is
        // cased.
        entry.addAttribute(rdnAttrName, rdnValue);
        for (String attrName : attrNames) {
            String value = (String) record.get(attrName);
            // Null or empty values are left out, so a record without mail gives an entry without
            // mail rather than an empty attribute.
            if (!attrName.equalsIgnoreCase(rdnAttrName) && !StringUtil.isEmpty(value)) {
                entry.addAttribute(attrName, value);
            }
        }
        conn.add(entry);
        return entry;
    }

    @Override
    public void modify(LDAPConnection conn, Entry oldEntry, Entry newEntry) throws LDAPException {
        // diff deletes the attributes that the new entry lacks and changes the rest against the
        // old DN. Passing true keeps the RDN attribute out of the modifications.
        conn.modify(oldEntry.getDN(), Entry.diff(oldEntry, newEntry, true));
    }

    @Override
    public void addMember(LDAPConnection conn, String subjectDn, String memberDn, String memberAttr) throws LDAPException {
        // Adds one value, and LDAP servers normally refuse a value that is already present.
        conn.modify(subjectDn, new Modification(ModificationType.ADD, memberAttr, memberDn));
    }

    @Override
    public void deleteMember(LDAPConnection conn, String subjectDn, String memberDn, String memberAttr) throws LDAPException {
        conn.modify(subjectDn, new Modification(ModificationType.DELETE, memberAttr, memberDn));
    }
}
