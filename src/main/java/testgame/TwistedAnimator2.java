/*
 * Every 100 ms, updates wind, requests a repaint, moves fauna and advances the ant; errors are
 * printed and the endless loop continues.
 */
package testgame;

public class TwistedAnimator2 extends Thread {

	@Override
	public void run() {

		while (true) {
			try {
				sleep(100);
				Wind.windMethod(System.currentTimeMillis());
				GamePanel.openReference.repaint();
				Fauna.updateMotion();
				AntTarget.shared.tick();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
