/*
 * Builds a tapered tube from u angular segments, each owning four vertices: bottom centre, bottom
 * rim from r2, top rim from r1 at height h, and top centre. Faces 0..u-1 are side quads, u..2u-1
 * bottom quads and 2u..3u-1 top quads, each joining segment i to the next one.
 */
package rotate3D26;

class Cylinder extends Shape {
	Vertex3D center;
	double d;
	//---------------------------------------------------------------------------
	public Cylinder (
			double px, double py, double pz,
			double r1, double r2, double h,
			int u
			) {
		d = 150;
		vertices = new Vertex3D [4*u];
		faces = new int [3*u][4];
		for (int i=0;i<u;i++) {
			double theta = 2*Math.PI*i/u;
			//下底面 point 0
			//上底面 point 2
			double x = px; double y = py; double z = pz;
			vertices[4*i+0] = new Vertex3D(x, y, z);
			// The rim point lies at distance r2 and angle θ; e.g. θ=0 gives offset (r2, 0).
			x = r2*Math.cos(theta) + px;
			y = r2*Math.sin(theta) + py;
			z = pz;
			vertices[4*i+1] = new Vertex3D(x, y, z);
			x = r1*Math.cos(theta) + px;
			y = r1*Math.sin(theta) + py;
			z = h + pz;
			vertices[4*i+2] = new Vertex3D(x, y, z);
			x = px; y = py; z = h + pz;
			vertices[4*i+3] = new Vertex3D(x, y, z);			
		}
		for (int i=0;i<u;i++) {
			faces[i][0] = i*4+1;
			faces[i][1] = i*4+2;
			// (i+1)*4%(u*4) wraps the last segment back to segment 0; with u=8 and i=7, 32%32 is
			// 0.
			faces[i][2] = (i+1)*4%(u*4)+2;
			faces[i][3] = (i+1)*4%(u*4)+1;
			
			faces[i+u][0] = i*4;
			faces[i+u][1] = +i*4+1;
			faces[i+u][2] = (i+1)*4%(u*4)+1;
			faces[i+u][3] = (i+1)*4%(u*4);
			
			faces[i+u*2][0] = i*4+3;
			faces[i+u*2][1] = +i*4+2;
			faces[i+u*2][2] = (i+1)*4%(u*4)+2;
			faces[i+u*2][3] = (i+1)*4%(u*4)+3;
		}
		normal();
		faceCOG();
	}
}
