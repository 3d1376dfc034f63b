/*
 * Runs LdapDao against an in-memory directory server. The server starts once on a free loopback
 * port, the Spring context is built after ldap.port points at that port, and every test rebuilds
 * the same data first. The tests call one batch method with a new TaskLogEntity each and check the
 * count returned, the log's counters and details, and the entries left on the server. Details are
 * checked by the type and status codes listed on TaskLogDetailEntity.
 */
package com.melnelor.dasc.sync.generic.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnelor.bdf.common.jdbc.FieldMap;
import com.melnelor.dasc.ldap.LdapHelper;
import com.melnelor.dasc.sync.generic.api.LdapDao;
import com.melnelor.dasc.sync.generic.impl.jpa.TaskLogDetailEntity;
import com.melnelor.dasc.sync.generic.impl.jpa.TaskLogEntity;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class LdapDaoImplTest {
    static final String PEOPLE = "ou=people,dc=example,dc=com";
    static final String GROUPS = "ou=groups,dc=example,dc=com";
    static final String STAFF = "cn=staff," + GROUPS;
    static final String ALICE = "uid=alice," + PEOPLE;
    static final String BOB = "uid=bob," + PEOPLE;
    static final String CAROL = "uid=carol," + PEOPLE;
    static final String[] PERSON_ATTRS = {"uid", "cn", "sn", "mail"};

    static InMemoryDirectoryServer server;
    static AnnotationConfigApplicationContext context;
    static LdapDao dao;

    @BeforeAll
    static void start() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // Port 0 lets the system pick a free port, and getListenPort below reads the port it
        // chose.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        server = new InMemoryDirectoryServer(config);
        server.startListening();
        // Set before the context is built, because ldap.port is injected when the beans are
        // created. The host keeps its default, localhost.
        System.setProperty("ldap.port", String.valueOf(server.getListenPort()));
        context = new AnnotationConfigApplicationContext("com.melnelor.dasc");
        dao = context.getBean(LdapDao.class);
    }

    @AfterAll
    static void stop() {
        // The context closes first, and then shutDown(true) closes any open client connections.
        // Clearing the property keeps this port out of later test classes in the same JVM.
        context.close();
        server.shutDown(true);
        System.clearProperty("ldap.port");
    }

    @BeforeEach
    void reset() throws Exception {
        // true clears every entry first, so each test starts from the base file plus the entries
        // added below.
        server.importFromLDIF(true, "stubs/ldap/base.ldif");
        for (String uid : new String[]{"alice", "bob"}) {
            server.add("dn: uid=" + uid + "," + PEOPLE, "objectClass: top", "objectClass: person",
                    "objectClass: organizationalPerson", "objectClass: inetOrgPerson",
                    "uid: " + uid, "cn: " + uid, "sn: " + uid, "mail: " + uid + "@example.com");
        }
        // The group lists carol, who has no entry after reset, and the server accepts her DN as a
        // plain value.
        server.add("dn: " + STAFF, "objectClass: top", "objectClass: groupOfNames", "cn: staff",
                "member: " + ALICE, "member: " + BOB, "member: " + CAROL);
    }

    /**
     * Takes name-value pairs in order, e.g. record("uid", "bob", "cn", "Bob") maps uid to bob and
     * cn to Bob. An odd count throws ArrayIndexOutOfBoundsException.
     */
    static FieldMap record(String... namesAndValues) {
        FieldMap record = new FieldMap();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            record.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return record;
    }

    static void assertDetail(TaskLogDetailEntity detail, int type, int status) {
        assertEquals(type, detail.getType());
        assertEquals(status, detail.getStatus());
    }

    /**
     * Only inetOrgPerson is passed, yet carol must also be a person, so the superior classes have
     * to be added. Dave has no mail, and no empty mail attribute may appear.
     */
    @Test
    void batchAddAddsEntriesWithSuperiorClasses() throws Exception {
        TaskLogEntity log = new TaskLogEntity();
        int added = dao.batchAdd(PEOPLE, "inetOrgPerson", "uid", PERSON_ATTRS,
                List.of(record("uid", "carol", "cn", "Carol", "sn", "C", "mail", "carol@example.com"),
                        record("uid", "dave", "cn", "Dave", "sn", "D")), log);

        assertEquals(2, added);
        assertEquals(2, log.getLdapAddSuccessCount());
        assertEquals(0, log.getLdapAddFailCount());
        Entry carol = server.getEntry(CAROL);
        assertEquals("carol@example.com", carol.getAttributeValue("mail"));
        assertTrue(carol.hasObjectClass("person"));
        assertFalse(server.getEntry("uid=dave," + PEOPLE).hasAttribute("mail"));
        // Index 1 is dave's add, so the details follow record order: type 12 with status 1.
        assertDetail(log.getDetails().get(1), 12, 1);
    }

    /**
     * carol lacks sn, which the person class requires, so the server refuses her entry. The batch
     * still adds dave and returns one, counting only successes.
     */
    @Test
    void batchAddCountsARefusedAddAndGoesOn() throws Exception {
        TaskLogEntity log = new TaskLogEntity();
        int added = dao.batchAdd(PEOPLE, "inetOrgPerson", "uid", PERSON_ATTRS,
                List.of(record("uid", "carol", "cn", "Carol"), record("uid", "dave", "cn", "Dave", "sn", "D")), log);

        assertEquals(1, added);
        assertEquals(1, log.getLdapAddFailCount());
        assertDetail(log.getDetails().get(0), 12, 2);
        assertNull(server.getEntry(CAROL));
        assertNotNull(server.getEntry("uid=dave," + PEOPLE));
    }

    /**
     * The overload that takes a connection must leave the caller's connection open.
     * try-with-resources closes it, and the server checks run after that. A delete detail records
     * the removed DN as its oldValue.
     */
    @Test
    void batchDeleteOnCallersConnectionLeavesItOpen() throws Exception {
        TaskLogEntity log = new TaskLogEntity();
        try (LDAPConnection conn = dao.getConnection()) {
            int deleted = dao.batchDelete(conn, PEOPLE, "inetOrgPerson", "uid",
                    List.of(record("uid", "alice"), record("uid", "bob")), log);

            assertEquals(2, deleted);
            assertTrue(conn.isConnected());
        }
        assertNull(server.getEntry(ALICE));
        assertNull(server.getEntry(BOB));
        assertEquals(2, log.getLdapDeleteSuccessCount());
        assertEquals(ALICE, log.getDetails().get(0).getOldValue());
    }

    /**
     * This overload takes no connection. The record has cn but no uid, so the test expects a
     * failed delete detail with message 缺少属性[uid], and alice must remain.
     */
    @Test
    void batchDeleteFailsARecordWithoutTheRdnAttribute() throws Exception {
        TaskLogEntity log = new TaskLogEntity();
        dao.batchDelete(PEOPLE, "inetOrgPerson", "uid", List.of(record("cn", "alice")), log);

        assertEquals(1, log.getLdapDeleteFailCount());
        assertDetail(log.getDetails().get(0), 13, 2);
        assertEquals("缺少属性[uid]", log.getDetails().get(0).getMessage());
        assertNotNull(server.getEntry(ALICE));
    }

    /**
     * The keys are concatKey("", uid), that is "[alice]" and "[bob]", the form in which the tests
     * expect batchModify to find entries when matching on uid.
     */
    static Map<String, Entry> entriesByUid() throws Exception {
        return Map.of(LdapHelper.concatKey("", "alice"), server.getEntry(ALICE),
                LdapHelper.concatKey("", "bob"), server.getEntry(BOB));
    }

    @Test
    void batchModifyChangesAttributes() throws Exception {
        TaskLogEntity log = new TaskLogEntity();
        // The arguments are the existing entries by key, uid as the match attribute, and mail as
        // the only attribute to modify.
        int modified = dao.batchModify(entriesByUid(), new String[]{"uid"}, new String[]{"mail"},
                List.of(record("uid", "alice", "mail", "a@example.org"), record("uid", "bob", "mail", "b@example.org")), log);

        assertEquals(2, modified);
        assertEquals(2, log.getLdapModifySuccessCount());
        assertEquals("a@example.org", server.getEntry(ALICE).getAttributeValue("mail"));
        assertEquals("b@example.org", server.getEntry(BOB).getAttributeValue("mail"));
        assertDetail(log.getDetails().get(0), 14, 1);
    }

    /**
     * alice's null mail must remove the attribute. The second record's empty uid must fail at
     * matching, so detail 1 is type 10 with status 2. Note that concatKey("", "") is "", which is
     * not a key of the map.
     */
    @Test
    void batchModifyRemovesNullValuesAndFailsEmptyMatchKeys() throws Exception {
        TaskLogEntity log = new TaskLogEntity();
        FieldMap noMail = record("uid", "alice");
        noMail.put("mail", null);
        dao.batchModify(entriesByUid(), new String[]{"uid"}, new String[]{"mail"},
                List.of(noMail, record("uid", "", "mail", "x@example.org")), log);

        assertFalse(server.getEntry(ALICE).hasAttribute("mail"));
        assertEquals(1, log.getLdapModifySuccessCount());
        assertEquals(1, log.getLdapModifyFailCount());
        assertDetail(log.getDetails().get(1), 10, 2);
    }

    @Test
    void batchAddMembersAddsMemberValues() throws Exception {
        TaskLogEntity log = new TaskLogEntity();
        String dave = "uid=dave," + PEOPLE;
        String erin = "uid=erin," + PEOPLE;
        // Each record names a group DN in groupDn and a member DN in memberDn, and member is the
        // attribute that changes.
        int added = dao.batchAddMembers(GROUPS, "groupDn", "member", PEOPLE, "memberDn",
                List.of(record("groupDn", STAFF, "memberDn", dave), record("groupDn", STAFF, "memberDn", erin)), log);

        assertEquals(2, added);
        assertEquals(2, log.getLdapAddSuccessCount());
        // The exact order is checked: the two new DNs follow the three from reset, and the adds
        // count toward the log's add counters.
        assertEquals(List.of(ALICE, BOB, CAROL, dave, erin), List.of(server.getEntry(STAFF).getAttributeValues("member")));
        assertDetail(log.getDetails().get(1), 12, 1);
    }

    @Test
    void batchDeleteMembersDeletesMemberValues() throws Exception {
        TaskLogEntity log = new TaskLogEntity();
        int deleted = dao.batchDeleteMembers(GROUPS, "groupDn", "member", PEOPLE, "memberDn",
                List.of(record("groupDn", STAFF, "memberDn", ALICE), record("groupDn", STAFF, "memberDn", BOB)), log);

        assertEquals(2, deleted);
        assertEquals(2, log.getLdapDeleteSuccessCount());
        // Only carol, who never had an entry, remains in member.
        assertEquals(List.of(CAROL), List.of(server.getEntry(STAFF).getAttributeValues("member")));
        assertDetail(log.getDetails().get(1), 13, 1);
    }
}
