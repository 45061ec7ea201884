/*
 * Checks where the MC package's cone and cylinder put their vertices for a base centre of
 * (30,-20,10).
 */
package MC;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ShapesTest {
	@Test
	void coneStandsOnItsBaseCentre() {
		// With 12 sides, vertex 12 is the apex at z 10 + 80 = 90 and vertex 13 the base centre.
		Corn corn = new Corn(30, -20, 10, 50, 80, 12);
		assertEquals(30, corn.vertices[12].x); assertEquals(-20, corn.vertices[12].y); assertEquals(90, corn.vertices[12].z);
		assertEquals(30, corn.vertices[13].x); assertEquals(-20, corn.vertices[13].y); assertEquals(10, corn.vertices[13].z);
	}

	@Test
	void cylinderRimsLieTheirRadiiFromTheAxis() {
		Cylinder cylinder = new Cylinder(30, -20, 10, 40, 60, 80, 12);
		for(int i=0;i<12;i++){
			// Each side takes four vertex slots; 4i+1 holds the bottom rim at radius 60 and 4i+2
			// the top rim at radius 40.
			Vertex3D bottom = cylinder.vertices[4*i+1], top = cylinder.vertices[4*i+2];
			assertEquals(60, Math.hypot(bottom.x-30, bottom.y+20), 1e-9);
			assertEquals(40, Math.hypot(top.x-30, top.y+20), 1e-9);
		}
	}
}
