/*
 * Tests two resource tables by reflection: ids flattens each into a type/name-to-int map from its
 * nested classes' public fields, one test checks each map's ids for structure and uniqueness, the
 * other checks both maps are equal.
 */
package com.ralleren.qyj3d.xw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    private static final Class<?>[] TABLES = {R.class, com.ralleren.qyj3d.xw.resources.R.class};

    /** Every id of a table, keyed by type/name. */
    private static Map<String, Integer> ids(Class<?> table) throws IllegalAccessException {
        Map<String, Integer> ids = new HashMap<>();
        for (Class<?> type : table.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                ids.put(type.getSimpleName() + "/" + field.getName(), field.getInt(null));
            }
        }
        return ids;
    }

    @Test
    public void eachTableHasWellFormedUniqueIds() throws Exception {
        for (Class<?> table : TABLES) {
            Map<String, Integer> ids = ids(table);
            assertFalse(table.getName(), ids.isEmpty());
            Map<String, Integer> typeBytes = new HashMap<>();
            Map<Integer, String> names = new HashMap<>();
            for (Map.Entry<String, Integer> entry : ids.entrySet()) {
                String name = entry.getKey();
                int id = entry.getValue();
                // Bits 16 to 23 are the type byte, e.g. 0x7f0b001c gives 0x0b; the mask drops sign
                // bits copied down by >>.
                int typeByte = id >> 16 & 0xff;
                // >>> shifts in zeros, so the top byte compares as 0 to 255.
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                String type = name.substring(0, name.indexOf('/'));
                // The first name seen of a type fixes its type byte, and every later name of that
                // type must match it.
                assertEquals(name + " type byte", (int) typeBytes.computeIfAbsent(type, t -> typeByte), typeByte);
                // put returns any earlier name with this id, so non-null means two names share one
                // id.
                assertNull(name + " shares its id", names.put(id, name));
            }
            // A type byte shared by two types shrinks the value set below the key count.
            assertEquals("types sharing a type byte in " + table.getName(),
                    typeBytes.size(), new HashSet<>(typeBytes.values()).size());
        }
    }

    @Test
    public void bothTablesHoldTheSameNamesAndIds() throws Exception {
        Map<String, Integer> app = ids(TABLES[0]);
        Map<String, Integer> resources = ids(TABLES[1]);
        // An entry whose id differs between tables lands in both differences.
        Set<Map.Entry<String, Integer>> onlyApp = new HashSet<>(app.entrySet());
        onlyApp.removeAll(resources.entrySet());
        Set<Map.Entry<String, Integer>> onlyResources = new HashSet<>(resources.entrySet());
        onlyResources.removeAll(app.entrySet());
        assertTrue("only in the app table: " + onlyApp + "; only in the resources table: " + onlyResources,
                onlyApp.isEmpty() && onlyResources.isEmpty());
    }
}
