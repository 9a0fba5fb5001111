/*
 * Holds two fixed arrays of attribute resource ids that styled views look up by position.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] themeAttrs = {2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872};

    public static final int[] styleableAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968864, 2130968873, 2130968874,
            2130968875, 2130969234};
}
