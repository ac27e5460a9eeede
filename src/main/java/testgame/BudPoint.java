package testgame;

/**
 * A point that bud selection, fauna targets and ants share. Its x and y change every frame while it
 * is a HashMap key, so it keeps identity equality.
 */
public class BudPoint {
	public double x;
	public double y;

	public BudPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
