/*
 * Declares LDAP operations around a connection that the caller gets from getConnection and then
 * passes to every other call, so one connection can serve many operations. Entries are built from
 * one FieldMap record, changed by comparing two Entry objects, and group membership changes one DN
 * value at a time.
 */
package com.melnelor.dasc.ldap;

import com.melnelor.bdf.common.jdbc.FieldMap;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;

import java.util.List;

/**
 * LDAP通用操作
 */
public interface LdapGenericDao {
    LDAPConnection getConnection();

    void deleteByDn(LDAPConnection conn, String dn) throws LDAPException;

    List<Attribute> genObjectClassAttributes(LDAPConnection conn, String objectClass);

    Entry add(LDAPConnection conn, String containerDn, List<Attribute> objectClassAttributes, String rdnAttrName, String[] attrNames, FieldMap record) throws LDAPException;

    void modify(LDAPConnection conn, Entry oldEntry, Entry newEntry) throws LDAPException;

    void addMember(LDAPConnection conn, String subjectDn, String memberDn, String memberAttr) throws LDAPException;

    void deleteMember(LDAPConnection conn, String subjectDn, String memberDn, String memberAttr) throws LDAPException;
}
