/*
 * Runs a command-line demo. It starts a Spring context over com.melnelor.dasc, takes the LdapDao
 * bean and adds two person records through batchAdd with a fresh log. It then prints the add
 * counts and one line per detail. Ann's record has no mail and Ben's does.
 */
package com.melnelor.dasc.example;

import com.melnelor.bdf.common.jdbc.FieldMap;
import com.melnelor.dasc.sync.generic.api.LdapDao;
import com.melnelor.dasc.sync.generic.impl.jpa.TaskLogDetailEntity;
import com.melnelor.dasc.sync.generic.impl.jpa.TaskLogEntity;

import java.util.List;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * README example: adds two people with batchAdd against the LDAP server at ldap.host:ldap.port.
 */
public class AddPeopleExample {
    public static void main(String[] args) {
        // try-with-resources closes the context, and its beans with it, when main ends or throws.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.melnelor.dasc")) {
            LdapDao dao = context.getBean(LdapDao.class);
            FieldMap ann = new FieldMap();
            ann.put("uid", "ann");
            ann.put("cn", "Ann Lee");
            ann.put("sn", "Lee");
            FieldMap ben = new FieldMap();
            ben.put("uid", "ben");
            ben.put("cn", "Ben Wu");
            ben.put("sn", "Wu");
            ben.put("mail", "ben@example.com");

            TaskLogEntity log = new TaskLogEntity();
            dao.batchAdd("ou=people,dc=example,dc=com", "inetOrgPerson", "uid", new String[]{"cn", "sn", "mail"}, List.of(ann, ben), log);

            System.out.println("added: " + log.getLdapAddSuccessCount() + ", failed: " + log.getLdapAddFailCount());
            for (TaskLogDetailEntity detail : log.getDetails()) {
                // A successful detail shows only its new value, and any other status adds the
                // message. getStatus is unboxed for the comparison.
                System.out.println(detail.getStatus() == 1 ? detail.getNewValue() : detail.getNewValue() + " -> " + detail.getMessage());
            }
        }
    }
}
