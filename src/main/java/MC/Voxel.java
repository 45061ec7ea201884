/*
 * Holds a 100x100x100 scalar field indexed [z][y][x] and turns it into a triangle mesh by
 * marching cubes at isolevel 0.1, with the tables of rotate3D26.MarchingCubes. Cell (i,j,k) has
 * side 4 and its lower corner at (4i-200, 4j-200, 4k-200), so the volume sits around the origin.
 */
package MC;

import java.util.ArrayList;

import rotate3D26.MarchingCubes;

class Voxel extends Shape{
	double field[][][] = new double[100][100][100];
	// corners of the triangles found, three per triangle; the caller clears it between calls
	ArrayList<Vertex3D> vert = new ArrayList<Vertex3D>();
	public void marchingCubes(){
		double iso = 0.1;
		GridCell cell = new GridCell(-200, -200, -200, 4);
		Vertex3D cut[] = new Vertex3D[12];
		for(int k=0;k<99;k++){
			for(int j=0;j<99;j++){
				for(int i=0;i<99;i++){
					cell.moveTo(4*i-200, 4*j-200, 4*k-200);
					int index = 0;
					for(int c=0;c<8;c++){
						Vertex3D p = cell.p[c];
						cell.val[c] = field[(int)(p.z+200)/4][(int)(p.y+200)/4][(int)(p.x+200)/4];
						if(cell.val[c]<iso){index |= 1<<c;}
					}
					for(int e=0;e<12;e++){
						if((MarchingCubes.edgeTable[index]&(1<<e))==0){continue;}
						int a = MarchingCubes.edgeCorners[e][0], b = MarchingCubes.edgeCorners[e][1];
						Vertex3D p1 = cell.p[a], p2 = cell.p[b];
						double mu = (iso-cell.val[a])/(cell.val[b]-cell.val[a]);
						cut[e] = new Vertex3D(p1.x+mu*(p2.x-p1.x), p1.y+mu*(p2.y-p1.y), p1.z+mu*(p2.z-p1.z));
					}
					for(int t=0;MarchingCubes.triTable[index][t]!=-1;t++){
						Vertex3D c = cut[MarchingCubes.triTable[index][t]];
						vert.add(new Vertex3D(c.x, c.y, c.z));
					}
				}
			}
		}
		vertices = vert.toArray(new Vertex3D[0]);
		faces = new int[vertices.length/3][];
		for(int t=0;t<faces.length;t++){
			faces[t] = new int[]{3*t, 3*t+1, 3*t+2};
		}
		normal();
		faceCOG();
	}
}
