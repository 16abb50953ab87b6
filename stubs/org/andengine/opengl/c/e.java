/* Stand-in for the game engine that is not part of this project (plain, no renderer): the texture manager, which keeps the textures loaded into it. */
package org.andengine.opengl.c;

import java.util.ArrayList;

public class e {
	public final ArrayList<org.andengine.opengl.c.a.a.a_2> loaded = new ArrayList<org.andengine.opengl.c.a.a.a_2>();

	public void a(org.andengine.opengl.c.a.a.a_2 pTexture) {
		loaded.add(pTexture);
	}
}
