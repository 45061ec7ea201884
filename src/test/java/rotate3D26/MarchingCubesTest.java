/*
 * Checks that the default MarchingCubes mesh is closed and that polygonise adds triangles only for
 * a cell whose corners lie on both sides of the isolevel.
 */
package rotate3D26;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class MarchingCubesTest {
	@Test
	void sphereMeshIsClosed() {
		MarchingCubes sphere = new MarchingCubes();
		List<double[]> points = new ArrayList<>();
		for (Vertex3D v : sphere.vertices) points.add(new double[] {v.x, v.y, v.z});
		MeshCheck.assertClosed(points, sphere.faces);
	}

	@Test
	void cellIsCutOnlyWhereItsCornersStraddleTheIsolevel() {
		GridCell cell = new GridCell(0, 0, 0, 10);
		ArrayList<Vertex3D> vert = new ArrayList<Vertex3D>();
		// All corners at 100, then all at 200, lie wholly below or wholly above 150, so neither
		// call adds a point.
		Arrays.fill(cell.val, 100);
		MarchingCubes.polygonise(cell, 150, vert);
		Arrays.fill(cell.val, 200);
		MarchingCubes.polygonise(cell, 150, vert);
		assertTrue(vert.isEmpty());
		// corner 6, at (10,10,10), alone below: one triangle on its three edges, a quarter of the way
		cell.val[6] = 100 + 100/3.0;
		MarchingCubes.polygonise(cell, 150, vert);
		assertEquals(3, vert.size());
		List<String> points = new ArrayList<>();
		for (Vertex3D v : vert) points.add(String.format("%.3f %.3f %.3f", v.x, v.y, v.z));
		// Sorting makes the check independent of the order in which the triangle lists its
		// corners.
		points.sort(null);
		assertEquals(List.of("10.000 10.000 7.500", "10.000 7.500 10.000", "7.500 10.000 10.000"), points);
	}
}
