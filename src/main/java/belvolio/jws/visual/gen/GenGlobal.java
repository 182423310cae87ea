/*
 * Holds the code generator's fixed constants: its own version and vendor, the lowest runtime
 * version it expects, and the header prefixes and version numbers for GUI and palette description
 * files. Static getters expose each value.
 */
package belvolio.jws.visual.gen;

/**
 * Version and vendor information for code generation.
 */
public class GenGlobal {
    private static final double version = 1.0;
    private static final String vendor = "BelvoLio, Inc.";
    private static final double runtimeVersionNeeded = 1.0;

    /**
     * A GUI description file's first line must be this prefix followed by a number;
     * GenUtil.stripVersion rejects numbers above guiVersionNumber and upgrades lower ones.
     */
    private static final String guiVersionString = "GUI DESCRIPTION VERSION ";
    private static final double guiVersionNumber = 6.0;

    private static final String paletteVersionString = "PALETTE DESCRIPTION VERSION ";
    private static final double paletteVersionNumber = 3.0;

    public static double getVersion() {
        return version;
    }

    public static String getVendor() {
        return vendor;
    }

    public static double runtimeVersionNeeded() {
        return runtimeVersionNeeded;
    }

    public static String getGuiString() {
        return guiVersionString;
    }

    public static double getGuiVersion() {
        return guiVersionNumber;
    }

    public static String getPaletteString() {
        return paletteVersionString;
    }

    public static double getPaletteVersion() {
        return paletteVersionNumber;
    }
}
