/*
 * Declares Constants as a final class with no members at all.
 */
package com.brimero.fairypuffpro;

public final class Constants {
}
