/*
 * Builds a cone mesh: v points on a circle of radius r around (px,py) at height pz, an apex and a
 * base centre, joined by two fans of v triangles.
 */
package MC;

class Corn extends Shape{
	Vertex3D center;
	double d = 150.0;
	public Corn(int px,int py,int pz,int r,int h, int v){
		//v: Divide number of circular direction.
		super.vertices = new Vertex3D[v+2];
		vertices[v] = new Vertex3D(px, py, h+pz);
		vertices[v+1] = new Vertex3D(px, py, pz);
		faces = new int[v*2][3];
		for(int i=0;i<v;i++) {
			vertices[i] = new Vertex3D(r*Math.cos(2.0*Math.PI*i/v)+px,r*Math.sin(2.0*Math.PI*i/v)+py,pz);
		}
		for(int i=0;i<v;i++) {
			faces[i][0] = v+1;
			faces[i][1] = i;
			// The modulo closes the ring; with v=4, face 3 uses base points 3 and 0.
			faces[i][2] = (i+1)%v;
			
			faces[i+v][0] = v;
			faces[i+v][1] = (i+1)%v;
			faces[i+v][2] = i;
		}
		normal();
		faceCOG();//calculate center of gravity
	}
}
