/*
 * Checks where rotate3D26's cone puts its apex and base centre, and that its sphere mesh is closed
 * with every face normal pointing outward.
 */
package rotate3D26;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ShapesTest {
	@Test
	void coneStandsOnItsBaseCentre() {
		Corn corn = new Corn(30, -20, 10, 50, 80, 12);
		// With 12 sides, vertex 12 is the apex at z 10 + 80 = 90 and vertex 13 the base centre.
		assertEquals(30, corn.vertices[12].x); assertEquals(-20, corn.vertices[12].y); assertEquals(90, corn.vertices[12].z);
		assertEquals(30, corn.vertices[13].x); assertEquals(-20, corn.vertices[13].y); assertEquals(10, corn.vertices[13].z);
	}

	@Test
	void sphereIsClosedWithRadialNormals() {
		Sphere sphere = new Sphere(100, 100, 0, 150, 8, 8);
		List<double[]> points = new ArrayList<>();
		// assertClosed takes coordinate arrays, so each Vertex3D's values are copied into one.
		for(Vertex3D v : sphere.vertices){points.add(new double[]{v.x, v.y, v.z});}
		MeshCheck.assertClosed(points, sphere.faces);
		for(int i=0;i<sphere.faces.length;i++){
			Vertex3D n = sphere.normal[i], c = sphere.fg[i];
			double d = Math.sqrt((c.x-100)*(c.x-100)+(c.y-100)*(c.y-100)+c.z*c.z);
			// The cosine between the normal and the radius to the face centre; 1 within 0.1 means
			// it points outward.
			assertEquals(1, (n.x*(c.x-100)+n.y*(c.y-100)+n.z*c.z)/d, 0.1, "face "+i);
		}
	}
}
