/* Stand-in for the game engine that is not part of this project (plain, no renderer): places an asset image in an atlas and gives the region over the whole image. */
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b {
	public static org.andengine.opengl.c.c.d a(a_2 pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		// Only the size is read; no pixels reach the atlas.
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing asset: " + pAssetPath, e);
		}
		return new org.andengine.opengl.c.c.d(pAtlas, pX, pY, bounds.outWidth, bounds.outHeight);
	}
}
