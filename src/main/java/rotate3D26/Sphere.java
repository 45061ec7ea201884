/*
 * Builds a latitude-longitude sphere around (px,py,pz): 2u columns of v points each, running from
 * the +z pole at i=0 to the −z pole at i=v−1, joined into quads between neighbouring columns.
 */
package rotate3D26;

class Sphere extends Shape{

	Vertex3D center;  //設置球心位置
	double d; //設置球體大小

	public Sphere (
			double px,double py,double pz, //set the center of sphere
			double r,
			int u,
			int v
			) {
		d = 150;
		vertices = new Vertex3D [2*u*v];
		faces = new int [2*u*(v-1)][4];
		center = new Vertex3D();
		center.x = px;
		center.y = py;
		center.z = pz;

		for (int j=0;j<2*u;j++) {
			for (int i=0;i<v;i++) {
				// Point i of column j has polar angle i·π/(v−1) and azimuth j·π/u; with v=3,
				// i=1 lies on the equator.
				double x = r*Math.sin(i*Math.PI/(v-1))*Math.cos(j*Math.PI/u)+center.x;
				double y = r*Math.sin(i*Math.PI/(v-1))*Math.sin(j*Math.PI/u)+center.y;
				double z = r*Math.cos(i*Math.PI/(v-1))+center.z;
				vertices[i+v*j] = new Vertex3D();
				vertices[i+v*j].x = x;
				vertices[i+v*j].y = y;
				vertices[i+v*j].z = z;
			}
		}

		for (int j=0;j<2*u;j++) {
			for (int i=0;i<v-1;i++) {
				// the ring at the -z pole starts at its last corner, since normal() uses the first
				// three and its corners 1 and 2 meet at the pole
				int s = (i==v-2) ? 1 : 0;
				faces[j*(v-1)+i][s] = v*j+i;
				faces[j*(v-1)+i][1+s] = v*j+i+1;
				faces[j*(v-1)+i][2+s] = v*(j+1)%(2*u*v)+i+1;
				faces[j*(v-1)+i][(3+s)%4] = v*(j+1)%(2*u*v)+i;
			}
		}
		normal();
		faceCOG();
	}
}
