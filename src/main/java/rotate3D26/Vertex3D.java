/*
 * Holds a double x, y, z triple; the empty constructor leaves all three zero.
 */
package rotate3D26;

class Vertex3D {
	double x, y, z;
	Vertex3D() {
	}
	Vertex3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
