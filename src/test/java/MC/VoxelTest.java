/*
 * Fills a Voxel field with a Gaussian ball and checks that marchingCubes gives a closed mesh lying
 * on the expected sphere, no faces for an all-zero field, and the same mesh again once vert is
 * cleared.
 */
package MC;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import rotate3D26.MeshCheck;

class VoxelTest {
	// a ball of radius 20 cells around the middle of the field, v falling off outwards
	static Voxel ball() {
		Voxel voxel = new Voxel();
		// The loops skip index 0 and 99, leaving the outer layer of the field at zero.
		for(int k=1;k<99;k++)
		for(int j=1;j<99;j++)
		for(int i=1;i<99;i++){
			double r2 = (k-50.3)*(k-50.3)+(j-49.6)*(j-49.6)+(i-50.1)*(i-50.1);
			voxel.field[k][j][i] = 0.3*Math.exp(-r2/400.0);
		}
		return voxel;
	}

	@Test
	void ballGivesClosedSurface() {
		Voxel voxel = ball();
		voxel.marchingCubes();
		List<double[]> points = new ArrayList<>();
		for(Vertex3D v : voxel.vertices){points.add(new double[]{v.x, v.y, v.z});}
		MeshCheck.assertClosed(points, voxel.faces);
		// the surface lies where 0.3 exp(-r²/400) = 0.1, at r = 20 sqrt(ln 3) cells of side 4
		for(Vertex3D v : voxel.vertices){
			// Grid index n maps to coordinate 4n-200, so the centre in space is (4*50.1-200,
			// 4*49.6-200, 4*50.3-200) and the expected radius is 80 sqrt(ln 3), about 83.8.
			double r = Math.sqrt((v.x-(4*50.1-200))*(v.x-(4*50.1-200))+(v.y-(4*49.6-200))*(v.y-(4*49.6-200))+(v.z-(4*50.3-200))*(v.z-(4*50.3-200)));
			assertEquals(80*Math.sqrt(Math.log(3)), r, 0.2);
		}
	}

	@Test
	void emptyFieldGivesNoFacesAndRepeatedCallGivesSameMesh() {
		Voxel voxel = new Voxel();
		voxel.marchingCubes();
		assertEquals(0, voxel.faces.length);
		voxel = ball();
		voxel.marchingCubes();
		int faces = voxel.faces.length;
		// marchingCubes appends to vert, so without this clear the second call would also count
		// the first call's triangles.
		voxel.vert.clear();
		voxel.marchingCubes();
		assertEquals(faces, voxel.faces.length);
		// Each face owns three vertices of its own, none shared.
		assertEquals(3*faces, voxel.vertices.length);
	}
}
