/*
 * Holds one permission name string, MAPS_RECEIVE, under this package.
 */
package com.ta.voicetag.main;

public final class PermissionNames {

	public static final String MAPS_RECEIVE_PERMISSION = "com.ta.voicetag.main.permission.MAPS_RECEIVE";
}
