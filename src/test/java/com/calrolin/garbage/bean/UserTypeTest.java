/*
 * Checks how UserType reads an account's gbgUserType bitmask, in which each role owns bit (mask -
 * 1), both as a list of roles and as a test for a single role.
 */
package com.calrolin.garbage.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The account's gbgUserType bitmask: bit (mask - 1) of each role. */
public class UserTypeTest {

    @Test
    public void maskListsItsRolesInDeclarationOrder() {
        // The value 5 has bits 0 and 2 set, so the list is user_person (mask 1) and then server
        // (mask 3).
        assertEquals(Arrays.asList(UserType.user_person, UserType.server), UserType.getIdentity(5));
        assertEquals(Arrays.asList(UserType.user_person, UserType.user_enterprise), UserType.getIdentity(3));
        // The value 64 is bit 6 alone, which is patroller's, so patroller has mask 7. A value of 0
        // sets no bit and gives an empty list.
        assertEquals(Collections.singletonList(UserType.patroller), UserType.getIdentity(64));
        assertTrue(UserType.getIdentity(0).isEmpty());
    }

    @Test
    public void identityTestsOnlyItsOwnBit() {
        assertTrue(UserType.packer_manage.identity(8));
        assertFalse(UserType.packer.identity(8));
        // The value 16 is bit 4, which is packer's, and the extra bit 0 does not change the
        // answer. The value 31 covers bits 0 to 4, and none of them is welfare's.
        assertTrue(UserType.packer.identity(16 | 1));
        assertFalse(UserType.welfare.identity(31));
    }
}
