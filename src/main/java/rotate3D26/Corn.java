/*
 * Builds a cone from v rim points on a circle of radius r at z=pz, an apex (index v) and a base
 * centre (index v+1), then fills face normals and centres.
 */
package rotate3D26;

class Corn extends Shape{
	Vertex3D center;
	double d;
	//---------------------------------------------------------------------------
	public Corn (
			int px,int py,int pz,
			int r, int h,
			int v) {
		d = 150;
		vertices = new Vertex3D [ v + 2 ];
		vertices[v] = new Vertex3D(px,py,h+pz);
		vertices[v+1] = new Vertex3D(px,py,pz);
		faces = new int [2*v][3];
		for (int i=0;i<v;i++) {
			vertices[i] = new Vertex3D(
					r*Math.cos(2*Math.PI*i/v)+px,
					r*Math.sin(2*Math.PI*i/v)+py,
					pz);
		}
		for (int i=0;i<v;i++) {
			// Each rim edge i→i+1 gets a base triangle here and an apex triangle below with the
			// rim pair reversed; %v links the last rim point back to point 0.
			faces[i][0] = v+1;
			faces[i][1] = i;
			faces[i][2] = (i+1)%v;
			faces[v+i][0] = v;
			faces[v+i][1] = (i+1)%v;
			faces[v+i][2] = i;
		}
		normal();
		faceCOG();	
	}
}
