/*
 * Writes the saved highs before the menu opens, then checks that the stats scene prints each value
 * right-aligned in seven characters, with an m after the distance, and that its menu button and
 * Back both return to the menu.
 */
package com.obsaria.fishsplashinwater;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;

public class StatTest extends GameTestBase {
	@Test
	public void showsTheSavedHighsAndMenuAndBackReturn() {
		activity.getSharedPreferences("GameManager", Context.MODE_PRIVATE).edit()
				.putInt("score", 560).putInt("distcount", 500).putInt("coincount", 30).commit();
		toMenu();
		tap(510, 120);
		assertEquals("    560", textAt(scenes.statScene, 520, 300));
		assertEquals("   500m", textAt(scenes.statScene, 520, 240));
		assertEquals("     30", textAt(scenes.statScene, 520, 180));
		tap(150, 150);
		assertEquals(scenes.menuScene, shown());
		tap(510, 120);
		back();
		assertEquals(scenes.menuScene, shown());
	}
}
