/*
 * Builds DN strings and bracketed match keys, e.g. concatKey("", "alice") gives "[alice]".
 */
package com.melnelor.dasc.ldap;

import com.melnelor.bdf.util.base.StringUtil;
import com.unboundid.ldap.sdk.RDN;

public class LdapHelper {
    /**
     * rdnAttr=value,parentDn，value按DN规则转义
     */
    public static String createDn(String rdnAttr, String value, String parentDn) {
        // parentDn is appended as given, e.g. uid=carol,ou=people,dc=example,dc=com.
        return new RDN(rdnAttr, value) + "," + parentDn;
    }

    /**
     * 匹配串追加一个值，空值不追加
     */
    public static String concatKey(String key, String value) {
        return StringUtil.isEmpty(value) ? key : key + "[" + value + "]";
    }
}
