/* Stand-in for the game engine that is not part of this project (plain, no renderer): the callback that ends resource creation. */
package org.andengine.ui;

public interface b {
	void a();
}
