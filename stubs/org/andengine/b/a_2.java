/*
 * Stand-in for the game engine that is not part of this project (plain, no renderer): the engine. It keeps the update handlers and the scene, and its update thread
 * (org.andengine.b.d, the project's own) calls m() for each frame.
 */
package org.andengine.b;

import java.util.ArrayList;

public class a_2 {
	static final long FRAME_MILLIS = 20;

	private final org.andengine.b.c.b options;
	private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
	private final ArrayList<org.andengine.b.b.c> handlers = new ArrayList<org.andengine.b.b.c>();
	private org.andengine.c.b.e scene;
	private d thread;
	private boolean running;
	private long lastTick;
	/** Frames run so far. */
	public long frames;

	public a_2(org.andengine.b.c.b pOptions) {
		options = pOptions;
	}

	public org.andengine.b.c.b d() {
		return options;
	}

	public org.andengine.opengl.c.e h() {
		return textureManager;
	}

	public synchronized void a(org.andengine.b.b.c pHandler) {
		handlers.add(pHandler);
	}

	public synchronized void setScene(org.andengine.c.b.e pScene) {
		scene = pScene;
	}

	/** Starts the engine; the update thread is made and started the first time. */
	public synchronized void b() {
		running = true;
		lastTick = System.nanoTime();
		if (thread == null) {
			thread = new d();
			thread.a(this);
			thread.start();
		}
	}

	public synchronized void stop() {
		running = false;
	}

	/** Stops the update thread for good. */
	public void destroy() {
		d t;
		synchronized (this) {
			running = false;
			t = thread;
		}
		if (t != null) {
			t.interrupt();
			try {
				t.join(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** One frame: waits for it, then runs the handlers and the scene's with the seconds elapsed. */
	public void m() throws InterruptedException {
		// A fixed 20 ms wait before each frame, which the engine's own update thread does not
		// have.
		Thread.sleep(FRAME_MILLIS);
		synchronized (this) {
			long now = System.nanoTime();
			float seconds = (now - lastTick) / 1e9f;
			lastTick = now;
			if (!running) {
				return;
			}
			for (org.andengine.b.b.c handler : new ArrayList<org.andengine.b.b.c>(handlers)) {
				handler.a(seconds);
			}
			if (scene != null) {
				scene.update(seconds);
			}
			frames++;
			notifyAll();
		}
	}
}
