/*
 * Checks that getResult blocks until a code is sent. A code sent from another thread after 200 ms
 * is returned, and with no send it returns -1 after waiting at least 500 ms.
 */
package com.telvalio.nameonlovepics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Smart_IMMResultTest {

	@Test
	public void getResultWaitsForTheCodeUpTo500ms() throws Exception {
		Smart_IMMResult late = new Smart_IMMResult();
		new Thread(() -> {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			late.send(2, null);
		}).start();
		assertEquals(2, late.getResult());

		long start = System.nanoTime();
		assertEquals(-1, new Smart_IMMResult().getResult());
		// 500_000_000 nanoseconds is 500 ms, the shortest the unanswered wait may take.
		assertTrue(System.nanoTime() - start >= 500_000_000L);
	}
}
