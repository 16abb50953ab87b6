/* Stand-in for the game engine that is not part of this project (plain, no renderer): the callback that ends populating the scene. */
package org.andengine.ui;

public interface d {
	void a();
}
