/*
 * Looks up each TYPE/NAME argument by reflection as a static int field of nested class TYPE in
 * both tables, printing eight hex digits or "not found".
 */
import java.util.Locale;

/** Prints the id that each R table holds for every TYPE/NAME argument, e.g. layout/activity_main. */
public class ResourceIds {
    private static final String[] TABLES = {"com.ralleren.qyj3d.xw.R", "com.ralleren.qyj3d.xw.resources.R"};

    public static void main(String[] args) throws Exception {
        for (String arg : args) {
            // Limit 2 keeps later slashes in the name; without a slash parts[1] throws, which is
            // caught and reported as not found.
            String[] parts = arg.split("/", 2);
            for (String table : TABLES) {
                String found;
                try {
                    int id = Class.forName(table + "$" + parts[0]).getField(parts[1]).getInt(null);
                    found = String.format(Locale.ROOT, "0x%08x", id);
                } catch (ClassNotFoundException | NoSuchFieldException | ArrayIndexOutOfBoundsException e) {
                    found = "not found";
                }
                System.out.println(arg + " in " + table + ": " + found);
            }
        }
    }
}
