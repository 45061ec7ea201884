/*
 * Builds a tube mesh from u segments: each segment stores bottom centre, bottom rim, top rim and
 * top centre, and the faces join each segment to the next into side, bottom and top
 * quadrilaterals.
 */
package MC;

class Cylinder extends Shape{
	Vertex3D center;
	double d = 150.0;

	public Cylinder(double px,double py,double pz,double r1,double r2,double h, int u){
		//u: Divide number of circular direction.
		vertices = new Vertex3D[u*4];
		faces = new int[3*u][4];

		for(int i=0;i<u;i++) {
			double theta = 2.0*Math.PI*i/u;
			double x,y,z;

			x = px;		y = py;		z = pz;
			vertices[4*i+0] = new Vertex3D(x, y, z);
			// At theta=0 the rim point is (r2+px, py), so the rim lies r2 from the axis.
			x = r2*Math.cos(theta)+px;
			y = r2*Math.sin(theta)+py;
			z = pz;
			vertices[4*i+1] = new Vertex3D(x, y, z);
			x = r1*Math.cos(theta)+px;
			y = r1*Math.sin(theta)+py;
			z = h+pz;
			vertices[4*i+2] = new Vertex3D(x, y, z);

			x = px;		y = py;		z = h+pz;
			vertices[4*i+3] = new Vertex3D(x, y, z);
		}

		for(int i=0;i<u;i++) {
			faces[i][0] = i*4+1;
			faces[i][1] = i*4+2;
			// The modulo wraps the last segment to the first; with u=3 and i=2, (3*4)%12 is 0.
			faces[i][2] = (i+1)*4%(u*4)+2;
			faces[i][3] = (i+1)*4%(u*4)+1;

			faces[i+u][0] = i*4;
			faces[i+u][1] = i*4+1;
			faces[i+u][2] = (i+1)*4%(u*4)+1;
			faces[i+u][3] = (i+1)*4%(u*4);

			faces[i+u*2][0] = i*4+3;
			faces[i+u*2][1] = i*4+2;
			faces[i+u*2][2] = (i+1)*4%(u*4)+2;
			faces[i+u*2][3] = (i+1)*4%(u*4)+3;
		}
		normal();//calculate normal
		faceCOG();//calculate center of gravity
	}

}
