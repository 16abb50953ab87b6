/*
 * Stand-in for the game engine that is not part of this project (plain, no renderer): the live wallpaper service. At create it asks for the engine options and makes the
 * engine; its wallpaper engine creates resources, scene and populate on the first surface,
 * reports size changes, resumes and pauses with visibility, and hands touch events to the
 * service. Each of these runs while holding the engine, so none falls inside a frame.
 */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public abstract class BaseLiveWallpaperService extends WallpaperService {
	protected org.andengine.b.a_2 k;
	protected boolean l = true;
	private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();

	public abstract org.andengine.b.c.b a();

	public abstract void a(org.andengine.ui.b pCallback);

	public abstract void a(org.andengine.ui.c pCallback);

	public abstract void a(org.andengine.c.b.e pScene, org.andengine.ui.d pCallback);

	public abstract void a(org.andengine.opengl.util.e pGLState, int pWidth, int pHeight);

	public org.andengine.b.a_2 m() {
		return k;
	}

	public org.andengine.opengl.d.e n() {
		return vertexBufferObjectManager;
	}

	public org.andengine.opengl.c.e o() {
		return k.h();
	}

	/** Resume. */
	public void b() {
	}

	/** Pause. */
	protected void c() {
		l = true;
		k.stop();
	}

	/** A touch on the wallpaper. */
	public void onTouchEvent(MotionEvent pEvent) {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		k = new org.andengine.b.a_2(a());
	}

	@Override
	public void onDestroy() {
		k.destroy();
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	class WallpaperEngine extends Engine {
		private boolean created;

		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder pHolder) {
			super.onSurfaceCreated(pHolder);
			synchronized (k) {
				if (created) {
					return;
				}
				created = true;
				a(new org.andengine.ui.b() {
					public void a() {
						BaseLiveWallpaperService.this.a(new org.andengine.ui.c() {
							public void a(final org.andengine.c.b.e pScene) {
								k.setScene(pScene);
								BaseLiveWallpaperService.this.a(pScene, new org.andengine.ui.d() {
									public void a() {
									}
								});
							}
						});
					}
				});
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			synchronized (k) {
				a(new org.andengine.opengl.util.e(), pWidth, pHeight);
			}
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			synchronized (k) {
				if (pVisible) {
					b();
				} else {
					c();
				}
			}
		}

		@Override
		public void onTouchEvent(MotionEvent pEvent) {
			synchronized (k) {
				BaseLiveWallpaperService.this.onTouchEvent(pEvent);
			}
		}
	}
}
