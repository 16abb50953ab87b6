/*
 * Runs as a thread named after its class. It takes its priority from the engine passed to a, so a
 * must be called before start. It then loops on b.a(0) and the engine's m until interrupted, and
 * restores the interrupt flag when that happens.
 */
package org.andengine.b;

import android.os.Process;

import org.andengine.b.b.a.a;

public class d extends Thread {
	
	private a_2 a;

	private final a b = new a();

	public d() {
		super(d.class.getSimpleName());
	}

	public void a(final a_2 pEngine) {
		this.a = pEngine;
	}

	@Override
	public void run() {
		final int threadPriority = this.a.d().l();

		Process.setThreadPriority(threadPriority);

		try {
			while (true) {

                b.a(0.0F);
                a.m();
            }
		} catch (final InterruptedException e) {
			this.interrupt();
		}
	}
}
