package com.obsaria.fishsplashinwater;

import org.andengine.entity.scene.Scene;
import org.junit.Test;

/**
 * The README's start command, not a test: keeps the launched game running in real time for
 * -Dseconds (10 by default) and prints the scene on show each time it changes.
 */
public class StartGame extends GameTestBase {
	@Test
	public void run() throws InterruptedException {
		long start = System.currentTimeMillis();
		Scene shown = null;
		while (System.currentTimeMillis() - start < Long.getLong("seconds", 10) * 1000) {
			Thread.sleep(20);
			play(0.02);
			Scene scene = resources.m_Engine.getScene();
			if (scene != shown) {
				shown = scene;
				System.out.printf("%6.2f s  %s%n", (System.currentTimeMillis() - start) / 1000.0, scene.getClass().getSimpleName());
			}
		}
	}
}
