
  /**
   * Looks up the converter registered for the type name and has it parse the text.
   */
  private Object convert(String type, String value) {
    return Converter.getConverter(type).convertFromString(value);
  }
