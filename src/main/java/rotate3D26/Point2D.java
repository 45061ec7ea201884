/*
 * Holds an integer x, y pair; the empty constructor leaves both zero.
 */
package rotate3D26;

class Point2D {
	int x, y;
	Point2D() {
	}
	Point2D(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
