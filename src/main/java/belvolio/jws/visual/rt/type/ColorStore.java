package belvolio.jws.visual.rt.type;

import java.awt.Color;

/**
 * A table of named colors. Names may contain spaces and are looked up without regard to case.
 * When two names share one color, the first is the color's name.
 */
public class ColorStore {
    private static ColorStore defaultStore;

    private String[] names = {
        "black", "white", "gray", "light gray", "dark gray", "red", "green", "blue",
        "yellow", "cyan", "magenta", "orange", "pink", "brown", "chocolate", "tan",
        "beige", "blanched almond", "wheat", "khaki", "gold", "salmon", "coral",
        "maroon", "navy", "purple", "violet", "blueviolet", "olive", "teal",
        "turquoise", "sky blue", "forest green", "dark green", "silver"
    };

    private Color[] colors = {
        Color.black, Color.white, Color.gray, Color.lightGray, Color.darkGray,
        Color.red, Color.green, Color.blue, Color.yellow, Color.cyan, Color.magenta,
        Color.orange, Color.pink, new Color( 165, 42, 42 ), new Color( 210, 105, 30 ),
        new Color( 210, 180, 140 ), new Color( 245, 245, 220 ), new Color( 255, 235, 205 ),
        new Color( 245, 222, 179 ), new Color( 240, 230, 140 ), new Color( 255, 215, 0 ),
        new Color( 250, 128, 114 ), new Color( 255, 127, 80 ), new Color( 128, 0, 0 ),
        new Color( 0, 0, 128 ), new Color( 128, 0, 128 ), new Color( 238, 130, 238 ),
        new Color( 138, 43, 226 ), new Color( 128, 128, 0 ), new Color( 0, 128, 128 ),
        new Color( 64, 224, 208 ), new Color( 135, 206, 235 ), new Color( 34, 139, 34 ),
        new Color( 0, 100, 0 ), new Color( 212, 212, 212 )
    };

    public static synchronized ColorStore getDefaultColorStore() {
        if ( defaultStore == null ) {
            defaultStore = new ColorStore();
        }
        return defaultStore;
    }

    /**
     * Null for an unknown name.
     */
    public Color getColor( String name ) {
        for ( int i = 0; i < names.length; i++ ) {
            if ( names[i].equalsIgnoreCase( name ) ) {
                return colors[i];
            }
        }
        return null;
    }

    /**
     * The name of an exact RGB match, or null.
     */
    public String getColorName( Color c ) {
        int rgb = c.getRGB() & 0xffffff;
        for ( int i = 0; i < colors.length; i++ ) {
            if ( ( colors[i].getRGB() & 0xffffff ) == rgb ) {
                return names[i];
            }
        }
        return null;
    }

    /**
     * The name of the nearest entry by RGB distance; it is one of the strings of getColorList().
     */
    public String getClosestColorName( Color c ) {
        String best = null;
        int bestDist = Integer.MAX_VALUE;
        for ( int i = 0; i < colors.length; i++ ) {
            int dr = colors[i].getRed() - c.getRed();
            int dg = colors[i].getGreen() - c.getGreen();
            int db = colors[i].getBlue() - c.getBlue();
            int dist = dr * dr + dg * dg + db * db;
            if ( dist < bestDist ) {
                bestDist = dist;
                best = names[i];
            }
        }
        return best;
    }

    public String[] getColorList() {
        String[] list = new String[names.length];
        System.arraycopy( names, 0, list, 0, names.length );
        return list;
    }
}
