/*
 * Builds a 200-unit cube centred on the origin as 8 corners and 6 quad faces, then fills the
 * per-face normals and centres that rendering reads.
 */
package rotate3D26;

class Cube extends Shape {
	
	//---------------------------------------------------------------------------
	public Cube () {		
		double w=200;// set width
		double h=200;// set height
		double d=200;// set depth
		double ox=0;//set origin
		double oy=0;
		double oz=0;
		// Indices 0-3 are the z=-d/2 square and 4-7 the z=+d/2 square, each running
		// counter-clockwise from the (-x,-y) corner, so corner i and i+4 share x and y.
		vertices = new Vertex3D [8]; 
		faces = new int [6][4]; 
		vertices[0] = new Vertex3D(-w/2+ox, -h/2+oy, -d/2+oz);
		vertices[1] = new Vertex3D( w/2+ox, -h/2+oy, -d/2+oz);
		vertices[2] = new Vertex3D( w/2+ox,  h/2+oy, -d/2+oz);
		vertices[3] = new Vertex3D(-w/2+ox,  h/2+oy, -d/2+oz);
		vertices[4] = new Vertex3D(-w/2+ox, -h/2+oy,  d/2+oz);
		vertices[5] = new Vertex3D( w/2+ox, -h/2+oy,  d/2+oz);
		vertices[6] = new Vertex3D( w/2+ox,  h/2+oy,  d/2+oz);
		vertices[7] = new Vertex3D(-w/2+ox,  h/2+oy,  d/2+oz);
		// Corner order sets the normal's direction in Shape.normal: face 0 (0,3,2,1) gives
		// (0,0,-1) and face 1 (4,5,6,7) gives (0,0,1), both pointing away from the centre.
		faces[0][0] = 0; faces[0][1] = 3; faces[0][2] = 2; faces[0][3] = 1;
		faces[1][0] = 4; faces[1][1] = 5; faces[1][2] = 6; faces[1][3] = 7;
		faces[2][0] = 4; faces[2][1] = 0; faces[2][2] = 1; faces[2][3] = 5;
		faces[3][0] = 5; faces[3][1] = 1; faces[3][2] = 2; faces[3][3] = 6;
		faces[4][0] = 6; faces[4][1] = 2; faces[4][2] = 3; faces[4][3] = 7;
		faces[5][0] = 7; faces[5][1] = 3; faces[5][2] = 0; faces[5][3] = 4;
		normal();
		faceCOG();
	}
}
