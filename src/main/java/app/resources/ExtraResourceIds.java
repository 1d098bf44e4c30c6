/*
 * Holds two integer constants, each equal to the number in its own name.
 */
package app.resources;

public final class ExtraResourceIds {
  public static final int resourceId2131820857 = 2131820857;
  public static final int resourceId2131821096 = 2131821096;
}
