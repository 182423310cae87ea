package belvolio.jws.visual.gen;

import belvolio.jws.visual.rt.type.Converter;

/**
 * Type helpers for Node, which reads a GUI description file into a
 * plain tree of typed attributes.
 */
class QuickGen {

    /**
     * The type names of a GUI description file are already the full
     * names that the converters are registered under.
     */
    static String fixType(String type) {
	return type;
    }

    /**
     * Converts the text of a value into an object of the given type.
     */
    static Object convertType(String type, String value) {
	return Converter.getConverter(type).convertFromString(value);
    }
}
