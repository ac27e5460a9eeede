package testgame;

/**
 * The wind's sway, set from the time on every animator tick.
 */
public class Wind {
	/**
	 * Rotation added to every plant joint; sprites take fifty times as much.
	 */
	public static double currentWindage = 0;

	/**
	 * A sine of the time in seconds, so the sway changes smoothly with a period of about six
	 * seconds.
	 */
	public static void windMethod(long time) {
		currentWindage = Math.sin(time / 1000d) * 0.005;
	}
}
