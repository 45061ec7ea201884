/*
 * Holds the eight corners of an axis-aligned cube of side d with one value per corner; moveTo
 * shifts those same corner objects in place rather than allocating new ones.
 */
package MC;

class GridCell {
	Vertex3D p[] = new Vertex3D[8];
	double d, val[] = new double[8];
	GridCell(double x,double y,double z,double d){
		this.d = d;
		// Corners 0 to 3 are the square at z and 4 to 7 the square at z+d, in matching order.
		p[0] = new Vertex3D(x, y, z);
		p[1] = new Vertex3D(x+d, y, z);
		p[2] = new Vertex3D(x+d, y+d, z);
		p[3] = new Vertex3D(x, y+d, z);
		p[4] = new Vertex3D(x, y, z+d);
		p[5] = new Vertex3D(x+d, y, z+d);
		p[6] = new Vertex3D(x+d, y+d, z+d);
		p[7] = new Vertex3D(x,   y+d, z+d);
	}
	public void moveTo(double x,double y,double z){
		p[0].x = x;	p[0].y = y;		p[0].z = z;
		p[1].x = x+d; p[1].y = y;		p[1].z = z;
		p[2].x = x+d; p[2].y = y+d;	p[2].z = z;
		p[3].x = x; p[3].y = y+d;		p[3].z = z;
		p[4].x = x; p[4].y = y;		p[4].z = z+d;
		p[5].x = x+d; p[5].y = y;		p[5].z = z+d;
		p[6].x = x+d; p[6].y = y+d;	p[6].z = z+d;
		p[7].x = x;     p[7].y = y+d;	p[7].z = z+d;
	}
}
