/*
 * Exposes one fixed integer through the public static array ids.
 */
package com.brimero.fairypuffpro;

public final class ResourceIds {
	
	
	public static final int[] ids = new int[] {
 	2130771968
	};
}
