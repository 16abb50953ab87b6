/* Stand-in for the game engine that is not part of this project (plain, no renderer): a resolution policy of a fixed width and height. */
package org.andengine.b.c.a;

public class c {
	public final float width;
	public final float height;

	public c(float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}
}
