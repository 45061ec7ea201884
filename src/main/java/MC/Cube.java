/*
 * Builds a fixed 200-unit cube centred on the origin as eight vertices and six quadrilateral
 * faces, then derives per-face normals and centroids from them.
 */
package MC;

class Cube extends Shape{
	public Cube(){
		double w,h,d,ox,oy,oz;
		w = 200.0;h = 200.0;d = 200.0;//preset parameter of size
		ox = 0.0;oy = 0.0;oz = 0.0;//coordinate of origin
		vertices = new Vertex3D[8];
		faces = new int[6][4];
		// Vertices 0 to 3 form the square at z=-100 and 4 to 7 the square at z=+100, each listed
		// counter-clockwise as seen from +z.
		vertices[0] = new Vertex3D(-w/2+ox, -h/2+oy, -d/2+oz);
		vertices[1] = new Vertex3D( w/2+ox, -h/2+oy, -d/2+oz);
		vertices[2] = new Vertex3D( w/2+ox,  h/2+oy, -d/2+oz);
		vertices[3] = new Vertex3D(-w/2+ox,  h/2+oy, -d/2+oz);
		vertices[4] = new Vertex3D(-w/2+ox, -h/2+oy,  d/2+oz);
		vertices[5] = new Vertex3D( w/2+ox, -h/2+oy,  d/2+oz);
		vertices[6] = new Vertex3D( w/2+ox,  h/2+oy,  d/2+oz);
		vertices[7] = new Vertex3D(-w/2+ox,  h/2+oy,  d/2+oz);

		// Face 0 lists the lower square in reverse (0,3,2,1), so its winding is opposite to face
		// 1's (4,5,6,7) and its normal points the other way.
		faces[0][0] = 0;faces[0][1] = 3;faces[0][2] = 2;faces[0][3] = 1;
		faces[1][0] = 4;faces[1][1] = 5;faces[1][2] = 6;faces[1][3] = 7;
		faces[2][0] = 4;faces[2][1] = 0;faces[2][2] = 1;faces[2][3] = 5;
		faces[3][0] = 5;faces[3][1] = 1;faces[3][2] = 2;faces[3][3] = 6;
		faces[4][0] = 6;faces[4][1] = 2;faces[4][2] = 3;faces[4][3] = 7;
		faces[5][0] = 7;faces[5][1] = 3;faces[5][2] = 0;faces[5][3] = 4;
		normal();
		faceCOG();
	}
}
