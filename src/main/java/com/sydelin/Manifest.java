/*
 * Holds the app's custom permission name strings, one for push message delivery and one for maps.
 */
package com.sydelin;

public final class Manifest {
  public static final class permission {
    /**
     * Permission required to receive push notifications
     */
    public static final String C2D_MESSAGE = "com.sydelin.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.sydelin.permission.MAPS_RECEIVE";
  }
}
