/*
 * Holds one public table of thirteen integer ids, listed in ascending order.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] attrIds = new int[]{16843071, 16843072, 2130903169, 2130903170, 2130903171, 2130903173, 2130903174, 2130903175, 2130903267, 2130903268, 2130903270, 2130903271, 2130903273};
}
