/*
 * Holds one axis-aligned cubic cell of side d as eight corner positions with one value slot per
 * corner. The constructor creates the corners from a lower corner (x,y,z), and moveTo later shifts
 * the same cell to another lower corner by rewriting those corner objects in place, so one cell
 * can be reused at many positions.
 */
package rotate3D26;

/*==========================================================================
 * A cell represents a rectangular region of 3D space made up of 8 grid values
 * at its corners.  Assume the following organization of the cell vertices and
 * corresponding array elements in val[]
 *
 *             4+--------------------+5
 *             /                    /|
 *            /                    / |
 *           /                    /  |
 *        7+--------------------+6  |
 *         |                    |   |
 *         |                    |   |
 *         |  0                 |   |1
 *         |                    |  /
 *         |                    | /
 *         |                    |/
 *        3+--------------------+2
 *
 *==========================================================================
 */

class GridCell {
	Vertex3D p[] = new Vertex3D[8];	//position of each vertex
	/**
	 * Edge length, kept so moveTo can rebuild all eight corners from a new lower corner alone.
	 */
	double d;
	//---------------------------------------------------------------------------
	double val[] = new double[8]; 	//function value of each vertex
	//---------------------------------------------------------------------------
	//Cell: x, y, z :ll coner coordinate
	//d: the size of the cell
	GridCell(double x, double y, double z, double d) {
		this.d = d;
		// Corners 0-3 lie in the z plane: 0 at (x,y), 1 at +x, 2 at +x+y, 3 at +y; 4-7 repeat them
		// at z+d. With x=y=z=0 and d=10, p[6] is (10,10,10).
		p[0] = new Vertex3D (x, y, z);
		p[1] = new Vertex3D (x+d, y, z);		
		p[2] = new Vertex3D (x+d, y+d, z);
		p[3] = new Vertex3D (x, y+d, z);
		p[4] = new Vertex3D (x, y, z+d);
		p[5] = new Vertex3D (x+d, y, z+d);
		p[6] = new Vertex3D (x+d, y+d, z+d);
		p[7] = new Vertex3D (x, y+d, z+d);		
	}
	//---------------------------------------------------------------------------
	public void moveTo(double x, double y, double z) {
		// Overwrites the existing Vertex3D objects instead of replacing them, so anyone holding
		// p[i] sees the new position; offsets follow the constructor's layout exactly.
		p[0].x = x; p[0].y = y; p[0].z = z;
		p[1].x = x+d; p[1].y = y; p[1].z = z;
		p[2].x = x+d; p[2].y = y+d; p[2].z = z;
		p[3].x = x; p[3].y = y+d; p[3].z = z;
		p[4].x = x; p[4].y = y; p[4].z = z+d;
		p[5].x = x+d; p[5].y = y; p[5].z = z+d;
		p[6].x = x+d; p[6].y = y+d; p[6].z = z+d;		
		p[7].x = x; p[7].y = y+d; p[7].z = z+d;
	}
}
