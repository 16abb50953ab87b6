/* Stand-in for the game engine that is not part of this project (plain, no renderer): render options, of which only dithering is set. */
package org.andengine.b.c;

public class d {
	public boolean dithering = true;

	public void a(boolean pDithering) {
		dithering = pDithering;
	}
}
